package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * Serializable card entry with public fields and no validation.
 */
public class WxCardItem implements Serializable {

	/**
	 * Changing this id breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = -1407614438204308072L;

	public String cardId;

	public String cardExtMsg;

	public int cardState;

	public WxCardItem() {
		// Hot-patch hook: a registered patch runs in place of the constructor body.
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34523, (short) 1);
		if (redirector != null) {
			// With no redirector the constructor does nothing, so fields keep Java defaults: null
			// strings and 0 for cardState.
			redirector.redirect((short) 1, this);
		}
	}
}
