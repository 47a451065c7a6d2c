/*
 * Collects what one page reports (page object, id, params, search mode, content id and a weakly
 * held dynamic params source) and pushes it into VideoReport. The builder fills a PageReport, and
 * reportNow calls ensurePageId before applyPageInfoToReport. Applying first resets the page's
 * params, then sets the flags and id. It then lets the IdentityProvider and PageParamsInjector
 * services write into pageParams before that map is copied, so their order matters. The other
 * static methods are thin wrappers over VideoReport for page views, scrolling and page lifecycle.
 */
package com.tencent.news.autoreport;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.news.autoreport.api.WeakHolder;
import com.tencent.news.autoreport.data.PageInfo2;
import com.tencent.news.autoreport.validator.PageInfoValidator;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.api.IdentityProvider;
import com.tencent.news.startup.api.PageParamsInjector;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.PageParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.page.IScrollReader;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.utils.BaseUtils;

import java.util.Map;

public class PageReport {
  /**
   * Key for every VideoReport call; when it is null, applyPageInfoToReport returns without
   * touching anything.
   */
  public Object page;
  public String pageId;
  public Map<String, Object> pageParams;
  public boolean searchMode;
  public boolean ignorePageInOut;
  public boolean pageIdEnabled;
  public String contentId;
  public WeakHolder<?> dynamicParams;

  public PageReport() {
    super();
    searchMode = false;
    ignorePageInOut = false;
    pageIdEnabled = true;
    // Created here so the builder's put methods never meet a null map.
    pageParams = new ArrayMap<>();
  }

  public static class PageReportBuilder {
    public PageReport report;

    public PageReportBuilder() {
      report = new PageReport();
    }

    public PageReportBuilder setPage(Object page, String pageId) {
      report.page = page;
      report.pageId = pageId;
      return this;
    }

    public PageReportBuilder addParams(Map<String, Object> params) {
      // Null or empty maps are skipped; keys already present are overwritten by the new values.
      if (!BaseUtils.isEmpty(params)) {
        report.pageParams.putAll(params);
      }
      return this;
    }

    public PageReportBuilder addParam(String key, Object value) {
      // Not checked for null; a repeated key replaces the earlier value.
      report.pageParams.put(key, value);
      return this;
    }

    public PageReportBuilder mergeParams(MapBuilder params) {
      if (params != null) {
        report.pageParams.putAll(params.getParams());
      }

      return this;
    }

    public PageReportBuilder searchMode(boolean mode) {
      PageReport.setSearchMode(report, mode);
      return this;
    }

    public PageReportBuilder channelId(String channelId) {
      return addParam("chl_id", channelId);
    }

    public PageReportBuilder contentId(String id) {
      PageReport.setContentId(report, id);
      return this;
    }

    public PageReportBuilder dynamicParams(@Nullable WeakHolder<?> params) {
      if (params == null) {
        return this;
      }

      // Debug-only guard, with the message saying a static inner class must be used to avoid
      // memory leaks. An anonymous class keeps a hidden reference to its enclosing instance, while
      // release builds accept any holder.
      if (AppUtil.isDebugMode() && params.getClass().isAnonymousClass()) {
        throw new IllegalArgumentException("必须使用静态内部类来实现 SafeDynamicParamsProvider，否则极易造成内存泄露");
      }

      PageReport.setDynamicParams(report, params);
      return this;
    }

    /**
     * Does not set pageId itself: it validates page id and params in debug builds and fills in a
     * content id when none was given.
     */
    public final void ensurePageId() {
      if (AppUtil.isDebugMode()) {
        PageInfoValidator.INSTANCE.validate(new PageInfo2(report.pageId, report.pageId, report.pageParams));
      }

      // Without a content id, the page object's hash code is used instead
      if (TextUtils.isEmpty(PageReport.getContentId(report)) && report.page != null) {
        // For example, a page whose hashCode is 255 gets the content id "ff".
        PageReport.setContentId(report, Integer.toHexString(report.page.hashCode()));
      }
    }

    public void reportNow() {
      // Must run first, because applying reads the content id at its very end.
      ensurePageId();
      applyPageInfoToReport(report);
    }
  }

