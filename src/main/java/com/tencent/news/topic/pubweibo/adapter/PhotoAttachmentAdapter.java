/*
 * Drives a grid of photos attached to a post, with a trailing add cell while more photos fit. The
 * keys of photoMap, in insertion order, are the paths shown. getCount and getItemViewType decide
 * where the add cell sits, and getView binds either a photo cell or the add cell. Clicks are
 * routed to the fragment to delete, to itemClickAction for a photo, or to the add flow, which
 * opens PreAddResDialogFragment. previewPhoto picks a viewer by where the clicked image lives, and
 * most methods need fragment to be non-null.
 */
package com.tencent.news.topic.pubweibo.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchyBuilder;
import com.tencent.fresco.drawee.view.SimpleDraweeView;
import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.news.album.api.AlbumApi;
import com.tencent.news.frescohook.FrescoControllerHook;
import com.tencent.news.gallery.api.GalleryNavigationApi;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.publish.R;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.pubweibo.presenter.WeiboImageCache;
import com.tencent.news.topic.pubweibo.view.PhotoAttachmentFragment;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action0;
import rx.functions.Action2;

@SuppressWarnings({"NullAway"})
public class PhotoAttachmentAdapter extends BaseAdapter {
    // Only the keys are displayed; values matter only to isPhotoMapChanged. The map is held by
    // reference, so outside edits show on the next refresh.
    public LinkedHashMap<String, String> photoMap; // 有序的图片地址
    public PhotoAttachmentFragment fragment;
    // Fixed size of every cell, also passed as the target size when local images are loaded.
    public int imageWidth, imageHeight;
    // When true, getEffectiveMaxCount returns 1 whatever maxCount is.
    public boolean limitReached;
    public String title = "发图更易上榜";
    // On an add click the dialog is shown first, then afterShowAction runs, then addClickAction.
    public Action0 addClickAction, afterShowAction;
    public Action2<View, Integer> itemClickAction;
    public int maxCount = 9;
    // Position whose mask is shown; -1 matches no position, so no mask appears.
    public int selectedIndex = -1; // 默认为-1，不添加mask
    public boolean singleSelectMode = false;
    public boolean preAddEnabled = false;
    public String addIconUrl = "";

    // Forces each cell to imageWidth by imageHeight. A view inflated with a null parent has no
    // layout params, so AbsListView params are created for it.
    public class BaseHolder {
        public View itemView;

