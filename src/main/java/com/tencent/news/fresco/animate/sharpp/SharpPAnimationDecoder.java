/*
 * Decodes an animated SharpP image frame by frame into new ARGB_8888 bitmaps for the
 * AnimationCallback contract. A constructor parses the header from a base64 string or from a raw
 * resource's bytes, starts decoding, and caches the frame count and size. isNextFrameReady
 * pre-decodes the frame at frameIndex into pendingFrame, and getNextFrame hands that frame out and
 * advances the index, or decodes directly through getFrame when nothing is pending. In looping
 * mode frameIndex wraps to 0 once it reaches frameCount, but only after one frame has decoded
 * successfully (decodeStarted). The callback methods are synchronized on the instance, and
 * onDestroy drops the pending frame, closes the decoder and closes any raw stream.
 */
package com.tencent.news.fresco.animate.sharpp;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tencent.news.fresco.animate.AnimationCallback;
import com.tencent.news.fresco.animate.gif.AnimatedFrame;
import com.tencent.news.utils.AppUtil;
import com.tencent.sharpP.SharpPDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SharpPAnimationDecoder extends SharpPDecoder implements AnimationCallback {

    public int resId;
    public InputStream inputStream;

    public int frameCount;
    public int width;
    public int height;

    public int frameIndex;

    // 预先解码好的帧, 下次取帧时直接返回
    public AnimatedFrame pendingFrame = null;

    public boolean loop = true;

    public boolean decodeStarted = false;
    public boolean ended = false;

    public Paint textPaint;

    public SharpPAnimationDecoder(String base64) {
        textPaint = new Paint();
        parseHeader(base64);
        startDecode2(base64);
        frameCount = getFrameCount();
        width = getWidth();
        height = getHeight();
        initPaint();
    }

    public SharpPAnimationDecoder(boolean rawResource, int resId) {
        textPaint = new Paint();
        this.resId = resId;
        // The whole resource is read into memory before the header is parsed; openRawStream also
        // keeps the stream in inputStream so onDestroy can close it.
        parseHeader(readAllBytes(openRawStream()));
        startDecode();
        frameCount = getFrameCount();
        width = getWidth();
        height = getHeight();
        initPaint();
    }

    @Override
    public synchronized void onDestroy() {
        decodeStarted = false;
        pendingFrame = null;
        closeDecode2();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignore) {
            }
        }
    }

    // 设置是否循环播放
    @Override
    public synchronized void setLoop(boolean loop) {
        this.loop = loop;
    }

    // 预解码下一帧, 返回是否播放结束
    @Override
    public synchronized boolean isNextFrameReady() {
        // A non-looping animation ends when the index reaches the count, e.g. frameCount 10 and
        // frameIndex 10 sets ended; markNotEnded is the only way to clear it.
        if (!loop && frameIndex >= frameCount) {
            ended = true;
        }
        // 非循环且已结束时不再预解码
        if (loop || !ended) {
            // The frame is decoded at the current index without advancing it; getNextFrame does
            // the increment when it consumes the frame, so pre-decode plus consume count as one
            // step.
            pendingFrame = getLoopedFrame();
        }
        return ended;
    }

    // 设置为未播放结束
    @Override
    public synchronized void markNotEnded() {
        ended = false;
    }

    @Override
    public synchronized AnimatedFrame getNextFrame() {
        if (pendingFrame == null) {
            // With nothing pre-decoded, getFrame decodes the current frame now and advances the
            // index itself.
            return getFrame(loop);
        } else {
            AnimatedFrame idleFrame = pendingFrame;
            pendingFrame = null;
            frameIndex++;
            return idleFrame;
        }
    }

    /**
     * 绘制debug标记
     */
    public void drawDebugLabel(Bitmap bitmap) {
        final Canvas drawCanvas = new Canvas(bitmap);

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        drawCanvas.save();
        // The text is drawn at the new origin, so its baseline starts at the bitmap's centre.
        drawCanvas.translate((width / 2), (height / 2));

        String content = "sharpP";
        drawCanvas.drawText(content, 0, 0, textPaint);
    }

    public final byte[] readAllBytes(InputStream inputStream) {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        byte[] readBytes = new byte[0];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int len;
            // Reading stops when read returns 0 or -1; if an IOException occurs, the empty array
            // set above is returned instead of partial data.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            readBytes = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return readBytes;
    }

    /**
     * Decodes the current index and then advances it. Example with frameCount 3 and frameIndex 2:
     * frame 2 is decoded, the index becomes 3, and when looping after a successful start it resets
     * to 0; if frame 2 failed, frame 0 is decoded once in its place.
     */
    public final AnimatedFrame getFrame(boolean loop) {
        AnimatedFrame frame = decodeFrame();
        frameIndex++;

        // 已到最后一帧
        if (frameIndex >= frameCount && loop && decodeStarted) {
            resetFrameIndex();
            if (frame == null) {
                frame = decodeFrame();
            }
        }

        // The first non-null frame enables wrap-around in getFrame and getLoopedFrame; until then,
        // reaching the end never resets the index.
        if (!decodeStarted && frame != null) {
            decodeStarted = true;
        }
        return frame;
    }

    public final AnimatedFrame decodeFrame() {
        AnimatedFrame frame = null;
        Bitmap bitmap = createBitmap(width, height);
        try {
            // The decoder's delay value is multiplied by 10, e.g. 8 becomes 80, and the same
            // number is both passed to the frame decode and stored in the AnimatedFrame.
            int timeStamp = getDelayTime2(frameIndex) * 10;
            int nRet = decodeOneFrame2(frameIndex, bitmap, timeStamp);
            // Only a return of 0 yields a frame; any other result, or an exception, returns null
            // and the bitmap is discarded.
            if (nRet == 0) {
                if (AppUtil.isDebugMode()) {
                    drawDebugLabel(bitmap);
                }
                frame = new AnimatedFrame(bitmap, timeStamp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frame;
    }

    public final AnimatedFrame getLoopedFrame() {
        // 已到最后一帧
        if (frameIndex >= frameCount && loop && decodeStarted) {
            resetFrameIndex();
        }
        return decodeFrame();
    }

    public final void initPaint() {
        // The paint is only set up in debug mode, matching the only condition under which
        // drawDebugLabel is called.
        if (AppUtil.isDebugMode()) {
            textPaint.setColor(Color.BLUE);
            textPaint.setTextSize(30);
        }
    }

    public final InputStream openRawStream() {
        Application application = AppUtil.getGlobalApplication();
        Resources resources = application.getResources();
        inputStream = resources.openRawResource(resId);
        return inputStream;
    }

    public final void resetFrameIndex() {
        frameIndex = 0;
    }

    /**
     * A fresh bitmap is allocated for every decoded frame, even one whose decode then fails.
     */
    public synchronized Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
