/*
 * A video-list cell that binds one video Item and reacts to its playback. setData binds the author
 * or co-creator header, the progress dispatcher, the match-info extra entry, a mid-roll ad web
 * view taken from a pool, the PK vote view and the action bar. The author, co-creator and vote
 * views are inflated from ViewStubs the first time they are needed. Playback callbacks update
 * isVideoStart, notify the sticky focus button group and show or hide the CP VIP hover title.
 * initView must run before setData, because setData relies on the views and the dispatcher that
 * initView sets up.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.CommonResIds;
import com.tencent.news.actionbutton.ButtonView;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache.FocusCacheListener;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.cp.CpVipHoverTitle;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.debug.tnbuddy.TNBuddyNavigator;
import com.tencent.news.kkvideo.controller.KkVideoProgressListener;
import com.tencent.news.kkvideo.dialog.CoCreatorDialogFragment;
import com.tencent.news.kkvideo.view.bottomlayer.VideoChannelListMatchInfoGroup;
import com.tencent.news.list.action_bar.ActionBarParams;
import com.tencent.news.list.action_bar.ButtonData;
import com.tencent.news.list.action_bar.ListBar;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.superbutton.operator.video.OperatorPanel;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.type.HorizontalTagActionBarHolder;
import com.tencent.news.ui.listitem.view.videoextra.VideoProgressTrigger;
import com.tencent.news.ui.speciallist.view.voteglobal.VideoPkVoteView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.usergrowth.landing.LandingPageManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.ad.VideoAdProvider;
import com.tencent.news.video.ad.VideoAdView2;
import com.tencent.news.video.ad.config.VideoMidAd;
import com.tencent.news.video.ad.logic.AdWebViewPool;
import com.tencent.news.video.list.cell.cpbar.subscribe.VideoStickyFocusBtnGroupView;
import com.tencent.news.view.HeaderViewGroup;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

/**
 * 视频列表使用的VideoChannelListItemView
 */
public class VideoChannelListItemView extends KkChannelListItemView implements FocusCacheListener, WriteBackEventListener {

    /**
     * With four or more co-creator images the title gets the "等" prefix; for example, 4 images
     * give "等4人共创" and 3 give "3人共创".
     */
    private static final int CoCreatorLimit = 4;
    private static final String TAG = VideoChannelListItemView.class.getSimpleName();

    /**
     * Inflated at most once, in tryShowHoverTitle. After inflation the stub has no parent, and
     * that is the check used there to avoid inflating it again.
     */
    private ViewStub contentHoverStub;
    @Nullable
    private CpVipHoverTitle cpVipHoverTitle;

    @Nullable
    private HorizontalTagActionBarHolder mActonBarViewHolder;
    public ViewGroup mVgBaseContent;
    public ThemeSettingsHelper themeHelper;
    @NotNull
    private VideoProgressTrigger extraEntryViewShowPresenter = new VideoProgressTrigger(b -> {
        tryShowExtraEntry(b);
        return true;
    }, item -> hasStickyShowEntrance(item));
    @Nullable
    public FrameLayout videoAdContainer;
    @Nullable
    public VideoAdView2 videoAdCell;
    /**
     * Replaced on every setSingleCreator call; the previous subscription is unsubscribed in
     * setExpInfoListener, and the current one in onViewRecycler.
     */
    public Subscription mExpObserver;
    @Nullable
    public VideoChannelListMatchInfoGroup videoMatchInfoView;

    private ViewGroup mCountContent;

    /**
     * Returns false until the match-info view exists and an item is bound. The check is on mItem,
     * but the query uses the item argument.
     */
    private boolean hasStickyShowEntrance(Item item) {
        if (videoMatchInfoView == null || mItem == null) {
            return false;
        }
        return videoMatchInfoView.isStickyShow(item);
    }

    public VideoChannelListItemView(Context context) {
        super(context);
    }

    public VideoChannelListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChannelListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    public KkVideoProgressListener progressDispatcher;

    public OperatorPanel mWeiXinShareAction;

