package com.tencent.qqlive.module.videoreport.page;

import com.tencent.qqlive.module.videoreport.data.DataEntity;
import com.tencent.qqlive.module.videoreport.data.DataEntityOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Page helpers of the report: the path of pages that led to a page, and the last click on it.
 */
public final class PageUtils {

    private static final int MAX_PATH_DEPTH = 20;

    private PageUtils() {
    }

    /** The ids of the pages from the first one reached down to this one, joined by "|". */
    public static String getPagePath(DataEntity entity) {
        List<String> path = new ArrayList<>();
        DataEntity current = entity;
        while (current != null && path.size() < MAX_PATH_DEPTH) {
            String pageId = DataEntityOperator.getPageId(current);
            if (pageId != null) {
                path.add(pageId);
            }
            current = DataEntityOperator.getRefPage(current);
        }
        Collections.reverse(path);
        StringBuilder builder = new StringBuilder();
        for (String pageId : path) {
            if (builder.length() > 0) {
                builder.append('|');
            }
            builder.append(pageId);
        }
        return builder.toString();
    }

    /** Adds the element last clicked on the page ("last_clck_ele") to the parameters. */
    public static void insertLastClickInfo(DataEntity entity, Map<String, Object> params) {
        if (params == null) {
            return;
        }
        String elementId = DataEntityOperator.getLastClickElementId(entity);
        if (elementId == null) {
            return;
        }
        Map<String, Object> click = DataEntityOperator.getLastClickParams(entity);
        click.put("eid", elementId);
        params.put("last_clck_ele", click);
    }
}
