/*
 * Injects a synthetic H5 cell into news lists and comment-group lists when H5CellSettings reports
 * the switch on, which needs debug mode. makeH5CellItem clones a source item, then overwrites its
 * id, title, picShowType 108, article type and the H5 fields taken from H5CellSettings. Each
 * insert method reads the configured position and clamps it to the last index. It skips insertion
 * when the entry already at that index is an H5 cell, otherwise it inserts at that index. All
 * methods check for a redirector under id 25731 first.
 */
package com.tencent.news.debug;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * H5Cell debugging tool.
 */
public class H5CellDebugUtils {

    public static Item makeH5CellItem(@NonNull Item news) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25731, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, news);
        }
        // The result is built from news.cloneItem(), and the fields set afterwards override
        // whatever the clone carried.
        Item item = news.cloneItem();
        String id = item.getId();
        // The prefix keeps the clone's id distinct from its source, so "abc" becomes "H5Cellabc".
        item.setId("H5Cell" + id);
        item.setTitle("H5CellDebug");
        item.setPicShowType(108);
        item.setArticletype("2999");

        item.setH5CellShowType(H5CellSettings.getH5CellShowType());
        item.setH5CellAspectRatio(H5CellSettings.getH5CellAspectRatio());
        // The two boolean settings are stored on the item as 1 or 0.
        item.setDisableDelete(H5CellSettings.isDisableDelete() ? 1 : 0);
        item.setHideBottomDivider(H5CellSettings.isHideBottomDivider() ? 1 : 0);
        item.setHtmlUrl(H5CellSettings.getH5CellUrl());
        item.setForceNotCached("1");
        return item;
    }

    public static void insertH5CellItem(List<Item> listNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25731, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, listNews);
            return;
        }
        if (!H5CellSettings.isH5CellEnabled()) {
            return;
        }
        if (CollectionUtils.isEmpty(listNews)) {
            return;
        }

        int pos = H5CellSettings.getH5CellPos();
        // Clamp example: pos 10 in a list of 4 becomes 3, so the cell lands at the last index.
        if (pos >= listNews.size()) {
            pos = listNews.size() - 1;
        }

        final Item news = listNews.get(pos);
        // The 108 check means repeated calls with the same position do not stack a second cell on
        // top of one already inserted.
        if (news != null && 108 != news.getPicShowType()) {
            CollectionUtils.insertAt(listNews, makeH5CellItem(news), pos, false);
        }
    }

    public static void insertH5CellComment(List<Comment[]> listCommentGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25731, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, listCommentGroup);
            return;
        }
        if (!H5CellSettings.isH5CellEnabled()) {
            return;
        }
        if (CollectionUtils.isEmpty(listCommentGroup)) {
            return;
        }

        int pos = H5CellSettings.getH5CellPos();
        if (pos >= listCommentGroup.size()) {
            pos = listCommentGroup.size() - 1;
        }

        final Comment[] commentGroup = listCommentGroup.get(pos);
        // A group counts as an H5 cell only through its first comment's innerItem. A null or empty
        // group, or a null first comment, at that position does not block insertion.
        if (commentGroup != null && commentGroup.length > 0 && commentGroup[0] != null) {
            final Item news = commentGroup[0].innerItem;
            if (news != null && 108 == news.getPicShowType()) {
                return;
            }
        }

        // The inserted group has two comments. The first carries a cell built from an empty Item,
        // so only the fields makeH5CellItem sets are filled, and the second is a blank Comment.
        final Comment[] data = new Comment[2];
        data[0] = new Comment();
        data[0].innerItem = makeH5CellItem(new Item());
        data[1] = new Comment();
        CollectionUtils.insertAt(listCommentGroup, data, pos, false);
    }
}
