/*
 * Adapts a DetailLayout to the PlayLogicCallback interface so a play logic can drive it. Each
 * forwarding callback calls one DetailLayout method, and the mapping follows what the forwarded
 * method does rather than matching names: for example, setVolume scrolls the list and
 * onPageSelected destroys the player. Several callbacks have no local body beyond the redirector,
 * and a few return fixed values (false, 1, null). getCurrentPosition derives a height from the
 * screen's usable height, the host activity and two static dimensions set once in the static
 * initializer. Every method except getDetailLayout and onPlayProgress, and the static block too,
 * first asks PatchRedirectCenter under class id 11081 and hands the call over when a redirector
 * exists.
 */
package com.tencent.news.kkvideo.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.biz.weibo.api.WeiboCounter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.qnplayer.CoverColorListener;
import com.tencent.news.topic.topic.TopicHeaderHost;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.video.api.PlayerDimens;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter;

public class VideoPlayerWrapper implements PlayLogicCallback {

    /**
     * Both fields are assigned only in the static block below, and getCurrentPosition subtracts
     * them from the screen height.
     */
    public static int sMinVideoHeight, sMaxVideoHeight;


    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42);
        } else {
            // sMinVideoHeight takes PlayerDimens.cornerRadius and sMaxVideoHeight takes
            // PlayerDimens.marginSmall; when a redirector handles the block instead, the fields
            // keep whatever it sets, or 0 by default.
            sMinVideoHeight = PlayerDimens.cornerRadius;
            sMaxVideoHeight = PlayerDimens.marginSmall;
            int bigVideoHeight = PlayerDimens.marginLarge;
        }
    }


    /**
     * This is the DetailLayout that the forwarding callbacks call into. It is set in the
     * constructor but is public, so other code can replace it.
     */
    public DetailLayout player;
    public Handler handler;

    public VideoPlayerWrapper(VideoPlayer videoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoPlayer);
            return;
        }
        // The player must be a DetailLayout or this cast throws. Most callbacks below
        // dereference player without a null check.
        player = (DetailLayout) videoPlayer;
        // The Handler is created in the constructor, so it binds to the Looper of the constructing
        // thread; on a thread without a Looper this call throws.
        handler = new Handler();
    }

    @Override
    public void onActivityPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Pausing the activity makes the player sync its playing state.
        player.syncPlayingState();
    }

    @Override
    public void onScroll(ViewGroup container, int firstVisibleItem, int completeVisibleCount, int visibleCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, container, Integer.valueOf(firstVisibleItem), Integer.valueOf
                    (completeVisibleCount), Integer.valueOf(visibleCount));
            return;
        }
        // The scroll positions are passed unchanged to the player's list scroll handling.
        player.onListScrolled(container, firstVisibleItem, completeVisibleCount, visibleCount);
    }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, scrollState);
            return;
        }
        // The scroll state goes to onListScrollStateChanged2 unchanged.
        player.onListScrollStateChanged2(view, scrollState);
    }

    @Override
    public void onVideoPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        player.onPlaybackPaused();
    }

    @Override
    public void onVideoStop(int what, int extra, String errorTip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(what), Integer.valueOf(extra), errorTip);
            return;
        }
        // what, extra and errorTip are forwarded to onVideoError, so the player handles every stop
        // as an error report.
        player.onVideoError(what, extra, errorTip);
    }

    @Override
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (player != null) {
            // reset and getPlayerId are the only callbacks here that check player for null first.
            player.resetVideo();
        }

    }

    @Override
    public void onPlayPositionChanged(int operation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, operation);
            return;
        }
        // The operation code is handed to the player's handleStopEvent.
        player.handleStopEvent(operation);
    }

    @Override
    public void onVideoPrepared2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Once the video is prepared, the player resumes playback.
        player.resumeAfterPrepare();
    }


    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 17);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 17, this);
        }
        // Loading is reported as the player's buffering state.
        return player.isBuffering();
    }

    @Override
    public boolean isPlayingInBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 2);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 2, this);
        }
        // Without a redirector this always reports false.
        return false;
    }

    @Override
    public void onItemPlay(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, position);
            return;
        }
        // The item and its position become the player's current item and position.
        player.setItemAndPosition(item, position);
    }

    @Override
    public boolean isAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 25);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 25, this);
        }
        return player.isAutoPlayEnabled();
    }

    @Override
    public int getItemPosition(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 37);
        if (redirector != null) {
            return (int) redirector.redirect((short) 37, this, item);
        }
        // The value returned as the item's position is the player's getItemAdType for that item.
        return player.getItemAdType(item);
    }

    @Override
    public void onPageSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Selecting a page destroys the player.
        player.destroy();
    }

    @Override
    public boolean onTouch(MotionEvent ev, boolean isSeeking) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 6);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 6, this, ev, Boolean.valueOf(isSeeking));
        }
        // The event and the seeking flag are handed to the player, and its return value is passed
        // back unchanged.
        return player.handleTouchEvent(ev, isSeeking);
    }

    @Override
    public void setPlayerListener(VideoPlayInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, info);
            return;
        }
        // The play info is stored on the player as its play data.
        player.setPlayData(info);
    }

    @Override
    public void onPlayStateChanged(boolean isFirstPlay, boolean isFullScreen, boolean isStartMuted) {
        // There is no local behaviour here: the body only reaches a redirector, and without one
        // the call does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, Boolean.valueOf(isFirstPlay), Boolean.valueOf(isFullScreen),
                    Boolean.valueOf(isStartMuted));
        }
    }

    @Override
    public void onPageReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        // Resetting the page starts the player.
        player.startPlayer();
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, visible);
            return;
        }
        // visible is passed to onHide as it is, without being inverted.
        player.onHide(visible);
    }

    @Override
    public void onVideoSwitch(int forward) {
        // There is no local behaviour here, as in onPlayStateChanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, forward);
        }

    }

    @Override
    public int getCurrentPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 18);
        if (redirector != null) {
            return (int) redirector.redirect((short) 18, this);
        }
        // The height depends on the host. In a MainActivityHost it is the usable height minus the
        // status bar, sMaxVideoHeight, the player's top header and sMinVideoHeight, for example
        // 2000 - 80 - 20 - 150 - 10 = 1740. In a TopicHeaderHost only the activity's header is
        // subtracted. Otherwise a current item view that is a WeiboCounter supplies its count, and
        // failing that the full usable height is returned.
        Context context = player.getContext();
        if (context instanceof MainActivityHost) {
            return ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(context) - sMaxVideoHeight -
                    player
                            .getTopHeaderHeight3() - sMinVideoHeight;
        } else if (context instanceof TopicHeaderHost) {
            TopicHeaderHost activity = (TopicHeaderHost) context;
            return ScreenUtils.getUsableHeight() - activity.getTopHeaderHeight();
        } else if (player.getCurrentItemView() instanceof WeiboCounter) {
            WeiboCounter weiboCounter = (WeiboCounter) player.getCurrentItemView();
            return weiboCounter.getCount();
        } else {
            return ScreenUtils.getUsableHeight();
        }
    }

    @Override
    public void setVolume(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, position);
            return;
        }
        // position is used as the list's scroll target.
        player.scrollToPosition(position);
    }

    @Override
    public void setInBackground(boolean background) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, background);
            return;
        }
        // The background flag is applied as the player's full-screen mode.
        player.setFullScreenMode(background);
    }


    @Override
    public void onPlayerRelease() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Releasing the player triggers its onVisible.
        player.onVisible();
    }

    @Override
    public void setRotationLocked(boolean surfacePrepared) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, surfacePrepared);
            return;
        }
        // The surface flag is passed to autoPlayIfVisible.
        player.autoPlayIfVisible(surfacePrepared);
    }

    @Override
    public CoverColorListener createVideoPlayer(VideoInfo videoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 21);
        if (redirector != null) {
            return (CoverColorListener) redirector.redirect((short) 21, this, videoInfo);
        }
        // The cover color listener is the player's cover view for this video info.
        return player.getCoverView(videoInfo);
    }

    @Override
    public void onAdEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // When an ad ends, the player attaches its view holder.
        player.attachViewHolder();
    }

    @Override
    public String getPlayerId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 38);
        if (redirector != null) {
            return (String) redirector.redirect((short) 38, this);
        }
        // A null player or an empty channel gives "unknown". Only "news_news_video", or a channel
        // starting with "news_video_" such as "news_video_top", gives "video_list".
        if (player == null || TextUtils.isEmpty(player.getChannel())) {
            return "unknown";
        }

        if (TextUtils.equals(player.getChannel(), "news_news_video") || player.getChannel().startsWith
                ("news_video_")) {
            return "video_list";
        }

        return "unknown";
    }

    @Override
    public void doVideoComplete() {
        // doVideoComplete, onVideoStart, onDataRefresh, onPageDestroy and onFullScreenChanged
        // below act only through a redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
        }
    }

    @Override
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
        }
    }

    @Override
    public void onDataRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    @Override
    public void onPageDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreenMode, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, Boolean.valueOf(isFullScreenMode), item);
        }
    }

    @Override
    public int getPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 31);
        if (redirector != null) {
            return (int) redirector.redirect((short) 31, this);
        }
        // Without a redirector this always returns 1.
        return 1;
    }

    @Nullable
    @Override
    public <B> B getComponent(@NonNull Class<B> clazz) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 40);
        if (redirector != null) {
            return (B) redirector.redirect((short) 40, this, clazz);
        }
        // No component is offered; without a redirector the result is null.
        return null;
    }

    @Nullable
    @Override
    public ItemBundleFilter getBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11081, (short) 41);
        if (redirector != null) {
            return (ItemBundleFilter) redirector.redirect((short) 41, this);
        }
        // No behaviour filter is offered; without a redirector the result is null.
        return null;
    }

    /**
     * The dark-mode detail parent of the play logic that drives this player, or null when the
     * player is driven by another kind of play logic.
     */
    @Nullable
    public KkDarkModeDetailParentView getDetailLayout() {
        // getPlayLogic is read twice, so it must return the same object each time for the cast to
        // apply to the value that was tested.
        return player.getPlayLogic() instanceof AbstractVideoPlayLogic
                ? ((AbstractVideoPlayLogic) player.getPlayLogic()).getDarkModeDetailParent() : null;
    }

    /**
     * Called with the play progress; the base class does nothing with it.
     */
    public void onPlayProgress(int progress) {
    }
}
