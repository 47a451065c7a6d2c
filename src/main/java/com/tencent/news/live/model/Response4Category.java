package com.tencent.news.live.model;

import java.io.Serializable;

/**
 * Response of the live category request (ResponseParser.parseLiveCategory); no file reads a field of it, so it declares none.
 */
public class Response4Category implements Serializable {
    private static final long serialVersionUID = 1L;
}
