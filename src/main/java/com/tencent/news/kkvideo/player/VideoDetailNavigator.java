/*
 * Contract for opening a video detail page given a Bundle, an Item, a string and a flag.
 */
package com.tencent.news.kkvideo.player;

import android.os.Bundle;

import com.tencent.news.model.pojo.Item;

public interface VideoDetailNavigator {
    void enterVideoDetailPage(Bundle bundle, Item item, String str, boolean z);
}
