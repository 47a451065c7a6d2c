package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.legonative.utils.Utils;

import java.util.Locale;

/**
 * A control bar laid over the bottom of a video (its anchor view): play/pause, the played time, a
 * {@link CustomSeekBar}, the duration and a mute switch. It drives a {@link MediaPlayerControl},
 * refreshes the progress every second while shown, and hides itself after a timeout.
 */
public class CustomMediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int SEEK_MAX = 1000;

    public interface MediaPlayerControl {
        void start();

        /** @param userAction true when the user paused (no automatic resume follows) */
        void pause(boolean userAction);

        int getDuration();

        int getCurrentPosition();

        void seekTo(int position);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isShortVideo();

        void setMute(boolean mute);

        void closePlayer();
    }

    private MediaPlayerControl player;
    private ViewGroup anchor;
    private final ImageView playButton;
    private final TextView currentTime;
    private final CustomSeekBar seekBar;
    private final TextView endTime;
    private final ImageView muteButton;
    private boolean showing;
    private boolean dragging;
    private boolean mute;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            if (showing && !dragging) {
                setProgress();
                updatePausePlay();
            }
            if (showing) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CustomMediaController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        int padding = (int) Utils.dpToPx(6);
        bar.setPadding(padding, padding, padding, padding);

        playButton = new ImageView(context);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show(DEFAULT_TIMEOUT);
            }
        });
        bar.addView(playButton, new LinearLayout.LayoutParams((int) Utils.dpToPx(24), (int) Utils.dpToPx(24)));

        currentTime = newTimeView(context);
        bar.addView(currentTime);

        seekBar = new CustomSeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new CustomSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CustomSeekBar bar, int progress, float progressFloat) {
                if (dragging && player != null) {
                    currentTime.setText(stringForTime((int) ((long) player.getDuration() * progress / SEEK_MAX)));
                }
            }

            @Override
            public void onStartTrackingTouch(CustomSeekBar bar) {
                dragging = true;
                handler.removeCallbacks(fadeOut);
            }

            @Override
            public void getProgressOnActionUp(CustomSeekBar bar, int progress, float progressFloat) {
                seekAndResume(progress);
            }

            @Override
            public void getProgressOnFinally(CustomSeekBar bar, int progress, float progressFloat) {
                seekAndResume(progress);
            }
        });
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(0, (int) Utils.dpToPx(24), 1);
        bar.addView(seekBar, seekParams);

        endTime = newTimeView(context);
        bar.addView(endTime);

        muteButton = new ImageView(context);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newMute = !mute;
                if (player != null) {
                    player.setMute(newMute);
                }
                setMute(newMute);
                show(DEFAULT_TIMEOUT);
            }
        });
        bar.addView(muteButton, new LinearLayout.LayoutParams((int) Utils.dpToPx(24), (int) Utils.dpToPx(24)));

        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateMute();
        setVisibility(View.GONE);
    }

    private static TextView newTimeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(11);
        int padding = (int) Utils.dpToPx(4);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    /** Lays the bar over the bottom of the given view (a ViewGroup, usually the video widget). */
    public void setAnchorView(View view) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        anchor = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (anchor != null) {
            anchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** Shows the bar; it hides after timeout ms, or stays until {@link #hide()} when timeout is 0. */
    public void show(int timeout) {
        if (!showing) {
            showing = true;
            setVisibility(View.VISIBLE);
            handler.post(showProgress);
        }
        setProgress();
        updatePausePlay();
        handler.removeCallbacks(fadeOut);
        if (timeout != 0) {
            handler.postDelayed(fadeOut, timeout);
        }
    }

    public void hide() {
        showing = false;
        handler.removeCallbacks(showProgress);
        handler.removeCallbacks(fadeOut);
        setVisibility(View.GONE);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        updateMute();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        muteButton.setEnabled(enabled);
        seekBar.setEnabled(enabled && player != null
                && (player.canSeekBackward() || player.canSeekForward()));
    }

    private void seekAndResume(int progress) {
        dragging = false;
        if (player != null) {
            player.seekTo((int) ((long) player.getDuration() * progress / SEEK_MAX));
        }
        setProgress();
        show(DEFAULT_TIMEOUT);
    }

    private void doPauseResume() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            if (player.canPause()) {
                player.pause(true);
            }
        } else {
            player.start();
        }
        updatePausePlay();
    }

    private void setProgress() {
        if (player == null || dragging) {
            return;
        }
        int position = Math.max(0, player.getCurrentPosition());
        int duration = player.getDuration();
        if (duration > 0) {
            seekBar.setProgress((int) ((long) SEEK_MAX * position / duration));
        }
        currentTime.setText(stringForTime(position));
        endTime.setText(stringForTime(duration));
    }

    private void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        playButton.setImageBitmap(Utils.bitmapFromAssets(getContext(),
                playing ? "images/ln_player_pause.png" : "images/ln_player_play.png"));
    }

    private void updateMute() {
        muteButton.setImageBitmap(Utils.bitmapFromAssets(getContext(),
                mute ? "images/ln_player_mute.png" : "images/ln_player_unmute.png"));
    }

    private static String stringForTime(int timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
