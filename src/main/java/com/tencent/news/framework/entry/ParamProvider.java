/*
 * Supplies a tag and a map of string parameters; ParamRegistry holds the provider in use.
 */
package com.tencent.news.framework.entry;

import java.util.Map;

public interface ParamProvider {
    String getTag();
    Map<String, String> getParams();
}
