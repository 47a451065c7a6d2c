/*
 * Exposes the current URI selection as an album. reload copies every selected item, in selection
 * order, from the proxy's URI selection manager into items and bumps dataVersion. getMediaItems
 * pages over that copy, while getItemCount asks the manager for its live count, so the two agree
 * only after a reload. Each method first hands the call to a patch redirector when one is
 * registered.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSet;

import java.util.ArrayList;
import java.util.List;

public class PreviewUriSelectionAlbum extends MediaSet
{
	/**
	 * Snapshot filled by reload; it stays empty until the first reload.
	 */
	public List<MediaItem> items;

	public PreviewUriSelectionAlbum(MediaPath path, GalleryProxy prox) {
		super(path, MediaObject.nextVersion());
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6618, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, path, prox);
			return;
		}
		items = new ArrayList<MediaItem>();
		this.galleryProxy = prox;
	}

	@Override
	public long reload() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6618, (short) 6);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 6, this);
		}
		// Clearing first stops items from growing across repeated reloads.
		items.clear();
		int total = ((GalleryProxy) galleryProxy).getUriSelectionManager().getSelectedCount();
		for (int i = 0; i < total; i++) {
			MediaPath path = ((GalleryProxy) galleryProxy).getUriSelectionManager().getSelectedPath(i);
			MediaItem item = (MediaItem) ((GalleryProxy) galleryProxy).getUriSelectionManager().getMediaItem(path);
			items.add(item);
		}
		// The new version is stored and then returned, so callers can compare it with an earlier
		// dataVersion to see that the content changed.
		return this.dataVersion = MediaObject.nextVersion();
	}

	@Override
	public void onUnload() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6618, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this);
			return;
		}
		super.onUnload();
	}

	@Override
	public ArrayList<MediaItem> getMediaItems(int start, int count) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6618, (short) 2);
		if (redirector != null) {
			return (ArrayList) redirector.redirect((short) 2,
					new Object[]{this, Integer.valueOf(start), Integer.valueOf(count)});
		}
		ArrayList<MediaItem> list = new ArrayList<MediaItem>();
		// Both bounds are checked, so a window past the end is cut short: with 4 items, start 2
		// and count 3 give items 2 and 3.
		for (int i = start; i < items.size() && i < start + count; i++) {
			list.add(items.get(i));
		}
		return list;
	}

	@Override
	public int getItemCount() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6618, (short) 3);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 3, this);
		}
		return ((GalleryProxy) galleryProxy).getUriSelectionManager().getSelectedCount();
	}

	@Override
	public String getPathPrefix() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6618, (short) 4);
		if (redirector != null) {
			return (String) redirector.redirect((short) 4, this);
		}
		return "";
	}
}
