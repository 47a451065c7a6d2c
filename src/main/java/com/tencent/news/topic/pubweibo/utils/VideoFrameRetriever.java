/*
 * Wraps MediaMetadataRetriever to read a frame, the duration and the display size of a local video
 * file. Call setDataSource first. Every getter checks the shared retriever field and returns a
 * sentinel (null or -1) when it is unset, which also happens when the path could not be opened.
 * Call release when done.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Pair;

import com.tencent.news.utils.SLog;

import java.io.IOException;

public class VideoFrameRetriever
{

    public MediaMetadataRetriever retriever = null;


    public VideoFrameRetriever setDataSource(String filePath) {

        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
        } catch (Exception ex) {
            // On failure the half-set retriever is released and nulled so the getters fall back to
            // their sentinels, and this is still returned for chaining.
            try {
                retriever.release();
            } catch (RuntimeException ex1) {
            } catch (IOException e) {
            } finally {
                retriever = null;
            }
        }

        return this;

    }

    public Bitmap getFrameAt(long millisecond) {
        if (retriever == null) {
            return null;
        }

        // getFrameAtTime takes microseconds, so 1500 ms becomes 1500000. OPTION_CLOSEST_SYNC picks
        // the nearest sync frame, not the exact one.
        long second = millisecond * 1000;
        Bitmap bitmap = null;
        try {
            bitmap = retriever.getFrameAtTime(second, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception ex) {
            SLog.printException(ex);
        }
        return bitmap;
    }

    public long getDuration() {
        if (retriever == null) {
            return -1L;
        }
        long duration = -1;
        try {
            final String date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing key yields null, Long.valueOf then throws, and the result stays -1.
            duration = Long.valueOf(date);
        } catch (Exception ex) {
            SLog.printException(ex);
        }
        return duration;
    }

    public Pair<String, String> getVideoSize() {
        if (retriever == null) {
            return null;
        }
        String width = "";
        String height = "";
        try {
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Rotated video reports its stored dimensions, so swapping gives the display size:
            // 1920x1080 at rotation 90 becomes width 1080, height 1920.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                String temp = width;
                width = height;
                height = temp;
            }
        } catch (Exception ex) {
            SLog.printException(ex);
        }
        if (width == null) {
            width = "";
        }
        if (height == null) {
            height = "";
        }
        return new Pair<>(width, height);
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
            }
        }
    }

}
