/*
 * Media source registered under the name "previewuriselection" that keeps the gallery proxy and
 * builds a PreviewUriSelectionAlbum for any path it is asked for.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSource;

public class PreviewUriSelectionSet extends MediaSource
{
	public PreviewUriSelectionSet(GalleryProxy prox)
	{
		super("previewuriselection");
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6619, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, prox);
			return;
		}
		this.galleryProxy = prox;
	}

	@Override
	public MediaObject getSubMediaSet(MediaPath path)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6619, (short) 2);
		if (redirector != null) {
			return (MediaObject) redirector.redirect((short) 2, this, path);
		}
		// A new album is built on every call, with no caching, and it stays empty until its own
		// reload runs.
		return new PreviewUriSelectionAlbum(path, galleryProxy);
	}
}
