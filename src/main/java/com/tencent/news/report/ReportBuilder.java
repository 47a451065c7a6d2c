/*
 * Collects key/value report parameters through chained calls that each return the same builder,
 * storing them in a PropertiesSafeWrapper that getProperties creates on first use. The helpers
 * differ in how they treat missing values: put2 stores what it is given, withNonNull and withPair
 * skip missing strings, and withMap and withListData hand their maps to putAllFilterEmpty.
 * Composite helpers such as withChannel, withItem, withComment and withGuestInfo expand one object
 * into several put2 or withMap calls. Most methods first hand the call to a registered redirector
 * and return its result instead of running their own body.
 */
package com.tencent.news.report;

import android.content.Context;
import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PageArea;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.beaconreport.BeaconEventKey;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;
import java.util.Properties;

@Deprecated
public class ReportBuilder {
    /**
     * Log tag prefix; debugLog joins it with the instance tag, so tag "share" logs under
     * "BossBuilder/share".
     */
    private static final String TAG = "BossBuilder";
    /**
     * Stays null until the first put; read it through getProperties, which creates it on demand.
     */
    public PropertiesSafeWrapper properties;
    public String tag;
    public boolean enabled = false;
    /**
     * Set only by withListData, and only when the data passed in is non-null.
     */
    public ListApiItem listData;
    public Context context;

