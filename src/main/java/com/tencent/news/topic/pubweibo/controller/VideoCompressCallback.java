/*
 * Receives VideoCompressor results for one VideoCompressOnSubscribe, updates the owner's weibo and
 * forwards it to the subscriber. Success switches the upload path to the compressed output.
 * Failure falls back to the original file and still emits, so the chain goes on with an
 * uncompressed upload while the error is traced under 210.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.os.SystemClock;

import com.tencent.news.log.LogFacade;
import com.tencent.news.topic.pubweibo.videocompress.VideoCompressor;

import java.io.File;

import rx.Subscriber;

class VideoCompressCallback implements VideoCompressor.CompressCallback {
    private final Subscriber subscriber;
    private final VideoCompressOnSubscribe owner;
    private final long start;

    VideoCompressCallback(VideoCompressOnSubscribe videoCompressOnSubscribe,
                          long l,
                          Subscriber subscriber) {
        owner = videoCompressOnSubscribe;
        start = l;
        this.subscriber = subscriber;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String outPath) {
        long cost = SystemClock.elapsedRealtime() - start;
        File outFile = new File(outPath);
        // The size is logged in whole MiB, truncated, so a 5.9 MiB file logs as 5.
        String info = "doCompressVideo: onSuccess: cost:" + cost
                + " size:" + outFile.length() / (1024L * 1024L)
                + " thread: " + Thread.currentThread();
        LogFacade.warnMessage(owner.controller.tag, info);
        owner.weibo.mCompressVideoPath = outPath;
        owner.weibo.mUploadVideoLocalPath = owner.weibo.mCompressVideoPath;
        subscriber.onNext(owner.weibo);
        subscriber.onCompleted();
    }

    @Override
    public void onProgress(double progress) {
        // Maps compression progress into the band above 50: 0.5 gives 55 and 1.0 gives 60.
        owner.controller.onPublishProgress(owner.weibo, 50 + (int) (progress * 10));
    }

    @Override
    public void onFailure(Exception exp, String outPath) {
        String info = "outPath:" + outPath + "msg: " + exp.getMessage();
        // Emits normally instead of calling onError, so the pipeline does not stop on a
        // compression failure.
        owner.weibo.mUploadVideoLocalPath = owner.weibo.mVideoLocalPath; //失败也是源文件
        subscriber.onNext(owner.weibo);
        subscriber.onCompleted();
        LogFacade.error(owner.controller.tag, "doCompressVideo: onFail: " + info);
        owner.controller.traceError(210, exp.getMessage());
    }
}
