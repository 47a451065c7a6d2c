package com.tencent.news.module.webdetails.detailcontent;

/**
 * Sticky signal carrying no data, posted on each load update and when the load completes.
 */
public class LoadProgressEvent {

    public LoadProgressEvent() {
    }
}
