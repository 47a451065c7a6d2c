/*
 * Shows a full-screen, swipeable preview of a set of article images passed in the launching
 * Intent, with paging labels or captions, share and save on long press, and an optional download
 * of each image's original. onCreate reads the parallel URL lists, binds views and listeners, then
 * openPreviewState builds imageItems and localImagePaths and registers one preview path per image
 * in the inherited uriSelectionManager before starting PreviewState. Paging calls
 * updateCurrentPosition, which refreshes the labels, the original-image button, its progress and
 * the missing-file placeholder for currentIndex. Original downloads are tracked per index in
 * originalImageStates and move from status 1 to 4 through the button, ImageLoadListener and
 * delayed tasks. On quit, the final index goes back to the caller as a result when it differs from
 * the start index.
 */
package com.tencent.news.ui.imagedetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.commentlist.api.CommentApiDrawableIds;
import com.tencent.news.cache.NewsDetailCache;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.gallery.GalleryUtils;
import com.tencent.news.gallery.OriginImageDownloadItem;
import com.tencent.news.gallery.app.imp.GalleryActivity;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.common.BitmapScaler;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.PreviewUriImage;
import com.tencent.news.gallery.preview.PreviewState;
import com.tencent.news.gallery.util.GalleryDisplayUtils;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.utils.PictureShareHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.adapter.ImageDetailAdapter;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.imagedetail.desc.ImageDescriptionView1;
import com.tencent.news.ui.imagedetail.util.GifDownloader;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.GalleryImageTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.TouchUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Reached through the router path on the annotation. uriSelectionManager, photoIndex,
 * photoPosition and the state manager are inherited from GalleryActivity.
 */
