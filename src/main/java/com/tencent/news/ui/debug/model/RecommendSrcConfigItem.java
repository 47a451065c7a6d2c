/*
 * Serializable record with enname and chname strings and an array of RecommendAlgItem entries.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;

public class RecommendSrcConfigItem  implements Serializable {
    private static final long serialVersionUID = 3459460737192338140L;
    public String enname;
    public String chname;
    public RecommendAlgItem[] bucketlist;
}
