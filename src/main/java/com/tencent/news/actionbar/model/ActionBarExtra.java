/*
 * Holds a title, an icon URL and two string arrays for an action bar; the constructor stores its
 * first four arguments as given.
 */
package com.tencent.news.actionbar.model;

public class ActionBarExtra {
    public String title;
    public String iconUrl;
    public String[] labels;
    public String[] values;

    public ActionBarExtra(String title, String iconUrl, String[] labels, String[] values, String defaultIconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.labels = labels;
        this.values = values;
    }
}
