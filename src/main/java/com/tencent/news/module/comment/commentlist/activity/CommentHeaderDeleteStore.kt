/*
 * Keeps one boolean per activity id in a private preferences file; an id never written reads as
 * true, and after clearDeleted stores false, isDeleted returns false for it.
 */
package com.tencent.news.module.comment.commentlist.activity

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

object CommentHeaderDeleteStore {
    fun getPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("comment_header_activity_sp", Context.MODE_PRIVATE)
    }

    fun isDeleted(activityId: String): Boolean {
        return getPrefs().getBoolean("delete_${activityId}", true)
    }

    fun clearDeleted(activityId : String?) {
        if (activityId == null){
            return
        }
        getPrefs().edit().putBoolean("delete_${activityId}", false).apply()
    }
}
