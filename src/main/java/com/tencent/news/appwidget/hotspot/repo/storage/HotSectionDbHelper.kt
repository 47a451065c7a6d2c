/*
 * Creates and versions the SQLite database behind the widget's item table. Each row is keyed by a
 * text _id and holds a text item column.
 */
package com.tencent.news.appwidget.hotspot.repo.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class HotSectionDbHelper (context: Context) : SQLiteOpenHelper(context,DB_NAME,null,DB_VERSION){



    companion object{
        private const val DB_NAME = "hot_selection_widget.db"
        private const val DB_VERSION = 2

        const val TABLE_ITEM = "item"
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_ITEM (_id TEXT PRIMARY KEY," +
                "item TEXT)",
        )
    }

    /**
     * Any version change, up or down, drops the table and recreates it empty, so stored rows are
     * discarded rather than migrated.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS $TABLE_ITEM;")
        onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS $TABLE_ITEM;")
        onCreate(db)
    }
}
