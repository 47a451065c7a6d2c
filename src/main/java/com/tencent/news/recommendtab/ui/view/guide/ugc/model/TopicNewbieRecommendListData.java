/*
 * Carries a topic recommendation payload: a list of TopicItem entries plus title, subtitle, and
 * day and night base image strings. setValues fills every field at once and the getters read them
 * back. When no patch redirector takes over, getTopicList replaces a null list with an empty
 * ArrayList, and the string getters pass each field through StringUtil.nullToEmpty.
 */
package com.tencent.news.recommendtab.ui.view.guide.ugc.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicNewbieRecommendListData implements Serializable {
    private static final long serialVersionUID = -3454802913250455592L;

    /**
     * Stays null until setValues assigns it or getTopicList first replaces a null value with an
     * empty list.
     */
    private List<TopicItem> topicList;
    private String title;
    private String sub_title;
    private String base_img_day;
    private String base_img_night;

    public TopicNewbieRecommendListData() {
        // Each method first asks PatchRedirectCenter for a redirector under class id 5857 and its
        // own method index; when one exists it handles the call and the local body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // The created list is stored, so later calls return the same instance and items a caller
        // adds to it stay in this object.
        return topicList != null ? topicList : (topicList = new ArrayList<>());
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(title);
    }

    public String getSub_title() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(sub_title);
    }

    public String getBase_img_day() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(base_img_day);
    }

    public String getBase_img_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(base_img_night);
    }

    /**
     * Assigns all five fields as given, nulls included, and keeps the list reference itself, so
     * later changes to that list show through getTopicList; a null list becomes an empty one on
     * the next getTopicList call.
     */
    public void setValues(List<TopicItem> value, String title, String subTitle, String baseImgDay, String baseImgNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5857, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, value, title, subTitle, baseImgDay, baseImgNight);
            return;
        }
        this.topicList = value;
        this.title = title;
        this.sub_title = subTitle;
        this.base_img_day = baseImgDay;
        this.base_img_night = baseImgNight;
    }
}
