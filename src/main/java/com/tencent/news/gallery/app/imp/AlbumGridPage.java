package com.tencent.news.gallery.app.imp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.gallery.data.ImageCacheService;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaSet;
import com.tencent.news.gallery.data.source.LocalMediaSet;
import com.tencent.news.gallery.ui.SelectionManager;
import com.tencent.news.gallery.util.Future2;
import com.tencent.news.gallery.util.FutureListener;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.gallery.util.ThreadPool;

import java.util.ArrayList;

/**
 * The picker's grid of one album ("media-path", e.g. "/local/0" for all media): the album's media
 * as small thumbnails, newest first, read again while the album loads or changes. A tap picks a
 * picture (up to the host's limit) or unchecks it. The host hears how many media the album has,
 * and that it is empty once it has loaded.
 */
public class AlbumGridPage extends GalleryState implements MediaSet.ContentListener {
    private static final int COLUMNS = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected ViewGroup root;
    protected GridView grid;
    protected MediaSet mediaSet;
    protected ArrayList<MediaItem> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private Future2<ArrayList<MediaItem>> loading;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        root = (ViewGroup) galleryProxy.getGLRoot();
        String path = data == null ? null : data.getString("media-path");
        mediaSet = path == null ? null : galleryProxy.getDataManager().getMediaSet(path);
        grid = new GridView(root.getContext());
        grid.setNumColumns(COLUMNS);
        int spacing = GalleryUtils.dpToPx(2);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemTapped(position);
            }
        });
        root.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaSet != null) {
            mediaSet.addContentListener(this);
        }
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaSet != null) {
            mediaSet.removeContentListener(this);
        }
        if (loading != null) {
            loading.cancel();
            loading = null;
        }
    }

    @Override
    public void onDestroy() {
        root.removeView(grid);
        super.onDestroy();
    }

    @Override
    public void onContentDirty() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isResumed) {
                    reload();
                }
            }
        });
    }

    protected void onItemTapped(int position) {
        MediaItem item = position < items.size() ? items.get(position) : null;
        if (item == null) {
            return;
        }
        SelectionManager selection = SelectionManager.getInstance();
        boolean picking = !selection.isSelected(item.getPath());
        int limit = galleryProxy instanceof GalleryActivity ? ((GalleryActivity) galleryProxy).getRequestSelectPhotoCount() : Integer.MAX_VALUE;
        if (picking && selection.getTotalCount() - selection.getSelectedCount() >= limit) {
            return;
        }
        selection.toggle(item.getPath());
        adapter.notifyDataSetChanged();
    }

    private void reload() {
        if (mediaSet == null) {
            return;
        }
        if (loading != null) {
            loading.cancel();
        }
        final MediaSet set = mediaSet;
        loading = galleryProxy.getThreadPool().submit(new ThreadPool.Job<ArrayList<MediaItem>>() {
            @Override
            public ArrayList<MediaItem> run(ThreadPool.JobContext jc) {
                set.getDataVersion();
                return set.getMediaItems(0, set.getItemCount());
            }
        }, new FutureListener<ArrayList<MediaItem>>() {
            @Override
            public void onFutureDone(final Future2<ArrayList<MediaItem>> future) {
                final ArrayList<MediaItem> list = future.isCancelled() ? null : future.get();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != future || list == null) {
                            return;
                        }
                        loading = null;
                        items = list;
                        adapter.notifyDataSetChanged();
                        onItemsLoaded(set, list.size());
                    }
                });
            }
        });
    }

    private void onItemsLoaded(MediaSet set, int count) {
        if (!(galleryProxy instanceof Gallery) || !(set instanceof LocalMediaSet)) {
            return;
        }
        LocalMediaSet localSet = (LocalMediaSet) set;
        Gallery gallery = (Gallery) galleryProxy;
        gallery.updateFolderMediaItemCount(localSet.getMediaTypeFlags(), count);
        if (count == 0 && LocalMediaSet.isLoadFinished(localSet)) {
            gallery.thisAlbumIsEmpty(localSet.getMediaTypeFlags());
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext());
                int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : GalleryUtils.dpToPx(88);
                cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0xFFDDDDDD);
                cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(parent.getContext());
                check.setTextColor(0xFFFFFFFF);
                check.setShadowLayer(2, 0, 0, 0xFF000000);
                check.setPadding(8, 4, 8, 4);
                cell.addView(check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            final ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            final MediaItem item = items.get(position);
            check.setText(SelectionManager.getInstance().isSelected(item.getPath()) ? "✓" : "○");
            image.setTag(item);
            final ImageCacheService cache = galleryProxy.getImageCacheService();
            Bitmap cached = cache.getImageData(item.getPath(), MediaItem.TYPE_MICROTHUMBNAIL);
            image.setImageBitmap(cached);
            if (cached == null) {
                galleryProxy.getThreadPool().submit(item.newThumbnailJob(MediaItem.TYPE_MICROTHUMBNAIL), new FutureListener<Bitmap>() {
                    @Override
                    public void onFutureDone(Future2<Bitmap> future) {
                        final Bitmap bitmap = future.get();
                        if (bitmap == null) {
                            return;
                        }
                        cache.putImageData(item.getPath(), MediaItem.TYPE_MICROTHUMBNAIL, bitmap);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (image.getTag() == item) {
                                    image.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                });
            }
            return cell;
        }
    }
}
