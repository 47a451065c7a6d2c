package com.tencent.news.topic.pubweibo.videocompress;

import com.tencent.news.topic.pubweibo.videocompress.format.FormatStrategy;

/**
 * Stand-in for the publish page's video transcoding engine (the MediaCodec decoder/encoder
 * pipeline behind the format strategies of this package, which is not rebuilt). No video is
 * re-encoded: every compress call ends in onFailure at once, so the caller uploads the original
 * file, as it does whenever compression fails.
 */
public final class VideoCompressor {

    private static final VideoCompressor INSTANCE = new VideoCompressor();

    /** Told how one compress call went: its start, progress (0 to 1), output path or failure. */
    public interface CompressCallback {
        void onStart();

        void onSuccess(String outPath);

        void onProgress(double progress);

        void onFailure(Exception exp, String outPath);
    }

    private VideoCompressor() {
    }

    public static VideoCompressor getInstance() {
        return INSTANCE;
    }

    public void compress(String srcPath, FormatStrategy format, CompressCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onFailure(new UnsupportedOperationException("no video transcoder engine"), null);
    }
}
