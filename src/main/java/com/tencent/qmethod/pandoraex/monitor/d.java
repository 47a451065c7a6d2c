package com.tencent.qmethod.pandoraex.monitor;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper;

/**
 * The monitored form of clipboard reads and writes: each call is made on the clipboard given; the text read
 * from the clipboard is kept for the traffic capture.
 */
public class d {

    public static void ʾ(ClipboardManager clipboard, ClipData clip) {
        clipboard.setPrimaryClip(clip);
    }

    @SuppressWarnings("deprecation")
    public static void ʿ(ClipboardManager clipboard, CharSequence text) {
        clipboard.setText(text);
    }

    public static ClipData ʼ(ClipboardManager clipboard) {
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

    public static void ʻ(ClipboardManager clipboard, ClipboardManager.OnPrimaryClipChangedListener listener) {
        clipboard.addPrimaryClipChangedListener(listener);
    }

    public static void ʽ(ClipboardManager clipboard, ClipboardManager.OnPrimaryClipChangedListener listener) {
        clipboard.removePrimaryClipChangedListener(listener);
    }
}
