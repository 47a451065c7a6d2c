/*
 * Callback pair that reports a click on a comment and a separate action on it, each call carrying
 * the source view, a Bundle and the Comment.
 */
package com.tencent.news.live.tab.comment.cell;

import android.os.Bundle;
import android.view.View;

import com.tencent.news.ui.videopage.danmu.Comment;

public interface CommentCellListener {
    void onCommentClick(View view, Bundle bundle, Comment comment);

    void onCommentAction(View view, Bundle bundle, Comment comment);
}
