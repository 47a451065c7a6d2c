/*
 * Mode bits; VIDEO_PIC ORs both, 0x0001 | 0x0002 = 0x0003.
 */
package com.tencent.news.album.api;

public @interface SelectMode {

    int VIDEO_ONLY = 0x0001;

    int PIC_ONLY = 0x0002;

    int VIDEO_PIC = VIDEO_ONLY | PIC_ONLY;

}
