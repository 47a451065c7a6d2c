package com.tencent.news.module.webdetails.detailcontent;

/**
 * Sticky signals without data that the detail data manager posts on the page's bus.
 */
public final class DetailStates {

    private DetailStates() {
    }

    /**
     * The pushed article is not a graphic detail and must be opened again by its own page.
     */
    public static class StateHolderA {
    }

    /**
     * The detail's extra module has arrived.
     */
    public static class StateHolderE {
    }
}
