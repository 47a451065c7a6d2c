package com.tencent.news.gallery.app.imp;

import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.ui.SelectionManager;

/**
 * The picker's grid of an album in which a picture of the picked row can be checked or unchecked
 * by its place in the row.
 */
public class MultiSelectPage extends AlbumGridPage {

    /** Checks or unchecks the position-th picked picture; false when there is none there. */
    public boolean selectItem(int position) {
        MediaPath path = SelectionManager.getInstance().getPathAt(position);
        if (path == null) {
            return false;
        }
        SelectionManager.getInstance().toggle(path);
        if (grid != null) {
            ((android.widget.BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        }
        return true;
    }
}
