package com.tencent.qqlive.module.videoreport.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the fields of a DataEntity.
 */
public final class DataEntityOperator {

    private DataEntityOperator() {
    }

    public static DataEntity create(String pageId, Map<String, ?> params) {
        DataEntity entity = new DataEntity();
        entity.id = pageId;
        if (params != null) {
            entity.params.putAll(params);
        }
        return entity;
    }

    /** The page id; null for a null entity. */
    public static String getPageId(DataEntity entity) {
        return entity == null ? null : entity.id;
    }

    public static Map<String, Object> getParams(DataEntity entity) {
        return entity == null ? new HashMap<String, Object>() : new HashMap<>(entity.params);
    }

    public static void setRefPage(DataEntity entity, DataEntity refPage) {
        if (entity != null && entity != refPage) {
            entity.refPage = refPage;
        }
    }

    public static DataEntity getRefPage(DataEntity entity) {
        return entity == null ? null : entity.refPage;
    }

    /** Records the element last clicked on the page, with its parameters. */
    public static void setLastClick(DataEntity entity, String elementId, Map<String, ?> params) {
        if (entity == null) {
            return;
        }
        entity.lastClickElementId = elementId;
        entity.lastClickParams.clear();
        if (params != null) {
            entity.lastClickParams.putAll(params);
        }
    }

    public static String getLastClickElementId(DataEntity entity) {
        return entity == null ? null : entity.lastClickElementId;
    }

    public static Map<String, Object> getLastClickParams(DataEntity entity) {
        return entity == null ? new HashMap<String, Object>() : new HashMap<>(entity.lastClickParams);
    }
}
