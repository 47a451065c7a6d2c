/*
 * Room database for the last-read table, built lazily on the first getInstance call and then
 * shared.
 */
package com.tencent.news.cache.item.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tencent.news.utils.AppUtil

@Database(entities = [LastReadRecord::class], version = 1)
@TypeConverters(Converters::class)
abstract class LastReadDatabase : RoomDatabase() {
    companion object {

        /**
         * Kotlin's default synchronized lazy builds the database once, even when the first calls
         * come from several threads.
         */
        private val instance = lazy {
            // allowMainThreadQueries lets the DAO run on the main thread without Room rejecting
            // the call.
            Room.databaseBuilder(
                AppUtil.getGlobalApplication(),
                LastReadDatabase::class.java, "last_read_record.db"
            ).allowMainThreadQueries().build()
        }

        fun getInstance() = instance.value

        /**
         * Returns the same shared instance as getInstance.
         */
        fun requireInstance() = getInstance()
    }

    abstract fun getLastReadDao(): LastReadDao
}
