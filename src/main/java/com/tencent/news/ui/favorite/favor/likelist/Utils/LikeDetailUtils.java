/*
 * Pulls the liked item list out of a like-list response; unlike getCalItems, it returns the
 * payload's own list, or null when the response or its data is missing.
 */
package com.tencent.news.ui.favorite.favor.likelist.Utils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.favorite.favor.likelist.Model.LikeListDetail;

import java.util.List;

public class LikeDetailUtils {

    public static List<Item> getNewsList(LikeListDetail detail) {
        if (detail == null || detail.data == null) {
            return null;
        }
        return detail.data.newslist;
    }
}
