/*
 * Plays a SharpP animation frame by frame through an AnimatedDrawable2 built from a URL, reporting
 * frames, loop boundaries and the end of playback to a PlaybackListener. The constructor loads the
 * drawable without starting it; start advances a frame only on the first call after a successful
 * load, and reset or restart tear the drawable down and clear the flags. Size, frame count, delays
 * and single frames come from the SharpPAnimationDecoder the drawable holds as its callback,
 * falling back to 0, or 80 for a delay, when there is none. Every method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.gallery.preview;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.animate.AnimatedDrawable2;
import com.tencent.news.fresco.animate.AnimationCallback;
import com.tencent.news.fresco.animate.gif.AnimatedFrame;
import com.tencent.news.fresco.animate.sharpp.SharpPAnimationDecoder;
import com.tencent.news.gallery.util.AnimatedImage;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.sharpP.SharpPDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public class SharpPAnimation implements AnimatedImage {
    public AnimatedDrawable2 drawable;
    public PlaybackListener listener;
    public String source;
    /**
     * 0 after construction or reset, 1 after a successful load, 3 after a failed one.
     */
    public int state;
    public AtomicBoolean started;
    /**
     * Set from isLoopEnded after each delivered frame; the next advance treats its frame as the
     * start of a new loop.
     */
    public boolean loopPending;
    public int repeatCount;
    /**
     * Starts at -1 so the first delivered frame has index 0.
     */
    public int frameIndex;
    /**
     * Cached count; 0 means not yet known.
     */
    public int frameCount;

    public interface PlaybackListener {
        void onLoop(int repeatCount);

        void onNextBitmapReady(Bitmap bitmap, int frameIndex, int repeatCount);

        void onPlayFinish();
    }

    public SharpPAnimation(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, url);
            return;
        }
        this.state = 0;
        this.started = new AtomicBoolean(false);
        this.loopPending = false;
        this.repeatCount = 0;
        this.frameIndex = -1;
        this.frameCount = 0;
        load(url, false);
    }

    /**
     * Returns the drawable's callback when it is a SharpPAnimationDecoder; null when there is no
     * drawable, as after reset or a failed load, or the callback is of another type.
     */
    public final SharpPAnimationDecoder getDecoder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 10);
        if (redirector != null) {
            return (SharpPAnimationDecoder) redirector.redirect((short) 10, this);
        }
        if (this.drawable != null) {
            AnimationCallback cb = this.drawable.getCallback();
            if (cb instanceof SharpPAnimationDecoder) {
                return (SharpPAnimationDecoder) cb;
            }
        }
        return null;
    }

    /**
     * Pulls the drawable's next frame and hands its bitmap to the listener with the running index
     * and repeat count; a missing frame or bitmap ends playback through onPlayFinish instead.
     */
    public final void advanceFrame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (this.drawable != null) {
            AnimatedFrame frame = this.drawable.getNextFrame();
            if (frame == null || frame.bitmap == null) {
                if (this.listener != null) {
                    this.listener.onPlayFinish();
                    return;
                }
                return;
            }
            // Example: if isLoopEnded first reports true after the third frame, repeatCount goes
            // -1, -2, -3; the fourth call makes it -4, then the loop branch turns it into 3,
            // resets frameIndex to 0 and reports onLoop(3). From then on repeatCount is positive,
            // so neither step changes it.
            if (this.repeatCount <= 0) {
                this.repeatCount--;
            }
            this.frameIndex++;
            if (this.loopPending) {
                this.frameIndex = 0;
                if (this.repeatCount < 0) {
                    this.repeatCount = -(this.repeatCount + 1);
                }
                this.loopPending = false;
                this.drawable.restartLoop();
                if (this.listener != null) {
                    this.listener.onLoop(this.repeatCount);
                }
            }
            if (this.listener != null) {
                this.listener.onNextBitmapReady(frame.bitmap, this.frameIndex, this.repeatCount);
            }
            // Re-checked because reset, if called from a listener callback, nulls the drawable.
            if (this.drawable != null) {
                this.loopPending = this.drawable.isLoopEnded();
            }
        }
    }

    @Override
    public int getCurrentState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        // Returns 0 only for a loaded state and 1 for every other state, including a failed load.
        return this.state == 1 ? 0 : 1;
    }

    @Override
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (this.drawable != null) {
            this.drawable.onDestroy();
        }
    }

    @Override
    public Bitmap getFrame(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 14);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 14, this, index);
        }
        SharpPAnimationDecoder decoder = getDecoder();
        if (decoder != null) {
            Bitmap bmp = decoder.createBitmap(decoder.getWidth(), decoder.getHeight());
            int ret = decoder.decodeOneFrame2(index, bmp, decoder.getDelayTime2(index) * 10);
            bmp = GreyModeHelper.applyGreyToBitmap(bmp);
            if (ret == 0) {
                if (AppUtil.isDebugMode()) {
                    decoder.drawDebugLabel(bmp);
                }
                return bmp;
            }
        }
        return null;
    }

    @Override
    public int getFrameCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // Only a positive count is cached, so a 0 from a missing decoder is retried on the next
        // call.
        if (this.frameCount > 0) {
            return this.frameCount;
        }
        SharpPDecoder decoder = getDecoder();
        if (decoder != null) {
            this.frameCount = decoder.getFrameCount();
        } else {
            this.frameCount = 0;
        }
        return this.frameCount;
    }

    @Override
    public int getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        SharpPDecoder decoder = getDecoder();
        if (decoder != null) {
            return decoder.getHeight();
        }
        return 0;
    }

    @Override
    public int getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        SharpPDecoder decoder = getDecoder();
        if (decoder != null) {
            return decoder.getWidth();
        }
        return 0;
    }

    @Override
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Clearing started lets the next start advance again; the destroyed drawable is nulled so
        // decoder lookups return null until load runs.
        this.started.set(false);
        this.loopPending = false;
        this.state = 0;
        if (this.drawable != null) {
            this.drawable.onDestroy();
            this.drawable = null;
        }
    }

    /**
     * Replaces source and drawable; on an exception the error is logged, state becomes 3 and the
     * finally block frees any partly built drawable. Returns whether the drawable was created;
     * doStart calls start either way, but start acts only when state is 1.
     */
    public boolean load(String url, boolean doStart) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, url, Boolean.valueOf(doStart)});
        }
        boolean loaded = false;
        try {
            this.source = url;
            this.drawable = new AnimatedDrawable2(url);
            this.drawable.setLoop(true);
            this.state = 1;
            loaded = true;
        } catch (Exception e) {
            SLog.logException(e);
            this.state = 3;
        } finally {
            // release a partly created drawable when loading did not complete
            if (!loaded && this.drawable != null) {
                this.drawable.onDestroy();
                this.drawable = null;
            }
        }
        if (doStart) {
            start();
        }
        return loaded;
    }

    @Override
    public void restart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // reset destroys the current drawable and clears started first, so the start inside load
        // can advance again.
        reset();
        load(this.source, true);
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // getAndSet lets only the first call after construction or reset advance a frame; later
        // calls do nothing until reset clears started.
        if (this.state == 1 && !this.started.getAndSet(true)) {
            advanceFrame();
        }
    }

    @Override
    public int getDelay(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, index);
        }
        SharpPDecoder decoder = getDecoder();
        if (decoder != null) {
            // The decoder's delay value times 10, so a stored 8 gives 80, the same as the fallback
            // without a decoder.
            return decoder.getDelayTime2(index) * 10;
        }
        return 80;
    }

    @Override
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6638, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        // Without a redirector this always returns false.
        return false;
    }
}
