package com.tencent.news.cache.item.dao

import androidx.room.TypeConverter
import com.tencent.news.model.GsonProvider

/**
 * Stores the news id list as a JSON string column.
 */
class Converters {
    /**
     * Room stores the List<String> as its Gson JSON text in one column.
     */
    @TypeConverter
    fun toJson3(list: List<String>) = GsonProvider.getGsonInstance().toJson(list)

    @TypeConverter
    fun fromJson2(json: String): List<String> = GsonProvider.getGsonInstance()
        .fromJson(json, StringListTypeToken().getType())
}
