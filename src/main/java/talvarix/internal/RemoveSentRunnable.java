/*
 * Runs after a batch was sent and posts what 3 with the sent list to the controller's handler.
 * This makes removal from pending go through the handler like every other change to that list.
 */
package talvarix.internal;

import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class RemoveSentRunnable implements Runnable {
    /**
     * The snapshot that flushPending sent; ReportHandler matches its items against pending with
     * equals.
     */
    public final ArrayList sent;
    public final ReportHandler reportHandler;

    public RemoveSentRunnable(ReportHandler reportHandler, ArrayList arrayList) {
        this.reportHandler = reportHandler;
        this.sent = arrayList;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38683, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, reportHandler, arrayList);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38683, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            Message msg = this.reportHandler.controller.handler.obtainMessage();
            msg.what = 3;
            msg.obj = this.sent;
            msg.sendToTarget();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
