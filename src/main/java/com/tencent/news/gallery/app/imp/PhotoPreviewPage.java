/*
 * Photo page that tracks its current item through the inherited photoData and toggles it in the
 * shared SelectionManager. Toggling reads the current path, flips it in the selection and
 * refreshes the page's selection state, while removal deletes by index from photoData. After data
 * loads it gives a Gallery host the focused index and shows the up button except on the first
 * photo. On pause it resets that focus to -1 and clears the whole shared selection. Each method
 * defers to a redirector under key 6542 when one exists.
 */
package com.tencent.news.gallery.app.imp;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.ui.SelectionManager;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.log.LogFacade;

public class PhotoPreviewPage extends PhotoPageBase {

    public PhotoPreviewPage() {
        // No return follows the redirect, but the body is otherwise empty, so nothing else runs
        // either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6542, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public MediaPath getCurrentMediaItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6542, (short) 2);
        if (redirector != null) {
            return (MediaPath) redirector.redirect((short) 2, this);
        }
        PhotoData currentClock = photoData;
        // Null until photoData is set, and toggleSelection relies on that null to bail out.
        return currentClock != null ? currentClock.getCurrentPath() : null;
    }

    @Override
    public boolean removeItem(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6542, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, index);
        }
        // Always reports success; this method checks neither the index nor the result of removeAt.
        photoData.removeAt(index);
        return true;
    }

    @Override
    public void toggleSelection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6542, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        MediaPath mediaItem = getCurrentMediaItem();
        // Without a path there is nothing to toggle, so the selection is left as it was.
        if (mediaItem == null) {
            LogFacade.warnMessage("PreviewPhotoPage" , "path is null ,so can not delete or select");
            return;
        }

        SelectionManager.getInstance().toggle(mediaItem);
        // Refreshes after the toggle so the page shows the new selected state of this path.
        refreshSelectionState(mediaItem);
    }

    @Override
    public void onDataLoaded(MediaItem self) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6542, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, self);
            return;
        }
        // The base page handles the loaded item before the focus index and up button are updated
        // from photoData.
        super.onDataLoaded(self);

        if (galleryProxy instanceof Gallery) {
            ((Gallery) galleryProxy).setFocusPhotoIndex(photoData.getCurrentIndex());
        }

        // The flag is true for every index but 0: at index 0 the up button is hidden, at index 3
        // it is shown.
        GalleryUtils.showUpButton(galleryProxy , !(photoData.getCurrentIndex() == 0));
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6542, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onPause();
        // -1 tells the Gallery that no photo in this page has focus any more.
        if (galleryProxy instanceof Gallery) {
            ((Gallery) galleryProxy).setFocusPhotoIndex(-1);
        }
        // SelectionManager is a single shared instance, so leaving this page empties the selection
        // for every other user as well.
        SelectionManager.getInstance().clearSelection();
    }
}
