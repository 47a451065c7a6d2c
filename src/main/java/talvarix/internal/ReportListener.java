/*
 * Supplies a SharkCallback whose log method forwards its arguments to a patch redirector when one
 * is registered and otherwise has no effect.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ReportListener extends SharkCallback {
	public ReportListener() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39177, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}

	@Override
	public final void log(int code, String string1, String string2) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39177, (short) 2);
		if (redirector != null) {
			redirector.redirect((short) 2, this, code, string1, string2);
		}
	}
}
