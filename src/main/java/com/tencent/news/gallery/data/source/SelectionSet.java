/*
 * Media source named "selection" that stores the gallery proxy and answers every path with a fresh
 * SelectionAlbum, whose contents come from the shared SelectionManager.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSource;

public class SelectionSet extends MediaSource
{
	public SelectionSet(GalleryProxy prox)
	{
		super("selection");
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6623, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, prox);
			return;
		}
		this.galleryProxy = prox;
	}

	@Override
	public MediaObject getSubMediaSet(MediaPath path)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6623, (short) 2);
		if (redirector != null) {
			return (MediaObject) redirector.redirect((short) 2, this, path);
		}
		// No caching: each call builds a new, empty album that needs its own reload.
		return new SelectionAlbum(path, galleryProxy);
	}
}
