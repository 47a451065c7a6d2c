/*
 * Plays a GIF emoji, identified by a key string, as an AnimationDrawable. Its bitmaps and frame
 * delays are shared through EmojiGroupCache. The constructor uses cached frames when present.
 * Otherwise loadFrames either waits in 50 ms retries while another decode of the same key is
 * marked, or adds a grey-ish placeholder frame and decodes the file on the background pool. That
 * decode appends frames, caches them and then unmarks the key. The shown frame does not advance by
 * itself: nextFrame moves frameIndex and getDrawable returns that frame, which is how GifSpan
 * draws it.
 */
package com.tencent.news.ui.emojiinput.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.fresco.common.util.PhoneUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.animate.gif.GifDecoder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.emojiinput.controller.EmojiGroupCache;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AnimatedGifDrawable extends AnimationDrawable {
    /**
     * Index of the frame getDrawable returns; only nextFrame changes it, wrapping modulo the frame
     * count.
     */
    public int frameIndex;
    /**
     * Side length of the square bounds given to every frame. A negative value means the first
     * bitmap's width is adopted.
     */
    public int frameSize;
    /**
     * 0 unless addPlaceholderFrame ran; then 1, so looping skips the placeholder at index 0.
     */
    public int loopStart;

    /**
     * Example: size -1 with 32-pixel frames already cached makes frameSize 32 and fills the
     * drawable at once, with no placeholder.
     */
    public AnimatedGifDrawable(String str, int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str, size);
            return;
        }
        this.frameIndex = 0;
        this.frameSize = size;
        EmojiGroupCache.CachedFrames frames = EmojiGroupCache.getInstance().getFrames(str);
        if (frames != null && !CollectionUtils.isEmpty(frames.bitmaps)) {
            applyCachedFrames(frames);
        } else {
            loadFrames(str);
        }
    }

    /**
     * Returns the single frame at frameIndex rather than this drawable, so callers draw whichever
     * frame nextFrame last selected.
     */
    public Drawable getDrawable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 11);
        return redirector != null ? (Drawable) redirector.redirect((short) 11, this) : getFrame(this.frameIndex);
    }

    /**
     * GifSpan falls back to this width when it has no frame drawable; it may still be negative if
     * no bitmap has arrived.
     */
    public int getFrameSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 6);
        return redirector != null ? ((Integer) redirector.redirect((short) 6, this)).intValue() : this.frameSize;
    }

    /**
     * Runs one of three paths: retry while the key is marked, apply frames that are now cached, or
     * add a placeholder and decode. The cache is read again here because a decode may have
     * finished since the constructor checked.
     */
    public final void loadFrames(final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else if (EmojiGroupCache.getInstance().isMarked(str)) {
            // another decode of this key is still running, try again shortly
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31579, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, AnimatedGifDrawable.this, str);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31579, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // The retry calls loadFrames again, so it keeps polling every 50 ms until the
                    // key is unmarked, then uses the cache or decodes.
                    AnimatedGifDrawable.reloadFrames(AnimatedGifDrawable.this, str);
                }
            }, 50L);
        } else {
            EmojiGroupCache.CachedFrames frames = EmojiGroupCache.getInstance().getFrames(str);
            if (frames != null && !CollectionUtils.isEmpty(frames.bitmaps)) {
                applyCachedFrames(frames);
            } else {
                addPlaceholderFrame();
                decodeGifAsync(str);
            }
        }
    }

    /**
     * Adds a single 100 ms colour frame so something is drawable before decoding finishes. Decoded
     * frames are appended after it, so it stays at index 0.
     */
    public final void addPlaceholderFrame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        addFrame(new ColorDrawable(AppUtil.getColor(AttrRes2.gifPlaceholderColor)), 100);
        this.loopStart = 1;
    }

    /**
     * The key is marked before the stream is opened, so concurrent loads of the same key wait
     * instead of decoding twice. A null stream, from an empty key or a missing file, unmarks right
     * away and leaves only the placeholder.
     */
    public final void decodeGifAsync(final String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
            return;
        }
        EmojiGroupCache.getInstance().markKey(str);
        final InputStream openGifStream = openGifStream(str);
        if (openGifStream != null) {
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("emoji_decode_gif") {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31580, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, AnimatedGifDrawable.this, "emoji_decode_gif", openGifStream, str);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31580, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // On the background thread, every decoded frame is appended to this drawable
                    // after the placeholder, with its delay clamped. The bitmaps and delays are
                    // also collected for the cache.
                    GifDecoder gifDecoder = new GifDecoder();
                    gifDecoder.read(openGifStream);
                    List<Bitmap> arrayList = new ArrayList<>();
                    List<Integer> arrayList2 = new ArrayList<>();
                    for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                        int delay = gifDecoder.getDelay(i);
                        // A non-positive delay only raises a toast and error log in debug mode; in
                        // every mode it is still clamped to 100 ms below.
                        if (delay <= 0 && PhoneUtils.getDebugMode()) {
                            String message = "表情周期解析error，id：" + str;
                            ToastHelper2.getInstance().showDefault(message);
                            LogFacade.error("AnimatedGifDrawable", message);
                        }
                        int clampDuration = AnimatedGifDrawable.clampDuration(delay);
                        Bitmap bitmap = gifDecoder.getFrame(i);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        // The first bitmap's width fixes frameSize when none was given; later
                        // frames reuse it even if their widths differ.
                        if (AnimatedGifDrawable.frameSizeOf(AnimatedGifDrawable.this) < 0) {
                            AnimatedGifDrawable.assignFrameSize(AnimatedGifDrawable.this, bitmap.getWidth());
                        }
                        bitmapDrawable.setBounds(0, 0, AnimatedGifDrawable.frameSizeOf(AnimatedGifDrawable.this), AnimatedGifDrawable.frameSizeOf(AnimatedGifDrawable.this));
                        AnimatedGifDrawable.this.addFrame(bitmapDrawable, clampDuration);
                        // This drawable's own bounds are set once, when the first decoded frame is
                        // added.
                        if (i == 0) {
                            AnimatedGifDrawable.this.setBounds(0, 0, AnimatedGifDrawable.frameSizeOf(AnimatedGifDrawable.this), AnimatedGifDrawable.frameSizeOf(AnimatedGifDrawable.this));
                        }
                        arrayList.add(bitmap);
                        arrayList2.add(Integer.valueOf(clampDuration));
                    }
                    // Frames are cached before the key is unmarked, so a waiter that sees the key
                    // unmarked also finds the cached frames instead of starting another decode.
                    EmojiGroupCache.getInstance().putFrames(str, new EmojiGroupCache.CachedFrames(arrayList, arrayList2));
                    EmojiGroupCache.getInstance().unmarkKey(str);
                }
            });
        } else {
            EmojiGroupCache.getInstance().unmarkKey(str);
        }
    }

    /**
     * Adds nothing unless both lists are non-empty and the same length. Example: 3 bitmaps 48 wide
     * with delays 100, 120, 100 and frameSize -1 give three 48x48 frames. The cached bitmaps are
     * shared; only new BitmapDrawable wrappers are made.
     */
    public final void applyCachedFrames(EmojiGroupCache.CachedFrames cachedFrames) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, cachedFrames);
        } else if (cachedFrames != null) {
            List<Bitmap> list = cachedFrames.bitmaps;
            List<Integer> list2 = cachedFrames.frameDelays;
            if (!CollectionUtils.isEmpty(list) && !CollectionUtils.isEmpty(list2) && list.size() == list2.size()) {
                for (int i = 0; i < list.size(); i++) {
                    Bitmap bitmap = list.get(i);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    if (this.frameSize < 0) {
                        this.frameSize = bitmap.getWidth();
                    }
                    bitmapDrawable.setBounds(0, 0, this.frameSize, this.frameSize);
                    addFrame(bitmapDrawable, list2.get(i).intValue());
                    if (i == 0) {
                        setBounds(0, 0, this.frameSize, this.frameSize);
                    }
                }
            }
        }
    }

    /**
     * Example with the placeholder plus 3 decoded frames (4 total, loopStart 1): index 3 wraps to
     * 0, which is raised to 1. With only the placeholder (1 frame), loopStart is not below the
     * count, so the index stays 0. With no frames, nothing changes.
     */
    public void nextFrame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        int numberOfFrames = getNumberOfFrames();
        if (numberOfFrames > 0) {
            this.frameIndex = (this.frameIndex + 1) % getNumberOfFrames();
            // once real frames exist, skip the leading placeholder frame when looping
            int i = this.loopStart;
            if (i > 0 && i < numberOfFrames) {
                int i2 = this.frameIndex;
                int i3 = this.loopStart;
                if (i2 < i3) {
                    this.frameIndex = i3;
                }
            }
        }
    }

    /**
     * Returns null for an empty key or when EmojiStore reports no file for it; otherwise opens the
     * stored GIF path.
     */
    public static InputStream openGifStream(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 12);
        if (redirector != null) {
            return (InputStream) redirector.redirect((short) 12, str);
        } else if (StringUtil.isEmpty(str)) {
            return null;
        } else {
            EmojiItem emojiItem = new EmojiItem(str);
            if (EmojiStore.isEmojiFileExists(emojiItem)) {
                return FileUtil2.openInputStream(EmojiStore.getGifPath(str));
            }
            return null;
        }
    }

    /**
     * Sets a floor of 100 ms per frame: 0 and 40 become 100, while 150 stays 150.
     */
    public static final int clampDuration(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 10);
        return redirector != null ? ((Integer) redirector.redirect((short) 10, new Object[]{Integer.valueOf(i)})).intValue() : Math.max(i, 100);
    }

    /**
     * Static bridge that lets the anonymous retry Runnable call loadFrames.
     */
    public static void reloadFrames(AnimatedGifDrawable animatedGifDrawable, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, animatedGifDrawable, str);
        } else {
            animatedGifDrawable.loadFrames(str);
        }
    }

    /**
     * Static read of frameSize used from the background decode task.
     */
    public static int frameSizeOf(AnimatedGifDrawable animatedGifDrawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 14);
        return redirector != null ? ((Integer) redirector.redirect((short) 14, animatedGifDrawable)).intValue() : animatedGifDrawable.frameSize;
    }

    /**
     * Static write of frameSize used by the decode task; it returns the value it stored.
     */
    public static int assignFrameSize(AnimatedGifDrawable animatedGifDrawable, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31581, (short) 15);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 15, animatedGifDrawable, i)).intValue();
        }
        animatedGifDrawable.frameSize = i;
        return i;
    }
}
