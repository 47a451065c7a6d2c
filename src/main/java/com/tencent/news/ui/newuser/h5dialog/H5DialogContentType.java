/*
 * String codes for H5 dialog content types; "1" marks an ad.
 */
package com.tencent.news.ui.newuser.h5dialog;

public @interface H5DialogContentType {
    //广告
    String AD = "1";
}
