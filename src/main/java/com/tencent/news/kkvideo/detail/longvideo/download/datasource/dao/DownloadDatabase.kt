/*
 * Room database of VideoDownloadTask rows in download_tasks.db, converting DownloadStatus through
 * DownloadStatusConverter; getInstance returns one shared instance built from the global
 * application context.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tencent.news.utils.AppUtil

@Database(entities = [VideoDownloadTask::class], version = 3)
@TypeConverters(DownloadStatusConverter::class)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun videoTaskDao(): VideoTaskDao

    companion object {
        /**
         * Built on the first getInstance call; Kotlin's default synchronized lazy makes concurrent
         * first callers share one instance.
         */
        private val database by lazy {
            Room.databaseBuilder(
                /*context = */ AppUtil.getGlobalApplication(),
                DownloadDatabase::class.java,
                "download_tasks.db"
            ).build()
        }

        fun getInstance(): DownloadDatabase = database
    }
}
