/*
 * Describes a linked tag: its id, name, type, icon, extra wording, a list of named URL tabs, and
 * an int height that defaults to 182. Getters and setters cover every field. The string getters
 * route through StringUtil.nullToEmpty, while getTab and getHSHeight return the stored value, and
 * the setters store their arguments unchanged. The nested TabItem pairs a tab name with a URL
 * using the same accessor shape. Each method first asks PatchRedirectCenter for a redirector under
 * class number 35881, or 35880 in the nested class, and hands the call over when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class TagLinkInfo implements Serializable {
    private static final long serialVersionUID = -7985146704974942315L;
    private String extWording;
    private String tagid;
    private String tagname;
    private String icon;
    /**
     * Within this class TabItem means the nested TagLinkInfo.TabItem below, not the package's
     * top-level TabItem, because a member class shadows a same-named class from its package.
     */
    private List<TabItem> tab;
    private String tag_type;
    private int HSHeight;

    public TagLinkInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Only the local path sets this default; when the constructor is redirected it returns
        // first, and HSHeight stays 0 unless the redirected call sets it.
        HSHeight = 182;
    }

    /**
     * Redirect indices do not follow source order: this getter is index 6 and its setter 7, while
     * tagid uses 2 and 3. The redirector is looked up by class number and index together, so each
     * method must keep the index it has.
     */
    public String getExtWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(extWording);
    }

    public void setExtWording(String extWording) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, extWording);
            return;
        }
        this.extWording = extWording;
    }

    public String getTagid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(tagid);
    }

    public void setTagid(String tagid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, tagid);
            return;
        }
        this.tagid = tagid;
    }

    public String getTagname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(tagname);
    }

    public void setTagname(String tagname) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, tagname);
            return;
        }
        this.tagname = tagname;
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(icon);
    }

    public void setIcon(String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, icon);
            return;
        }
        this.icon = icon;
    }

    public List<TabItem> getTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        // Returns the stored list reference with no null guard, unlike the string getters. It is
        // null until something assigns it, and edits to the returned list change this object's tab
        // list.
        return tab;
    }

    /**
     * Stores the caller's list itself, so later edits the caller makes to that list show through
     * getTab.
     */
    public void setTab(List<TabItem> tab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, tab);
            return;
        }
        this.tab = tab;
    }

    public int getHSHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return HSHeight;
    }

    /**
     * Accepts any int, zero or negative included, with no range check.
     */
    public void setHSHeight(int HSHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, HSHeight);
            return;
        }
        this.HSHeight = HSHeight;
    }

    public String getTag_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.nullToEmpty(tag_type);
    }

    public void setTag_type(String tag_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35881, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, tag_type);
            return;
        }
        this.tag_type = tag_type;
    }

    /**
     * Nested name and URL pair used as elements of the tab list. Its fields are public, so direct
     * reads skip the nullToEmpty step its getters apply.
     */
    public static class TabItem implements Serializable {
        private static final long serialVersionUID = 5215197002685376653L;
        public String name;
        public String url;

        public TabItem() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35880, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35880, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return StringUtil.nullToEmpty(name);
        }

        public void setName(String name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35880, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, name);
                return;
            }
            this.name = name;
        }

        public String getUrl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35880, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return StringUtil.nullToEmpty(url);
        }

        public void setUrl(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35880, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, url);
                return;
            }
            this.url = url;
        }

    }
}
