/*
 * Holds one session's symmetric algorithm number, random key and session id, with a static check
 * for whether a session is usable and a text dump of all three values.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SessionInfo {
    /**
     * The fields are volatile, so a value written on one thread is seen by other threads, but the
     * three fields are not updated together as one step.
     */
    public volatile int symmetricAlgo;
    public volatile String randomKey;
    public volatile String sessionId;

    public SessionInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39006, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Handles null: a null session, or one whose random key or session id is null or empty, counts
     * as invalid. symmetricAlgo is not checked, so a value of 0 still passes.
     */
    public static boolean isValid(SessionInfo sessionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39006, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, sessionInfo);
        }
        return sessionInfo != null && !TextUtils.isEmpty(sessionInfo.randomKey) && !TextUtils.isEmpty(sessionInfo.sessionId);
    }

    @Override
    public final String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39006, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Prints all three fields, each after a leading space and a label.
        StringBuilder sb = new StringBuilder();
        sb.append(" symmetricAlgo: ");
        sb.append(this.symmetricAlgo);
        sb.append(" randomKey: ");
        sb.append(this.randomKey);
        sb.append(" sessionId: ");
        sb.append(this.sessionId);
        return sb.toString();
    }
}
