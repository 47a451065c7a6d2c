/*
 * Wraps a CommentViewManager so an article detail page can show, hide and title its comment list.
 * The constructor creates and configures the manager through initCommentManager. ensureLazyInit
 * later does the heavier one-time setup of the comment view and list, and links the
 * DetailCommentPresenter. Tab, page-scroll and show calls then switch the view's showing flags and
 * the title bar. commentManager is the shared state: onDestroy clears it, and most methods check
 * it for null first, so calls made after destroy do nothing.
 */
package com.tencent.news.module.webdetails;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.contract.CommentViewContract;
import com.tencent.news.module.comment.manager.CommentDataManager;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.event.DetailCommentPageEvent;
import com.tencent.news.module.webdetails.toolbar.ToolBarManager;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.titlebar.NewsDetailTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 评论页面
 */
public class WebDetailCommentPage
{
    /**
     * Read once when the class loads. buildContentView uses it as the height of the spacer view
     * above the comments.
     */
    public static final int statusBarHeight = DimenUtils.getDimenPxInt(ResourceIds.statusBarHeightResId);
    public Activity activity;
    public DetailView hostView;
    public LinearLayout container;
    public View statusBarView;
    public WebDetailParams detailContext;
    /*
    相应的操作处理器
     */
    public CommentViewManager commentManager;
    /**
     * While this is false, onTabSelected asks the comment view to refresh its count each time tab
     * 0 is selected with pageType 1.
     */
    public Boolean hasRefreshedCommentNum = false;
    /**
     * Only the value 1 makes onTabSelected treat tab 0 as showing the comments; any other value
     * hides them there. It is set through setPageType.
     */
    public int pageType = 0;
    public CommentViewContract hideCommentCallback;
    public ToolBarManager toolbar;
    public AbsDetailContentManager detailContentController;
    public SimpleNewsDetail newsDetail;
    /**
     * ensureLazyInit sets this to true, so its setup runs at most once. setPageListener reads it
     * to decide whether to attach the presenter at once.
     */
    public boolean lazyInitDone;
    public DetailCommentPresenter pageListener;
    public NewsDetailTitleBar titleBar;

    /**
     * Leaves every field at its default. Methods that read detailContext, hostView or activity
     * need those fields assigned before they are called.
     */
    public WebDetailCommentPage()
    {
    }

    /**
     * Stores the collaborators, then creates and configures the comment manager right away,
     * between the extras' timing calls. The activity comes from the host view's context.
     */
    public WebDetailCommentPage(WebDetailParams params, DetailView hostView, AbsDetailContentManager detailContent)
    {
        detailContext = params;
        this.hostView = hostView;
        this.activity = hostView.getContext();
        this.detailContentController = detailContent;
        detailContext.getExtras().startLazyTiming();
        initCommentManager();
        detailContext.getExtras().stopTiming();
    }

    /**
     * Factory for the manager. initCommentManager always passes true for enterLightBrowse. A
     * subclass can override it to supply another manager.
     */
    public CommentViewManager createCommentManager(Context context, boolean enterLightBrowse)
    {
        return new CommentViewManager(context, enterLightBrowse);
    }

    /**
     * The title bar is copied out of the toolbar manager here. onPageScrolled, updateTitle and
     * showDefaultTitle depend on it. The comment manager gets the toolbar only in light-browse
     * mode.
     */
    public void setToolbar(ToolBarManager toolbarManager, boolean enterLightBrowse)
    {
        this.toolbar = toolbarManager;
        titleBar = toolbarManager.titleBar;
        if (commentManager != null && enterLightBrowse)
        {
            commentManager.setToolManager(toolbarManager);
        }
    }

    /**
     * The manager is destroyed and then nulled, so later calls through the null checks become
     * no-ops. The presenter reference is dropped too.
     */
    public void onDestroy()
    {
        if (commentManager != null)
        {
            commentManager.onDestroy();
            commentManager = null;
        }
        this.pageListener = null;
    }

