/*
 * Holds the layout resource id used for the PixTextNoPk header.
 */
package com.tencent.ilive.pixtextlivenopkheadercomponent;

public final class PixTextNoPkHeaderIds {

    public final static int layoutId = R.layout.pix_text_no_pk_header_layout;
}
