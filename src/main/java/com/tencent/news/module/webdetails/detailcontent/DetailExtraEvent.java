package com.tencent.news.module.webdetails.detailcontent;

/**
 * Sticky signal carrying no data about the detail's extra content; cleared with the other load
 * signals before a reload.
 */
public class DetailExtraEvent {

    public DetailExtraEvent() {
    }
}
