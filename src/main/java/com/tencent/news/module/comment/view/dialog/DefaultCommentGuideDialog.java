/*
 * Supplies the two fixed picture URLs for the comment guide dialog; the first is shown in night
 * mode and the second otherwise.
 */
package com.tencent.news.module.comment.view.dialog;

/**
 * 评论区引导弹窗的默认图片
 */
public class DefaultCommentGuideDialog extends CommentGuideDialog {

    @Override
    public String getFallbackImageUrl() {
        return "https://cdn.example/images/0f720570778dd29e5d9202ff03757f32/0";
    }

    @Override
    public String getDefaultImageUrl() {
        return "https://cdn.example/images/c7fee287df25e30bc302adb5671a286a/0";
    }
}
