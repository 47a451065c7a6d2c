/*
 * Defines numeric error codes grouped under base offsets, plus a small value object pairing a code
 * with a message and a source id. The page pre-check codes build on LN_ERROR_XJ_COMMEN_BASE, which
 * is 10000 + 20000 = 30000, so they run from 30001 to 30004. LNManager.preCheckPageContent returns
 * one of these, or a code taken from a widget's own LNError.
 */
package com.tencent.ads.legonative;

public class LNError {
    public static final int LN_ERROR_BASE = 10000;
    public static final int LN_ERROR_NATIVE_BASE = 20000;
    public static final int LN_ERROR_COMMEN_BASE = LN_ERROR_BASE + 0;
    public static final int LN_ERROR_APP_H5_IMAGES_BASE = 30100;
    public static final int LN_ERROR_HOT_AREA_BASE = 30200;
    public static final int LN_ERROR_APP_H5_BUTTON_BASE = 30300;
    public static final int LN_ERROR_FIXED_BUTTON_BASE = 30400;
    /**
     * 新精灵通用 error code base
     */
    public static final int LN_ERROR_XJ_COMMEN_BASE = LN_ERROR_BASE + 20000;

    //解析错误
    public static final int LN_ERROR_XJ_COMMEN_CANNOT_PARSE= LN_ERROR_XJ_COMMEN_BASE + 1;

    //json中没有内容
    public static final int LN_ERROR_XJ_COMMEN_NO_PAGE_COTENT = LN_ERROR_XJ_COMMEN_BASE + 2;

    //没有module
    public static final int LN_ERROR_XJ_COMMEN_EMPTY_MODULE = LN_ERROR_XJ_COMMEN_BASE + 3;

    //找不到module对应的widget
    public static final int LN_ERROR_XJ_COMMEN_NOSUPPORT_WIDGET = LN_ERROR_XJ_COMMEN_BASE + 4;


    private int code = 0;
    private String msg = "";
    private String sourceId; // 资源id

    /**
     * Building from a code alone stores an empty message rather than null.
     */
    public LNError(int code) {
        this(code, "");
    }

    public LNError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
