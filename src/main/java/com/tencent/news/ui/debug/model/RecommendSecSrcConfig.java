/*
 * Serializable record with enname and chname strings and a nested array of RecommendSrcConfigItem
 * entries.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;

public class RecommendSecSrcConfig implements Serializable {
    private static final long serialVersionUID = -48294220049368864L;
    public String enname;
    public String chname;
    public RecommendSrcConfigItem[] bucketlist;
}
