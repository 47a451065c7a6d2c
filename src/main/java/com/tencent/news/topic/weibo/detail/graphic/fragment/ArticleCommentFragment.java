/*
 * Shows the comment list of a detail page inside a host activity and keeps that list in step with
 * the host's scrolling header, related-news section and video player. Intent extras supply the
 * channel, item, expand flag and reply id, which onPageCreateView hands to the comment view before
 * it starts loading comments. onPageCreateView then casts the activity to RelateNewsHost and calls
 * initListeners and initVideoListener. These register a comment listener, a text-size receiver and
 * list callbacks, and onDestroy removes the first two. The scroll listener finds the last comment
 * group with a related-news section and adjusts the enclosing ScrollHeaderViewPager's extra
 * scroll, reporting to the host whether that section is fixed.
 */
package com.tencent.news.topic.weibo.detail.graphic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.api.RelateNewsHost;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.CommentPresenterImpl;
import com.tencent.news.module.comment.adapter.CommentListAdapter;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.NineGridItemViewPool;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.TextResizeReceiver;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicHost;

import java.util.List;

/**
 * Description: 微详情、图文详情的评论页
 */
public class ArticleCommentFragment extends AbsBaseFragment implements PlayerHost {

    /**
     * Extra key read in onParseIntentData into isV8Expand; a missing key gives false.
     */
    public static String isToHotCommentKey = "IsToHotComment";

    public String channel;
    public Item item;
    public CommentView commentView;
    /**
     * Kept as a field so onDestroy can remove the exact instance that initListeners added to the
     * shared CommentController.
     */
    public CommentListener publishCallback;
    /**
     * Assigned in onPageCreateView by casting the activity, so an activity that does not implement
     * RelateNewsHost throws ClassCastException there.
     */
    public RelateNewsHost hostCallback;
    public TextResizeReceiver textResizeReceiver;
    public boolean isV8Expand;
    /**
     * Created at most once in initVideoListener, then reused by the list handler and by
     * startPlayback in onShow.
     */
    public PlayLogicHost videoPlayer;
    public View skinView;
    /**
     * Starts empty so the isEmpty check in onPageCreateView skips reply scrolling when no id was
     * passed; getString with a default also yields "" for a missing key.
     */
    public String replyId = "";

    @Override
    public int getLayoutResID() {
        return WeiboLayoutIds.fragmentArticleComment;
    }

    @Override
    public void onParseIntentData(Intent intent) {
        // A missing intent or missing extras leave every field at its default.
        if (null == intent) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (null == extras) {
            return;
        }
        try {
            channel = extras.getString("com.tencent_news_detail_chlid");
            item = extras.getParcelable("com.tencent.news.detail");
            isV8Expand = extras.getBoolean(isToHotCommentKey, false);
            // 解析需要定位的回复ID
            replyId = extras.getString("reply_id_key", "");
        } catch (Exception e) {
            SLog.logException(e);
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        commentView = this.mRoot.findViewById(ResIds.commentViewId);
    }

    @Override
    public void applyTheme() {
        SkinHelper.setViewBackgroundRes(this.skinView, AttrRes2.attrGroup13);
    }

    /**
     * Order matters: init receives channel and item before list setup, and the scroll target and
     * list type are set before enterPageThenGetComments starts loading. Listeners come after
     * hostCallback is assigned, because initVideoListener and the notify methods read it.
     */
    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        commentView.init(channel, item);
        commentView.getCommentListView().initOnce();
        commentView.getCommentListView().initCommentViewHeader();
        commentView.setIsV8Expand(isV8Expand);
        if (!TextUtils.isEmpty(replyId)) {
            commentView.setScrollToReplyId(replyId);
        }

        commentView.setCommentListType(10);

        commentView.enterPageThenGetComments();
        hostCallback = (RelateNewsHost) getActivity();
        initListeners();
        initVideoListener();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        // Runs on every show, using the host container's page logic and this fragment's player, so
        // onPageCreateView must already have set hostCallback and videoPlayer.
        super.onShow();

        Services.call(VideoPlaybackManager.class).startPlayback(
                hostCallback.getVideoContainer().getVideoPageLogic(),
                videoPlayer
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills NineGridItemViewPool for this activity before list rows ask for those views.
        NineGridItemViewPool.preCreateViewToPool(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TextSizeReceiverRegistrar.unregisterReceiver(textResizeReceiver);
        if (publishCallback != null) {
            CommentController.getInstance().removeCommentListener(publishCallback);
        }
        if (commentView != null) {
            commentView.release();
        }
    }

    public final void initListeners() {
        // Each callback re-fetches the list's publish-manager callback on every call and forwards
        // to it. With none set, events are dropped and acceptsId returns false.
        publishCallback = new CommentListener() {
            @Override
            public boolean acceptsId(String objectId) {
                return commentView.getCommentListView().getPublishManagerCallback() != null ? commentView.getCommentListView().getPublishManagerCallback().acceptsId(objectId) : false;
            }

            @Override
            public void onCommentsLoaded(Comment[] comments, boolean isFresh) {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onCommentsLoaded(comments, isFresh);
                }
            }

            @Override
            public void onCommentChanged(Comment comment, boolean isContinued) {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onCommentChanged(comment, isContinued);
                }
            }

            @Override
            public void onUpComment(String relation_ID, String orignID) {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onUpComment(relation_ID, orignID);
                }
            }

            @Override
            public void onThumbDownComment(String relation_ID, boolean hasThumbsDown) {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onThumbDownComment(relation_ID, hasThumbsDown);
                }
            }

