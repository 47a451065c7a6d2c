/*
 * Adapts a click on a comment picture to CommentPicView.onPicClicked. The constructor captures the
 * picture info, the show-original flag, the owning view, the comment and three views. Each click
 * forwards them unchanged, together with the clicked view.
 */
package com.tencent.news.newarch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.newarch.data.CommentEntity;

public final class CommentPicClickListener implements View.OnClickListener {
    public final CommentEntity commentEntity;
    public final AsyncImageView asyncImage;
    public final ImageView thumbView;
    public final TextView textView;
    public final CommentPicInfo picInfo;
    public final CommentPicView picView;
    public final boolean showOriginal;

    /**
     * Arguments come in the same order onPicClicked takes them, which lacks only the clicked view
     * at the end.
     */
    public CommentPicClickListener(CommentPicInfo commentPicInfo, boolean showOriginal, CommentPicView commentPicView, CommentEntity commentEntity, AsyncImageView asyncImageView, ImageView imageView, TextView textView) {
        this.picInfo = commentPicInfo;
        this.showOriginal = showOriginal;
        this.picView = commentPicView;
        this.commentEntity = commentEntity;
        this.asyncImage = asyncImageView;
        this.thumbView = imageView;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fields are final, so every click passes the same captured values; only the clicked
        // view can differ.
        CommentPicView.onPicClicked(this.picInfo, this.showOriginal, this.picView, this.commentEntity, this.asyncImage, this.thumbView, this.textView, view);
    }
}
