package com.tencent.news.fresco.animate;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.news.fresco.animate.gif.AnimatedFrame;
import com.tencent.news.fresco.animate.gif.GifDecoder;
import com.tencent.news.fresco.animate.sharpp.SharpPAnimationDecoder;
import com.tencent.news.utils.AppUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated image (GIF, or an animated SharpP) from a file or a raw resource and hands
 * each frame to its callback on the main thread, waiting each frame's delay before the next.
 */
public class AnimatePlayer {

    /** Frame delay used when the image gives none. */
    private static final int DEFAULT_DELAY = 100;

    /** Status of a frame that is followed by more frames. */
    public static final int STATUS_PLAYING = 0;

    /** Status of the last frame of a play that does not repeat: the play stops on it. */
    public static final int STATUS_END = 1;

    /**
     * Receives the frames of a play.
     */
    public interface AnimateCallback {

        void onNextBitmapReady(Bitmap bitmap, int loopIndex, int status);

        void onPlayFinish();

        void onLoop(int loopIndex);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AnimateCallback callback;

    private boolean repeat = true;

    private boolean playing = false;

    /** Whether {@link #load} starts showing the frames at once. */
    private boolean autoPlay = false;

    private GifDecoder gifDecoder;

    private AnimatedDrawable2 animatedDrawable;

    private int frameIndex;

    private int loopIndex;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

    public static AnimatePlayer create() {
        return new AnimatePlayer();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Opens the animated image at the path, and starts it when auto play is set.
     *
     * @return whether the file could be decoded
     */
    public boolean load(String filePath) {
        return play(filePath, autoPlay);
    }

    public void setCallback(AnimateCallback callback) {
        this.callback = callback;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
        if (animatedDrawable != null) {
            animatedDrawable.setLoop(repeat);
        }
    }

    /** Whether a new play can start now: nothing is playing. */
    public boolean canPlay() {
        return !playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Opens the animated image at the path and, when autoPlay is set, starts showing its frames.
     *
     * @return whether the file could be decoded
     */
    public boolean play(String filePath, boolean autoPlay) {
        stop();
        ImageFormat format = ImageFormatChecker.getImageFormat(filePath);
        if (format == ImageFormat.SHARPP || format == ImageFormat.SHARPP_ANIMATE) {
            try {
                openSharpP(new AnimatedDrawable2(filePath));
            } catch (Throwable e) {
                return false;
            }
        } else {
            InputStream in;
            try {
                in = new FileInputStream(filePath);
            } catch (IOException e) {
                return false;
            }
            if (!openGif(in)) {
                return false;
            }
        }
        return start(autoPlay);
    }

    /**
     * Opens the animated raw resource (in the format given) and, when autoPlay is set, starts
     * showing its frames.
     *
     * @return whether the resource could be decoded
     */
    public boolean playResource(int resId, boolean autoPlay, ImageFormat format) {
        stop();
        if (format == ImageFormat.SHARPP || format == ImageFormat.SHARPP_ANIMATE) {
            try {
                openSharpP(new AnimatedDrawable2(new SharpPAnimationDecoder(true, resId)));
            } catch (Throwable e) {
                return false;
            }
        } else {
            InputStream in;
            try {
                in = AppUtil.getGlobalApplication().getResources().openRawResource(resId);
            } catch (Exception e) {
                return false;
            }
            if (!openGif(in)) {
                return false;
            }
        }
        return start(autoPlay);
    }

    /** Shows the frames of the opened image, from where the play stands. */
    public void start() {
        if (playing || (gifDecoder == null && animatedDrawable == null)) {
            return;
        }
        playing = true;
        handler.removeCallbacks(nextFrame);
        handler.post(nextFrame);
    }

    /** Stops showing frames and lets go of the decoded image. */
    public void stop() {
        playing = false;
        handler.removeCallbacks(nextFrame);
        gifDecoder = null;
        if (animatedDrawable != null) {
            animatedDrawable.onDestroy();
            animatedDrawable = null;
        }
    }

    private boolean openGif(InputStream in) {
        GifDecoder decoder = new GifDecoder();
        if (decoder.read(in) != GifDecoder.STATUS_OK || decoder.getFrameCount() <= 0) {
            return false;
        }
        gifDecoder = decoder;
        return true;
    }

    private void openSharpP(AnimatedDrawable2 drawable) {
        drawable.setLoop(repeat);
        animatedDrawable = drawable;
    }

    private boolean start(boolean autoPlay) {
        frameIndex = 0;
        loopIndex = 0;
        if (autoPlay) {
            start();
        }
        return true;
    }

    private void showNextFrame() {
        if (!playing) {
            return;
        }
        Bitmap bitmap;
        int delay;
        boolean last;
        if (gifDecoder != null) {
            int count = gifDecoder.getFrameCount();
            bitmap = gifDecoder.getFrame(frameIndex);
            delay = gifDecoder.getDelay(frameIndex);
            last = frameIndex >= count - 1;
        } else if (animatedDrawable != null) {
            AnimatedFrame frame = animatedDrawable.getNextFrame();
            bitmap = frame != null ? frame.bitmap : null;
            delay = frame != null ? frame.delay : 0;
            last = frame == null || (!repeat && animatedDrawable.isLoopEnded());
        } else {
            return;
        }
        boolean end = last && !repeat;
        AnimateCallback cb = callback;
        if (cb != null && bitmap != null) {
            cb.onNextBitmapReady(bitmap, loopIndex, end ? STATUS_END : STATUS_PLAYING);
        }
        if (end) {
            playing = false;
            if (cb != null) {
                cb.onPlayFinish();
            }
            return;
        }
        if (last && gifDecoder != null) {
            frameIndex = 0;
            loopIndex++;
            if (cb != null) {
                cb.onLoop(loopIndex);
            }
        } else {
            frameIndex++;
        }
        if (playing) {
            handler.postDelayed(nextFrame, delay > 0 ? delay : DEFAULT_DELAY);
        }
    }
}