    /**
     * Besides storing the callback, this makes the comment view visible at once. If there is no
     * manager or view yet, the callback is only stored.
     */
    public void setHideCommentCallback(CommentViewContract hideCommentCallback)
    {
        this.hideCommentCallback = hideCommentCallback;
        if (commentManager != null)
        {
            CommentView commentView = commentManager.getCommentView();
            if (commentView != null)
            {
                commentView.setVisibility(View.VISIBLE);
                commentView.setHideCommentViewCallback(WebDetailCommentPage.this.hideCommentCallback);
            }
        }
    }

    /**
     * 处理按键事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Walks the back-key path down to the list view but acts on nothing. It returns false in
        // every case, so the key event is never consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (commentManager != null)
            {
                CommentView commentView = commentManager.getCommentView();
                if (commentView != null)
                {
                    if (commentView.getCommentListView() != null)
                    {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebinds the manager to a new item. It uses the raw source as refer value, without the RSS
     * remapping that initCommentManager applies.
     */
    public void updateItem(Item item)
    {
        if (commentManager != null)
        {
            commentManager.getCommentView();
            commentManager.setDetailParams(detailContext);
            commentManager.bindItem(item, detailContext.getSource());
            commentManager.setWritingCommentView(hostView.getWritingBar());
            commentManager.setActionBarData(hostView.getActionBarData());
        }
    }

    /**
     * Forwards pause to the comment view when both the manager and the view exist.
     */
    public void pauseComments()
    {
        if (commentManager != null && commentManager.getCommentView() != null)
        {
            commentManager.getCommentView().onPause();
        }
    }

    public CommentViewManager getCommentManager()
    {
        return commentManager;
    }

    /**
     * Forwards resume to the comment view when both the manager and the view exist.
     */
    public void resumeComments()
    {
        if (commentManager != null && commentManager.getCommentView() != null)
        {
            commentManager.getCommentView().onResume();
        }
    }

    /**
     * The theme change here only recolors the status-bar spacer through applySkin, bracketed by
     * log lines.
     */
    public void applyTheme()
    {
        CommentDataManager.log("CommentManager applyTheme start");

        applySkin();
        CommentDataManager.log("CommentManager applyTheme end");
    }

    public void notifyCommentDataChanged()
    {
        CommentView commentView = null;
        if (commentManager != null)
        {
            commentView = commentManager.getCommentView();
        }
        if (commentView != null)
        {
            commentView.commentListAdapterDataSetChanged();
        }
    }

    /**
     * A positive count shows the comments; zero or a negative count hides them. Light-browse mode
     * uses the view's main showing flag and shows the tips on the view's own list. Otherwise the
     * bottom flag is used and the tips come 100 ms later on the presenter's list. In both showing
     * cases the ad is handled, an exposure report is sent and ad binding is attempted.
     */
    public void showCommentPage(boolean enterLightBrowse, int commentCount)
    {

        CommentView commentView = null;
        if (commentManager != null)
        {
            commentView = commentManager.getCommentView();
        }

        if (commentCount > 0)
        {
            if (commentView != null)
            {
                if (enterLightBrowse)
                {
                    commentView.setIsShowing(true);
                    if (commentView.getCommentListView() != null)
                    {
                        PraiseTipHelper.showTip(activity, commentView.getCommentListView().getmListView());
                        ThumbDownTipHelper.showDislikeTipIfNeeded(commentView.getCommentListView().getmListView(), detailContext.getItem(), true);
                    }
                }
                else
                {
                    commentView.setBottomIsShowing(true);
                    // The 100 ms delay runs on the task dispatcher. The presenter may be gone by
                    // then, which scrollToCommentList checks.
                    TaskBridge.getDispatcher().postDelayed(() -> scrollToCommentList(), 100L);
                }
                commentView.handleAd();
                commentView.doCommentShowOutReport();

                if (commentView.getCommentListView() != null && commentView.getCommentListView().getAdapter() != null)
                {
                    RecyclerViewEx listView = commentView.getCommentListView().getmListView();
                    CommentListAdapter adapter = commentView.getCommentListView().getAdapter();
                    // The list and adapter captured here are passed to bindAdToList from inside
                    // the callback handed to ServiceLookup.
                    ServiceLookup.consumeService(AdItemCallback.class, callback ->
                    {
                        bindAdToList(listView, adapter, callback);
                    });
                }
            }
        }
        else
        {
            if (commentView != null)
            {
                if (enterLightBrowse)
                {
                    commentView.setIsShowing(false);
                }
                else
                {
                    commentView.setBottomIsShowing(false);
                }

                CommentListView commentListView = commentView.getCommentListView();
                if (commentListView != null)
                {
                    // Hiding resets the list's operation type to 0, the same value onTabSelected
                    // uses when it hides the list.
                    commentListView.setOperationType(0);
                }
            }
        }
    }