    public ReportBuilder(String tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tag);
            return;
        }
        this.tag = tag;
    }

    /**
     * Returns the same instance as it is; no copy or validation is made.
     */
    public ReportBuilder build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 25);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 25, this);
        }
        return this;
    }

    public ReportBuilder debugLog(String msg, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 23);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 23, this, msg, args);
        }
        // Formatting happens only in debug builds, so in other builds args are never formatted or
        // logged.
        if (isDebugEnabled()) {
            SLog.debugFormat(TAG + "/" + tag, msg, args);
        }
        return this;
    }

    public ReportBuilder put2(Object key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 4);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 4, this, key, value);
        }
        // Stores the pair as given, with no empty-value filtering; other helpers that skip missing
        // values go through withNonNull or withPair instead.
        getProperties().put(key, value);
        return this;
    }

    public ReportBuilder setEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 3);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 3, this, enabled);
        }
        this.enabled = enabled;
        return this;
    }

    /**
     * 添加一组参数
     */
    public ReportBuilder withMap(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 8);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 8, this, map);
        }
        // A null or empty map returns early without creating the properties; otherwise entries go
        // through putAllFilterEmpty.
        if (!CollectionUtils.isEmptyMap(map)) {
            getProperties().putAllFilterEmpty(map);
        }
        return this;
    }

    public ReportBuilder withContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 2);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 2, this, context);
        }
        this.context = context;
        return this;
    }

    public ReportBuilder withContextType(String contextType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 19);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 19, this, contextType);
        }
        // Stored under "contextType" through withNonNull, so a null value adds nothing.
        return withNonNull("contextType", contextType);
    }

    public ReportBuilder withPageArea(@PageArea String pageArea) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 14);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 14, this, pageArea);
        }
        return withNonNull("pageArea", pageArea);
    }

    public ReportBuilder withProperties(Properties properties) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 9);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 9, this, properties);
        }
        // Converted with CollectionUtils.propertiesToMap and merged with putAll, not the
        // putAllFilterEmpty path that withMap uses.
        if (!CollectionUtils.isEmptyMap(properties)) {
            getProperties().putAll(CollectionUtils.propertiesToMap(properties));
        }
        return this;
    }

    public ReportBuilder withPageType(String pageType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 18);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 18, this, pageType);
        }
        // page_type is written only when StringUtil.isNotEqualNonEmpty holds for "other" and
        // pageType; otherwise the builder is returned unchanged.
        if (StringUtil.isNotEqualNonEmpty("other", pageType)) {
            withNonNull("page_type", pageType);
        }
        return this;
    }

    /**
     * Puts the item's report params (ItemReportParams.getItemReportMap); a null item puts none.
     */
    public ReportBuilder withItem(Item item) {
        // Has no redirect point, unlike most methods here; each entry goes through put2, so values
        // are stored without filtering.
        for (Map.Entry<String, Object> entry : ItemReportParams.getItemReportMap(item).entrySet()) {
            put2(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * channel 和 chlid(频道id)
     */
    public ReportBuilder withChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 6);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 6, this, channel);
        }
        // One value under two keys: "news_news_auto" sets both channel and chlid to
        // "news_news_auto".
        return put2("channel", channel)
                .put2("chlid", channel);
    }

    /**
     * 页面内的 tab id
     */
    public ReportBuilder withTabId(String tabId) {
        return put2("tab_id", tabId);
    }

    /**
     * 来源频道
     */
    public ReportBuilder withReferChannel(String referChannel) {
        return put2("refer_channel", referChannel);
    }

    public ReportBuilder withComment(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 11);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 11, this, comment);
        }
        // A null comment adds nothing; otherwise its base report data goes through withMap, and
        // replyNum and commentType are stored as they are.
        if (comment != null) {
            withMap(comment.getBaseReportData());
            put2("replyNum", comment.showreplyNum());
            put2("commentType", comment.commentContentType);
        }
        return this;
    }

    public ReportBuilder withPair(Pair<String, String> pair) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 5);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 5, this, pair);
        }
        // Both halves must be non-empty; otherwise nothing is stored and the properties are not
        // created.
        if (pair != null && !StringUtil.isEmpty(pair.first) && !StringUtil.isEmpty(pair.second)) {
            getProperties().put(pair.first, pair.second);
        }
        return this;
    }

    /**
     * Puts the guest's vip type and media id, as the focus click report does; a null guest puts
     * none.
     */
    public ReportBuilder withGuestInfo(GuestInfo guestInfo) {
        if (guestInfo != null) {
            // vip_type is joined with "" so it is stored as a string, e.g. 2 becomes "2".
            put2(BeaconEventKey.USER_VIP_TYPE, guestInfo.vip_type + "");
            put2(BeaconEventKey.FOCUS_USER_UIN, guestInfo.getMediaid());
        }
        return this;
    }

    public ReportBuilder withNonNull(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 7);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 7, this, key, value);
        }
        getProperties().putNonNullString(key, value);
        return this;
    }

    public ReportBuilder withSubType(String subType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 17);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 17, this, subType);
        }
        // Stored through put2, so a null subType is passed straight to the wrapper.
        put2("subType", subType);
        return this;
    }

    public ReportBuilder withExtraListType(String listType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 20);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 20, this, listType);
        }
        put2("extra_list_type", listType);
        return this;
    }

    public ReportBuilder withListData(ListApiItem data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 10);
        if (redirector != null) {
            return (ReportBuilder) redirector.redirect((short) 10, this, data);
        }
        if (data != null) {
            // listData is replaced only by non-null data; a null call keeps the earlier value and
            // adds no parameters.
            listData = data;
            getProperties().putAllFilterEmpty(data.getFullReportData());
        }
        return this;
    }

    public boolean isDebugEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        // Follows AppUtil.isDebugMode, which also decides whether debugLog writes anything.
        return AppUtil.isDebugMode();
    }

    public PropertiesSafeWrapper getProperties() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 27);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 27, this);
        }
        // The first call creates the wrapper and later calls return that same instance, so every
        // helper writes into one map.
        if (properties == null) {
            properties = new PropertiesSafeWrapper();
        }
        return properties;
    }

    public void report() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34345, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
        }
    }

    /**
     * The report's "title"; a null title is left out, as withNonNull does (PipVideoController's close report).
     */
    public ReportBuilder setTitle(String title) {
        return withNonNull("title", title);
    }

    /**
     * Adds the params shared by all reports (ReportCommonParams.buildCommonParams).
     */
    public ReportBuilder attachCommonParams() {
        return withMap(ReportCommonParams.buildCommonParams());
    }
}
