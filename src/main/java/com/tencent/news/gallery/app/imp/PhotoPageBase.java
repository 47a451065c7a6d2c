package com.tencent.news.gallery.app.imp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.preview.PreviewState;
import com.tencent.news.gallery.ui.SelectionManager;

import java.util.ArrayList;

/**
 * The picker's preview: the pictures picked so far (as they were when it opened), one page each,
 * with a check mark that picks or unchecks the picture shown.
 */
public class PhotoPageBase extends PreviewState {

    /** The pictures of the preview and the one shown now. */
    public class PhotoData {
        private final ArrayList<MediaPath> paths = new ArrayList<>();

        public int getCurrentIndex() {
            return PhotoPageBase.this.getCurrentIndex();
        }

        public MediaPath getCurrentPath() {
            int index = getCurrentIndex();
            return index >= 0 && index < paths.size() ? paths.get(index) : null;
        }

        public int size() {
            return paths.size();
        }

        public MediaPath get(int index) {
            return paths.get(index);
        }

        /** Takes the index-th picture out of the preview. */
        public void removeAt(int index) {
            paths.remove(index);
            refresh();
        }
    }

    public PhotoData photoData;
    private TextView checkView;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        photoData = new PhotoData();
        SelectionManager selection = SelectionManager.getInstance();
        for (int i = 0, n = selection.getTotalCount(); i < n; i++) {
            photoData.paths.add(selection.getPathAt(i));
        }
        super.onCreate(data, restoreState);
        checkView = new TextView(root.getContext());
        checkView.setTextSize(24);
        checkView.setTextColor(0xFFFFFFFF);
        checkView.setPadding(24, 24, 24, 24);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection();
            }
        });
        root.addView(checkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        refreshSelectionState(getCurrentMediaItem());
    }

    @Override
    public void onDestroy() {
        if (checkView != null) {
            root.removeView(checkView);
        }
        super.onDestroy();
    }

    @Override
    protected int getItemCount() {
        return photoData == null ? 0 : photoData.size();
    }

    @Override
    protected MediaItem getItem(int index) {
        if (photoData == null || index < 0 || index >= photoData.size()) {
            return null;
        }
        MediaObject object = galleryProxy.getDataManager().getMediaObject(photoData.get(index));
        return object instanceof MediaItem ? (MediaItem) object : null;
    }

    /** The path of the picture shown now. */
    public MediaPath getCurrentMediaItem() {
        return photoData == null ? null : photoData.getCurrentPath();
    }

    public boolean removeItem(int index) {
        photoData.removeAt(index);
        return true;
    }

    /** Picks or unchecks the picture shown. */
    public void toggleSelection() {
        MediaPath path = getCurrentMediaItem();
        SelectionManager.getInstance().toggle(path);
        refreshSelectionState(path);
    }

    @Override
    public void onDataLoaded(MediaItem self) {
        refreshSelectionState(self == null ? null : self.getPath());
    }

    /** Shows whether the picture is picked. */
    public void refreshSelectionState(MediaPath path) {
        if (checkView == null) {
            return;
        }
        checkView.setText(path != null && SelectionManager.getInstance().isSelected(path) ? "✓" : "○");
    }
}
