/*
 * Drives the dark-mode video detail page. initView2 hides the normal refresh layout and builds two
 * CommentVideoDetailItemView instances for the current item: one becomes the comment list's
 * placeholder header, and one sits in the overlay container with its cover shown. Both share a
 * single KkVideoListCell. initView2 uses commentController without a null check, so
 * initCommentLogic (or another assignment) must have set it first. onItemShown rebinds both views
 * and the comments when a different item appears. clearPageState undoes the layout changes and
 * drops the subscriptions. A nested listener opens the share sheet from the title bar.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.adapter.DarkModeVideoAdapter;
import com.tencent.news.kkvideo.detail.comment.KkDarkModeCommentPresenter;
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeCommentListView;
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeCommentView;
import com.tencent.news.kkvideo.detail.itemview.CommentVideoDetailItemView;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.detail.data.KkVideoDetailPresenter;
import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Dark mode video detail page controller. Manages the dark mode UI layout,
 * comment integration (creating, showing, hiding), share functionality,
 * and lifecycle management for the dark theme video detail experience.
 */
public class DarkModeDetailController extends BaseVideoDetailController implements AbsPullRefreshRecyclerView.OnScrollPositionListener {

    /**
     * Item view with its cover hidden, used as the comment list's placeholder header.
     * Comment-count updates and write-back events are applied only to this view.
     */
    public CommentVideoDetailItemView contentItemView;

    /**
     * Item view with its cover shown, added to overlayContainer. findItemViewByVid and
     * getVideoTabLogic both return it.
     */
    public CommentVideoDetailItemView coverItemView;

    public KkVideoDetailDarkModeCommentView kkVideoDetailDarkModeCommentView;
    public KkVideoDetailDarkModeCommentListView kkDarkModeCommentListView;
    /**
     * Non-null while subscribed to write-back events. subscribeWriteBack checks it so repeated
     * calls do not subscribe twice, and unsubscribeAll resets it to null.
     */
    public Subscription writeBackSubscription;

    /**
     * Latches to true in onScroll and is never set back to false in this class.
     */
    public boolean scrolledNearTop = false;

    public DarkModeDetailController(KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, Bundle bundle) {
        super(kkVideoDetailDarkModeFragment, bundle);
    }

    /**
     * Page id passed as the page type to both item views, the list cell and the share sheet.
     */
    @Override
    public String getPageId2() {
        return "105";
    }

    /**
     * Returns the player's play logic only when it is a PlayLogic; a missing player or
     * any other logic type yields null, so callers must accept null.
     */
    public final PlayLogic getVideoPlayLogic() {
        if (videoPlayer == null) {
            return null;
        }
        VideoPlayLogic videoPlayLogic = videoPlayer.getPlayLogic();
        if (videoPlayLogic instanceof PlayLogic) {
            return (PlayLogic) videoPlayLogic;
        }
        return null;
    }

    @Override
    public boolean isPlayingVideo() {
        return true;
    }

    @Override
    public boolean tryPlayOriginItem() {
        return false;
    }

    @Override
    public void initView2() {
        super.initView2();

        // Subscribes before the item views are built; the handler reads contentItemView only when
        // an event is delivered.
        subscribeWriteBack();

        // The standard pull-refresh layout stays hidden on this page; clearPageState makes it
        // visible again.
        refreshLayout.setVisibility(View.GONE);

        contentItemView = new CommentVideoDetailItemView(getContext(), channelId);
        contentItemView.setPageType(getPageId2());
        contentItemView.setKkDarkModeDetailParent(darkModeParentView);
        contentItemView.setCoverShowOrHide(false);

        coverItemView = new CommentVideoDetailItemView(getContext(), channelId);
        coverItemView.setPageType(getPageId2());
        coverItemView.setKkDarkModeDetailParent(darkModeParentView);
        coverItemView.setCoverShowOrHide(true);

        setDarkModeActive(this, true);

        commentParent.initView();
        commentParent.setVisibility(View.VISIBLE);
        kkVideoDetailDarkModeCommentView = commentParent.getKkVideoDetailDarkModeCommentView();
        kkVideoDetailDarkModeCommentView.registerEvent();

        // The cast requires the comment view's list to be the dark-mode list type; any other type
        // throws ClassCastException here.
        kkDarkModeCommentListView = (KkVideoDetailDarkModeCommentListView)kkVideoDetailDarkModeCommentView.getCommentListView();
        // Because contentItemView is the list header, it scrolls with the comments, while
        // coverItemView stays fixed in the overlay.
        kkDarkModeCommentListView.setPlaceholderHeader(contentItemView);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);

