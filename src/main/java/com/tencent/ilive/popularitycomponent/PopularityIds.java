/*
 * Maps the popularity layout's container, title and count views to their generated resource IDs.
 */
package com.tencent.ilive.popularitycomponent;

public final class PopularityIds {
    public static final int containerId = R.id.popularity_container;
    public static final int titleId = R.id.popularity_title_view;
    public static final int countId = R.id.popularity_count_view;
}
