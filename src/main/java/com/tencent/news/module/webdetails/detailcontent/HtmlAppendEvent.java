package com.tencent.news.module.webdetails.detailcontent;

/**
 * Sticky signal without data: the article html has been handed to the web view.
 */
public class HtmlAppendEvent {
    public HtmlAppendEvent() {
    }
}