@LandingPage(path = "/newsdetail/image/gallery/preview")
public class GalleryDetailPreViewActivity extends GalleryActivity {
    public static final int DELAY_1000 = 1000;
    /**
     * Container whose alpha is driven by progressListener once PreviewState reports results.
     */
    public ViewGroup overlayLayout;
    public TextView pageIndexText;
    public TextView pageTotalText;
    /**
     * Label inside originalButton; it shows the view-original text with size, a download
     * percentage, or the completed text, depending on the current image's status.
     */
    public TextView progressText;
    public IconFontView downloadIcon;
    /**
     * The view-original control. Its click listener switches between bindOriginalButton (start a
     * download) and bindDownloadRetry (cancel while loading), and is cleared once a download
     * completes.
     */
    public View originalButton;
    public Thread loadThread;
    /**
     * Created on each gif save in saveCurrentImage; onDestroy cancels its pending download.
     */
    public GifDownloader gifLoader;
    public ShareDialog shareDialog;
    /**
     * Read from the Intent with a default of true; controls whether the share button is visible
     * and whether shareCurrentImage does anything.
     */
    public boolean enableDownload;
    /**
     * Bitmap snapshot of the mask clone view, replaced in bindWithMaskView and recycled in
     * onDestroy.
     */
    public Bitmap maskBitmap;
    public RelativeLayout rootLayout;
    public ImageDescriptionView1 descriptionView;
    /**
     * The URL lists from the Intent are parallel lists indexed by image position; any of them may
     * be null or shorter than liveImages, so each lookup checks bounds.
     */
    public List<String> compressImageUrls;
    public List<String> gifImageUrls;
    public List<String> origImageUrls;
    public List<ImgTxtLiveImage> liveImages;
    /**
     * Original file sizes per image, in bytes as given by the caller; a positive value is appended
     * to the view-original label.
     */
    public List<Integer> origImageSizes;
    /**
     * URL actually shown for each image, appended in loadImageItems and replaced in place when a
     * gif turns out to be static or an original finishes loading. Share, save and the placeholder
     * check read it by index.
     */
    public List<String> localImagePaths;
    /**
     * Index of the image on screen. photoIndex keeps the start index so quitActivity can tell
     * whether the user paged.
     */
    public int currentIndex;
    public Item newsItem;
    public View shareButton;
    public String channelId;
    /**
     * One entry per live image, built in loadImageItems; its size is what getImageCount reports.
     */
    public List<ImageDetailItem> imageItems;
    public boolean showDescription = false;
    public boolean hasBottomBar = false;
    /**
     * Crop mode taken from the Intent and forwarded unchanged to PreviewState in the start bundle.
     */
    public int cutType = 0;
    public boolean enableShare = false;
    public Bitmap pendingBitmap = null;
    public Bitmap savedBitmap = null;
    public boolean enableAddShareNum = true;
    /**
     * Hides the original button; posted 1.5 s after a download completes.
     * updateOriginalButtonState removes it first on every visible pass, so a pending hide from one
     * image does not hide the button after the user pages to another.
     */
    public Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisibilityValue(GalleryDetailPreViewActivity.this.originalButton, 8);
        }
    };
    /**
     * Result listener handed to the state manager in openPreviewState. Values under 100 become
     * fully transparent; the rest are divided by 255, e.g. 50 gives alpha 0, 100 gives about 0.39
     * and 255 gives 1.0.
     */
    public Action1<Integer> progressListener = new Action1<Integer>() {
        @Override
        public void call(Integer num) {
            updateProgress(num);
        }

        private void updateProgress(Integer num) {
            if (num.intValue() < 100) {
                num = 0;
            }
            float intValue = num.intValue() / 255.0f;
            ViewUtils.setAlphaValue(GalleryDetailPreViewActivity.this.overlayLayout, intValue);
        }
    };
    /**
     * Follows currentIndex each time zooming starts; -1 until the first zoom.
     */
    public int lastIndex = -1;
    /**
     * Download record per image index. A missing key counts as status 0, and the record also holds
     * the loader container, byte counts and callback for that image.
     */
    public Map<Integer, OriginImageDownloadItem> originalImageStates = new HashMap();
    /**
     * Re-renders the top PreviewState only on the change from no network to network, so images
     * that failed offline can load. It is registered in onCreate and removed in onDestroy.
     */
    public NetStatusListener netStatusListener = new NetStatusListener() {
        @Override
        public void OnNetStatusChanged(NetworkStatus networkStatus, NetworkStatus networkStatus2) {
            if (!networkStatus.hasNetwork() && networkStatus2.hasNetwork()) {
                GalleryDetailPreViewActivity.this.refreshPreview();
            }
        }
    };

    /**
     * Lifts the caption above the bottom bar using a dimension resource. The cast requires
     * descriptionView to sit in a FrameLayout; it runs only when hasBottomBar is set.
     */
    public final void adjustBottomMargin() {
        if (this.descriptionView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) descriptionView.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(CommentApiDrawableIds.commentApiDrawableId);
            descriptionView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A click records status 1 for currentIndex, creating the record if needed, then refreshes the
     * button and calls updateOriginalImageProgress. The record has to be in the map first, because
     * updateOriginalImageProgress hides the icon and returns when no record exists, and it starts
     * the load only on status 1.
     */
    public final void bindOriginalButton() {
        this.originalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                OriginImageDownloadItem originImageDownloadItem = GalleryDetailPreViewActivity.this.originalImageStates.get(Integer.valueOf(GalleryDetailPreViewActivity.this.currentIndex));
                if (originImageDownloadItem == null) {
                    originImageDownloadItem = new OriginImageDownloadItem();
                }
                originImageDownloadItem.mOriginalImageStatus = 1;
                GalleryDetailPreViewActivity.this.originalImageStates.put(Integer.valueOf(GalleryDetailPreViewActivity.this.currentIndex), originImageDownloadItem);
                GalleryDetailPreViewActivity.this.updateOriginalButtonState(false);
                GalleryDetailPreViewActivity galleryDetailPreViewActivity = GalleryDetailPreViewActivity.this;
                galleryDetailPreViewActivity.updateOriginalImageProgress(galleryDetailPreViewActivity.currentIndex);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Placeholder shown over the preview while the current image's file is not on disk; see
     * updateDownloadPlaceholder.
     */
    public final void initRootLayout() {
        this.rootLayout = (RelativeLayout) findViewById(ResIds.placeholderLayout);
    }

    @Override
    public void onStartZoom() {
        super.onStartZoom();
        if (this.currentIndex != this.lastIndex) {
            this.lastIndex = this.currentIndex;
        }
    }

    /**
     * Must run after setContentView and getIntentData, since it reads enableDownload,
     * showDescription and hasBottomBar. Visibility values are View.VISIBLE (0) and View.GONE (8).
     */
    public void initView() {
        shareButton = findViewById(ResIds.shareButton);
        findViewById(ResIds.previewContent).setClickable(false);
        ViewUtils.setVisibleOrGone(shareButton, enableDownload);
        descriptionView = (ImageDescriptionView1) findViewById(GalleryViewIds.viewId71);
        overlayLayout = (ViewGroup) findViewById(GalleryViewIds.viewId46);
        // The overlay starts visible, and progressListener then sets its alpha.
        overlayLayout.setVisibility(0);
        pageIndexText = (TextView) findViewById(GalleryViewIds.viewId18);
        // Page counters start hidden; updateCurrentPosition shows them when there is more than one
        // image and no caption mode.
        pageIndexText.setVisibility(8);
        pageTotalText = (TextView) findViewById(GalleryViewIds.viewId19);
        pageTotalText.setVisibility(8);
        progressText = (TextView) findViewById(GalleryViewIds.viewId37);
        downloadIcon = (IconFontView) findViewById(GalleryViewIds.viewId38);
        originalButton = findViewById(GalleryViewIds.viewId39);
        ThemeSettingsHelper.getInstance();
        initRootLayout();
        View findViewById = findViewById(GalleryViewIds.viewId66);
        // Sets the view's background to its own drawing-cache background color.
        findViewById.setBackgroundColor(findViewById.getDrawingCacheBackgroundColor());
        // In caption mode the caption is expanded and the original button is hidden; otherwise the
        // caption is folded.
        if (this.showDescription) {
            descriptionView.expendLayout();
            originalButton.setVisibility(8);
        } else {
            descriptionView.folderLayout();
        }
        if (hasBottomBar) {
            adjustBottomMargin();
        }
        GalleryImageTitleBar galleryImageTitleBar = (GalleryImageTitleBar) findViewById(GalleryViewIds.viewId22);
    }

    /**
     * Releases the URL lists and bitmaps, cancels a gif save in progress, closes the share dialog
     * and removes the network listener before calling super.onDestroy.
     */
    @Override
    public void onDestroy() {
        List<ImgTxtLiveImage> list = this.liveImages;
        if (list != null) {
            list.clear();
            this.liveImages = null;
        }
        List<String> list2 = this.compressImageUrls;
        if (list2 != null) {
            list2.clear();
            this.compressImageUrls = null;
        }
        List<String> list3 = this.origImageUrls;
        if (list3 != null) {
            list3.clear();
            this.origImageUrls = null;
        }
        List<String> list4 = this.gifImageUrls;
        if (list4 != null) {
            list4.clear();
            this.gifImageUrls = null;
        }
        // Only the reference is dropped; the thread itself is not stopped here.
        if (this.loadThread != null) {
            this.loadThread = null;
        }
        Bitmap bitmap = this.pendingBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.pendingBitmap = null;
        }
        Bitmap bitmap2 = this.savedBitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
            this.savedBitmap = null;
        }
        GifDownloader gifDownloader = this.gifLoader;
        if (gifDownloader != null) {
            gifDownloader.cancelDownload();
        }
        dismissShareDialog();
        recycleBitmap(this.maskBitmap);
        List<String> list5 = this.localImagePaths;
        if (list5 != null) {
            list5.clear();
            this.localImagePaths = null;
        }
        NetStatusListener netStatusListener = this.netStatusListener;
        if (netStatusListener != null) {
            NetStatusManager.getInstance().removeNetStatusListener(this.netStatusListener);
        }
        super.onDestroy();
    }

    /**
     * Skips bitmaps that are null or already recycled, so calling it twice on the same bitmap is
     * harmless.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * The same enter and exit animation pair is used both when opening and when finishing.
     */
    @Override
    public void setFinishPendingTransition() {
        overridePendingTransition(DrawableIds.ICON_03, DrawableIds.ICON_04);
    }

    @Override
    public void setCreatePendingTransition() {
        overridePendingTransition(DrawableIds.ICON_03, DrawableIds.ICON_04);
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    /**
     * Status of the original download for an index, 0 when no record exists.
     */
    public int getOriginalImageDownloadStatus(int i) {
        OriginImageDownloadItem originImageDownloadItem = this.originalImageStates.get(Integer.valueOf(i));
        return originImageDownloadItem != null ? originImageDownloadItem.mOriginalImageStatus : 0;
    }

    /**
     * Button label "查看原图" ("view original image"), followed by a space and the size formatted by
     * StringUtil.formatByteSize when origImageSizes has a positive entry for currentIndex;
     * otherwise the bare label.
     */
    public String getShowOriginalImageStr() {
        StringBuilder sb = new StringBuilder("查看原图");
        List<Integer> list = this.origImageSizes;
        if (list != null && this.currentIndex < list.size()) {
            int intValue = this.origImageSizes.get(this.currentIndex).intValue();
            if (intValue > 0) {
                sb.append(" ");
                sb.append(StringUtil.formatByteSize("" + intValue));
            }
        }
        return sb.toString();
    }

    /**
     * Reads every launch extra. newsItem is taken from the Intent only if it is not already set.
     * The start index (default 0) seeds both photoIndex and currentIndex. Download defaults to on,
     * long-press share options default to off, and adding to the share count defaults to on.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.gifImageUrls = intent.getStringArrayListExtra("com.tencent.news.view_gif_image");
            this.compressImageUrls = intent.getStringArrayListExtra("com.tencent.news.view_compress_image");
            this.liveImages = intent.getParcelableArrayListExtra("com.tencent.news.view_image");
            this.origImageUrls = intent.getStringArrayListExtra("com.tencent.news.view_orig_image");
            this.origImageSizes = intent.getIntegerArrayListExtra("com.tencent.news.view_orig_image_size");
            if (this.newsItem == null) {
                this.newsItem = (Item) intent.getParcelableExtra("com.tencent.news.detail");
            }
            this.channelId = intent.getStringExtra("com.tencent_news_detail_chlid");
            int intExtra = intent.getIntExtra("com.tencent.news.view_image_index", 0);
            this.photoIndex = intExtra;
            this.currentIndex = intExtra;
            this.showDescription = intent.getBooleanExtra("com.tencent.news.view_image_description", false);
            // The fly-in start position is optional; without it openPreviewState puts no position
            // in the bundle.
            if (intent.hasExtra("com.tencent.news.position_image")) {
                this.photoPosition = (GalleryPhotoPositon) intent.getSerializableExtra("com.tencent.news.position_image");
            }
            if (intent.hasExtra("com.tencent.news.start_image_url")) {
                intent.getStringExtra("com.tencent.news.start_image_url");
            }
            this.cutType = intent.getIntExtra("com.tencent.news.view_image_cut_type", 0);
            this.hasBottomBar = intent.getBooleanExtra("com.tencent.news.view_has_bottom", false);
            intent.getBooleanExtra("com.tencent.news.from.plugin", false);
            new NewsDetailCache(this.newsItem);
            this.enableDownload = intent.getBooleanExtra("com.tencent.news.preview_image_enable_download", true);
            this.enableShare = intent.getBooleanExtra("show_share_options_when_long_click_pic", false);
            this.enableAddShareNum = intent.getBooleanExtra("com.tencent.news.preview_image_enable_add_share_num", true);
        }
    }

    /**
     * Hooks the original button to the download flow and the share button to shareCurrentImage.
     */
    public void initListener() {
        bindOriginalButton();
        final View view = this.shareButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    GalleryDetailPreViewActivity.this.onShareClicked(view2);
                }
            });
        }
    }

    private void onShareClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        shareCurrentImage();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Does nothing when download is disabled or before loadImageItems has built localImagePaths.
     * Any open dialog is closed first. The URL may be null when currentIndex is outside
     * localImagePaths. The QR decode hands its result to showShareDialog through a callback.
     */
    public final void shareCurrentImage() {
        if (!this.enableDownload) {
            return;
        }
        List<String> list = this.localImagePaths;
        if (list == null) {
            return;
        }
        dismissShareDialog();
        String imageUrl = CollectionUtils.getOrNull(list, this.currentIndex);
        Item item = PictureShareHelper.ensureItem(this.newsItem, imageUrl);
        QrCodeHelper.decodeImageUrl(imageUrl, qrCodeResult -> showShareDialog(imageUrl, item, qrCodeResult));
    }

    /**
     * Skipped if the activity is finishing by the time the QR result arrives. The extra long-press
     * share options appear only when enableShare is set and the item is a plain item. Option 41 on
     * the dialog saves the current image.
     */
    private void showShareDialog(String str, Item item, String str2) {
        if (!isFinishing()) {
            boolean z = this.enableShare && ItemClassifier.isPlainItem(item);
            ShareDialog createPictureShareWithUrl = PictureShareHelper.createPictureShareWithUrl(this, str, item, str2, z);
            this.shareDialog = createPictureShareWithUrl;
            createPictureShareWithUrl.onOptionClick(() -> GalleryDetailPreViewActivity.this.saveCurrentImage(), 41);
            if (this.shareDialog instanceof ShareDialogController) {
                ((ShareDialogController) this.shareDialog).setCanAddShareCount(this.enableAddShareNum);
            }
            this.shareDialog.setChannelId(this.channelId);
            this.shareDialog.showWithParams(this, 1000, null, null, 1009);
        }
    }

    /**
     * Clears the reference even when the dialog is not showing, so the next share always builds a
     * new dialog.
     */
    public final void dismissShareDialog() {
        ShareDialog shareDialog = this.shareDialog;
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                this.shareDialog.dismiss();
            }
            this.shareDialog = null;
        }
    }

    /**
     * Sliding is forced off in landscape (orientation 2, Configuration.ORIENTATION_LANDSCAPE)
     * whatever the caller asked for.
     */
    @Override
    public void disableSlide(boolean z) {
        Resources resources = getResources();
        if ((resources != null && resources.getConfiguration().orientation == 2) || z) {
            z = true;
        }
        super.disableSlide(z);
    }

    @Override
    public Item getOperationArticle() {
        return this.newsItem;
    }

    @Override
    @NonNull
    public String getNewsChannel() {
        return StringUtil.nullToEmpty(this.channelId);
    }

    @Override
    public void onLongPress() {
        shareCurrentImage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getOperationPageType() {
        return "GalleryPreview";
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    /**
     * The event collector is told before and after dispatch, the second time with the dispatch
     * result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        // Decided once per gesture, on ACTION_DOWN (0). Slide-out stays enabled when
        // TouchUtils.isTouchEvent returns true, or on the first image while canPreviewSlideOut is
        // false; otherwise it is disabled. disableSlide can still force it off in landscape.
        if (motionEvent.getAction() == 0) {
            if (TouchUtils.isTouchEvent(motionEvent) || (this.currentIndex == 0 && !canPreviewSlideOut())) {
                disableSlide(false);
            } else {
                disableSlide(true);
            }
        }
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void disableHorizontalSlide(boolean z) {
        disableSlide(z);
    }

    /**
     * Puts the final index in the "watich_image_index_back" extra with RESULT_OK (-1) only when it
     * differs from the start index. For example, opening at 2 and leaving at 5 returns 5, while
     * leaving at 2 sets no result.
     */
    @Override
    public void quitActivity(boolean z) {
        if (this.photoIndex != this.currentIndex) {
            Intent intent = new Intent();
            intent.putExtra("watich_image_index_back", this.currentIndex);
            setResult(-1, intent);
        }
        super.quitActivity(z);
    }

    /**
     * Same result handling as the overload with a flag, for callers that close without one.
     */
    @Override
    public void quitActivity() {
        if (this.photoIndex != this.currentIndex) {
            Intent intent = new Intent();
            intent.putExtra("watich_image_index_back", this.currentIndex);
            setResult(-1, intent);
        }
        super.quitActivity();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs on every page change. In caption mode the caption is hidden only when there is at most
     * one image and no text; otherwise it shows position, count and text. Without captions, index
     * 2 of 7 shows "3" and " / 7". Then the button, the progress and the placeholder are refreshed
     * for the new index, in that order.
     */
    @Override
    public void updateCurrentPosition(int i) {
        String str;
        this.currentIndex = i;
        if (this.showDescription) {
            // Caption mode assumes liveImages holds an entry at every page index.
            ImgTxtLiveImage imgTxtLiveImage = this.liveImages.get(i);
            if (imgTxtLiveImage != null) {
                str = imgTxtLiveImage.getDesc();
            } else {
                str = "";
            }
            // Full-width characters in the caption are turned into their ASCII forms before
            // display.
            String toDBC = toDBC(str);
            if (getImageCount() <= 1 && TextUtils.isEmpty(toDBC)) {
                this.descriptionView.setVisibility(8);
            } else {
                this.descriptionView.setVisibility(0);
                this.descriptionView.setText(this.currentIndex + 1, getImageCount(), toDBC);
            }
        } else if (getImageCount() > 1) {
            this.pageIndexText.setVisibility(0);
            this.pageIndexText.setText((this.currentIndex + 1) + "");
            ViewUtils.setVisibleOrGone(this.pageTotalText, true);
            this.pageTotalText.setText(" / " + getImageCount());
        } else {
            this.pageIndexText.setVisibility(8);
            ViewUtils.setVisibleOrGone(this.pageTotalText, false);
        }
        updateOriginalButtonState(false);
        updateOriginalImageProgress(this.currentIndex);
        updateDownloadPlaceholder(this.currentIndex);
    }

    /**
     * 0 before loadImageItems has run.
     */
    public final int getImageCount() {
        List<ImageDetailItem> list = this.imageItems;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The order matters. The mini-bar flag is set before super.onCreate; views exist only after
     * setContentView; getIntentData must fill the flags initView reads; and openPreviewState
     * touches the button and placeholder, so it comes after initView. The network listener is
     * added last, once the preview state has started.
     */
    @Override
    public void onCreate(Bundle bundle) {
        setValue(DataKey.NOT_SHOW_AUDIO_MINI_BAR, Boolean.TRUE);
        super.onCreate(bundle);
        GalleryDisplayUtils.initActivity(this);
        setContentView(GalleryLayoutIds.layoutId12);
        getIntentData();
        initView();
        initListener();
        reportOriginalImageExposure();
        openPreviewState();
        NetStatusManager.getInstance().addNetStatusListener(this.netStatusListener);
        onCreateEnd();
    }

    // Converts full-width characters (including the ideographic space) to half-width.
    public static String toDBC(String str) {
        if (str == null || str.equals("")) {
            return "";
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // 12288 is U+3000, the ideographic space.
            if (charArray[i] == 12288) {
                charArray[i] = ' ';
            } else if (charArray[i] > 65280 && charArray[i] < 65375) {
                charArray[i] = (char) (charArray[i] - 65248);
            }
        }
        return new String(charArray);
    }

    /**
     * Callback for original-image loads started in updateOriginalImageProgress; the image index is
     * read back from each result's tag.
     */
    public class ImageLoadListener implements ImageLoadCallback {
        public ImageLoadListener() {
        }

        @Override
        public void onResponse(ImageLoader.ImageResult imageResult) {
            int imageIndex = GalleryDetailPreViewActivity.this.getImageIndex(imageResult);
            if (imageIndex >= 0) {
                String url = imageResult.getUrl();
                int hashCode = url.hashCode();
                // The downloaded URL is registered under its hash path and replaces that index's
                // entry, so the preview, share and save all use the original from now on. The
                // status becomes 3 only after the refresh.
                MediaPath fromPath = MediaPath.fromString("/previewuri/image/" + hashCode);
                GalleryDetailPreViewActivity.this.uriSelectionManager.put(String.valueOf(hashCode), url);
                GalleryDetailPreViewActivity.this.uriSelectionManager.setPath(imageIndex, fromPath);
                // Removing and re-inserting at the same index replaces the entry while keeping
                // localImagePaths aligned with the preview paths.
                GalleryDetailPreViewActivity.this.localImagePaths.remove(imageIndex);
                GalleryDetailPreViewActivity.this.localImagePaths.add(imageIndex, url);
                GalleryDetailPreViewActivity.this.refreshPreview();
                GalleryDetailPreViewActivity.this.originalImageStates.get(Integer.valueOf(imageIndex)).mOriginalImageStatus = 3;
            }
        }

        @Override
        public void onError(ImageLoader.ImageResult imageResult) {
            // The record is not changed here; only the icon is hidden and the button redrawn for
            // currentIndex.
            ViewUtils.setVisibilityValue(GalleryDetailPreViewActivity.this.downloadIcon, 8);
            GalleryDetailPreViewActivity.this.updateOriginalButtonState(false);
        }

        @Override
        public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
            GalleryDetailPreViewActivity galleryDetailPreViewActivity = GalleryDetailPreViewActivity.this;
            // Progress is redrawn for currentIndex, not for the loading image, so a background
            // download shows its percentage only once the user is on that image.
            galleryDetailPreViewActivity.updateOriginalImageProgress(galleryDetailPreViewActivity.currentIndex);
        }
    }

    /**
     * Reports exposure of the original-image label under the element id "em_original_img".
     */
    public final void reportOriginalImageExposure() {
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.progressText, "em_original_img").report();
    }

    /**
     * Below API 29 a storage permission request comes first; when it does not return true, nothing
     * is saved now, and on grant the callback calls this method again. A gif is saved through
     * GifDownloader from its gif URL. Otherwise the cached bitmap for the current localImagePaths
     * entry is written as JPEG at quality 85, named by the MD5 of the URL, scanned into the media
     * store, and a "已保存到手机" ("saved to phone") toast is shown. A failed write shows "下载失败"
     * ("download failed").
     */
    public final void saveCurrentImage() {
        PermissionRequest2.PermissionCallback permissionCallback = new PermissionRequest2.PermissionCallback() {
            @Override
            public void onPermissionGrant(Context context, int i) {
                GalleryDetailPreViewActivity.this.saveCurrentImage();
            }
        };
        // Also requires a non-empty imageItems and currentIndex inside it.
        if ((Build.VERSION.SDK_INT < 29 ? PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.downloadPic, permissionCallback) : true) && this.imageItems != null && !this.imageItems.isEmpty() && this.currentIndex <= this.imageItems.size() - 1) {
            String str;
            boolean z = true;
            if (!StringUtil.isEmpty(this.imageItems.get(this.currentIndex).getImageGifUrl())) {
                str = this.imageItems.get(this.currentIndex).getImageGifUrl();
            } else {
                if (this.currentIndex >= this.localImagePaths.size() || StringUtil.isEmpty(this.localImagePaths.get(this.currentIndex))) {
                    return;
                }
                str = this.localImagePaths.get(this.currentIndex);
                z = false;
            }
            if (z) {
                this.gifLoader = new GifDownloader(this);
                this.gifLoader.saveImage(str);
                return;
            }
            Bitmap loadCachedBitmap = ImageBitmapUtils.loadCachedBitmap(str);
            // A missing bitmap or the shared placeholder bitmap leads to no save and no toast.
            if (loadCachedBitmap != null && !loadCachedBitmap.equals(BackgroundImageUtils.getPlaceholderBitmap())) {
                String saveImageToGallery = ImageUtil.saveBitmap(loadCachedBitmap, Bitmap.CompressFormat.JPEG, 85, StringUtil.md5OfString(str), "");
                if (!StringUtil.isEmpty(saveImageToGallery)) {
                    ImageUtil.scanMediaPath(this, saveImageToGallery);
                    ToastHelper2.getInstance().showLegacy("已保存到手机");
                    return;
                }
                ToastHelper2.getInstance().showTip("下载失败");
            }
        }
    }

    // Original image status: 0 none, 1 requested, 2 downloading, 3 done, 4 finished and hidden.
    public final void updateOriginalButtonState(boolean z) {
        List<ImageDetailItem> list = this.imageItems;
        if (list != null && this.currentIndex < list.size()) {
            int i = this.currentIndex;
            if (i >= 0) {
                ImageDetailItem imageDetailItem = this.imageItems.get(i);
                boolean needsDownload = needsOriginalDownload(imageDetailItem.getImageOrigUrl(), imageDetailItem.getImageCompressUrl());
                List<ImageDetailItem> list2 = this.imageItems;
                boolean isGif = list2 != null && this.currentIndex < list2.size() && !TextUtils.isEmpty(this.imageItems.get(this.currentIndex).getImageGifUrl());
                // The button is handled when the original differs from the shown copy and is not
                // cached (gifs excluded), when a download record exists, or when forced by the
                // retry path. Otherwise it is hidden.
                if ((needsDownload && !isGif) || getOriginalImageDownloadStatus(this.currentIndex) != 0 || z) {
                    // Cancels a pending hide from an earlier completion before this image's state
                    // is drawn.
                    AppUtil.removeFromMainThread(this.hideProgressTask);
                    int originalImageDownloadStatus = getOriginalImageDownloadStatus(this.currentIndex);
                    if (originalImageDownloadStatus != 0) {
                        if (originalImageDownloadStatus != 1 && originalImageDownloadStatus != 2) {
                            if (originalImageDownloadStatus != 3) {
                                if (originalImageDownloadStatus == 4) {
                                    ViewUtils.setVisibilityValue(this.originalButton, 8);
                                    return;
                                }
                                return;
                            }
                            // Status 3: the button is disabled, its listener removed and the text
                            // set to "已完成" ("completed"). A hide is scheduled after 1500 ms, and
                            // markOriginalImageExpired moves the record to 4 after 1000 ms, so a
                            // later visit hides the button at once.
                            ViewUtils.setEnabledState(this.originalButton, false);
                            final int i2 = this.currentIndex;
                            ViewUtils.setVisibilityValue(this.downloadIcon, 8);
                            AppUtil.getMainHandler().postDelayed(this.hideProgressTask, 1500L);
                            ViewUtils.setTextValue(this.progressText, "已完成");
                            this.originalButton.setOnClickListener(null);
                            markOriginalImageExpired(i2);
                            return;
                        }
                        // Statuses 1 and 2 keep the button visible and enabled; the label and the
                        // click handler are left to updateOriginalImageProgress.
                        ViewUtils.setEnabledState(this.originalButton, true);
                        ViewUtils.setVisibilityValue(this.originalButton, 0);
                        return;
                    }
                    // Status 0: shows the label with size, tags the label with the index and
                    // rebinds the download click.
                    ViewUtils.setEnabledState(this.originalButton, true);
                    ViewUtils.setTextValue(this.progressText, getShowOriginalImageStr());
                    ViewUtils.setVisibilityValue(this.originalButton, 0);
                    ViewUtils.setVisibilityValue(this.downloadIcon, 8);
                    ViewUtils.setTagValue(this.progressText, "" + this.currentIndex);
                    bindOriginalButton();
                } else {
                    ViewUtils.setVisibilityValue(this.originalButton, 8);
                }
            }
        }
    }

    /**
     * Runs on TaskBridge's dispatcher after 1000 ms; a record removed in the meantime is skipped.
     */
    public final void markOriginalImageExpired(final int i) {
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                OriginImageDownloadItem originImageDownloadItem = GalleryDetailPreViewActivity.this.originalImageStates.get(Integer.valueOf(i));
                if (originImageDownloadItem != null) {
                    originImageDownloadItem.mOriginalImageStatus = 4;
                }
            }
        }, 1000L);
    }

    /**
     * While loading, the button acts as cancel. It cancels the load and restores the download
     * click, hides the button, drops the record and forces a redraw, so the button comes back at
     * status 0 even if the original no longer counts as needing a download. A null result skips
     * the cancel, and the index -1 then skips the reset.
     */
    public final void bindDownloadRetry(final ImageLoader.ImageResult imageResult, final View view) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    EventCollector.getInstance().onViewClickedBefore(view2);
                    ImageLoader.ImageResult imageResult2 = imageResult;
                    if (imageResult2 != null) {
                        imageResult2.cancel();
                        GalleryDetailPreViewActivity.this.bindOriginalButton();
                    }
                    ViewUtils.setVisibilityValue(view, 8);
                    int imageIndex = GalleryDetailPreViewActivity.this.getImageIndex(imageResult);
                    if (imageIndex >= 0) {
                        GalleryDetailPreViewActivity.this.originalImageStates.remove(Integer.valueOf(imageIndex));
                        GalleryDetailPreViewActivity.this.updateOriginalButtonState(true);
                    }
                    EventCollector.getInstance().onViewClicked(view2);
                }
            });
        }
    }

    /**
     * The tag must be an Integer index; the load in updateOriginalImageProgress passes the image
     * index along with the URL.
     */
    public final int getImageIndex(ImageLoader.ImageResult imageResult) {
        if (imageResult != null) {
            return ((Integer) imageResult.getTag()).intValue();
        }
        return -1;
    }

    /**
     * True only when both URLs are non-empty and differ and the original is not already cached,
     * e.g. the same URL for both returns false.
     */
    public final boolean needsOriginalDownload(String str, String str2) {
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || str2.equals(str) || ImageBitmapUtils.isCachedFileExists(str)) ? false : true;
    }

    /**
     * With no record it only hides the icon. Status 2 redraws the percentage and the cancel
     * binding. Status 1 starts the load. Other statuses change nothing.
     */
    public final void updateOriginalImageProgress(int i) {
        OriginImageDownloadItem originImageDownloadItem = this.originalImageStates.get(Integer.valueOf(i));
        if (originImageDownloadItem == null) {
            ViewUtils.setVisibilityValue(this.downloadIcon, 8);
            return;
        }
        int i2 = originImageDownloadItem.mOriginalImageStatus;
        if (i2 != 1) {
            if (i2 == 2) {
                int i3 = 0;
                int i4 = 100;
                // A zero total or a count above the total is logged and shown as 0% using 0/100,
                // which also avoids dividing by zero. With 300 of 1200 bytes the text is "25%".
                if (originImageDownloadItem.mDataSize == 0 || originImageDownloadItem.mDownloadSize > originImageDownloadItem.mDataSize) {
                    LogFacade.error("GalleryDetailPreViewActivity", "加载原图进度Error 总进度：" + originImageDownloadItem.mDataSize + "加载进度：" + originImageDownloadItem.mDownloadSize);
                } else {
                    i3 = originImageDownloadItem.mDownloadSize;
                    i4 = originImageDownloadItem.mDataSize;
                }
                ViewUtils.setTextValue(this.progressText, ((i3 * 100) / i4) + "%");
                ViewUtils.setVisibilityValue(this.downloadIcon, 0);
                bindDownloadRetry(originImageDownloadItem.mImageContainer, this.originalButton);
                return;
            }
            return;
        }
        List<ImageDetailItem> list = this.imageItems;
        if (list != null && i < list.size()) {
            ImageDetailItem imageDetailItem = this.imageItems.get(i);
            if (imageDetailItem == null) {
                return;
            }
            String imageOrigUrl = imageDetailItem.getImageOrigUrl();
            if (TextUtils.isEmpty(imageOrigUrl)) {
                return;
            }
            ImageDetailAdapter.OriginalImageCallback originalImageCallback = new ImageDetailAdapter.OriginalImageCallback();
            originalImageCallback.setCallback(new ImageLoadListener());
            originalImageCallback.setDownloadItem(originImageDownloadItem);
            // The load is stored with its callback in the record, and the status is set to 2
            // before the cached check below. The synthetic onResponse can therefore raise it to 3
            // without being overwritten.
            originImageDownloadItem.mImageContainer = ImageLoader.getInstance().loadImageWithCallback(imageOrigUrl, i, "tag_img_detail", ImageType.SMALL_IMAGE, true, true, originalImageCallback, null, null);
            originImageDownloadItem.mOriginalImageStatus = 2;
            originImageDownloadItem.mNewsDetailOriginalImageListener = originalImageCallback;
            // When the loader already has a local file, progress and completion are fed in at once
            // instead of waiting for network callbacks.
            if (!StringUtil.isEmpty(originImageDownloadItem.mImageContainer.getLocalPath())) {
                originalImageCallback.onReceiving(originImageDownloadItem.mImageContainer, 1, 1);
                originalImageCallback.onResponse(originImageDownloadItem.mImageContainer);
            }
            bindDownloadRetry(originImageDownloadItem.mImageContainer, this.originalButton);
            ViewUtils.setVisibilityValue(this.downloadIcon, 0);
            // The label is reset to 0% and the cancel binding is attached after the load starts.
            ViewUtils.setTextValue(this.progressText, "0%");
        }
    }

    /**
     * Cache file path for a URL, taken from ImageCachePaths.
     */
    public String getPath(String str) {
        return ImageCachePaths.getCachedImagePath(str);
    }

    public final void updateDownloadPlaceholder(final int i) {
        if (i == this.currentIndex) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (GalleryDetailPreViewActivity.this.localImagePaths != null && GalleryDetailPreViewActivity.this.localImagePaths.size() != 0) {
                        boolean z = true;
                        int i2 = i;
                        if (i2 >= 0 && i2 < GalleryDetailPreViewActivity.this.localImagePaths.size()) {
                            File file;
                            String str = GalleryDetailPreViewActivity.this.localImagePaths.get(i);
                            if (str.startsWith("file:///")) {
                                Uri parse = Uri.parse(str);
                                file = new File(parse.getPath());
                            } else {
                                file = new File(ImageCachePaths.getCachedImagePath(str));
                            }
                            z = !file.exists();
                        }
                        GalleryDetailPreViewActivity.this.rootLayout.setVisibility(z ? 0 : 8);
                        return;
                    }
                    GalleryDetailPreViewActivity.this.rootLayout.setVisibility(8);
                }
            });
        }
    }

    /**
     * Called with a gif URL that turned out not to be animated. It finds that URL's index in
     * gifImageUrls and returns if it is absent. It then swaps in a replacement in the order
     * compress list, live compress URL, live image URL, original, registering the replacement and
     * updating the path, the preview and the button just as a finished original download does.
     */
    @Override
    public void photoIsNotGif(String str) {
        int i;
        String str2;
        if (str == null || this.gifImageUrls == null) {
            return;
        }
        int i2 = 0;
        while (true) {
            if (i2 >= this.gifImageUrls.size()) {
                i = -1;
                break;
            } else if (str.equals(this.gifImageUrls.get(i2))) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        if (-1 == i) {
            return;
        }
        int i3 = 0;
        // The replacement gets an image path key from its own hash, so it does not collide with
        // the gif's path.
        if (hasCompressUrl(i)) {
            str2 = this.compressImageUrls.get(i);
            int hashCode = str2.hashCode();
            str = "/previewuri/image/" + hashCode;
            i3 = hashCode;
        } else if (hasLiveCompressUrl(i)) {
            str2 = this.liveImages.get(i).getCompressUrl();
            int hashCode2 = str2.hashCode();
            str = "/previewuri/image/" + hashCode2;
            i3 = hashCode2;
        } else if (hasLiveImgUrl(i)) {
            str2 = this.liveImages.get(i).getImgurl();
            int hashCode3 = str2.hashCode();
            str = "/previewuri/image/" + hashCode3;
            i3 = hashCode3;
        } else if (hasOrigUrl(i)) {
            str2 = this.origImageUrls.get(i);
            int hashCode4 = str2.hashCode();
            str = "/previewuri/image/" + hashCode4;
            i3 = hashCode4;
        } else {
            str = "";
            str2 = str;
        }
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
            MediaPath fromPath = MediaPath.fromString(str);
            this.uriSelectionManager.put(String.valueOf(i3), str2);
            this.uriSelectionManager.setPath(i, fromPath);
            this.localImagePaths.remove(i);
            this.localImagePaths.add(i, str2);
            refreshPreview();
            updateOriginalButtonState(false);
            updateOriginalImageProgress(this.currentIndex);
        }
    }

    /**
     * Each has* helper is true only when the list exists, the index is below its size and the
     * entry is non-empty.
     */
    public final boolean hasLiveCompressUrl(int i) {
        List<ImgTxtLiveImage> list = this.liveImages;
        return list != null && i < list.size() && !TextUtils.isEmpty(this.liveImages.get(i).getCompressUrl());
    }

    public final boolean hasCompressUrl(int i) {
        List<String> list = this.compressImageUrls;
        return list != null && i < list.size() && !TextUtils.isEmpty(this.compressImageUrls.get(i));
    }

    public final boolean hasLiveImgUrl(int i) {
        List<ImgTxtLiveImage> list = this.liveImages;
        return list != null && i < list.size() && !TextUtils.isEmpty(this.liveImages.get(i).getImgurl());
    }

    public final boolean hasOrigUrl(int i) {
        List<String> list = this.origImageUrls;
        return list != null && i < list.size() && !TextUtils.isEmpty(this.origImageUrls.get(i));
    }

    @Override
    public Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }

    /**
     * Takes a fresh snapshot of the mask clone view each time, recycling the old bitmap first.
     */
    @Override
    public void bindWithMaskView(boolean z) {
        super.bindWithMaskView(z);
        View cloneView = getMaskView().getCloneView();
        recycleBitmap(this.maskBitmap);
        this.maskBitmap = ImageUtil.viewToBitmap(cloneView);
    }

    @Override
    public boolean isCacheObject() {
        return false;
    }

    @Override
    public int getScene() {
        return 1;
    }

    /**
     * The URI string is looked up in localImagePaths; an unknown URI gives -1, which
     * updateDownloadPlaceholder ignores unless it equals currentIndex.
     */
    @Override
    public void downloadComplete(Uri uri) {
        updateDownloadPlaceholder(this.localImagePaths.indexOf(uri.toString()));
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean isNavigationBarDarkMode() {
        return true;
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideCaller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideCaller);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideCaller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideCaller);
    }

    /**
     * Builds the items, then starts PreviewState at photoIndex. It returns without starting the
     * state, and without the placeholder check, when no item or URI is registered at that index.
     */
    public final void openPreviewState() {
        loadImageItems();
        MediaPath pathAt = this.uriSelectionManager.getPathAt(this.photoIndex);
        MediaItem mediaItem = (PreviewUriImage) this.uriSelectionManager.getItem(pathAt);
        if (mediaItem == null || mediaItem.getUri() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index-hint", this.photoIndex);
        bundle.putString("media-set-path", "/previewuriselection");
        boolean z = false;
        if (this.photoIndex >= 0 && this.photoIndex < this.localImagePaths.size()) {
            String localPath = this.localImagePaths.get(this.photoIndex);
            z = ImageBitmapUtils.isCachedFileExists(localPath);
            if (!z && localPath.startsWith("file:///")) {
                Uri parse = Uri.parse(localPath);
                if (parse != null) {
                    z = new File(parse.getPath()).exists();
                }
            }
        }
        if (z && this.photoPosition != null) {
            GalleryPhotoPositon galleryPhotoPositon = new GalleryPhotoPositon();
            // Moves the caller's screen coordinates to the screen center. On a 1080x2340 screen a
            // point at (540, 1170) becomes (0, 0). Without immersive mode half the status bar
            // height is added to y.
            galleryPhotoPositon.posX = this.photoPosition.posX - (GalleryDisplayUtils.getScreenWidth(this) / 2);
            galleryPhotoPositon.posY = this.photoPosition.posY - (GalleryDisplayUtils.getScreenHeight(this) / 2);
            if (!isImmersiveEnabled()) {
                galleryPhotoPositon.posY += ScreenUtils.getStatusBarHeight(this) / 2;
            }
            galleryPhotoPositon.width = this.photoPosition.width;
            galleryPhotoPositon.height = this.photoPosition.height;
            galleryPhotoPositon.marginTop = this.photoPosition.marginTop;
            bundle.putSerializable("com.tencent.news.position_image", galleryPhotoPositon);
        }
        bundle.putString("media-item-path", mediaItem.getUri().toString());
        bundle.putInt("com.tencent.news.view_image_cut_type", this.cutType);
        // The result listener is set before the state starts so its first results reach
        // progressListener.
        if (getStateManager() != null) {
            getStateManager().setResultListener(this.progressListener);
            getStateManager().startState(PreviewState.class, bundle);
        }
        updateDownloadPlaceholder(this.photoIndex);
    }

    /**
     * No-op unless PreviewState is the top state.
     */
    public final void refreshPreview() {
        if (getStateManager() == null || !(getStateManager().getTopState() instanceof PreviewState)) {
            return;
        }
        ((PreviewState) getStateManager().getTopState()).refresh();
    }

    /**
     * The image count comes from liveImages alone. uriSelectionManager and both lists are reset so
     * a repeat call does not duplicate entries. localImagePaths gains an entry only when a URL
     * resolves, so it can end up shorter than imageItems.
     */
    public void loadImageItems() {
        int i;
        List<ImgTxtLiveImage> list = this.liveImages;
        if (list == null) {
            i = 0;
        } else {
            i = list.size();
        }
        this.uriSelectionManager.clear();
        this.imageItems = new ArrayList(i);
        this.localImagePaths = new ArrayList();
        for (int i2 = 0; i2 < i; i2++) {
            addImageItem(i2);
        }
        updateOriginalButtonState(false);
    }

    /**
     * Each image gets an item, and, when PreviewUri resolves a URL and path, a registration of
     * hash to URL, a path, and a localImagePaths entry at the matching position.
     */
    public final void addImageItem(int i) {
        ImageItem imageItem = createImageItem(i);
        this.imageItems.add(imageItem);
        PreviewUri previewUri = new PreviewUri(i).prepare();
        String url = previewUri.getUrl();
        int hash = previewUri.getHash();
        String previewPath = previewUri.getPreviewPath();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(previewPath)) {
            MediaPath fromPath = MediaPath.fromString(previewPath);
            this.uriSelectionManager.put(String.valueOf(hash), url);
            this.uriSelectionManager.addPath(fromPath);
            this.localImagePaths.add(url);
        }
    }

    /**
     * The base URL comes from liveImages, which must hold index i; compress, original and gif URLs
     * are set only when their lists reach that index.
     */
    @NonNull
    public final ImageItem createImageItem(int i) {
        ImageItem imageItem = new ImageItem();
        imageItem.setImageUrl(this.liveImages.get(i).getImgurl());
        List<String> list = this.compressImageUrls;
        if (list != null && i < list.size()) {
            imageItem.setImageCompressUrl(this.compressImageUrls.get(i));
        }
        List<String> list2 = this.origImageUrls;
        if (list2 != null && i < list2.size()) {
            imageItem.setImageOrigUrl(this.origImageUrls.get(i));
        }
        List<String> list3 = this.gifImageUrls;
        if (list3 != null && i < list3.size()) {
            imageItem.setImageGifUrl(this.gifImageUrls.get(i));
        }
        return imageItem;
    }

    /**
     * Works out which URL stands for one image and its preview path key, "/previewuri/gif/<hash>"
     * or "/previewuri/image/<hash>". prepare must be called before the getters.
     */
    public class PreviewUri {
        public String url;
        public int urlHash;
        public String previewPath;
        public int index;

        public PreviewUri(int i) {
            this.index = i;
        }

        public String getUrl() {
            return this.url;
        }

        public int getHash() {
            return this.urlHash;
        }

        public String getPreviewPath() {
            return this.previewPath;
        }

        /**
         * Starts from resolveSource's choice. With no gif and the original already cached, it
         * prefers the original. pickUrl can then replace a gif whose cached file is static.
         */
        public PreviewUri prepare() {
            resolveSource();
            String gifUrl = getGifUrl();
            String compressUrl = getCompressUrl();
            String imgUrl = getImgUrl();
            String origUrl = getOrigUrl();
            if (gifUrl == null && origUrl != null && ImageBitmapUtils.isCachedFileExists(origUrl)) {
                this.url = origUrl;
                int hashCode = origUrl.hashCode();
                this.urlHash = hashCode;
                this.previewPath = "/previewuri/image/" + hashCode;
            }
            pickUrl(gifUrl, compressUrl, imgUrl, origUrl);
            return this;
        }

        /**
         * Priority: gif, compress list, live image URL, live compress URL, original. With none,
         * url and path are empty and the hash is 0, which addImageItem skips.
         */
        public final void resolveSource() {
            if (GalleryDetailPreViewActivity.this.gifImageUrls != null && this.index < GalleryDetailPreViewActivity.this.gifImageUrls.size() && !TextUtils.isEmpty((CharSequence) GalleryDetailPreViewActivity.this.gifImageUrls.get(this.index))) {
                this.url = GalleryDetailPreViewActivity.this.gifImageUrls.get(this.index);
                int hashCode = this.url.hashCode();
                this.urlHash = hashCode;
                this.previewPath = "/previewuri/gif/" + hashCode;
            } else if (GalleryDetailPreViewActivity.this.compressImageUrls != null && this.index < GalleryDetailPreViewActivity.this.compressImageUrls.size() && !TextUtils.isEmpty((CharSequence) GalleryDetailPreViewActivity.this.compressImageUrls.get(this.index))) {
                this.url = GalleryDetailPreViewActivity.this.compressImageUrls.get(this.index);
                int hashCode2 = this.url.hashCode();
                this.urlHash = hashCode2;
                this.previewPath = "/previewuri/image/" + hashCode2;
            } else if (GalleryDetailPreViewActivity.this.liveImages != null && this.index < GalleryDetailPreViewActivity.this.liveImages.size() && !TextUtils.isEmpty(GalleryDetailPreViewActivity.this.liveImages.get(this.index).getImgurl())) {
                this.url = GalleryDetailPreViewActivity.this.liveImages.get(this.index).getImgurl();
                int hashCode3 = this.url.hashCode();
                this.urlHash = hashCode3;
                this.previewPath = "/previewuri/image/" + hashCode3;
            } else if (GalleryDetailPreViewActivity.this.liveImages != null && this.index < GalleryDetailPreViewActivity.this.liveImages.size() && !TextUtils.isEmpty(GalleryDetailPreViewActivity.this.liveImages.get(this.index).getCompressUrl())) {
                this.url = GalleryDetailPreViewActivity.this.liveImages.get(this.index).getCompressUrl();
                int hashCode4 = this.url.hashCode();
                this.urlHash = hashCode4;
                this.previewPath = "/previewuri/image/" + hashCode4;
            } else if (GalleryDetailPreViewActivity.this.origImageUrls != null && this.index < GalleryDetailPreViewActivity.this.origImageUrls.size() && !TextUtils.isEmpty((CharSequence) GalleryDetailPreViewActivity.this.origImageUrls.get(this.index))) {
                this.url = GalleryDetailPreViewActivity.this.origImageUrls.get(this.index);
                int hashCode5 = this.url.hashCode();
                this.urlHash = hashCode5;
                this.previewPath = "/previewuri/image/" + hashCode5;
            } else {
                this.url = "";
                this.urlHash = 0;
                this.previewPath = "";
            }
        }

        /**
         * Each getter returns null rather than an empty string when its source is missing, so
         * prepare can test with == null.
         */
        public final String getGifUrl() {
            if (GalleryDetailPreViewActivity.this.gifImageUrls != null && this.index < GalleryDetailPreViewActivity.this.gifImageUrls.size() && !TextUtils.isEmpty((CharSequence) GalleryDetailPreViewActivity.this.gifImageUrls.get(this.index))) {
                return GalleryDetailPreViewActivity.this.gifImageUrls.get(this.index);
            }
            return null;
        }

        public final String getCompressUrl() {
            if (GalleryDetailPreViewActivity.this.compressImageUrls != null && this.index < GalleryDetailPreViewActivity.this.compressImageUrls.size() && !TextUtils.isEmpty((CharSequence) GalleryDetailPreViewActivity.this.compressImageUrls.get(this.index))) {
                return GalleryDetailPreViewActivity.this.compressImageUrls.get(this.index);
            }
            if (GalleryDetailPreViewActivity.this.liveImages != null && this.index < GalleryDetailPreViewActivity.this.liveImages.size() && !TextUtils.isEmpty(GalleryDetailPreViewActivity.this.liveImages.get(this.index).getCompressUrl())) {
                return GalleryDetailPreViewActivity.this.liveImages.get(this.index).getCompressUrl();
            }
            return null;
        }

        public final String getImgUrl() {
            if (GalleryDetailPreViewActivity.this.liveImages != null && this.index < GalleryDetailPreViewActivity.this.liveImages.size() && !TextUtils.isEmpty(GalleryDetailPreViewActivity.this.liveImages.get(this.index).getImgurl())) {
                return GalleryDetailPreViewActivity.this.liveImages.get(this.index).getImgurl();
            }
            return null;
        }

        public final String getOrigUrl() {
            if (GalleryDetailPreViewActivity.this.origImageUrls != null && this.index < GalleryDetailPreViewActivity.this.origImageUrls.size() && !TextUtils.isEmpty((CharSequence) GalleryDetailPreViewActivity.this.origImageUrls.get(this.index))) {
                return GalleryDetailPreViewActivity.this.origImageUrls.get(this.index);
            }
            return null;
        }

        // When the gif file is already cached and is actually a static image, use a non-gif source instead.
        public final void pickUrl(String str, String str2, String str3, String str4) {
            if (!TextUtils.isEmpty(str)) {
                // this.url is the gif URL here, since resolveSource always picks a non-empty gif
                // first. A gif not yet cached, or still animated, keeps its gif path.
                File file = new File(ImageCachePaths.getCachedImagePath(this.url));
                if (!file.exists() || !GalleryUtils.isStaticImage(file.getAbsolutePath())) {
                    return;
                }
                // The fallback order is original, live image URL, then compress.
                if (!TextUtils.isEmpty(str4)) {
                    this.url = str4;
                } else if (!TextUtils.isEmpty(str3)) {
                    this.url = str3;
                } else if (!TextUtils.isEmpty(str2)) {
                    this.url = str2;
                }
                if (!TextUtils.isEmpty(this.url)) {
                    int hashCode = this.url.hashCode();
                    this.urlHash = hashCode;
                    this.previewPath = "/previewuri/image/" + hashCode;
                }
            }
        }
    }
}
