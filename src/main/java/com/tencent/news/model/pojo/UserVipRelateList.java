/*
 * Holds two neighbouring items, read from JSON key "next" and key "prev", each a UserVipItem with
 * id, title and article type. The SerializedName annotations let Gson map those keys onto the Java
 * field names. The outer constructor defers to a redirector numbered 35897 and the nested one to
 * 35896 when present.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UserVipRelateList implements Serializable {
    private static final long serialVersionUID = -1547551358534260038L;
    @SerializedName("next")
    public UserVipItem nextItem;
    @SerializedName("prev")
    public UserVipItem prevItem;

    /**
     * Static nested, so instances can be created without an outer UserVipRelateList; it carries
     * its own serialVersionUID for Java serialization.
     */
    public static class UserVipItem implements Serializable {
        private static final long serialVersionUID = -1474619640851473016L;
        /**
         * Gson maps JSON key "articletype" onto articleType, while id and title use their field
         * names as keys.
         */
        @SerializedName("articletype")
        public String articleType;
        public String id;
        public String title;

        public UserVipItem() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35896, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }

        @Override
        public String toString() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35896, (short) 2);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : "UserVipItem{id='" + this.id + "', title='" + this.title + "', articleType='" + this.articleType + "'}";
        }
    }

    public UserVipRelateList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35897, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
