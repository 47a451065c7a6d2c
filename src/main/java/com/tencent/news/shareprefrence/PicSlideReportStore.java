/*
 * Erases every entry in the "sp_pic_slide_had_report" preferences file, passing the cleared editor
 * to PrefsHelper.applyEditor.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

public class PicSlideReportStore {
    public static void clearPicSlideReport() {
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_pic_slide_had_report", 0).edit();
        editor.clear();
        PrefsHelper.applyEditor(editor);
    }
}
