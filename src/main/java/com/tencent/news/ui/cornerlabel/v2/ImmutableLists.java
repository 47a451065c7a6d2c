/*
 * Builds an unmodifiable three-element list through ImmutableListBuilder, which rejects null
 * elements.
 */
package com.tencent.news.ui.cornerlabel.v2;

import java.util.List;

public final class ImmutableLists {

    public static List of(Object o1, Object o2, Object o3) {
        return ImmutableListBuilder.listOf(new Object[]{o1, o2, o3});
    }
}
