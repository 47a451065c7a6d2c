package com.tencent.qqlive.module.videoreport.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The report data of one page (or element): its id, its parameters, the page it was reached from
 * (so the page path can be followed back), and the element last clicked on it.
 */
public class DataEntity {

    String id;
    final Map<String, Object> params = new HashMap<>();
    DataEntity refPage;
    String lastClickElementId;
    final Map<String, Object> lastClickParams = new HashMap<>();
}
