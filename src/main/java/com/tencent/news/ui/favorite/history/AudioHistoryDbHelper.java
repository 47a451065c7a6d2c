/*
 * Provides the one shared AudioHistoryDbHelper, a HistoryDbHelper built with "audio_history_db"
 * and 1. Callers use getInstance, which defers to a nested holder class whose static initializer
 * creates the object. The helper is therefore built only when the holder is first touched, and JVM
 * class initialization runs that step once even under concurrent first calls.
 */
package com.tencent.news.ui.favorite.history;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 广播播放历史
 */
public class AudioHistoryDbHelper extends HistoryDbHelper {
    public static class AudioHistoryHolder {
        public static final AudioHistoryDbHelper INSTANCE;
        static {
            // When getRedirector returns a redirector here, the call is passed to it and INSTANCE
            // is left null.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26814, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new AudioHistoryDbHelper();
            }
        }

        public static AudioHistoryDbHelper getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26814, (short) 2);
            if (redirector != null) {
                return (AudioHistoryDbHelper) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public static AudioHistoryDbHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26815, (short) 1);
        if (redirector != null) {
            return (AudioHistoryDbHelper) redirector.redirect((short) 1);
        }
        return AudioHistoryHolder.getInstance();
    }

    public AudioHistoryDbHelper() {
        super("audio_history_db", 1);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26815, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
}
