/*
 * Serializable record for one selectable bucket, holding its id, name and an int check flag that
 * starts at 0.
 */
package com.tencent.news.ui.debug.bucket;

import java.io.Serializable;

public class ExtBucketItem implements Serializable {
    private static final long serialVersionUID = -7602758909269416878L;
    public int isChecked;
    public String id;
    public String name;

    public ExtBucketItem() {
        isChecked = 0;
    }
}
