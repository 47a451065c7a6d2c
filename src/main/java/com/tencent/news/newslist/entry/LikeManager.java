/*
 * Reads and writes an item's like state, choosing the stores by item kind. Comment items use
 * CommentUpDownStore plus UpDownMarkStore, keyed by comment, article and reply ids. Video and
 * Weibo items are only read, through the FavorProvider service. Other items use UpDownMarkStore
 * keyed by item id and comment id. One shared instance lives in InstanceHolder. Every method first
 * asks PatchRedirectCenter for a redirector and, if one exists, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.newslist.entry;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.favor.FavorProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.shareprefrence.UpCanceledHelper;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.ui.listitem.ListItemUtils;

/**
 * 点赞状态的读写操作统一收口在这个类里
 */
public class LikeManager {

    public LikeManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26323, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class InstanceHolder {
        /**
         * Assigned in the static block only when no redirector is registered while the holder
         * class initializes.
         */
        public static LikeManager instance;
        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26322, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new LikeManager();
            }
        }

        public static LikeManager getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26322, (short) 2);
            if (redirector != null) {
                return (LikeManager) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    /**
     * Goes through InstanceHolder, so the shared LikeManager is built when the holder class is
     * first initialized rather than when LikeManager loads.
     */
    public static LikeManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26323, (short) 2);
        if (redirector != null) {
            return (LikeManager) redirector.redirect((short) 2);
        }
        return LikeManager.InstanceHolder.getInstance();
    }

    public void like(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26323, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // A null item is ignored, with no store touched.
        if (item == null) {
            return;
        }
        // Comment items touch both stores: CommentUpDownStore by reply id and comment id, and
        // UpDownMarkStore by article id and reply id.
        if (item.isCommentDataType()) {
            CommentUpDownStore.removeUpComments(new String[]{item.getCommentData().getReplyId()}, item.getCommentData().getCommentID());
            UpDownMarkStore.removeFav("", item.getCommentData().getArticleID(), item.getCommentData().getReplyId());
        } else {
            UpDownMarkStore.removeFav("", item.getId(), item.getCommentid());
        }
    }

    public boolean isLiked(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26323, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        if (item == null) {
            return false;
        }
        // A comment item counts as liked if any of three sources says so: the comment's own up
        // flag, the UpDownMarkStore mark or the CommentUpDownStore record. The || chain stops at
        // the first true.
        if (item.isCommentDataType()) {
            return item.getCommentData().isHadUp()
                    || UpDownMarkStore.isFav("", item.getCommentData().getArticleID(), item.getCommentData().getReplyId())
                    || CommentUpDownStore.isUp(item.getCommentData().getCommentID(), item.getCommentData().getReplyId());
        } else if (ListItemUtils.isVideoTypeItem(item) || item.isWeiBo()) {
            // Video and Weibo items take their state from the FavorProvider service. A missing
            // provider gives false, and only a resolved value of exactly "1" gives true.
            Services.instance();
            FavorProvider favorProvider = Services.get(FavorProvider.class);
            return favorProvider != null && "1".equals(favorProvider.resolveKey(favorProvider.buildKey(item)));
        } else {
            // Items that are neither comments nor video or Weibo are looked up by item id and
            // comment id only.
            return UpDownMarkStore.isFav("", item.getId(), item.getCommentid());
        }
    }

    public void unlike(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26323, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        if (item.isCommentDataType()) {
            CommentUpDownStore.saveUp(item.getCommentData().getCommentID(), item.getCommentData().getReplyId());
            // For comment items, UpDownMarkStore is written only when UpCanceledHelper reports
            // up-cancel as disabled; otherwise only CommentUpDownStore changes.
            if (UpCanceledHelper.INSTANCE.isUpCancelDisabled()) {
                UpDownMarkStore.markFav("", item.getCommentData().getArticleID(), item.getCommentData().getReplyId());
            }
        } else {
            UpDownMarkStore.markFav("", item.getId(), item.getCommentid());
        }
    }
}
