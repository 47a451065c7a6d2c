/*
 * Serializable record of an id and a name, used as a bucket entry in RecommendSrcConfigItem.
 */
package com.tencent.news.ui.debug.model;

import java.io.Serializable;

public class RecommendAlgItem implements Serializable {
    private static final long serialVersionUID = -6131719061012736805L;
    public String id;
    public String name;
}
