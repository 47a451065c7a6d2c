package com.tencent.smtt.sdk;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class WebBackForwardList {

    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getSize() {
        return list == null ? 0 : list.getSize();
    }

    public int getCurrentIndex() {
        return list == null ? -1 : list.getCurrentIndex();
    }

    public WebHistoryItem getCurrentItem() {
        return list == null || list.getCurrentItem() == null ? null : new WebHistoryItem(list.getCurrentItem());
    }

    public WebHistoryItem getItemAtIndex(int index) {
        return list == null || list.getItemAtIndex(index) == null ? null : new WebHistoryItem(list.getItemAtIndex(index));
    }
}
