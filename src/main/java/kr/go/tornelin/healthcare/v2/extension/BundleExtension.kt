/*
 * Reads Parcelable values from a Bundle with the typed getters on API 33 and later and the untyped
 * ones below. A missing key, a wrongly typed entry or a thrown exception gives null. The single
 * and array readers log the exception with Timber, and the ArrayList reader returns null without
 * logging.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import timber.log.Timber

fun <T : Parcelable> Bundle.getParcelableExtraOrNull(key: String, clazz: Class<T>): T? {
    var parcelable: Parcelable? = null
    try {
        val returnData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getParcelable(key, clazz)
        } else {
            val temp = this.getParcelable<Parcelable>(key)
            // A missing key also fails this check, so it returns null before the cast.
            if (temp !is Parcelable) {
                return null
            }
            temp
        }

        parcelable = returnData
    } catch (e: Exception) {
        Timber.e(e)
    }
    @Suppress("UNCHECKED_CAST")
    return parcelable as T?
}


fun <T : Parcelable> Bundle.getParcelableArrayExtraOrNull(key: String, clazz: Class<T>): Array<T>? {
    var parcelables: Array<out Parcelable>? = null
    try {
        val returnData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getParcelableArray(key, clazz)
        } else {
            val temp = this.getParcelableArray(key)
            // Below API 33 the getter returns a Parcelable[], which cannot be cast to T[] at
            // runtime. The elements are therefore copied into a new array of clazz, so three
            // entries give a T[] of size 3. An element that is not of clazz makes arraycopy throw,
            // which is logged and yields null.
            if (temp !is Array<Parcelable>) {
                return null
            }
            @Suppress("UNCHECKED_CAST")
            val typed = java.lang.reflect.Array.newInstance(clazz, temp.size) as Array<T>
            System.arraycopy(temp, 0, typed, 0, temp.size)
            typed
        }

        parcelables = returnData
    } catch (e: Exception) {
        Timber.e(e)
    }
    @Suppress("UNCHECKED_CAST")
    return parcelables as Array<T>?
}

fun <T : Parcelable> Bundle.getParcelableArrayListExtraOrNull(
    key: String, clazz: Class<T>
): ArrayList<T>? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getParcelableArrayList(key, clazz)
        } else {
            this.getParcelableArrayList(key)
        }
    } catch (e: Exception) {
        return null
    }
}