        public BaseHolder(View itemView) {
            this.itemView = itemView;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params == null) {
                params = new AbsListView.LayoutParams(imageWidth, imageHeight);
            }
            params.width = imageWidth;
            params.height = imageHeight;
            itemView.setLayoutParams(params);
        }
    }

    // Binds one photo cell; the mask is made non-clickable so taps fall through to the item view.
    public class PhotoHolder extends BaseHolder {

        public SimpleDraweeView photoView;
        public ImageView deleteView;
        public TextView badgeText;
        public View maskView;
        public TextView tipText;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(ResIds.photoImage);
            Drawable placeholder = SkinHelper.getDrawableRes(R.drawable.pic_default_bg);
            photoView.setHierarchy(new GenericDraweeHierarchyBuilder(getActivity().getResources())
                    .setPlaceholderImage(placeholder)
                    .setActualImageScaleType(ScalingUtils.ScaleType.GOLODEN_SELETION)
                    .build());
            deleteView = itemView.findViewById(R.id.photo_delete_view);
            badgeText = itemView.findViewById(ResIds.badgeLabel);
            maskView = itemView.findViewById(R.id.photo_mask_view);
            tipText = itemView.findViewById(R.id.photo_item_tip);
            maskView.setClickable(false);
        }

    }

    // The label is set only here from title, so setTitle must run before the first add cell is
    // built; recycled cells keep their old text.
    public class AddPhotoHolder extends BaseHolder {

        public IconFontView iconView;
        public TextView textView;
        public SimpleDraweeView imageView;

        public AddPhotoHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.add_photo_icon);
            iconView.setClickable(false);
            textView = itemView.findViewById(R.id.add_photo_text);
            textView.setText(title);
            imageView = itemView.findViewById(ResIds.photoImage);
        }

    }

    public PhotoAttachmentAdapter(LinkedHashMap<String, String> photoMap, PhotoAttachmentFragment fragment, int imageWidth, int imageHeight) {
        this.photoMap = photoMap;
        this.fragment = fragment;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    // Appends the add cell only while below the effective max. Example: maxCount 9, no GIF item, 3
    // photos gives 4 cells; with a GIF item the max is 8, so 8 photos give 8 cells and no add
    // cell. A null map shows only the add cell.
    @Override
    public int getCount() {
        if (photoMap == null) {
            return 1;
        }
        if (getPhotoCount() < getEffectiveMaxCount()) {
            List<String> imagePaths = fragment.getThumbPaths();
            // In single-select mode, with the first cell selected and exactly one thumb, the add
            // cell is dropped.
            if (singleSelectMode && selectedIndex == 0 && CollectionUtils.sizeOrZero(imagePaths) == 1) {
                return getPhotoCount();
            } else {
                return getPhotoCount() + 1;
            }
        } else {
            return getPhotoCount();
        }
    }

    @Override
    public Object getItem(int position) {
        // Any position outside the map, including the add cell slot, yields null. The key set is
        // copied into a list on every call.
        if (photoMap == null || position < 0 || position > photoMap.size() - 1) { // 添加按钮
            return null;
        }
        return new ArrayList<>(photoMap.keySet()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Photos fill positions 0 to size-1, and any later position is the add cell.
        return (photoMap == null || position < 0 || position >= photoMap.size()) ? 1 : 0; // 0是照片，1是添加按钮
    }

    @Override
    public int getViewTypeCount() {
        // Both view types are always reported, since the list reads this count only once and the
        // add button cell may appear later when a photo is removed.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;
        if (getItemViewType(position) == 1) { // 添加按钮
            if (convertView == null) {
                item = View.inflate(getActivity(), getItemLayoutId(), null);
                item.setTag(new AddPhotoHolder(item));
            } else {
                item = convertView;
            }
            AddPhotoHolder holder = (AddPhotoHolder) item.getTag();
            loadImage(addIconUrl, holder.imageView);
            // The listener is set again on every bind, so recycled add cells always route to
            // onAddClicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vv) {
                    onAddClicked(vv);
                }
            });
        } else { // 看看是否是有效图片
            Object itemObj = getItem(position);
            String imgPath = itemObj == null ? null : itemObj.toString();
            // An empty path binds nothing and hands back the passed view unchanged.
            if (StringUtil.isEmpty(imgPath)) { // 空图跳过
                item = convertView;
            } else {
                if (convertView == null) {
                    item = View.inflate(getActivity(), R.layout.weibo_photo_item, null);
                    item.setTag(new PhotoHolder(item));
                } else {
                    item = convertView;
                }
                PhotoHolder holder = (PhotoHolder) item.getTag();
                // The path to remove is read from the delete view's tag at click time, so the tag
                // set further down must stay in sync with this cell.
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        EventCollector.getInstance().onViewClickedBefore(vv);
                        fragment.removeImagePath(vv.getTag().toString());
                        EventCollector.getInstance().onViewClicked(vv);
                    }
                });
                initPhotoHolder(holder);
                if (null != holder.photoView.getHierarchy()) {
                    holder.photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.GOLODEN_SELETION);
                }
                loadImage(imgPath, holder.photoView);
                ViewUtils.setVisibleOrGone(holder.deleteView, true);
                holder.photoView.setTag(imgPath);
                // The badge shows for an original-image URL or a GIF file.
                holder.badgeText.setVisibility(isOriginalImage(imgPath) || ImageBitmapUtils.isImageFormat(imgPath,
                        ImageFormat.GIF) ? View.VISIBLE : View.GONE);
                // The position is captured at bind time; binding a recycled view replaces the
                // listener with the new position.
                ViewUtils.setClickListenerSafe(holder.itemView, view -> onItemClicked(position, view));
                holder.deleteView.setTag(imgPath);
                // Only the cell equal to selectedIndex shows its mask, so each rebind clears masks
                // left on recycled views.
                ViewUtils.setVisibleOrGone(holder.maskView, selectedIndex == position);
            }
        }
        // Every bind is reported to the event collector, including the empty-path case.
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return item;
    }

    // The tip text is hidden, but if shown it would start the same add flow as the add cell.
    public final void initPhotoHolder(@NonNull PhotoHolder holder) {
        holder.tipText.setOnClickListener(view -> onAddClicked(view));
        ViewUtils.setVisibleOrGone(holder.tipText, false);
    }

    // The dialog opens first, then addClickAction runs, with click reporting wrapped around both.
    private void onAddClicked(View iconView) {
        EventCollector.getInstance().onViewClickedBefore(iconView);
        showPreAddDialog();
        if (addClickAction != null) {
            addClickAction.call();
        }
        EventCollector.getInstance().onViewClicked(iconView);
    }

    private void onItemClicked(int position, View iconView) {
        EventCollector.getInstance().onViewClickedBefore(iconView);
        if (itemClickAction != null) {
            itemClickAction.call(iconView, position);
        }
        EventCollector.getInstance().onViewClicked(iconView);
    }

    public final int getItemLayoutId() {
        return R.layout.weibo_add_photo_item;
    }

    public void setPhotoMap(LinkedHashMap<String, String> photoMap) {
        this.photoMap = photoMap;
    }

    @Nullable
    public final GalleryNavigationApi getGalleryService() {
        Services.instance();
        return  Services.get(GalleryNavigationApi.class);
    }

    // http URLs go through a Fresco controller that reuses the view's old controller. Any other
    // path is handed to the gallery service at the cell size, and nothing loads if that service is
    // absent.
    public void loadImage(String url, SimpleDraweeView imageView) {
        if (imageView == null) {
            return;
        }
        if (null != imageView.getHierarchy()) {
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.GOLODEN_SELETION);
        }
        if (StringUtil.isHttpUrl(url)) {
            FrescoControllerHook.setViewController(imageView, Fresco.newDraweeControllerBuilder()
                    .setCallerContext(null)
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build())
                    .setOldController(imageView.getController())
                    .build());
        } else {
            GalleryNavigationApi galleryService = getGalleryService();
            if (galleryService != null) {
                galleryService.showImageInView(imageView, url, imageWidth, imageHeight, false);
            }
        }
    }

    // Matches any non-empty string starting with http, https included.
    public final boolean isHttpUrl(String url) {
        return !StringUtil.isEmpty(url) && url.startsWith("http");
    }

    // True for any http path while the fragment's GIF item has a non-empty original URL. The path
    // itself is not compared with that URL.
    public final boolean isOriginalImage(String url) {
        if (isHttpUrl(url)) {
            String urlStr = "";
            if (fragment.getGifItem() != null && fragment.getGifItem().imgOrig != null) {
                urlStr = fragment.getGifItem().imgOrig.url;
            }
            return !StringUtil.isEmpty(urlStr);
        } else {
            return false;
        }
    }

    public void setAddClickAction(@NotNull Action0 addClickAction) {
        this.addClickAction = addClickAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setAfterShowAction(@NotNull Action0 afterShowAction) {
        this.afterShowAction = afterShowAction;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        this.singleSelectMode = singleSelectMode;
    }

    public void setPreAddEnabled(boolean preAddEnabled) {
        this.preAddEnabled = preAddEnabled;
    }

    private List<String> getFragmentPhotos() {
        return fragment.getThumbPaths();
    }

    public void showPreAddDialog() {
        if (fragment == null) {
            return;
        }
        // Thumb paths and the activity are passed as method references, so the dialog reads them
        // when it needs them. The max is computed once, at the moment the dialog opens.
        PreAddResDialogFragment preAddResDialogFragment = new PreAddResDialogFragment(this::getFragmentPhotos, getEffectiveMaxCount(), selectedResids -> isSingleNewPhoto(selectedResids), preAddEnabled, this::requireActivity, false, null, null);
        preAddResDialogFragment.show(fragment.getParentFragmentManager(), "PreAddResDialogFragment");
        // Skipped when fragment is null, because the method returns early; addClickAction in
        // onAddClicked still runs.
        if (afterShowAction != null) {
            afterShowAction.call();
        }
    }

    // True when the first cell is selected and exactly one resource is chosen; a null list counts
    // as size 0.
    public final boolean isSingleNewPhoto(ArrayList<String> selectedResids) {
        return (selectedIndex == 0 && CollectionUtils.sizeOrZero(selectedResids) == 1);
    }

    // A GIF attachment takes one slot: maxCount 9 with a GIF item gives 8. limitReached overrides
    // both cases and gives 1.
    public final int getEffectiveMaxCount() {
        int gifReduction = fragment.getGifItem() == null ? 0 : 1;
        return !limitReached ? (gifReduction == 0 ? maxCount : maxCount - 1) : 1;
    }

    public final int getPhotoCount() {
        return photoMap == null ? 0 : photoMap.size();
    }

    @Nullable
    public final AlbumApi getAlbumService() {
        return Services.get(AlbumApi.class);
    }

    // Chooses a viewer in this order: the GIF original URL when the item counts as original, then
    // a single cached http origin, otherwise the local photos only.
    public void previewPhoto(int index) {
        String filePath = (String) getItem(index);
        String originPath;
        // Looks up the cached path for the clicked item; the next branch uses it when it is an
        // http URL.
        originPath = WeiboImageCache.INSTANCE.getCachedPath(filePath);
        if (isOriginalImage(filePath)) { // 点击原图预览时，只显示原图url
            String urlStr = "";
            if (fragment.getGifItem() != null && fragment.getGifItem().imgOrig != null) {
                urlStr = fragment.getGifItem().imgOrig.url;
            }
            ArrayList<String> urlsList = new ArrayList<>();
            urlsList.add(urlStr);
            final GalleryNavigationApi galleryService = getGalleryService();
            if (galleryService != null) {
                galleryService.previewImageList(fragment.getContext(), urlsList);
            }
        } else if (isHttpUrl(originPath)) { // 只有一个origin地址，按照地址预览
            ArrayList<String> urlsList = new ArrayList<>();
            urlsList.add(originPath);
            final GalleryNavigationApi galleryService = getGalleryService();
            if (galleryService != null) {
                galleryService.previewImages(fragment.getContext(), urlsList);
            }
        } else {
            List<String> originPaths = new ArrayList<>();
            List<String> thumbPaths = fragment.getThumbPaths();
            ArrayList<String> filePaths = new ArrayList<>();
            // Keeps only thumbs whose path and cached path are both local, and moves index back
            // for each dropped one at or before it. Example: thumbs [local a, http b, local c]
            // with index 2; b is dropped at i=1, so index becomes 1 and files are [a, c], still
            // pointing at c.
            for (int i = 0; i < thumbPaths.size(); i++) { // 只保留本地图片
                String thumb = thumbPaths.get(i);
                String origin = WeiboImageCache.INSTANCE.getCachedPath(thumb);
                if (!isHttpUrl(thumb) && !isHttpUrl(origin)) { // 非网络图片，阅读本地图片
                    filePaths.add(thumbPaths.get(i));
                } else if (i <= index) {
                    index--; // 跳过的网络图片在当前位置之前，下标前移
                }
            }
            // A remote config flag picks the album picker instead of the gallery viewer for local
            // previews.
            if (RemoteConfigValues.isWeiboPreviewUseNewGallery()) {
                AlbumApi albumService = getAlbumService();
                if (albumService != null) {
                    albumService.pickImages(getActivity(), filePaths, index);
                }
            } else {
                final GalleryNavigationApi galleryService = getGalleryService();
                if (galleryService != null) {
                    galleryService.openPhotoGallery(getActivity(), maxCount, filePaths, index);
                }
            }
        }
    }

    // Fragment.getActivity returns null when the fragment is not attached, and cells inflated
    // through it then fail.
    public final Activity getActivity() {
        return fragment.getActivity();
    }

    // Unlike getActivity, this throws if the fragment is not attached.
    private Activity requireActivity() {
        return fragment.requireActivity();
    }

    // The change does not refresh the grid; masks update only after the caller calls
    // notifyDataSetChanged.
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Back to no selected cell (-1, no mask), and the grid redraws.
     */
    public void resetSelection() {
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    // Comparison depends on order: the same entries in a different order count as changed, and a
    // null current map always counts as changed.
    public boolean isPhotoMapChanged(@NonNull LinkedHashMap<String, String> newMap) {
        if (photoMap == null || photoMap.keySet().size() != newMap.keySet().size()) {
            return true;
        }

        //按顺序逐项比较两个Map
        Iterator iter1 = newMap.entrySet().iterator();
        Iterator iter0 = photoMap.entrySet().iterator();
        while (iter1.hasNext()) {
            Map.Entry entry1 = (Map.Entry) iter1.next();
            Map.Entry entry0 = (Map.Entry) iter0.next();
            if (!entry1.getKey().equals(entry0.getKey()) ||
                    !entry1.getValue().equals(entry0.getValue())) {
                return true;
            }
        }
        return false;
    }

    // The icon is loaded on the next bind of the add cell, not right away.
    public void setAddIconUrl(String addIconUrl) {
        this.addIconUrl = addIconUrl;
    }
}
