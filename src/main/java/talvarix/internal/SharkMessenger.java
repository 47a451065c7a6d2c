/*
 * Implements IOuterSharkInterface by turning each call into a Message with its own "what" code and
 * passing it synchronously to the Handler.Callback given at construction. Codes 1 and 2 are
 * queries whose answer the callback must write into message.obj before handleMessage returns.
 * Codes 3 to 10 carry a cmdId in arg1 or pack several arguments into a JSONObject in obj. Both
 * sendShark overloads share code 3. Every method first asks PatchRedirectCenter for a redirector
 * under key 38908 and a per-method index, and delegates to it when one exists. A throwing callback
 * is caught, AppLog.flush runs, and the query methods return null.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IOuterSharkInterface;

import org.json.JSONObject;

public final class SharkMessenger implements IOuterSharkInterface {
    /**
     * Assigned only when the constructor is not redirected; if it stays null, every call throws
     * inside its try, so queries return null and the other calls do nothing.
     */
    public Handler.Callback handlerCallback;

    public SharkMessenger(Handler.Callback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
        } else {
            this.handlerCallback = callback;
        }
    }

    /**
     * Builds a new Message each time and fills all four fields, so a caller reading obj afterwards
     * sees only what the callback put there.
     */
    public static Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 13);
        if (redirector != null) {
            return (Message) redirector.redirect((short) 13, new Object[]{Integer.valueOf(what), Integer.valueOf(arg1), Integer.valueOf(arg2), obj});
        }
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        return message;
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final String getGuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        try {
            // Code 1 is sent with obj null. If the callback leaves obj null the result is null,
            // and a non-String obj throws ClassCastException, which is caught and also gives null.
            Message obtainMessage = obtainMessage(1, 0, 0, null);
            this.handlerCallback.handleMessage(obtainMessage);
            return (String) obtainMessage.obj;
        } catch (Throwable e) {
            AppLog.flush();
            return null;
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        try {
            // Same handshake as getGuid but with code 2; the callback tells the two queries apart
            // only by "what".
            Message obtainMessage = obtainMessage(2, 0, 0, null);
            this.handlerCallback.handleMessage(obtainMessage);
            return (String) obtainMessage.obj;
        } catch (Throwable e) {
            AppLog.flush();
            return null;
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void pullConch(int cmdId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, cmdId);
            return;
        }
        try {
            // Code 10 carries only cmdId in arg1, with arg2 and obj unused.
            this.handlerCallback.handleMessage(obtainMessage(10, cmdId, 0, null));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void registerConchPush(int cmdId, IOuterSharkInterface.IConchPushListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, cmdId, listener);
            return;
        }
        try {
            // Code 7 passes the listener object itself in obj, so the callback can keep it.
            this.handlerCallback.handleMessage(obtainMessage(7, cmdId, 0, listener));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void registerSharkPush(int cmdId, int flag, IOuterSharkInterface.ISharkPushListenerPro listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(cmdId), Integer.valueOf(flag), listener});
            return;
        }
        try {
            // Code 4 places cmdId in arg1, flag in arg2 and the listener in obj, so no JSON
            // wrapping is needed.
            this.handlerCallback.handleMessage(obtainMessage(4, cmdId, flag, listener));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void reportConchResult(long taskId, long taskSeqno, int cmdId, int conchSeqno, int phase, int result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Long.valueOf(taskId), Long.valueOf(taskSeqno), Integer.valueOf(cmdId), Integer.valueOf(conchSeqno), Integer.valueOf(phase), Integer.valueOf(result));
            return;
        }
        try {
            // Six values do not fit in arg1 and arg2, so all of them go under fixed keys in a
            // JSONObject sent as code 9 with both args zero. A failure in put also lands in the
            // catch, so no message is sent.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("taskId", taskId);
            jSONObject.put("taskSeqno", taskSeqno);
            jSONObject.put("cmdId", cmdId);
            jSONObject.put("conchSeqno", conchSeqno);
            jSONObject.put("phase", phase);
            jSONObject.put("result", result);
            this.handlerCallback.handleMessage(obtainMessage(9, 0, 0, jSONObject));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void sendShark(int cmdId, byte[] req, int flag, IOuterSharkInterface.ISharkCallBackPro callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(cmdId), req, Integer.valueOf(flag), callback);
            return;
        }
        try {
            // The byte array and callback are stored as JSON values under "req" and "callback", so
            // the handler must read them back by key and cast them.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cmdId", cmdId);
            jSONObject.put("req", req);
            jSONObject.put("flag", flag);
            jSONObject.put("callback", callback);
            this.handlerCallback.handleMessage(obtainMessage(3, 0, 0, jSONObject));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void sendShark(int cmdId, byte[] req, int flag, IOuterSharkInterface.ISharkCallBackPro callback, long timeoutMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(cmdId), req, Integer.valueOf(flag), callback, Long.valueOf(timeoutMillis));
            return;
        }
        try {
            // Same code 3 as the overload without a timeout; the handler can tell the two apart
            // only by whether the "timeoutMillis" key is present.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cmdId", cmdId);
            jSONObject.put("req", req);
            jSONObject.put("flag", flag);
            jSONObject.put("callback", callback);
            jSONObject.put("timeoutMillis", timeoutMillis);
            this.handlerCallback.handleMessage(obtainMessage(3, 0, 0, jSONObject));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void sendSharkPushResult(int scSashimiSeqNo, long pushId, int cmdId, byte[] pushResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Integer.valueOf(scSashimiSeqNo), Long.valueOf(pushId), Integer.valueOf(cmdId), pushResult);
            return;
        }
        try {
            // Code 6 packs the push acknowledgement fields, including the raw result bytes under
            // "pushResult".
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("scSashimiSeqNo", scSashimiSeqNo);
            jSONObject.put("pushId", pushId);
            jSONObject.put("cmdId", cmdId);
            jSONObject.put("pushResult", pushResult);
            this.handlerCallback.handleMessage(obtainMessage(6, 0, 0, jSONObject));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void unRegisterConchPush(int cmdId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, cmdId);
            return;
        }
        try {
            // Code 8 undoes code 7 for the cmdId given in arg1.
            this.handlerCallback.handleMessage(obtainMessage(8, cmdId, 0, null));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void unregisterSharkPush(int cmdId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38908, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cmdId);
            return;
        }
        try {
            // Code 5 undoes code 4 for the cmdId given in arg1; the listener is not sent, so
            // removal is keyed by cmdId only.
            this.handlerCallback.handleMessage(obtainMessage(5, cmdId, 0, null));
        } catch (Throwable e) {
            AppLog.flush();
        }
    }
}
