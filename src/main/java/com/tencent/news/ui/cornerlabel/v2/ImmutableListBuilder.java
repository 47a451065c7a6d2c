package com.tencent.news.ui.cornerlabel.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableListBuilder {

    // Copies the items into an unmodifiable list; null items are rejected.
    public static List listOf(Object[] items) {
        // Presized to the array length; a null array throws here.
        ArrayList list = new ArrayList<>(items.length);

        for (Object obj : items) {
            // Fails at the first null, before the list is wrapped.
            Objects.requireNonNull(obj);
            list.add(obj);
        }
        return Collections.unmodifiableList(list);
    }
}
