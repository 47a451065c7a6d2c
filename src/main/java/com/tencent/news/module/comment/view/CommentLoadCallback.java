/*
 * Callbacks from a comment loader. One reports a network failure with its HttpCode and message.
 * One reports init with the channel, news, comment and reply ids, reason and a theme helper. One
 * delivers the loaded origin comment list with its items, page type and cp.
 */
package com.tencent.news.module.comment.view;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.renews.network.base.command.HttpCode;

public interface CommentLoadCallback {
    void onHttpRecvError(HttpCode httpCode, String errorMsg);

    void onInit(String channel, String newsId, String commentId, String replyId, String reason, ThemeSettingsHelper helper);

    void onOriginCommentLoaded(ReplyCommentList originCommentList, Item originItem, Item userHeadBean, String pageType, String cp);
}
