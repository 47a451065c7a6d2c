/*
 * Plays the first audio attachment of a comment through one shared MediaPlayer and keeps a single
 * comment row's controls in step with it. togglePlay reads the attachment's stored play state and
 * either stops playback or starts a new clip through roseAudioController.onComment, which creates
 * the player on demand, resets it and prepares it asynchronously. The MediaPlayer callbacks then
 * set playState. Each state change posts message 305 to progressHandler, which copies playState
 * into the playing comment, pushes duration and position to the views, and re-posts itself while
 * playback is active. pausePlayback saves the position and playing flag, and resumePlayback
 * restores them.
 */
package com.tencent.news.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.model.pojo.Radio;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rose.RoseListener;
import com.tencent.news.rose.view.RoseAudioSeekBar;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.IOException;

/**
 * Registered by createMediaPlayer as the completion, error and prepared listener, so the three
 * callbacks below move playState forward after prepareAsync.
 */
public class ReplyAudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Row whose views updateAudioPlayState repaints; togglePlay assigns it only when a clip is
     * started, and while it is null every view update returns early.
     */
    public CommentItemViewHolder audioPlayingHolder;
    public CommentListView commentListView;
    public Context context;
    public String currentUrl;
    public MediaPlayer player;
    /**
     * Shared state string read by the 305 tick; the values used are "start", "prepared",
     * "playing", "pause", "completion", "error", "stop" and "".
     */
    public String playState;
    /**
     * Reply id of the clip being played; prepareAndPlay sets it only after setDataSource and
     * prepareAsync both succeed.
     */
    public String playingId = "";
    /**
     * Comment whose first attachment receives playState on every 305 tick, so a later
     * bindPlayState can tell that this comment is playing.
     */
    public Comment playingComment = null;
    public RoseListener roseAudioController = new RoseListener() {
        @Override
        public void stop() {
            // The state is set before the tick is sent, so the tick writes "stop" into the
            // comment, shows the idle look and does not reschedule itself.
            String str = "stop";
            ReplyAudioPlayer.this.playState = str;
            if (ReplyAudioPlayer.this.player != null) {
                ReplyAudioPlayer.this.player.stop();
                ReplyAudioPlayer.this.player.reset();
            }
            ReplyAudioPlayer.this.currentUrl = "";
            // Removing pending 305 messages before sending keeps at most one tick queued; every
            // state change in this class follows the same pattern.
            ReplyAudioPlayer.this.progressHandler.removeMessages(305);
            ReplyAudioPlayer.this.progressHandler.sendEmptyMessage(305);
        }

        @Override
        public void onComment(Comment comment) {
            if (comment != null) {
                String id = comment.getReplyId();
                String url = "";
                // Only the first attachment's url is played; an empty or missing list leaves url
                // empty, and nothing happens.
                if (comment.getRadio() != null && comment.getRadio().size() > 0) {
                    url = comment.getRadio().get(0).getUrl();
                }
                // Both the url and the reply id must be non-empty; otherwise the call is ignored
                // without any toast.
                if (url != null && !"".equals(url) && id != null && !"".equals(id)) {
                    if (NetStatusHelper.isConnected()) {
                        if (ReplyAudioPlayer.this.playingComment != null) {
                            if (ReplyAudioPlayer.this.playingComment.getRadio() != null && ReplyAudioPlayer.this.playingComment.getRadio().size() > 0) {
                                // Clearing the previous comment's state makes a later
                                // bindPlayState for that row reset its view instead of treating it
                                // as still playing.
                                ReplyAudioPlayer.this.playingComment.getRadio().get(0).setPlayState("");
                            }
                        }
                        ReplyAudioPlayer.this.playingComment = comment;
                        // The player is reused across clips: stop and reset return it to the idle
                        // state so the new data source is accepted.
                        ReplyAudioPlayer.this.createMediaPlayer();
                        ReplyAudioPlayer.this.player.stop();
                        ReplyAudioPlayer.this.player.reset();
                        ReplyAudioPlayer.this.prepareAndPlay(id, url);
                        ReplyAudioPlayer.this.progressHandler.removeMessages(305);
                        ReplyAudioPlayer.this.progressHandler.sendEmptyMessage(305);
                    } else {
                        // When offline, a tick still runs so the views match the unchanged
                        // playState, and a no-network toast is shown.
                        ReplyAudioPlayer.this.progressHandler.removeMessages(305);
                        ReplyAudioPlayer.this.progressHandler.sendEmptyMessage(305);
                        ToastHelper2.getInstance().showSafe(ReplyAudioPlayer.this.context.getResources().getString(ResourceIdTable.noNetworkTip));
                    }
                }
            }
        }

        @Override
        public void onResult(Object obj) {
            // Called from bindPlayState when a playing row is rebound; the 50 ms delay lets
            // binding finish before the tick repaints progress on it.
            ReplyAudioPlayer.this.progressHandler.removeMessages(305);
            ReplyAudioPlayer.this.progressHandler.sendEmptyMessageDelayed(305, 50);
        }
    };
    /**
     * Whether the player was playing when pausePlayback ran; resumePlayback uses it to choose
     * between start and pause.
     */
    public boolean wasPlaying;
    @SuppressLint({"HandlerLeak"})
    public Handler progressHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // Codes 1 to 5 each show one fixed resource string as a toast, through either
                // showTip or showLegacy.
                case 1:
                    ToastHelper2.getInstance().showTip(ReplyAudioPlayer.this.context.getResources().getString(CommentListResIds.tipForMsg1));
                    break;
                case 2:
                    ToastHelper2.getInstance().showLegacy(ReplyAudioPlayer.this.context.getResources().getString(CommentListResIds.tipForMsg2));
                    break;
                case 3:
                    ToastHelper2.getInstance().showTip(ReplyAudioPlayer.this.context.getResources().getString(CommentListResIds.tipForMsg3));
                    break;
                case 4:
                    ToastHelper2.getInstance().showLegacy(ReplyAudioPlayer.this.context.getResources().getString(CommentListResIds.tipForMsg4));
                    break;
                case 5:
                    ToastHelper2.getInstance().showTip(ReplyAudioPlayer.this.context.getResources().getString(CommentListResIds.tipForMsg5));
                    break;
                case 305:
                    // Progress polling: pushes the current play state to the views and reschedules while active.
                    ReplyAudioPlayer.this.progressHandler.removeMessages(305);
                    ReplyAudioPlayer.logDebug("->check progress");
                    int currentPosition = 0;
                    // Copying the state into the comment lets bindPlayState restore the right look
                    // when the row is rebound.
                    if (!(ReplyAudioPlayer.this.playingComment == null || ReplyAudioPlayer.this.playingComment.getRadio() == null || ReplyAudioPlayer.this.playingComment.getRadio().size() <= 0)) {
                        ReplyAudioPlayer.this.playingComment.getRadio().get(0).setPlayState(ReplyAudioPlayer.this.playState);
                    }
                    if (ReplyAudioPlayer.this.player != null) {
                        // While playing, the real position and duration are pushed; otherwise 0
                        // and 0 are sent, which updateProgress shows as an empty bar.
                        if (ReplyAudioPlayer.this.player.isPlaying()) {
                            try {
                                currentPosition = ReplyAudioPlayer.this.player.getCurrentPosition();
                            } catch (Exception e) {
                                SLog.logException(e);
                            }
                            // The list view is used when one is attached; otherwise this class
                            // updates audioPlayingHolder itself.
                            if (ReplyAudioPlayer.this.commentListView != null) {
                                ReplyAudioPlayer.this.commentListView.updateAudioPlayState(ReplyAudioPlayer.this.playingId, ReplyAudioPlayer.this.playState, ReplyAudioPlayer.this.player.getDuration(), currentPosition);
                            } else {
                                ReplyAudioPlayer.this.updateAudioPlayState(ReplyAudioPlayer.this.playingId, ReplyAudioPlayer.this.playState, ReplyAudioPlayer.this.player.getDuration(), currentPosition);
                            }
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("msg progress: pos:");
                            stringBuilder.append(currentPosition);
                            stringBuilder.append(", dur:");
                            stringBuilder.append(ReplyAudioPlayer.this.player.getDuration());
                            ReplyAudioPlayer.logDebug(stringBuilder.toString());
                        } else {
                            if (ReplyAudioPlayer.this.commentListView != null) {
                                ReplyAudioPlayer.this.commentListView.updateAudioPlayState(ReplyAudioPlayer.this.playingId, ReplyAudioPlayer.this.playState, 0, 0);
                            } else {
                                ReplyAudioPlayer.this.updateAudioPlayState(ReplyAudioPlayer.this.playingId, ReplyAudioPlayer.this.playState, 0, 0);
                            }
                        }
                    }
                    // Polling continues every 300 ms only in the start, prepared and playing
                    // states; "pause", "completion", "error" and "stop" end the loop after one
                    // repaint.
                    if (ReplyAudioPlayer.this.playState != null && (ReplyAudioPlayer.this.playState.equals("start") || ReplyAudioPlayer.this.playState.equals("prepared") || ReplyAudioPlayer.this.playState.equals("playing"))) {
                        sendEmptyMessageDelayed(305, 300);
                    }
                    break;
                case 10:
                    // Removes the comment locally through the list view, if there is one, and then
                    // shows the delete tip.
                    if (ReplyAudioPlayer.this.commentListView != null) {
                        ReplyAudioPlayer.this.commentListView.delCommentLocal();
                    }
                    ToastHelper2.getInstance().showLegacy(ReplyAudioPlayer.this.context.getResources().getString(CommentListResIds.deleteCommentTip));
                    break;
                case 999:
                    ToastHelper2.getInstance().showTip("");
                    break;
            }
            super.dispatchMessage(msg);
        }
    };
    /**
     * -1 means no position is saved; resumePlayback does nothing until pausePlayback stores a
     * value of zero or more.
     */
    public int seekPosition = -1;

    /**
     * Stop and reset return the player to idle for the next clip, and the "completion" tick
     * restores the play icon and ends polling.
     */
    public void onCompletion(MediaPlayer mp) {
        logDebug("onCompletion");
        this.playState = "completion";
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.player.reset();
        }
        Handler handler = this.progressHandler;
        if (handler != null) {
            handler.removeMessages(305);
            this.progressHandler.sendEmptyMessage(305);
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion after this, so the final state becomes
     * "completion" and the player is reset.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        logDebug("onError");
        this.playState = "error";
        this.progressHandler.removeMessages(305);
        this.progressHandler.sendEmptyMessage(305);
        return false;
    }

    /**
     * Runs once asynchronous preparation ends; playback starts here, and "prepared" counts as
     * active, so polling keeps going.
     */
    public void onPrepared(MediaPlayer mp) {
        logDebug("onPrepared");
        this.playState = "prepared";
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        this.progressHandler.removeMessages(305);
        this.progressHandler.sendEmptyMessage(305);
    }

    // Debug logging is a no-op.
    public static void logDebug(String msg) {
    }

    // Warning logging is a no-op.
    public static void logWarn(String msg) {
    }

    public ReplyAudioPlayer(Context ctx) {
        this.context = ctx;
    }

    /**
     * Stops the clip if this comment's attachment is prepared or playing; otherwise it starts the
     * clip when online. For example, if row A is playing and row B is tapped, A's views are first
     * set to "stop" through updateAudioPlayState, which still points at A. B's state is "", so
     * onComment starts B and B becomes audioPlayingHolder. A tap during the "start" state starts
     * the clip again.
     */
    public final void togglePlay(CommentItemViewHolder holder, Comment comment) {
        String str = "";
        if (holder != null && comment != null) {
            if (holder != this.audioPlayingHolder) {
                updateAudioPlayState(this.playingId, "stop", 0, 0);
            }
            Radio radio = getFirstRadio(comment);
            if (radio != null) {
                String playState = radio.getPlayState();
                String playState2 = playState != null ? playState : str;
                if (playState2 != null && ("prepared".equals(playState2) || "playing".equals(playState2))) {
                    // Visibility 8 is GONE and 0 is VISIBLE: the spinner is hidden and the play
                    // icon is shown before stopping.
                    if (holder.loadingBar != null) {
                        holder.loadingBar.setVisibility(8);
                    }
                    if (holder.vipIcon != null) {
                        holder.vipIcon.setVisibility(0);
                        SkinHelper.setImageViewRes(holder.vipIcon, CommentListLayouts.playIconRes);
                    }
                    if (this.roseAudioController != null) {
                        this.roseAudioController.stop();
                    }
                } else if (NetStatusHelper.isConnected()) {
                    // The spinner is shown while loading, and the icon is hidden until
                    // updateViewsForState shows the pause icon.
                    if (holder.loadingBar != null) {
                        holder.loadingBar.setVisibility(0);
                    }
                    if (holder.vipIcon != null) {
                        holder.vipIcon.setVisibility(8);
                        SkinHelper.setImageViewRes(holder.vipIcon, CommentListLayouts.pauseIconRes);
                    }
                    if (this.roseAudioController != null) {
                        this.roseAudioController.onComment(comment);
                        // The tick queued by onComment runs later on the handler's thread, so when
                        // this is called on that thread the tick sees this holder.
                        this.audioPlayingHolder = holder;
                    }
                } else {
                    ToastHelper2.getInstance().showSafe(this.context.getResources().getString(ResourceIdTable.noNetworkTip));
                }
            }
        }
    }

    /**
     * Parses the attachment's time string as a float and rounds it to whole seconds, for example
     * "12.6" gives 13; a null radio or a string that can't be parsed gives 0.
     */
    public static int parseTime(Radio newsRadio) {
        if (newsRadio == null) {
            return 0;
        }
        try {
            return Math.round(Float.valueOf(newsRadio.getTime()).floatValue());
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Restores the idle look: animation on frame 0, empty bar, full duration text and play icon.
     * The click listener is set again each time, so a recycled holder toggles the comment it is
     * bound to now.
     */
    public final void resetAudioView(final CommentItemViewHolder holder, final Comment comment) {
        if (holder != null && comment != null) {
            Radio radio = getFirstRadio(comment);
            if (radio != null) {
                int time = parseTime(radio);
                if (holder.animation != null) {
                    holder.animation.stop();
                    holder.animation.selectDrawable(0);
                }
                if (holder.audioSeekBar != null) {
                    holder.audioSeekBar.setProgress(0);
                }
                if (holder.timeText != null) {
                    holder.timeText.setText(CommentHelper.formatDuration(time));
                }
                if (holder.loadingBar != null) {
                    holder.loadingBar.setVisibility(8);
                }
                if (holder.vipIcon != null) {
                    holder.vipIcon.setVisibility(0);
                    SkinHelper.setImageViewRes(holder.vipIcon, CommentListLayouts.playIconRes);
                    holder.vipIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ReplyAudioPlayer.this.togglePlay(holder, comment);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns null when the comment, its attachment list or the list's first entry is missing.
     */
    public static Radio getFirstRadio(Comment comment) {
        if (comment == null || comment.getRadio() == null || comment.getRadio().size() <= 0) {
            return null;
        }
        return comment.getRadio().get(0);
    }

    /**
     * Returns "" when there is no attachment, but it can return null when the attachment has no
     * state.
     */
    public static String getPlayState(Comment comment) {
        Radio r = getFirstRadio(comment);
        return r != null ? r.getPlayState() : "";
    }

    /**
     * Needs holder.actionLayout, which initAudioViews fills in. Rows without audio hide it. Active
     * states ask roseAudioController for a delayed tick to repaint progress, and any other state
     * resets the row to idle.
     */
    public void bindPlayState(Comment comment, CommentItemViewHolder holder) {
        if (holder.actionLayout != null) {
            Comment comment2 = comment;
            Radio radio = getFirstRadio(comment2);
            boolean hasRadio = radio != null;
            if (hasRadio) {
                holder.actionLayout.setVisibility(0);
            } else {
                holder.actionLayout.setVisibility(8);
            }
            if (hasRadio) {
                String playState = getPlayState(comment2);
                if (playState == null || !("prepared".equals(playState) || "start".equals(playState) || "playing".equals(playState))) {
                    resetAudioView(holder, comment2);
                } else if (this.roseAudioController != null) {
                    this.roseAudioController.onResult(comment2);
                }
            }
        }
    }

    /**
     * Creates the player at most once per lifetime; after releasePlayer sets it to null, the next
     * clip creates a new one.
     */
    public final void createMediaPlayer() {
        if (this.player == null) {
            this.player = new ReportMediaPlayer();
            this.player.setOnCompletionListener(this);
            this.player.setOnErrorListener(this);
            this.player.setOnPreparedListener(this);
        }
    }

    /**
     * Needs a player in the idle state. On any of the four exceptions playState becomes "error"
     * and playingId keeps its old value, so the following tick shows the idle look and stops
     * polling.
     */
    public final void prepareAndPlay(String id, String filepath) {
        try {
            this.player.setDataSource(filepath);
            this.player.prepareAsync();
            this.playState = "start";
            this.playingId = id;
        } catch (IllegalArgumentException e) {
            this.playState = "error";
            SLog.logException(e);
        } catch (SecurityException e2) {
            this.playState = "error";
            SLog.logException(e2);
        } catch (IllegalStateException e3) {
            this.playState = "error";
            SLog.logException(e3);
        } catch (IOException e4) {
            this.playState = "error";
            SLog.logException(e4);
        }
    }

    /**
     * Acts on audioPlayingHolder whatever id is passed; it updates progress first and then swaps
     * icons and animation for the state.
     */
    public final void updateAudioPlayState(String id, String playState, int duration, int position) {
        logWarn(String.format("[ReplyContentListAdapter.updateAudioPlayState] state:%s dur:%s cur:%s", new Object[]{playState, Integer.valueOf(duration), Integer.valueOf(position)}));
        if (this.audioPlayingHolder == null) {
            logWarn("mAudioPlayingHolder is null.");
            return;
        }
        updateProgress(playState, duration, position);
        updateViewsForState(playState);
    }

    /**
     * Example: with duration 10000 and position 3200 the bar shows 3200 and the time left is
     * round(6.8) = 7 s. With position 9600 the gap is under 500, so the bar fills and the time
     * shows 0. With duration 10600 and position 1, round(10.599) = 11 is capped to 10. At position
     * 0 the time text is left unchanged.
     */
    public final void updateProgress(String playState, int duration, int position) {
        if (duration == 0 || (!"prepared".equals(playState) && !"playing".equals(playState))) {
            SeekBar seekBar = this.audioPlayingHolder.audioSeekBar;
            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            TextView textView = this.audioPlayingHolder.timeText;
            if (textView != null) {
                // Outside the playing states the text shows whole seconds from duration / 1000,
                // which is 0 when the tick passes 0.
                textView.setText(CommentHelper.formatDuration(duration / 1000));
            }
        } else {
            SeekBar seekBar2 = this.audioPlayingHolder.audioSeekBar;
            if (seekBar2 != null) {
                seekBar2.setMax(duration);
                if (duration - position < 500) {
                    this.audioPlayingHolder.audioSeekBar.setProgress(duration);
                } else {
                    this.audioPlayingHolder.audioSeekBar.setProgress(position);
                }
            }
            if (position > 0) {
                int timeLeft = Math.round(((float) (duration - position)) / 1000.0f);
                if (duration > 0 && timeLeft > duration / 1000) {
                    timeLeft = duration / 1000;
                }
                TextView textView2 = this.audioPlayingHolder.timeText;
                if (textView2 != null) {
                    textView2.setText(CommentHelper.formatDuration(timeLeft));
                }
            }
        }
    }

    /**
     * Three looks: loading ("start") shows the spinner, playing shows the pause icon with the
     * animation running, and any other state shows the play icon with the animation reset to frame
     * 0.
     */
    public final void updateViewsForState(String playState) {
        if ("start".equals(playState)) {
            ViewUtils.setVisibilityValue(this.audioPlayingHolder.loadingBar, 0);
            ViewUtils.setVisibilityValue(this.audioPlayingHolder.vipIcon, 8);
            if (this.audioPlayingHolder.animation != null) {
                this.audioPlayingHolder.animation.stop();
                this.audioPlayingHolder.animation.selectDrawable(0);
            }
        } else if ("prepared".equals(playState) || "playing".equals(playState)) {
            ViewUtils.setVisibilityValue(this.audioPlayingHolder.loadingBar, 8);
            if (this.audioPlayingHolder.vipIcon != null) {
                this.audioPlayingHolder.vipIcon.setVisibility(0);
                SkinHelper.setImageViewRes(this.audioPlayingHolder.vipIcon, CommentListLayouts.pauseIconRes);
            }
            if (this.audioPlayingHolder.animation != null && !this.audioPlayingHolder.animation.isRunning()) {
                this.audioPlayingHolder.animation.start();
            }
        } else {
            if (this.audioPlayingHolder.loadingBar != null) {
                this.audioPlayingHolder.loadingBar.setVisibility(8);
            }
            if (this.audioPlayingHolder.vipIcon != null) {
                this.audioPlayingHolder.vipIcon.setVisibility(0);
                SkinHelper.setImageViewRes(this.audioPlayingHolder.vipIcon, CommentListLayouts.playIconRes);
            }
            if (this.audioPlayingHolder.animation != null) {
                this.audioPlayingHolder.animation.stop();
                this.audioPlayingHolder.animation.selectDrawable(0);
            }
        }
    }

    /**
     * Inflates the audio stub only for comments with an attachment. Once inflated, a ViewStub
     * leaves the hierarchy, so later calls skip inflating and only look up the inflated layout.
     * The corner icon's drawable must be an AnimationDrawable for the cast to succeed.
     */
    public void initAudioViews(View root, CommentItemViewHolder holder, Comment comment, SeekBar.OnSeekBarChangeListener audioSeekBarChange) {
        if (root != null && holder != null && comment != null) {
            Comment comment2 = comment;
            if (getFirstRadio(comment2) != null) {
                ViewStub audioStubView = (ViewStub) root.findViewById(ResIds.audioStubId);
                if (audioStubView != null) {
                    audioStubView.inflate();
                }
                LinearLayout resultView = (LinearLayout) root.findViewById(ResIds.audioLayoutId);
                if (resultView != null) {
                    holder.actionLayout = resultView;
                    holder.vipIcon = (ImageView) resultView.findViewById(CommentListIds.playIconId);
                    holder.loadingBar = (ProgressBar) resultView.findViewById(CommentListIds.loadingBarId);
                    holder.audioSeekBar = (RoseAudioSeekBar) resultView.findViewById(CommentListIds.seekBarId);
                    holder.timeText = (TextView) resultView.findViewById(CommentListIds.timeTextId);
                    holder.cornerIcon = (ImageView) resultView.findViewById(CommentListIds.animationViewId);
                    if (holder.cornerIcon != null) {
                        holder.animation = (AnimationDrawable) holder.cornerIcon.getDrawable();
                    }
                    if (holder.audioSeekBar != null) {
                        holder.audioSeekBar.setFocusable(false);
                        // The caller supplies the seek bar listener; this class does not seek on
                        // its own.
                        holder.audioSeekBar.setOnSeekBarChangeListener(audioSeekBarChange);
                    }
                }
            }
        }
    }

    /**
     * Clears playState and frees the player; no tick is sent, so the views keep their last look
     * until they are rebound.
     */
    public void releasePlayer() {
        if (this.player != null) {
            this.playState = "";
            this.player.stop();
            this.player.reset();
            this.player.release();
            this.player = null;
        }
        logDebug("onDestory");
    }

    /**
     * The playing flag and position are saved before pausing. The "pause" tick repaints and ends
     * polling, and an exception from the player is logged with the fields only partly updated.
     */
    public void pausePlayback() {
        logDebug("onPause");
        if (this.player != null) {
            try {
                this.wasPlaying = this.player.isPlaying();
                this.seekPosition = this.player.getCurrentPosition();
                this.playState = "pause";
                this.player.pause();
                this.progressHandler.removeMessages(305);
                this.progressHandler.sendEmptyMessage(305);
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    /**
     * Acts only when a position was saved. It seeks back, then either restarts or stays paused
     * according to wasPlaying, and sets seekPosition back to -1 so a second call does nothing.
     */
    public void resumePlayback() {
        logDebug("onResume");
        if (this.player != null && this.seekPosition >= 0) {
            this.player.seekTo(this.seekPosition);
            if (this.wasPlaying) {
                this.player.start();
                this.playState = "playing";
            } else {
                this.player.pause();
                this.playState = "pause";
            }
            this.seekPosition = -1;
            this.progressHandler.removeMessages(305);
            this.progressHandler.sendEmptyMessage(305);
        }
    }
}