    /**
     * Only shows the praise tip and the dislike tip on the presenter's recycler view. Nothing
     * happens when no presenter is attached.
     */
    private void scrollToCommentList()
    {
        if (pageListener != null)
        {
            PraiseTipHelper.showTip(this.activity, pageListener.getRecyclerView());
            ThumbDownTipHelper.showDislikeTipIfNeeded(pageListener.getRecyclerView(), detailContext.getItem(), true);
        }
    }

    /**
     * Passes the adapter's getCommentsAt as a method reference, so the ad callback can read
     * comments from the adapter itself.
     */
    public static void bindAdToList(RecyclerViewEx listView, CommentListAdapter adapter, AdItemCallback callback)
    {
        callback.loadComments(listView, adapter, adapter::getCommentsAt);
    }


    /**
     * Switches the title once the page is more than halfway across. An offset of 0.6 sets the
     * comment title, while 0.4 leaves the title as it was; nothing here switches it back.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (positionOffset > 0.5)
        {
            if (titleBar != null)
            {
                titleBar.setTitleText(CommentListResIds.commentListTitleRes);
            }
        }
    }

    /**
     * Only position 0 does anything. pageType 1 shows the comments with a title, ad and report,
     * while other page types hide them and reset the operation type.
     */
    public void onTabSelected(int position)
    {
        CommentView commentView = null;
        if (commentManager != null)
        {
            commentView = commentManager.getCommentView();
        }
        if (position == 0)
        {

            if (pageType == 1)
            {
                if (commentView != null)
                {
                    if (commentView.isIfHasTitle())
                    {
                        // Uses the title data stored in the comment view. updateTitle reads only
                        // the title string from it.
                        updateTitle(commentView.getmTitle(), commentView.getmIconUrl(), commentView.getFontColor(), commentView.getmDefaultResId());
                    }
                    else
                    {
                        showDefaultTitle();
                    }
                    commentView.setIsShowing(true);
                    commentView.handleAd();
                    commentView.doCommentShowOutReport();
                }

                if (commentView != null)
                {
                    if (!hasRefreshedCommentNum)
                    {
                        commentView.refreshCommentNum();
                    }
                }
            }
            else
            {
                if (commentView != null)
                {
                    commentView.setIsShowing(false);
                    CommentListView commentListView = commentView.getCommentListView();
                    if (commentListView != null)
                    {
                        commentListView.setOperationType(0);
                    }

                }
            }
        }
    }

    /**
     * Only the title argument is used; the icon URL, color and resource id are ignored. titleBar
     * is assigned together with toolbar in setToolbar, which is why the toolbar check comes before
     * writing to titleBar.
     */
    public void updateTitle(String title, String hotIconUrl, String fontColor, int defaultResId)
    {
        CommentView commentView = null;
        if (commentManager != null)
        {
            commentView = commentManager.getCommentView();
        }
        if (commentView != null)
        {
            if (commentView.isIfHasTitle())
            {
                if (toolbar != null)
                {
                    titleBar.setTitleText(title);
                }
            }
        }
    }

    /**
     * The comment title is shown only while the detail content controller's slideState is
     * non-zero.
     */
    public void showDefaultTitle()
    {
        if (titleBar != null)
        {
            if (detailContentController.slideState != 0)
            {
                titleBar.showNewsBar(hostView.getContext().getResources().getString(CommentListResIds.commentListTitleRes));
            }
        }
    }

    /**
     * Returns null if either the comment view or its list is missing.
     */
    public CommentListView getCommentListView()
    {
        if (getCommentView() != null)
        {
            return getCommentView().getCommentListView();
        }
        else
        {
            return null;
        }
    }

