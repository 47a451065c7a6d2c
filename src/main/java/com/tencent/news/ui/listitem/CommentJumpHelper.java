/*
 * Static helpers for taps on the comment strip of a weibo-comment list item. They open a comment
 * detail page or the comment list, report a failed post, and fill a missing id or title from the
 * first comment. Every path checks hasWeiboComment, so nothing opens unless the item is a weibo
 * comment that carries a first comment. Detail pages are opened by building an intent with
 * CommentActionHandler.buildCommentIntent, adding the comment_detail_show_top extra and handing
 * the intent to ListItemUtils.openIntent. The boolean results tell the caller whether a page was
 * opened. Each method first asks PatchRedirectCenter for a redirector and, if one is returned,
 * hands the whole call to it.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.List;

/**
 * 点击评论处理
 */
public class CommentJumpHelper {
    /**
     * 判断是否有微博评论
     */
    public static boolean hasWeiboComment(Item item) {
        // When a redirector is registered for this method, its result is returned in place of the
        // body below; every method in this file starts the same way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }
        // True only for a non-null item flagged as a weibo comment that also has a first comment;
        // the other methods use this as their gate.
        return item != null && item.isCommentWeiBo() && item.getFirstComment() != null;
    }



    /********************************************************************************************************
     *
     * "条状"评论点击事件
     *
     */



    /**
     * 如果有则打开第一条评论
     */
    public static boolean openFirstComment(Context context, Item item, boolean isIconClick, boolean isVideoChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5,
                    new Object[]{context, item, Boolean.valueOf(isIconClick), Boolean.valueOf(isVideoChannel)});
        }
        if (!hasWeiboComment(item)) {
            return false;
        } else if (item == null) {
            return false;
        }

        // A first comment whose publish failed, or one that is virtual, is not opened, so the tap
        // is left unhandled and false is returned.
        if (Comment.isErrorPublish(item.getFirstComment()) || Comment.isVirtualComment(item.getFirstComment())) {
            return false;
        }
        // The input box is wanted when there is no comment data or no replies yet, and the
        // keyboard is raised only if the icon was tapped as well. For example, 0 replies with an
        // icon tap gives openInputMethod true, while 3 replies gives false.
        boolean showInput = item.getCommentData() == null || item.getCommentData().getIntReply_num() <= 0;
        boolean openInputMethod = showInput && isIconClick;

        Intent intent = CommentActionHandler.buildCommentIntent(context, item.getFirstComment(),
                null, "", true, true, openInputMethod, false);
        // In a video channel the detail page is asked to show its top area; elsewhere this extra
        // is false.
        intent.putExtra("comment_detail_show_top", isVideoChannel);
        ListItemUtils.openIntent(context, intent);
        return true;
    }

    /**
     * 如果有则打开最新一条评论
     */
    public static boolean openLastComment(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, context, item);
        }
        List<Comment> comments = item.getAllComments();
        // A null comment list counts as 0 comments, so it takes the fewer-than-two exit below.
        int commentSum = comments == null ? 0 : comments.size();
        // 如果有第二评的话才能打开最新评论
        if (commentSum < 2) {
            return false;
        }

        Comment lastComment = comments.get(commentSum - 1 - 1);
        // The weibo gate runs only after the size check, so an item with two or more comments but
        // no first comment still returns false here.
        if (!hasWeiboComment(item)) {
            return false;
        } else if (Comment.isErrorPublish(lastComment) || Comment.isVirtualComment(lastComment)) {
            return false;
        }

        Intent intent = CommentActionHandler.buildCommentIntent(context, lastComment,
                null, "", true, false, false, true);

        intent.putExtra("comment_detail_show_top", true);
        ListItemUtils.openIntent(context, intent);
        return true;
    }


    /**
     * weibo 条状评论点击入口，打开评论列表
     */
    public static boolean openCommentList(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, context, item);
        }
        boolean isOpen = false;
        if (hasWeiboComment(item)) {
            // The list is opened with the first comment as the only element of the array; true is
            // returned whenever the gate passes, because this call reports no status back.
            CommentActionHelper.shareCommentsWithType(context, item, new Comment[]{item.getFirstComment()}, 10);
            isOpen = true;
        }
        return isOpen;
    }


    /**
     * weibo 条状评论点击入口，打开评论详情页
     */
    public static boolean openCommentDetail(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, context, item);
        }
        // Status-type weibo comments are refused before the weibo gate, with a toast saying the
        // content cannot be viewed in detail.
        if (ItemClassifier.isCommentWeiboStatus(item)) {
            ToastHelper2.getInstance().showWithDuration("该内容暂不可查看详情", 0);
            return false;
        }

        boolean isOpen = false;
        if (hasWeiboComment(item)) {
            if (Comment.isErrorPublish(item.getFirstComment()) || Comment.isVirtualComment(item.getFirstComment())) {
                return false;
            }

            Intent intent = CommentActionHandler.buildCommentIntent(context, item.getFirstComment(),
                    null, "", true, false, false, false);

            // Unlike openFirstComment, this method always requests the top area.
            intent.putExtra("comment_detail_show_top", true);
            ListItemUtils.openIntent(context, intent);

            isOpen = true;
        }
        return isOpen;
    }

    /**
     * 是否评论失败
     */
    public static boolean isErrorComment(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, item);
        }
        // Reports whether the first comment is marked as a failed publish, the same test the open
        // methods use to refuse a tap.
        if (Comment.isErrorPublish(item.getFirstComment())) {
            return true;
        }
        return false;
    }

    /*************************************************************************************************************
     *
     * 缺少 id、title 时用评论信息补全
     *
     */

    /**
     * 填充 id & title，标识作用，通用于没有 id、title 的类型
     */
    public static Item fillItemIdAndTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19098, (short) 3);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 3, item);
        }
        // Only empty fields are filled, so an item that already has an id or a title keeps it; the
        // same item instance is changed in place and returned.
        if (hasWeiboComment(item)) {
            if (StringUtil.isEmpty(item.getId())) {
                // The id joins the first comment's comment id and reply id, so comment id A with
                // reply id B gives cmt_A_B.
                item.setId("cmt_" + item.getFirstComment().getCommentID() + "_" + item.getFirstComment().getReplyId());
            }
            if (StringUtil.isEmpty(item.getTitle())) {
                item.setTitle(item.getFirstComment().getArticleTitle());
            }
        }
        return item;
    }
}
