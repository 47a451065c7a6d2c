/*
 * Turns touches, seek-bar drags and clicks on a video player's control overlay into player
 * commands, and decides when that overlay is shown or hidden. The constructor builds the overlay
 * view through VideoUiControllerFactory and wires its listeners into it. bindPlayer and
 * setViewConfig then supply the PlayController and VideoViewConfig that most methods read. A touch
 * goes first to the player, then to VerticalAdjustHandler, and only then to the gesture state
 * machine here, which picks volume, brightness, seek or long-press from the swipe direction and
 * the screenFlags bitmask. ControllerHandler drives timing: message 0 hides the overlay after a
 * delay, and message 1 refreshes the progress bar every 500 ms while playback runs.
 */
package com.tencent.news.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.base.QuitCapable;
import com.tencent.news.gallery.tool.impl.AspectRatioUtil;
import com.tencent.news.kkvideo.experiment.DoubleTapHintUtil;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.VideoBrightnessManager;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.VideoUiContext;
import com.tencent.news.qnplayer.ui.VideoViewStateKt;
import com.tencent.news.qnplayer.ui.WidgetRegistry;
import com.tencent.news.qnplayer.ui.gesture.LongPressController;
import com.tencent.news.qnplayer.ui.gesture.LongPressGestureDetector;
import com.tencent.news.qnplayer.ui.gesture.LongPressListener;
import com.tencent.news.qnplayer.ui.widget.GuideWidget;
import com.tencent.news.qnplayer.ui.widget.LongPressGuide;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppSettings;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.pip.VideoPipBehavior;
import com.tencent.news.video.ui.VideoUiControllerFactory;
import com.tencent.news.video.ui.WidgetHelper;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.utils.TimeFormatter;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.ToastView.ToastControl;
import com.tencent.news.video.view.adjuster.AdjusterType;
import com.tencent.news.video.view.controllerview.BaseNormalVideoControllerView;
import com.tencent.news.video.view.controllerview.LikeGuideAnimator;
import com.tencent.news.video.view.controllerview.VerticalAdjustHandler;
import com.tencent.news.video.view.controllerview.VideoControllerView;
import com.tencent.news.video.view.controllerview.VideoViewFlags;
import com.tencent.news.video.view.controllerview.contract.LiveSmallWindowPresenter;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.video.view.widget.SeekBarController;
import com.tencent.news.video.view.widget.VideoProgressCallback;
import com.tencent.news.video.videointerface.InterceptChecker;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import rx.functions.Func1;

public class ControllerView implements LayerReceiver {

    /**
     * System touch slop in pixels, read once from ViewConfiguration. It is the distance a finger
     * must travel before MOVE picks a gesture mode and before UP stops counting as a tap.
     */
    public static final float touchSlop;
    /**
     * Width of the strip along each side edge in which a drag counts as an edge gesture (see
     * isInLeftEdge, isInRightEdge and isLockScreenActive).
     */
    public static final float edgeThreshold;

    /**
     * Y of the last ACTION_DOWN. It is the vertical baseline for the slop test and for
     * handleSwipeDirection. For the volume and brightness steps it is replaced by moveY in the
     * dead zone.
     */
    public float downY;
    /**
     * Host injected by injectPoster. Only setSpeed uses it, to post VideoUiEvent 1007 with the
     * chosen ratio.
     */
    public LayerHost poster;
    public float moveY;
    /**
     * Widget registry set by bindWidgetProxy. It must be bound before a user drag or a gesture
     * seek, because both look up SeekBarController here without a null check on the registry.
     */
    public WidgetRegistry playerUiProxy;
    public VideoViewConfig viewConfig;
    public float moveX;
    /**
     * Cached formatted duration. updateDurationText refills it, and onStop clears it together with
     * duration.
     */
    public String durationText;
    public ToggleListener videoCallback;
    public ToastControl timerToast;
    /**
     * Player bound by bindPlayer. Most touch and click paths dereference it directly, so no touch
     * may reach this class before a player is bound.
     */
    public PlayController mediaPlayer;
    /**
     * X of the last ACTION_DOWN. The tap test at ACTION_UP and the edge checks (isInLeftEdge,
     * isInRightEdge, isLockScreenActive) use it.
     */
    public float downX;
    public float downYCoord;
    /**
     * Horizontal baseline for the slop test and handleSwipeDirection. It is set only on
     * ACTION_DOWN, so offsets are measured from the first touch point, not from the previous move.
     */
    public float lastX;
    /**
     * Per-view touch slop taken from the overlay view by initTouchSlop. Until bindPlayer runs it
     * stays 0, which makes every MOVE pass the slop check.
     */
    public int touchSlopCache;
    /**
     * Last state passed to onViewStateChanged. isPortraitMode compares it with 3002.
     */
    public int screenMode;

    /**
     * Whether the overlay counts as shown. showControllerWithDelay and setShowing set it, and
     * onHideTimeout clears it. toggleControllerVisibility and isControlsVisibleOrPortrait branch
     * on it.
     */
    public boolean isShowing = false;
    // true while the user drags the progress
    public boolean isMuted = false;
    /**
     * Set by the player layer's setAdMode (off in the video channels and while a detail page covers
     * the list, on elsewhere).
     */
    public boolean adMode = false;
    /**
     * Gesture permission bitmask rebuilt by updateScreenFlags on each MOVE past slop. Bit 2 allows
     * horizontal seek, bit 8 allows vertical brightness on the left half, and bit 1 allows
     * vertical volume. A long press sets it to 16, so isFlagSetFor(1), (2) and (8) all fail.
     */
    public int screenFlags = 0;
    @NonNull
    public PlayControlsController playControls = new PlayControlsController();
    public TimeFormatter timeFormatter = new TimeFormatter();
    /**
     * Player position captured at ACTION_DOWN. The second DOWN branch copies it into seekTarget as
     * the start point of a swipe seek.
     */
    public long touchDownPosition = 0L;
    public VideoControllerView controllerView;
    /**
     * Copied from VideoViewConfig.panelVisible. When false, touches are ignored unless the player
     * state is 3002.
     */
    public boolean panelVisible = true;
    /**
     * Set when the volume gesture or a long press has consumed the touch, so ACTION_UP does not
     * also treat it as a tap. Each ACTION_DOWN clears it.
     */
    public boolean restorePending = false;
    /**
     * Current gesture: 0 means undecided, 1 volume, 2 swipe seek, 4 brightness and 5 long press.
     * -1 and -2 mark horizontal or vertical swipes that no enabled mode accepted. ACTION_UP and
     * ACTION_CANCEL reset it to 0.
     */
    public int gestureMode = 0;
    /**
     * Target position in ms for a swipe seek. It starts at the DOWN position, is moved by each
     * MOVE, is clamped to 0..duration and is committed by seekTo on ACTION_UP.
     */
    public long seekTarget = Long.MIN_VALUE;
    /**
     * Cached media duration in ms. -1 means unknown, which makes updateDurationText re-read it
     * from the player.
     */
    public long duration = -1L;
    /**
     * Default 3001 until setFullScreen records 3003 or 3001.
     */
    public int viewState = 3001;
    /**
     * Set by onRenderStart. refreshOverlayState only adjusts the overlay for state 3002 once a
     * first frame has rendered.
     */
    public boolean controlsReady = false;
    /**
     * Makes the show-on-first-prepared behaviour in onRenderStart happen once per playback.
     * hideAndStop clears it.
     */
    public boolean coverShown = false;
    /**
     * One-shot flags read by showControllerWithDelay and then cleared: flag 0 shows the pause
     * wrapper and flag 1 shows the title only.
     */
    public VideoViewFlags controlsState = new VideoViewFlags();

