/*
 * Holds the property key names used in page-jump and page-load performance reports;
 * PageViewReportHelper.report reads the two cache keys. The keys are mutable static fields filled
 * by the static initializer, which runs once when the class loads. If a patch redirector is
 * registered, only the redirector runs and none of the assignments below are made.
 */
package com.tencent.news.performance;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class JumpParamKeys {
    /**
     * Changing one of these strings changes the key under which its value appears in every report
     * that reads it.
     */
    public static String cacheActionTypeKey;
    public static String cacheQueryTypeKey;
    public static String coldStartKey;
    public static String jumpActivityKey;
    public static String needFullNewsKey;
    public static String networkProcessKey;
    public static String newsJumpArticleTypeKey;
    public static String newsJumpCmsArticleTypeKey;
    public static String newsJumpHostKey;
    public static String newsJumpInstallTypeKey;
    public static String newsJumpIsInternalKey;
    public static String newsJumpSchemeKey;
    public static String preProcessKey;
    public static String showProcessKey;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34339, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            preProcessKey = "pre_process";
            networkProcessKey = "network_process";
            showProcessKey = "show_process";
            newsJumpHostKey = "news_jump_host";
            newsJumpSchemeKey = "news_jump_scheme";
            newsJumpIsInternalKey = "news_jump_is_internal";
            newsJumpInstallTypeKey = "news_jump_install_type";
            newsJumpArticleTypeKey = "news_jump_article_type";
            newsJumpCmsArticleTypeKey = "news_jump_cms_article_type";
            // The value carries the news_jump_ prefix and the get_full wording that the field name
            // lacks.
            needFullNewsKey = "news_jump_need_get_full_news";
            cacheActionTypeKey = "cache_action_type";
            cacheQueryTypeKey = "cache_query_type";
            coldStartKey = "cold_start";
            jumpActivityKey = "jump_activity";
        }
    }
}
