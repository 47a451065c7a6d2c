/*
 * Holds asset-relative stylesheet paths for the comment and music modules as mutable static
 * strings.
 */
package com.tencent.news.webview.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * css路径管理
 */
public class CssConstants {

    // 评论css
    public static String COMMENT_ITEM;

    public static String MUSIC;

    static {
        // The paths are assigned only when no redirector is registered. Otherwise the redirector
        // is invoked and these assignments are skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21145, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            COMMENT_ITEM = "css/module/comment.css";
            MUSIC = "css/module/music.css";
        }
    }

    public CssConstants() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21145, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
