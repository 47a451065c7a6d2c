package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * Response of the live info check (ResponseParser.parseCheckLiveInfo); no file reads a field of it, so it declares none.
 */
public class CheckLiveInfoRet implements Serializable {
    private static final long serialVersionUID = 1L;
}
