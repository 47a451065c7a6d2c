/*
 * Routes every message a Handler receives on the given looper to the single dispatch method that
 * subclasses implement.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Handler派发消息的抽象类。
 */
public abstract class MessageHandler extends Handler {
    public MessageHandler(Looper looper, String name) {
        super(looper);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39094, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, looper, name);
        }
    }

    /**
     * Runs on the looper's thread for each delivered message unless a redirector intercepts
     * handleMessage.
     */
    public abstract void dispatch(Message message);

    @Override
    public void handleMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39094, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        this.dispatch(message);
    }
}
