package com.tencent.qqlive.module.videoreport.page;

import android.view.View;

import java.util.Collections;
import java.util.Map;

/** A page as reporting knows it: the object marked as page, its view, its id and its params. */
public class PageInfo {

    private final Object page;
    private final View pageView;
    private final String pageId;
    private final Map<String, Object> params;

    public PageInfo(Object page, View pageView, String pageId, Map<String, Object> params) {
        this.page = page;
        this.pageView = pageView;
        this.pageId = pageId;
        this.params = params == null ? Collections.<String, Object>emptyMap() : params;
    }

    public Object getPage() {
        return page;
    }

    public View getPageView() {
        return pageView;
    }

    public String getPageId() {
        return pageId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** The identity hash of the page object, which page contexts are kept by. */
    public int getPageHashCode() {
        return System.identityHashCode(page);
    }
}
