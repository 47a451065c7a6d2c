package com.tencent.qmethod.pandoraex.monitor;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper;

/**
 * The monitored form of clipboard reads and writes: each call is made on the clipboard given; the text read
 * from the clipboard is kept for the traffic capture.
 */
public class ClipboardManagerMonitor {

    public static void setPrimaryClip(ClipboardManager clipboard, ClipData clip) {
        clipboard.setPrimaryClip(clip);
    }

    @SuppressWarnings("deprecation")
    public static void setText(ClipboardManager clipboard, CharSequence text) {
        clipboard.setText(text);
    }

    public static ClipData getPrimaryClip(ClipboardManager clipboard) {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).getText();
            if (text != null && text.length() > 0) {
                synchronized (NetworkCaptureHelper.sClipBoardSet) {
                    NetworkCaptureHelper.sClipBoardSet.add(text.toString());
                }
            }
        }
        return clip;
    }

    public static void addPrimaryClipChangedListener(ClipboardManager clipboard, ClipboardManager.OnPrimaryClipChangedListener listener) {
        clipboard.addPrimaryClipChangedListener(listener);
    }

    public static void removePrimaryClipChangedListener(ClipboardManager clipboard, ClipboardManager.OnPrimaryClipChangedListener listener) {
        clipboard.removePrimaryClipChangedListener(listener);
    }
}
