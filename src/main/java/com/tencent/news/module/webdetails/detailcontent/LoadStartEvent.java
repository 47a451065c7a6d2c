package com.tencent.news.module.webdetails.detailcontent;

/**
 * Sticky signal carrying no data, posted when the detail starts loading.
 */
public class LoadStartEvent {

    public LoadStartEvent() {
    }
}
