/*
 * Builds the header of a weibo detail page: it inflates its layout, asks a creator for the list
 * view holder that matches the item, moves that holder's item view into its own container and
 * binds any video into a separate video view. setItemData must run first, because it stores the
 * item, channel and holder that every later bind, refresh and bus handler reads. Scroll callbacks
 * decide from the video view's position whether the player pauses or starts, and they record the
 * outcome in isVideoShowing, which onResume checks. Bus subscriptions and a text-size receiver
 * refresh the bound content, and onDestroy releases the player and all of them.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.WeiboMarker;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.poetry.interfaces.PoetryStateListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.textsize.TextResizeReceiver;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.topic.weibo.detail.graphic.WeiboGraphicDetailActivity;
import com.tencent.news.topic.weibo.detail.graphic.creator.WeiboDetailGraphicCreator;
import com.tencent.news.topic.weibo.detail.graphic.event.NewsDetailEvent;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailListController;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoMarker;
import com.tencent.news.video.api.VideoDisplayStatus;
import com.tencent.news.video.VideoPlayer;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WeiBoDetailHeadView extends RelativeLayout implements VideoPlayCallback, WeiboMarker {

    /**
     * Bus subscription for detail-update events; it is unsubscribed in onDestroy.
     */
    private Subscription mUpdateItemSub;
    private Subscription mDeleteWbSub;
    /**
     * Holder built by setItemData for the item's view type; its itemView is re-parented into
     * mWeiboContainer.
     */
    public BaseViewHolder mViewHodler;

    public VideoPlayer mVideoPlayController;
    /**
     * Set by onScroll and by the layout check in onWannaPlayVideo; onResume resumes the video only
     * while it is true.
     */
    public boolean isVideoShowing = true;

    
    public FrameLayout mWeiboContainer;

    /**
     * Holds the scroll-to-comment flag from setItemData, which onWannaPlayVideo passes on as the
     * change flag.
     */
    private boolean isScrollToBottom = false;

    
    private Item mItem;
    
    private String mChannelId;
    
    
    private WeiBoDetailListController mItemOperatorHandler;
    
    private WeiboGraphicDetailActivity mContext;
    
    private Subscription mListEventReceiver;
    
    private TextResizeReceiver mTextResizeReceiver;

    private WeiboGraphicVideoView mWeiboVideoView;
    private Space mTopSpace;
    /**
     * Share of the video height that may sit outside the visible band before shouldPlayVideo
     * rejects it; it is also the resume threshold in onScroll.
     */
    public static final float DEFAULT_RATIO_TO_PLAY = 0.2f;
    /**
     * Set only when bindWeiboImageData succeeds; while it is null, updateItemData,
     * markRelationItemDelete and write-back forwarding take their fallback path or do nothing.
     */
    private ListItemListener mListViewItem;
    private FrameLayout mExtendViewContainer;

    public WeiBoDetailHeadView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WeiBoDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeiBoDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The cast requires this view to be inflated with the detail activity as its context; any
        // other context throws ClassCastException here.
        mContext = (WeiboGraphicDetailActivity)getContext();
        LayoutInflater.from(mContext).inflate(WeiboLayoutIds.weiboDetailHeadLayout, this, true);
        mWeiboContainer = (FrameLayout) findViewById(WeiboViewIds.weiboContainer);
        mTopSpace = (Space) findViewById(ResIds.topSpace);
        mItemOperatorHandler = (WeiBoDetailListController) new WeiBoDetailListController(getContext(), mChannelId).setItemFilter(this);
        // Rebinds the item whenever the text size changes, so the reused list item redraws with
        // the new size.
        mTextResizeReceiver = new TextResizeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                updateItemData();
            }
        };
        TextSizeReceiverRegistrar.registerReceiver2(mTextResizeReceiver);

        mDeleteWbSub = RxBus.getInstance()
                .toObservable(PubWeiboSimpleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PubWeiboSimpleEvent>() {
                    @Override
                    public void call(PubWeiboSimpleEvent event) {
                        onDeleteWbEvent(event);
                    }

                    protected void onDeleteWbEvent(PubWeiboSimpleEvent event) {
                        // Events with no content carry no id to match against, so they are
                        // ignored.
                        if (null == event || StringUtil.isEmpty(event.content)) {
                            return;
                        }
                        markRelationItemDelete(event.content);
                    }
                });
        mUpdateItemSub = RxBus.getInstance().toObservable(NewsDetailEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEvent>() {
                    @Override
                    public void call(NewsDetailEvent event) {
                        onItemUpdateEvent(event);
                    }

                    protected void onItemUpdateEvent(NewsDetailEvent event) {
                        if (null != event && null != mItem) {
                            // isSameOrBothEmpty also treats two empty ids as a match, so an item
                            // without an id accepts any event whose detail id is empty.
                            if (StringUtil.isSameOrBothEmpty(event.detail.id, mItem.getId())) {
                                setQaData(event.detail);
                            }
                        }
                    }
                });
        if(mListEventReceiver == null) {
            // Unlike the two subscriptions above, this one has no observeOn, so events arrive on
            // whatever thread posts them.
            mListEventReceiver = com.tencent.news.rx.RxBus.getInstance().toObservable(ListWriteBackEvent.class)
                    .subscribe(new Action1<ListWriteBackEvent>() {
                        @Override
                        public void call(ListWriteBackEvent rxEvent) {
                            onListWriteBackEvent(rxEvent);
                        }

                        private void onListWriteBackEvent(ListWriteBackEvent rxEvent) {
                            if(mListViewItem == null || rxEvent == null) return;
                            // Only codes 3, 4, 7 and 37 are forwarded to the bound list item;
                            // every other code is dropped.
                            if(rxEvent.getCode() == 3 ||
                                    rxEvent.getCode() == 4 ||
                                    rxEvent.getCode() == 7 ||
                                    rxEvent.getCode() == 37){
                                if(mListViewItem != null){
                                    mListViewItem.onReceiveWriteBackEvent(rxEvent);
                                } else if(mViewHodler != null) {
                                    mViewHodler.onReceiveWriteBackEvent(rxEvent);
                                }
                            }
                        }
                    });
        }

        mWeiboVideoView = (WeiboGraphicVideoView) findViewById(ResIds.weiboVideoView);
        mVideoPlayController = mWeiboVideoView.getVideoPlayController();
        mExtendViewContainer = (FrameLayout) findViewById(WeiboViewIds.extendViewContainer);

    }


    private void markRelationItemDelete(String id) {
        // Only a related item whose id matches is marked deleted; the header is then rebound so
        // the bound view can render the new state.
        if(mListViewItem != null && mItem != null && mItem.getRelation() != null && mItem.getRelation().item != null){
            if(StringUtil.isSameOrBothEmpty(id, mItem.getRelation().item.getId())){
                mItem.getRelation().item.markArticleDeleted();
                updateItemData();
            }
        }
    }

    private void setQaData(@NonNull SimpleNewsDetail detail) {
        WeiboQAGuestEntranceView guestEntranceView = (WeiboQAGuestEntranceView) findViewById(WeiboViewIds.qaGuestEntrance);
        // The card takes priority over the user info, which is used only when the card is null.
        GuestInfo guestInfo = (detail.card == null) ? detail.userInfo : detail.card;
        // In local debug builds a missing flag is forced to "1", so the guest entrance shows
        // whenever guest info exists.
        if (AppEnv.isLocalDebugMode() && detail.show_bottom_card == null) {
            detail.show_bottom_card = "1";
        }
        List<Item> weiboList = detail.latest_weibo_list;
        // The entrance is shown only when the view exists, guest info is present and the flag
        // equals "1" ignoring case; in every other case it is hidden.
        if (guestEntranceView != null && guestInfo != null && "1".equalsIgnoreCase(detail.show_bottom_card)) {
            ViewUtils.setVisibleOrGone(guestEntranceView, true);
            guestEntranceView.setData(mItem,guestInfo,weiboList,mChannelId);
        } else {
            ViewUtils.setVisibleOrGone(guestEntranceView, false);
        }
    }

    /**
     * Returns true when less than 20% of the video lies above the top bound and less than 20% lies
     * past the bottom bound. Example: height 600, top at y 100, status bar 60 plus top gap 40
     * gives a bound of 100; 100 < 100 + 120 passes, and 100 + 480 = 580 passes whenever the usable
     * height minus the bottom gap exceeds 580.
     */
    private boolean shouldPlayVideo() {
        int videoViewHeight = getVideoViewHeight();

        if (mWeiboVideoView == null) {
            return false;
        }

        int[] loc = new int[2];
        mWeiboVideoView.getLocationOnScreen(loc);
        int videoViewTop = loc[1];
        int screenHeight = ScreenUtils.getUsableHeight();
        int minVideoViewTop = ScreenUtils.getStatusBarHeight(mContext) + DimenUtils.getDimenPxInt(ResourceIds.resIdTopGap);
        // A zero height (not laid out yet) always fails, so an unmeasured video never counts as
        // playable.
        return videoViewHeight > 0
                && minVideoViewTop < videoViewTop + videoViewHeight * DEFAULT_RATIO_TO_PLAY
                && videoViewTop + videoViewHeight * (1 - DEFAULT_RATIO_TO_PLAY) < screenHeight - DimenUtils.getDimenPx(ResourceIds.resIdBottomGap);
    }

    /**
     * Works only when the holder is a NewsItemViewHolder2 whose itemView is tagged with a
     * ListItemListener; otherwise nothing is bound and mListViewItem stays as it was.
     */
    public void bindWeiboImageData(Item item, String channelId, int position, boolean isChange){
        if(mViewHodler instanceof NewsItemViewHolder2) {
            View view = mViewHodler.itemView;
            if(view != null) {
                Object tag = view.getTag();
                if(tag instanceof ListItemListener) {
                    ListItemListener nil = (ListItemListener)tag;
                    View itemView = mViewHodler.itemView;
                    // The detail controller becomes the action handler before data is set, so
                    // actions from the bound item go through it.
                    nil.setItemActionHandler(mItemOperatorHandler);
                    nil.setItemData(item,channelId,position);
                    // addView throws if the view already has a parent, so the view is detached
                    // from any earlier one first.
                    if(itemView.getParent() != null) {
                        ((ViewGroup)itemView.getParent()).removeView(itemView);
                    }
                    View v = itemView.findViewById(WeiboViewIds.hiddenInDetail);
                    if(v != null){
                        v.setVisibility(View.GONE);
                    }
                    mListViewItem = nil;
                    mWeiboContainer.addView(itemView);
                    // The holder is added by hand rather than by a list, so its attach callback is
                    // fired explicitly here; onDestroy fires the matching detach.
                    mViewHodler.onAttachedToWindow(mViewHodler);
                    if (nil instanceof PoetryStateListener) {
                        ((PoetryStateListener) nil).onStateChanged(true);
                    }
                }
            }
        }
    }

    /**
     * Non-video items leave the video view untouched; for video items the size is set before the
     * view becomes visible and is bound.
     */
    public void bindWeiboVideoData(Item item, String channelId, boolean autoPlay, boolean isChange){
        if(ListItemUtils.isVideoTypeItem(item)) {//是视频数据，开始绑定视频数据。
            if(mWeiboVideoView != null) {
                setVideoSize(item);
                mWeiboVideoView.setVisibility(View.VISIBLE);
                mWeiboVideoView.setData(item, channelId, autoPlay, isChange);
            }
        }
    }

    /**
     * Before layout (height 0) the header is measured at the exact usable screen width; a negative
     * result is clamped to 0.
     */
    public int getRealTileHeight() {
        int tileHeight;
        if (getHeight() > 0) {
            tileHeight = getHeight();
        } else {
            tileHeight = ViewUtils.getMeasuredHeightWithWidth(this, View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(), View.MeasureSpec.EXACTLY));
        }
        return (tileHeight < 0) ? 0 : tileHeight;
    }

    public int getVideoViewHeight() {
        return mWeiboVideoView == null ? 0 : mWeiboVideoView.getHeight();
    }

    public void setVideoSize(Item item) {
        if (item != null && item.getVideoChannel() != null && item.getVideoChannel().getVideo() != null) {
            // Screen type 1 selects the vertical size; an item without video data keeps the
            // current size.
            setVideoSize(item.getVideoChannel().getVideo().getScreenType() == 1);
        }
    }

    public void setVideoSize(boolean isVertical) {
        if (mWeiboVideoView != null) {
            mWeiboVideoView.setVideoType(isVertical);
        }
    }

    public boolean isVideoShowing() {
        return isVideoShowing;
    }

    /**
     * Rebinds at position 0 through the list listener when one is bound; otherwise the holder
     * rebinds its own stored data, if it has any.
     */
    public void updateItemData() {
        if(mListViewItem != null) {
            mListViewItem.setItemData(mItem, mChannelId,0);
        } else {
            if(mViewHodler != null && mViewHodler.getData2() != null) {
                mViewHodler.onBindContent(mViewHodler.getData2());
            }
        }
    }

    /**
     * The player is stopped before it is released, and all three bus subscriptions and the
     * text-size receiver are dropped so none of them calls back into this view afterwards.
     */
    public void onDestroy() {

        if(mListViewItem != null && mViewHodler!= null) {
            mListViewItem.onDetachedFromWindow(mViewHodler);
        }

        if(mVideoPlayController != null) {
            mVideoPlayController.stop();
            mVideoPlayController.release();
        }

        if (mListEventReceiver != null && !mListEventReceiver.isUnsubscribed()) {
            mListEventReceiver.unsubscribe();
        }

        if (mDeleteWbSub != null && !mDeleteWbSub.isUnsubscribed()) {
            mDeleteWbSub.unsubscribe();
        }
        if (null != mUpdateItemSub && !mUpdateItemSub.isUnsubscribed()) {
            mUpdateItemSub.unsubscribe();
        }
        // Clears the retained NewsDetailEvent on the bus along with this page's subscription.
        RxBus.getInstance().removeStickyEvent(NewsDetailEvent.class);

        TextSizeReceiverRegistrar.unregisterReceiver(mTextResizeReceiver);
        if(mViewHodler != null) {
            mViewHodler.onDetachedFromWindow(mViewHodler);
        }
    }

    /**
     * The controller's forwarded-page flag is false while paused and true again in onResume.
     */
    public void onPause() {
        if(mItemOperatorHandler != null) {
            mItemOperatorHandler.setForwardedPage(false);
        }
    }

    public void onResume() {
        if(mItemOperatorHandler != null) {
            mItemOperatorHandler.setForwardedPage(true);
        }
        if (mWeiboVideoView != null && isVideoShowing()) {
            mWeiboVideoView.onResume();
        }
    }

    /**
     * Video items use scroll distance: with a 500 px video, scrolling past 400 pauses it, and it
     * resumes below 100 plus the status bar height only if it is paused and marked hidden. Between
     * those two marks the state is left as it is, so small scrolls do not toggle playback.
     */
    public void onScroll(int scrollY) {
        if(ListItemUtils.isVideoTypeItem(mItem)) {//是视频数据，按照视频的策略来
            if(scrollY > 0.8 * mWeiboVideoView.getHeight()) {
                if(mVideoPlayController.isPlaying()){
                    mVideoPlayController.pause();//滑动距离超过视频高度的 0.8 倍时暂停
                }
                isVideoShowing = false;//设置微博视频游览状态不可见。
            }
            if(scrollY < 0.2 * mWeiboVideoView.getHeight() + ImmersiveHelper.statusBarHeight && !isVideoShowing) {
                if(mVideoPlayController.isPaused()) {
                    if(!mWeiboVideoView.shouldMuteInDetail()) {//判断是不是无声视频
                        mVideoPlayController.setOutputMute(false);//首先设置不能静音状态。
                    }
                    mVideoPlayController.start();
                    isVideoShowing = true;//设置微博视频游览状态可见。
                }
            }
        } else {//图文数据
            if(null != mVideoPlayController) {//判断是否有视频
                // Graphic items use the on-screen position test instead; a playing video is hidden
                // and paused once it leaves the allowed band.
                if(!shouldPlayVideo()) {//滑动不满足播放条件则暂停视频
                    if(mVideoPlayController.isPlaying()) {
                        ViewUtils.setVisibilityValue(mWeiboVideoView, View.GONE);
                        mVideoPlayController.pause();
                    }
                    isVideoShowing = false;
                } else {
                    boolean isPageActivated = false;
                    com.tencent.news.video.api.VideoDisplayStatus videoDisplayStatus = Services.get(com.tencent.news.video.api.VideoDisplayStatus.class);
                    // Playback starts only while the video display service reports visible;
                    // without that service nothing starts, but isVideoShowing is still set to
                    // true.
                    if (videoDisplayStatus != null && videoDisplayStatus.isVisible()) {
                        isPageActivated = true;
                    }
                    if (mWeiboVideoView != null && !mVideoPlayController.isPlaying() && isPageActivated) {
                        // Silent videos stay muted; only videos with sound are unmuted before they
                        // start.
                        if(!mWeiboVideoView.shouldMuteInDetail()) {//判断是不是无声视频
                            mVideoPlayController.setOutputMute(false);//取消静音
                        }
                        ViewUtils.setVisibilityValue(mWeiboVideoView, View.VISIBLE);
                        mVideoPlayController.startPlay(false);
                    }
                    isVideoShowing = true;
                }
            }
        }
    }

    public void onStop() {
        if (mWeiboVideoView != null) {
            mWeiboVideoView.onPause();
        }
    }

    /**
     * Adopts the video view carried in the player's view tag when that tag is a VideoMarker. The
     * new view replaces the field and the activity's copy, is bound with autoplay on, and supplies
     * the controller that the scroll logic uses from then on.
     */
    @Override
    public void onWannaPlayVideo(VideoTabPlayer vtPlayer, Item item, int position, boolean shouldReplace, boolean isChange) {
        FrameLayout videoView = vtPlayer.getVideoView();
        if (videoView != null && item != null) {
            Object tag = videoView.getTag();
            if (tag != null && tag instanceof VideoMarker) {
                mWeiboVideoView = (WeiboGraphicVideoView) tag;
                mContext.replaceVideoView(mWeiboVideoView);
                mWeiboVideoView.setData(item, mChannelId, true, isScrollToBottom);
                mVideoPlayController = mWeiboVideoView.getVideoPlayController();
                ViewUtils.setVisibilityValue(mWeiboVideoView, View.VISIBLE);
                // The position is only valid after layout, so a one-shot layout listener hides and
                // pauses the video if it is out of the allowed band, then removes itself.
                mWeiboVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!shouldPlayVideo()) {
                            ViewUtils.setVisibilityValue(mWeiboVideoView, View.GONE);
                            if(mVideoPlayController != null && mVideoPlayController.isPlaying()){
                                mVideoPlayController.pause();
                            }
                            isVideoShowing = false;
                        }
                        if(mWeiboVideoView != null
                                && mWeiboVideoView.getViewTreeObserver().isAlive()){
                            mWeiboVideoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            }
        }
    }


    /**
     * A null item is ignored and leaves the previous state in place. Both detail flags are set on
     * the item before the holder is created, and the image bind runs before the video bind.
     */
    public void setItemData(Item item, String channelId, int scrollType, boolean autoPlay, boolean scroll2Comment) {
        if(item == null) return;
        mItem = item;
        mChannelId = channelId;

        mItem.setClientIsWeiboDetailPage(true);
        mItem.setClientIsDetialWeibo(false);
        this.isScrollToBottom = scroll2Comment;

        WeiboDetailGraphicCreator creator = new WeiboDetailGraphicCreator();
        ListItemHolder weiboListItem = creator.createListItem(mItem,mChannelId);
        if(weiboListItem != null) {
            mViewHodler = creator.createViewHolder(mContext, this,weiboListItem.getViewType());
        }
        if(mViewHodler != null) {
            bindWeiboImageData(mItem, channelId, 0, scroll2Comment);
            bindWeiboVideoData(mItem, channelId, autoPlay, scroll2Comment);
        }
    }

    /**
     * The callback is handed to the detail controller that bindWeiboImageData installs on the
     * bound item.
     */
    public void setShareHandler(ItemActionCallback nil){
        if(mItemOperatorHandler != null) {
            mItemOperatorHandler.setItemListener(nil);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The video view gets the key first; the key goes to the default handling only when the
        // video does not consume it.
        if (mWeiboVideoView != null && mWeiboVideoView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (mWeiboVideoView != null && mWeiboVideoView.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The play configuration is derived from this view by PlayConfigHelper.
     */
    @Override
    @Nullable
    public com.tencent.news.ui.listitem.FilterCondition playConfig() {
        return PlayConfigHelper.getPlayConfig(this);
    }
}
