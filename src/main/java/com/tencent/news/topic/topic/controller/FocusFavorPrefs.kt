/*
 * Stores focus and favor counters, a focus-dialog show count and that dialog's last show time in
 * one private SharedPreferences file. Every getter reopens the file and reads its key with a
 * default of 0. Every setter writes one key through apply(), which queues the disk write in the
 * background while later reads in the same process already see the new value. isDialogShownToday
 * compares the stored time with the current clock.
 */
package com.tencent.news.topic.topic.controller

import android.content.Context
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.DateUtils2
import kotlin.math.abs

object FocusFavorPrefs {
    /**
     * All keys below share this file, so renaming it drops every stored value.
     */
    private const val SP_NAME = "sp_focus_favor_times"
    fun getHasAlreadyFavorNum(): Int {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // The !! throws a NullPointerException if AppUtil returns no preferences.
        return sharedPreferences!!.getInt("has_already_favor_num", 0)
    }

    fun setHasAlreadyFavorNum(num: Int) {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences!!.edit()
        editor.putInt("has_already_favor_num", num)
        editor.apply()
    }

    fun getHasAlreadyFocusNum(): Int {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sharedPreferences!!.getInt("has_already_focus_num", 0)
    }

    fun setHasAlreadyFocusNum(num: Int) {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences!!.edit()
        editor.putInt("has_already_focus_num", num)
        editor.apply()
    }

    fun getFocusHasShowDialogCount(): Int {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sharedPreferences!!.getInt("focus_has_show_dialog_count", 0)
    }

    fun setFocusHasShowDialogCount(count: Int) {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences!!.edit()
        editor.putInt("focus_has_show_dialog_count", count)
        editor.apply()
    }

    fun getFocusHasShowDialogTime(): Long {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return sharedPreferences!!.getLong("focus_has_show_dialog_time", 0)
    }

    fun setFocusHasShowDialogTime(time: Long) {
        val sharedPreferences =
            AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences!!.edit()
        editor.putLong("focus_has_show_dialog_time", time)
        editor.apply()
    }

    fun isDialogShownToday(): Boolean {
        // A time that was never stored reads as 0, so the check compares against a zero timestamp
        // rather than skipping.
        val daysBetween = DateUtils2.daysBetween(getFocusHasShowDialogTime(), System.currentTimeMillis())
        // abs makes the test ignore which of the two times is later, so any signed result other
        // than zero counts as a different day.
        return abs(daysBetween) == 0
    }
}
