/*
 * Serializable holder for a list of OfflineManager.Index entries, looked up by their lcount value;
 * each method first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.ads.offline;

import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineAdIndex implements Serializable {

	private static final long serialVersionUID = -5094989147701466677L;

	public ArrayList<OfflineManager.Index> indexes;

	public OfflineAdIndex() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22126, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		indexes = new ArrayList<OfflineManager.Index>();
	}

	/**
	 * Linear scan that skips null entries and returns the first whose lcount equals the argument,
	 * so later duplicates are never returned; null when the list is empty or nothing matches.
	 */
	public OfflineManager.Index getIndex(int lcount) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22126, (short) 2);
		if (redirector != null) {
			return (OfflineManager.Index) redirector.redirect((short) 2, this, lcount);
		}
		if (Utils.isEmpty(indexes)) {
			return null;
		}
		for (OfflineManager.Index index : indexes) {
			if (index != null) {
				if (index.lcount == lcount) {
					return index;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22126, (short) 3);
		if (redirector != null) {
			return (String) redirector.redirect((short) 3, this);
		}
		return indexes.toString();
	}

}
