/*
 * Common view of user center data: the float layer entry, the H5 url and the cache flag from
 * Cacheable.
 */
package com.tencent.news.ui.my.bean;

public interface UCDataProvider extends Cacheable {
    OtherModuleEntry getFloatLayer();

    String getH5();
}