            @Override
            public void onDownComment(String relation_ID, String orignID) {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onDownComment(relation_ID, orignID);
                }
            }

            @Override
            public void onRefresh() {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onRefresh();
                }
            }

            @Override
            public void onItemComment(Item item, Comment comment, boolean isCommentDetail) {
                if (commentView.getCommentListView().getPublishManagerCallback() != null) {
                    commentView.getCommentListView().getPublishManagerCallback().onItemComment(item, comment, isCommentDetail);
                }
            }
        };
        CommentController.getInstance().addCommentListener(publishCallback);

        // After the base receiver handles a text-size broadcast, the adapter is notified so
        // visible rows rebind.
        textResizeReceiver = new TextResizeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                commentView.commentListAdapterDataSetChanged();
            }
        };
        TextSizeReceiverRegistrar.registerReceiver2(textResizeReceiver);

        // Pins or releases the related-news section against the pager's extra bar as the list
        // scrolls. It returns early when there is no data, no such section, no ancestor pager, or
        // a bar of zero height.
        commentView.getCommentListView().getmListView().setOnScrollPositionListener(new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            @Override
            public void onScroll(RecyclerViewEx recyclerViewEx, int first, int visibleCount, int totalCount) {

                CommentListAdapter adapter = commentView.getCommentListView().getAdapter();
                // Works on a copy of the adapter data, so indexOf gives positions that exclude
                // header views.
                List<ListItemHolder> datas = adapter.cloneListData();

                if(CollectionUtils.isEmpty(datas)){
                    return;
                }
                // 取最后一个相关新闻的位置
                int relateNewsCommentIndex = -1;
                // The loop overwrites the index on each match, so it ends on the last matching
                // group; for example, matches at 2 and 5 leave 5.
                for (ListItemHolder holder : datas) {
                    if(CommentHelper.hasRelateNewsSectionInGroup(adapter.toCommentItem(holder))){
                        relateNewsCommentIndex = datas.indexOf(holder);
                    }
                }
                if(relateNewsCommentIndex < 0){
                    return;
                }

                ScrollHeaderViewPager scrollHeaderViewPager =  findScrollHeaderViewPager(commentView.getCommentListView());
                if(scrollHeaderViewPager == null){
                    return;
                }

                ChannelBar mExtraBar = scrollHeaderViewPager.findViewById(ResIds.channelBarId);
                // A zero height means the bar has not been laid out yet, so no extra scroll could
                // be computed.
                if(mExtraBar.getHeight() == 0){
                    return;
                }
                // Turns the adapter position into a data index; for example, first 3 with 1 header
                // becomes 2, which is comparable with relateNewsCommentIndex.
                first = first - adapter.getHeaderViewsCount();
                // If the section row is the top child and partly scrolled, extra scroll is set to
                // the bar height. A negative top, meaning the row has slid above the list's edge,
                // reports fixed; a positive top reports unfixed.
                if(first == relateNewsCommentIndex){
                    int top = recyclerViewEx.getChildAt(0).getTop();
                    if(Math.abs(top) > 0){
                        int extraScroll = mExtraBar.getHeight();
                        scrollHeaderViewPager.setIsExtraBarAtTop(false);
                        scrollHeaderViewPager.setExtraScroll(extraScroll);
                        if(top < 0){
                            notifyRelateNewsFixed();
                        }else{
                            notifyRelateNewsUnfixed();
                        }
                        return;
                    }
                }
                // The section is already scrolled past, so the pager is pushed to its maximum plus
                // the bar height, the bar sits below the top, and the section is reported fixed.
                if(first > relateNewsCommentIndex){
                    int extraScroll = mExtraBar.getHeight();
                    scrollHeaderViewPager.setIsExtraBarAtTop(false);
                    scrollHeaderViewPager.setExtraScroll(extraScroll);
                    scrollHeaderViewPager.scrollTo(0, scrollHeaderViewPager.getMaxScrollY() + extraScroll);
                    notifyRelateNewsFixed();
                }else{
                    // With the section at or below the first visible row, extra scroll is dropped
                    // only if the pager is not yet in the extra range, the section is below the
                    // visible window, or its row top is lower than the bar. For example, with bar
                    // height 40 and row top 60 it is reset, then scrollY is clamped to the new
                    // maximum.
                    scrollHeaderViewPager.setIsExtraBarAtTop(true);
                    // The || short-circuits, so getChildAt runs only when relateNewsCommentIndex
                    // lies in [first, first + visibleCount), which keeps relateNewsCommentIndex -
                    // first inside the visible count.
                    if(scrollHeaderViewPager.getScrollY() <= scrollHeaderViewPager.getMaxScrollExceptExtraScroll()
                            || relateNewsCommentIndex >= first + visibleCount
                            || recyclerViewEx.getChildAt(relateNewsCommentIndex - first).getTop() > mExtraBar.getHeight()){
                        scrollHeaderViewPager.setExtraScroll(0);
                        if(scrollHeaderViewPager.getScrollY() > scrollHeaderViewPager.getMaxScrollY()){
                            scrollHeaderViewPager.scrollTo(0, scrollHeaderViewPager.getMaxScrollY());
                        }
                    }
                    // When first equals the index and the row top is 0, no notification is sent
                    // and the host keeps its last state.
                    if(first < relateNewsCommentIndex){
                        notifyRelateNewsUnfixed();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {

            }
        });

        // Each loaded batch is checked; if it lacks a related-news section, the list gets a bottom
        // margin equal to the host's comment-writing-bar height and is re-laid out. The instanceof
        // check also covers a detached fragment whose activity is null.
        commentView.setOnDataReceivedListener(new CommentPresenterImpl.CommentListCallback() {
            @Override
            public void onCommentsLoaded(List<Comment[]> comments) {
                FragmentActivity fragmentActivity = getActivity();
                if(fragmentActivity == null || !(fragmentActivity instanceof RelateNewsHost)){
                    return;
                }
                RelateNewsHost host = (RelateNewsHost)fragmentActivity;
                if(!CommentHelper.hasRelateNewsSection(comments)){
                    ViewUtils.setBottomMargin(commentView.getCommentListView(), host.getCommentWritingBarHeight());
                    commentView.requestLayout();
                }
            }
        });
    }

    /**
     * Starts from the view's parent, not the view itself, and returns the nearest
     * ScrollHeaderViewPager ancestor, or null if there is none or the view is null.
     */
    public final ScrollHeaderViewPager findScrollHeaderViewPager(View view){
        if(view == null){
            return null;
        }
        ViewParent viewParent = view.getParent();
        while (viewParent != null){
            if(viewParent instanceof ScrollHeaderViewPager){
                return (ScrollHeaderViewPager)viewParent;
            }
            viewParent = viewParent.getParent();
        }
        return null;
    }

    /**
     * Null-safe forward to the host, used by the scroll listener.
     */
    public final void notifyRelateNewsFixed(){
        if(hostCallback != null){
            hostCallback.onRelateNewsSectionFixed();
        }
    }

    public final void notifyRelateNewsUnfixed(){
        if(hostCallback != null){
            hostCallback.onRelateNewsSectionUnfixed();
        }
    }

    /**
     * The player is built once with this fragment as PlayerHost and the host's video container, so
     * hostCallback must be set first. The list handler is cast to ListItemHelper2, so a handler of
     * another type would throw ClassCastException.
     */
    public final void initVideoListener(){

        if (videoPlayer == null) {
            videoPlayer = Services.call(PlayLogicFactory.class).createPlayLogic(
                    15,
                    this,
                    hostCallback.getVideoContainer()
            );
        }

        ListItemHelper2 listItemHelper = (ListItemHelper2) commentView.getCommentListView().getAdapter().getHandler();
        if (listItemHelper != null) {
            listItemHelper.setItemFilter(new VideoPlayCallback() {
                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoView, Item item, int position, boolean isFloat, boolean isFullScreen) {
                    // Routes a row's play request to the shared player; isFloat is not passed on.
                    videoPlayer.playFromPage(videoView, item, position, isFullScreen);
                }

                @Override
                public FilterCondition playConfig() {
                    // The play configuration is derived from this callback instance.
                    return PlayConfigHelper.getPlayConfig(this);
                }
            }).setVideoLogic(videoPlayer);
        }
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public ViewGroup getBindListView() {
        // The list the player attaches to is the comment list's inner RecyclerView.
        return commentView.getCommentListView().getmListView();
    }

    @Override
    public void videoInnerScreen() {
    }

    @Override
    public void bindPlayer(){

    }

    @Override
    public void unBindPlayer(){

    }

    @Override
    public int getTopHeaderHeight() {
        // Falls back to 0 when there is no host, so the player sees no header offset.
        return hostCallback != null ? hostCallback.getTopHeaderHeight() : 0;
    }

    @Override
    public void refreshTopHeaderHeight() {

    }
}
