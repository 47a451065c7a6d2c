/*
 * Room entity holding one row per channel, with a read position and a news id list that is stored
 * as JSON through Converters.
 */
package com.tencent.news.cache.item.dao

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Keep
@Entity(tableName = "last_read_record")
@TypeConverters(Converters::class)
data class LastReadRecord @JvmOverloads constructor(
    @ColumnInfo(name = "channel")
    @PrimaryKey val channel: String = "",
    @ColumnInfo(name = "last_read_pos") val lastExposurePos: Int = 1,
    @ColumnInfo(name = "last_read_list") val newsList: List<String> = emptyList()
)
