/*
 * Reads Parcelable extras from an Intent with the typed getters on API 33 and later and the
 * untyped ones below.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * A null Intent, a missing or non-Parcelable extra, or any thrown exception all give null.
 */
fun <T : Parcelable> Intent?.getParcelableExtraOrNull(key: String, clazz: Class<T>): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this?.getParcelableExtra(key, clazz)
        } else {
            val temp = this?.getParcelableExtra<Parcelable>(key)
            if (temp !is Parcelable) {
                return null
            }
            @Suppress("UNCHECKED_CAST")
            temp as T
        }
    } catch (e: Exception) {
        return null
    }
}

/**
 * Reified T supplies the class for the API 33 getter, and exceptions here are not caught.
 */
inline fun <reified T : Parcelable> Intent.getParcelableArrayListCompat(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, T::class.java)
    } else {
        getParcelableArrayListExtra(key)
    }
}
