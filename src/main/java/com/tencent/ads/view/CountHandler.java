/*
 * Handler bound to the given looper that applies countdown messages to its AdCountView. Message
 * 1000 hides the view, 1001 shows it, 1004 calls a view helper, and 1005 refreshes the countdown
 * label.
 */
package com.tencent.ads.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

class CountHandler extends Handler {
    public final AdCountView adCountView;

    public CountHandler(AdCountView adCountView, Looper looper) {
        super(looper);
        this.adCountView = adCountView;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22545, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, this.adCountView, looper);
        }
    }

    @Override
    public void handleMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22545, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        // A null message is ignored rather than dereferenced.
        if (message == null) {
            return;
        }
        // Hiding uses INVISIBLE (4), which keeps the view's layout space, unlike GONE. Codes 1002,
        // 1003 and any unknown code are ignored.
        switch (message.what) {
            case 1000:
                AdCountView.access$000(this.adCountView);
                this.adCountView.setVisibility(4);
                return;
            case 1001:
                AdCountView.access$100(this.adCountView);
                this.adCountView.setVisibility(0);
                return;
            case 1002:
            case 1003:
            default:
                return;
            case 1004:
                AdCountView.access$400(this.adCountView);
                return;
            case 1005:
                // arg1 carries the remaining seconds. The label is rewritten only when this
                // differs from the stored value, and the number is zero-padded to two digits, so 7
                // becomes "07s" before the fixed suffix. The stored value is updated even when the
                // text view is null.
                int seconds = message.arg1;
                if (AdCountView.access$200(this.adCountView) != seconds) {
                    if (AdCountView.access$300(this.adCountView) != null) {
                        AdCountView.access$300(this.adCountView).setText(String.format("%02d", Integer.valueOf(seconds)) + "s 后进入广告");
                    }
                    AdCountView.access$202(this.adCountView, seconds);
                    return;
                }
                return;
        }
    }
}
