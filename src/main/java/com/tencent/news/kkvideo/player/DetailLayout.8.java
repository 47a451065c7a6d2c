package com.tencent.news.kkvideo.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.DeviceUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;
import rx.functions.Func0;

@TargetApi(14)
public class DetailLayout implements com.tencent.news.kkvideo.KkVideoItemSource, com.tencent.news.share.SnapshotProvider, DeviceUtil,
        com.tencent.news.kkvideo.utils.VideoDataHelper.DataListener, com.tencent.news.qnplayer.api.inter.PlayControl,
        com.tencent.news.video.view.TipsViewHost, com.tencent.news.video.playlogic.behavior.PlayStateFlagListener,
        com.tencent.news.video.api.inter.VideoInterceptor, DarkDetailEnterListener, DarkDetailExitListener,
        com.tencent.news.ui.listitem.ItemReplaceListener, com.tencent.news.video.api.VideoPlayer,
        com.tencent.news.video.interceptor.InterceptorCallback {

    @Nullable
    public VideoTabPlayer cell;
    public WeiboArticleVideoContainer weiboVideoContainer;
    @Nullable
    public com.tencent.news.kkvideo.danmu.VideoDanmuPresenter danmuManager;
    public com.tencent.news.video.view.viewconfig.VideoViewConfig viewConfig;
    public Func0<Boolean> canPlayCondition;
    public DelayedPlayTask delayedPlayTask;
    @Nullable
    public com.tencent.news.video.fullscreen.FullScreenContract fullScreenHelper;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public TouchEventBinder behaviorHolder;
    public PageLogic pageLogic;
    public com.tencent.news.video.playlogic.VideoPlayLogic playLogic;
    public VideoTabPlayer currentController;
    public VideoPlayerWrapper controlLayer;
    public PlayController videoPlayer;
    @Nullable
    public PlayerAttachBehavior attachBehavior;
    public TNVideoView videoView;
    @Nullable
    public TNVideoView currentVideoView;
    public Item currentItem;
    public TNVideoView videoView2;
    public int dataPosition;
    @Nullable
    public VideoUiManager playerHost;
    public com.tencent.news.video.behavior.ReuseTextureAttachListener videoBehavior;
    public int playState;
    public boolean scrollPending;
    public boolean hasStartedPlay;
    public int lastPlayIndex;
    public int currentPlayIndex;
    public com.tencent.news.video.videointerface.VideoStateListener videoInterface;
    public com.tencent.news.video.playlogic.behavior.ItemBindListener behaviorController;
    public Context context;

    public void onListScrollStateChanged2(ViewGroup adapterView, int scrollState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, adapterView, scrollState);
            return;
        }
        // Positions are recomputed only when scrolling has settled (state 0), so they are not
        // refreshed on every frame while the list is still moving.
        if (scrollState == 0) {
            if (adapterView instanceof PullRefreshListView) {
                PullRefreshListView listView = (PullRefreshListView) adapterView;
                // Header rows are counted by the list but are not data, so they are subtracted to
                // get a data-list index. With 2 headers and the third row on screen, the first
                // visible data index is 0.
                firstVisiblePosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            } else if (adapterView instanceof PullRefreshRecyclerView) {
                final PullRefreshRecyclerView refreshRecyclerView = (PullRefreshRecyclerView) adapterView;
                firstVisiblePosition = refreshRecyclerView.getFirstVisiblePosition() - refreshRecyclerView.getHeaderViewsCount();
            }
            // This assumes every attached child is one data row, so with first 4 and 6 children
            // the last index is 9. After a header is subtracted the result can be lower than the
            // true last row. If the container is neither list type, the old first index is kept
            // and only the child count is new.
            lastVisiblePosition = firstVisiblePosition + adapterView.getChildCount() - 1;

            // Muting is posted to the dispatcher rather than done inline, so it runs after the
            // current scroll callback returns.
            com.tencent.news.task.entry.TaskBridge.getDispatcher().post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11111, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11111, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    DetailLayout.setMuted(DetailLayout.this, true);
                }
            });
        }
    }

    public boolean handleTouchEvent(MotionEvent ev, boolean onVideoPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, new Object[]{this, ev, Boolean.valueOf(onVideoPlaying)});
        }
        // The touch binder sees every event before the intercept decision, including ones this
        // method later declines.
        if (behaviorHolder != null) {
            behaviorHolder.onBindTouchEvent(ev);
        }

        // Full screen takes precedence: every touch is consumed there, whatever the play state.
        if (null != videoPlayer && isFullScreen()) {
            ev.getAction();
            // 全屏下，接受touch事件
            return true;
        }

        // Outside full screen, touches are intercepted only while the controller reports auto
        // play. Without a controller they are never intercepted.
        return isCurrentPlayerPlaying(); // 非全屏下，只有播放的时候拦截touch 事件
    }

    public final boolean isCurrentPlayerPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 92);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 92, this);
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            return controller.isAutoPlay();
        }
        return false;
    }

    public void releasePlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 107);
        if (redirector != null) {
            redirector.redirect((short) 107, this);
            return;
        }

        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.onPageReset();
        }

        if (danmuManager != null) {
            danmuManager.release();
        }

        if (weiboVideoContainer != null) {
            weiboVideoContainer.release();
        }
        if (getPlayLogic() != null) {
            getPlayLogic().restorePlayer();
        }
    }

    @Override
    public void onBehaviorResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 132);
        if (redirector != null) {
            redirector.redirect((short) 132, this);
            return;
        }
        com.tencent.news.video.playlogic.VideoPlayLogic logic = getPlayLogic();

        if (logic == null) {
            return;
        }

        com.tencent.news.video.playlist.VideoPlaylist playlist = logic.getPlaylist();

        // Full screen is restored on resume only when the logic has a playlist and a full screen
        // helper exists. The helper is shown, registered as a listener, then bound, in that order.
        if (playlist != null && fullScreenHelper != null) {
            fullScreenHelper.show(playlist, getChannelId(), logic.getContextInfo().getPageType());
            logic.addFullScreenListener(fullScreenHelper);
            bindFullScreen(fullScreenHelper);
        }
    }

    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this);
            return;
        }
        // The player is stopped before it is released.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }

        // Pending delayed play is turned off right after the player is released, so a late start
        // cannot run against the released player.
        scheduleDelayedPlay(false);
        // The home manager's play listener is cleared only if the play logic still reports
        // playing. Otherwise the listener is left as it is.
        if (com.tencent.news.kkvideo.playlogic.VideoPlayLogicUtils.isPlaying(playLogic)) {
            if (context instanceof com.tencent.news.activity.MainActivityHost) {
                com.tencent.news.ui.MainHomeManager mainHomeMgr = ((com.tencent.news.activity.MainActivityHost) this.context).getMainHomeMgr();
                if (mainHomeMgr != null) {
                    mainHomeMgr.setVideoPlayListener(null);
                }
            }
        }

        // The task is cancelled on the dispatcher and the field nulled, so a second destroy call
        // skips this step.
        if (delayedPlayTask != null) {
            com.tencent.news.task.entry.TaskBridge.getDispatcher().cancel(delayedPlayTask);
            delayedPlayTask = null;
        }
    }

    public void startPlayback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            // The bound item is unbound before the prepared callback runs, so the item listener
            // does not act on the old binding.
            com.tencent.news.video.playlogic.PlayLogicHelper.resolveCallback(controller,
                    com.tencent.news.video.playlogic.behavior.ItemBindListener.class, behaviorController)
                    .unbindItem();
            controller.onVideoPrepared2();
        }
    }

    public void onPlayStatusChanged(int newStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, this, newStatus);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.onVideoSwitch(newStatus);
        }

        // The status goes to the controller first, then to the current row's playable view and its
        // behaviours. If no playable view is found, only the controller is told.
        VideoPlayable currentItemView = IVideoItemViewKt.getVideoPlayable(getCurrentPlayerView());
        if (currentItemView != null) {
            currentItemView.onStatusChanged(newStatus);
            notifyListItemBehavior(currentItemView, behavior -> dispatchStatusChanged(newStatus, behavior));
        }
    }

    public final void handleVideoStop(int what, int extra, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 109);
        if (redirector != null) {
            redirector.redirect((short) 109, new Object[]{this, Integer.valueOf(what), Integer.valueOf(extra), url});
            return;
        }
        // The current controller is cleared before the stop is forwarded, so nothing handled
        // during the stop sees the stopped one.
        currentController = null;
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.onVideoStop(what, extra, url);
        }
    }

    public void onVideoError(int what, int extra, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, new Object[]{this, Integer.valueOf(what), Integer.valueOf(extra), url});
            return;
        }
        stopPlayVideo();
    }

    /**
     * 发送播放事件
     */
    public final void postAudioPlayEvent(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 261);
        if (redirector != null) {
            redirector.redirect((short) 261, this, visible);
            return;
        }
        // The audio play event is published only when the context is the main activity host. Other
        // hosts publish nothing.
        if (context instanceof com.tencent.news.activity.MainActivityHost) {
            com.tencent.news.rx.RxBus.getDefault().publish(new com.tencent.news.audio.mediaplay.module.AudioPlayEvent(visible));
        }
    }

    /**
     * 控制播放视图的Alpha
     */
    public final void updateViewAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this);
            return;
        }
        // With the start-playing animation enabled and not in full screen, the view starts fully
        // transparent and a delayed play is posted. Otherwise it is shown fully opaque right away.
        if (ClientExpHelper.isVideoStartPlayingAnimationEnabled() && !isFullScreen()) {
            ViewUtils.setAlphaValue(videoView2, 0.0F);
            postDelayedPlay();
        } else {
            ViewUtils.setAlphaValue(videoView2, 1.0f);
        }
    }

    public
    @Nullable
    com.tencent.news.video.pip.PipParams createPipParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 276);
        if (redirector != null) {
            return (com.tencent.news.video.pip.PipParams) redirector.redirect((short) 276, this);
        }
        return new com.tencent.news.video.pip.PipParams()
                .withItemTitle(getCurrentItem(), getChannelId())
                .withUrl(getVid())
                .withEnabled(viewConfig.controlsVisible)
                ;
    }

    public final void autoPlayIfNeeded2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this);
            return;
        }
        // Auto play needs state 0 and an index that differs from the last played one, so the same
        // index is not started twice in a row.
        if (playState == 0 && currentPlayIndex != lastPlayIndex) {
            // Stream ad items and big video items are never auto played here.
            if (!PlayerItemUtils.isStreamAdItem(currentItem) && !PlayerItemUtils.isBigVideoItem(currentItem)) {
                playVideo(true);
            }
        }
    }

    public boolean isAttached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 176);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 176, this);
        }
        // Attached means an attach behaviour exists and its default seamless resume reports true.
        return attachBehavior != null && attachBehavior.resumeSeamlessDefault();
    }

    public final VideoTabPlayer getPlayListItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 137);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 137, this);
        }
        return findListItemView(false);
    }

    @Override
    public void syncPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.syncPlayState();
        }
    }

    /**
     * 查找当前播放数据对应的列表项
     */
    public final VideoTabPlayer findListItemView(boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 138);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 138, this, force);
        }
        // The cached cell is returned only when it still holds the current item and is attached. A
        // detached cell falls through to the position lookup instead of being returned.
        if (cell != null && currentItem != null && currentItem.equals(cell.getItem())) {
            if (isDetached(cell)) {
                com.tencent.news.log.LogFacade.error("VideoPageLogic", "isFakeViewCommunicatorDetached");
                if (com.tencent.news.utils.QNRemoteLogManager.isRealPublish()) {
                    new Exception("devuser-getPlayListItemView").printStackTrace();
                }
            } else {
                return cell;
            }
        }
        // The data index minus the first visible index gives the child slot on screen. For data 7
        // with first 4, that is child 3. Slots can go negative or past the child count once the
        // row scrolls away.
        final View view = getChildViewAt(dataPosition - firstVisiblePosition);
        // With force set, a missing view is not an early exit. The lookup continues and can still
        // recover the view through the item-based search below.
        if (view == null && !force) {
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,view=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            return null;
        }
        VideoTabPlayer galleryListItemView = VideoItemViewUtils.getVideoItemView(view);
        // A recycled row can sit at the expected slot while holding another item. Items are
        // compared, and on a mismatch the view is looked up by the current item. With no current
        // item, no check is made.
        if (currentItem != null && (galleryListItemView == null || !currentItem.equals(galleryListItemView.getItem()))) {
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,galleryListItemView=" + galleryListItemView + ", mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            galleryListItemView = VideoItemViewUtils.getVideoItemView(findCurrentItemView());
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,new galleryListItemView=" + galleryListItemView);
        }
        // A null result is logged but still returned, so callers must handle null.
        if (null == galleryListItemView) {
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,galleryListItemView=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
        }
        return galleryListItemView;
    }

    public final void reportItem(Item item, String channelID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 259);
        if (redirector != null) {
            redirector.redirect((short) 259, this, item, channelID);
            return;
        }
        if (item == null) {
            return;
        }

        com.tencent.news.ui.listitem.view.ItemHotScoreUtil.applyDefaultUp(item);
    }

    public void resetPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.reset();
        }
    }

    public void resetVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this);
            return;
        }
        // The play logic is reset and pending delayed play is cancelled first, so no queued start
        // can fire on the views cleared below.
        playLogic.onReset();
        scheduleDelayedPlay(false);

        // Play state -1 is outside the 0 state that the auto play and visibility paths check, so
        // neither acts until a new state is set.
        playState = -1;
        setPlayBtnEnabled(true);
        // Integer.MAX_VALUE is used as the data position after a reset, a value no real list row
        // has.
        setDataPosition(Integer.MAX_VALUE);
        ViewUtils.setVisibilityValue(currentVideoView, View.GONE);
        ViewUtils.setVisibilityValue(videoView, View.GONE);

        // The current view is reset before its reference is dropped. Once it is nulled, this class
        // can no longer reach it.
        if (currentVideoView != null) {
            currentVideoView.reset();
            currentVideoView = null;
        }

        if (videoBehavior != null) {
            videoBehavior.setVideoView(null);
        }

        // The started flag and current item are cleared together, so later item lookups find
        // nothing to match.
        this.hasStartedPlay = false;
        this.currentItem = null;

        if (playerHost != null) {
            playerHost.clearVideoView();
        }

        setPlayCell(null);
        if (pageLogic != null) {
            pageLogic.reset();
        }
    }

    public void hideControlLayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 211);
        if (redirector != null) {
            redirector.redirect((short) 211, this);
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.reportPlayingState(false);
        }
    }

    public final void playVideo(boolean visibleToUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, visibleToUser);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.setVisibleToUser(visibleToUser);
        }
    }

    public void onHide(boolean autoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, autoPlay);
            return;
        }
        detachTipsView(null);
        // While a programmatic scroll is pending, hiding does not stop playback, because the
        // scroll is meant to land on the playing row. The tips view is detached in either case.
        if (!scrollPending) {
            stopPlayVideo();
        }
    }

    public final void onInvisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.onPlayerRelease();
        }
    }

    public void onVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this);
            return;
        }
        // Becoming visible ends any pending scroll. The play button is disabled only in state 0.
        scrollPending = false;
        if (playState == 0) {
            setPlayBtnEnabled(false);
        }
    }

    public void setPlayerVolume(int volume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, volume);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicController controller = getPlayController();
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    @NonNull
    @Override
    public TNVideoView getVideoView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 8);
        if (redirector != null) {
            return (TNVideoView) redirector.redirect((short) 8, this);
        }
        return videoView;
    }

    public void scrollToPosition(final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, position);
            return;
        }
        ViewGroup listView = getListContainer();
        if (listView != null) {
            if (listView instanceof PullRefreshListView) {
                final PullRefreshListView listView8 = (PullRefreshListView) listView;
                // The caller passes a data position. Header rows are added back because the list
                // scrolls by its own row index, so data 3 with 2 headers scrolls to row 5. The
                // scroll has offset 0 from the top and lasts 200 ms.
                final int posi = position + listView8.getHeaderViewsCount();
                listView8.smoothScrollToPositionFromTop(posi, 0, 200);
                // The restorer keeps the target row, so it can act when the scroll ends.
                listView8.setOnScrollPositionListener(new ScrollPositionRestorer(listView8, posi));
            } else if (listView instanceof PullRefreshRecyclerView) {
                final PullRefreshRecyclerView listView8 = (PullRefreshRecyclerView) listView;
                final int posi = position + listView8.getHeaderViewsCount();
                listView8.smoothScrollToPositionFromTop(posi, 0, 200);
                listView8.setOnScrollPositionListener(new ScrollPositionRestorer(listView8, posi));
            }
            // The pending flag is set only when a list container exists, even if it is neither
            // list type.
            scrollPending = true;
        }
    }

    public void seekTo(int ms) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 221);
        if (redirector != null) {
            redirector.redirect((short) 221, this, ms);
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.seekTo(ms);
        }
    }

    public final String getItemTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 187);
        if (redirector != null) {
            return (String) redirector.redirect((short) 187, this, item);
        }
        // For a list video player the item shown can differ from the one passed in, so the title
        // comes from the resolved item. A null item gives an empty title.
        if (getPlayController() instanceof ListVideoPlayer) {
            item = ((ListVideoPlayer) getPlayController()).resolveDisplayItem(item);
        }
        return item != null ? item.getTitle() : "";
    }

    public final void setPlayLogicFlag(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 249);
        if (redirector != null) {
            redirector.redirect((short) 249, this, flag);
            return;
        }
        com.tencent.news.video.playlogic.VideoPlayLogic logic = playLogic;
        if (logic instanceof com.tencent.news.kkvideo.playlogic.VideoListPlayLogic) {
            ((com.tencent.news.kkvideo.playlogic.VideoListPlayLogic) logic).setFlag(flag);
        }
    }

    public void updateVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 210);
        if (redirector != null) {
            redirector.redirect((short) 210, this);
            return;
        }
        if (cell != null && videoPlayer != null) {
            // The list-mode visibility values 0 and 8 are the View visible and gone constants.
            // Nothing changes unless both the cell and the player exist.
            if (cell instanceof com.tencent.news.video.list.cell.VideoPlayCell
                    && ((com.tencent.news.video.list.cell.VideoPlayCell) cell).isList()) {
                controlLayer.getVideoView().setListModeVisibility(0);
            } else {
                controlLayer.getVideoView().setListModeVisibility(8);
            }
        }
    }

    public void setPlayerMuted(boolean mute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, mute);
            return;
        }
        // Muting here only shows or hides the cover. Without a player or its UI nothing happens.
        if (null != videoPlayer && null != videoPlayer.getVideoUi()) {
            videoPlayer.getVideoUi().setCoverVisible(mute);
        }
    }
}