    public PullRefreshRecyclerView getCommentRecyclerView()
    {
        if (getCommentView() != null)
        {
            CommentListView commentListView = getCommentView().getCommentListView();
            if (commentListView != null)
            {
                return commentListView.getmListView();
            }
        }
        return null;
    }

    /**
     * Forwards scroll-to-top to the comment view when one exists.
     */
    public void scrollCommentToTop()
    {
        CommentView commentView = null;
        if (commentManager != null)
        {
            commentView = commentManager.getCommentView();
        }
        if (commentView != null)
        {
            commentView.upToTop();
        }
    }

    public CommentView getCommentView()
    {
        if (commentManager != null)
        {
            return commentManager.getCommentView();
        }
        return null;
    }

    /**
     * The detail is always stored. It reaches the list only when its guest card has a non-empty
     * nick. ensureLazyInit calls this again, so a detail set before the list was ready gets
     * applied.
     */
    public void setNewsDetail(SimpleNewsDetail newsDetail)
    {
        this.newsDetail = newsDetail;
        if (newsDetail != null && newsDetail.getCard() != null && !TextUtils.isEmpty(newsDetail.getCard().getNick()))
        {
            GuestInfo guestInfo = newsDetail.getCard();
            CommentView commentView = null;
            if (commentManager != null)
            {
                commentView = commentManager.getCommentView();
            }
            if (commentView != null)
            {
                CommentListView commentListView = commentView.getCommentListView();
                if (commentListView != null)
                {
                    commentListView.setRssChannelListItem(guestInfo);
                    commentListView.setOpenFrom(detailContext.getArticleId());
                }
            }
        }
    }

    /**
     * The status-bar spacer sits at index 0, above the comment view, inside a vertical layout. Its
     * height is set after addView because the LinearLayout gives it default layout params only
     * when it is added. initCommentManager ignores the return value and keeps the result in the
     * container field.
     */
    public final View buildContentView(CommentView commentView)
    {
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);

        statusBarView = new View(activity);
        container.addView(statusBarView, 0);

        container.addView(commentView);

