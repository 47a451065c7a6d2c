/*
 * Runs the periodic refresh of the news detail audio display on the looper it is built with. Each
 * message 2 calls AudioPlayController.refreshDetailState and posts itself again one second later,
 * until AudioPlayController.isStopped returns true.
 */
package com.tencent.news.managers.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudioHandler extends Handler {

    public AudioHandler(Looper looper) {
        super(looper);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20360, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, looper);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20360, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, msg);
            return;
        }
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 2:
                if (!AudioPlayController.isStopped()) {
                    AudioPlayController.refreshDetailState();
                    // 仅仅循环发自己
                    removeMessages(2);
                    // Pending copies are removed first, so several starts still leave one
                    // one-second chain. A tick that finds stopped set neither refreshes nor
                    // reposts, which ends the chain.
                    sendEmptyMessageDelayed(2, 1000L);
                }
                break;
        }
    }
}
