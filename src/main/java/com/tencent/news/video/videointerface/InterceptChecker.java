package com.tencent.news.video.videointerface;

/**
 * 消息拦截判断器
 *
 */
public interface InterceptChecker {

    /**
     * 返回的时候是否拦截对应的消息，如：退出全屏<p/>
     *
     * @return true = 拦截，不继续发送， false = 继续发送
     */
    boolean shouldIntercept();
}
