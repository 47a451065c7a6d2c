/*
 * A comment panel that adds nothing to ThemedCommentHelper; it passes context, theme id and source
 * straight through.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;

import com.tencent.news.kkvideo.detail.comment.ThemedCommentHelper;

public class ShortVideoCommentPanel extends ThemedCommentHelper {


    public ShortVideoCommentPanel(Context context, int themeId, String from) {
        super(context, themeId, from);
    }

}
