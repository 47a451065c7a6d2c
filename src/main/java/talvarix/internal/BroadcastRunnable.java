/*
 * Pushes a JSON message to a web page as a broadcast event. run builds a javascript: call to
 * handleMessageFromTcs with the message placed inside a single-quoted literal, then passes that
 * script to the bridge's host through onString. The message text is escaped first so it cannot end
 * the literal or split the line. When a patch redirector is present, it takes over each call in
 * place of the shown body.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONObject;

public final class BroadcastRunnable implements Runnable {
    public final JsApiBridge val$bridge;
    public final JSONObject val$message;

    public BroadcastRunnable(JsApiBridge jsApiBridge, JSONObject jSONObject) {
        this.val$bridge = jsApiBridge;
        this.val$message = jSONObject;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38785, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, jsApiBridge, jSONObject);
        }
    }

    @Override
    public final void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38785, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        JsApiBridge.getHost(this.val$bridge).onString(String.format("javascript:handleMessageFromTcs('event:broadcast', '%s')", new Object[]{escapeForQuotedScript(this.val$message.toString())}));
    }

    /**
     * Each backslash and single quote gets a backslash in front. CR and LF become \r and \n, and
     * U+2028 and U+2029 become escapes because JavaScript treats them as line breaks. A percent
     * sign becomes \x25, which the literal reads back as %. Example: a'b% becomes a\'b\x25.
     */
    private static String escapeForQuotedScript(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                case '%':
                    sb.append("\\x25");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
