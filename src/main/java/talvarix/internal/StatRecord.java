/*
 * Holds four public fields that callers fill in; the constructor only consults the patch
 * redirector.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class StatRecord {
	public int netType;

	public int resultCode;

	public int errorCode;

	public long costMillis;

	public StatRecord() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38676, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
		}
	}
}
