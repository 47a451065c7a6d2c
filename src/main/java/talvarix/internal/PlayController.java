/*
 * Batches report events for sending. report and enqueue turn a code and detail strings into a
 * QueryRequest and post it to a ReportHandler on the LooperProvider's looper. The handler holds
 * requests in pending and flushes them through flushPending after a quiet period. A successful
 * send triggers RemoveSentRunnable, which drops the sent items. Holder keeps one shared instance
 * created when it is first loaded.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayController {
    /**
     * Changed only inside ReportHandler.handleMessage, so all adds and removals run on the
     * handler's looper thread.
     */
    public ArrayList<QueryRequest> pending;
    public Handler handler;

    public PlayController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38687, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The handler stays null if the looper lookup or construction throws; enqueue then drops
        // every message silently.
        this.handler = null;
        this.pending = new ArrayList<>();
        try {
            LooperProvider looper = ServiceLocator2.get(LooperProvider.class);
            this.handler = new ReportHandler(this, looper.getLooper());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void report(int code, String... detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38687, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(code), detail});
            return;
        }
        // Static entry point; all callers share Holder's instance and its single pending list.
        Holder.getInstance().enqueue(code, detail);
    }

    public final void enqueue(int code, String... detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38687, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, code, detail);
            return;
        }
        // Each detail gets a trailing ";", so ("a", "b") becomes "a;b;"; with null or no details
        // the builder stays empty and names is left unset.
        StringBuilder sb = new StringBuilder();
        if (detail != null) {
            for (String string : detail) {
                sb.append(string);
                sb.append(";");
            }
        }
        QueryRequest ret = new QueryRequest();
        ret.resultCode = code;
        // The enqueue time in whole seconds since the epoch, cast to int.
        ret.statusCode = (int) (System.currentTimeMillis() / 1000);
        ret.networkLevel = 1;
        if (!TextUtils.isEmpty(sb)) {
            ret.names = new ArrayList<>();
            ret.names.add(sb.toString());
        }
        Message msg = Message.obtain();
        // ReportHandler treats what 2 as add to pending and restart the flush delay.
        msg.what = 2;
        msg.obj = ret;
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Copies the items into a BatchRequest and sends it as command 3651 with a 10000 ms timeout;
     * the callback runs only through SendCallback on success. A missing NetworkService or any
     * error leaves the items in pending.
     */
    public static void flushPending(PlayController playController, ArrayList<QueryRequest> arrayList, Runnable callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38687, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, playController, arrayList, callback);
            return;
        }
        try {
            if (arrayList.size() > 0) {
                BatchRequest batchRequest = new BatchRequest();
                batchRequest.items = new ArrayList<>();
                Iterator<QueryRequest> it = arrayList.iterator();
                while (it.hasNext()) {
                    QueryRequest queryRequest = it.next();
                    batchRequest.items.add(queryRequest);
                }
                if (batchRequest.items.size() > 0) {
                    NetworkService service = ServiceLocator2.get(NetworkService.class);
                    if (service == null) {
                        return;
                    }
                    SendCallback sendCallback = new SendCallback(playController, callback);
                    service.sendRequestTimed(3651, batchRequest, null, sendCallback, 10000L);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Holder's static initializer runs once, when the class is first loaded, so every report call
     * shares one controller.
     */
    public static final class Holder {
        public static PlayController instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38686, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2);
            } else {
                instance = new PlayController();
            }
        }

        public static PlayController getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38686, (short) 1);
            if (redirector != null) {
                return (PlayController) redirector.redirect((short) 1);
            }
            return instance;
        }
    }
}
