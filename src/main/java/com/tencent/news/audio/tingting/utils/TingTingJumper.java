package com.tencent.news.audio.tingting.utils;

import android.content.Context;

import com.tencent.news.qnrouter.RouterFacade;

/**
 * Jumps into the audio pages.
 */
public class TingTingJumper {

    /**
     * The "my audio" page, which the article scheme routes to its hippy page.
     */
    public static void openMyAudio(Context context) {
        RouterFacade.requestFromString(context, "qqnews://article_9528?act=my_audio").start();
    }
}
