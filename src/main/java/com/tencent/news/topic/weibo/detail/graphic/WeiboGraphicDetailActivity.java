/*
 * Shows the detail page for one weibo Item: a scrolling header (head view and an optional inline
 * video) sits above a ViewPager of tabs, with a title bar, a bottom action bar and a full-screen
 * video layer. getIntentData reads the Item and flags from the Intent, then onCreate runs
 * initView, bindEvents and setupContent in that order, because each step reads fields the previous
 * one set. scrollToPosition turns header scrolling into title-bar fading, bottom-bar updates and
 * video stopping, and a debounced task shows or hides a growth overlay. Every method first asks
 * PatchRedirectCenter for a redirector; if one is returned, the whole call goes to it and the
 * normal body is skipped.
 */
package com.tencent.news.topic.weibo.detail.graphic;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar;
import com.tencent.news.actionbar.barcreator.ActionBarCreator;
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator;
import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.handler.BaseActionBarHandler;
import com.tencent.news.actionbar.model.ActionBarExtra;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.actionbar.titlebar.TitleBar;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.RelateNewsHost;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.performance.FragmentMonitorAttacher;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.manager.CommentListenerNotifier;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.sharedialog.WeiboShareDialog;
import com.tencent.news.share.utils.FavorBarPresenter;
import com.tencent.news.share.utils.ShareChannelChecker;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.api.TopicActionCallback;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.topic.weibo.detail.graphic.event.GraphicToggleEvent;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiBoDetailHeadView;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiboGraphicDetailChannelBar;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiboGraphicNewsDetailTitleBar;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiboGraphicVideoView;
import com.tencent.news.topic.weibo.detail.graphic.view.relationevent.WeiboRelationEventController;
import com.tencent.news.topicweibo.SnapShowMethodProvider;
import com.tencent.news.topicweibo.ui.RelationEventChecker;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.guest.commonfragment.PageTabItemWrapper;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.module.core.CommentAreaBehavior;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.usergrowth.api.interfaces.GrowthOverlayHost;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.pip.PipModeListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * The router registers this screen under the path and the two aliases. The class also serves as
 * the header pager's scroll contract, the channel-bar click listener, the video screen-change
 * callback, the related-news host, the tip container provider, the snapshot source and the
 * picture-in-picture listener.
 */
