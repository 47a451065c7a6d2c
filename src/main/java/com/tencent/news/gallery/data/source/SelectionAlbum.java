/*
 * Presents the selection held by the SelectionManager singleton as an album. reload copies each
 * selected path's item into items in selection order and bumps dataVersion. getMediaItems pages
 * over that copy, whereas getItemCount reads the singleton's live count, so the two match only
 * after a reload. The proxy is stored, but the selection is read from the singleton, not through
 * the proxy.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSet;
import com.tencent.news.gallery.ui.SelectionManager;

import java.util.ArrayList;
import java.util.List;

public class SelectionAlbum extends MediaSet
{
	/**
	 * Filled only by reload; empty right after construction.
	 */
	public List<MediaItem> items;

	public SelectionAlbum(MediaPath path, GalleryProxy prox) {
		super(path, MediaObject.nextVersion());
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6622, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, path, prox);
			return;
		}
		items = new ArrayList<MediaItem>();
		this.galleryProxy = prox;
	}

	@Override
	public long reload() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6622, (short) 6);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 6, this);
		}
		// Cleared first so repeated reloads do not append duplicates.
		items.clear();
		int total = SelectionManager.getInstance().getSelectedCount();
		for (int i = 0; i < total; i++) {
			MediaPath path = SelectionManager.getInstance().getSelectedPath(i);
			MediaItem item = (MediaItem) SelectionManager.getInstance().getMediaItem(path);
			items.add(item);
		}
		// The stored and returned version changes on each reload, which lets callers detect new
		// content.
		return this.dataVersion = MediaObject.nextVersion();
	}

	@Override
	public void onUnload() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6622, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this);
			return;
		}
		super.onUnload();
	}

	@Override
	public ArrayList<MediaItem> getMediaItems(int start, int count) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6622, (short) 2);
		if (redirector != null) {
			return (ArrayList) redirector.redirect((short) 2,
					new Object[]{this, Integer.valueOf(start), Integer.valueOf(count)});
		}
		ArrayList<MediaItem> list = new ArrayList<MediaItem>();
		// The loop stops at whichever comes first, the end of items or start + count: with 5
		// items, start 4 and count 10 yield one item.
		for (int i = start; i < items.size() && i < start + count; i++) {
			list.add(items.get(i));
		}
		return list;
	}

	@Override
	public int getItemCount() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6622, (short) 3);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 3, this);
		}
		return SelectionManager.getInstance().getSelectedCount();
	}

	@Override
	public String getPathPrefix() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6622, (short) 4);
		if (redirector != null) {
			return (String) redirector.redirect((short) 4, this);
		}
		return "";
	}
}
