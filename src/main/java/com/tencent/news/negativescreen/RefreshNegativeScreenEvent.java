/*
 * Event class whose constructor takes a FromWhere origin constant but does not store it.
 */
package com.tencent.news.negativescreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefreshNegativeScreenEvent {

    /**
     * With SOURCE retention, the annotation is only checked at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FromWhere {
        int SEARCH_HOT_ACTIVITY = 0;
        int SEARCH_HOT_DETAIL_ACTIVITY = 1;
        int TOPIC_ACTIVITY_SEARCH_STYLE = 2;
    }

    public RefreshNegativeScreenEvent(@FromWhere int fromWhere) {}
}
