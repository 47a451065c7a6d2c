/*
 * Integer ids for a default page: 1 for video, 2 for picture.
 */
package com.tencent.news.album.api;

public @interface SelectDefaultPage {

    int VIDEO_PAGE                  = 0x01;

    int PIC_PAGE                    = 0x02;

}