        overlayContainer.setPadding(0, 0, 0, 0);

        // The overlay's top margin and bottomView's height both use the same video-page top space
        // value.
        layoutParams.topMargin = PlayerLayoutHelper.getVideoPageTopSpace(getContext());
        overlayContainer.setLayoutParams(layoutParams);
        overlayContainer.setVisibility(View.VISIBLE);

        ViewUtils.setHeightValueLp(bottomView, PlayerLayoutHelper.getVideoPageTopSpace(getContext()));

        //添加顶部view
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        overlayContainer.addView(coverItemView, params);

        // A single cell serves both item views as operator handler and reports video events to
        // this controller. getVideoPlayLogic may return null, and that null is passed on
        // unchanged.
        final KkVideoListCell kkVideoListCell = (KkVideoListCell) new KkVideoListCell(getContext(),
                getPageId2()).setVideoPlayLogic(getVideoPlayLogic());
        kkVideoListCell.setVideoEventListener(this);
        contentItemView.setVideoItemOperatorHandler(kkVideoListCell);
        contentItemView.setData(currentItem, 0);
        coverItemView.setVideoItemOperatorHandler(kkVideoListCell);
        coverItemView.setData(currentItem, 0);

        //初始化评论相关
        commentController.setDetailFragment(darkModeFragment);
        commentController.showComment(contentItemView, currentItem,
                this.dataManager.channelId, playerContainer.getVideoPageLogic(), true, collectionController);

        commentController.registerReplyReceiver();

        kkDarkModeCommentListView.getListFrameLayout().getPullRefreshRecyclerView().setOnScrollPositionListener(this);
        // In comment mode the list is moved so that position 2 sits at the top with zero offset.
        if (this.dataManager.isCommentMode()) {
            kkVideoDetailDarkModeCommentView.getCommentListView().getmListView().setSelectionFromTop(2, 0);
        }

        // The title bar's share button opens the share sheet through ShareClickListener. After
        // this, autoplay on the dark detail player is disabled; clearPageState turns it back on.
        titleBar.setShareClickListener(new ShareClickListener(this));

