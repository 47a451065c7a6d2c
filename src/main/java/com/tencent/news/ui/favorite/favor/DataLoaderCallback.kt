/*
 * Hands one loader result back to Hippy: the response goes to JSON, then to a map that resolves
 * the promise, after which the loader's callbacks are cleared.
 */
package com.tencent.news.ui.favorite.favor

import com.tencent.mtt.hippy.modules.Promise
import com.tencent.mtt.hippy.utils.ArgumentUtils
import com.tencent.news.hippy.data.IDataLoader
import com.tencent.news.hippy.data.ResponseData
import com.tencent.news.hippy.list.getGson

internal class DataLoaderCallback(val loader: IDataLoader, val promise: Promise) : IDataLoader.Callback {
    override fun onResult(data: ResponseData) {
        promise.resolve(ArgumentUtils.parseToMap(getGson().toJson(data)))
        loader.clearCallbacks()
    }

    override fun type(): String = "web"
}
