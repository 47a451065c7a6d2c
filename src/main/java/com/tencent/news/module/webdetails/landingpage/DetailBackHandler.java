/*
 * Decides how a detail page's back press behaves and records where the page was opened from. The
 * constructor reads launch parameters from the host's data manager and resets the shared comment
 * push flag. It then classifies the launch category as push or as a mobile-QQ/WeChat source,
 * writing the source into static fields of PushSourceHolder and CommentViewState.
 * isCustomBackEnabled combines the third-party flag with the static exit rule. getScheme uses that
 * flag to gate a scheme taken from the owner name or, failing that, from the related module's
 * detail_scheme.
 */
package com.tencent.news.module.webdetails.landingpage;

import android.text.TextUtils;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.model.pojo.SchemeFromValuesHelper;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContent;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;

public class DetailBackHandler {
    public boolean isPush;//是否push来源
    public boolean isQQOrWeixin;//来源是否手Q push或微信
    public DetailView pageHost;
    public AbsDetailContent pageDataManager;
    /**
     * Set once by the constructor and fed to shouldExitOnBack by isCustomBackEnabled.
     */
    public boolean isNewsPage;
    public WebDetailParams detailParams;
    public boolean isBackEnabled;


    /**
     * pageHost is dereferenced before any null check, so it must be non-null. detailParams stays
     * null when the manager or its module is missing, and initPushState then returns without
     * setting anything.
     */
    public DetailBackHandler(DetailView pageHost, boolean isNewsPage) {
        if (pageHost.getPageDataManager() != null && pageHost.getPageDataManager().getDetailModule() != null) {
            this.detailParams = pageHost.getPageDataManager().getDetailModule();
        }
        this.pageHost = pageHost;
        // The cast requires the host's data manager to be an AbsDetailContent or null.
        this.pageDataManager = (AbsDetailContent) pageHost.getPageDataManager();
        this.isNewsPage = isNewsPage;
        // Cleared before initPushState runs, so each new handler starts with the push state
        // unconsumed.
        CommentViewState.sPushStateConsumed = false;
        initPushState();
    }


    public void onContentUpdated(AbsDetailContentManager pageDataManager) {
    }

    public final void initPushState() {
        if (detailParams == null) {
            return;
        }
        // The category doubles as the launch scheme. For example, "weixin" gives isPush false and
        // isQQOrWeixin true, while "PUSH" gives isPush true because matching ignores case.
        final String scheme = detailParams.getCategory();
        isPush = "push".equalsIgnoreCase(scheme);
        isQQOrWeixin = isThirdPartyScheme(scheme);

        //记录push或第三方来源
        if (isPush || SchemeFromValuesHelper.isQQorWXorOther(scheme)) {
            TimerPool.getInstance().start("push");
            PushSourceHolder.recordSource(scheme != null ? scheme : "");
            PushSourceHolder.articleType = detailParams.getItem() != null ? detailParams.getItem().getArticletype() : "";
            CommentViewState.sPrimaryFlag = true;
            CommentViewState.sPrimaryCount = 0;
            CommentViewState.sTag = scheme == null ? "" : scheme;
            String articleKey = detailParams.getArticleKey();
            // The article key wins. Only when it is empty and an item exists is the item id used
            // instead; otherwise the key is stored as is.
            PushSourceHolder.pushSource = TextUtils.isEmpty(articleKey) && detailParams.getItem() != null ? detailParams.getItem().getId() : articleKey;
        }
    }

    /**
     * True for mobile-QQ or WeChat launches whatever the page type; otherwise the result comes
     * from shouldExitOnBack.
     */
    public final boolean isCustomBackEnabled() {
        return isQQOrWeixin || shouldExitOnBack(isNewsPage);
    }

    /**
     * Returns empty unless custom back is enabled and content is present. An owner name takes
     * priority over the related module's detail_scheme, and a blank result collapses to empty.
     */
    public String getScheme() {
        if (!isCustomBackEnabled()) {
            return "";
        }
        if (pageDataManager == null) {
            return "";
        }
        String scheme = "";
        if (pageDataManager.getDetailModule() != null && !StringUtil.isBlank(pageDataManager.getDetailModule().getOwnerName())) {
            scheme = pageDataManager.getDetailModule().getOwnerName();
        }
        if (StringUtil.isEmpty(scheme)) {
            // 没有owner数据才取评论scheme
            if (pageDataManager.getSimpleNewsDetail() != null && pageDataManager.getSimpleNewsDetail().getRelateModule() != null && !StringUtil.isBlank(pageDataManager.getSimpleNewsDetail().getRelateModule().detail_scheme)) {
                scheme = pageDataManager.getSimpleNewsDetail().getRelateModule().detail_scheme;
            }
        }
        return StringUtil.isBlank(scheme) ? "" : scheme;
    }

    /**
     * A null scheme yields false, since equalsIgnoreCase is called on the literal.
     */
    public static boolean isThirdPartyScheme(String scheme) {
        return "mobileQQPush".equalsIgnoreCase(scheme) || "weixin".equalsIgnoreCase(scheme);
    }

    /**
     * 根据进程状态和当前Activity数量决定返回键是否直接退出
     */
    public static boolean shouldExitOnBack(boolean isNews) {
        // In the foreground only news pages exit. In the background news pages always exit, and
        // other pages exit when at most one transient activity remains: a count of 1 gives true, a
        // count of 2 gives false.
        if(ProcessStatus.isForeground()) {
            return isNews;
        }else {
            if (isNews) {
                return true;
            }else {
                return ActivityMonitor.countTransientActivities() <= 1;
            }
        }
    }
}
