/*
 * Turns comment groups into list item holders. createDataHolders walks the groups and asks
 * createDataHolder for one holder each, dropping groups that yield null. When a group's first
 * comment carries an inner Item, the global creator builds the holder; otherwise the group's type
 * code picks the holder class. Both methods first consult PatchRedirectCenter, and when it returns
 * a redirector, the redirector's result replaces the whole body.
 */
package com.tencent.news.module.comment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.dataholder.AdCommentDataHolder;
import com.tencent.news.module.comment.dataholder.AdEmoticonCommentDataHolder;
import com.tencent.news.module.comment.dataholder.CommentAdDataHolder;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.dataholder.CommentFeedAdDataHolder;
import com.tencent.news.module.comment.dataholder.CommentFooterDataHolder;
import com.tencent.news.module.comment.dataholder.CommentHeaderDataHolder;
import com.tencent.news.module.comment.dataholder.CommentHotDataHolder;
import com.tencent.news.module.comment.dataholder.CommentNormalDataHolder;
import com.tencent.news.module.comment.dataholder.CommentReplyDataHolder;
import com.tencent.news.module.comment.dataholder.CommentSpacedDataHolder;
import com.tencent.news.module.comment.dataholder.CommentSubDataHolder;
import com.tencent.news.module.comment.dataholder.CommentSubtitleDataHolder;
import com.tencent.news.module.comment.dataholder.CommentTopicDataHolder;
import com.tencent.news.module.comment.dataholder.LatestCommentDataHolder;
import com.tencent.news.module.comment.dataholder.OtherCommentDataHolder;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论工厂类
 */
public class CommentHolderFactory {
    /**
     * Builds one holder per usable group, keeping input order. For example, groups of types 100,
     * 999 and 24 give two holders, a CommentSubDataHolder and an AdCommentDataHolder, because 999
     * has no case and yields null.
     */
    public static List<ListItemHolder> createDataHolders(List<CommentGroup> groupList, int articleType) {
        // A non-null redirector for this method id takes over and its return value is handed back
        // unchanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18335, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, groupList, articleType);
        }

        List<ListItemHolder> result = new ArrayList<>();
        // A null or empty list gives an empty, non-null list, so callers can iterate without
        // checking.
        if (CollectionUtils.isEmpty(groupList)) return result;

        ListItemHolder holder;
        for (CommentGroup commentGroup : groupList) {
            holder = createDataHolder(commentGroup, articleType);
            if (holder != null) {
                // Only holders of the CommentDataHolder kind learn the list type; holders from the
                // inner-item path or other classes are added without it.
                if (holder instanceof CommentDataHolder) {
                    ((CommentDataHolder) holder).setCommentListType(articleType);
                }
                result.add(holder);
            }
        }

        return result;
    }

    /**
     * Returns null for a null group, a group with no comments, a null first comment or an unknown
     * type code, so callers must handle null.
     */
    public static ListItemHolder createDataHolder(CommentGroup commentGroup, int front) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18335, (short) 3);
        if (redirector != null) {
            // When a redirector exists, the group and the int are passed to it as they are, and
            // its result is cast to ListItemHolder.
            return (ListItemHolder) redirector.redirect((short) 3, commentGroup, front);
        }
        if (commentGroup == null) return null;

        Comment[] comments = commentGroup.getComments();
        if (CollectionUtils.isEmptyArray(comments)) return null;

        Comment comment = comments[0];
        if (comment == null) return null;

        // An inner Item takes precedence over the group type: such a comment is rendered as an
        // ordinary feed item by GlobalDataHolderCreator.
        Item item = comment.innerItem;
        if (item != null) {
            return GlobalDataHolderCreator.create(item);
        }

        // Only the first comment is examined; the group type alone chooses the holder class: the
        // one whose row is built with that group type (CommentDataViewHolder with 100, the extra
        // width row with 101, ...), the ads under their advert types (24 to 27).
        switch (commentGroup.getType()) {
            case 24:
                return new AdCommentDataHolder(commentGroup);
            case 113:
                return new CommentHotDataHolder(commentGroup);
            case 27:
                return new AdEmoticonCommentDataHolder(commentGroup);
            case 25:
                return new CommentFeedAdDataHolder(commentGroup);
            case 26:
                return new CommentAdDataHolder(commentGroup);
            case 202:
                return new OtherCommentDataHolder(commentGroup);
            case 203:
                return new LatestCommentDataHolder(commentGroup);
            case 108:
                return new CommentHeaderDataHolder(commentGroup);
            case 109:
                return new CommentFooterDataHolder(commentGroup);
            case 110:
                return new CommentTopicDataHolder(commentGroup);
            case 111:
                return new CommentSubtitleDataHolder(commentGroup);
            case 100:
                return new CommentSubDataHolder(commentGroup);
            case 101:
                return new CommentNormalDataHolder(commentGroup);
            case 201:
                return new CommentReplyDataHolder(commentGroup);
            case 204:
                return new CommentSpacedDataHolder(commentGroup);
            default:
                return null;
        }
    }
}