        ((ListVideoPlayer) playerContainer.getDarkDetailLogic().getPlayerLogic()).setAutoPlayDisabled(true);
    }

    /**
     * Reverses initView2: it re-enables autoplay, unsubscribes, stops using the list header, hides
     * the comments and restores the refresh layout. It dereferences kkDarkModeCommentListView
     * without a check, so initView2 must have run first.
     */
    @Override
    public void clearPageState() {
        super.clearPageState();
        ((ListVideoPlayer) playerContainer.getDarkDetailLogic().getPlayerLogic()).setAutoPlayDisabled(false);
        unsubscribeAll();
        kkDarkModeCommentListView.useHeader(false);

        commentController.hideCommentView(false);
        commentController.applyLayoutStyle(false);

        refreshLayout.setVisibility(View.VISIBLE);
        // Removing all overlay views also drops coverItemView; a later initView2 creates and adds
        // a new one.
        overlayContainer.removeAllViews();
        overlayContainer.setVisibility(View.GONE);
    }

    /**
     * The presenter is created only once, but the list API is set and the presenter refreshed on
     * every call.
     */
    @Override
    public void initCommentLogic() {
        if (commentController == null) {
            commentController = new KkDarkModeCommentPresenter(darkModeFragment.getCommentManager(),
                getHostActivity(), currentItem, channelId, detailViews.commentParent, darkModeFragment);
        }

        commentController.setListApi(getBehaviorHelper());
        commentController.refreshPresenter();
    }

    @Override
    public void loadRelatedItem() {
        // On this page, loading related items means starting the first play, with false passed as
        // the flag.
        startFirstPlay(false);
    }

    @Override
    public void onItemShown(@NonNull Item item) {
        // Items are compared by id, not by reference. A new Item object with the same id as
        // currentItem is ignored and changes nothing.
        if (TextUtils.equals(VideoItemUtils.getItemId(currentItem), VideoItemUtils.getItemId(item))) {
            return;
        }

        currentItem = item;
        contentItemView.setData(item, 0);
        coverItemView.setData(currentItem, 0);
        //初始化评论相关
        commentController.showComment(contentItemView, currentItem,
                "", playerContainer.getVideoPageLogic(), true, collectionController);

        // Any open reply panel or comment detail is closed, because it belonged to the previous
        // item.
        if (commentController.isReplyShown()) {
            commentController.showReplyPanel(false, false, null);
        }

        if (commentController.isDetailShown()) {
            commentController.applyCommentState(false, false, null);
        }
    }

    /**
     * Applies the count only when str equals the comment id of the item bound to contentItemView.
     * For example, with a bound comment id "A", ("A", 5) calls syncCommentNum(5), while ("B", 5)
     * is ignored.
     */
    @Override
    public void updateCommentCount(String str, int i) {
        String itemId = "";
        BaseItem baseItem = contentItemView.getItem();
        if (baseItem != null) {
            itemId = baseItem.getCommentid();
        }

        if (TextUtils.equals(itemId, str)) {
            contentItemView.syncCommentNum(i);
        }
    }

    /**
     * Both item views get the current video page logic as their scroll holder. onListLayoutChanged
     * calls this again after each list layout change.
     */
    public void refreshScrollHolder() {
        contentItemView.setScrollHolderView(playerContainer.getVideoPageLogic());
        coverItemView.setScrollHolderView(playerContainer.getVideoPageLogic());
    }

    @Override
    public VideoPlayCell findCurrentItemView() {
        return contentItemView;
    }

    /**
     * The vid argument is ignored; the overlay view is always returned.
     */
    @Override
    public VideoPlayCell findItemViewByVid(String s) {
        return coverItemView;
    }

    @Override
    public VideoTabPlayer getVideoTabLogic() {
        return coverItemView;
    }

    @Nullable
    @Override
    public Item getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onListLayoutChanged(TouchInterceptor touchInterceptor) {
        refreshScrollHolder();
    }

    @Override
    public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {
    }

    /**
     * The first int argument latches scrolledNearTop. For example, onScroll(view, 0, 3, 10) or
     * onScroll(view, 1, ...) sets it to true, while onScroll(view, 5, ...) leaves it unchanged.
     */
    @Override
    public void onScroll(RecyclerViewEx recyclerViewEx, int newState, int oldState, int count) {
        if (!scrolledNearTop && newState <= 1) {
            scrolledNearTop = true;
        }
    }

    @NonNull
    @Override
    public DarkModeDetailAdapter2 createListAdapter() {
        return new DarkModeVideoAdapter(this, getHostActivity(), detailViews.pullRefreshView, dataManager, getDarkModeParentView());
    }

    /**
     * Does nothing on this page.
     */
    @Override
    public void loadDetailData(@Nullable KkVideoDetailPresenter kkVideoDetailPresenter) {
    }

    /**
     * Builds and shows the share sheet for the controller's currentItem, anchored to
     * contentItemView.
     */
    public class ShareClickListener implements View.OnClickListener {
        private final DarkModeDetailController controller;

        public ShareClickListener(DarkModeDetailController controller) {
            this.controller = controller;
        }

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            ShareSheetDialog shareSheetDialog;
            // The context must implement ShareDialogHolder. Its existing dialog is reused only if
            // it is a ShareSheetDialog; otherwise a new sheet is created.
            ShareDialogController shareDialog = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
            if (shareDialog == null || !(shareDialog instanceof ShareSheetDialog)) {
                shareSheetDialog = new ShareSheetDialog(context);
            } else {
                shareSheetDialog = (ShareSheetDialog) shareDialog;
            }

            shareSheetDialog.setShowTitle(false);
            // Requires currentItem to have a video channel with a video; a missing link throws
            // NullPointerException.
            shareSheetDialog.setVid(controller.currentItem.getVideoChannel().getVideo().getVid());

            String pageType = controller.getPageId2();
            if (pageType == null) {
                pageType = "";
            }
            shareSheetDialog.setShareItemInfo(controller.currentItem, pageType);
            String str7 = VideoItemUtils.getItemId(controller.currentItem);
            // The same thumb array is passed as both the excluded and the hidden options.
            String[] share_thumb = ShareThumbUtils.buildThumbArray(controller.currentItem, null);
            shareSheetDialog.setExcludedOptions(share_thumb);
            shareSheetDialog.setHiddenOptions(share_thumb);
            shareSheetDialog.showShare(str7, null, controller.currentItem, pageType, controller.getPageId2());
            // The dismiss listener and the snapshot provider are attached around showing the
            // sheet, so each open installs fresh instances on the sheet.
            shareSheetDialog.setDismissListener(new ShareDialogDismissListener(shareSheetDialog));
            shareSheetDialog.setPageArea("titleBar");
            shareSheetDialog.showAtView(context, 120, contentItemView);
            shareSheetDialog.setShareParams(new ShareSnapshotListener());
            EventCollector.getInstance().onViewClicked(v);
        }

        /**
         * Hides the comment panel of the dark mode fragment before the snapshot is taken.
         */
        public class ShareSnapshotListener implements SnapshotProvider {
            @Override
            public void getSnapshot() {
                // Calls onCommentHidden on the fragment before the snapshot is taken.
                controller.darkModeFragment.onCommentHidden();
            }

            @Override
            public boolean canGetSnapshot() {
                return SnapshotPolicy.isSnapshotAllowed(this);
            }
        }

        /**
         * When the sheet closes, resumes the list player and unregisters the sheet.
         */
        public class ShareDialogDismissListener implements ShareDismissListener2 {
            private final ShareSheetDialog sheet;

            public ShareDialogDismissListener(ShareSheetDialog sheet) {
                this.sheet = sheet;
            }

            @Override
            public void onDlgdismiss(DialogInterface dialogInterface) {
                VideoPlayerWrapper videoPlayerWrapper;
                // onVideoResume is called only when the page logic exists and its play controller
                // is a non-null ListVideoPlayer; the sheet is unregistered in every case.
                if (controller.playerContainer.getVideoPageLogic() != null && (videoPlayerWrapper = (VideoPlayerWrapper) controller.playerContainer.getVideoPageLogic().getPlayController()) != null && (videoPlayerWrapper instanceof ListVideoPlayer)) {
                    ((ListVideoPlayer) videoPlayerWrapper).onVideoResume();
                }
                sheet.unRegister();
            }
        }
    }

    /**
     * Opens the publish dialog for the item in this controller's channel, passing false as the
     * flag.
     */
    private void showShareDialog(Item item, PublishNavigator publishNavigator) {
        publishNavigator.createPublishDialog(context, item, channelId, false);
    }

    /**
     * Ignores the cell, the string and the boolean arguments. It looks up PublishNavigator through
     * Services.callMayNull and opens the publish dialog for the item.
     */
    @Override
    public void showVideoDetail(VideoPlayCell mVar, Item item, String str, boolean z) {
        Services.callMayNull(PublishNavigator.class, publishNavigator -> {
            showShareDialog(item, publishNavigator);
        });
    }

    /**
     * 更新数据
     */
    public final void subscribeWriteBack() {
        // A subscription is created only when none is held; unsubscribeAll clears the field so
        // this can subscribe again.
        if (writeBackSubscription == null) {
            writeBackSubscription = RxBus.getDefault()
                    .toObservable(ListWriteBackEvent.class)
                    .subscribe(new Action1<ListWriteBackEvent>() {
                        @Override
                        public void call(ListWriteBackEvent listWriteBackEvent) {
                            handleWriteBackEvent(listWriteBackEvent);
                        }

                        // Each write-back event is forwarded only to contentItemView;
                        // coverItemView does not receive it.
                        public void handleWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
                            contentItemView.onReceiveWriteBackEvent(listWriteBackEvent);
                        }
                    });
        }
    }

    /**
     * Each step is null-guarded, so calls before initView2 or repeated calls skip whatever is
     * absent.
     */
    public final void unsubscribeAll() {
        if (writeBackSubscription != null) {
            writeBackSubscription.unsubscribe();
            writeBackSubscription = null;
        }
        if (commentController != null) {
            commentController.unregisterReplyReceiver();
        }
        if (kkVideoDetailDarkModeCommentView != null) {
            kkVideoDetailDarkModeCommentView.unregisterEvent();
        }
    }
}
