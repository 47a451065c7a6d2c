/*
 * Annotation type that groups the integer status codes -1, 0, 1, 2 and 6 under names.
 */
package com.tencent.news.model.pojo;

public @interface ArticleStatus {
    public static final int CHECKED = 0;
    public static final int CHECKING = 1;
    public static final int DRAFT = 6;
    public static final int INVAILID = -1;
    public static final int UNCHECKED = 2;
}
