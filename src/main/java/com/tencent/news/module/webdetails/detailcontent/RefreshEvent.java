/*
 * Sticky signal without a payload, posted after each data failure.
 */
package com.tencent.news.module.webdetails.detailcontent;

public class RefreshEvent {

    public RefreshEvent() {
    }
}
