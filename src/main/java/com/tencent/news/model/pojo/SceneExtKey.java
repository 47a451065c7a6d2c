/*
 * Annotation type whose only members are two distinct int constants.
 */
package com.tencent.news.model.pojo;

public @interface SceneExtKey {
    public static final int CP_BAR_DESC = 2;
    public static final int VIDEO_HISTORY_ITEM = 1;
}
