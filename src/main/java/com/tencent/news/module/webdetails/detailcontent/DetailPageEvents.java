package com.tencent.news.module.webdetails.detailcontent;

/**
 * Sticky signals without data that the detail page posts on its bus once rendering is done.
 */
public final class DetailPageEvents {

    private DetailPageEvents() {
    }

    /**
     * The article was deleted.
     */
    public static class StateHolderD {
    }
}
