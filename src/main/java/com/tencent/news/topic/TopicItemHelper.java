package com.tencent.news.topic;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.NewsReadStore;

public final class TopicItemHelper {

    // Marks the opened topic read and writes the read state back to the lists showing it (as
    // PrivacyWebItemActivity.recordItem does).
    public static void recordItem(Item item) {
        if (item == null) {
            return;
        }
        NewsReadStore.markItemRead(item);
        ItemClassifier.notifyWriteBack(item);
    }
}
