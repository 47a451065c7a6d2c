/*
 * Response for a topic selection list. It extends TNBaseModel and holds a tab position, a refresh
 * interval, a display config, recommendation wording, a list of TopicSelectIdsAndItems, a bucket
 * id and an ad list string. getCalItems collects items from idlist, and markCache passes that same
 * collection to ListItemReportUtil, so both depend only on what idlist contains. Accessors defer
 * to a PatchRedirectCenter redirector under 25340 when one is returned.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IQnCacheMarker;
import com.tencent.news.model.pojo.ItemCalLineHelper;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Response4TopicSelectList extends TNBaseModel implements ICalLineItemsProvider, IQnCacheMarker {
    private static final long serialVersionUID = 5075630836894589410L;

    public int topicTabPos;//话题频道位置
    public TopicSelectListConfig config;
    public int updateInterval;//刷新时间间隔
    public String recommWording;
    /**
     * Public, so a direct read can see null, while getIdlist replaces null with an empty list.
     */
    public List<TopicSelectIdsAndItems> idlist;
    public String bucketid;
    public String adList;

    public Response4TopicSelectList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * ret comes from TNBaseModel. This override only adds the redirector check before returning
     * it.
     */
    @Override
    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return adList;
    }

    public List<TopicSelectIdsAndItems> getIdlist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // Lazily installs an empty list and keeps it, so later calls and direct field reads see
        // that same list.
        if (idlist == null) {
            idlist = new ArrayList<TopicSelectIdsAndItems>();
        }
        return idlist;
    }

    public void setIdlist(List<TopicSelectIdsAndItems> idlist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, idlist);
            return;
        }
        this.idlist = idlist;
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this);
        }
        // Reads the field rather than calling getIdlist, so a null idlist is passed through
        // without an empty list being installed.
        List list = new ArrayList();
        ItemCalLineHelper.addAll(list, idlist);
        return list;
    }

    public TopicSelectListConfig getConfig () {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 3);
        if (redirector != null) {
            return (TopicSelectListConfig) redirector.redirect((short) 3, this);
        }
        // Same lazy default as in the news index response: the created config is stored and
        // returned on every later call.
        if (config == null) {
            config = new TopicSelectListConfig();
        }
        return config;
    }

    public void setConfig(TopicSelectListConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, config);
            return;
        }
        this.config = config;
    }

    public String getRecommWording () {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // A missing wording is returned as the empty string.
        return StringUtil.nullToEmpty(recommWording);
    }

    @Override
    public void markCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25340, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Passes every item from getCalItems, with false, to setCacheDataForAll. Only entries
        // reachable from idlist are affected.
        ListItemReportUtil.setCacheDataForAll(getCalItems(), false);
    }
}
