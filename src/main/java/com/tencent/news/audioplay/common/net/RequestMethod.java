/*
 * Source-retained constants naming the HTTP methods used by HttpRequest2's factories.
 */
package com.tencent.news.audioplay.common.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestMethod {
    String GET = "GET";
    String POST = "POST";
}
