package com.tencent.news.ui.listitem;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.SnapshotProvider;

/**
 * Callbacks that a list item uses to report actions to its host.
 */
public interface ItemActionCallback {

    String getChannel();


    /**
     * view may be null.
     */
    void onItemAction(Item item, String buttonAction, @Nullable View view, boolean isShowing);

    void setShareListener(SnapshotProvider provider);

    /**
     * The name of the page the items are shown on, for reports: its channel unless the page names
     * itself otherwise.
     */
    default String getSourceName() {
        return getChannel();
    }

}
