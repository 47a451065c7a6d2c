/*
 * Source-retained int constants marking where a long-video dialog was opened: unknown, list or
 * detail.
 */
package com.tencent.news.longvideo.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LongVideoDialogFrom {

    int UNKNOWN = 0;
    int LIST = 1;
    int DETAIL = 2;
}
