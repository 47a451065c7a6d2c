/*
 * Classifies integer result codes and masks 11-character strings, reading code lists from
 * key-value preferences and falling back to fixed codes when a list is unset or empty.
 * classifyCode checks its two lists in order and returns the tier of the first match. shouldReport
 * reads a '#'-separated blacklist from a separate store, where the literal value off turns all
 * reporting off. Each public method first asks the patch redirect center for a replacement and, if
 * one exists, returns its result instead of running its body.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ErrorFilter {
	/**
	 * Returns 1 when the code is in the first configured list, 2 when it is in the second,
	 * otherwise 0. Built-in defaults apply when a list is not configured.
	 */
	public static int classifyCode(int code) {
		// A non-null redirector replaces the whole method body; the same guard opens every method
		// in this file.
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38838, (short) 1);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 1, code);
		}
		// Any exception or error during the lookup ends in the final return of 0.
		try {
			KeyValueStore keyValueStore = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
			// Lists are comma-separated integers. Surrounding spaces are ignored and a
			// non-numeric entry is skipped.
			String firstList = keyValueStore.getStringOr(ConstantKeys.Code18, null);
			if (!TextUtils.isEmpty(firstList)) {
				String[] codes = firstList.split(",");
				if (codes != null && codes.length > 0) {
					for (String item : codes) {
						if (entryMatches(item, code)) {
							return 1;
						}
					}
				}
			} else {
				// Reached only when the first list is unset or empty; a configured list replaces
				// these defaults entirely, even when none of its entries match.
				for (int defaultCode : new int[]{90155946, 90350506, 90626977, 90601336, 90063345}) {
					if (code != defaultCode) continue;
					return 1;
				}
			}
			// Checked only after the first list finds no match, so a code present in both lists
			// yields 1.
			String secondList = keyValueStore.getStringOr(ConstantKeys.Code19, null);
			if (!TextUtils.isEmpty(secondList)) {
				String[] codes = secondList.split(",");
				if (codes != null && codes.length > 0) {
					for (String item : codes) {
						if (entryMatches(item, code)) {
							return 2;
						}
					}
				}
			} else if (code == 90273612 || code == 90332243 || code == 90350781) {
				return 2;
			}
		}
		catch (Throwable throwable) {
		}
		return 0;
	}

	public static String maskPhone(String string) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38838, (short) 2);
		if (redirector != null) {
			return (String) redirector.redirect((short) 2, string);
		}
		if (TextUtils.isEmpty(string)) return string;
		if (string.length() != 11) return string;
		// Keeps the first three and last four characters, e.g. 12345678901 becomes 123****8901;
		// strings of any other length come back unchanged.
		return string.substring(0, 3) + "****" + string.substring(7);
	}

	public static boolean shouldReport(int code) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38838, (short) 3);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 3, code);
		}
		// A code of -1 is never reported, whatever the blacklist holds.
		if (code == -1) {
			return false;
		}
		PhoneCardStore.getInstance();
		String blacklist = PhoneCardStore.getPrefs().getStringOr(PrefKeys.reportBlacklist, null);
		if (!TextUtils.isEmpty(blacklist) && "off".equals(blacklist)) {
			return false;
		}
		if (!TextUtils.isEmpty(blacklist)) {
			// This list is '#'-separated, unlike ErrorFilter's comma lists. A bad entry is
			// skipped and the scan goes on.
			String[] codes = blacklist.split("#");
			if (codes != null && codes.length > 0) {
				try {
					for (String item : codes) {
						if (entryMatches(item, code)) {
							return false;
						}
					}
				} catch (Exception exception) {
				}
			}
		} else if (code == -20006 || code == -20005 || code == -20013 || code == -20008 || code == -10001 || code == -10002 || code == -10010 || code == -10004) {
			return false;
		}
		return true;
	}

	private static boolean entryMatches(String item, int code) {
		try {
			return Integer.parseInt(item.trim()) == code;
		} catch (NumberFormatException exception) {
			return false;
		}
	}
}
