/*
 * Holds one fixed integer constant for the detail code.
 */
package com.tencent.news.newsdetail;

public final class DetailDimenIds {
   public static final int detailDimenId01 = 2131821257;
}
