/*
 * Turns tag bottom-detail JSON into a TagHeaderModel through the shared Gson instance and returns
 * null for null input, unless a patch redirector registered for this method answers instead.
 */
package com.tencent.news.tag.loader;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.tag.TagHeaderModel;

public class TagHeaderParser {
    public static TagHeaderModel parseTagHeader(String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21182, (short) 2);
        if (redirector != null) {
            return (TagHeaderModel) redirector.redirect((short) 2, json);
        }
        if (json == null) {
            return null;
        }
        return GsonProvider.getGsonInstance().fromJson(json, TagHeaderModel.class);
    }
}
