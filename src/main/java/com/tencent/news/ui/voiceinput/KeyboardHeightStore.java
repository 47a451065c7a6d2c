/*
 * Persists the soft-keyboard height as one int in a private preferences file, so the voice panel
 * can later be sized to match the keyboard.
 */
package com.tencent.news.ui.voiceinput;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

public class KeyboardHeightStore {
    private static final String SP_NAME = "sp_voice_input";
    private static final String KEY_HEIGHT = "keyboard_height";

    /**
     * Returns 0 when nothing has been saved yet; showContentView treats 0 as "no stored height"
     * and leaves the panel's layout height alone.
     */
    public static int getStoredHeight() {
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_HEIGHT, 0);
    }

    public static void saveHeight(int height) {
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_HEIGHT, height);
        commitEditor(editor);
    }

    public static void commitEditor(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
