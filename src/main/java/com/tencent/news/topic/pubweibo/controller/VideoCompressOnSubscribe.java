/*
 * Starts compressing the weibo's original video when subscribed, passing the subscriber and the
 * start time to a VideoCompressCallback, which emits the result and reports progress. The
 * controller and weibo fields are shared with that callback, which reads the log tag and writes
 * the weibo's paths.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.os.SystemClock;

import com.tencent.news.log.LogFacade;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.topic.pubweibo.videocompress.VideoCompressor;
import com.tencent.news.topic.pubweibo.videocompress.format.VideoCompressFormat;

import rx.Observable;
import rx.Subscriber;

class VideoCompressOnSubscribe implements Observable.OnSubscribe<VideoWeibo> {
    final PubVideoWeiboController controller;
    final VideoWeibo weibo;

    VideoCompressOnSubscribe(PubVideoWeiboController controller, VideoWeibo weibo) {
        this.controller = controller;
        this.weibo = weibo;
    }

    @Override
    public void call(Subscriber<? super VideoWeibo> subscriber) {
        LogFacade.warnMessage(controller.tag, "doCompressVideo: start compress video");
        final long start = SystemClock.elapsedRealtime();
        String videoSrc = weibo.mVideoLocalPath;
        // Always compresses from mVideoLocalPath with the default format, whatever compressed path
        // is stored.
        VideoCompressor.getInstance().compress(videoSrc, VideoCompressFormat.defaultFormat(), new VideoCompressCallback(this, start, subscriber));
        // Reported after compress returns, so progress is set to 50 when this call ends.
        controller.onPublishProgress(weibo, 50);
    }
}
