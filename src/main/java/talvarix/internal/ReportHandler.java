/*
 * Message loop behind PlayController's pending list. what 2 appends a request and restarts a
 * 5-second delay, what 1 sends a snapshot of pending, and what 3 removes items that were sent.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportHandler extends Handler {
    public final PlayController controller;

    public ReportHandler(PlayController play, Looper looper) {
        super(looper);
        this.controller = play;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38684, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, play, looper);
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38684, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, msg);
            return;
        }
        try {
            switch (msg.what) {
                case 1:
                    // Pending is not cleared here: a copy is sent, items leave only when what 3
                    // arrives after success, and so a failed send keeps them for the next flush.
                    if (this.controller.pending != null && this.controller.pending.size() > 0) {
                        ArrayList<QueryRequest> sent = new ArrayList<>(this.controller.pending);
                        Runnable runnable = new RemoveSentRunnable(this, sent);
                        PlayController.flushPending(this.controller, sent, runnable);
                        return;
                    }
                    return;
                case 2:
                    QueryRequest request = (QueryRequest) msg.obj;
                    this.controller.pending.add(request);
                    // Removing the queued flush before rescheduling restarts the delay on each
                    // add: adds at 0 s, 3 s and 4 s give one flush at about 9 s.
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 5000L);
                    return;
                case 3:
                    ArrayList<QueryRequest> list = (ArrayList) msg.obj;
                    if (list != null) {
                        Iterator<QueryRequest> iterator = this.controller.pending.iterator();
                        while (iterator.hasNext()) {
                            QueryRequest pendingRequest = iterator.next();
                            Iterator<QueryRequest> iterator2 = list.iterator();
                            while (iterator2.hasNext()) {
                                QueryRequest queryRequest = iterator2.next();
                                // Each pending item is removed at most once, and scanning the sent
                                // list stops at its first equal match.
                                if (queryRequest.equals(pendingRequest)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
        }
    }
}
