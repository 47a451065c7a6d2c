/*
 * Room access to the per-channel last-read row: insert creates the row, and the two update queries
 * then change its list or position in place.
 */
package com.tencent.news.cache.item.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LastReadDao {

    /**
     * Returns null when no row exists for the channel.
     */
    @Query("SELECT * FROM last_read_record WHERE channel = :channel")
    fun get(channel: String): LastReadRecord?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(record: LastReadRecord)

    /**
     * With IGNORE on insert, an existing row is kept unchanged, so later changes go through these
     * updates; they affect nothing until a row exists.
     */
    @Query("UPDATE last_read_record SET last_read_list = :data WHERE channel = :channel")
    fun updateNewsList(channel: String, data: List<String>)

    @Query("UPDATE last_read_record SET last_read_pos = :pos WHERE channel = :channel")
    fun updateLastExposurePos(channel: String, pos: Int)

    @Query("DELETE FROM last_read_record WHERE channel = :channel")
    fun deleteByChannel(channel: String)
}
