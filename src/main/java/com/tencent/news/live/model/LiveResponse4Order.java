package com.tencent.news.live.model;

import java.io.Serializable;

/**
 * Response of the live order and disorder requests (ResponseParser.parseLiveOrder); no file reads a field of it, so it declares none.
 */
public class LiveResponse4Order implements Serializable {
    private static final long serialVersionUID = 1L;
}
