/*
 * Locks the activity while text in a web page is being selected. Starting or changing a selection
 * turns off both gestures and pager scrolling, and ending the selection turns both back on.
 */
package com.tencent.news.ui.newsdetail.listener;

import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.webview.selection.TextSelectionSupport;

public class NewsSelectionListener implements TextSelectionSupport.SelectionListener {
    public AbsNewsActivity activity;

    public NewsSelectionListener(AbsNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startSelection() {
        activity.setIsGesture(false);
        activity.setViewPagerCanScroll(false);
    }

    @Override
    public void selectionChanged(String selectedText) {
        activity.setIsGesture(false);
        activity.setViewPagerCanScroll(false);
    }

    @Override
    public void endSelection() {
        activity.setIsGesture(true);
        activity.setViewPagerCanScroll(true);
    }
}