@LandingPage(alias = {"302", "303"}, path = "/topic/weibo/detail")
public class WeiboGraphicDetailActivity extends AbsDetailActivity implements ScrollHeaderViewPager.ScrollHeaderContract,
        ChannelBar2.OnChannelBarClickListener, WeiboGraphicVideoView.ScreenChangedCallback, RelateNewsHost,
        ContainerProvider, SnapShowMethodProvider, PipModeListener {
    // Pixel margin used by scrollToPosition: a playing list video is stopped once the gap between
    // its bottom edge and the screen bottom drops below this value.
    public static final int HEIGHT_DIFF_THRESHOLD_FOR_STOP = 12;
    // Created in setupActionBar and read later by createBottomBar and
    // ActionBarDelegate.getBarCreator, so setupActionBar has to run before initBottomBar.
    public DefaultActionBarCreator actionBarCreator;
    // Holds either the bottom bar alone or a RelativeLayout with the bar and the relation view.
    // The show and hide animators move this view. Once initBottomBar has set it, it stays
    // non-null, so any later initBottomBar call returns at once.
    public View bottomContainer;
    // Both animators are built on first use, with the container height read at that moment, and
    // are reused afterwards.
    public ObjectAnimator showBottomAnimator;
    public ObjectAnimator hideBottomAnimator;
    // Created lazily by getMonitorAttacher from pagePerformanceInfo, which comes from the Intent.
    public FragmentMonitorAttacher monitorAttacher;
    public PagePerformanceInfo pagePerformanceInfo;
    public FavorBarPresenter favorBarPresenter;
    public BottomBar bottomBar;
    // Registered with CommentController in bindEvents only when still null, and removed in
    // unregisterReceivers.
    public CommentListener commentListener;
    // Built once in bindEvents for the item id and the action bar model, registered for the
    // comment-count action, and unregistered in unregisterReceivers.
    public RefreshCommentNumBroadcastReceiver refreshCommentNumReceiver;
    // True only when the Intent asks for the hot push tab and the item has diffusion enabled. Both
    // conditions together mean the second tab exists whenever jumpToTab(false) selects index 1.
    public boolean isToHotPush;
    // Read from the Intent. When true, a write-back event with a non-zero long value can still
    // open the publish dialog.
    public boolean showPublishDialog;
    public boolean isToComment;
    public WebDetailParams webDetailParams;
    public ViewGroup rootView;
    // Set after the publish dialog opens from a write-back event, so that dialog opens at most
    // once for each activity instance.
    public boolean publishDialogShown;
    public WeiboGraphicNewsDetailTitleBar titleBar;
    public WeiBoDetailHeadView headView;
    @Nullable
    public WeiboGraphicVideoView videoView;
    // Becomes true on the first GraphicToggleEvent, which is when the channel bar is made visible.
    // Later toggle events are ignored.
    public boolean channelBarShown;
    public TNVideoView fullVideoView;
    // Taken from the Intent and passed on to headView.setItemData in setupContent.
    public boolean isVideoPlaying;
    public ScrollHeaderViewPager scrollHeaderViewPager;
    public ViewPagerEx viewPager;
    public WeiboDetailPagerAdapter pagerAdapter;
    public WeiboGraphicDetailChannelBar channelBar;
    public ActionBarHost actionBarHandler;
    public VideoPage videoPage;
    public ActionBarModel actionBarModel;
    // Pager tab keys in display order, filled in setupContent. The order must match the list that
    // setupChannelTabs builds, so that a channel-bar index equals a pager position.
    public List<PageTabItemWrapper> tabItems;
    // Reset to "" in getIntentData and handed to the pager adapter.
    public String initialTabKey;
    // Set from the item type in getIntentData and forced to true by replaceVideoView.
    // scrollToPosition uses it to choose the title-bar fade formula.
    public boolean hasVideo;
    // Becomes true only once getIntentData has parsed a non-null Item. When it is false, onCreate
    // finishes the activity straight away.
    public boolean isDataValid;
    public CommentAreaBehavior commentAreaBehavior;
    // True when the item's context reports "timeline" as its origin page type. isFromTimeline
    // exposes it.
    public boolean fromTimeline;
    // A single reusable task, so postScrollTask can find and cancel a pending run before posting a
    // new one.
    public NamedPriorityTask scrollTask;
    // Starts true. The related-news fixed and unfixed callbacks flip it, which keeps each
    // animation from running twice in a row. doScrollTask shows the overlay only while it is true.
    public boolean bottomBarShowing;

    public WeiboGraphicDetailActivity() {
        // When a redirector is returned, it takes over construction and none of the field setup
        // below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        tabItems = new ArrayList<>();
        initialTabKey = "";
        hasVideo = false;
        isDataValid = false;
        commentAreaBehavior = new CommentAreaBehavior("detail");
        fromTimeline = false;
        // run() only calls doScrollTask. Because the instance is kept in a field,
        // headView.removeCallbacks can later match it.
        scrollTask = new NamedPriorityTask("WeiBoDetailHeadView#doScrollTask") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5391, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this,
                            "WeiBoDetailHeadView#doScrollTask");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5391, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                WeiboGraphicDetailActivity.this.doScrollTask();
            }
        };
        bottomBarShowing = true;
    }

    // Dismisses the growth overlay with a zero delay. doScrollTask uses it when the bottom area
    // does not qualify.
    public static void hideGrowthOverlay(GrowthOverlayHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, host);
            return;
        }
        host.dismissAfter(0L);
    }

    // Anchors the overlay to the growthOverlayAnchor view inside rootView and passes the channel
    // and item. It therefore depends on initView having set rootView and headView.
    private void showGrowthOverlay(GrowthOverlayHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, host);
            return;
        }
        host.showOverlay(headView.getContext(), rootView, mChlid, mItem, this, findViewById(ResIds.growthOverlayAnchor), null);
    }

    // Passes the current item to the topic action service. onCreate calls it only after the item
    // has been found valid.
    private void notifyTopicAction(TopicActionCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, callback);
            return;
        }
        callback.onActionItem(mItem);
    }

    // Hands the current item to the local history service at the end of onCreate.
    private void addLocalHistory(LocalHistoryApi localHistoryApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, this, localHistoryApi);
            return;
        }
        localHistoryApi.containsHistoryItem(mItem);
    }

    // Subscribed in bindEvents through the bus. It closes the page when the event content equals
    // the shown item's id: content "abc" with item id "abc" quits, and any other value is ignored.
    // Nothing happens while the activity is already finishing.
    private void quitIfItemMatches(PubWeiboSimpleEvent pubWeiboSimpleEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this, pubWeiboSimpleEvent);
            return;
        }
        if (isFinishing()) {
            return;
        }
        String content = pubWeiboSimpleEvent.content;
        Item item = this.mItem;
        if (item != null && StringUtil.isEqual(content, item.getId())) {
            quitActivity();
        }
    }

    // Switching to picture-in-picture closes this detail page.
    @Override
    public void enterPipMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this);
            return;
        }
        quitActivity();
    }

    // The head video view gets its finish handling after super.finish. This is skipped when there
    // is no video view or onDestroy has already set it to null.
    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        super.finish();
        WeiboGraphicVideoView view = videoView;
        if (view != null) {
            view.onFinish();
        }
    }

    @Override
    public int getCommentWritingBarHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 59);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 59, this);
        }
        return DimenUtils.getDimenPixelSize(CommentListDrawables.writingBarHeightRes);
    }

    @Override
    public int getContainerViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 64);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 64, this);
        }
        return ResIds.detailContainer;
    }

    @Override
    public Object getCurrentPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 53);
        if (redirector != null) {
            return redirector.redirect((short) 53, this);
        }
        return pagerAdapter.getItemData();
    }

    // Reads everything the page needs from the Intent extras and derives the flags from them. If
    // reading throws, the error is logged and the method returns before fromTimeline,
    // webDetailParams and hasVideo are set.
    @Override
    public void getIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, intent);
            return;
        }
        // A null Intent leaves every field at its constructor value. isDataValid then stays false,
        // and onCreate finishes the activity.
        if (intent == null) {
            return;
        }
        super.getIntentData(intent);
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        try {
            mChlid = extras.getString("com.tencent_news_detail_chlid");
            this.mItem = (Item) extras.getParcelable("com.tencent.news.detail");
            mPageJumpType = DetailIntentParser.getPageJumpType(extras);
            isVideoPlaying = extras.getBoolean("is_video_playing");
            // Example: is_to_hot_push_user equal to 1 but diffusion disabled gives false, so the
            // page never targets a hot push tab that is not there. isHotPushBundle shows the other
            // way the flag is requested.
            isToHotPush = isHotPushBundle(extras) && ListItemUtils.isDiffusionEnabled(this.mItem);
            // Example: is_comment 2 gives true, while 0 or a missing key gives false.
            isToComment = extras.getInt("is_comment", 0) > 0;
            showPublishDialog = extras.getBoolean("show_publish_dialog");
            pagePerformanceInfo = (PagePerformanceInfo) extras.getParcelable("page_performance_info");
            initialTabKey = "";
            // isDataValid depends only on a parcelled Item being present. The other extras fall
            // back to their defaults.
            if (this.mItem != null) {
                isDataValid = true;
            }
            mSchemeFrom = extras.getString("scheme_from");
        } catch (Exception e) {
            LogFacade.e("WeiboGraphicDetailActivity", "传入的Bundle数据错误", e);
            return;
        }
        Item item = this.mItem;
        if (item != null) {
            // Compares the item's origin page type with "timeline". The result is what
            // isFromTimeline reports to callers.
            fromTimeline = "timeline".equals(item.getContextInfo().getOriginPageType());
            // Tags the item's context with "detail" as its page type before views receive the
            // item.
            ListContextInfoBinder.setPageType2("detail", this.mItem);
            // Preloading starts only when a scheme source is present. onDestroy later calls
            // takePageData with this article's key.
            if (!StringUtil.isEmpty(mSchemeFrom)) {
                DetailPagePreloader.getInstance().preloadWeiboDetail(this.mItem, mChlid, "", "", false, false, false,
                        false, "");
            }
        }
        // Built even when no Item arrived. setupActionBar and setupTitleBar read it, and onDestroy
        // uses its item and article key.
        webDetailParams = new WebDetailParams.Builder().setItem(this.mItem).setTitleValue(mChlid)
                .setTagLine(mSchemeFrom).setSchema(mSchemeParam).build();
        hasVideo = ListItemUtils.isVideoTypeItem(this.mItem);
    }

    @Override
    public float getMaxIdentifyY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 49);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 49, this);
        }
        return headView.getRealTileHeight();
    }

    @Override
    public float getMaxScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 48);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 48, this);
        }
        System.currentTimeMillis();
        return headView.getRealTileHeight();
    }

    // Returns the "behavior" schema parameter, or "" when there are no schema params or the key is
    // missing or null. For example, {"behavior":"x"} gives "x". setupContent stores the result as
    // the action bar model's channel id.
    public final String getSchemeBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        Map<String, String> schemaParams = getSchemaParams();
        String str = "";
        String behavior;
        if (schemaParams != null) {
            behavior = getSchemaParams().get("behavior");
        } else {
            behavior = "";
        }
        return behavior != null ? behavior : str;
    }

    @Override
    public int getScrollY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 56);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 56, this);
        }
        return scrollHeaderViewPager.getScrollY();
    }

    // Chooses the snapshot source when called: a head video that is playing supplies its frame,
    // and otherwise the video page is asked. A later change in playback does not switch an already
    // returned provider.
    @Override
    public SnapshotProvider getSnapShowMethod() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 18);
        if (redirector != null) {
            return (SnapshotProvider) redirector.redirect((short) 18, this);
        }
        WeiboGraphicVideoView view = videoView;
        if (view != null && view.isPlaying()) {
            return new SnapshotProvider() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5394, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                    }
                }

                @Override
                public boolean canGetSnapshot() {
                    // Both providers hand themselves to SnapshotPolicy to decide whether a
                    // snapshot may be taken.
                    return SnapshotPolicy.isSnapshotAllowed(this);
                }

                @Override
                public void getSnapshot() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5394, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // Checks the field again at capture time, because onDestroy can set videoView
                    // to null after this provider was created.
                    if (WeiboGraphicDetailActivity.this.videoView != null) {
                        WeiboGraphicDetailActivity.this.videoView.getVideoFrame();
                    }
                }
            };
        }
        return new SnapshotProvider() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5395, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public boolean canGetSnapshot() {
                return SnapshotPolicy.isSnapshotAllowed(this);
            }

            @Override
            public void getSnapshot() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5395, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The video page exists only once setupKkVideoView has run in initView.
                VideoPage page = WeiboGraphicDetailActivity.this.videoPage;
                if (page != null) {
                    page.getVideoPageLogic().getSnapshot();
                }
            }
        };
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 62);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 62, this);
        }
        return ImmersiveHelper.statusBarHeight + viewPager.getTop() - scrollHeaderViewPager.getScrollY();
    }

    @Override
    public VideoPage getVideoContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 61);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 61, this);
        }
        return videoPage;
    }

    public ViewGroup getVideoRoot() {
        // Root layout that hosts the video page and the bottom container.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 60);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 60, this);
        }
        return rootView;
    }

    // Builds the view tree. setupActionBar runs before initBottomBar because createBottomBar needs
    // actionBarCreator and actionBarModel. Both depend on mItem and webDetailParams from
    // getIntentData.
    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setContentView(WeiboLayoutIds.activityWeiboGraphicDetail);
        rootView = (ViewGroup) findViewById(ResIds.rootLayout);
        titleBar = (WeiboGraphicNewsDetailTitleBar) findViewById(ResIds.titleBar);
        setupActionBar();
        initBottomBar();
        fullVideoView = (TNVideoView) findViewById(WeiboViewIds.fullVideoView);
        headView = (WeiBoDetailHeadView) findViewById(ResIds.headView);
        WeiboGraphicVideoView view = (WeiboGraphicVideoView) findViewById(ResIds.videoView);
        videoView = view;
        // Only when the layout has an inline video view: the full-screen view is linked to it,
        // this activity receives its screen changes, and the head view is told its video size with
        // false.
        if (view != null) {
            view.attachFullVideoView(fullVideoView);
            videoView.setOnScreenChangedCallback(this);
            headView.setVideoSize(false);
        }
        scrollHeaderViewPager = (ScrollHeaderViewPager) findViewById(ResIds.scrollHeaderViewPager);
        ViewPagerEx pager = viewPager = (ViewPagerEx) findViewById(ResIds.viewPager);
        // The header pager receives the ViewPager and this activity as its contract, so its scroll
        // callbacks come back to this activity's contract methods.
        scrollHeaderViewPager.setData(pager, this);
        scrollHeaderViewPager.setHeadCanXScroll(true);
        channelBar = (WeiboGraphicDetailChannelBar) rootView.findViewById(ResIds.channelBar);
        getActivity().getWindow().setSoftInputMode(48);
        // The video page is added after the bottom container. As the last child it is laid out
        // over the whole root at match-parent size.
        setupKkVideoView();
        SkinHelper.setViewBackgroundRes(rootView, AttrRes2.pageBackground);
    }

    @Override
    public boolean isFromTimeline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this);
        }
        return fromTimeline;
    }

    // Only the pair of request 9909 and result 99009 reacts here. It selects the comment tab
    // through jumpToTab after that method's delay.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40,
                    new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9909 && resultCode == 99009) {
            jumpToTab(true);
        }
    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        super.onBackPressed();
    }

    // Finishes at once when no valid Item arrived. Otherwise it builds views, wires events and
    // fills content. The order matters: bindEvents uses views from initView and the action bar
    // model, and setupContent needs the pager and head view.
    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        if (!isDataValid) {
            finish();
            return;
        }
        Services.callMayNull(TopicActionCallback.class, callback -> notifyTopicAction(callback));
        Item item = this.mItem;
        // Fills in an empty item channel with the channel from the Intent, so later consumers such
        // as the share and history services see one.
        if (item != null && TextUtils.isEmpty(item.getChannel())) {
            this.mItem.setChannel(mChlid);
        }
        initView();
        bindEvents();
        setupContent();
        // Marks the share channel state from the news channel, the item and the scheme source once
        // content is set up.
        ShareChannelChecker.markMeetingPosterByScheme(getNewsChannel(), this.mItem, getSchemeFrom());
        Services.callMayNull(LocalHistoryApi.class, localHistoryApi -> addLocalHistory(localHistoryApi));
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        // Releases in roughly the reverse order of setup: listeners and the receiver first, then
        // the preloaded page data, the head view, the inline video and the video page.
        super.onDestroy();
        unregisterReceivers();
        WebDetailParams params = webDetailParams;
        if (params != null && params.getItem() != null) {
            // Runs only when getIntentData built the params with an item, and passes the same
            // article key that the preload used.
            DetailPagePreloader.getInstance().takePageData(webDetailParams.buildArticleKey());
        }
        WeiBoDetailHeadView view = headView;
        if (view != null) {
            view.onDestroy();
            // Cancels any pending scroll task, so doScrollTask cannot run against a destroyed
            // page.
            headView.removeCallbacks(scrollTask);
        }
        WeiboGraphicVideoView graphicVideoView = videoView;
        if (graphicVideoView != null) {
            graphicVideoView.onRelease();
            videoView = null;
        }
        VideoPage page = videoPage;
        if (page != null) {
            page.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, keyCode, event);
        }
        if (headView.isVideoShowing() && headView.onKeyDown(keyCode, event)) {
            return true;
        }
        VideoPage page = videoPage;
        if (page != null && page.getVideoPageLogic().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this, keyCode, event);
        }
        if (headView.isVideoShowing() && headView.onKeyUp(keyCode, event)) {
            return true;
        }
        VideoPage page = videoPage;
        if (page != null && page.getVideoPageLogic().onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        super.onPause();
        VideoPage page = videoPage;
        if (page != null) {
            page.onActivityPause();
        }
        commentAreaBehavior.onItemExposure(this, mItem, mChlid);
        WeiBoDetailHeadView view = headView;
        if (view != null) {
            view.onPause();
        }
    }

    @Override
    public void onRelateNewsSectionFixed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this);
            return;
        }
        BaseTitleBar bar = titleBar;
        int titleRes = CommentListResIds.relateNewsSectionTitle;
        bar.setTitleText(titleRes);
        titleBar.handleCpInTitleBar(false);
        if (!bottomBarShowing) {
            return;
        }
        bottomBarShowing = false;
        if (hideBottomAnimator == null) {
            View view = bottomContainer;
            (hideBottomAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, view.getHeight()}))
                    .setDuration(330L);
        }
        hideBottomAnimator.start();
        viewPager.setScrollable(false);
        titleBar.setTitleText(titleRes);
    }

    @Override
    public void onRelateNewsSectionUnfixed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this);
            return;
        }
        if (bottomBarShowing) {
            return;
        }
        bottomBarShowing = true;
        if (showBottomAnimator == null) {
            View view = bottomContainer;
            (showBottomAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getHeight(), 0.0F}))
                    .setDuration(330L);
        }
        showBottomAnimator.start();
        viewPager.setScrollable(true);
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        super.onResume();
        commentAreaBehavior.onItemLeave(this, mItem, mChlid);
        WeiBoDetailHeadView view = headView;
        if (view != null) {
            view.onResume();
        }
        VideoPage page = videoPage;
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    public void onScreenChanged(boolean isFull, boolean wasFull) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, new Object[]{this, Boolean.valueOf(isFull), Boolean.valueOf(wasFull)});
            return;
        }
        if (isFull && !wasFull) {
            disableSlide(true);
        }
        if (wasFull && !isFull) {
            disableSlide(false);
        }
    }

    @Override
    public void onScrollEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this);
            return;
        }
        PageReport.traversePage(rootView);
    }

    @Override
    public void onSelected(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, position);
            return;
        }
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onSmallestScreenWidthChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        WeiboGraphicVideoView view = videoView;
        if (view != null) {
            view.onSmallestScreenWidthChanged();
        }
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this);
            return;
        }
        super.onStop();
        WeiBoDetailHeadView view = headView;
        if (view != null) {
            view.onStop();
        }
        VideoPage page = videoPage;
        if (page != null) {
            page.onActivityStop();
        }
    }

    // Adopts a new inline video view. hasVideo becomes true, so scrollToPosition subtracts this
    // view's height. A null argument is ignored.
    public void replaceVideoView(WeiboGraphicVideoView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view);
            return;
        }
        if (view != null) {
            hasVideo = true;
            videoView = view;
            view.attachFullVideoView(fullVideoView);
            videoView.setOnScreenChangedCallback(this);
        }
    }

    @Override
    public void scrollToPosition(int x, int y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
            return;
        }
        if (hasVideo) {
            // Fade input is the scroll past the video measured in status-bar heights. Example:
            // status bar 60 and video height 300 give (330 - 300) / 60 = 0.5 at y=330. Without a
            // video, y=30 also gives 0.5.
            titleBar.onScroll(((float) y - videoView.getHeight()) / ImmersiveHelper.statusBarHeight);
        } else {
            titleBar.onScroll((float) y / ImmersiveHelper.statusBarHeight);
        }
        BaseActionBar bar = bottomBar;
        if (bar != null) {
            bar.onPageVerticalScroll(y);
        }
        // Broadcasts the scroll offset on the bus so action bar parts that listen to this model
        // can react.
        RxBus.getInstance().post(ActionBarRefreshEvent.obtain(10, actionBarModel).setScrollPosition(true, y));
        WeiBoDetailHeadView view = headView;
        if (view != null) {
            // Stop the head video once most of it has been scrolled out
            if (y < ImmersiveHelper.statusBarHeight + view.getVideoViewHeight() * 0.2
                    && videoPage.getVideoPageLogic().isPlayerActive()) {
                videoPage.getVideoPageLogic().stopPlayVideo();
            }
            headView.onScroll(y);
        }
        // Stops a playing list video near the screen bottom. Example: screen 2000, head 800,
        // status bar 60, video Y 900 and height 300 at y=70 give 2000 - 1990 = 10, which is below
        // 12, so it stops.
        if (videoPage.getVideoPageLogic().isPlaying()
                && ScreenUtils.getScreenHeight() - (headView.getHeight() + ImmersiveHelper.statusBarHeight
                + videoPage.getVideoPageLogic().getPlayLogic().getVideoY()
                + videoPage.getVideoPageLogic().getPlayLogic().getVideoHeight() - y) < HEIGHT_DIFF_THRESHOLD_FOR_STOP
                && videoPage.getVideoPageLogic().isPlayerActive()) {
            videoPage.getVideoPageLogic().stopPlayVideo();
        }
        // Each scroll pushes the overlay check back by 100 ms, so a burst of scrolls ends in a
        // single doScrollTask run.
        postScrollTask(100L);
    }

    // Prepares the share dialog with the item, marks the title-bar area, and starts the share item
    // passed from the video view's share callback.
    public final void shareWithSource(int shareItemId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, shareItemId);
            return;
        }
        ShareDialog shareDialog = getShareDialog();
        shareDialog.showShare("", null, mItem, mPageJumpType, mChlid);
        shareDialog.setPageArea("titleBar");
        shareDialog.updateState(shareItemId, true);
    }

    // Shows the growth overlay only when the bottom bar exists, its anchor view is visible and the
    // bottom bar is not hidden by the related-news section. In every other case the overlay is
    // dismissed.
    public final void doScrollTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
            return;
        }
        View view = findViewById(ResIds.growthOverlayAnchor);
        if (bottomBar != null && ViewUtils.isVisible(view) && bottomBarShowing) {
            Services.callMayNull(GrowthOverlayHost.class, host -> showGrowthOverlay(host));
        } else {
            Services.callMayNull(GrowthOverlayHost.class, host -> hideGrowthOverlay(host));
        }
    }

    // Builds the bottom area once. It needs actionBarCreator from setupActionBar, and rootView.
    public final void initBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (bottomContainer != null) {
            return;
        }
        // bottomBar has to be assigned before createRelationEventView, which returns null while it
        // is unset.
        bottomBar = createBottomBar();
        View view = createRelationEventView();
        if (view == null) {
            bottomContainer = bottomBar;
        } else {
            bottomContainer = addNewFunctionBar(bottomBar, view);
        }
        // The container goes in at the last TNVideoView index, which pushes that video view above
        // it in drawing order. With no such child the index is -1, which appends the container at
        // the end.
        rootView.addView(bottomContainer, findVideoViewIndex());
        ViewUtils.setLayoutRule(bottomContainer, 12, -1);
    }

    // Index of the last TNVideoView child in the root, or -1 when there is none
    public final int findVideoViewIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Example: children [A, TNVideoView, B, TNVideoView] give 3; a root with no video view, or
        // no root, gives -1.
        int index = -1;
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                if (rootView.getChildAt(i) instanceof TNVideoView) {
                    index = i;
                }
            }
        }
        return index;
    }

    public final FragmentMonitorAttacher getMonitorAttacher() {
        // Created on first request. The pager's onPageSelected callback attaches it to each
        // selected page.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 66);
        if (redirector != null) {
            return (FragmentMonitorAttacher) redirector.redirect((short) 66, this);
        }
        if (monitorAttacher == null) {
            monitorAttacher = new FragmentMonitorAttacher(BizScene.WeiboDetailPage, pagePerformanceInfo);
        }
        return monitorAttacher;
    }

    // Creates the bottom bar and, only the first time, a favor presenter bound to the model's item
    // and subject. The bar gets ResIds.bottomBarId so that addNewFunctionBar can position the
    // relation view against it.
    public final BottomBar createBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 5);
        if (redirector != null) {
            return (BottomBar) redirector.redirect((short) 5, this);
        }
        BottomBar bar = actionBarCreator.createBottomBar();
        if (favorBarPresenter == null) {
            (favorBarPresenter = new FavorBarPresenter(this, mShareDialog, actionBarCreator))
                    .bindItem(actionBarModel.getItem(), actionBarModel.getSubject());
            favorBarPresenter.onAttachedToWindow();
        }
        bar.setId(ResIds.bottomBarId);
        return bar;
    }

    // Returns null when there is no item, the relation event is not valid, or there is no bottom
    // bar yet. The controller is bound only when it actually produced a view.
    public final View createRelationEventView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, this);
        }
        Item item = this.mItem;
        if (item != null && RelationEventChecker.isValidRelation(item.getRelationEvent()) && bottomBar != null) {
            WeiboRelationEventController controller = new WeiboRelationEventController();
            View view = controller.getRelationView(this);
            if (view != null) {
                controller.bind(this, this.mItem.getRelationEvent(), mChlid, this.mItem);
            }
            return view;
        }
        return null;
    }

    // Needs mItem and webDetailParams from getIntentData. The delegate is created before
    // actionBarCreator, which works because the delegate reads the field only when it is called. A
    // title bar from the creator, if any, is added to the right side of the title bar.
    public final void setupActionBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        actionBarHandler = new ActionBarDelegate();
        actionBarModel = new ActionBarModel(mItem.getId(), mItem, webDetailParams.getSource(), getActionBarScene());
        ActionBarExtra extra = new ActionBarExtra(mPageJumpType, null, null, null, null);
        actionBarModel.setExtra(extra);
        TitleBar bar = (actionBarCreator = new DefaultActionBarCreator(this, actionBarModel, actionBarHandler))
                .createTitleBar();
        if (bar != null) {
            titleBar.addRightBar(bar);
        }
    }

    public final void setupKkVideoView() {
        // Creates the video page through the factory service and adds it full size to the root.
        // videoPage must be set before scrollToPosition runs, because that method uses it without
        // a null check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        VideoPage page = videoPage = Services.call(VideoPageFactory.class).create(this);
        rootView.addView(page.getView(), new ViewGroup.LayoutParams(-1, -1));
    }

    public final boolean needJumpToTab() {
        // True when either a tab target (hot push) or the comment tab was requested by the Intent.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return isToHotPush || isToComment;
    }

    public boolean isHotPushBundle(@NonNull Bundle bundle) {
        // Either signal is enough. For example, is_to_hot_push_user 1 gives true, target_tab_id
        // "hotPush" gives true, and is_to_hot_push_user 0 together with any other tab id gives
        // false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this, bundle);
        }
        if (bundle.getInt("is_to_hot_push_user", 0) == 1) {
            return true;
        }
        if ("hotPush".equals(bundle.getString("target_tab_id"))) {
            return true;
        }
        return false;
    }

    // Fills the page: title bar, channel tabs, head view data, pager adapter, action bar model
    // events and the first overlay check. It ends by selecting the requested tab, if any.
    public final void setupContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        System.currentTimeMillis();
        setupTitleBar();
        setupChannelTabs();
        // Share taps from the head view open the share dialog. The handler reports its own fixed
        // channel string.
        ItemActionCallback shareHandler = new ItemActionCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5388, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public void onItemAction(Item item, String str, @Nullable View view, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5388, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, item, str, view, Boolean.valueOf(z));
                    return;
                }
                WeiboGraphicDetailActivity.this.showShareDialog();
            }

            @Override
            public void setShareListener(SnapshotProvider snapshotProvider) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5388, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, snapshotProvider);
                }
            }

            @Override
            public String getChannel() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5388, (short) 5);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 5, this);
                }
                return "dynamic_details_page";
            }
        };
        // Primes the share dialog with the item before any share action can read it.
        getShareDialog().showShare("", null, mItem, mPageJumpType, mChlid);
        headView.setShareHandler(shareHandler);
        // needJumpToTab is passed so the head view knows a tab jump will follow.
        headView.setItemData(mItem, mChlid, 0, isVideoPlaying, needJumpToTab());
        // The comment tab is always first. The second tab exists only with diffusion enabled,
        // which matches setupChannelTabs.
        tabItems.add(new PageTabItemWrapper("weibo_detail_comment"));
        if (ListItemUtils.isDiffusionEnabled(mItem)) {
            tabItems.add(new PageTabItemWrapper("weibo_detail_tui"));
        }
        (pagerAdapter = new WeiboDetailPagerAdapter(this, getSupportFragmentManager(), mChlid, mItem, isToComment,
                initialTabKey)).setData(tabItems);
        // The callbacks let the adapter read the live pager position and attach the performance
        // monitor to each page as it is selected.
        pagerAdapter.setViewPager(new ChannelPageCallbacks() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5392, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public int getCurrentItem() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5392, (short) 4);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 4, this);
                }
                return WeiboGraphicDetailActivity.this.viewPager.getCurrentItem();
            }

            @Override
            public void onPageSelected(@Nullable Object page, int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5392, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, page, position);
                    return;
                }
                WeiboGraphicDetailActivity.this.getMonitorAttacher().attach(page);
            }

            @Override
            public void bindGlobalVideoPlayer(@Nullable Object page) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5392, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, page);
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // With at most two tabs, a limit of 3 keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        ActionBarModel model = actionBarModel;
        if (model != null) {
            // The scheme "behavior" value, or "", becomes the model's channel id before the
            // refresh events go out.
            model.setChannelId(getSchemeBehavior());
        }
        RxBus.getInstance().post(ActionBarRefreshEvent.obtain(1, actionBarModel));
        RxBus.getInstance().post(ActionBarRefreshEvent.obtain(6, actionBarModel).setCollectShown(true));
        // The first overlay check runs 200 ms after content setup, and scrolling later reschedules
        // it.
        postScrollTask(200L);
        if (needJumpToTab()) {
            // isToComment true selects the comment tab. Otherwise isToHotPush must be true, which
            // implies the hot push tab exists.
            jumpToTab(isToComment);
        }
    }

    // Wraps the bar and the relation view in one RelativeLayout. The relation view is placed by a
    // layout rule that refers to ResIds.bottomBarId, which createBottomBar assigns to the bar.
    public final View addNewFunctionBar(View bar, View functionView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, this, bar, functionView);
        }
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(bar);
        layout.addView(functionView);
        ViewUtils.setLayoutRule(bar, 12, -1);
        ViewUtils.setLayoutRule(functionView, 2, ResIds.bottomBarId);
        return layout;
    }

    // Debounce. Example: calls at t=0 ms and t=50 ms with 100 ms give a single run at about 150
    // ms. Nothing is scheduled before headView exists.
    public final void postScrollTask(long delayMillis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, delayMillis);
            return;
        }
        RelativeLayout layout = headView;
        if (layout == null) {
            return;
        }
        layout.removeCallbacks(scrollTask);
        headView.postDelayed(scrollTask, delayMillis);
    }

    // Wires bus subscriptions, view listeners, the comment listener and the comment-count
    // receiver. It needs channelBar, titleBar, viewPager and actionBarModel from initView.
    public void bindEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        Observable observable = RxBus.getInstance().toObservable(PubWeiboSimpleEvent.class);
        ActivityEvent destroyEvent = ActivityEvent.DESTROY;
        // Every bus subscription here is tied to DESTROY, so none outlives the activity.
        observable.compose(bindUntilEvent(destroyEvent))
                .subscribe(event -> quitIfItemMatches((PubWeiboSimpleEvent) event));
        channelBar.setOnChannelBarClickListener(this);
        titleBar.setBackBtnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5396, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5396, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                WeiboGraphicDetailActivity.this.quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        WeiboGraphicVideoView view = videoView;
        if (view != null) {
            // The inline video's share buttons go to the title-bar share button, or to
            // shareWithSource for a specific share item.
            view.setOnShareClickListener(new WeiboGraphicVideoView.ShareCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5397, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                    }
                }

                @Override
                public void onShare() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5397, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    if (WeiboGraphicDetailActivity.this.titleBar.getShareBtn() != null) {
                        WeiboGraphicDetailActivity.this.titleBar.getShareBtn().performClick();
                    }
                }

                @Override
                public void onShareItem(int shareItemId) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5397, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, shareItemId);
                        return;
                    }
                    WeiboGraphicDetailActivity.this.shareWithSource(shareItemId);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5398, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5398, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, state);
                    return;
                }
                // 0 is ViewPager's idle state. The highlight is synced only after a swipe settles,
                // while scrollBySlide follows the finger during the swipe.
                if (state == 0) {
                    WeiboGraphicDetailActivity.this.channelBar
                            .setActive(WeiboGraphicDetailActivity.this.viewPager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5398, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(position),
                            Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
                    return;
                }
                WeiboGraphicDetailActivity.this.channelBar.scrollBySlide(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5398, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, position);
                    return;
                }
                // Selecting any tab other than comments starts playback through the video page
                // logic.
                if (!"weibo_detail_comment"
                        .equals(WeiboGraphicDetailActivity.this.tabItems.get(position).getChannelKey())) {
                    Services.call(VideoPlaybackManager.class)
                            .startPlayback(WeiboGraphicDetailActivity.this.getVideoContainer().getVideoPageLogic(), null);
                }
            }
        });
        // Registered only once even if bindEvents runs again. unregisterReceivers removes it.
        if (commentListener == null) {
            commentListener = new CommentListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5399, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                    }
                }

                @Override
                public void onCommentChanged(Comment comment, boolean state) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5399, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, new Object[]{this, comment, Boolean.valueOf(state)});
                        return;
                    }
                    Item item = WeiboGraphicDetailActivity.this.mItem;
                    // For a comment weibo, the page closes when the changed comment has the same
                    // comment id and reply id as the item's first comment. A match on the comment
                    // id alone with a different reply id keeps the page open.
                    if (item != null && item.isCommentWeiBo()) {
                        Comment firstComment = WeiboGraphicDetailActivity.this.mItem.getFirstComment();
                        if (firstComment.getCommentID().equals(comment.getCommentID())
                                && firstComment.getReplyId().equals(comment.getReplyId())) {
                            WeiboGraphicDetailActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onItemComment(Item item, Comment comment, boolean isCommentDetail) {
                    CommentListenerNotifier.notifyItemComment(this, item, comment, isCommentDetail);
                }

                @Override
                public void onThumbDownComment(String replyId, boolean isDislike) {
                    CommentListenerNotifier.notifyThumbDownComment(this, replyId, isDislike);
                }

                @Override
                public void onDownComment(String commentId, String replyId) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5399, (short) 8);
                    if (redirector != null) {
                        redirector.redirect((short) 8, this, commentId, replyId);
                    }
                }

                @Override
                public void onRefresh() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5399, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this);
                    }
                }

                @Override
                public void onUpComment(String commentId, String replyId) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5399, (short) 6);
                    if (redirector != null) {
                        redirector.redirect((short) 6, this, commentId, replyId);
                    }
                }

                @Override
                public void onCommentsLoaded(Comment[] comments, boolean state) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5399, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, new Object[]{this, comments, Boolean.valueOf(state)});
                    }
                }

                @Override
                public boolean acceptsId(String id) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5399, (short) 4);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 4, this, id);
                    }
                    // Accepting every id means this listener is notified about all comments.
                    return true;
                }
            };
            CommentController.getInstance().addCommentListener(commentListener);
        }
        RxBus.getInstance().toObservable(ListWriteBackEvent.class).compose(bindUntilEvent(destroyEvent))
                .subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5389, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public void call(Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5389, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onWriteBackEvent((ListWriteBackEvent) event);
            }

            public void onWriteBackEvent(ListWriteBackEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5389, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // Handles list write-back events. Code 19 with a key that matches this item's
                // comment or item id updates hot push state. Otherwise a qualifying comment event
                // may open the publish dialog. Code 34 is handled separately below.
                WeiboGraphicDetailActivity activity = WeiboGraphicDetailActivity.this;
                if (event.getCode() == 19
                        && StringUtil.isEqual(ListItemUtils.getCommentOrItemId(activity.mItem), event.getKey())) {
                    // A selected event also opens the integral task flow with the item.
                    if (event.isSelected()) {
                        Services.call(IntegralTaskApi.class).navigateWithItem(null, activity.mItem);
                    }
                    if (event.getValue() != null && event.getValue() instanceof Item) {
                        // The hot push info comes from the Item in the event, and the action bar
                        // gets the new diffusion count.
                        activity.mItem.updateHotPushInfo((Item) event.getValue());
                        ActionBarModel model = activity.actionBarModel;
                        if (model != null && model.getItem() != null) {
                            RxBus.getInstance().post(ActionBarRefreshEvent.obtain(8, activity.actionBarModel)
                                    .setDiffusionCount(activity.actionBarModel.getItem().getDiffusionCount()));
                        }
                    }
                } else if (activity.isToComment
                        && (event.getLongValue() == 0L || activity.showPublishDialog)
                        && !activity.publishDialogShown
                        && ListItemUtils.applyCommentEvent(event, activity.mItem)) {
                    // Reached only outside the code-19 match. It needs a comment-targeted page, a
                    // zero long value or the show_publish_dialog flag, no dialog shown yet, and
                    // ListItemUtils accepting the event for this item.
                    Services.callMayNull(PublishNavigator.class, navigator -> navigator.createPublishDialogWithTags(activity, activity.mItem, activity.mChlid, false, "", ""));
                    activity.publishDialogShown = true;
                }
                // Checked after either branch, so a code-34 event always passes its value to
                // setWeiboInfo.
                if (event.getCode() == 34) {
                    activity.setWeiboInfo(event.getValue());
                }
            }
        });
        RxBus.getInstance().toObservable(GraphicToggleEvent.class).compose(bindUntilEvent(destroyEvent))
                .subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5390, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
                }
            }

            @Override
            public void call(Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5390, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                onToggle((GraphicToggleEvent) event);
            }

            public void onToggle(GraphicToggleEvent graphicToggleEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5390, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, graphicToggleEvent);
                    return;
                }
                // Only the first toggle event shows the channel bar that setupChannelTabs left
                // hidden.
                if (WeiboGraphicDetailActivity.this.channelBarShown) {
                    return;
                }
                WeiboGraphicDetailActivity.this.channelBarShown = true;
                ViewUtils.setVisibility(WeiboGraphicDetailActivity.this.channelBar, 0);
            }
        });
        // The receiver is created once, with the item id and the action bar model, and is
        // registered for the comment-count action.
        if (refreshCommentNumReceiver == null && mItem != null) {
            refreshCommentNumReceiver = new RefreshCommentNumBroadcastReceiver(mItem.getId(), null, null,
                    actionBarModel);
        }
        IntentFilter filter = new IntentFilter("refresh.comment.number.action");
        com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(this, refreshCommentNumReceiver, filter);
    }

    // Selects a tab after a 200 ms delay on TaskBridge. The header is scrolled back, then the
    // channel bar and the pager switch to the same index without animation, and the header is
    // nudged by one pixel.
    public final void jumpToTab(boolean toComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, toComment);
            return;
        }
        // Comment tab is index 0, the hot push tab is index 1
        int tabIndex = !toComment ? 1 : 0;
        TaskBridge.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5393, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, WeiboGraphicDetailActivity.this, tabIndex);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5393, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                WeiboGraphicDetailActivity.this.scrollHeaderViewPager.scrollToTop(true);
                WeiboGraphicDetailActivity.this.channelBar.setActive(tabIndex);
                WeiboGraphicDetailActivity.this.viewPager.setCurrentItem(tabIndex, false);
                WeiboGraphicDetailActivity.this.scrollHeaderViewPager.scrollBy(0, 1);
            }
        }, 200L);
    }

    // Builds the channel bar labels in the same order as tabItems. The comment label holds the
    // formatted comment count, and the second label holds the diffusion value from
    // ListItemUtils.getDiffusionMax. Both counts pass through StringUtil.emptyIfZero.
    public final void setupChannelTabs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        List<PageTabItem> list = new ArrayList<>();
        list.add(new PageTabItem("weibo_detail_comment",
                String.format("评论 %s",
                        StringUtil.emptyIfZero(StringUtil.formatInt(ListItemUtils.getCommentCount(mItem))))));
        if (ListItemUtils.isDiffusionEnabled(mItem)) {
            list.add(new PageTabItem("weibo_detail_tui",
                    String.format("已推 %s",
                    StringUtil.emptyIfZero(StringUtil.formatInt(ListItemUtils.getDiffusionMax(
                    mItem.getWeiboHotScore(), mItem.getDiffusionCount(), mItem.getId()))))));
        }
        // Of the two visibility calls, the one with 8 takes effect last. The bar shows again when
        // a GraphicToggleEvent sets it to 0.
        ViewUtils.setVisibility(channelBar, 0);
        ViewUtils.setVisibility(channelBar, 8);
        ChannelBar bar = channelBar;
        if (bar != null) {
            bar.initData(ChannelBarItemMapper.toChannelBarItems(list));
            channelBar.setItem(mItem);
        }
    }

    public final void setupTitleBar() {
        // Feeds the title bar the detail params and shows the back bar that matches the scheme
        // source.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        titleBar.setData(webDetailParams, this);
        titleBar.showReferenceBackBarNormal(mSchemeFrom, mItem);
    }

    // Opens the share dialog from the title-bar button. Mode 105 is used for a weibo whose status
    // is not audited, and 101 for everything else. The snapshot source comes from
    // getSnapShowMethod when the dialog opens.
    public final void showShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        ShareDialog shareDialog = getShareDialog();
        shareDialog.setPageArea("titleBar");
        shareDialog.setShareItemInfo(mItem, mPageJumpType);
        shareDialog.showWithParams(this,
                mItem.isWeiBo() && !WeiBoStatus.isWeiBoAudited(mItem.getWeiboStatus()) ? 105 : 101,
                titleBar.getShareBtn(), getSnapShowMethod(), -1);
    }

    // Removes the comment listener and the receiver that bindEvents registered. Each removal is
    // skipped when its object was never created.
    public final void unregisterReceivers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        if (commentListener != null) {
            CommentController.getInstance().removeCommentListener(commentListener);
        }
        RefreshCommentNumBroadcastReceiver receiver = refreshCommentNumReceiver;
        if (receiver != null) {
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(this, receiver);
        }
    }

    // Copies the weibo info from an Item value into the current item, unless the current info
    // already has a poetry-derivative origin weibo. Non-Item values and a missing current item are
    // ignored.
    public final void setWeiboInfo(Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, value);
            return;
        }
        if (value instanceof Item) {
            Item item = this.mItem;
            if (item != null) {
                if (item.getWeiboInfo() != null && this.mItem.getWeiboInfo().getPoetryDerivativeOriginWeibo() != null) {
                    return;
                }
                this.mItem.setWeiboInfo(((Item) value).getWeiboInfo());
            }
        }
    }

    @Override
    public ShareDialogController createShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 30);
        if (redirector != null) {
            return (ShareDialogController) redirector.redirect((short) 30, this);
        }
        return new WeiboShareDialog(this);
    }

    @Override
    public void changeTitleBarMode(boolean mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, mode);
        }
    }

    @Override
    public boolean disallowIntercept(MotionEvent event) {
        // The header pager is never asked to stop intercepting touches.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this, event);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 92);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 92, this, event);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void flowUpDown(boolean up, float distance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, new Object[]{this, Boolean.valueOf(up), Float.valueOf(distance)});
        }
    }

    public String getActionBarScene() {
        // Scene name used when setupActionBar builds the ActionBarModel.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return "weibo_detail";
    }

    @Override
    public String getCurrentItemPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 63);
        if (redirector != null) {
            return (String) redirector.redirect((short) 63, this);
        }
        return "detail";
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, this);
        }
        return "WeiBoDetail";
    }

    @Override
    public boolean isCanScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 91);
        if (redirector != null) {
            redirector.redirect((short) 91, this, configuration);
            return;
        }
        // Forwards configuration changes to the event collector after the superclass handles them.
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, bundle);
        }
    }

    @Override
    public void scrollRate(float rate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5401, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, new Object[]{this, Float.valueOf(rate)});
        }
    }

    // Bridges action bar requests back to the activity's state. Each getter reads the activity
    // field when it is called, so values set after the delegate's creation, such as
    // actionBarCreator, are seen.
    public class ActionBarDelegate extends BaseActionBarHandler {
        public ActionBarDelegate() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5400, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, WeiboGraphicDetailActivity.this);
            }
        }

        @Override
        public ActionBarCreator getBarCreator() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5400, (short) 6);
            if (redirector != null) {
                return (ActionBarCreator) redirector.redirect((short) 6, this);
            }
            return WeiboGraphicDetailActivity.this.actionBarCreator;
        }

        @Override
        public ShareDialog getShareDialog() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5400, (short) 5);
            if (redirector != null) {
                return (ShareDialog) redirector.redirect((short) 5, this);
            }
            // The share dialog held by the activity, which getShareDialog in setupContent has
            // already primed with the item.
            return WeiboGraphicDetailActivity.this.mShareDialog;
        }

        @Override
        public SnapshotProvider getSnapShowMethod() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5400, (short) 2);
            if (redirector != null) {
                return (SnapshotProvider) redirector.redirect((short) 2, this);
            }
            return WeiboGraphicDetailActivity.this.getSnapShowMethod();
        }

        @Override
        public void onCollectButtonClick(View view, String source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5400, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, view, source);
                return;
            }
            // favorBarPresenter is created in createBottomBar. Before that, collect clicks are
            // ignored here.
            FavorBarPresenter presenter = WeiboGraphicDetailActivity.this.favorBarPresenter;
            if (presenter != null) {
                presenter.bindShareView(view, source);
            }
        }

        @Override
        public void onNewsDetailCommentButtonClick(boolean z, boolean z2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5400, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2)});
            }
        }
    }
}
