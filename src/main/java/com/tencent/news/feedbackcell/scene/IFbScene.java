/*
 * Contract a feedback-cell scene offers to the list that hosts it: insertion checks and placement,
 * item identity, visual settings, and callbacks for exposure, dismissal, deletion and reset.
 */
package com.tencent.news.feedbackcell.scene;

import com.tencent.news.model.pojo.Item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IFbScene {

    /**
     * Source retention only, so the annotation is dropped at compile time, while its constants
     * stay usable as plain strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {
        String SCENE_HOT_DETAIL = "hotDetail";
        String SCENE_NEWS_TOP = "newsTop";
    }

    boolean canInsertItem(int queryType);

    int getBottomSepLineType();

    int getExpGroup();

    String getItemId();

    int getTopSepLineType();

    void insertItems(List<Item> items);

    boolean isEnabled();

    void markDeleted(String id);

    void onItemDismissed(String id);

    void onItemExposed(String channelKey, int index, Item item);

    void resetScene();
}