        statusBarView.getLayoutParams().height = statusBarHeight;
        ImmersiveHelper.applyPaddingOnce(statusBarView, activity, 0);
        applySkin();
        return container;
    }

    /**
     * statusBarView exists only after buildContentView, so until then this does nothing.
     */
    public final void applySkin()
    {
        if (statusBarView != null)
        {
            SkinHelper.setViewBackgroundRes(statusBarView, AttrRes2.attrGroup13);
        }
    }

    /**
     * 初始化评论
     */
    public final void initCommentManager()
    {
        // For RSS items the source is replaced by one of two fixed refer values, chosen by the
        // auto-scroll flag.
        String referFrom = detailContext.getSource();
        if (detailContext.getItem() != null && detailContext.getItem().getIsRss())
        {
            referFrom = detailContext.isAutoScroll() ? "news_sub_mynews" : "news_sub_mine";
        }
        if (commentManager == null)
        {
            commentManager = createCommentManager(activity, true);
        }
        commentManager.setDetailParams(detailContext);
        commentManager.bindItem(detailContext.getItem(), referFrom);
        commentManager.setWritingCommentView(hostView.getWritingBar());
        commentManager.setActionBarData(hostView.getActionBarData());

        // The manager is set offline only when the flag is shown, there is no more content and the
        // flag is not hidden. For example, shown=true, hasMore=false, hidden=false gives offline.
        // Every other combination gives online with status 309.
        if (detailContext.isFlagShown())
        {
            if (!detailContext.isHasMore() && !detailContext.isFlagHidden())
            {
                commentManager.setOffline(true);
            }
            else
            {
                commentManager.setOffline(false);
                commentManager.setStatus(309);
            }
        }
        else
        {
            commentManager.setOffline(false);
            commentManager.setStatus(309);
        }

        CommentView commentView = null;
        if (commentManager != null)
        {
            // The view is fetched before prepareCommentView runs, and that same instance is the
            // one configured below.
            commentView = commentManager.getCommentView();
            commentManager.prepareCommentView();
        }

        if (commentView != null)
        {
            commentView.setVisibility(View.VISIBLE);//还原默认状态，设置显示评论框。
            if (detailContext.isEnabled())
            {
                // When the params are not enabled, no container is built, so container and
                // statusBarView stay null.
                buildContentView(commentView);
            }
            // Links the view to the host's RxBus, so detail-page events reach the comments.
            commentView.setDetailRxBus(hostView.getRxBus());
        }

    }

    /**
     * If lazy init has already run, the presenter is attached here. Otherwise ensureLazyInit
     * attaches it later. In both cases onPageStopped follows when the flag is shown.
     */
    public void setPageListener(DetailCommentPresenter listener)
    {
        pageListener = listener;
        if (lazyInitDone)
        {
            listener.attachToDetailView();
            if (detailContext != null && detailContext.isFlagShown())
            {
                pageListener.onPageStopped();
            }
        }
    }

    /**
     * ensureLazyInit posts this event to the main thread when the page index is at least 1.
     */
    private void sendAutoBottomCommentEvent()
    {

        DetailCommentPageEvent.create("auto_bottom_comment", detailContext.getItem(), false).postEvent();
    }

    public void setScrollPositionListener(AbsPullRefreshRecyclerView.OnScrollPositionListener listener)
    {
        if (commentManager != null)
        {
            commentManager.setScrollPositionListener(listener);
        }
    }

    public void setPageType(int pageType)
    {
        this.pageType = pageType;
    }

    /**
     * Runs at most once. The flag is set before the manager check, so a call made while the
     * manager or view is missing marks init as done without doing it, and later calls return
     * early. The order is: view lazy init, list init, presenter attach, auto-bottom handling,
     * comment fetch, reapplying the news detail, then the retry listener.
     */
    public void ensureLazyInit()
    {
        detailContext.getExtras().startTiming();
        if (lazyInitDone)
        {
            detailContext.getExtras().stopLazyTiming();
            return;
        }
        lazyInitDone = true;
        CommentDataManager.log("enter lazyInit");

        CommentViewManager manager = commentManager;
        if (manager != null && manager.getCommentView() != null)
        {
            CommentView commentView = manager.getCommentView();
            commentView.lazyInit(detailContext);

            CommentListView commentListView = manager.getCommentView().getCommentListView();
            commentListView.initCommentListView(detailContext);

            if (pageListener != null)
            {
                pageListener.attachToDetailView();
                if (detailContext.isFlagShown())
                {
                    pageListener.onPageStopped();
                }
            }

            // A page index of 1 or more marks the comments as showing and the scroll state as
            // idle, except for items ItemClassifier.isWechatAtypeOne matches. The auto-bottom
            // event is posted either way.
            if (detailContext.getPageIndex() >= 1)
            {
                if (!ItemClassifier.isWechatAtypeOne(detailContext.getItem()))
                {
                    getCommentView().setIsShowing(true);
                    getCommentView().setPageScrollStateIdle(true);
                }
                AppUtil.postToMainThread(() -> sendAutoBottomCommentEvent());
            }
            commentView.enterPageThenGetComments();

            setNewsDetail(newsDetail);

            // A retry tap reloads the content from the server through the detail content
            // controller, not just the comment list.
            commentListView.setOnRetryClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    detailContentController.tryLoadFromServer();
                }
            });

            detailContext.getExtras().stopLazyTiming();
        }
    }

    /**
     * False when the manager, view or list is missing. Otherwise the list decides.
     */
    public boolean needsRetry()
    {
        if (commentManager != null)
        {
            CommentView commentView = commentManager.getCommentView();
            if (commentView != null)
            {
                CommentListView commentListView = commentView.getCommentListView();
                if (commentListView != null)
                {
                    return commentListView.needRetryData();
                }
            }
        }
        return false;
    }

    /**
     * Returns false without retrying when the manager, view or list is missing. Otherwise it
     * returns the list's own retry result.
     */
    public boolean retryComment()
    {
        if (commentManager != null)
        {
            CommentView commentView = commentManager.getCommentView();
            if (commentView != null)
            {
                CommentListView commentListView = commentView.getCommentListView();
                if (commentListView != null)
                {
                    return commentListView.retryComment();
                }
            }
        }
        return false;
    }
}
