/*
 * Runs queued work on the looper that KingCardManager.getHandler obtains. A message with what 1
 * carries a Runnable in obj, normally a CheckMessageTask, and this handler runs it on that
 * looper's thread.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CheckHandler extends Handler {

    public CheckHandler(KingCardManager outter, Looper looper) {
        super(looper);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38751, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, outter, looper);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38751, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, msg);
            return;
        }
        super.handleMessage(msg);
        // Only what 1 is acted on. KingCardManager posts, removes and tests its checks with that
        // code, so those calls rely on it. A null or non-Runnable obj is ignored.
        switch (msg.what) {
            case 1: {
                final Object x = msg.obj;
                if (x != null && x instanceof Runnable) {
                    ((Runnable) x).run();
                }
                break;
            }
            default:
                break;
        }
    }
}
