/*
 * Plain record of a URI-based entry whose identity is its path: equals compares only path, and
 * getName derives a display name from the last path segment.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UriRecord
{
	public String title;
	public String path;
	public long version;
	public int count;
	public long timestamp;

	public UriRecord(){
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6621, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this);
			return;
		}
		title = "";
	}

	@Override
	public boolean equals(Object object)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6621, (short) 3);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 3, this, object);
		}
		// A record with no path equals nothing, not even itself.
		if ((object == null) || (path == null)) {
			return false;
		}
		String otherPath = ((UriRecord)object).path;
		if (otherPath == null) {
			return false;
		}
		return otherPath.equals(path);
	}

	public String getName()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6621, (short) 2);
		if (redirector != null) {
			return (String) redirector.redirect((short) 2, this);
		}
		if (path != null) {
			// Splits on forward or back slashes, and trailing empty pieces are dropped:
			// "a/b\\c.jpg" gives "c.jpg", "dir/" gives "dir", and "/" gives an empty array, which
			// the length check turns into "".
			String[] items = path.split("/|\\\\");
			if ((items != null) && (items.length > 0)) {
				return items[(items.length - 1)];
			}
		}
		return "";
	}
}