    {
        // Given to progressDispatcher as its video operator in setProcessDataInfo. show() attaches
        // button index 3 to the currently visible action bar and animates it, and does nothing
        // when there is no holder or no visible bar.
        mWeiXinShareAction = new OperatorPanel() {

            @Override
            public void show() {
                if (mActonBarViewHolder != null) {
                    ListBar listBar = mActonBarViewHolder.getVisibleBar();
                    if (listBar != null) {
                        listBar.attachButton(3);
                        listBar.startButtonAnim(3);
                    }
                }
            }

            @Override
            public float getDimension() {
                return 0.5f;
            }
        };
    }

    @Override
    public void initView(Context context) {
        themeHelper = ThemeSettingsHelper.getInstance();
        super.initView(context);
        this.contentHoverStub = (ViewStub) findViewById(ResIds.contentHoverStub);
        mVgBaseContent = (ViewGroup) findViewById(ResIds.videoBaseContent);
        videoMatchInfoView = findViewById(ResIds.videoMatchInfo);
        videoAdContainer = (FrameLayout) findViewById(CommonResIds.video_ad_container);

        checkStyle(mItem, -1);
        mCountContent = (ViewGroup) findViewById(ResIds.countContent);
        initListeners();
        initActionBar();
    }

    /**
     * Registers this view with TopicFocusCache as a FocusCacheListener. It also creates a new
     * progress dispatcher, which setData later fills with the item and channel.
     */
    public void initListeners() {
        mCountContent.setOnClickListener(getDetailViewClickListener());
        TopicFocusCache.getInstance().addListener(this);
        progressDispatcher = new KkVideoProgressListener();
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    @JvmDefault
    public void onCpError(
            boolean onClickListenerInstalled,
            @NotNull Item item,
            @org.jetbrains.annotations.Nullable String duration,
            int bizRetCode,
            int innerRetCode,
            boolean clickToRetry,
            @org.jetbrains.annotations.Nullable View.OnClickListener backListen,
            @org.jetbrains.annotations.Nullable View.OnClickListener backClick,
            @org.jetbrains.annotations.Nullable View.OnClickListener clickListenForLogin,
            @org.jetbrains.annotations.Nullable View.OnClickListener clickListenForUnCertificated
    ) {
        // Forwards every argument unchanged, with this view as the target of the error handling.
        CpErrorCallbackKt.dispatchCpError(
                this,
                onClickListenerInstalled,
                item,
                duration,
                bizRetCode ,
                innerRetCode,
                clickToRetry,
                backListen,
                backClick,
                clickListenForLogin,
                clickListenForUnCertificated
        );
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        if (event == null) {
            return;
        }
        if (ListItemUtils.applyCommentEvent(event, mItem)) {
            setVoteComment(ListItemUtils.getCommentNumText(mItem));
        }
        if (mVideoPkVote != null) {
            mVideoPkVote.onReceiveWriteBackEvent(event);
        }
    }

    private void initActionBar() {
        // The holder is built only when both the count content and the action-bar container exist.
        // Otherwise mActonBarViewHolder stays null, and setActionBar, getPopupPositionView and the
        // share panel's show() do nothing.
        ViewGroup actionBarContainer = (ViewGroup) findViewById(ResIds.actionBarContainer);

        if (mCountContent != null && actionBarContainer != null) {
            ActionBarParams params = new ActionBarParams(getContext(), mVideoListBridge);
            mActonBarViewHolder = new HorizontalTagActionBarHolder(params, actionBarContainer, mCountContent, "video_list");
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    @Override
    public int getRelativeTopMargin() {
        // The result is just this view's top within its parent; no other offset is added.
        int result = 0;
        result += getTop();
        return result;
    }

    @Override
    public void setData(Item item, int position) {
        super.setData(item, position);
        //设置个人头像
        setMediaInfo(item);
        setProgressDispatcherData();
        setVideoExtraData(item);
        // 设置广告数据
        setVideoAd(item);
        checkStyle(item, position);
        setVoteData(item, position);
        setActionBar(position);
        String id = ItemStaticMethod.safeGetId(item);

        // When the item id equals the channel stored by LandingPageManager, the video plays once.
        // Clearing the stored channel stops later binds from replaying it.
        if (StringUtil.isEqualNonEmpty(id, LandingPageManager.getChannel())) {
            performPlayVideo(false);
            LandingPageManager.setChannel("");
        }

        if (mItem != null && mItem.getCard() != null) {
            TNBuddyNavigator.showTnBuddyPage(mPortraitView, mItem.getCard(), mItem);
        }
    }

    /**
     * With no provider or no mid ad, any pooled cell is returned and the container hidden.
     * Otherwise the container is shown, one pooled cell is obtained and added the first time, then
     * reused and reloaded on later binds.
     */
    public void setVideoAd(Item item) {
        if (videoAdContainer == null) {
            return;
        }
        VideoAdProvider provider = Services.get(VideoAdProvider.class);
        VideoMidAd videoMidAd = provider == null ? null : provider.getMidAdForItem(item);
        if (videoMidAd == null) {
            // Returns the web view to AdWebViewPool so a row without an ad does not keep holding
            // one.
            recyclerWebView();
            ViewUtils.setVisibilityValue(videoAdContainer, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(videoAdContainer, View.VISIBLE);
            if (videoAdCell == null) {
                this.videoAdCell = AdWebViewPool.getPool(mContext).obtain(mContext);
                this.videoAdContainer.addView(videoAdCell.getView());
            }
            this.videoAdCell.loadData(videoMidAd, mItem, mChannelId);
        }
    }

    /**
     * Vote items never show the match-info view. For other items the view stays only if
     * canShowVideoExtraInfo allows it and the trigger's updateItem reports it shown; in every
     * other case it is hidden.
     */
    public void setVideoExtraData(Item item) {
        if (VoteSubmitHelper.isVideoVoteItem(item)) {
            ViewUtils.setVisibilityValue(videoMatchInfoView, View.GONE);
            return;
        }
        boolean hasShown = false;
        if (videoMatchInfoView != null) {
            if (videoMatchInfoView.canShowVideoExtraInfo(item)) {
                hasShown = extraEntryViewShowPresenter.updateItem(item);
            }
            if (hasShown) {
                return;
            }
            videoMatchInfoView.hide();
        }
    }

    /**
     * Called by the progress trigger. The sig value "is_showed_extra_ip_view" on the item marks
     * that the entry was already shown. On the first call the marker is absent, so show is true
     * and the marker is set; a later call with forceShow false gives show false, so the entry
     * appears without its effect.
     */
    private void tryShowExtraEntry(boolean forceShow) {
        if (videoMatchInfoView != null && mItem != null) {
            videoMatchInfoView.setData(mItem, mChannelId);
            // 首次展示或强制展示时才带展示效果
            boolean show = !mItem.hasSigValue("is_showed_extra_ip_view") || forceShow;
            mItem.setSigValue("is_showed_extra_ip_view");
            videoMatchInfoView.show(show);
        }
    }

    /**
     * The item and channel are handed to the dispatcher before the completion action and operator
     * are set.
     */
    private void setProgressDispatcherData() {
        if (progressDispatcher == null) {
            return;
        }
        progressDispatcher.setItem(mItem, mChannelId);
        setProcessDataInfo();
    }

    private void setProcessDataInfo() {
        if (progressDispatcher == null) {
            return;
        }
        // mItem is read when the action runs, not when it is set, so the guide targets whatever
        // item is bound at completion.
        progressDispatcher.setCompleteAction(() -> {
            if (mStickyFocusGroupView != null) {
                mStickyFocusGroupView.setGuideFocusAction(mItem);
            }
        });
        progressDispatcher.setVideoOperator(mWeiXinShareAction);
    }

    /**
     * The view is removed from the container before it is recycled, so the pool gets a detached
     * view. The field is nulled so the next setVideoAd obtains a new cell.
     */
    private void recyclerWebView() {
        if (videoAdContainer != null && videoAdCell != null) {
            videoAdContainer.removeView(videoAdCell.getView());
            AdWebViewPool.getPool(mContext).recycle(videoAdCell);
            ViewUtils.setVisibilityValue(videoAdContainer, View.GONE);
            videoAdCell = null;
        }
    }

    private void setActionBar(int position) {
        if (mActonBarViewHolder == null) {
            return;
        }
        // A null channel id is passed as an empty string.
        mActonBarViewHolder.bindItem(mItem, StringUtil.nullToEmpty(this.mChannelId), position);
    }

    @Nullable
    private PortraitView mPortraitView;
    /**
     * Shared by both headers: updateSingleMediaInfo and updateCoCreatorMediaInfo each reassign it
     * from their own container, so it points to the title of whichever header was inflated last.
     */
    @Nullable
    private TextView mVideoMediaTitle;

    @Nullable
    private View mediaInfoContainer;
    /**
     * Found only inside the single-creator container, so it stays null until that container is
     * inflated.
     */
    @Nullable
    private VideoStickyFocusBtnGroupView mStickyFocusGroupView;

    // 多人共创UI
    @Nullable
    private HeaderViewGroup headerViewGroup;
    @Nullable
    private View coMediaInfoContainer;

    /**
     * updateMediaInfoView first inflates or toggles the containers, and only then is the content
     * bound. Items with co-cards get the co-creator header; all others get the single author
     * header.
     */
    private void setMediaInfo(@Nullable Item item) {
        updateMediaInfoView(item);
        if(ItemClassifier.hasCoCards(item)) {
            setCoCreator(item);
        } else {
            setSingleCreator();
        }
    }

    /**
     * Needs a card whose user info id is non-empty and not "-1"; otherwise the single-creator
     * container is hidden. Each successful bind re-subscribes to the bus and registers this view
     * with UserFocusCache.
     */
    private void setSingleCreator() {
        GuestInfo card = mItem == null ? null : mItem.getCard();
        if (mItem == null || !isGuestInfoAvailable(card)) {
            ViewUtils.setVisibilityValue(mediaInfoContainer, View.GONE);
            return;
        }
        setExpInfoListener();
        setFocusBtnVisibility();
        UserFocusCache.getInstance().addListener(this);
        if (mPortraitView != null) {
            mPortraitView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mPortraitView.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder);
            // The tag is the cover URL from UserMediaHelper, or null when that service is not
            // available.
            String tag = Services.getMayNull(UserMediaHelper.class, userMediaHelper -> userMediaHelper.getItemCoverUrl(mItem));
            mPortraitView.setData(VipPortraitBuilder.create()
                    .setTag(tag)
                    .setText(card.getNick())
                    .setVipResource(card.getVipTypeNew())
                    .setVipFlag(card.vip_place)
                    .setSizeConfig(PortraitSize.SMALL2)
                    .build()
            );
            mPortraitView.setOnClickListener(v -> onAuthorClick(v));
        }
        if (mVideoMediaTitle != null) {
            ViewUtils.setTextValue(mVideoMediaTitle, mItem.getCard().getNick());
            mVideoMediaTitle.setOnClickListener(v -> onAuthorClick(v));
        }

        ViewUtils.setVisibilityValue(mediaInfoContainer, View.VISIBLE);
        ViewUtils.setVisibilityValue(coMediaInfoContainer, View.GONE);
    }

    /**
     * The EventCollector calls bracket the navigation so the click is reported around it. The
     * guest space opens with "video" as the source.
     */
    private void onAuthorClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mItem.getCard() != null) {
            Services.callMayNull(UserMediaHelper.class,
                    userMediaHelper -> userMediaHelper.openGuestSpace(mContext, mItem.getCard(), mChannelId, "video", null));
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Returns early for a null item or no images, leaving the containers as updateMediaInfoView
     * left them.
     */
    private void setCoCreator(@Nullable Item item) {
        if(item == null) {
            return;
        }
        List<Image> images = ItemClassifier.getCoCardImages(item);
        if (images == null || images.isEmpty()) {
            return;
        }

        // Read once here, so both click lambdas use the values from this bind.
        String articleType = item.getArticletype();
        String articleId = item.getId();

        // 共创打标
        if (coMediaInfoContainer != null) {
            ItemClassifier.markCoCreatorTypes(item);
        }

        if (headerViewGroup != null) {
            headerViewGroup.setData(images);
            headerViewGroup.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                onCoCreatorClick(item.getCoCardList(), articleType, articleId);
                EventCollector.getInstance().onViewClicked(view);
            });
        }
        if (mVideoMediaTitle != null) {
            int number = images.size();
            // For example, 5 images give "等5人共创".
            String prefix = number >= CoCreatorLimit ? "等" : "";
            String text = prefix + number + "人共创";
            ViewUtils.setTextValue(mVideoMediaTitle, text);
            mVideoMediaTitle.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                onCoCreatorClick(item.getCoCardList(), articleType, articleId);
                EventCollector.getInstance().onViewClicked(view);
            });
        }

