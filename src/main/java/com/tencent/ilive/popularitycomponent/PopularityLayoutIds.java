/*
 * Holds the layout resource ID that the popularity ViewStub inflates.
 */
package com.tencent.ilive.popularitycomponent;

public final class PopularityLayoutIds {
    // layout ID
    public static final int layoutId = 2131496120;
}
