/*
 * Each getter pairs a fixed asset file name with loadJsonAsset, but first asks PatchRedirectCenter
 * for an override under id 36149 and its own index, returning the patched value directly when one
 * exists. Without any patch, every getter ends in loadJsonAsset and so returns an empty string.
 * The static initializer gives a patch a hook at class load under index 15.
 */
package com.tencent.news.module.comment.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CommentMockJsonPaths {

    /**
     * Index 4 lets a patch replace the whole result before the asset name is ever passed to
     * loadJsonAsset.
     */
    public static String getCommentThirdJsonPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return loadJsonAsset("getQQNewsCommentThird.json");
    }

    public static String getOrigReplyCommentJsonPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return loadJsonAsset("getQQNewsOrigReplyComment.json");
    }

    public static String getAnswerDataJsonPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        return loadJsonAsset("answer_data_comment.json");
    }

    static {
        // Runs once, when the class is first loaded; nothing is returned here, so a patch can only
        // act through side effects.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        }
    }

    public static String getRecommendSubListJsonPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        return loadJsonAsset("getRecommendSubList.json");
    }

    // Returns empty content unless a patch redirects the call.
    public static String loadJsonAsset(String fileName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 2);
        if (redirector != null) {
            // The file name is forwarded to the patch, so a single redirect at index 2 can serve
            // every getter's asset.
            return (String) redirector.redirect((short) 2, fileName);
        }
        return "";
    }

    public static String getTopicSelectListJsonPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36149, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        return loadJsonAsset("getTopicSelectList.json");
    }
}
