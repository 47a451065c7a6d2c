package com.tencent.qmethod.pandoraex.monitor;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * The monitored form of the clipboard's calls; each call is made on the clipboard manager given.
 */
public class ClipboardMonitor {

    /** Puts the clip on the clipboard. */
    public static void setPrimaryClip(ClipboardManager clipboardManager, ClipData clip) {
        clipboardManager.setPrimaryClip(clip);
    }
}