        // Only one header is visible at a time; setSingleCreator sets the opposite pair.
        ViewUtils.setVisibilityValue(mediaInfoContainer, View.GONE);
        ViewUtils.setVisibilityValue(coMediaInfoContainer, View.VISIBLE);
    }

    private void onCoCreatorClick(List<GuestInfo> coCardList, String articleType, String articleId) {
        CoCreatorDialogFragment.show(mContext, mChannelId, coCardList, articleType, articleId);
    }

    /**
     * For example, an id of "-1" or an empty id gives false, and "123" gives true.
     */
    private boolean isGuestInfoAvailable(@Nullable GuestInfo card) {
        if (card == null) {
            return false;
        }
        String infoId = card.getUserInfoId();
        return !TextUtils.isEmpty(infoId) && !"-1".equals(infoId);
    }

    /**
     * The previous subscription is dropped first, so each bind holds a single one. Every
     * RxEventHub event from the bus re-evaluates the focus button visibility.
     */
    private void setExpInfoListener() {
        if (this.mExpObserver != null) {
            this.mExpObserver.unsubscribe();
        }
        this.mExpObserver = RxBus.getDefault().toObservableWithSticky(RxEventHub.class).subscribe((t) -> {
            setFocusBtnVisibility();
        });
    }

    private void setFocusBtnVisibility() {
        if (mStickyFocusGroupView != null) {
            mStickyFocusGroupView.setStickFocusGroupVisibility(mItem, mChannelId);
        }
    }

    @Nullable
    private VideoPkVoteView mVideoPkVote;

    /**
     * When an item is given, or one is already bound, padding is cleared and any RelativeLayout
     * top margin is set to 0.
     */
    public void checkStyle(Item item, int position) {
        item = item == null ? mItem : item;
        if (item != null) {
            setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).topMargin = 0;
            }
        }
    }

    public void videoMediaSetVisibility(int visible) {
        ViewUtils.setVisibilityValue(mPortraitView, visible);
    }

    @Override
    public View getPopupPositionView() {
        // Anchors popups at button index 5 of the visible bar. Returns null when there is no
        // holder, no visible bar or no such button.
        if (mActonBarViewHolder != null && mActonBarViewHolder.getVisibleBar() != null) {
            ButtonView<ButtonData> cButton = mActonBarViewHolder.getVisibleBar().getButton(5);
            if (cButton != null) {
                return cButton.getView();
            }
        }
        return null;

    }

    @Override
    public void onChannelChange() {
        if (mStickyFocusGroupView != null) {
            mStickyFocusGroupView.refreshFocusBtnState();
        }
    }

    private void singleCreatorReport() {
        new ElementReporter.ElementReporterBuilder().setElementWithId(mPortraitView, "em_user_head").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(mVideoMediaTitle, "em_user_nick").report();
    }

    private void coCreatorReport() {
        new ElementReporter.ElementReporterBuilder().setElementWithId(headerViewGroup, "em_user_cocreator").report();
        new ElementReporter.ElementReporterBuilder().setElementWithId(mVideoMediaTitle, "em_user_cocreator").report();
    }

    @Override
    public void onDataUpdated(String id, String type, int index, Object data) {
        super.onDataUpdated(id, type, index, data);
        if (mItem == null) {
            return;
        }
        if (TextUtils.equals(id, mItem.getVideoVid())) {
            String comments = ListItemUtils.getCommentNumText(mItem);
            ListWriteBackEvent.create(6)
                    .putLong(ItemHelper.Helper.safeGetCommentId(mItem), StringUtil.parseIntOrZero(comments))
                    .post();
            setVoteComment(comments);
        }
    }

    @Override
    public void onPlayTime(long playTime) {
        if (progressDispatcher != null) {
            progressDispatcher.onPlayTime(playTime);
        }
    }

    /**
     * The trigger's onProgress may call tryShowExtraEntry, so the extra entry can appear partway
     * through playback.
     */
    @Override
    public void onProgress(long curPosition, long totalDuration, int bufferPercentage) {
        super.onProgress(curPosition, totalDuration, bufferPercentage);
        if (progressDispatcher != null) {
            progressDispatcher.onProgress(curPosition, totalDuration, bufferPercentage);
        }
        extraEntryViewShowPresenter.onProgress(curPosition, totalDuration);
    }

    /**
     * Returns the ad cell to the pool, resets the dispatcher through onStart, and drops the RxBus
     * subscription made by setExpInfoListener.
     */
    public void onViewRecycler() {
        recyclerWebView();
        if (progressDispatcher != null) {
            progressDispatcher.onStart();
        }
        if( mExpObserver != null) {
            mExpObserver.unsubscribe();
        }
    }

    @Override
    public void refreshTextSize() {
        super.refreshTextSize();
        CustomTextView.refreshTextSize(mContext, mVideoMediaTitle, ResDimens.D13);
    }

    /**
     * Set true on start and on completion, and false on stop. onJoinCpVip shows the hover title
     * only while it is true.
     */
    private boolean isVideoStart = false;
    /**
     * Subscribed in onAttachedToWindow and cleared in onDetachedFromWindow, so join-VIP
     * write-backs are handled only while attached.
     */
    private SubscriptionHelper joinCpVipSubscriptionHelper = new SubscriptionHelper();

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        isVideoStart = true;
        // Resetting makes the extra-entry trigger start over for this playback.
        extraEntryViewShowPresenter.reset();

        if (mStickyFocusGroupView != null) {
            mStickyFocusGroupView.onVideoStart();
        }
        tryShowHoverTitle();
    }

    private void setVoteData(Item item, int position) {
        // Once inflated, the vote view stays and is given data for every later item, not only vote
        // items.
        checkPkVoteView(item);
        if (mVideoPkVote != null) {
            mVideoPkVote.setVoteData(item, mChannelId, position);
        }
    }

    private void setVoteComment(String comment) {
        if (mVideoPkVote != null) {
            mVideoPkVote.setCommentBtnText(comment);
        }
    }

    // 投票
    private void checkPkVoteView(Item item){
        // A ViewStub can be inflated only once, so this runs only while mVideoPkVote is null. The
        // null checks cover a layout without the stub.
        if (VoteSubmitHelper.isVideoVoteItem(item) && mVideoPkVote == null) {
            ViewStub viewStub = (ViewStub) findViewById(CommonResIds.video_pk_vote_stub);
            if (viewStub == null) {
                return;
            }
            View inflatedView = viewStub.inflate();
            if (inflatedView == null) {
                return;
            }
            this.mVideoPkVote = (VideoPkVoteView) inflatedView.findViewById(CommonResIds.video_pk_vote_view);
            initPkVoteListener();
        }
    }

    private void initPkVoteListener() {
        if (mVideoPkVote != null) {
            // Both listeners are throttled to one click per 500 ms. The comment button opens the
            // detail page with 2 and "comment", the title with 1 and "title".
            mVideoPkVote.setBottomButtonClickListener(ClickThrottleUtils.wrapClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    prepareGoVideoDetailActivity(2, "comment");
                    EventCollector.getInstance().onViewClicked(v);
                }
            }, 500));
            mVideoPkVote.setVoteTitleClickListener(ClickThrottleUtils.wrapClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    prepareGoVideoDetailActivity(1, "title");
                    EventCollector.getInstance().onViewClicked(v);
                }
            }, 500));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        joinCpVipSubscriptionHelper.clearSubscription();
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        joinCpVipSubscriptionHelper.subscribe(ListWriteBackEvent.class,
                (s) -> onJoinCpVip(s)

        );
    }

    private void onJoinCpVip(ListWriteBackEvent s) {
        // Only write-back code 67 is handled; every other code is ignored.
        if (s.getCode() != 67) {
            return;
        }
        if (isVideoStart) {
            tryShowHoverTitle();
        }
    }

    @Override
    public void onVideoComplete(boolean isAutoPlay) {
        // Notifies the sticky group and hides the hover title the same way onVideoStop does, but
        // leaves isVideoStart true.
        super.onVideoComplete(isAutoPlay);
        isVideoStart = true;

        if (mStickyFocusGroupView != null) {
            mStickyFocusGroupView.onVideoStop();
        }
        if (cpVipHoverTitle != null) {
            cpVipHoverTitle.hide();
        }
    }

    @Override
    public void onVideoStop(int playType, int loopType, @org.jetbrains.annotations.Nullable String fromType) {
        isVideoStart = false;
        if (mStickyFocusGroupView != null) {
            mStickyFocusGroupView.onVideoStop();
        }
        if (cpVipHoverTitle != null) {
            cpVipHoverTitle.hide();
        }
    }

    @Override
    public void onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    @Override
    public void onStatusChanged(int statusType) {
        VideoTabPlaybackUtils.seekTo(this, statusType);
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    private void tryShowHoverTitle() {
        // The stub is inflated only while it still has a parent; after that the existing title is
        // reused. When the item cannot show a title, any title already shown is hidden.
        if (CpVipHoverTitle.canShowTitle(mItem)) {
            if (contentHoverStub.getParent() != null) {
                cpVipHoverTitle = (CpVipHoverTitle) contentHoverStub.inflate();
            }
            if (cpVipHoverTitle != null) {
                cpVipHoverTitle.show(mItem);
            }
        } else {
            if (cpVipHoverTitle != null) {
                cpVipHoverTitle.hide();
            }
        }
    }

    private void updateMediaInfoView(@Nullable Item item) {
        // A null item or the plus version hides both headers.
        if (item == null || AppEnv.isPlusVersion()) {
            updateEmptyMediaInfo();
            return;
        }
        if (ItemClassifier.hasCoCards(item)) {
            updateCoCreatorMediaInfo();
        } else {
            updateSingleMediaInfo();
        }
    }

    private void updateEmptyMediaInfo() {
        if (mediaInfoContainer != null) {
            mediaInfoContainer.setVisibility(View.GONE);
        }

        if (coMediaInfoContainer != null) {
            coMediaInfoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The co-creator stub is inflated once, and headerViewGroup and mVideoMediaTitle are taken
     * from it. If the stub is missing, the method returns and coMediaInfoContainer stays null. The
     * exposure report runs on every bind that shows it.
     */
    private void updateCoCreatorMediaInfo() {
        if (mediaInfoContainer != null) {
            mediaInfoContainer.setVisibility(View.GONE);
        }
        if (coMediaInfoContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(CommonResIds.co_media_info_stub);
            if (viewStub == null) {
                return;
            }
            coMediaInfoContainer = viewStub.inflate();
            headerViewGroup = coMediaInfoContainer.findViewById(CommonResIds.header_view_group);
            mVideoMediaTitle = (TextView) coMediaInfoContainer.findViewById(ResIds.videoMediaTitle);
        }
        coMediaInfoContainer.setVisibility(View.VISIBLE);
        coCreatorReport();
    }

    /**
     * The single-author stub is inflated once, and the portrait, title and sticky focus group are
     * looked up inside it. If the stub is missing, mediaInfoContainer stays null and nothing else
     * changes.
     */
    private void updateSingleMediaInfo() {
        if (coMediaInfoContainer != null) {
            coMediaInfoContainer.setVisibility(View.GONE);
        }
        if (mediaInfoContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(CommonResIds.media_info_stub);
            if (viewStub == null) {
                return;
            }
            mediaInfoContainer = viewStub.inflate();
            // portraitView初始化
            mPortraitView = mediaInfoContainer.findViewById(ResIds.portraitView);
            // 初始化媒体号、标题
            mVideoMediaTitle = (TextView) mediaInfoContainer.findViewById(CommonResIds.om_name);
            mStickyFocusGroupView = mediaInfoContainer.findViewById(CommonResIds.sticky_focus_btn_group);
        }
        mediaInfoContainer.setVisibility(View.VISIBLE);
        singleCreatorReport();
    }
}
