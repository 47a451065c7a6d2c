package com.tencent.news.oauth;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

/**
 * Comment management rights of the logged-in user: the author of an article manages (blocks,
 * blacklists, picks) the comments under it.
 */
public class CommentPermission {

    /** The current user wrote the item, so may manage its comments. */
    public static boolean canManage(Item item) {
        return GuestInfoUtils.isItemOwnerMe(item);
    }

    /** The comment is the manager's own one (the current user's), which is not blacklisted. */
    public static boolean isManagedComment(Comment comment) {
        return GuestInfoUtils.isCommentOwnerMe(comment);
    }
}
