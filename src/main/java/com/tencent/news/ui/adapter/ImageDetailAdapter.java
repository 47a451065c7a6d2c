/*
 * Supplies the pages of an image-gallery ViewPager: instantiateItem inflates a page per
 * ImageDetailItem, wires its TouchImageView to progress views and the optional listeners, then
 * loadBitmapFor picks a display URL (preferring cached local files and GIFs) and
 * updateOriginalImageState restores or starts a download of the full-size image tracked in
 * downloadItems by position. setPrimaryItem makes the selected page the pager's current view,
 * resets the previous one and, when SwitchHolder is enabled, schedules a SlidePlayTask through
 * TimerTaskManager. ProgressImageListener and OriginalImageCallback update the shared
 * OriginImageDownloadItem status and sizes as loads progress and pass events on to a
 * caller-supplied callback. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds pages, which is how a finished download reaches the screen.
 */
package com.tencent.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.gallery.OriginImageDownloadItem;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.ImageLoader.ImageResult;
import com.tencent.news.l3_gallery.GalleryIdRes;
import com.tencent.news.l3_gallery.GalleryLayoutRes;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.ui.imagedetail.ImageDetailItem;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.SwipeIndexItem;
import com.tencent.news.ui.view.TouchImageView;
import com.tencent.news.ui.view.ViewPagerEx2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SwitchHolder;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 图片详情页ViewPager的适配器
 */
public class ImageDetailAdapter extends PagerAdapter
{
    /**
     * Tag passed with each full-size image load started by updateOriginalImageState.
     */
    private static final String TAG_IMG_DETAIL = "tag_img_detail";
    

    public Context context;
    public String groupTag;
    public List<ImageDetailItem> imageItems;
    public ViewPager viewPager;
    public SlidingControl slidingView;
    /**
     * Download state of the full-size image for each page, keyed by adapter position; it outlives
     * the page views, so a page rebuilt after being destroyed picks up where its download stands.
     */
    public Map<Integer, OriginImageDownloadItem> downloadItems = new HashMap<Integer, OriginImageDownloadItem>();
    public PageSelectedListener pageSelectedListener = null;
    public DownloadErrorListener downloadErrorListener = null;
    public DismissListener dismissListener = null;
    public SlidePlayingListener slidePlayingListener = null;
    public SlidePlayModeListener slidePlayModeListener = null;
    public ImageBindListener imageBindListener = null; 
    public ImageLoadCallback downloadCallback = null;
    /**
     * Id returned by TimerTaskManager for the pending slide-play task, kept so setPrimaryItem can
     * cancel it before scheduling the next one.
     */
    public String slidePlayTaskId = null;
    /**
     * Read by SlidePlayTask when it runs; while true, a due slide-play step does nothing.
     */
    public boolean paused = false;

    public ImageDetailAdapter()
    {
    }

