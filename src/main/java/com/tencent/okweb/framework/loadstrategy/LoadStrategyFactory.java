package com.tencent.okweb.framework.loadstrategy;

import com.tencent.okweb.framework.core.adapter.WebAdapter;

/**
 * Makes the load strategy of a web client for its adapter.
 */
public interface LoadStrategyFactory {

    LoadStrategy create(WebAdapter adapter);
}
