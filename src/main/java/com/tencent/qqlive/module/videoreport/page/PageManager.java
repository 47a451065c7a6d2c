package com.tencent.qqlive.module.videoreport.page;

import com.tencent.qqlive.module.videoreport.data.DataEntity;
import com.tencent.qqlive.module.videoreport.data.DataEntityOperator;

/**
 * Follows which page is shown: when a page comes in it becomes the current one, and its context
 * (its data, and the page it was reached from, the one shown before) is kept.
 */
public class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private volatile PageInfo currentPageInfo;

    public static PageManager getInstance() {
        return INSTANCE;
    }

    /** The page shown now; null before any page came in. */
    public PageInfo getCurrentPageInfo() {
        return currentPageInfo;
    }

    /** A page came in: it becomes the current page, reached from the one shown before. */
    public synchronized void onPageIn(PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        PageInfo previous = currentPageInfo;
        if (previous != null && previous.getPageHashCode() == pageInfo.getPageHashCode()) {
            return;
        }
        DataEntity refData = null;
        if (previous != null) {
            PageContext previousContext = PageContextManager.getInstance().get(previous.getPageHashCode());
            refData = previousContext == null ? null : previousContext.curPageData;
        }
        DataEntity pageData = DataEntityOperator.create(pageInfo.getPageId(), pageInfo.getParams());
        DataEntityOperator.setRefPage(pageData, refData);
        PageContextManager.getInstance().set(pageInfo.getPageHashCode(), new PageContext(pageData, refData));
        currentPageInfo = pageInfo;
    }

    /** A page is gone: its context is dropped, and it is no longer the current page. */
    public synchronized void onPageDestroy(Object page) {
        if (page == null) {
            return;
        }
        PageContextManager.getInstance().remove(System.identityHashCode(page));
        PageInfo current = currentPageInfo;
        if (current != null && current.getPage() == page) {
            currentPageInfo = null;
        }
    }
}