    /**
     * Main seek bar listener. The bar runs on a 0..1000 scale, so a progress value is converted to
     * ms as progress * duration / 1000.
     */
    public SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {

        // Last user-chosen bar value. onStopTrackingTouch converts it to the seek position.
        public int newPosition = -1;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Every progress change, including programmatic ones from refreshProgress, is mirrored
            // to the registry's SeekBarController before the user-only filter below.
            SeekBarController seekBarController =
                    playerUiProxy.getWidget(SeekBarController.class);
            if (seekBarController != null) {
                seekBarController.setSeekProgress(progress, bar.getMax(), fromUser);
            }

            if (!fromUser) {
                return;
            }

            if (mediaPlayer == null) {
                return;
            }
            // Example: progress 250 on a 120000 ms video maps to 250 * 120000 / 1000 = 30000 ms
            // for the time label and toast.
            newPosition = progress;

            if (controllerView != null && isControlsVisibleOrPortrait()) {
                long duration1 = mediaPlayer.getDuration();
                long newPosition1 = newPosition * duration1 / 1000L;
                updateDurationText(false);
                controllerView.timeLine(formatTime(newPosition1), durationText);
                // The floating time toast appears only in full-screen UI when the config does not
                // hide controls.
                if (isFullScreen() && !isPortraitFullScreen() && timerToast != null) {
                    timerToast.updateProgress(newPosition1, duration1);
                    playControls.updateUIForStatus();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Shows the overlay with a one-hour auto-hide delay so it stays up for the whole drag.
            // The stop handler re-arms the normal 2400 ms delay.
            showControllerWithDelay(3600000L);

            // Marks a seek in progress and stops the 500 ms progress loop, so refreshProgress does
            // not pull the thumb back to the playing position mid-drag.
            isMuted = true;
            mainHandler.removeMessages(1);

            if (isFullScreen()) {
                playControls.updateStatusFlag(isControllerShowing());
            }

            showSecondaryWidget();
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            EventCollector.getInstance().onStopTrackingTouchBefore(bar);
            isMuted = false;
            // Same conversion as onProgressChanged. For example, 600 on a 60000 ms video gives
            // 36000 ms for seekToAccurate.
            long time = mediaPlayer.getDuration() * newPosition / 1000L;
            int seekPosition = (int) time;
            mediaPlayer.seekToAccurate(seekPosition);

            if (controllerView != null) {
                updateDurationText(false);
                controllerView.timeLine(formatTime(seekPosition), durationText);
            }

            // isMuted must be cleared first, otherwise refreshProgress returns without updating.
            // Message 1 then restarts the periodic loop.
            refreshProgress(false);
            updatePlayButtonState();
            showControllerWithDelay(2400L);
            mainHandler.sendEmptyMessage(1);

            // In full-screen UI the toast's direction is reported as a bar seek. Otherwise the
            // long-press guide is committed through updateProgressUi.
            if (isFullScreen()) {
                boolean forward = handleKeyOrTouchHide(true);
                reportProcessBarClick(forward, true);
            } else {
                updateProgressUi();
            }

            EventCollector.getInstance().onStopTrackingTouch(bar);
        }
    };

    /**
     * Second seek bar, used as a volume control: its progress is passed straight to
     * setAudioVolumeLevel.
     */
    public SeekBar.OnSeekBarChangeListener bottomProgressListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (mediaPlayer != null) {
                mediaPlayer.setAudioVolumeLevel(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Cancels the pending hide (message 0) while the user drags, and re-arms it for 2400
            // ms when the drag ends.
            mainHandler.removeMessages(0);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            EventCollector.getInstance().onStopTrackingTouchBefore(bar);
            Message msg = mainHandler.obtainMessage(0);
            mainHandler.removeMessages(0);
            mainHandler.sendMessageDelayed(msg, 2400L);

            EventCollector.getInstance().onStopTrackingTouch(bar);
        }
    };

    /**
     * Forwards clicks to togglePlayPause, wrapped in the EventCollector before/after calls that
     * every click listener here makes.
     */
    public View.OnClickListener playPauseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            togglePlayPause();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Saves the current watch progress for the player's vid, then asks the player to run its
     * resume check.
     */
    @Nullable
    public View.OnClickListener shareListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            PlayController playerController = mediaPlayer;
            WatchHistoryUtils.saveProgress(false, playerController, playerController.getVid2());
            mediaPlayer.runResumeCheck();
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    /**
     * Toggles between player states 3001 and 3002 and does nothing in any other state. Entering
     * 3002 goes through updateState(3002, true), and with TalkBack on, focus and traversal order
     * move to the back button.
     */
    public View.OnClickListener pipOrScreenListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mediaPlayer.getState() == 3002) {
                mediaPlayer.setState(3001);
            } else if (mediaPlayer.getState() == 3001) {
                Map<String, String> propertyMap = new HashMap<>();
                if (mediaPlayer != null && mediaPlayer.getVideoParams() != null) {
                    propertyMap.put("videoScreenType",
                            String.valueOf(mediaPlayer.getVideoParams().getScreenType()));
                    propertyMap.put("videoShowType",
                            String.valueOf(mediaPlayer.getVideoParams().getShowType()));
                }
                mediaPlayer.updateState(3002, true);
                if (controllerView != null && DeviceInfo2.isTouchExplorationEnabled()) {
                    controllerView.setTalkBackBcakBtnFocus();
                    controllerView.setTalkBackViewOrder();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Only leaves state 3002 back to 3001. Other states ignore the click.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mediaPlayer.getState() == 3002) {
                mediaPlayer.setState(3001);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Closes the hosting screen. A QuitCapable context is asked to quit, a plain Activity is
     * finished, and any other context is left alone.
     */
    public View.OnClickListener closeListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            Context ctx = mediaPlayer.getAppContext();
            if (ctx instanceof QuitCapable) {
                ((QuitCapable) ctx).quitActivity();
            } else if (ctx instanceof Activity) {
                ((Activity) ctx).finish();
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    /**
     * Flips control visibility relative to isCoverShowing and mirrors the new value on the lock
     * button.
     */
    public View.OnClickListener lockListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            final boolean hasToolbar = mediaPlayer.isCoverShowing();
            mediaPlayer.setControlsVisible(!hasToolbar);
            if (controllerView != null) {
                controllerView.setLockScreenBtnState(!hasToolbar);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * True between onVideoStart and stopProgressUpdate. The handler keeps reposting message 1 only
     * while it is set.
     */
    public boolean videoStarted = false;
    /**
     * Posted or removed on the main thread by other methods. It shows the overlay immediately, and
     * release and onViewStateChanged cancel it.
     */
    public Runnable hideRunnable = this::showControllerImmediately;

    /**
     * Play callback handed to the network-tips dialog in togglePlayPause. The force flag is
     * ignored and both paths start through startPlayInternal.
     */
    public PlayControl playerController = new PlayControl() {
        @Override
        public void startPlay(boolean force) {
            startPlayInternal();
        }
    };

    /**
     * True when ACTION_DOWN landed in the title area (isInTitleArea). Any move past slop or a long
     * press clears it, so only a still tap there reaches isLongPressAllowed.
     */
    public boolean touchEnabled = false;

    /**
     * On a long press, hides the overlay and its title and the like guide, keeps the parent from
     * stealing the touch, and switches to gesture mode 5 with screenFlags 16 so no swipe mode can
     * start.
     */
    @NonNull
    public LongPressController gestureDetector = new LongPressController(new LongPressListener() {
        @Override
        public void onLongPress() {
            mainHandler.removeMessages(0);
            hideControllerImmediately();
            controllerView.setTitleAlpha(0.0F);
            setLikeGuideVisible(true);
            setParentInterceptDisabled(true);
            touchEnabled = false;
            gestureMode = 5;
            screenFlags = 16;
        }

        @Override
        public void onLongPressEnd() {
        }
    });

    /**
     * Feeds raw DOWN, UP and CANCEL events into the long-press controller above. MOVE cancels it
     * once a non-long-press mode is chosen.
     */
    @NonNull
    public LongPressGestureDetector longPressDetector = new LongPressGestureDetector(gestureDetector);

    /**
     * Touch pipeline of the overlay: record the DOWN point, let the player and then
     * VerticalAdjustHandler consume the event, and otherwise run the volume, brightness, seek and
     * tap state machine.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Width used to scale horizontal swipes into seek time. An unmeasured view falls back
            // to the status bar height, so the divisor is never 0.
            int view_width = view == null ? 0 : view.getMeasuredWidth();
            if (view_width <= 0) {
                view_width = VideoSdkHelper.getStatusBarHeight();
            }

            // The DOWN point is recorded before the early returns below, so later events still
            // have a baseline when the player or the adjust handler consumes the DOWN.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downYCoord = event.getY();
                lastX = event.getX();
                downY = event.getY();
                moveX = event.getX();
                moveY = event.getY();
                touchDownPosition = mediaPlayer.getCurrentPosition();
                restorePending = false;
                touchEnabled = isInTitleArea(downX, downYCoord);
            }

            // A hidden panel ignores touches outside state 3002. Returning false on DOWN means the
            // rest of that gesture is not delivered here.
            if (!panelVisible && mediaPlayer.getState() != 3002) {
                return false;
            }

            // 给原生view先处理
            if (mediaPlayer != null) {
                // The player sees each event first and ends processing when it consumes it.
                boolean result1 = mediaPlayer.onTouchEventInternal(view, event, false, 0, 0);
                if (result1) {
                    return result1;
                }
            }

            // VerticalAdjustHandler gets the event next, in vertical-adjust mode when the config
            // asks for it.
            if (handleTouchEvent(event)) {
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downYCoord = event.getY();
                    lastX = event.getX();
                    downY = event.getY();
                    moveX = event.getX();
                    moveY = event.getY();
                    touchDownPosition = mediaPlayer.getCurrentPosition();
                    // Swipe seeking starts from the position at the moment of touch.
                    seekTarget = touchDownPosition;
                    restorePending = false;
                    boolean fullScreen = isFullScreen();
                    // The parent may not intercept when the touch is in full-screen UI, or when
                    // the player is paused and the touch is at a side edge of a wide view.
                    boolean portrait = isLockScreenActive() || fullScreen;
                    if (fullScreen) {
                        playControls.updateStatusFlag(isControllerShowing());
                    }
                    // Long-press tracking starts only when playback is not paused, long press is
                    // enabled, and the item is neither a stream item nor an ad.
                    if (canShowLockHint()) {
                        longPressDetector.onTouchEventDown(event, uiContext);
                    }
                    setParentInterceptDisabled(portrait);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Previous move coordinates, kept so the volume, brightness and seek steps
                    // work on the distance since the last MOVE rather than since DOWN.
                    float tempMoveY = moveY, tempMoveX = moveX;
                    moveX = event.getX();
                    moveY = event.getY();
                    // Moves inside the per-view slop on both axes are ignored and keep a tap a
                    // tap.
                    if (Math.abs(moveX - lastX) < touchSlopCache && Math.abs(moveY - downY) <
                            touchSlopCache) {
                        break;
                    }
                    // Once the finger has moved, the DOWN can no longer count as a title tap, and
                    // the permitted gestures are recomputed for this position.
                    touchEnabled = false;
                    updateScreenFlags();

                    float offsetX = Math.abs(moveX - lastX);
                    float offsetY = Math.abs(moveY - downY);
                    // No permitted gesture leaves the event to the parent view.
                    if (screenFlags == 0) {
                        return false;
                    }
                    // The mode is decided only once per touch. While both offsets stay within
                    // touchSlop it stays 0, and in state 3002 the event is consumed.
                    if (gestureMode == 0) {
                        if (offsetX > touchSlop || offsetY > touchSlop) {
                            decideSwipeDirection(offsetX, offsetY);
                        } else {
                            // 无效区
                            moveY = downY;
                            if (isPortraitMode()) {
                                return true;
                            }
                        }
                    }
                    // Any real swipe mode cancels long-press tracking, while mode 5 keeps it.
                    if (gestureMode != 0 && gestureMode != 5) {
                        longPressDetector.onTouchEventCancel();
                    }

                    // Volume mode. A step is taken only when the finger moved more than 1% of the
                    // player height since the last MOVE. For example, on a 600 px player a 7 px
                    // move (about 1.17%) counts and a 5 px move does not.
                    if (gestureMode == 1) {
                        if (mediaPlayer.getPlayerView() == null) {
                            return true;
                        }

                        if (Math.abs(moveY - tempMoveY) / mediaPlayer.getPlayerView().getHeight()
                                > 0.01) {
                            // The direction of the step chooses the argument to setAudioMuted.
                            // Either way the touch is marked consumed so ACTION_UP does not treat
                            // it as a tap.
                            if (moveY < tempMoveY) {
                                mediaPlayer.setAudioMuted(true);
                                restorePending = true;
                            } else if (moveY > tempMoveY) {
                                mediaPlayer.setAudioMuted(false);
                                restorePending = true;
                            } else if (moveY == tempMoveY) {
                                restorePending = true;
                            }

                            // Clears any output mute so the volume change is audible (see
                            // restoreAudioState).
                            restoreAudioState(mediaPlayer, controllerView);

                            // The adjuster shows the player's volume in percent, for example 0.35
                            // shows as 35. The brightness adjuster and the time toast are
                            // dismissed so only one indicator is visible.
                            verticalAdjustHandler.showAdjuster(AdjusterType.VOLUME,
                                    (int) (mediaPlayer.getAudioVolume() * 100.0F));
                            verticalAdjustHandler.hideAdjuster(AdjusterType.BRIGHTNESS, false);
                            timerToast.dismiss();
                        } else {
                            // A step too small is discarded by restoring the previous Y, so small
                            // moves add up until they pass the 1% threshold.
                            moveY = tempMoveY;
                        }
                        return true;
                    }
                    // Brightness mode: same 1% threshold as volume, but each step moves the
                    // brightness one notch through VideoBrightnessManager, upward when the finger
                    // moves up.
                    if (gestureMode == 4) {
                        if (mediaPlayer.getPlayerView() == null) {
                            return true;
                        }
                        if (Math.abs(moveY - tempMoveY) / mediaPlayer.getPlayerView().getHeight()
                                >= 0.01) {
                            boolean up = moveY < tempMoveY;
                            int brightness = VideoBrightnessManager.getInstance().stepBrightness(up);
                            verticalAdjustHandler.showAdjuster(AdjusterType.BRIGHTNESS, brightness);
                            verticalAdjustHandler.hideAdjuster(AdjusterType.VOLUME, false);
                        } else {
                            moveY = tempMoveY;
                        }
                        return true;
                    }
                    // Swipe seek. The horizontal distance since the last MOVE is turned into ms by
                    // VideoFadeUtils.computeFadeFactor using the duration and view width, and
                    // added to seekTarget.
                    if (gestureMode == 2 && offsetX > 0.0F) {
                        mainHandler.removeMessages(1);
                        isMuted = true;
                        // isMuted is set so the progress loop stays stopped until ACTION_UP
                        // commits the seek.
                        float deltaSeek = VideoFadeUtils.computeFadeFactor(duration, view_width,
                                tempMoveX, moveX);
                        seekTarget = (long) (seekTarget + deltaSeek);
                        long newPosition1 = 0L;
                        // Clamped to 0..duration. For example, seekTarget -800 becomes 0 and
                        // 130000 on a 120000 ms video becomes 120000.
                        if (seekTarget < 0L) {
                            seekTarget = 0L;
                        } else if (seekTarget > duration) {
                            seekTarget = duration;
                        }

                        // Converted to the 0..1000 bar scale, for example 30000 of 120000 ms gives
                        // 250. An unknown or zero duration leaves the bar at 0.
                        if (duration > 0L) {
                            newPosition1 = seekTarget * 1000L / duration;
                        }
                        SeekBarController seekBarController =
                                playerUiProxy.getWidget(SeekBarController.class);
                        if (seekBarController != null) {
                            seekBarController.setSeekProgress(newPosition1, 1000L, true);
                        }

                        // The buffer percentage (0..100) is multiplied by 10 below to match the
                        // 0..1000 bar scale.
                        int percent = mediaPlayer.getBufferPercentage();

                        String timeStr = formatTime(seekTarget);
                        final VideoProgressCallback vbCallback = controllerView;
                        if (vbCallback != null) {
                            vbCallback.setSeekBarProgress(newPosition1, percent * 10, seekTarget,
                                    duration);
                            if (isControlsVisibleOrPortrait()) {
                                updateDurationText(false);
                                controllerView.timeLine(timeStr, durationText);
                            }
                        }

                        // The player's progress controller is updated with the target, not the
                        // playing position, so its played-time display follows the finger.
                        final PlayController playController = mediaPlayer;
                        if (playController != null) {
                            playController.getVideoProgressController().updatePlayedTime(seekTarget, duration, percent);
                        }

                        // The time toast tracks the target. Afterwards the adjusters are reset
                        // through lockScreenOrientation.
                        updateToastProgress();
                        lockScreenOrientation();
                        return true;
                    }
                    // Mode -1, -2 or 5: the event is not consumed, and a clearly vertical drag
                    // hands interception back to the parent.
                    handleSwipeDirection();
                    return false;
                case MotionEvent.ACTION_UP:
                    // Ending a long press marks the touch as consumed so it is not also a tap.
                    if (longPressDetector.onTouchEventUp()) {
                        restorePending = true;
                    }
                    if (gestureMode == 1) {
                        verticalAdjustHandler.hideAdjuster(AdjusterType.VOLUME);
                    } else if (gestureMode == 4) {
                        verticalAdjustHandler.hideAdjuster(AdjusterType.BRIGHTNESS);
                    } else {
                        lockScreenOrientation();
                    }
                    // Must run before gestureMode is reset, because it only acts for mode 2.
                    finishGestureSeek();
                    gestureMode = 0;
                    // A swipe seek is committed to the player here, and the progress loop restarts
                    // at once.
                    if (isMuted) {
                        isMuted = false;
                        mediaPlayer.seekTo((int) seekTarget);
                        mainHandler.removeMessages(1);
                        mainHandler.sendEmptyMessage(1);
                    }
                    // A tap means the finger ended within touchSlop of the DOWN point on both
                    // axes.
                    boolean allowTap = Math.abs(moveY - downYCoord) <= touchSlop &&
                            Math.abs(moveX - downX) <= touchSlop;
                    // A tap is handled only when isLongPressAllowed has not consumed it as a title
                    // tap and no volume or long-press gesture set restorePending.
                    if (!isLongPressAllowed(allowTap) && allowTap && !restorePending) {
                        AppUtil.isDebugMode();
                        // In state 3002 during an ad, the tap toggles the overlay directly, and
                        // only when the player is not seeking. Every other tap goes through
                        // double-tap detection.
                        if (isPortraitMode()) {
                            if (isAdPlaying()) {
                                if (!isPlayerSeeking()) {
                                    toggleControllerVisibility();
                                }
                            } else {
                                checkDoubleTapOrRun();
                            }
                        } else {
                            checkDoubleTapOrRun();
                        }
                    }
                    break;
                // Cancel ends any adjuster and gesture like ACTION_UP, but a pending swipe seek is
                // dropped: isMuted is cleared without seekTo, so the loop resumes at the real
                // position.
                case MotionEvent.ACTION_CANCEL:
                    longPressDetector.onTouchEventCancel();
                    if (gestureMode == 1) {
                        verticalAdjustHandler.hideAdjuster(AdjusterType.VOLUME);
                    }
                    finishGestureSeek();
                    if (gestureMode == 4) {
                        verticalAdjustHandler.hideAdjuster(AdjusterType.BRIGHTNESS);
                    }
                    gestureMode = 0;
                    if (isMuted) {
                        isMuted = false;
                        mainHandler.removeMessages(1);
                        mainHandler.sendEmptyMessage(1);
                    }
                    break;
            }

            // Every event but DOWN reports as consumed. For DOWN the result is isAttached, and
            // false stops further events of that gesture from arriving here.
            return event.getAction() != MotionEvent.ACTION_DOWN || isAttached;
        }

        // 判断视频手势模式,如:音量.亮度.进度
        public final void decideSwipeDirection(float offsetX, float offsetY) {
            // Ties go to vertical: an exactly diagonal move, offsetX == offsetY, counts as
            // vertical.
            boolean swipeHorizontal = offsetX > offsetY;
            boolean swipeVertical = offsetY >= offsetX;

            // Horizontal swipes seek only for non-live video, with bit 2 set and
            // canShowPauseOverlay true.
            if (canShowPauseOverlay() && swipeHorizontal && !mediaPlayer.isLive()
                    && isFlagSetFor(2)) {
                gestureMode = 2;
            } else if (swipeVertical) {
                int playerWidth = mediaPlayer.getPlayerView() != null
                        ? mediaPlayer.getPlayerView().getWidth() : 0;
                // Vertical swipes on the left half of the player adjust brightness when bit 8 is
                // set. Otherwise they adjust volume when bit 1 is set. For example, on a 1000 px
                // wide player a swipe at x=300 with flags 11 picks brightness.
                if (moveX < playerWidth / 2 && isFlagSetFor(8)) {
                    gestureMode = 4;
                } else if (isFlagSetFor(1)) {
                    gestureMode = 1;
                }
            }
            // If nothing matched, the direction is still recorded (-2 vertical, -1 horizontal), so
            // the mode is not re-decided on every MOVE.
            if (gestureMode == 0) {
                if (swipeVertical) {
                    gestureMode = -2;
                } else if (swipeHorizontal) {
                    gestureMode = -1;
                }
            }
        }
    };

    /**
     * Time of the last single tap in ms, or 0 after a double tap so the next tap starts a fresh
     * pair.
     */
    public long lastClickTime = 0L;

    /**
     * Action for a confirmed single tap: hides the like guide, then toggles the overlay.
     */
    public Runnable doubleTapRunnable = new Runnable() {
        @Override
        public void run() {
            setLikeGuideVisible(false);
            if (isPortraitMode()) {
                if (isPlayerSeeking()) {
                    toggleControllerVisibility();
                } else {
                    toggleControllerVisibility();
                }
            } else {
                toggleControllerVisibility();
            }
        }
    };

    /**
     * Passes a double-tap view click through to the player's dispatchViewClick.
     */
    public View.OnClickListener handleDoubleTap = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            PlayController playController = mediaPlayer;
            if (playController != null) {
                playController.isPlayerReady();
            }
            if (mediaPlayer != null) {
                mediaPlayer.dispatchViewClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Set by setAttached. It becomes the return value for ACTION_DOWN in touchListener.
     */
    public boolean isAttached = true;
    /**
     * Set by switchPlayingMode. bringToFront does nothing while it is 0.
     */
    public int playingMode = 1;
    /**
     * ControllerHandler on the main looper, created first in the constructor because listeners and
     * proxies post to it.
     */
    public Handler mainHandler;
    public LiveSmallWindowPresenter liveSmallWindowPresenter;
    /**
     * UI context taken from the overlay view and passed to the long-press detector on DOWN.
     */
    @Nullable
    public VideoUiContext uiContext;
    /**
     * Adapter through which PlayControlsController and VerticalAdjustHandler drive this class.
     */
    @NonNull
    public VideoPlayerControls viewControllerProxy;
    /**
     * Handles the volume and brightness adjuster views and vertical-adjust mode for touches and
     * keys.
     */
    public VerticalAdjustHandler verticalAdjustHandler;

    static {
        // Class-wide values, computed once from the global application context rather than from a
        // view's context.
        touchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        edgeThreshold = DimenUtils.getDimension(ResourceIds.videoEdgeGestureWidth);
    }

    /**
     * The order matters: the handler must exist before listeners post to it, and the overlay view
     * before uiContext, the long-press container and bindListeners use it. playControls and
     * verticalAdjustHandler need the proxy built below.
     */
    public ControllerView(Context context, BaseVideoTitleBar titleBar, int isList) {
        mainHandler = new ControllerHandler(this);
        liveSmallWindowPresenter = new LiveSmallWindowPresenter(context);
        controllerView = VideoUiControllerFactory.createController(context, titleBar, isList);
        controllerView.bindTitleBar(titleBar);

        uiContext = controllerView.getVideoUiContext();
        gestureDetector.setContainer(controllerView);
        // The long-press controller reads the current channel and item lazily, so it sees whatever
        // player is bound later.
        gestureDetector.setItemProvider(() -> new Pair<>(getChannelId(), getCurrentItem()));
        // Runs before bindPlayer, so the overlay is first bound with a null player. bindPlayer
        // binds it again.
        bindListeners();

        // Each method forwards to a ControllerView operation, and several forward to one whose
        // name differs. For example, isFullScreen checks isPortraitMode, setVolume sets the title
        // alpha, seekTo only re-arms the hide timer, and reset runs updateProgressUi.
        viewControllerProxy = new VideoPlayerControls() {

            @Override
            public boolean isFullScreen() {
                return isPortraitMode();
            }

            @Override
            public boolean isPause() {
                return isPlayerPaused();
            }

            @Override
            public boolean isPlaying() {
                return mediaPlayer != null && mediaPlayer.isPlaying();
            }

            @Override
            public void show() {
                showControllerDelayed();
            }

            @Override
            public void release() {
                mainHandler.removeMessages(0);
                AppUtil.removeFromMainThread(hideRunnable);
                hideControllerImmediately();
            }

            // Reports busy while a hide message is pending or the overlay's animation layout has
            // started.
            @Override
            public boolean isLoading() {
                if (mainHandler.hasMessages(0)) {
                    return true;
                }

                final VideoControllerView controllerView1 = controllerView;

                if (controllerView1 == null) {
                    return false;
                }

                return controllerView1.isAnimLayoutStarted();
            }

            @Override
            public void setSpeed(float ratio) {
                if (poster != null) {
                    poster.postEvent(VideoUiEvent.obtain(1007).setRatio(ratio));
                }
            }

            @Override
            @Nullable
            public ViewGroup getContainer() {
                return controllerView == null ? null : controllerView.getAnimationLayout();
            }

            @Override
            public VideoViewConfig getViewConfig() {
                return viewConfig;
            }

            @Override
            public void hide() {
                if (mediaPlayer != null) {
                    mediaPlayer.detachTipsView(null);
                }
            }

            @Override
            public void setVolume(float ratio) {
                if (controllerView != null) {
                    controllerView.setTitleAlpha(ratio);
                }
            }

            @Override
            public void pausePlayback() {
                showSecondaryWidget();
            }

            @Override
            public void resume() {
                showControllerImmediately();
            }

            @Override
            @Nullable
            public BaseVideoTitleBar getTitleBar() {
                return titleBar;
            }

            @Override
            public void hideControls() {
                if (controllerView != null) {
                    controllerView.hidePauseWrapper();
                }
            }

            @Override
            public void seekTo(long delay) {
                delayHideControls(delay);
            }

            @Override
            public void reset() {
                updateProgressUi();
            }
        };

        // Both consumers get the proxy only after it exists, which is why they are bound at the
        // end of the constructor.
        playControls.setPlayer(viewControllerProxy);

        verticalAdjustHandler = new VerticalAdjustHandler(controllerView, viewControllerProxy);
    }

    /**
     * Clearing the static mute flag (PlayController.sPlayFlag) as well keeps the flag from muting
     * the next video. The user-unmute is only recorded when the mute was automatic.
     */
    public static void restoreAudioState(PlayController controller, VideoControllerView controllerView) {
        if (controller == null) {
            return;
        }
        // Does nothing unless output is currently muted, so calling it on every volume step is
        // harmless once sound is on.
        if (controller.isOutputMute()) {
            PlayController.sPlayFlag = false;
            controller.setOutputMute(false);
            if (controllerView != null && controllerView.isAutoMute()) {
                MuteState.setMuteOverride(Boolean.FALSE);
            }
        }
    }

    /**
     * Event 1003 re-arms the 2400 ms auto-hide, 9005 hides at once, and 1004 shows at once. Every
     * event, handled or not, is also passed to the live small-window presenter.
     */
    @Override
    public void handleEvent(@NonNull VideoUiEvent event) {
        if (event.what == 1003) {
            delayHideControls(2400L);
        }
        if (event.what == 9005) {
            hideControllerImmediately();
        }
        if (event.what == 1004) {
            showControllerImmediately();
        }
        LiveSmallWindowPresenter presenter = liveSmallWindowPresenter;
        if (presenter != null) {
            presenter.handleEvent(event);
        }
    }

    /**
     * Stores the layer host used by setSpeed to post events.
     */
    @Override
    public void injectPoster(@NonNull LayerHost host) {
        poster = host;
    }

    /**
     * The registry is also passed to the overlay view so both look up widgets from the same
     * source.
     */
    public void bindWidgetProxy(WidgetRegistry proxy) {
        playerUiProxy = proxy;
        if (controllerView != null) {
            controllerView.bindVideoUiWidgetProxy(proxy);
        }
    }

    /**
     * Brings the overlay view above its siblings except in playing mode 0.
     */
    public void bringToFront() {
        if (controllerView != null && playingMode != 0) {
            ((View) controllerView).bringToFront();
        }
    }

    /**
     * Controls are refused only for an IAdvert item whose loid is not 130 while in state 3002.
     * Every other item, and every other state, is allowed.
     */
    public final boolean isControlAllowed() {
        return !(getCurrentItem() instanceof IAdvert) || ((IAdvert) getCurrentItem()).getLoid() == 130
                || !isPortraitMode();
    }

    /**
     * Auto-hide is skipped in state 3002 with TalkBack on, so accessibility users keep the
     * controls, and whenever controls are not allowed.
     */
    public final boolean shouldAutoHide() {
        return !(DeviceInfo2.isTouchExplorationEnabled() && isPortraitMode()) && isControlAllowed();
    }

    /**
     * Swipe seeking is refused for loid-130 adverts and disallowed controls. Outside state 3002 it
     * is also refused when the config forbids normal seek and the UI is not full screen.
     */
    public final boolean canShowPauseOverlay() {
        if (getCurrentItem() instanceof IAdvert && ((IAdvert) getCurrentItem()).getLoid() == 130) {
            return false;
        }
        if (!isControlAllowed()) {
            return false;
        }
        if (mediaPlayer.getState() != 3002) {
            VideoViewConfig config = viewConfig;
            if (config != null && config.forbidNormalSeek && !isFullScreen()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Long-press tracking starts only when all four conditions hold: playback not paused, long
     * press enabled in a non-null config, item not an IStreamItem, and no ad playing.
     */
    public final boolean canShowLockHint() {
        if (!isPlayerPaused()) {
            VideoViewConfig config = viewConfig;
            if (config != null && config.enableLongPress && !(getCurrentItem() instanceof IStreamItem)
                    && !isAdPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the vertical adjusters after a swipe seek or a plain touch ends.
     */
    public final void lockScreenOrientation() {
        verticalAdjustHandler.reset();
    }

    /**
     * Rounds the displacement from the DOWN point. For example, a deltaY of 40 px with deltaX 5
     * px, with touchSlop below 40, is vertical and not a long press, so the parent may intercept
     * again, such as to scroll a list.
     */
    public final void handleSwipeDirection() {
        int deltaX = (int) (moveX - lastX + 0.5F);
        int deltaY = (int) (moveY - downY + 0.5F);
        boolean horizontal = Math.abs(deltaX) > Math.abs(deltaY);
        if (Math.abs(deltaY) > touchSlop && !horizontal && gestureMode != 5) {
            setParentInterceptDisabled(false);
        }
    }

    /**
     * Re-arms the hide message. It is skipped only when state 3002, an ad and a seek all hold at
     * once. Any pending hide is removed first, and a new one is posted only while the player is
     * playing, so paused video keeps its controls.
     */
    public final void delayHideControls(long delay) {
        if (!isPortraitMode() || !isAdPlaying() || !isPlayerSeeking()) {
            Handler handler = mainHandler;
            if (handler != null) {
                Message msg = handler.obtainMessage(0);
                mainHandler.removeMessages(0);
                if (mediaPlayer.isPlaying()) {
                    mainHandler.sendMessageDelayed(msg, delay);
                }
            }
        }
    }

    /**
     * While playing, live streams are stopped and on-demand video is paused, each with its own
     * button state. When not playing, playback starts at once if the network tip was already
     * shown. Otherwise the tips dialog decides.
     */
    public void togglePlayPause() {
        if (controllerView == null) {
            return;
        }
        PlayController player = mediaPlayer;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (mediaPlayer.isLive()) {
                mediaPlayer.stop();
                controllerView.setPlayButton(7003);
            } else {
                mediaPlayer.pause();
                controllerView.setPlayButton(7001);
            }
        } else {
            // The dialog's show() result decides whether to start now. The dialog is given
            // playerController, which starts playback through startPlayInternal. Without an app
            // context, playback starts directly.
            boolean canPlay = NetworkTipsConfig.isTipsShown();
            if (!mediaPlayer.isPlaying() && !canPlay) {
                Context context = mediaPlayer.getAppContext();
                if (context != null) {
                    canPlay = new NetworkTipsConfig.NetworkTipsBuilder(context).setPlayerListener(playerController)
                            .setCallback(mediaPlayer).setText(mediaPlayer.getVid2()).show();
                } else {
                    playerController.startPlay(false);
                }
            }
            if (canPlay) {
                playerController.startPlay(false);
            }
        }
    }

    /**
     * True when there is no config or it enables full-area gestures. Otherwise false in
     * vertical-adjust mode or when the view is narrower than 16:9, and else true only if the DOWN
     * point lies within edgeThreshold of the right edge.
     */
    public final boolean isInRightEdge() {
        VideoViewConfig config = viewConfig;
        boolean result = true;
        if (config != null && !config.fullAreaGesture) {
            if (config.useVerticalAdjust) {
                return false;
            }
            int width = controllerView.getView().getWidth();
            // Example: a 2000x1080 view has ratio about 1.85 and passes. If edgeThreshold were 100
            // px, DOWN at x=1950 would count since 1950 >= 1900.
            if (AspectRatioUtil.getRatio(width, controllerView.getView().getHeight(), -1.0F) < 1.7777778F) {
                return false;
            }
            if (!(downX >= width - edgeThreshold)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Mirror of isInRightEdge for the left strip: same config and 16:9 rules, true when downX <=
     * edgeThreshold.
     */
    public final boolean isInLeftEdge() {
        VideoViewConfig config = viewConfig;
        boolean result = true;
        if (config != null && !config.fullAreaGesture) {
            if (config.useVerticalAdjust) {
                return false;
            }
            if (AspectRatioUtil.getRatio(controllerView.getView().getWidth(), controllerView.getView().getHeight(),
                    -1.0F) < 1.7777778F) {
                return false;
            }
            if (!(downX <= edgeThreshold)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * In state 3002 after the first render, cancels the pending hide and arms the pause wrapper
     * flag only when no ad is playing, then shows the controls when the config allows a title in
     * that state. Outside 3002 it arms only the pause wrapper. Before the first render in 3002 it
     * does nothing.
     */
    public final void refreshOverlayState() {
        if (isPortraitMode() && controlsReady) {
            Handler handler = mainHandler;
            if (handler != null) {
                handler.removeMessages(0);
            }
            controlsState.setFlag(0, !isAdPlaying());
            controlsState.setFlag(1, false);
            VideoViewConfig config = viewConfig;
            if (config == null || config.showTitleInFullScreen) {
                showControllerDelayed();
            }
            if (isAdPlaying()) {
                controllerView.hidePauseWrapper();
            }
        } else if (!isPortraitMode()) {
            controlsState.setFlag(0, true);
            controlsState.setFlag(1, false);
        }
    }

    /**
     * Returns an empty string when no player or params are bound, so report and long-press callers
     * never get null.
     */
    @NonNull
    public final String getChannelId() {
        VideoParams params = getVideoParams();
        if (params == null) {
            return "";
        }
        return params.getChannelId();
    }

    public VideoPlayerControls getPageHostCallback() {
        return viewControllerProxy;
    }

    /**
     * Null without a bound player or params. The instanceof checks in callers then fail safely.
     */
    @Nullable
    public final Item getCurrentItem() {
        VideoParams params = getVideoParams();
        if (params == null) {
            return null;
        }
        return params.getItem();
    }

    /**
     * Base flags 2 (seek). The left edge gives 10, adding brightness bit 8, and the right edge
     * adds volume bit 1. With no config both edge tests are true, giving 11.
     */
    public int getGestureFlags() {
        int flags = 2;
        if (isInLeftEdge()) {
            flags = 10;
        }
        return isInRightEdge() ? flags | 1 : flags;
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Records the max-screen flag that VideoPlayerLayer.showSwitchTipIfNeeded reads back: 3003
     * (detail) with the maximum height, 3001 (list) otherwise.
     */
    public void setFullScreen(boolean useMaxHeight) {
        viewState = useMaxHeight ? 3003 : 3001;
    }

    @Nullable
    public final VideoParams getVideoParams() {
        PlayController player = mediaPlayer;
        if (player == null) {
            return null;
        }
        return player.getVideoParams();
    }

    /**
     * Lets VerticalAdjustHandler consume the event before the local state machine. Vertical-adjust
     * mode is requested only when the config enables it.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        VerticalAdjustHandler handler = verticalAdjustHandler;
        VideoViewConfig config = viewConfig;
        return handler.onTouchEvent(event, config != null && config.useVerticalAdjust);
    }

    /**
     * Returns true when a still tap began in the title area and the config's visibilityFilter
     * returns TRUE for the overlay view. ACTION_UP then skips its own tap handling.
     */
    public final boolean isLongPressAllowed(boolean isTap) {
        boolean handled = false;
        if (isTap && touchEnabled) {
            VideoViewConfig config = viewConfig;
            if (config != null) {
                Func1<View, Boolean> titleClickHandler = config.visibilityFilter;
                if (titleClickHandler != null) {
                    Boolean result = titleClickHandler.call(controllerView.getView());
                    if (result != null && result) {
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * All bits of the mask must be set. For example, with flags 10 isFlagSetFor(8) is true and
     * isFlagSetFor(1) is false.
     */
    public boolean isFlagSetFor(int flag) {
        return (screenFlags & flag) == flag;
    }

    /**
     * Hide path used by message 0 and taps. It is skipped only in state 3002 during an ad seek. It
     * marks the overlay hidden, ends any seek flag, lets applyScreenType redraw with isShowing
     * false, tells the listener, and cancels further hides.
     */
    public void onHideTimeout() {
        if (isPortraitMode() && isAdPlaying() && isPlayerSeeking()) {
            return;
        }
        PlayController player = mediaPlayer;
        if (player != null) {
            if (isShowing) {
                isShowing = false;
                isMuted = false;
            }
            applyScreenType(player.getState(), mediaPlayer.getOrientation());
            ToggleListener listener = videoCallback;
            if (listener != null) {
                listener.onToggleChanged(false);
            }
            mainHandler.removeMessages(0);
        }
        // The long-press guide is scheduled at once even when no player is bound.
        showLongPressGuide(0);
    }

    public void hideCoverWithAnimation() {
        if (controllerView != null) {
            controllerView.hideCoverWithAnimation();
        }
    }

    /**
     * Unlike onHideTimeout, hides through the overlay view directly and waits 500 ms before the
     * long-press guide.
     */
    public void hideControllerImmediately() {
        if (controllerView != null) {
            controllerView.hideImmediate();
            setShowing(false);
            showLongPressGuide(500);
        }
    }

    /**
     * The flag is passed through to hideLikeGuideAnim if the overlay has a LikeGuideAnimator
     * widget. Otherwise nothing happens.
     */
    public void setLikeGuideVisible(boolean animate) {
        WidgetHelper.withControllerWidget(controllerView, LikeGuideAnimator.class, animator -> {
            animator.hideLikeGuideAnim(animate);
            return Unit.INSTANCE;
        });
    }

    public void hideVideoFloatPanel() {
        if (controllerView != null) {
            controllerView.hideVideoFloatPanel();
        }
    }

    /**
     * Needs the overlay view. It is called from bindPlayer only after the null check there.
     */
    public final void initTouchSlop() {
        touchSlopCache = controllerView.getTouchSlop();
    }

    public final void initTimerToast() {
        timerToast = controllerView.getTimerToast();
    }

    /**
     * A point counts as the title area only when the config has a visibilityFilter, title clicks
     * are not disabled, the player is in state 3001 and the point lies inside the title's hit
     * rect. Without an overlay view the rect stays empty.
     */
    public final boolean isInTitleArea(float x, float y) {
        Rect rect = new Rect();
        if (controllerView != null) {
            controllerView.getTitleHitRect(rect);
        }
        VideoViewConfig config = viewConfig;
        return config != null && config.visibilityFilter != null && !config.disableTitleClick
                && rect.contains((int) x, (int) y) && mediaPlayer.getState() == 3001;
    }

    /**
     * Used on DOWN to keep the parent from intercepting. It requires a paused player and a config
     * without full-area gestures, then a view at least 16:9 and a DOWN point in either edge strip.
     * Unlike the edge tests, a null config gives false.
     */
    public final boolean isLockScreenActive() {
        boolean enabled = VideoViewStateKt.isPaused(mediaPlayer);
        boolean result = false;
        if (!enabled) {
            return false;
        }
        VideoViewConfig config = viewConfig;
        if (config != null && !config.fullAreaGesture) {
            int width = controllerView.getView().getWidth();
            if (AspectRatioUtil.getRatio(width, controllerView.getView().getHeight(), -1.0F) < 1.7777778F) {
                return false;
            }
            float x = downX;
            float edge = edgeThreshold;
            if (x >= width - edge || x <= edge) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True when the config asks to hide controls. In that case showControllerWithDelay hides
     * instead of showing.
     */
    public final boolean isPortraitFullScreen() {
        VideoViewConfig config = viewConfig;
        return config != null && config.hideControls;
    }

    /**
     * Reports the isMuted flag that user drags and swipe seeks set.
     */
    public boolean isSeeking() {
        return isMuted;
    }

    /**
     * Compares the state last given to onViewStateChanged with 3002.
     */
    public final boolean isPortraitMode() {
        return screenMode == 3002;
    }

    public boolean isInLongPressState() {
        return longPressDetector.isInLongPressState();
    }

    public final boolean isAdPlaying() {
        return mediaPlayer.isPlayingAD();
    }

    public Boolean isMuteState() {
        if (controllerView != null) {
            return controllerView.isMuteState();
        }
        return null;
    }

    /**
     * Gestures are enabled in state 3002, in state 3001 when the overlay allows inner gestures, or
     * whenever the overlay always allows them.
     */
    public final boolean isGestureEnabled() {
        return mediaPlayer.getState() == 3002
                || mediaPlayer.getState() == 3001 && controllerView.getInnerGestureEnable()
                || controllerView.alwaysAllowGestures();
    }

    public final boolean isPlayerPaused() {
        PlayController player = mediaPlayer;
        return player != null && player.isPaused();
    }

    public boolean isControllerShowing() {
        return isShowing;
    }

    public final boolean isPlayerSeeking() {
        return mediaPlayer.isSeekingVideo();
    }

    public void onActivityResume() {
        if (controllerView != null) {
            controllerView.onActivityResume();
        }
    }

    /**
     * Plain play/pause toggle without the live or network-tip handling of togglePlayPause. The
     * tablet double tap uses it.
     */
    public final void togglePlayState() {
        PlayController player = mediaPlayer;
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * On tablets with the double-tap-to-pause setting, a double tap toggles playback. Otherwise it
     * plays the like animation.
     */
    public final void onDoubleTap() {
        if (AppSettings.isDoubleTapToPause() && ScreenUtils2.isTablet(AppUtil.getGlobalApplication())) {
            togglePlayState();
            return;
        }
        if (mediaPlayer != null) {
            String tag = DoubleTapHintUtil.getZanCountText(getCurrentItem());
            VideoViewConfig config = viewConfig;
            if (config != null) {
                // The first computed like-count text is cached in the config, and later double
                // taps reuse it instead of recomputing.
                String savedTag = config.doubleTapTag;
                if (savedTag == null) {
                    config.doubleTapTag = tag;
                } else {
                    tag = savedTag;
                }
            }
            mediaPlayer.showLikeAnim(tag);
        }
    }

    /**
     * Volume or brightness keys are routed to VerticalAdjustHandler only in state 3002 with
     * vertical adjust enabled. Otherwise the key is left unhandled.
     */
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (isPortraitMode()) {
            VideoViewConfig config = viewConfig;
            if (config != null && config.useVerticalAdjust) {
                return verticalAdjustHandler.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    public void onPause() {
        stopProgressUpdate();
        if (controllerView != null) {
            controllerView.onPause();
        }
    }

    public void onPlayerDetach() {
        stopProgressUpdate();
        if (controllerView != null) {
            controllerView.onPlayerDetach();
        }
    }

    /**
     * Forces a fresh duration read from the player, since a newly prepared video may have a
     * different length.
     */
    public void onPrepared(boolean prepared) {
        updateDurationText(true);
        if (controllerView != null) {
            controllerView.onPrepared(prepared);
        }
    }

    /**
     * Commits the long-press guide arm when a GuideWidget exists, preferring the registry over the
     * overlay view.
     */
    public final void updateProgressUi() {
        if (playerUiProxy.getWidget(GuideWidget.class) != null) {
            LongPressGuide.commitArm();
            return;
        }
        if (controllerView.getWidget(GuideWidget.class) != null) {
            LongPressGuide.commitArm();
        }
    }

    /**
     * Same lookup order as updateProgressUi, but arms the guide to show.
     */
    public final void showSecondaryWidget() {
        if (playerUiProxy.getWidget(GuideWidget.class) != null) {
            LongPressGuide.armShow();
            return;
        }
        if (controllerView.getWidget(GuideWidget.class) != null) {
            LongPressGuide.armShow();
        }
    }

    /**
     * On the first rendered frame, shows the controls for 3000 ms once when the config asks for
     * it. Then it marks the overlay ready and re-applies the state-3002 rules through
     * refreshOverlayState.
     */
    public void onRenderStart() {
        VideoViewConfig config = viewConfig;
        if (config != null && config.showOnFirstPrepared && !coverShown) {
            controlsState.markTrue(0);
            showControllerWithDelay(3000L);
            coverShown = true;
        }
        if (isPortraitMode() && !DeviceInfo2.isTouchExplorationEnabled()) {
            VideoViewConfig config1 = viewConfig;
            if (config1 == null || config1.showTitleInFullScreen) {
                controlsState.markTrue(1);
            }
        }
        controlsReady = true;
        refreshOverlayState();
    }

    /**
     * Resets per-video state: progress loop stopped, duration unknown, text cleared, seek flag off
     * and long press cancelled.
     */
    public void onStop() {
        if (controllerView != null) {
            controllerView.onStop();
        }
        stopProgressUpdate();
        // -1 forces updateDurationText to re-read the next video's duration.
        duration = -1L;
        durationText = null;
        isMuted = false;
        longPressDetector.onTouchEventCancel();
    }

    /**
     * A configured interceptor can swallow the tap entirely. Without double-tap support the
     * single-tap action runs at once.
     */
    public final void checkDoubleTapOrRun() {
        VideoViewConfig config = viewConfig;
        if (config != null) {
            InterceptChecker interceptor = config.interceptChecker;
            if (interceptor != null && interceptor.shouldIntercept()) {
                return;
            }
        }
        if (controllerView != null && controllerView.supportDoubleTap()) {
            // a second tap within 200ms counts as a double tap
            if (System.currentTimeMillis() - lastClickTime < 200L) {
                TaskBridge.getInstance().removeCallbacks(doubleTapRunnable);
                lastClickTime = 0L;
                // Example: taps at t=1000 and t=1150 ms differ by 150 < 200, so the pending single
                // tap is cancelled and the double tap runs. Resetting to 0 makes a third tap start
                // a new pair.
                onDoubleTap();
            } else {
                // The first tap waits 200 ms for a possible second one before acting as a single
                // tap.
                TaskBridge.getInstance().postDelayed(doubleTapRunnable, 200L);
                lastClickTime = System.currentTimeMillis();
            }
        } else {
            doubleTapRunnable.run();
        }
    }

    /**
     * Applies a new view state to the overlay, the toast, the hide timer and brightness.
     */
    public void onViewStateChanged(int state, boolean delayHide) {
        if (AppUtil.isDebugMode()) {
            mediaPlayer.isPlayingAD();
        }
        // Stored first, because refreshOverlayState and isPortraitMode below read it.
        screenMode = state;
        refreshOverlayState();
        boolean portrait = isPortraitMode();
        ToastControl toast = timerToast;
        if (toast != null) {
            toast.setFullScreen(portrait);
        }
        // In state 3002 with a normal overlay, disallowed controls cancel any hide, delayHide
        // schedules one in 3000 ms, and otherwise the overlay hides at once unless TalkBack is on.
        // Leaving 3002 shows the pause wrapper, then runs the hide path.
        if (portrait) {
            if (controllerView instanceof BaseNormalVideoControllerView) {
                if (!isControlAllowed()) {
                    AppUtil.removeFromMainThread(hideRunnable);
                    mainHandler.removeMessages(0);
                } else if (delayHide) {
                    AppUtil.removeFromMainThread(hideRunnable);
                    mainHandler.removeMessages(0);
                    mainHandler.sendEmptyMessageDelayed(0, 3000L);
                } else if (!DeviceInfo2.isTouchExplorationEnabled()) {
                    hideControllerImmediately();
                }
            }
        } else {
            controllerView.showPauseWrapper();
            onHideTimeout();
        }
        controllerView.onViewStateChanged(state);
        // Brightness set by the swipe gesture is reset whenever the state is not 3002.
        if (!isPortraitMode()) {
            VideoBrightnessManager.getInstance().resetCurrentBrightness();
        }
    }

    /**
     * Asks the overlay's parent to stop or resume intercepting this touch stream. It applies only
     * when the overlay is a View.
     */
    public final void setParentInterceptDisabled(boolean disallow) {
        if (controllerView instanceof View) {
            ((View) controllerView).getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Ends a swipe seek only (mode 2). In full-screen UI it reports the toast direction as a
     * video-area seek. Otherwise it stops the toast and, if controls are hidden, shows the
     * long-press guide after 200 ms.
     */
    public final void finishGestureSeek() {
        if (gestureMode == 2) {
            if (isFullScreen()) {
                reportProcessBarClick(handleKeyOrTouchHide(false), false);
            } else {
                ToastControl toast = timerToast;
                if (toast != null) {
                    toast.stop();
                }
                updateProgressUi();
                if (!isControllerShowing()) {
                    showLongPressGuide(200);
                }
            }
        }
    }

    /**
     * The long-press controller gets the player even when no overlay exists. The toast, slop and
     * adjuster player are only set with an overlay.
     */
    public void bindPlayer(PlayController player) {
        mediaPlayer = player;
        gestureDetector.setPlayer(player);
        if (controllerView == null) {
            return;
        }
        controllerView.bindLogicalController(mediaPlayer);
        initTimerToast();
        initTouchSlop();
        verticalAdjustHandler.setPlayer(player);
    }

    public void release() {
        if (controllerView != null) {
            controllerView.release();
        }
    }

    /**
     * Sends a processBarClick report with the direction, the state-3002 flag as 1 or 0, and
     * whether the seek came from the bar or the video area.
     */
    public final void reportProcessBarClick(boolean forward, boolean fromBar) {
        String process = forward ? "forward" : "back";
        int fullScreen = isPortraitMode() ? 1 : 0;
        String actionArea = fromBar ? "bar" : "video";
        new ReportBuilder("boss_news_xiaoshipin_action").withMap(ListItemReportUtil.getReportParams(getCurrentItem()))
                .withChannel(getChannelId()).put2("process", process).put2("isFullScreen", fullScreen)
                .put2("actionArea ", actionArea).withSubType("processBarClick").report();
    }

    /**
     * Hides the overlay view and stops progress updates. Clearing coverShown lets the next first
     * render show the controls again.
     */
    public void hideAndStop() {
        if (controllerView != null) {
            ((View) controllerView).setVisibility(View.GONE);
            controllerView.onStop();
        }
        stopProgressUpdate();
        coverShown = false;
    }

    /**
     * Starts the player and sets button state 7002. It needs both a player and an overlay, and
     * otherwise does nothing.
     */
    public final void startPlayInternal() {
        PlayController player = mediaPlayer;
        if (player != null && controllerView != null) {
            player.start();
            controllerView.setPlayButton(7002);
        }
    }

    /**
     * Passes the visibility change on, resumes playback if paused, and returns the toast's seek
     * direction before dismissing it. Without a toast the direction is false.
     */
    public final boolean handleKeyOrTouchHide(boolean hide) {
        playControls.onVisibilityChanged(hide);
        resumeIfPaused();
        ToastControl toast = timerToast;
        if (toast != null) {
            boolean forward = toast.isPlayingForward();
            timerToast.dismiss();
            return forward;
        }
        return false;
    }

    /**
     * Redraws the overlay for a player state and orientation with the current isShowing, and
     * reports isShowing to the toggle listener.
     */
    public void applyScreenType(int state, int orientation) {
        if (controllerView != null) {
            controllerView.applyScreenType(state, orientation, isShowing);
        }
        ToggleListener listener = videoCallback;
        if (listener != null) {
            listener.onToggleChanged(isShowing);
        }
    }

    /**
     * Binds the current player (null during construction) and hands every listener of this class
     * to the overlay in one call.
     */
    public void bindListeners() {
        VideoControllerView vView = controllerView;
        if (vView != null) {
            vView.bindLogicalController(mediaPlayer);
            controllerView.setListener(playPauseListener, pipOrScreenListener, backListener, lockListener,
                    progressListener, bottomProgressListener, closeListener, touchListener, handleDoubleTap,
                    shareListener);
        }
    }

    public void setCoverVisible(boolean visible) {
        if (controllerView != null) {
            controllerView.setCoverVisible(visible);
        }
    }

    public void setDefList(@NonNull Playlist defList) {
        if (controllerView != null) {
            controllerView.setDefList(defList);
        }
    }

    /**
     * Rebuilt on every MOVE past slop: edge-based flags when gestures are enabled, only seek (2)
     * in full-screen UI, and otherwise 0, which makes MOVE return false.
     */
    public final void updateScreenFlags() {
        screenFlags = 0;
        if (isGestureEnabled()) {
            screenFlags = getGestureFlags();
        } else if (isFullScreen()) {
            screenFlags = 2;
        }
    }

    /**
     * When the config's share click is a VideoPipBehavior, its dismissal also dismisses the live
     * small-window tip.
     */
    public final void bindPipBehavior() {
        VideoViewConfig config = viewConfig;
        if (config == null) {
            return;
        }
        View.OnClickListener listener = config.onShareClick;
        if (!(listener instanceof VideoPipBehavior)) {
            return;
        }
        ((VideoPipBehavior) listener).setOnDismissListener(() -> {
            LiveSmallWindowPresenter presenter = liveSmallWindowPresenter;
            if (presenter != null) {
                presenter.dismissTip();
            }
            return null;
        });
    }

    public void setLockScreenBtnState(boolean locked) {
        if (controllerView != null) {
            controllerView.setLockScreenBtnState(locked);
        }
    }

    public void setMuteClickCallBack(View.OnClickListener listener) {
        if (controllerView != null) {
            controllerView.setMuteClickCallBack(listener);
        }
    }

    public void setMuteState(boolean mute, int type, int from) {
        if (controllerView != null) {
            controllerView.setMuteState(mute, type, from);
        }
    }

    public void setToggleListener(ToggleListener listener) {
        videoCallback = listener;
    }

    public void setOnMuteListener(VideoStateListener listener) {
        if (controllerView != null) {
            controllerView.setOnMuteListener(listener);
        }
    }

    /**
     * The wrapper treats a null view as a request to hide the overlay and passes any real click to
     * the given listener.
     */
    public void setOnShareClick(View.OnClickListener listener) {
        if (controllerView != null) {
            controllerView.setOnShareClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (view == null) {
                        onHideTimeout();
                    } else if (listener != null) {
                        listener.onClick(view);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    public void setPlayButton(int state, boolean animate) {
        if (controllerView != null) {
            controllerView.setPlayButton(state, animate);
        }
    }

    /**
     * Returns 0 without touching the UI while the player seeks or a user seek is in progress.
     * Otherwise it clamps the position to the cached duration, updates the bar on the 0..1000
     * scale and returns the position in ms.
     */
    public long refreshProgress(boolean keyevent) {
        PlayController player = mediaPlayer;
        if (player != null && !player.isSeekingVideo() && !isMuted) {
            long position = mediaPlayer.getCurrentPosition();
            long total = duration;
            if (position > total) {
                position = total;
            }
            // Example: 45000 of 90000 ms gives 500. A duration still unknown (-1) or 0 gives 0
            // instead of dividing.
            long progressPos = total > 0L ? 1000L * position / total : 0L;
            int percent = mediaPlayer.getBufferPercentage();
            VideoProgressCallback callback = controllerView;
            if (callback != null) {
                callback.setSeekBarProgress(progressPos, percent * 10, position, duration);
                // The time label is refreshed on request (keyevent) or while controls are visible
                // and the video plays.
                if (keyevent || isControlsVisibleOrPortrait() && mediaPlayer.isPlaying()) {
                    updateDurationText(false);
                    controllerView.timeLine(formatTime(position), durationText);
                }
            }
            mediaPlayer.getVideoProgressController().updatePlayedTime(position, duration, percent);
            return position;
        }
        return 0L;
    }

    public void setShareListener(View.OnClickListener listener) {
        if (controllerView != null) {
            controllerView.setShareListener(listener);
        }
    }

    /**
     * Keeps this class's flag and the overlay view's flag in step.
     */
    public void setShowing(boolean showing) {
        isShowing = showing;
        if (controllerView != null) {
            controllerView.setShowing(showing);
        }
    }

    public void setIsAutoMute(boolean autoMute) {
        if (controllerView != null) {
            controllerView.setIsAutoMute(autoMute);
        }
    }

    public void setVideoParams(VideoParams params) {
        if (controllerView != null) {
            controllerView.setVideoParams(params);
        }
    }

    public void setVideoTitle(String title) {
        controllerView.setVideoTitle(title);
    }

    /**
     * The config must be non-null. It is stored before bindPipBehavior because that method reads
     * viewConfig. Its avatar and follow click handlers are routed through setOnShareClick and
     * setShareListener.
     */
    public void setViewConfig(VideoViewConfig config) {
        viewConfig = config;
        bindPipBehavior();
        setOnShareClick(config.onAvatarClick);
        setShareListener(config.onFollowClick);
        if (controllerView != null) {
            controllerView.setViewConfig(config);
        }
        panelVisible = config.panelVisible;
    }

    public void setVisibility(int visibility) {
        if (controllerView != null && controllerView instanceof View) {
            ((View) controllerView).setVisibility(visibility);
        }
    }

    /**
     * Reads the duration only when forced or still unknown. For example, after onStop sets -1 the
     * next call re-reads and formats it.
     */
    public final void updateDurationText(boolean force) {
        if (force || duration <= 0L) {
            durationText = formatTime(duration = mediaPlayer.getDuration());
        }
    }

    public void setAttached(boolean attached) {
        isAttached = attached;
    }

    /**
     * Busy while a seek is in progress, the overlay is shown, the player is in state 3002 or an ad
     * plays.
     */
    public boolean isControllerBusy() {
        return isMuted || isShowing || mediaPlayer.getState() == 3002 || mediaPlayer.isPlayingAD();
    }

    /**
     * Uses the config's delay, or 2400 ms with no config.
     */
    public final void showControllerDelayed() {
        VideoViewConfig config = viewConfig;
        showControllerWithDelay(config != null ? config.delayMillis : 2400L);
    }

    /**
     * Main show path. It refreshes progress and time, marks the overlay shown, redraws it,
     * restarts the progress loop, applies the one-shot pause and title flags, arms auto-hide with
     * the given delay, and notifies the listener.
     */
    public final void showControllerWithDelay(long delayTime) {
        if (mediaPlayer == null) {
            return;
        }
        VideoViewConfig config = viewConfig;
        // A config that hides controls turns every show request into an immediate hide.
        if (config != null && config.hideControls) {
            hideControllerImmediately();
            return;
        }
        // Passing true forces the time label update even if the video is paused.
        refreshProgress(true);
        if (!isShowing) {
            isShowing = true;
        }
        applyScreenType(mediaPlayer.getState(), mediaPlayer.getOrientation());
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeMessages(1);
            mainHandler.sendEmptyMessage(1);
        }
        // The pause wrapper shows only when flag 0 was armed and controls are allowed. Otherwise
        // it is hidden.
        if (controlsState.isFlagSet(0) && isControlAllowed()) {
            controllerView.showPauseWrapper();
        } else {
            controllerView.hidePauseWrapper();
        }
        if (controlsState.isFlagSet(1) && isControlAllowed()) {
            controllerView.showTitleOnly();
        }
        if (shouldAutoHide()) {
            delayHideControls(delayTime);
        }
        ToggleListener listener = videoCallback;
        if (listener != null) {
            listener.onToggleChanged(true);
        }
        // Clears the flags so they apply to this show only.
        controlsState.clearAll();
    }

    public void showControllerImmediately() {
        if (controllerView != null) {
            controllerView.showImmediate();
            setShowing(true);
        }
    }

    public void showLikeAnim(@Nullable String likeTag) {
        if (controllerView != null) {
            controllerView.showLikeAnim(likeTag);
        }
    }

    /**
     * Shows with the configured delay when hidden, and runs the hide path when shown.
     */
    public final void toggleControllerVisibility() {
        if (!isShowing) {
            showControllerDelayed();
        } else {
            onHideTimeout();
        }
    }

    /**
     * True while the overlay is shown, or when the config always shows time.
     */
    public final boolean isControlsVisibleOrPortrait() {
        if (!isShowing) {
            VideoViewConfig config = viewConfig;
            if (config == null || !config.alwaysShowTime()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the toast was already shown is read before updating it, so the guide arms only when
     * the toast first appears outside full-screen UI.
     */
    public final void updateToastProgress() {
        boolean wasShowing = timerToast.isShown();
        timerToast.updateProgress(seekTarget, duration);
        if (isFullScreen()) {
            playControls.updateUIForStatus();
        } else if (!wasShowing) {
            showSecondaryWidget();
        }
    }

    /**
     * Starts the progress loop. If the overlay is showing and TalkBack is off, it schedules a hide
     * either at once or after 1000 ms.
     */
    public void onVideoStart(boolean hideNow) {
        videoStarted = true;
        mainHandler.removeMessages(1);
        mainHandler.sendEmptyMessage(1);
        if (controllerView != null) {
            controllerView.onVideoStart();
        }
        if (isShowing) {
            ToggleListener listener = videoCallback;
            if (listener != null) {
                listener.onToggleChanged(true);
            }
            if (!DeviceInfo2.isTouchExplorationEnabled()) {
                if (hideNow) {
                    mainHandler.removeMessages(0);
                    mainHandler.sendEmptyMessage(0);
                } else {
                    mainHandler.removeMessages(0);
                    mainHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    }

    /**
     * A null token removes every pending message, so both the hide timer and the progress loop
     * stop.
     */
    public void removeAllMessages() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clearing videoStarted also stops a message 1 already being handled from reposting itself.
     */
    public void stopProgressUpdate() {
        videoStarted = false;
        mainHandler.removeMessages(1);
    }

    public final String formatTime(long timeMs) {
        return timeFormatter.formatDuration(timeMs);
    }

    /**
     * Needs the overlay view, which is dereferenced without a null check.
     */
    public void switchPlayingMode(int mode) {
        playingMode = mode;
        controllerView.switchPlayingMode(mode);
    }

    /**
     * Resumes through startPlayInternal only when the player reports paused.
     */
    public final void resumeIfPaused() {
        if (!isPlayerPaused()) {
            return;
        }
        startPlayInternal();
    }

    /**
     * Schedules the long-press guide after the given delay when long press is enabled and the item
     * is not a stream item. The registry's GuideWidget is preferred over the overlay's.
     */
    public final void showLongPressGuide(int delay) {
        VideoViewConfig config = viewConfig;
        if (config != null && config.enableLongPress) {
            if (getCurrentItem() instanceof IStreamItem) {
                return;
            }
            GuideWidget widget = playerUiProxy.getWidget(GuideWidget.class);
            if (widget != null) {
                LongPressGuide.scheduleShow(delay, widget);
                return;
            }
            GuideWidget widget1 = controllerView.getWidget(GuideWidget.class);
            if (widget1 != null) {
                LongPressGuide.scheduleShow(delay, widget1);
            }
        }
    }

    /**
     * Syncs the button without animation: 7003 for live playback, 7002 for other playback and 7001
     * when not playing.
     */
    public final void updatePlayButtonState() {
        PlayController player = mediaPlayer;
        if (player != null && controllerView != null) {
            if (player.isPlaying()) {
                if (mediaPlayer.isLive()) {
                    controllerView.setPlayButton(7003, false);
                } else {
                    controllerView.setPlayButton(7002, false);
                }
            } else {
                controllerView.setPlayButton(7001, false);
            }
        }
    }

    /**
     * False without a player. Otherwise it asks the player whether full-screen UI is active.
     */
    public boolean isFullScreen() {
        return mediaPlayer != null && mediaPlayer.isFullScreenUi();
    }

    /**
     * Only cancels tracking when long press is enabled in the config.
     */
    public void cancelLongPress() {
        VideoViewConfig config = viewConfig;
        if (config != null && config.enableLongPress) {
            longPressDetector.onTouchEventCancel();
        }
    }

    /**
     * Resolves layer requests through LayerHelper with this instance as the receiver.
     */
    @Override
    public android.util.Pair handleRequest(int requestCode, Class clazz) {
        return LayerHelper.request(this, requestCode, clazz);
    }

    /**
     * Main-looper handler for the hide timer (message 0) and the progress loop (message 1).
     */
    public static class ControllerHandler extends Handler {

        /**
         * A weak reference, so pending delayed messages do not keep the controller alive after it
         * is dropped.
         */
        public WeakReference<ControllerView> controllerRef;

        public ControllerHandler(ControllerView controller) {
            super(Looper.getMainLooper());
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // hide controller
                    if (controllerRef == null) {
                        break;
                    }
                    final ControllerView controller = controllerRef.get();
                    if (controller == null) {
                        break;
                    }
                    final PlayController playController = controller.mediaPlayer;
                    // The hide fires only while the player is playing, so a paused video keeps its
                    // controls.
                    if (playController != null && playController.isPlaying()) {
                        controller.onHideTimeout();
                    }
                    break;

                case 1: // control progressBar
                    if (controllerRef == null) {
                        break;
                    }
                    final ControllerView cView = controllerRef.get();
                    if (cView == null) {
                        break;
                    }
                    cView.refreshProgress(false);
                    // Reposts itself every 500 ms until a seek starts or stopProgressUpdate clears
                    // videoStarted.
                    if (!cView.isMuted && cView.videoStarted) {
                        sendMessageDelayed(obtainMessage(1), 500L);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
