/*
 * Delivers one successful result to the JS side and then writes a debug log entry about it. run()
 * adds the sessionId, callbackId and err_msg "ok" fields to the payload, escapes its JSON text,
 * and hands a javascript: URL calling handleMessageFromTcs('onCallback', ...) to the bridge host.
 * Afterward the same text is encoded and written to the debug log, and finally the optional
 * completion callback is notified. A registered patch redirector replaces the whole run.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a callback result to the JS side and logs it.
 */
public final class CallbackDispatchTask implements Runnable {

    public final JsApiBridge bridge;
    public final JSONObject json;
    public final String sessionId;
    public final int callbackId;
    public final JsApiBridge.Callback2 callback;

    public CallbackDispatchTask(JsApiBridge instance, JSONObject payloadJson, String sessionKey, int identifier) {
        this.bridge = instance;
        this.json = payloadJson;
        this.sessionId = sessionKey;
        this.callbackId = identifier;
        this.callback = null;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38766, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, instance, payloadJson, sessionKey, Integer.valueOf(identifier));
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38766, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        try {
            // The ids are written as strings, and the payload object is changed in place. If a put
            // fails, the error is printed and delivery still goes ahead with the fields added so
            // far.
            json.put("sessionId", "" + sessionId);
            json.put("callbackId", "" + callbackId);
            json.put("err_msg", "ok");//$NON-NLS-1$
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The escaped JSON has to sit inside a single-quoted JS string within a javascript: URL.
        String msgForJs = String.format("javascript:handleMessageFromTcs('onCallback', '%s')", escapeJsLiteral(json.toString()));//$NON-NLS-1$
        if (msgForJs != null) {
            JsApiBridge.getHost(bridge).onString(msgForJs);
        }

        try {
            // The log line has the form "callbackId = 7 content = javascript:...". It is passed
            // through XorCodec.urlEncodeXor and then Base64 without line wrapping before it is
            // logged.
            StringBuilder sb = new StringBuilder("callbackId");
            sb.append(" = ");
            sb.append(callbackId);
            sb.append(" ");
            sb.append("content");
            sb.append(" = ");
            sb.append(msgForJs);
            String message = XorCodec.urlEncodeXor(sb.toString());
            String messageBase64 = android.util.Base64.encodeToString(message.getBytes(), android.util.Base64.NO_WRAP);
            AppLog.logDebug("js_test", "[doCallback Object]" + messageBase64);//$NON-NLS-1$
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Notify the optional completion callback
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Escapes backslash and single quote so the text cannot end the JS literal. Percent becomes
     * \x25 so URL percent-decoding cannot change the text, and newline, carriage return, U+2028
     * and U+2029 are escaped because they end a line inside a JS string. For example, {"m":"it's"}
     * becomes {"m":"it\'s"}.
     */
    private static String escapeJsLiteral(String s) {
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '%': out.append("\\x25"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
