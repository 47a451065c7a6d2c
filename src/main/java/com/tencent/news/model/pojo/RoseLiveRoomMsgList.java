/*
 * Holds one page of live-room messages as two groups of comment rows, top and new, plus a flag for
 * whether more pages exist. convert reads both groups through the getters and wraps each row as
 * one message item, while hasNext reads the flag. Every method first asks PatchRedirectCenter for
 * a redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoseLiveRoomMsgList implements Serializable {

    private static final long serialVersionUID = -5174566135656300302L;
    private String bnext;
    /**
     * Each inner array is one row that convert turns into a single RoseDataConvertComments.
     */
    private RoseComment[][] top;
    @SerializedName("new")
    private RoseComment[][] _new;

    /**
     * Top rows are added before new rows. With includeTop true, 2 top rows and 3 new rows give 5
     * items in that order; with includeTop false, only the 3 new rows appear.
     */
    public synchronized List<IRoseMsgBase> convert(boolean includeTop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32434, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this, Boolean.valueOf(includeTop));
        }
        List<IRoseMsgBase> model_comments = new ArrayList<IRoseMsgBase>();
        if (includeTop)
            for (RoseComment[] raw : getTop())
                model_comments.add(new RoseDataConvertComments(raw));
        for (RoseComment[] raw : get_new())
            model_comments.add(new RoseDataConvertComments(raw));
        return model_comments;
    }

    public RoseComment[][] getTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32434, (short) 3);
        if (redirector != null) {
            return (RoseComment[][]) redirector.redirect((short) 3, this);
        }
        // A missing group is replaced by an empty array and stored, so the loops in convert run
        // zero times instead of failing on null.
        if (top == null) {
            top = new RoseComment[0][0];
        }
        return top;
    }

    public RoseComment[][] get_new() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32434, (short) 4);
        if (redirector != null) {
            return (RoseComment[][]) redirector.redirect((short) 4, this);
        }
        if (_new == null) {
            _new = new RoseComment[0][0];
        }
        return _new;
    }

    public boolean hasNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32434, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this)).booleanValue();
        }
        // Only a non-null value other than "0" means another page exists, so a missing field reads
        // as no more pages.
        return bnext != null && !bnext.equals("0");
    }

    public RoseLiveRoomMsgList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32434, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
