/*
 * Takes a screenshot of the frame a TVK media player is showing and fits it into a target size
 * before handing it to a ScreenCaptureCallback. The controller only forwards calls to a
 * CaptureDelegate, and createDelegate always builds a TvkCaptureDelegate whatever flag it is
 * given. Calls must come in order: attachPlayer registers the delegate as the player's capture
 * listener, then requestCapture stores the scale mode and target size and asks the player for a
 * frame at the video's own size. The player later calls onCaptureImageSucceed or
 * onCaptureImageFailed, and success runs fitBitmap with the stored fields. A second request made
 * before the callback arrives overwrites those fields, and release unregisters the player.
 */
package com.tencent.news.video.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnplayer.api.ScreenCaptureCallback;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.SLog;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * 封装不同内核播放器的截屏实现。外部初始化后，绑定播放器，针对播放器所使用内核进行对应内核的截屏
 */
public class ScreenCaptureController {
    /**
     * Stays null when the constructor is handed to a redirector, because createDelegate is then
     * never run; that is why every forwarding method checks it.
     */
    public CaptureDelegate delegate = null;

    public ScreenCaptureController(boolean supportCapture, ScreenCaptureCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18145, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Boolean.valueOf(supportCapture), callback});
            return;
        }
        // The delegate is created before the listener is set, because setListener is called on it.
        createDelegate(supportCapture);
        delegate.setListener(callback);
    }

    public void requestCapture(long videoplayTime,
                               int scaleMode ,int targetWidth, int targetHeight){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18145, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Long.valueOf(videoplayTime), Integer.valueOf(scaleMode),
                    Integer.valueOf(targetWidth), Integer.valueOf(targetHeight));
            return;
        }
        if (delegate != null) {
            delegate.requestCapture(videoplayTime, scaleMode,
                    targetWidth, targetHeight);
        }
    }

    public void attachPlayer(ITVKMediaPlayer player, TVKUserInfo userInfo,
                             TVKPlayerVideoInfo videoInfo, String streamSrc, boolean useByVideoPager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18145, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, player, userInfo, videoInfo, streamSrc, Boolean.valueOf(useByVideoPager));
            return;
        }
        if (delegate != null) {
            delegate.attachPlayer(player, userInfo, videoInfo, streamSrc, useByVideoPager);
        }
    }

    public void prepare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18145, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (delegate != null) {
            delegate.prepare();
        }
    }

    public final void createDelegate(boolean useTVK) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18145, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, useTVK);
            return;
        }
        // The useTVK argument is not read, so both true and false give the TVK delegate.
        delegate = new TvkCaptureDelegate();
    }

    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18145, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (delegate != null) {
            delegate.detachPlayer();
        }
    }

    /**
     * Holds the state shared by a capture request and its later callback: the player, the
     * callback, and the scale mode and target size that fitBitmap reads when the frame arrives.
     */
    public static abstract class CaptureDelegate {
        public ITVKMediaPlayer player;
        public ScreenCaptureCallback listener;

        public int scaleMode;
        public int targetWidth, targetHeight;

        /**
         * A static black fill that paints the bars around a scaled frame; one instance serves
         * every delegate.
         */
        public final static Paint backgroundPaint = new Paint();

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18143, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4);
            } else {
                backgroundPaint.setColor(Color.BLACK);
                backgroundPaint.setStyle(Paint.Style.FILL);
            }
        }

        public CaptureDelegate() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18143, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public abstract void requestCapture(long videoplayTime,
                                   int scaleMode ,int targetWidth, int targetHeight);

        public abstract void attachPlayer(ITVKMediaPlayer player, TVKUserInfo userInfo,
                                 TVKPlayerVideoInfo videoInfo, String streamSrc, boolean useByVideoPager);

        abstract void prepare();

        abstract void detachPlayer();


        /**
         * Returns a new bitmap of exactly targetWidth by targetHeight with the frame scaled and
         * centred on black, or the input unchanged when a target side is 0 or allocation runs out
         * of memory, or null for unusable input.
         */
        public Bitmap fitBitmap(Bitmap bitmap) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18143, (short) 2);
            if (redirector != null) {
                return (Bitmap) redirector.redirect((short) 2, this, bitmap);
            }
            // A null result makes onCaptureImageSucceed report failure instead of success.
            if (bitmap == null || bitmap.isRecycled() ||
                    bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return null;
            }

            int hImg = bitmap.getWidth();
            int vImg = bitmap.getHeight();
            int newWidth = targetWidth;
            int newHight = targetHeight;

            switch (scaleMode) {
                // Mode 1 keeps the full target size, so the frame is stretched to fill it whatever
                // its aspect ratio.
                case 1:
                    break;
                // Mode 0 fills the height and scales the width by the same ratio, capped at
                // targetWidth. For a 1920x1080 frame and a 400x400 target, 1920*400/1080 gives
                // 711, which is capped to 400, so the frame is squeezed horizontally.
                case 0:
                    newWidth = Math.min((int) ((hImg + 0.0f) * targetHeight / (vImg + 0.0f)), targetWidth);
                    newHight = targetHeight;
                    break;
                // Mode 2 fills the width and scales the height by the same ratio, capped at
                // targetHeight.
                case 2:
                    newWidth = targetWidth;
                    newHight = Math.min((int) ((vImg + 0.0f) * targetWidth / (hImg + 0.0f)), targetHeight);
                    break;
                default:
                    // 按比例缩小到可以完整显示
                    if (targetHeight * hImg > targetWidth * vImg) {
                        newWidth = targetWidth;
                        newHight = (int) ((vImg + 0.0f) * targetWidth / (hImg + 0.0f));
                    } else {
                        newWidth = (int) ((hImg + 0.0f) * targetHeight / (vImg + 0.0f));
                        newHight = targetHeight;
                    }

                    break;
            }

            Bitmap ret = null;

            try {
                // These zero checks run after the switch, whose divisors are the frame sides that
                // were checked earlier, so a zero target never divides by zero.
                if(targetWidth == 0){
                    return bitmap;
                }
                if(targetHeight == 0){
                    return bitmap;
                }
                ret = Bitmap.createBitmap(targetWidth,
                        targetHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // Running out of memory hands back the full-size frame unscaled rather than
                // failing the capture.
                LogUtils.logWarn("capture"," can not alloc bitmap ");
                // 如果OOM，这里不命名只接返回
                return bitmap;
            }

            Canvas canvas = new Canvas(ret);
            Rect rect = new Rect(0,0,targetWidth,targetHeight);
            // Paints the whole canvas black first, so whatever the scaled frame leaves uncovered
            // shows as bars.
            canvas.drawRect(rect, backgroundPaint);

            Matrix mx = new Matrix();

            float scaleY = (newHight+0.0f) / (bitmap.getHeight() +0.0f);
            float scaleX = (newWidth+0.0f)/ (bitmap.getWidth()+0.0f);

            // Centres the frame: in the 225-high example, offsetY is (400-225)/2=87.5, giving a
            // black band of that height above and below.
            float offsetX = (targetWidth - newWidth)/2.0f;
            float offsetY = (targetHeight - newHight)/2.0f;

            // Scaling comes before translating, so the offsets are applied in target pixels and
            // are not scaled.
            mx.postScale(scaleX, scaleY);
            mx.postTranslate(offsetX, offsetY);

            // 按比例缩小画到画布上


            canvas.drawBitmap(bitmap, mx, null);
            return ret;
        }

        /**
         * 设置回调
         * @param callback
         */
        public void setListener(ScreenCaptureCallback callback) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18143, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, callback);
                return;
            }
            this.listener = callback;
        }
    }

    public static class TvkCaptureDelegate extends CaptureDelegate implements ITVKMediaPlayer.OnCaptureImageListener {

        /**
         * Holds the last value returned by captureImageInTime and starts at -1; only -1 is treated
         * as an immediate failure.
         */
        public int captureStatus = -1;

        @Override
        public void requestCapture(long videoplayTime,
                                   int scaleMode ,int targetWidth, int targetHeight) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, Long.valueOf(videoplayTime), Integer.valueOf(scaleMode),
                        Integer.valueOf(targetWidth), Integer.valueOf(targetHeight));
                return;
            }
            // Without a listener the request is dropped silently, and the stored scale fields stay
            // unchanged.
            if (listener == null) {
                return;
            }

            // These fields are stored now because the frame arrives later in
            // onCaptureImageSucceed, where fitBitmap reads them.
            this.scaleMode = scaleMode;
            this.targetWidth  = targetWidth;
            this.targetHeight = targetHeight;

            if(player != null){
                int hSrcScale  = player.getVideoWidth();
                int vSrcScale  = player.getVideoHeight();

                try {
                    // Captures at the video's own width and height; scaling to the target happens
                    // later in fitBitmap.
                    captureStatus = player.captureImageInTime(hSrcScale, vSrcScale);
                    if (captureStatus == -1) { //指定的长宽截屏失败
                        listener.onScreenCaptureFail(player);
                    }
                } catch (IllegalAccessException e) {
                    SLog.logException(e);
                    listener.onScreenCaptureFail(player);
                }
            }else{
                // With no attached player, failure is reported at once with a null player.
                listener.onScreenCaptureFail(player);
            }
        }

        @Override
        public void attachPlayer(ITVKMediaPlayer player, TVKUserInfo userInfo,
                                 TVKPlayerVideoInfo videoInfo, String streamSrc, boolean useByVideoPager) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, player, userInfo, videoInfo, streamSrc, Boolean.valueOf(useByVideoPager));
                return;
            }
            // The player must be non-null, because the next line registers this delegate on it as
            // the capture listener.
            this.player = player;
            this.player.setOnCaptureImageListener(this);
        }

        @Override
        public void detachPlayer() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // Unregistering and clearing the player makes any late callback from it fail the
            // identity checks in the two callbacks below.
            if (player != null){
                player.setOnCaptureImageListener(null);
                player = null;
            }
        }

        @Override
        public void prepare() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
            }
        }

        public TvkCaptureDelegate(){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void onCaptureImageSucceed(ITVKMediaPlayer iMediaPlayer, int status, int timeLabel, int width, final Bitmap bitmap) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, iMediaPlayer, Integer.valueOf(status), Integer.valueOf(timeLabel),
                        Integer.valueOf(width), bitmap);
                return;
            }
            // Ignores frames from any player other than the one currently attached, for example
            // one that has been detached or replaced.
            if (iMediaPlayer == player) {
                Bitmap ret = fitBitmap(bitmap);
                if (listener != null) {
                    if (ret != null) {
                        listener.onScreenCaptureSucess(iMediaPlayer, ret);
                    } else {
                        listener.onScreenCaptureFail(iMediaPlayer);
                    }
                }
            }
        }

        @Override
        public void onCaptureImageFailed(ITVKMediaPlayer iMediaPlayer, int status, int timeLabel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18144, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, new Object[]{this, iMediaPlayer, Integer.valueOf(status), Integer.valueOf(timeLabel)});
                return;
            }
            // The same identity check as for success applies, so failures from a player that is no
            // longer attached are ignored.
            if (iMediaPlayer == player) {
                if (listener != null) {
                    listener.onScreenCaptureFail(iMediaPlayer);
                }
            }
        }
    }
}
