/*
 * Exposes the item table through a ContentProvider that opens a writable database once, in
 * onCreate. Every method ignores the uri and targets that single table. If no context existed at
 * creation, the database stays null and reads and writes do nothing.
 */
package com.tencent.news.appwidget.hotspot.repo.storage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.tencent.news.utils.text.StringUtil

class HotSectionWidgetContentProvider : ContentProvider() {
    private var database: SQLiteDatabase? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // A selection equal to "all" wipes the table with raw SQL and reports 1, whatever the real
        // row count. Other selections go to delete, which returns the number of removed rows.
        val rtn = if (StringUtil.isSameOrBothEmpty(selection, "all")) {
            database?.execSQL("delete from ${HotSectionDbHelper.TABLE_ITEM}")
            1
        } else {
            database?.delete(HotSectionDbHelper.TABLE_ITEM, selection, selectionArgs)
        }
        return rtn ?: 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The insert result is discarded, so the caller gets back its own uri instead of one for
        // the new row.
        database?.insert(HotSectionDbHelper.TABLE_ITEM, null, values)
        return uri
    }

    override fun onCreate(): Boolean {
        this.context?.let {
            database = HotSectionDbHelper(it).writableDatabase
            return true
        }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return database?.query(
            HotSectionDbHelper.TABLE_ITEM,
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder,
            null
        )
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
