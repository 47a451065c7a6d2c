/*
 * Serializable description of one experiment: parameter name, two experiment names, the cgi names
 * it applies to and its selectable buckets.
 */
package com.tencent.news.ui.debug.bucket;

import java.io.Serializable;
import java.util.List;

public class ExtConfigItem implements Serializable {
    private static final long serialVersionUID = 391445573945011995L;
    public int isCheckBox;
    public String paramName;
    public String expEnName;
    public String expChName;
    public List<String> cgi;
    public List<ExtBucketItem> bucketList;
}
