/*
 * Holds the layout resource id for the picture-text live header.
 */
package com.tencent.ilive.pictextliveheadercomponent;

public final class PicTextLiveHeaderIds {

    public final static int layoutId = R.layout.pic_text_live_header_layout;
}
