/*
 * Holds one daily-hot search response: news, topic, extension and radio-album lists, display
 * infos, rolling words, a trace id and a show type. getCalItems flattens the content lists into
 * one ordered list for line calculation. Every method first asks PatchRedirectCenter for a
 * redirector keyed by class id 36220 and a method index; when one is returned, the call is handed
 * to it and the local body is skipped.
 */
package com.tencent.news.ui.search.guide;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDailyHotData implements Serializable, ICalLineItemsProvider {
    public static final int SHOW_TYPE_MIX = 2;
    public static final int SHOW_TYPE_SEPARATE = 1;
    private static final long serialVersionUID = 4481155403495973103L;
    public List<Item> extensionList;
    public List<Item> newslist;
    public List<Item> radio_albums;
    public int ret;
    public List<SearchDailyHotShowInfo> showInfo;
    public SearchRollingWords topWords;
    public List<TopicItem> topiclist;

    /**
     * Gson reads this field from the JSON key trace_id rather than the Java field name.
     */
    @SerializedName("trace_id")
    public String traceId;
    public int type;

    public SearchDailyHotData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36220, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults to SHOW_TYPE_SEPARATE (1); Gson uses this no-arg constructor, so a type present
        // in the JSON overwrites it.
        this.type = 1;
    }

    @Override // com.tencent.news.model.pojo.ICalLineItemsProvider
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36220, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // Appends the lists in a fixed order: news, then topics, then extensions, then radio
        // albums, so news entries always come first. Topics are added through ItemCalLineHelper
        // rather than CollectionUtils.
        ArrayList arrayList = new ArrayList();
        CollectionUtils.addAllIfAny(arrayList, this.newslist);
        ItemCalLineHelper.addAll(arrayList, this.topiclist);
        CollectionUtils.addAllIfAny(arrayList, this.extensionList);
        CollectionUtils.addAllIfAny(arrayList, this.radio_albums);
        return arrayList;
    }

    public static String getShowTypeStr(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36220, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, new Object[]{Integer.valueOf(i)});
        }
        // Example: 1 gives "separate", 2 gives "mix", and any other value, such as 0 or 3, gives
        // "none".
        if (i != 1) {
            return i != 2 ? "none" : "mix";
        }
        return "separate";
    }
}
