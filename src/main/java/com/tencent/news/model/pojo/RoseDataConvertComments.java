/*
 * Wraps an array of RoseComment and derives a relation value from its last element, compared
 * against a given uid. equals compares two wrappers position by position on reply_id.
 * updateRelation rewrites the relation string in that last comment's rose data and records a
 * numeric copy in the relation field. Each method first defers to a PatchRedirectCenter redirector
 * when one exists.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

public class RoseDataConvertComments implements IRoseMsgBase {
    /**
     * Holds the caller's array as passed, with no copy; updateRelation treats the final element as
     * the master comment.
     */
    public RoseComment[] comments;
    public int relation;

    public RoseDataConvertComments(RoseComment[] list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32418, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, list);
            return;
        }
        // relation stays -1 until the first updateRelation call, which always overwrites it with
        // newRel.
        this.relation = -1;
        this.comments = list;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        RoseDataConvertComments cmpObj;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32418, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, this, obj)).booleanValue();
        }
        if (!(obj instanceof RoseDataConvertComments)) {
            return false;
        }
        // If either side's array counts as empty by CollectionUtils.isEmptyArray, comparison falls
        // back to Object identity, since the class extends no other type.
        if (CollectionUtils.isEmptyArray((cmpObj = (RoseDataConvertComments) obj).comments) || CollectionUtils.isEmptyArray(this.comments)) {
            return super.equals(obj);
        }
        if (cmpObj.comments.length != this.comments.length) {
            return false;
        }
        // A null on either side skips that slot; for example [x, null] and [y, z] are equal when x
        // and y share a reply_id or both have empty ones.
        for (int i = 0; i < this.comments.length; i++) {
            if (!(this.comments[i] == null || cmpObj.comments[i] == null ||
                    StringUtil.isSameOrBothEmpty(this.comments[i].reply_id, cmpObj.comments[i].reply_id))) {
                return false;
            }
        }
        return true;
    }

    public RoseComment[] getComments() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32418, (short) 2);
        return iPatchRedirector != null ?
                (RoseComment[]) iPatchRedirector.redirect((short) 2, this) : this.comments;
    }

    public int getRelation() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32418, (short) 4);
        return iPatchRedirector != null ?
                ((Integer) iPatchRedirector.redirect((short) 4, this)).intValue() : this.relation;
    }

    public boolean updateRelation(String uid) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32418, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this, uid)).booleanValue();
        }
        RoseComment[] roseCommentArr = this.comments;
        boolean ret = false;
        int newRel = 0;

        // With no last comment carrying rose data, nothing is changed, false is returned, and
        // relation still becomes 0.
        if (roseCommentArr == null || roseCommentArr.length <= 0 ||
                roseCommentArr[roseCommentArr.length - 1] == null ||
                roseCommentArr[roseCommentArr.length - 1].getRose_data() == null) {
            ret = false;
        } else {
            RoseComment masterComment = roseCommentArr[roseCommentArr.length - 1];
            String oldrel = masterComment.getRose_data().getRelation();

            if (StringUtil.isEmpty(uid)) {
                masterComment.getRose_data().setRelation("0");
            } else {
                String openId = masterComment.getOpenid();
                String userId = masterComment.getUin();
                // Either a matching openid or a matching uin sets the relation to "1"; otherwise
                // the stored string is parsed, so "2" gives relation 2 and leaves the string as it
                // was.
                if (!StringUtil.isEmpty(openId) && openId.equals(uid)) {
                    masterComment.getRose_data().setRelation("1");
                    newRel = 1;
                } else if (StringUtil.isEmpty(userId) || !userId.equals(uid)) {
                    try {
                        newRel = Integer.valueOf(masterComment.getRose_data().getRelation());
                    } catch (Exception e) {
                        // a non-numeric relation leaves newRel at 0
                    }
                } else {
                    masterComment.getRose_data().setRelation("1");
                    newRel = 1;
                }
            }
            // True only when the stored relation string differs from before, for example "0"
            // becoming "1" after an openid match.
            ret = !oldrel.equals(masterComment.getRose_data().getRelation());
        }
        this.relation = newRel;
        return ret;
    }
}
