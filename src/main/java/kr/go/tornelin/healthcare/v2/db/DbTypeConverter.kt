/*
 * Converts integer and boolean lists to JSON strings and back with Gson, so Room can keep such
 * lists in a single text column.
 */
package kr.go.tornelin.healthcare.v2.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

object DbTypeConverter {
    @TypeConverter
    fun listToJsonInt(list: ArrayList<Int>): String = Gson().toJson(list)

    @TypeConverter
    fun jsonToListInt(value: String): ArrayList<Int> {
        // The anonymous TypeToken subclass keeps the element type at runtime; without it Gson
        // would read the numbers back as Doubles in an untyped list.
        return Gson().fromJson(value, object:TypeToken<ArrayList<Int>>(){}.type)
    }

    @TypeConverter
    fun listToJsonBoolean(list: ArrayList<Boolean>): String = Gson().toJson(list)

    @TypeConverter
    fun jsonToListBoolean(value: String): ArrayList<Boolean> {
        return Gson().fromJson(value, object:TypeToken<ArrayList<Boolean>>(){}.type)
    }
}
