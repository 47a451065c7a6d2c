package com.tencent.qqlive.module.videoreport.report;

import java.util.HashMap;
import java.util.Map;

/**
 * The cross-page (cro) data that a web page hands the report: the page data of the web page (and
 * whether it stops the native data from being handed on, "cro mode"), and the last click on a web
 * page by page id.
 */
public class PageReporter {

    private static final PageReporter INSTANCE = new PageReporter();

    private final Map<String, Map<String, Object>> croClickParams = new HashMap<>();
    private Map<String, Object> croPageParams = new HashMap<>();
    private boolean pageCro;

    public static PageReporter getInstance() {
        return INSTANCE;
    }

    /** Whether the web page's own page data stands (set by the web page), so native data is not handed on. */
    public synchronized boolean pageCro() {
        return pageCro;
    }

    /** The web page's page data; isCroStop 1 ends cro mode, any other value starts it. */
    public synchronized void updateCroPgParams(Map<String, Object> params, int isCroStop) {
        croPageParams = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        pageCro = isCroStop != 1 && !croPageParams.isEmpty();
    }

    public synchronized Map<String, Object> getCroPgParams() {
        return new HashMap<>(croPageParams);
    }

    /** The last click on the web page with the given id. */
    public synchronized void updateCroClcParams(String pageId, Map<String, Object> params) {
        if (pageId == null) {
            return;
        }
        if (params == null) {
            croClickParams.remove(pageId);
        } else {
            croClickParams.put(pageId, new HashMap<>(params));
        }
    }

    public synchronized Map<String, Object> getCroClcParams(String pageId) {
        Map<String, Object> params = croClickParams.get(pageId);
        return params == null ? new HashMap<String, Object>() : new HashMap<>(params);
    }
}
