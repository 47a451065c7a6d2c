package com.tencent.news.gallery.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.news.button.TextViewButton;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.util.Future2;
import com.tencent.news.gallery.util.FutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The pictures picked in the gallery, in the order they were picked (the picker's thumbnail row).
 * Toggling a picked picture unchecks it (it stays in the row until the selection is confirmed,
 * which drops the unchecked ones); the selected count is the number of unchecked ones, so the
 * pictures that will be handed on are the total less the selected. One picker runs at a time, so
 * the selection is shared; the gallery that runs registers itself, and its thread pool decodes the
 * row's thumbnails. The bound title and confirm button show the count handed on, and the
 * listening adapters are told of every change.
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();

    private final ArrayList<MediaPath> picked = new ArrayList<>();
    private final HashSet<MediaPath> unchecked = new HashSet<>();
    private final HashMap<MediaPath, Bitmap> thumbnails = new HashMap<>();
    private final HashSet<MediaPath> loadingThumbnails = new HashSet<>();
    private final ArrayList<BaseAdapter> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GalleryProxy galleryProxy;
    private TextView titleView;
    private TextViewButton confirmButton;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    /** The gallery that picks now. */
    public synchronized void register(GalleryProxy proxy) {
        this.galleryProxy = proxy;
    }

    public void bindTitleView(TextView view) {
        this.titleView = view;
        updateViews();
    }

    public void bindConfirmButton(TextViewButton button) {
        this.confirmButton = button;
        updateViews();
    }

    public void addListener(BaseAdapter adapter) {
        if (!listeners.contains(adapter)) {
            listeners.add(adapter);
        }
    }

    /** Picks the path (a picture chosen before the picker opened, or one tapped). */
    public void select(MediaPath path) {
        synchronized (this) {
            if (path == null) {
                return;
            }
            unchecked.remove(path);
            if (!picked.contains(path)) {
                picked.add(path);
            }
        }
        notifyChanged();
    }

    /** Picks a path not picked yet; a picked one is unchecked, or checked again. */
    public void toggle(MediaPath path) {
        synchronized (this) {
            if (path == null) {
                return;
            }
            if (!picked.contains(path)) {
                picked.add(path);
            } else if (!unchecked.remove(path)) {
                unchecked.add(path);
            }
        }
        notifyChanged();
    }

    /** Whether the path is picked and not unchecked. */
    public synchronized boolean isSelected(MediaPath path) {
        return picked.contains(path) && !unchecked.contains(path);
    }

    /** Drops the unchecked pictures: the rest are the ones handed on. */
    public void confirmSelection() {
        synchronized (this) {
            picked.removeAll(unchecked);
            unchecked.clear();
        }
        notifyChanged();
    }

    /** The number of picked pictures, unchecked ones included. */
    public synchronized int getTotalCount() {
        return picked.size();
    }

    /** The number of picked pictures that are unchecked. */
    public synchronized int getSelectedCount() {
        return unchecked.size();
    }

    /** The index-th unchecked picture, in the order they were picked. */
    public synchronized MediaPath getSelectedPath(int index) {
        int i = 0;
        for (MediaPath path : picked) {
            if (unchecked.contains(path) && i++ == index) {
                return path;
            }
        }
        return null;
    }

    /** The index-th picked picture; null out of range. */
    public synchronized MediaPath getPathAt(int index) {
        return index >= 0 && index < picked.size() ? picked.get(index) : null;
    }

    /** The item of the path, made by the registered gallery's data manager. */
    public MediaItem getItemAt(MediaPath path) {
        GalleryProxy proxy;
        synchronized (this) {
            proxy = galleryProxy;
        }
        if (proxy == null || path == null) {
            return null;
        }
        MediaObject object = proxy.getDataManager().getMediaObject(path);
        return object instanceof MediaItem ? (MediaItem) object : null;
    }

    public MediaObject getMediaItem(MediaPath path) {
        return getItemAt(path);
    }

    /**
     * The small thumbnail of the index-th picked picture; null while it is decoded (the listeners
     * are told once it is there).
     */
    public Bitmap getThumbnail(int index) {
        final MediaPath path;
        final GalleryProxy proxy;
        synchronized (this) {
            path = getPathAt(index);
            if (path == null) {
                return null;
            }
            Bitmap bitmap = thumbnails.get(path);
            if (bitmap != null || loadingThumbnails.contains(path) || galleryProxy == null) {
                return bitmap;
            }
            loadingThumbnails.add(path);
            proxy = galleryProxy;
        }
        MediaItem item = getItemAt(path);
        if (item == null) {
            synchronized (this) {
                loadingThumbnails.remove(path);
            }
            return null;
        }
        proxy.getThreadPool().submit(item.newThumbnailJob(MediaItem.TYPE_MICROTHUMBNAIL), new FutureListener<Bitmap>() {
            @Override
            public void onFutureDone(Future2<Bitmap> future) {
                Bitmap bitmap = future.get();
                synchronized (SelectionManager.this) {
                    loadingThumbnails.remove(path);
                    if (bitmap == null || !picked.contains(path)) {
                        return;
                    }
                    thumbnails.put(path, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners();
                    }
                });
            }
        });
        return null;
    }

    public void clearSelection() {
        synchronized (this) {
            picked.clear();
            unchecked.clear();
            thumbnails.clear();
            loadingThumbnails.clear();
        }
        notifyChanged();
    }

    private void notifyChanged() {
        synchronized (this) {
            thumbnails.keySet().retainAll(picked);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateViews();
            notifyListeners();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateViews();
                    notifyListeners();
                }
            });
        }
    }

    private void notifyListeners() {
        for (BaseAdapter adapter : new ArrayList<>(listeners)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateViews() {
        int count;
        synchronized (this) {
            count = picked.size() - unchecked.size();
        }
        if (titleView != null) {
            titleView.setText(count > 0 ? "预览(" + count + ")" : "预览");
        }
        if (confirmButton != null) {
            confirmButton.setText(count > 0 ? "完成(" + count + ")" : "完成");
        }
    }
}
