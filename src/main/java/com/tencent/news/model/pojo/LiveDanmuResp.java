/*
 * Wraps a live comment response and converts it into two result types: a BarrageResult and a
 * RoseCommentsList. Both conversions copy ret and bnext, and add data derived from the comment
 * list only when comments is present. getComments, getFlatComments and getMaxId read the same
 * grouped list, each working with the last element of its groups. The status helpers treat ret 0
 * as success, and treat 1 as the set value for bnext and forbid_barrage. Every method first
 * consults PatchRedirectCenter and skips its body when a redirector is returned.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveDanmuResp implements Serializable {
    private static final long serialVersionUID = -4255532091759088819L;
    /**
     * The value 1 means more comments exist. It is copied into has_more_old and into the rose
     * list's bnext string, and read by hasMore.
     */
    private int bnext;
    private LiveDanmuList comments;

    /**
     * Within this class, read only by convertForRose.
     */
    @Deprecated
    private LiveExprInfo expr_info;
    /**
     * Only 1 counts as forbidden in forbid(); convertForBarrage copies the raw value.
     */
    public int forbid_barrage;
    private String info;
    private int ret;

    @Deprecated
    private List<RoseComment[]> special;
    public long time;
    private int update_interval;

    public LiveDanmuResp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When comments is null, the barrage count and list are left unset, while ret,
     * update_interval, has_more_old and forbid_barrage are still copied.
     */
    public BarrageResult convertForBarrage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 9);
        if (redirector != null) {
            return (BarrageResult) redirector.redirect((short) 9, this);
        }
        BarrageResult barrageResult = new BarrageResult();
        barrageResult.ret = this.ret;
        barrageResult.update_interval = this.update_interval;
        barrageResult.comments = new BarrageCommentList();
        barrageResult.comments.has_more_old = this.bnext;
        barrageResult.forbid_barrage = this.forbid_barrage;
        LiveDanmuList liveDanmuList = this.comments;
        if (liveDanmuList != null) {
            barrageResult.comments.count = liveDanmuList.count;
            // Each non-empty group contributes its last comment.
            barrageResult.comments.barrage = getFlatComments();
        }
        return barrageResult;
    }

    /**
     * Numeric ret, count and bnext become strings, so ret 0 becomes "0". count is read only when
     * comments exists, and special is passed on even when null.
     */
    public RoseCommentsList convertForRose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 8);
        if (redirector != null) {
            return (RoseCommentsList) redirector.redirect((short) 8, this);
        }
        RoseCommentsList roseCommentsList = new RoseCommentsList();
        roseCommentsList.setRet(String.valueOf(this.ret));
        roseCommentsList.setRetInfo(this.info);
        LiveDanmuList liveDanmuList = this.comments;
        if (liveDanmuList != null) {
            roseCommentsList.setRoseCommentsList(liveDanmuList.comments);
            roseCommentsList.setCount(String.valueOf(this.comments.count));
        }
        LiveExprInfo liveExprInfo = this.expr_info;
        if (liveExprInfo != null) {
            roseCommentsList.setLastSetId(liveExprInfo.last_set_id);
            roseCommentsList.setEgid(this.expr_info.egid);
            roseCommentsList.setRoseVoteIconItems(this.expr_info.list);
        }
        roseCommentsList.setListFromSpecial(this.special);
        roseCommentsList.setBnext(String.valueOf(this.bnext));
        return roseCommentsList;
    }

    public boolean forbid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return this.forbid_barrage == 1;
    }

    @NonNull
    public List<RoseComment[]> getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        LiveDanmuList liveDanmuList = this.comments;
        // Returns a fresh empty list when either level is null, so callers can iterate without
        // checks. Otherwise it returns the stored list itself, and changes to it alter this
        // response.
        return (liveDanmuList == null || liveDanmuList.comments == null) ? new ArrayList<>() : this.comments.comments;
    }

    /**
     * Takes the last element of each non-empty group: groups [a, b], [] and [c] yield [b, c]. It
     * returns null rather than an empty array when comments or its list is null. A null last
     * element is kept here, unlike in getMaxId.
     */
    public Comment[] getFlatComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 10);
        if (redirector != null) {
            return (Comment[]) redirector.redirect((short) 10, this);
        }
        if (this.comments == null) {
            return null;
        }
        List<RoseComment[]> list = this.comments.comments;
        if (list != null) {
            List<Comment> commentList = new ArrayList<>();
            for (int i = 0; i < this.comments.comments.size(); i++) {
                RoseComment[] roseCommentArr = this.comments.comments.get(i);
                if (!CollectionUtils.isEmptyArray(roseCommentArr)) {
                    commentList.add(roseCommentArr[roseCommentArr.length - 1]);
                }
            }
            return commentList.toArray(new Comment[0]);
        }
        return null;
    }

    /**
     * Scans groups in order and stops at the first whose last element is non-null: groups [] and
     * [x] with x's reply id "42" give 42. If no group qualifies or the id does not parse,
     * parseLongOrDefault falls back to 0.
     */
    public long getMaxId() {
        String str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        List<RoseComment[]> comments = getComments();
        // Starting from the empty string means an empty list goes straight to the 0 default.
        String str2 = "";
        if (!CollectionUtils.isEmpty(comments)) {
            // Reply id of the last comment in the first non-empty group.
            Iterator<RoseComment[]> it = comments.iterator();
            while (true) {
                if (!it.hasNext()) {
                    str = "";
                    break;
                }
                RoseComment[] next = it.next();
                if (!CollectionUtils.isEmptyArray(next) && next[next.length - 1] != null) {
                    str = next[next.length - 1].getReplyId();
                    break;
                }
            }
            str2 = str;
        }
        return StringUtil.parseLongOrDefault(str2, 0L);
    }

    public int getUpdateInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.update_interval;
    }

    /**
     * Any bnext other than 1, including 0 or 2, reports no more.
     */
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return this.bnext == 1;
    }

    /**
     * Any non-zero ret, positive or negative, counts as failure.
     */
    public boolean success() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32395, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return this.ret == 0;
    }
}
