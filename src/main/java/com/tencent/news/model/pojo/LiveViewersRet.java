package com.tencent.news.model.pojo;

import java.io.Serializable;

/**
 * Response of the live viewers request (ResponseParser.parseLiveViewers); no file reads a field of it, so it declares none.
 */
public class LiveViewersRet implements Serializable {
    private static final long serialVersionUID = 1L;
}
