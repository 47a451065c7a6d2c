/*
 * Adds end-of-video content to a floating video in the news detail page, on top of the slide-up
 * floating container. Playback progress past 70% starts a one-time recommendation load. Completion
 * then shows either a recommendation panel or a single thumbnail card, depending on the showing
 * mode's layout type, or a share bar with replay when recommendations are off or empty. Shared
 * flags record what is on screen so isKeepShowingAfterComplete can hold the container open.
 * setAbsContentManager must run before the recommendation panel can exist, and setData and
 * whenVideoStart clear the recommendation state for the next video.
 */
package com.tencent.news.ui.videopage.newsdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.video.MobVideoNews;
import com.tencent.news.module.webdetails.detailcontent.DetailContentView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemConstants;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoConfig;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoEndRecommendView;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoEndCover;
import com.tencent.news.video.api.VideoFullScreenFactory;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;
import com.tencent.news.event.BooleanEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class DetailPageFloatVideoContainer extends SlideUpFloatVideoContainer {
    private static final String TAG = "DetailPageFloatVideoContainer";
    /**
     * Read once from the application resources when the class loads, and shared by every rounded
     * wrapper built below.
     */
    private static final int S_CORNER_RADIUS = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.floatVideoCornerRadius);
    /**
     * Stays null until onProgress first crosses the 70% mark, and a new loader replaces it for
     * each later load.
     */
    public EndRecommendDataLoader mRecommendLoader;
    public FloatVideoEndRecommendView mRecommendView;
    private RoundedRelativeLayout mRecommendViewParent;
    private VideoEndCover mShareView;
    private RoundedRelativeLayout mShareViewParent;
    private FrameLayout mThumbnailEndRecommendCover;
    private AsyncImageView mThumbnailEndRecommendCoverImage;
    /**
     * Set when the share bar is requested while the layout type is neither 0 nor 2;
     * onVideoViewVisible consumes it and posts the request again.
     */
    private boolean isWaitToShowEndShareView;
    /**
     * isEndRecommendShowing and isEndShareShowing feed isKeepShowingAfterComplete;
     * isLoadEndRecommend limits loading to one per video; isVideoCompleted lets onVideoViewVisible
     * show a panel that completion could not.
     */
    public boolean isEndRecommendShowing = false;
    public boolean isEndShareShowing = false;
    public boolean isLoadEndRecommend = false;
    public boolean isVideoCompleted = false;

    /**
     * Posted through the TaskBridge dispatcher from onVideoViewVisible, so the panel is shown
     * after the current visibility callback returns.
     */
    class ShowNormalEndRecommendRunnable implements Runnable {
        ShowNormalEndRecommendRunnable() {
        }

        @Override
        public void run() {
            DetailPageFloatVideoContainer.this.showNormalEndRecommend();
        }
    }

    class ShowEndShareRunnable implements Runnable {
        ShowEndShareRunnable() {
        }

        @Override
        public void run() {
            DetailPageFloatVideoContainer.this.showEndShareView();
        }
    }

    class EndRecommendItemClickListener implements FloatVideoEndRecommendView.ItemClickListener {
        EndRecommendItemClickListener() {
        }

        @Override
        public void onItemClick(Item item) {
            DetailPageFloatVideoContainer.this.onClickEndRecommendItem(item);
        }
    }

    class ReplayClickListener implements View.OnClickListener {
        ReplayClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The EventCollector calls bracket the handler so the click is reported around the
            // replay action.
            EventCollector.getInstance().onViewClickedBefore(view);
            DetailPageFloatVideoContainer.this.onClickReplayBtn();
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    class ShareReplayClickListener implements View.OnClickListener {
        ShareReplayClickListener() {
        }

        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            // Replay runs only when a content manager with data exists; otherwise the share bar
            // stays as it is.
            if (DetailPageFloatVideoContainer.this.mAbsContentManager != null && DetailPageFloatVideoContainer.this.mAbsContentManager.getContentData() != null) {
                DetailPageFloatVideoContainer.this.mAbsContentManager.refreshContent();
                // Publishes a BooleanEvent(true) on the default RxBus before replaying; the panel
                // replay path publishes none.
                RxBus.getDefault().publish(new BooleanEvent(true));
                DetailPageFloatVideoContainer.this.mAbsContentManager.replay();
                DetailPageFloatVideoContainer.this.isVideoCompleted = false;
                DetailPageFloatVideoContainer.this.isEndShareShowing = false;
                // Both the share view and its rounded wrapper are set to GONE (8), and with
                // isEndShareShowing cleared the container no longer asks to stay visible after
                // completion.
                DetailPageFloatVideoContainer.this.mShareView.getView().setVisibility(8);
                ViewUtils.setVisibilityValue(DetailPageFloatVideoContainer.this.mShareViewParent, 8);
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    public DetailPageFloatVideoContainer(Context context, int model) {
        super(context, model);
    }

    public DetailPageFloatVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPageFloatVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the thumbnail-mode cover once and reuses it: a rounded full-size image, a 32dp bottom
     * shadow and the item's duration text, all stacked in one FrameLayout. The duration comes from
     * the item passed on the first call only.
     */
    private void createThumbnailEndRecommendCoverImage(final Item item) {
        this.mThumbnailEndRecommendCover = new FrameLayout(getContext());
        this.mThumbnailEndRecommendCoverImage = new AsyncImageView(this.mContext);
        this.mThumbnailEndRecommendCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RoundedRelativeLayout roundedRelativeLayout = new RoundedRelativeLayout(getContext());
        roundedRelativeLayout.setCornerRadius(S_CORNER_RADIUS);
        // -1 is MATCH_PARENT, so the image fills the rounded wrapper and the wrapper fills the
        // cover.
        roundedRelativeLayout.addView(this.mThumbnailEndRecommendCoverImage, new ViewGroup.LayoutParams(-1, -1));
        this.mThumbnailEndRecommendCover.addView(roundedRelativeLayout, new FrameLayout.LayoutParams(-1, -1));
        int iDpToPx = DimenUtils.dpToPx(32);
        ImageView imageView = new ImageView(this.mContext);
        SkinHelper.setImageViewRes(imageView, ResIdsPrimary.floatVideoBottomShadow);
        RoundedRelativeLayout roundedRelativeLayout2 = new RoundedRelativeLayout(getContext());
        // Only the last two corner arguments get the radius, so the shadow strip follows the
        // cover's rounded edge without rounding its other side.
        roundedRelativeLayout2.setCornerRadius(0.0f, 0.0f, S_CORNER_RADIUS, S_CORNER_RADIUS);
        roundedRelativeLayout2.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
        // Gravity 80 is Gravity.BOTTOM, so the 32dp shadow sits along the bottom edge under the
        // text.
        this.mThumbnailEndRecommendCover.addView(roundedRelativeLayout2, new FrameLayout.LayoutParams(-1, iDpToPx, 80));
        TextView textView = new TextView(getContext());
        // -1 is the ARGB value for opaque white, at 11sp.
        textView.setTextColor(-1);
        textView.setTextSize(11.0f);
        textView.setText(item.getVideoDuration());
        // Gravity 85 is BOTTOM | RIGHT (80 | 5), with WRAP_CONTENT size and 10dp right and 8dp
        // bottom margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 85);
        layoutParams.rightMargin = DimenUtils.dpToPx(10);
        layoutParams.bottomMargin = DimenUtils.dpToPx(8);
        this.mThumbnailEndRecommendCover.addView(textView, layoutParams);
        // Attached with the thumbnail mode's layout params, unlike the panel and share bar, which
        // use the normal mode's.
        addView(this.mThumbnailEndRecommendCover, this.mThumbnailMode.layoutParams);
    }

    /**
     * Both conditions must hold: not a video album and the page's news detail asks for related
     * videos. A missing manager or news detail makes isPageEnabled false.
     */
    private boolean enableEndRecommend() {
        if (!isVideoAlbum() && isPageEnabled()) {
            return true;
        }
        return false;
    }

    private boolean enableEndShare() {
        return !isVideoAlbum();
    }

    private Item getArticleItem() {
        DetailContentView detailContentView = this.mAbsContentManager;
        if (detailContentView != null && detailContentView.getDetailModule() != null) {
            return this.mAbsContentManager.getDetailModule().getItem();
        }
        return null;
    }

    /**
     * A list of exactly one item counts as no data, since size must exceed 1. Any failing check
     * logs a warning and returns false.
     */
    private boolean hasEndRecommendData() {
        boolean z = true;
        if (this.mRecommendLoader == null || this.mRecommendLoader.getRecommendData() == null || this.mRecommendLoader.getRecommendData().getNewslist() == null || this.mRecommendLoader.getRecommendData().getNewslist().size() <= 1) {
            z = false;
        }
        if (!z) {
            LogFacade.warnMessage(TAG, "Enable VideoEndRecommend (isGetRelateVideo=1), but Fetched No Data.");
        }
        return z;
    }

    /**
     * Runs from setAbsContentManager. When disabled, mRecommendView stays null, so
     * showNormalEndRecommend returns early and onVideoViewVisible never posts.
     */
    private void initEndRecommend() {
        if (!enableEndRecommend()) {
            LogFacade.warnMessage(TAG, "VideoAlbum or Article Disable End Recommend.");
            return;
        }
        this.mRecommendView = new FloatVideoEndRecommendView(getContext());
        this.mRecommendView.setVisibility(8);
        RoundedRelativeLayout roundedRelativeLayout = new RoundedRelativeLayout(getContext());
        roundedRelativeLayout.setCornerRadius(S_CORNER_RADIUS);
        roundedRelativeLayout.addView(this.mRecommendView, new ViewGroup.LayoutParams(-1, -1));
        this.mRecommendViewParent = roundedRelativeLayout;
        ViewUtils.setVisibilityValue(this.mRecommendViewParent, 8);
        // The panel and its wrapper start GONE and take the normal mode's layout params.
        addView(this.mRecommendViewParent, this.mNormalMode.layoutParams);
        this.mRecommendView.setItemClickCallback(new EndRecommendItemClickListener());
        this.mRecommendView.setReplayCallback(new ReplayClickListener());
        LogFacade.warnMessage(TAG, "Enable End Recommend.");
    }

    /**
     * Built lazily by showEndShareView on first use; the bar comes from the VideoFullScreenFactory
     * service and is wrapped in a rounded layout like the panel.
     */
    private void initEndShareView() {
        this.mShareView = Services.call(VideoFullScreenFactory.class).createBottomBar(getContext());
        this.mShareView.getView().setVisibility(8);
        RoundedRelativeLayout roundedRelativeLayout = new RoundedRelativeLayout(getContext());
        roundedRelativeLayout.setCornerRadius(S_CORNER_RADIUS);
        roundedRelativeLayout.addView(this.mShareView.getView(), new ViewGroup.LayoutParams(-1, -1));
        this.mShareViewParent = roundedRelativeLayout;
        ViewUtils.setVisibilityValue(this.mShareViewParent, 8);
        addView(this.mShareViewParent, this.mNormalMode.layoutParams);
        this.mShareView.initReplayClickListener(new ShareReplayClickListener());
    }

    /**
     * Reads isGetRelateVideo from the news detail, and returns false when either the manager or
     * the news detail is null.
     */
    private boolean isPageEnabled() {
        DetailContentView detailContentView = this.mAbsContentManager;
        if (detailContentView != null && detailContentView.getNewsDetail() != null) {
            return this.mAbsContentManager.getNewsDetail().isGetRelateVideo();
        }
        return false;
    }

    /**
     * A null item is ignored; otherwise the item opens through the router with the current channel
     * id.
     */
    private void onClickEndRecommendItem(Item item) {
        if (item == null) {
            return;
        }
        RouterFacade.requestForItemChannel(getContext(), item, this.mChlid).start();
    }

    /**
     * Replays from the recommendation panel: refresh and replay on the content manager, then
     * resetEndRecommend hides every recommendation view and clears the flags. With no content
     * data, nothing happens.
     */
    private void onClickReplayBtn() {
        DetailContentView detailContentView = this.mAbsContentManager;
        if (detailContentView != null && detailContentView.getContentData() != null) {
            this.mAbsContentManager.refreshContent();
            this.mAbsContentManager.replay();
            resetEndRecommend();
        }
    }

    /**
     * Each view is null-checked or hidden through ViewUtils, so this is callable before any end
     * view exists, as from setData and whenVideoStart.
     */
    private void resetEndRecommend() {
        FloatVideoEndRecommendView floatVideoEndRecommendView = this.mRecommendView;
        if (floatVideoEndRecommendView != null) {
            floatVideoEndRecommendView.setVisibility(8);
        }
        ViewUtils.setVisibilityValue(this.mRecommendViewParent, 8);
        FrameLayout frameLayout = this.mThumbnailEndRecommendCover;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        // Clearing isVideoCompleted too stops onVideoViewVisible from re-showing the panel for a
        // finished video.
        this.isEndRecommendShowing = false;
        this.isVideoCompleted = false;
    }

    /**
     * Prefers the first qqnews thumbnail and falls back to the first generic thumbnail. For
     * example, an empty qqnews array with thumbnails ["a"] loads "a". If both are empty, the
     * method returns and the image keeps whatever it showed before.
     */
    private void setCoverImageUrl(Item item) {
        String[] thumbnails_qqnews = item.getThumbnails_qqnews();
        String str = "";
        if (thumbnails_qqnews != null && thumbnails_qqnews.length > 0) {
            str = thumbnails_qqnews[0];
        }
        if (TextUtils.isEmpty(str)) {
            String[] thumbnails = item.getThumbnails();
            if (thumbnails != null && thumbnails.length > 0) {
                str = thumbnails[0];
            }
            if (TextUtils.isEmpty(str)) {
                return;
            }
        }
        this.mThumbnailEndRecommendCoverImage.setUrl(str, ImageType.LIST_IMAGE, ListItemConstants.getLayoutResId());
    }

    /**
     * Layout type 0 or 2 shows the full panel, and type 1 shows the thumbnail card. A null showing
     * mode or any other type shows nothing, though isVideoCompleted is already set.
     */
    private void showEndRecommend() {
        boolean z;
        boolean z2;
        if (!enableEndRecommend()) {
            return;
        }
        if (hasEndRecommendData()) {
            FloatVideoConfig floatVideoConfig = this.mShowingMode;
            if (floatVideoConfig != null) {
                int i = floatVideoConfig.layoutType;
                if (i != 0 && i != 2) {
                    z = false;
                } else {
                    z = true;
                }
            } else {
                z = false;
            }
            if (z) {
                showNormalEndRecommend();
            }
            FloatVideoConfig floatVideoConfig2 = this.mShowingMode;
            if (floatVideoConfig2 == null || floatVideoConfig2.layoutType != 1) {
                z2 = false;
            } else {
                z2 = true;
            }
            if (z2) {
                showThumbnailEndRecommend();
            }
        }
    }

    /**
     * When the mode is null or its type is not 0 or 2, the request is only remembered in
     * isWaitToShowEndShareView and the bar is not built yet.
     */
    private void showEndShareView() {
        boolean z;
        FloatVideoConfig floatVideoConfig = this.mShowingMode;
        if (floatVideoConfig != null) {
            int i = floatVideoConfig.layoutType;
            if (i != 0 && i != 2) {
                z = false;
            } else {
                z = true;
            }
        } else {
            z = false;
        }
        if (!z) {
            this.isWaitToShowEndShareView = true;
            return;
        }
        if (this.mShareView == null) {
            initEndShareView();
        }
        // The wrapper and the bar are each made VISIBLE (0) and brought to front, so they draw
        // above the video and any other end view.
        ViewUtils.setVisibilityValue(this.mShareViewParent, 0);
        RelativeLayout relativeLayout = this.mShareViewParent;
        if (relativeLayout != null) {
            relativeLayout.bringToFront();
        }
        this.mShareView.setData(this.mSingleVideo.item, this.mChlid);
        this.mShareView.getView().setVisibility(0);
        this.mShareView.getView().bringToFront();
        // Turns the cover's play button state off with code 3001 while the share bar is up.
        this.mVideoLogicController.getCoverView().setPlayButtonState(false, 3001);
        this.isEndShareShowing = true;
        // A GONE container is made VISIBLE, since the share bar is only seen inside it.
        if (getVisibility() == 8) {
            setVisibility(0);
        }
    }

    /**
     * mRecommendView exists only if initEndRecommend passed its check. Every caller reaches this
     * after hasEndRecommendData, so mRecommendLoader and its list are present.
     */
    private void showNormalEndRecommend() {
        if (this.mRecommendView == null) {
            return;
        }
        ViewUtils.setVisibilityValue(this.mRecommendViewParent, 0);
        RelativeLayout relativeLayout = this.mRecommendViewParent;
        if (relativeLayout != null) {
            relativeLayout.bringToFront();
        }
        this.mRecommendView.setVisibility(0);
        this.mRecommendView.setChannel(this.mChlid);
        // The panel receives the whole recommendation list, while the thumbnail card uses only its
        // first item.
        this.mRecommendView.setData(this.mRecommendLoader.getRecommendData().getNewslist());
        this.mRecommendView.bringToFront();
        this.isEndRecommendShowing = true;
    }

    /**
     * Uses the first recommended item for the card's image and title.
     */
    private void showThumbnailEndRecommend() {
        Item item = this.mRecommendLoader.getRecommendData().getNewslist().get(0);
        String title = item.getTitle();
        if (this.mThumbnailEndRecommendCover == null) {
            createThumbnailEndRecommendCoverImage(item);
        }
        // The header label gets a fixed text and the title line gets the recommended item's title.
        this.mNowPlaying.setText("\u76f8\u5173\u89c6\u9891");
        this.mNowPlayingTitle.setText(title);
        setCoverImageUrl(item);
        this.mThumbnailEndRecommendCover.setVisibility(0);
        this.mThumbnailEndRecommendCover.bringToFront();
        this.isEndRecommendShowing = true;
    }

    @Override
    public boolean isKeepShowingAfterComplete() {
        // The container stays after completion while either end view is showing; resetEndRecommend
        // and the share replay clear these flags.
        return this.isEndRecommendShowing || this.isEndShareShowing;
    }

    @Override
    public void onProgress(long curPosition, long totalDuration, int precent) {
        super.onProgress(curPosition, totalDuration, precent);
        // Example: curPosition 71000 with totalDuration 100000 gives 0.71 > 0.7, so the load
        // starts once, and isLoadEndRecommend blocks repeats until setData clears it. A zero total
        // skips the check and avoids dividing by zero.
        if (enableEndRecommend() && totalDuration != 0 && (float) curPosition / totalDuration > 0.7d && !this.isLoadEndRecommend) {
            Item articleItem = getArticleItem();
            String vid = this.mSingleVideo.video.getVid();
            String videoNewsId = this.mSingleVideo.video.getVideoNewsId();
            this.mRecommendLoader = new EndRecommendDataLoader();
            // The load uses the channel id, the article item (possibly null), the video's vid and
            // its video news id.
            this.mRecommendLoader.loadEndRecommend(this.mChlid, articleItem, vid, videoNewsId);
            this.isLoadEndRecommend = true;
        }
    }

    @Override
    public void onVideoComplete() {
        super.onVideoComplete();
        this.isVideoCompleted = true;
        // Recommendations win when enabled and loaded. The share bar appears only otherwise, and
        // neither appears for video albums.
        if (enableEndRecommend() && hasEndRecommendData()) {
            showEndRecommend();
        } else if (enableEndShare()) {
            showEndShareView();
        }
    }

    @Override
    public void onVideoViewVisible() {
        super.onVideoViewVisible();
        boolean z = false;
        // z is true only when the panel exists and is not currently VISIBLE.
        if (this.mRecommendView != null && this.mRecommendView.getVisibility() != 0) {
            z = true;
        }
        // Re-shows the panel for a completed video whose end view could not appear earlier, for
        // example because the layout type was wrong at completion.
        if (enableEndRecommend() && hasEndRecommendData() && this.isVideoCompleted && z) {
            TaskBridge.getDispatcher().post(new ShowNormalEndRecommendRunnable());
        }
        if (enableEndShare() && this.isWaitToShowEndShareView) {
            this.isWaitToShowEndShareView = false;
            TaskBridge.getDispatcher().post(new ShowEndShareRunnable());
        }
    }

    @Override
    public void onPlayTime(long j) {
        // Both play-time callbacks forward to VideoProgressNotifier instead of calling the
        // superclass.
        VideoProgressNotifier.notifyPlayTime(this, j);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public void setAbsContentManager(DetailContentView detailContentView) {
        super.setAbsContentManager(detailContentView);
        // This is the only place the recommendation panel gets built, so end recommendations
        // depend on the content manager being set first.
        initEndRecommend();
    }

    @Override
    public void setData(FloatVideoContainer.SingleVideoData singleVideoData, List<MobVideoNews> list) {
        super.setData(singleVideoData, list);
        // A new video hides old end views and allows a fresh 70% load.
        resetEndRecommend();
        this.isLoadEndRecommend = false;
    }

    /**
     * While the thumbnail card is visible, tapping the title opens the first recommended item
     * instead of the default action.
     */
    @Override
    public void whenFloatTitleClicked() {
        FrameLayout frameLayout = this.mThumbnailEndRecommendCover;
        if (frameLayout != null && frameLayout.getVisibility() == 0) {
            onClickEndRecommendItem(this.mRecommendLoader.getRecommendData().getNewslist().get(0));
        } else {
            super.whenFloatTitleClicked();
        }
    }

    /**
     * Same rule as the title tap: with the thumbnail card visible, the pause control opens the
     * first recommended item.
     */
    @Override
    public void whenFloatingVideoPauseClicked() {
        FrameLayout frameLayout = this.mThumbnailEndRecommendCover;
        if (frameLayout != null && frameLayout.getVisibility() == 0) {
            onClickEndRecommendItem(this.mRecommendLoader.getRecommendData().getNewslist().get(0));
        } else {
            super.whenFloatingVideoPauseClicked();
        }
    }

    @Override
    public void whenVideoStart() {
        super.whenVideoStart();
        // Starting playback hides the recommendation views and clears their flags. The share bar
        // is left to its own replay handler.
        resetEndRecommend();
    }
}
