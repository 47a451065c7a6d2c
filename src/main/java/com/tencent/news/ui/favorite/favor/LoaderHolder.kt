/*
 * Holds one lazily built favourite loader and one history loader in a singleton, so repeated
 * bridge calls reuse the same instances and their registered callbacks.
 */
package com.tencent.news.ui.favorite.favor

import com.tencent.news.cache.favor.FavorDataLoader
import com.tencent.news.hippy.data.IDataLoader
import com.tencent.news.ui.favorite.history.HistoryDataLoader

internal object LoaderHolder {


    private val favDataLoader = lazy {
        FavorDataLoader()
    }

    private val historyDataLoader = lazy {
        HistoryDataLoader()
    }

    fun getFavDataLoader(): IDataLoader {
        return favDataLoader.value
    }

    fun getHistoryDataLoader(): IDataLoader {
        return historyDataLoader.value
    }

}