    public ImageDetailAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // With no list set, one page is still reported; instantiateItem then finds no item and
        // builds an image page that holds only the placeholder bitmap.
        return imageItems == null ? 1 : imageItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View result = null;
        ImageDetailItem item = null;
        // The bounds check leaves item null for a missing list or an out-of-range position rather
        // than throwing.
        if (null != imageItems && position >= 0 && position < imageItems.size())
        {
            item = imageItems.get(position);
        }
        // An item whose image URL equals this fixed marker string gets the other layout and none
        // of the image wiring below.
        if (null != item && "!@#$%".equals(item.getImageUrl()))
        {
            result = LayoutInflater.from(AppUtil.getGlobalApplication()).inflate(GalleryLayoutRes.gallery_rest_item, null, false);;
        }
        else
        {
            result = LayoutInflater.from(AppUtil.getGlobalApplication()).inflate(GalleryLayoutRes.gallery_image_item, null, false);;
            result.setTag(position);

            ProgressBar progressBar = (ProgressBar) result.findViewById(ResIds.origin_image_progress_bar);
            RelativeLayout loadingViewBar = (RelativeLayout) result.findViewById(ResIds.normal_progress_layout);
            RelativeLayout progressBarLayout = (RelativeLayout) result.findViewById(ResIds.origin_image_progress_layout);
            TextView progressBarText = (TextView) result.findViewById(ResIds.origin_image_progress_text);
            TextView progressBarCancel = (TextView) result.findViewById(ResIds.origin_image_progress_cancel);

            // Inflated pages start with an empty original-image progress bar;
            // updateOriginalImageState below sets real values when a download exists for this
            // position.
            progressBar.setProgress(0);

            TouchImageView imageView = (TouchImageView) result.findViewById(GalleryIdRes.touch_image_view);
            imageView.setSupportGif(true);
            imageView.setNormalProgressBarLayout(loadingViewBar);
            imageView.setProgressBar(progressBar);
            imageView.setProgressBarCancelButton(progressBarCancel);
            imageView.setProgressBarLayout(progressBarLayout);
            imageView.setProgressBarLayoutText(progressBarText);
            imageView.setSlidingView(slidingView);

            // Listeners are attached only if they were set before the page is built; pages already
            // instantiated keep whatever they had.
            if (null != downloadErrorListener)
            {
                imageView.setDownLoadImageErrorListener(downloadErrorListener);
            }
            if (null != dismissListener)
            {
                imageView.setDismissOnLongClickListener(dismissListener);
            }
            if (null != slidePlayingListener)
            {
                imageView.setSlidePlayingListener(slidePlayingListener);
            }
            if (null != slidePlayModeListener)
            {
                imageView.setmSlidePlayModeChangeListener(slidePlayModeListener);
            }
            // The bind callback runs before loadBitmapFor, so it sees the view configured but
            // before the placeholder and source URLs are set.
            if (null != imageBindListener)
            {
                imageBindListener.onItemBound(position, item, imageView);
            }
            loadBitmapFor(position, imageView);
            updateOriginalImageState(position, progressBarLayout, progressBar, progressBarText, progressBarCancel);
        }
        // Index 0 places the new page first among the container's children.
        container.addView(result, 0);
        return result;
    }

    public OriginImageDownloadItem getDownloadItem(Integer position) {
        return downloadItems.get(position);
    }

    public void putDownloadItem(Integer position, OriginImageDownloadItem item) {
        downloadItems.put(position, item);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    /**
     * Replacing the list triggers notifyDataSetChanged, which with getItemPosition returning
     * POSITION_NONE rebuilds all instantiated pages.
     */
    public void setImageItems(List<ImageDetailItem> imageItems)
    {
        this.imageItems = imageItems;
        notifyDataSetChanged();
    }

    public void setGroupTag(String groupTag)
    {
        this.groupTag = groupTag;
    }

    public interface DownloadErrorListener
    {
        void onDownloadError(ImageType type, Object params);
    }

    public void setDownloadErrorListener(DownloadErrorListener downloadErrorListener)
    {
        this.downloadErrorListener = downloadErrorListener;
    }

    public interface DismissListener
    {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    public interface PageSelectedListener
    {
        void onPageSelected(int position, ImageDetailItem imageDetailItem, TouchImageView imageView);
    }

    public interface SlidePlayingListener
    {
        void onSlidePlay(String imgUrl);
    }

    public void setSlidePlayingListener(SlidePlayingListener slidePlayingListener)
    {
        this.slidePlayingListener = slidePlayingListener;
    }

    public interface SlidePlayModeListener
    {
        void onPlayModeChanged();
    }

    public void setSlidePlayModeListener(SlidePlayModeListener slidePlayModeListener)
    {
        this.slidePlayModeListener = slidePlayModeListener;
    }

    public interface ImageBindListener
    {
        void onItemBound(int position, ImageDetailItem imageDetailItem, TouchImageView imageView);
    }

    public void setPageSelectedListener(PageSelectedListener pageSelectedListener)
    {
        this.pageSelectedListener = pageSelectedListener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);

        FrameLayout child = null;
        TouchImageView currentView = null;
        // Only a page whose root is a FrameLayout with a TouchImageView as its first child becomes
        // the current view; other pages leave currentView null, so the page-selected callback
        // below is skipped.
        if (object instanceof FrameLayout)
        {
            child = (FrameLayout) object;
            // The container must be a ViewPagerEx2; its current view is read before being replaced
            // so the previous page can be reset below.
            ViewPagerEx2 pager = (ViewPagerEx2) container;
            SwipeIndexItem oldView = pager.getCurrentView();
            if (child != null)
            {
                if (child.getChildCount() > 0)
                {
                    if (child.getChildAt(0) instanceof TouchImageView)
                    {
                        currentView = (TouchImageView) child.getChildAt(0);
                        pager.setCurrentView(currentView);
                        // With the switch enabled the scale is reset and slide play is scheduled;
                        // otherwise the page just starts its GIF.
                        if (SwitchHolder.isEnabled())
                        {
                            currentView.resetSlideScale();
                            // At most one slide-play task stays pending per adapter: the previous
                            // one is cancelled before a new one is posted.
                            if (null != slidePlayTaskId && !"".equals(slidePlayTaskId))
                            {
                                TimerTaskManager.getInstance().cancel(slidePlayTaskId);
                                slidePlayTaskId = null;
                            }
                            // The task runs after 500 ms and calls slidePlay on this view unless
                            // the adapter is paused or the switch is off by then.
                            slidePlayTaskId = TimerTaskManager.getInstance().postDelayed(new SlidePlayTask(currentView), 500);
                        }
                        else
                        {
                            currentView.onStartGif();
                        }
                    }
                }
            }

            // The page that was current is reset when a different view becomes current, so
            // selecting the same page again leaves it untouched.
            if(null != oldView){
            	if(oldView instanceof TouchImageView && !oldView.equals(currentView)){
                    ((TouchImageView) oldView).reset();
            	}
            }
        }

        // The callback fires only for a position inside the list and when a TouchImageView was
        // found above.
        if (null != pageSelectedListener && null != imageItems && position >= 0 && position < imageItems.size() && null != currentView)
        {
            pageSelectedListener.onPageSelected(position, imageItems.get(position), currentView);
        }
    }

    public void setViewPager(ViewPager viewPager)
    {
        this.viewPager = viewPager;
    }

    public void setSlidingView(SlidingControl slidingView)
    {
        this.slidingView = slidingView;
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// Reporting every page as gone makes ViewPager destroy and re-instantiate pages on each
    	// notifyDataSetChanged, so instantiateItem reruns loadBitmapFor and
    	// updateOriginalImageState for them.
    	return POSITION_NONE;
    }
    
    public void onSlidePlayChanged(boolean isOpen)
    {

    }
    
    /**
     * 按压缩图、普通图、原图的顺序选择要显示的url
     */
    public final String chooseDisplayUrl(String oldImageUrl, String imageUrl, String imageCompressUrl, String imageOrigUrl)
    {
        // The first non-empty URL wins and oldImageUrl is returned only when all three are empty;
        // for compressed "", normal "a.jpg", original "b.jpg" the result is "a.jpg".
        String displayUrl = oldImageUrl;
        if (!TextUtils.isEmpty(imageCompressUrl))
        {
            displayUrl = imageCompressUrl;
        }
        else if (!TextUtils.isEmpty(imageUrl))
        {
            displayUrl = imageUrl;
        }
        else if (!TextUtils.isEmpty(imageOrigUrl))
        {
            displayUrl = imageOrigUrl;
        }
        return displayUrl;
    }

    /**
     * 轮播
     *
     */
    public class SlidePlayTask extends TimerTask
    {
        public TouchImageView v = null;

        public SlidePlayTask(TouchImageView v)
        {
            this.v = v;
        }

        @Override
        public void run()
        {
            // Both checks are made when the task runs, not when it is scheduled, so pausing or
            // disabling the switch afterwards still stops the step.
            if (!paused)
            {
                if (SwitchHolder.isEnabled())
                {
                    v.slidePlay();
                }
            }
        }
    };

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }
    
    /**
     * Holds the path chosen for display and whether it is a GIF; resolveLocalFile may replace both
     * when a matching file is in the image cache.
     */
    public class LocalImageSource {
        public String localPath;
        public String gifUrl;
        public boolean localGif;
        public String originalUrl;

        public LocalImageSource(String localPath, String gifUrl, boolean localGif, String originalUrl) {
            this.localPath = localPath;
            this.gifUrl = gifUrl;
            this.localGif = localGif;
            this.originalUrl = originalUrl;
        }

        public String getLocalPath() {
            return localPath;
        }

        /**
         * The GIF check comes second, so a cached GIF overrides a cached original: with both
         * cached, localPath becomes gifUrl and localGif true; with only the original cached,
         * localPath becomes originalUrl and localGif stays as given; with neither, the constructor
         * values remain.
         */
        public LocalImageSource resolveLocalFile() {
            if (!TextUtils.isEmpty(originalUrl)) {
                File file = new File(ImageCachePaths.getCachedImagePath(originalUrl));
                if (file.exists()) {
                    localPath = originalUrl;
                }
            }

            if ((gifUrl != null && !"".equals(gifUrl))) {
                File localFile = new File(ImageCachePaths.getCachedImagePath(gifUrl));
                if (localFile.exists()) {
                    localPath = gifUrl;
                    localGif = true;
                }
            }
            return this;
        }

        public boolean isGif() {
            return localGif;
        }
    }

    
    /**
     * The placeholder is set first, so the view shows it even when the position is out of range
     * and the method returns early.
     */
    public void loadBitmapFor(final int position, final TouchImageView imageView)
    {
        imageView.setImageBitmap(BackgroundImageUtils.getPlaceholderBitmap());

        if (null == imageItems || position < 0 || position >= imageItems.size())
        {
            return;
        }
        imageView.setTag(position);
        ImageDetailItem imageItem = imageItems.get(position);
        String imageGifUrl = imageItem.getImageGifUrl();
        String imageUrl = imageItem.getImageUrl();
        String imageCompressUrl = imageItem.getImageCompressUrl();
        String imageOrigUrl = imageItem.getImageOrigUrl();

        // Passing null means the display URL is null when the item has no compressed, normal or
        // original URL.
        String displayUrl = chooseDisplayUrl(null, imageUrl, imageCompressUrl, imageOrigUrl);
        if (shouldSkipBind(imageView, displayUrl)) {
            return;
        }

        String localPath = displayUrl;
        boolean localGif = false;
        // Starts from the display URL as a non-GIF, then swaps in the original or GIF URL when its
        // file is in the image cache.
        LocalImageSource localImageSource = new LocalImageSource(localPath, imageGifUrl, localGif, imageOrigUrl).resolveLocalFile();
        localPath = localImageSource.getLocalPath();
        localGif = localImageSource.isGif();
        boolean hasGif;
        // hasGif depends only on the item having a GIF URL, not on whether that GIF is cached.
        hasGif = (imageGifUrl != null && imageGifUrl.length() > 0);
        imageView.setGroupTag(groupTag);

        String localPathToDisplay = localPath;
        // When the chosen path equals the GIF URL but no cached GIF was found, the still-image
        // load gets an empty path, leaving the GIF URL to loadSmallImage, which requests it with
        // the last flag set to true.
        if (!localGif && localPath != null && localPath.equals(imageGifUrl)) {
            localPathToDisplay = "";
        }

        // loadImage runs first, then loadSmallImage; with a cached GIF the first call passes the
        // GIF path with its last flag true and the second does nothing.
        loadImage(imageView, localPathToDisplay, localGif, hasGif);
        loadSmallImage(imageView, imageGifUrl, localGif, hasGif);
    }

    public final boolean shouldSkipBind(TouchImageView imageView, String displayUrl) {
        return false;
    }

    /**
     * The final argument is true only when the item has a GIF and it was found locally; when
     * setImageSrcUrl returns true the placeholder bitmap is set again.
     */
    public final void loadImage(TouchImageView imageView, String localPath, boolean localGif, boolean hasGif) {
        if (imageView.setImageSrcUrl(localPath, ImageType.SMALL_IMAGE, localPath, null, 0, hasGif && localGif)) {
            imageView.setImageBitmap(BackgroundImageUtils.getPlaceholderBitmap());
        }
    }

    /**
     * Runs only when the item has a GIF URL that was not found in the cache.
     */
    public final void loadSmallImage(TouchImageView imageView, String imageGifUrl, boolean localGif, boolean hasGif) {
        if (hasGif && !localGif) {
            imageView.setImageSrcUrl(imageGifUrl, ImageType.SMALL_IMAGE, imageGifUrl, null, 0, true);
        }
    }

    /**
     * Listener for a full-size image download started by updateOriginalImageState: it records
     * progress in the shared download item, drives the page's progress views and forwards each
     * event to the optional callback. The adapter and views are held weakly, so the listener kept
     * in the download item does not prevent their collection; each use checks get() for null.
     */
    public static class ProgressImageListener implements ImageLoadCallback {
        public OriginImageDownloadItem downloadItem;
        public ImageLoadCallback callback;
        public WeakReference<ImageDetailAdapter> adapterRef;
        public WeakReference<ViewGroup> groupRef;
        public WeakReference<ProgressBar> barRef;
        public WeakReference<TextView> textRef;

        public void setDownloadItem(OriginImageDownloadItem downloadItem) {
            this.downloadItem = downloadItem;
        }

        public void setCallback(ImageLoadCallback callback) {
            this.callback = callback;
        }

        public void setAdapter(ImageDetailAdapter adapter) {
            this.adapterRef = new WeakReference<ImageDetailAdapter>(adapter);
        }

        /**
         * Called again when a page is rebuilt during a download, pointing later progress updates
         * at the new page's views.
         */
        public void bindViews(ViewGroup group, ProgressBar bar, TextView text, TextView cancel) {
            this.groupRef = new WeakReference<ViewGroup>(group);
            this.barRef = new WeakReference<ProgressBar>(bar);
            this.textRef = new WeakReference<TextView>(text);
            new WeakReference<TextView>(cancel);
        }

        @Override
        public void onError(ImageResult result) {
            // The failure toast is shown only if the failed load's tag matches the pager's current
            // item, so failures on off-screen pages stay silent.
            if (adapterRef.get() != null && isPositionCurrent(adapterRef.get(), getErrorCode(result))) {
                ToastHelper2.getInstance().showDefault("加载失败");
            }

            if (groupRef.get() != null) {
                groupRef.get().setVisibility(View.GONE);
            }

            // Status 0 is written on failure; updateOriginalImageState takes no action for that
            // value.
            if (null != downloadItem) {
                downloadItem.mOriginalImageStatus = 0;
            }

            if (null != callback) {
                callback.onError(result);
            }
        }

        @Override
        public void onReceiving(ImageResult result, int dataSize, int downloadSize) {
            if (null != downloadItem) {
                downloadItem.mDataSize = dataSize;
                downloadItem.mDownloadSize = downloadSize;
            }

            // Progress views are updated only while all three are still reachable; the bar's
            // maximum is the total size, so 300 of 1200 bytes shows it a quarter filled.
            if (groupRef.get() != null && barRef.get() != null && textRef.get() != null) {
                groupRef.get().setVisibility(View.VISIBLE);
                barRef.get().setMax(dataSize);
                barRef.get().setProgress(downloadSize);
                textRef.get().setText(getLoadingText());
            }

            if (null != callback) {
                callback.onReceiving(result, dataSize, downloadSize);
            }
        }

        @Override
        public void onResponse(ImageResult result) {
            if (groupRef.get() != null) {
                groupRef.get().setVisibility(View.GONE);
            }

            if (null != downloadItem) {
                downloadItem.mOriginalImageStatus = 3;
            }

            if (null != callback) {
                callback.onResponse(result);
            }

            // A finished download on the visible page triggers notifyDataSetChanged, which
            // rebuilds the page so loadBitmapFor can pick up the newly cached original file.
            if (adapterRef.get() != null) {
                adapterRef.get().refreshIfCurrent(getErrorCode(result));
            }
        }

        /**
         * Reads the result's tag as an Integer and returns -1 when no result is given.
         */
        public final int getErrorCode(ImageResult result) {
            return result != null ? (Integer) result.getTag() : -1;
        }
    }

    /**
     * Keeps the download item's status and sizes and forwards events, but stops for good on a
     * result marked with progress 105: onReceiving sets that mark when sizes are out of range and
     * reports one error, and later events for that result are ignored.
     */
    public static class OriginalImageCallback implements ImageLoadCallback {
        public OriginImageDownloadItem downloadItem;
        public ImageLoadCallback callback;

        @Override
        public void onError(ImageResult result) {
            // A result already marked 105 has had its error reported by onReceiving, so this later
            // error is dropped.
            if (result.getProgress() == 105) {
                return;
            }
            if (null != downloadItem) {
                downloadItem.mOriginalImageStatus = 0;
            }
            
            if (null != callback) {
                callback.onError(result);
            }
        }

        @Override
        public void onReceiving(ImageResult result, int dataSize, int downloadSize) {
            if (result.getProgress() == 105) {
                return;
            }
            if (null != downloadItem) {
                // A chunk is rejected when nothing was downloaded or more than the total arrived:
                // with dataSize 1000, downloadSize 0 or 1200 takes the error path while 400 is
                // recorded. The check runs only when a download item is set.
                if (downloadSize <= 0 || downloadSize > dataSize) {
                    result.setProgress(105);
                    if (null != downloadItem) {
                        downloadItem.mOriginalImageStatus = 0;
                    }
                    
                    if (null != callback) {
                        callback.onError(result);
                    }
                    return;
                }

                downloadItem.mDataSize = dataSize;
                downloadItem.mDownloadSize = downloadSize;
            }
            if (null != callback) {
                callback.onReceiving(result, dataSize, downloadSize);
            }
        }

        @Override
        public void onResponse(ImageResult result) {
            if (result.getProgress() == 105) {
                return;
            }
            if (null != downloadItem) {
                downloadItem.mOriginalImageStatus = 3;
            }

            if (null != callback) {
                callback.onResponse(result);
            }
        }

        public void setDownloadItem(OriginImageDownloadItem downloadItem) {
            this.downloadItem = downloadItem;
        }

        public void setCallback(ImageLoadCallback callback) {
            this.callback = callback;
        }
    }

    public static boolean isPositionCurrent(ImageDetailAdapter adapter, int position) {
        return adapter.isCurrentItem(position);
    }

    public static String getLoadingText() {
        return "正在加载";
    }

    /**
     * Returns false until setViewPager has been called, so the toast and refresh tied to the
     * current page do nothing before then.
     */
    public final boolean isCurrentItem(int position) {
        return viewPager != null && viewPager.getCurrentItem() == position;
    }

    /**
     * Applies the stored download state of a position to a freshly built page's progress views;
     * positions with no entry in downloadItems are left as inflated.
     */
    public void updateOriginalImageState(int position, final ViewGroup group, final ProgressBar bar,
            final TextView text, final TextView cancelText) {
        OriginImageDownloadItem item = downloadItems.get(position);
        if (item == null) {
            return;
        }

        switch (item.mOriginalImageStatus) {
            case 1:
                // Status 1 starts the full-size load when the item has an original URL, then marks
                // the item 2 and stores the request and listener on it; with no original URL the
                // status stays 1 and nothing is shown.
                if (null != imageItems && position < imageItems.size()) {
                    ImageDetailItem imageDetailItem = imageItems.get(position);
                    if(null != imageDetailItem){
                    	String url = imageDetailItem.getImageOrigUrl();
                    	if (!TextUtils.isEmpty(url)) {
	                        ProgressImageListener listener = new ProgressImageListener();
	                        listener.setAdapter(this);
	                        listener.setCallback(downloadCallback);
	                        listener.bindViews(group, bar, text, cancelText);
	                        listener.setDownloadItem(item);

	                        ImageResult imgResult = ImageLoader.getInstance().loadImageWithCallback(url, position, TAG_IMG_DETAIL,
	                                ImageType.SMALL_IMAGE, true, true, listener, null, null);

	                        item.mImageContainer = imgResult;
	                        item.mOriginalImageStatus = 2;
	                        item.mOriginalImageListener = listener;
	                        group.setVisibility(View.VISIBLE);
	                        bar.setProgress(0);

	                        bindCancelClick(imgResult, cancelText, group);
	                    }
                    }
                }
                break;
            // Status 2 means a load is under way: the existing listener is re-bound to this page's
            // views and the bar is restored from the last recorded sizes.
            case 2:
                if (item.mOriginalImageListener instanceof ProgressImageListener) {
                    ProgressImageListener listener = item.mOriginalImageListener;
                    listener.bindViews(group, bar, text, cancelText);
                }

                group.setVisibility(View.VISIBLE);
                bar.setMax(item.mDataSize);
                bar.setProgress(item.mDownloadSize);
                text.setText(getLoadingText());

                bindCancelClick(item.mImageContainer, cancelText, group);

                break;
            // Status 3, written by the listeners on success, hides the progress area.
            case 3:
                group.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
    
    /**
     * The click cancels the load and hides the given view; the EventCollector calls bracket that
     * work as before and after notifications for the click.
     */
    public final void bindCancelClick(final ImageResult result, final View button, final View hideView ) {
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (null != result) {
                        result.cancel();
                    }
                    if (null != hideView) {
                        hideView.setVisibility(View.GONE);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public void setDownloadCallback(ImageLoadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Only the current page causes a rebuild, and notifyDataSetChanged with POSITION_NONE then
     * recreates all instantiated pages.
     */
    public void refreshIfCurrent(int position) {
        if (isCurrentItem(position)) {
            notifyDataSetChanged();
        }
    }
}
