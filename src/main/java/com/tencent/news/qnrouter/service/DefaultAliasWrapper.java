/*
 * Holds one alias string, set at construction and returned unchanged by getAliasName.
 */
package com.tencent.news.qnrouter.service;

public class DefaultAliasWrapper implements IAliasWrapper {

    public String aliasName;

    public DefaultAliasWrapper(String aliasName) {
        this.aliasName = aliasName;
    }

    @Override
    public String getAliasName() {
        return aliasName;
    }
}