  public static void markPageBody(View pageView, ScrollReader reader) {
    // The same adapter instance is stored as the view tag and handed to VideoReport, so both hold
    // one reader.
    IScrollReader scrollReader = reader::readScroll;
    pageView.setTag(PageTagIds.pageReaderTagId, scrollReader);
    //noinspection deprecation
    VideoReport.markAsPageBodyView(pageView, scrollReader);
  }

  public static boolean isSetPageInfoOnce() {
    // Reads the remote switch set_page_info_once, passing true as the value to use by default.
    return RDConfig.getSwitch("set_page_info_once", true);
  }

  public static void applyPageInfoToReport(PageReport report) {
    if (report == null || report.page == null) {
      return;
    }

    // Runs before the pageId check, so a report with an empty pageId still clears params set
    // earlier on this page.
    VideoReport.resetPageParams(report.page);

    if (StringUtil.isEmpty(report.pageId)) {
      return;
    }

    ignorePageInOut(report.page, report.ignorePageInOut);

    VideoReport.setPageSearchMode(report.page, report.searchMode ? 1 : 2);

    if (report.pageIdEnabled) {
      VideoReport.setPageId(report.page, report.pageId);
    } else {
      VideoReport.setPageId(report.page, report.pageId);
    }

    // Both hooks write into report.pageParams, so they must run before the map is copied into
    // PageParams below; the injector sees page_start_from already added.
    Services.callMayNull(IdentityProvider.class, (owner) -> setStartFrom(report, owner));
    Services.callMayNull(PageParamsInjector.class, injector -> notifyPageParams(report, injector));

    // With an empty map nothing is set, leaving the page with the params cleared by the reset
    // above.
    if (!CollectionUtils.isEmptyMap(report.pageParams)) {
      VideoReport.setPageParams(report.page, new PageParams(report.pageParams));
    }

    if (null != report.dynamicParams) {
      // The event id passed in is ignored; every event gets the holder's current params.
      VideoReport.setEventDynamicParams(report.page, s -> getDynamicParams(report.dynamicParams, s));
    }

    // May be null if neither contentId nor ensurePageId supplied one.
    VideoReport.setPageContentId(report.page, getContentId(report));
  }

  public static void notifyPageParams(PageReport report, PageParamsInjector injector) {
    // The injector gets the live map, so anything it adds is included in the reported params.
    injector.injectPageParams(report.pageId, report.pageParams);
  }

  public static void setStartFrom(PageReport report, IdentityProvider owner) {
    // Overwrites any page_start_from value the caller put in the params.
    report.pageParams.put("page_start_from", owner.getIdentity());
  }

  @SuppressWarnings({"unchecked", "RedundantCast"})
  public static Map getDynamicParams(WeakHolder<?> parser, String eventId) {
    // Raw cast lets the wildcard holder return a plain Map; eventId plays no part.
    return ((WeakHolder) parser).getParams();
  }

  public static boolean setSearchMode(PageReport report, boolean b) {
    // Returns the assigned value so the setter can be used as an expression.
    return report.searchMode = b;
  }

  public static WeakHolder setDynamicParams(PageReport report, WeakHolder dynamicParams) {
    return report.dynamicParams = dynamicParams;
  }

  public static String setContentId(PageReport report, String contentId) {
    return report.contentId = contentId;
  }

  public static String getContentId(PageReport report) {
    return report.contentId;
  }

  public static void destroyPage(Object activity) {
    VideoReport.pageLogicDestroy(activity);
  }

  public static void traversePage(View pageView) {
    VideoReport.traversePage(pageView);
  }

  public static void ignorePageInOut(@NonNull Object activity, boolean ignoreInOut) {
    VideoReport.ignorePageInOutEvent(activity, ignoreInOut);
  }

  public static void setPageBodyRange(View pageView, int top, int bottom) {
    VideoReport.setPageBodyContentRange(pageView, top, bottom);
  }

  public static void setLinkEnable(Object activity, boolean bEnable) {
    VideoReport.setPageLinkEnable(activity, bEnable);
  }

  public static Map<String, Object> getCurrentPageInfo() {
    // Passes a null view to look up the current page; the result is whatever VideoReport gives for
    // that page view, which may be null.
    return VideoReport.pageInfoForView(getPageView(null));
  }

  @Nullable
  public static View getPageView(View view) {
    PageInfo pageInfo = VideoReport.getPageInfo(view);
    // Null when VideoReport has no page info for the view.
    return pageInfo != null ? pageInfo.getPageView() : null;
  }
}
