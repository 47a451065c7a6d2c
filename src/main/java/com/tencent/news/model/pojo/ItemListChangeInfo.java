/*
 * Serializable holder for two arrays, photolist and relationRecommlist. Both getters turn a
 * missing array into an empty one, so callers can iterate without null checks.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ItemListChangeInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 7672870132305467810L;
    private PhotoChangeInfo[] photolist;
    private FocusRelationRecommentList[] relationRecommlist;

    /**
     * The constructor leaves both arrays null, and the getters fill them in on first use.
     */
    public ItemListChangeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35705, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public PhotoChangeInfo[] getPhotolist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35705, (short) 3);
        if (redirector != null) {
            return (PhotoChangeInfo[]) redirector.redirect((short) 3, this);
        }
        // The empty array is stored in the field rather than only returned, so later calls hand
        // back the same instance.
        if (this.photolist == null) {
            this.photolist = new PhotoChangeInfo[0];
        }
        return this.photolist;
    }

    public FocusRelationRecommentList[] getRelationRecommlist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35705, (short) 2);
        if (redirector != null) {
            return (FocusRelationRecommentList[]) redirector.redirect((short) 2, this);
        }
        if (this.relationRecommlist == null) {
            this.relationRecommlist = new FocusRelationRecommentList[0];
        }
        return this.relationRecommlist;
    }
}
