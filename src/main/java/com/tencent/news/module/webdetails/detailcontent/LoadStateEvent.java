/*
 * Sticky load outcome posted after rendering or on a data failure; both flags start false.
 */
package com.tencent.news.module.webdetails.detailcontent;

public class LoadStateEvent {
    public boolean loaded;
    public boolean failed;
    public String errorMessage;

    public LoadStateEvent() {
        this.loaded = false;
        this.failed = false;
    }
}
