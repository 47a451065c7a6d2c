/*
 * Resolves preview paths into single images: getSubMediaSet takes the part of the path after a
 * fixed 12-character prefix, splits it into an image subtype and an id, asks the proxy's URI
 * selection manager for the id's URL, and wraps that URL in a PreviewUriImage with an
 * "image/<subtype>" MIME type.
 */
package com.tencent.news.gallery.data.source;

import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.PreviewUriImage;
import com.tencent.news.gallery.data.MediaSource;
import com.tencent.news.utils.SLog;

public class PreviewUriAlbum extends MediaSource
{
	public PreviewUriAlbum(GalleryProxy prox)
	{
		super("previewuri");
		// When a redirector is registered, the call is handed to it and galleryProxy is not set
		// here.
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6620, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, prox);
			return;
		}
		this.galleryProxy = prox;
	}

	@Override
	public MediaObject getSubMediaSet(MediaPath path)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6620, (short) 2);
		if (redirector != null) {
			return (MediaObject) redirector.redirect((short) 2, this, path);
		}
		try {
			// path string is "<prefix>/<type>/<id>"; the first 12 characters are the prefix part
			String str = path.toString().substring(12);
			// The split is at the first slash, so "/previewuri/jpeg/42" gives type "jpeg" and id
			// "42"; with no slash, indexOf returns -1 and substring throws.
			int index1 = str.indexOf("/");
			String type = str.substring(0, index1);
			String id = str.substring(index1 + 1);

			String url = galleryProxy.getUriSelectionManager().getUrl(id);
			String mime = "image/" + type;
			if (url != null)
				return new PreviewUriImage(galleryProxy, path, Uri.parse(url), mime);
			else {
				throw new NullPointerException("url = null");
			}
		} catch (Throwable t) {
			SLog.e(t);
		}
		return null;
	}
}
