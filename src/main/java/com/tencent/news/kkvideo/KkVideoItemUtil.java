/*
 * Returns a duration of 0 for any source and item.
 */
package com.tencent.news.kkvideo;

import com.tencent.news.model.pojo.Item;

public final class KkVideoItemUtil {

    public static long getDuration(KkVideoItemSource dataLoader, Item item) {
        return 0;
    }


}
