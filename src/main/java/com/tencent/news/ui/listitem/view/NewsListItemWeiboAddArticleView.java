/*
 * Shows the article attached to a Weibo-style list post in one of three forms: a plain link, a big
 * special card or a big image card. Each form sits behind a ViewStub and is inflated on first use.
 * setItemData picks the form from the post's relation and records mRelationItem; the click
 * listener, video auto-play and write-back forwarding all read that shared state. Video play needs
 * setWeiboArticleVideoContainer and an item shown in the special form. Play is posted with a
 * delay, and stopVideo cancels and detaches it. Release can likewise be scheduled and cancelled.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.api.WeiboVideoView;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.player.VideoPlayCallback;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.webdetails.detailcontent.extratab.diffusionlist.DiffusionListUtils;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiBoArticleLinkView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.common.WeiboArticleBigImageView;
import com.tencent.news.ui.listitem.common.WeiboArticleSpecialView;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.QAItemConverter;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.PlayerDimens;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * --微博的文章链接视图
 */
public class NewsListItemWeiboAddArticleView extends LinearLayout implements VideoPlayCallback, WriteBackEventListener {
    /**
     * mRelationItem holds the relation's item only while the special or big image form is showing;
     * it stays null for the link form or a hidden view, which turns off video play and write-back
     * forwarding.
     */
    private static final String TAG = "NewsListItemWeiboAddArticleView";
    private Context mContext;
    private View mRoot;
    private Item mRelationItem;
    //--分享的文章链接
    private WeiBoArticleLinkView mArticleLinkView;
    /**
     * Each stub is inflated at most once, by its matching init method; until then the related form
     * field is null.
     */
    private ViewStub mArticleLinkViewStub;
    //--大特型
    private WeiboArticleSpecialView mArticleBigSpecialView;
    private ViewStub mArticleBigSpecialViewStub;
    //--大图
    private WeiboArticleBigImageView mArticleBigImageView;
    private ViewStub mArticleBigBigImageViewStub;

    private Item mItem;
    private String mChannel;
    private int mPosition;
    /**
     * Host list whose canInterceptScroll answer gates auto-play; with no host, video never plays.
     */
    private ListItemHost mOperatorHandler;
    /**
     * Player supplied from outside through setWeiboArticleVideoContainer; it is attached into the
     * special form only when a delayed play runs.
     */
    private WeiboVideoView mOutInWeiboArticleVideoContainer;

    /**
     * Both runnables are created once and reused, so removeCallbacks can cancel a post that is
     * still pending.
     */
    private Runnable mPlayVideoRunnable;
    private Runnable mReleaseRunnable;

    /**
     * Gives this item's top and bottom margins relative to the list, used by the half-visible
     * check in preCheckPlayVideo.
     */
    private VideoTabItemMargins mVideoFakeViewCommunicator;
    public NewsListItemWeiboAddArticleView(Context context) {
        super(context);
        init(context);
    }

    public NewsListItemWeiboAddArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsListItemWeiboAddArticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // initView must run first, because initListener sets its click handler on mRoot.
        initView();
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflates the layout into this view; the three stubs are looked up right away so each
        // form can be inflated later when needed.
        mRoot = LayoutInflaterUtils.inflateAttached(mContext, WeiboLayoutIds.weiboAddArticleLayout, this, true);
        mArticleLinkViewStub = (ViewStub)findViewById(WeiboViewIds.articleLinkViewStub);
        mArticleBigSpecialViewStub=findViewById(WeiboViewIds.articleSpecialViewStub);
        mArticleBigBigImageViewStub = findViewById(WeiboViewIds.articleBigImageViewStub);
    }

    /**
     * 初始化文章链接视图
     */
    private void initArticleLinkView() {
        // The null check keeps the stub from being inflated twice; a ViewStub that has already
        // been inflated has no parent, and inflating it again throws.
        if (mArticleLinkView == null){
            mArticleLinkViewStub.inflate();
            mArticleLinkView = (WeiBoArticleLinkView) findViewById(ResIds.weiboArticleLinkView);
        }
    }
    /**
     * 初始化大特型人文章视图
     */
    private void initArticleSpecialView() {
        if (mArticleBigSpecialView == null) {
            mArticleBigSpecialViewStub.inflate();
            mArticleBigSpecialView = (WeiboArticleSpecialView) findViewById(WeiboViewIds.articleSpecialView);
        }
    }
    /**
     * 初始化大图文章视图
     */
    private void initArticleBigImageView() {
        if (mArticleBigImageView == null) {
            mArticleBigBigImageViewStub.inflate();
            mArticleBigImageView = (WeiboArticleBigImageView) findViewById(WeiboViewIds.articleBigImageView);
        }
    }
    /**
     * 初始listener
     */
    private void initListener(){


        // Q&A posts go straight to their channel page. Other posts first try the relation item's
        // detail page, then fall back to the old article-link jump.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collector calls bracket the whole handler, so they fire even when mItem or
                // its relation is null and nothing navigates.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (mItem != null && mItem.getRelation() != null) {
                    // A Q&A post with a non-empty question id opens the converted Q&A item,
                    // passing its answer id as insert_content_id.
                    if (mItem.getQAInfo() != null && !StringUtil.isEmpty(mItem.getQAInfo().questionId)) {
                        mItem.getAnswer_id();
                        String insertId = mItem.getAnswer_id();
                        RouterFacade.requestForItemChannel(mContext,
                                QAItemConverter.convertQaToItem(mItem), mChannel)
                                .putString("insert_content_id", insertId).navigate();
                    } else {
                        //优先跳转到详情页，跳转不成功再执行之前的跳转
                        boolean isJump=clickForItemJump(view);
                        if (!isJump){
                            // The fallback runs only when the relation has an id or is marked as a
                            // third-party article; otherwise the tap does nothing.
                            if (!TextUtils.isEmpty(mItem.getRelation().getId()) || mItem.getRelation().isThirdArticle()) {
                                articleLinkClicked(mContext, mItem, mChannel);
                            }
                        }


                    }

                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

    }

    /**
     * ---分享的文章链接
     */
    private void articleLinkClicked(Context context, Item item, String chlid) {
        if (item == null) {
            return;
        }

        // With no network, a toast is shown and no page opens.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showQuiet(context.getResources().getString(ResourceIdTable.network_unavailable));
            return;
        }
        // A relation with an id that is not third-party opens the native article page. A
        // third-party one with a URL opens the web browser. For example, a third-party relation
        // with an empty URL opens nothing.
        if (!TextUtils.isEmpty(item.getRelation().getId()) && !item.getRelation().isThirdArticle()) {
            JumpHelper.jumpToArticleExtended(context, item.getRelation().getId(), "", false, null, item.getRelation().getPageJumpType(), "", null);
        } else if (item.getRelation().isThirdArticle() && !TextUtils.isEmpty(item.getRelation().getUrl())) {
            context.startActivity(new WebBrowserIntent.Builder(context).url(item.getRelation().getUrl()).build());
        }
    }


    /**
     * 设置pojio
     */
    public void setItemData(Item item, String channel, int  position,ListItemHost listItemOperatorHandler) {
        mItem = item;
        mChannel = channel;
        mPosition=position;
        mOperatorHandler = listItemOperatorHandler;
        // Cleared first so a recycled view never keeps the previous post's relation item, which
        // would leave video and write-back active.
        mRelationItem = null;

        // For comment posts this also replaces the item's stored relation.
        Relation relation = getRelationData(item);
        if (item == null || relation == null) {
            hide();
            return;
        }
        // True only when the relation item has a non-empty id, title and article type.
        boolean showOrigin = checkRelationItem(relation);
        /** 检查是否在详情页推荐列表中 */
        boolean isInDetail = checkIfInDetailTuiList(item);
        // Returns before any form is chosen; checkIfInDetailTuiList has already made the container
        // visible with all forms gone.
        if (isInDetail) {
            return;
        }
        //--从special类型
        if (showOrigin) {
            // Special is checked before big image, so an item that is both in big-live and
            // big-image mode shows the special form.
            if (isBigSpecialRelation(relation)) {
                showArticleSpecialView();
                mRelationItem = relation.item;
                mArticleBigSpecialView. setShowTypeList(relation.getShowTypeList());
                mArticleBigSpecialView.setItemData(relation.item, channel);
            } else if(isBigImageRelation(relation)){
                showArticleBigImageView();
                mRelationItem = relation.item;
                if (mArticleBigImageView!=null){
                    mArticleBigImageView.setShowTypeList(relation.getShowTypeList());
                    mArticleBigImageView.setItemData(relation.item, channel);
                }
            } else {
                // Full relation items that are neither special nor big image fall back to the link
                // form.
                showLinkView();
                mArticleLinkView.setRelationData(relation, channel);
            }
        } else {
            //--判断是否显示文章
            if (isArticleLinkRelation(relation)) {
                showLinkView();
                mArticleLinkView.setRelationData(relation, channel);
            } else {
                hide();
            }
        }

    }

    /**
     * 获取数据
     *
     * @param item
     * @return
     */
    private Relation getRelationData(Item item) {
        Relation relation = null;
        if (item != null) {
            relation = item.getRelation();
            // For a comment post the relation is rebuilt from its first comment and stored back on
            // the item. Later getRelation calls in the click handler, canPlayVideo and write-back
            // therefore see this relation.
            if (item.isCommentWeiBo()) {
                //如果是评论
                relation = new Relation(CommentViewHelper.toItem(item.getFirstComment()));
                relation.titleIncludeAuthorAtStart = CommentViewHelper.getChannelPrefix(item.getFirstComment());
                item.setRelation(relation);
            }
        }
        return relation;
    }
    //是否是大特型
    private boolean isBigSpecialRelation(Relation relation) {
        // Big-live mode counts as the special form.
        return relation != null &&  relation.item.isShowBigLiveMode();
    }

    private boolean isBigImageRelation(Relation relation) {
        if (relation !=null && relation.item!=null){
            Item relationItem=relation.item;
            // Both big-image and big-video modes use the big image form.
            if (relationItem.isShowBigImageMode() ||relationItem.isShowBigVideoMode()){
                return true;
            }

        }
        return false;
    }

    /**
     * 检查relation
     *
     * @param relation
     * @return true 显示相关视图
     */
    private boolean checkRelationItem(Relation relation) {
        if (relation != null) {
            KmmBaseFeedsItem relationItem = relation.item;
            if (relationItem != null && !TextUtils.isEmpty(relationItem.getId())) {
                if (!TextUtils.isEmpty(relation.item.getTitle()) && !TextUtils.isEmpty(relation.item.getArticletype())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isArticleLinkRelation(Relation relation) {
        // Callers pass a relation already checked for null in setItemData.
        return !TextUtils.isEmpty(relation.getTitle());
    }

    private void hide() {
        setVisibility(View.GONE);
    }

    //--显示分享文章链接
    private void showLinkView() {
        // Each show method inflates its own form if needed, then makes the container visible and
        // the other two forms GONE, so only one form is visible at a time.
        initArticleLinkView();
        setVisibility(View.VISIBLE);
        ViewUtils.setVisibilityValue(mArticleLinkView, View.VISIBLE);
        ViewUtils.setVisibilityValue(mArticleBigSpecialView, View.GONE);
        ViewUtils.setVisibilityValue(mArticleBigImageView, View.GONE);
    }

    //--显示特型文设计
    private void showArticleSpecialView() {
        initArticleSpecialView();
        setVisibility(View.VISIBLE);
        ViewUtils.setVisibilityValue(mArticleLinkView, View.GONE);
        ViewUtils.setVisibilityValue(mArticleBigSpecialView, View.VISIBLE);
        ViewUtils.setVisibilityValue(mArticleBigImageView, View.GONE);
    }
    //--显示大图设计
    private void showArticleBigImageView() {
        initArticleBigImageView();
        setVisibility(View.VISIBLE);
        ViewUtils.setVisibilityValue(mArticleLinkView, View.GONE);
        ViewUtils.setVisibilityValue(mArticleBigSpecialView, View.GONE);
        ViewUtils.setVisibilityValue(mArticleBigImageView, View.VISIBLE);
    }
    /** 检查是否在详情页推荐列表中，是则隐藏所有文章视图 */
    public boolean checkIfInDetailTuiList(Item item) {
        // Items that DiffusionListUtils classifies as Weibo items keep the container visible but
        // hide all three forms; the caller then stops.
        if (!DiffusionListUtils.isWeiboItem(item)) {
            return false;
        } else {
            setVisibility(VISIBLE);
            ViewUtils.setVisibilityValue(mArticleLinkView,View.GONE);
            ViewUtils.setVisibilityValue(mArticleBigSpecialView,View.GONE);
            ViewUtils.setVisibilityValue(mArticleBigImageView,View.GONE);
            return true;
        }
    }

    //评论带参mArticleLinkView
    public void setCommentArticleLink(Comment comment) {
        // Acts only when the link form was inflated earlier; otherwise nothing changes.
        if (mArticleLinkView != null) {
            // Video is stopped before mItem and mRelationItem are cleared. With both null, later
            // clicks, auto-play and write-back do nothing.
            stopVideo();
            showLinkView();
            mItem = null;
            mRelationItem = null;
            mArticleLinkView.setCommentArticleLink(comment);
            // If the link view hid itself for this comment, the whole container is hidden too.
            if (mArticleLinkView.getVisibility() != VISIBLE) {
                hide();
            }
        }
    }


    public boolean clickForItemJump(View view){
        // Navigates only when the relation item passes checkRelationItem. It passes the list
        // position, reports exposure and returns true; false tells the click handler to use the
        // link fallback.
        if (mItem != null && mItem.getRelation() != null) {
            if (checkRelationItem(mItem.getRelation())){
                Item item = mItem.getRelation().item;
                Bundle extra = new Bundle();
                RouterFacade.requestForItemChannelType(mContext, item, mChannel,mPosition)
                        .putBundle(extra).navigate();
                ListExposureReporter listExposureReporter=new ListExposureReporter();
                listExposureReporter.reportExposure(view,item);
                return true;
            }


        }
        return  false;
    }

    /**
     * body字体变化
     */
    public void changeFontSize() {
        // Only a visible link form is rescaled; the other forms are left as they are.
        if (mArticleLinkView != null && mArticleLinkView.getVisibility() == View.VISIBLE) {
            mArticleLinkView.changeFontSize();
        }
    }
    //------------------------------------------视频处理--------------------------------------


    private boolean isListShowing() {
         if (mOperatorHandler != null) {
            return mOperatorHandler.canInterceptScroll();
         }
        return false;
    }

    public int getVideoContainerHeight() {
        // For example, usable height 2000, marginSmall 10, cornerRadius 8 and status bar 60 give
        // 2000 - 10 - 8 - 60 = 1922.
        return ScreenUtils.getUsableHeight()
                - PlayerDimens.marginSmall
                - PlayerDimens.cornerRadius
                - ScreenUtils.getStatusBarHeight(mContext);
    }


    /**
     * The checks run in order: the host list is showing, the content can play, and the item is at
     * least half on screen. When the last two fail, any playback is stopped.
     */
    private boolean preCheckPlayVideo() {
        if (testValue()) {
            return false;
        }
        if (!isListShowing()) {
            return false;
        }
        if (!canPlayVideo()) {
            stopVideo();
            return false;
        }

        if (mVideoFakeViewCommunicator != null) {
            final int topMargin = mVideoFakeViewCommunicator.getRelativeTopMargin();
            int bottomMargin = mVideoFakeViewCommunicator.getRelativeBottomMargin();
            // Half the item's height is the limit. For example, top 100 and bottom 500 give a
            // limit of 200; 100 > -200 and 1922 - 100 > 200, so it passes. A top of -300 fails and
            // stops video.
            float videoHeightLimit = (bottomMargin - topMargin) * 0.5f;
            if (!((topMargin > -videoHeightLimit) && (getVideoContainerHeight() - topMargin > videoHeightLimit))) {
                stopVideo();
                return false;
            }
        }
        if (mOutInWeiboArticleVideoContainer != null) {
            mOutInWeiboArticleVideoContainer.isPlaying(mRelationItem);
        }
        return true;
    }


    private boolean checkPlayVideo() {
        if (!preCheckPlayVideo()) {
            return false;
        }
        // If the container is already playing this relation item, it keeps playing and is not
        // restarted.
        if (mOutInWeiboArticleVideoContainer != null && mOutInWeiboArticleVideoContainer.isPlaying(mRelationItem)) {
            return true;
        }
        // Otherwise any earlier playback or pending play is cleared before a new play is
        // scheduled.
        stopVideo();
        if (mOutInWeiboArticleVideoContainer == null) {
            return false;
        }
        mOutInWeiboArticleVideoContainer.setChannel(mChannel);
        mOutInWeiboArticleVideoContainer.setCover(mRelationItem);
        if (mPlayVideoRunnable == null) {
            mPlayVideoRunnable = new Runnable() {
                @Override
                public void run() {
                    // Checked again when it runs, since the special form or player may be gone by
                    // then. The player view goes into the special form before playVideo is called.
                    if (mArticleBigSpecialView != null && mOutInWeiboArticleVideoContainer != null) {
                        mArticleBigSpecialView.attachVideoView(mOutInWeiboArticleVideoContainer.getView());
                        mOutInWeiboArticleVideoContainer.attach(mItem, mRelationItem).playVideo(mRelationItem, false);
                    }
                }
            };
        }
        // Play starts 1000 ms later; a stopVideo call in between cancels it, for example when the
        // item scrolls out of view.
        TaskBridge.getDispatcher().postDelayed(mPlayVideoRunnable, 1000);
        return true;
    }

    private WeiboArticleVideoContainer getVideoContainer() {
        // The video container lives only inside the special form, so it is null until that form is
        // inflated.
        if (mArticleBigSpecialView != null) {
            return mArticleBigSpecialView.getVideoContainer();
        }
        return null;
    }

    public void setVideoFakeViewCommunicator(VideoTabItemMargins instance) {
        mVideoFakeViewCommunicator = instance;
    }

    @Override
    public boolean canPlayVideo() {
        if (testValue()) {
            return false;
        }
        if (mItem == null) {
            return false;
        }
        // Big image relations never auto-play here, even in big-video mode.
        if(isBigImageRelation(mItem.getRelation())){
            return  false;
        }
        // Every condition must hold: the view and the special form are visible, a relation item is
        // set and video-like, and auto-play is allowed in settings.
        return getVisibility() == View.VISIBLE
                && mArticleBigSpecialView != null
                && mArticleBigSpecialView.getVisibility() == View.VISIBLE
                && mItem.getRelation() != null
                && mRelationItem != null
                && ListItemUtils.isVideoLike(mRelationItem)
                && VideoAutoPlayPolicy.isAutoPlayAllowedBySetting();

    }

    @Override
    public boolean preCheckAutoPlay() {
        if (testValue()) {
            return false;
        }
        return preCheckPlayVideo();
    }

    @Override
    public boolean checkAutoPlay() {
        if (testValue()) {
            return false;
        }
        return checkPlayVideo();
    }

    @Override
    public void setWeiboArticleVideoContainer(WeiboVideoView weiboArticleVideoContainer) {
        mOutInWeiboArticleVideoContainer = weiboArticleVideoContainer;
    }

    @Override
    public void stopPlayVideo() {
        if (testValue()) {
            return;
        }
        stopVideo();
    }

    private void stopVideo() {
        // The pending play is cancelled even when there is no container to detach.
        TaskBridge.getDispatcher().removeCallbacks(mPlayVideoRunnable);
        WeiboArticleVideoContainer container = getVideoContainer();
        if (container == null) {
            return;
        }
        // The container is removed from its parent so the play runnable can attach it again later.
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container.detach();
    }

    private boolean testValue() {
        return false;
    }

    public void release() {
        // Does nothing unless the special form has been inflated.
        WeiboArticleVideoContainer videoContainer = getVideoContainer();
        if (videoContainer != null) {
            stopVideo();
            videoContainer.release();
        }
    }

    public void runDelayRelease() {

        if (mReleaseRunnable == null) {
            mReleaseRunnable = new Runnable() {
                @Override
                public void run() {
                    release();
                }
            };
        }
        // Release happens 300 ms later; cancelRunDelayRelease removes it if it is called before
        // then.
        TaskBridge.getDispatcher().postDelayed(mReleaseRunnable, 300L);
    }

    public void cancelRunDelayRelease() {
        if (mReleaseRunnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(mReleaseRunnable);
        }
    }


    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // Ignored unless a special or big image form was shown for the current item.
        if (mItem == null || mRelationItem == null) {
            return;
        }
        //写回事件
        if(isBigImageRelation(mItem.getRelation()) &&((mArticleBigImageView!=null))){
            mArticleBigImageView.onReceiveWriteBackEvent(event);
        }else {
            if (isBigSpecialRelation(mItem.getRelation())){
                mArticleBigSpecialView.onReceiveWriteBackEvent(event);
            }
        }

    }
}
