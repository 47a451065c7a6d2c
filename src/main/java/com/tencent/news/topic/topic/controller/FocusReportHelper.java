/*
 * Builds the property set sent with a focus report for an item. The item's page context is copied
 * into a fresh ContextInfoHolder and its page type is chosen. The full report data is then added
 * with empty entries filtered out. A null item yields an empty property set.
 */
package com.tencent.news.topic.topic.controller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

public class FocusReportHelper {
    public static PropertiesSafeWrapper buildReportProperties(Item item, String reportKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26688, (short) 2);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 2, item, reportKey);
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        if (item == null) {
            return properties;
        }
        ContextInfoHolder contextInfo = new ContextInfoHolder();
        ListContextInfoBinder.copyPageInfoToHolder(item, contextInfo);
        // A non-empty reportKey overrides the page type. If reportKey is null or empty, the item's
        // own context page type is kept, which requires item.getContextInfo() to be non-null.
        if (!StringUtil.isEmpty(reportKey)) {
            contextInfo.setPageType(reportKey);
        } else {
            contextInfo.setPageType(item.getContextInfo().getPageType());
        }
        properties.putAllFilterEmpty(contextInfo.getFullReportData());
        return properties;
    }
}
