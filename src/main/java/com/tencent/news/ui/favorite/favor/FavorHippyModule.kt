/*
 * Answers two Hippy bridge calls for the favourite and history lists, both choosing a loader from
 * the action type. fetchLocalData registers a DataLoaderCallback and then starts a load, so the
 * promise resolves when the loader reports; deleteFavoriteItems passes the ids to the loader and
 * resolves at once. Returning false means the method was not handled here.
 */
package com.tencent.news.ui.favorite.favor

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.core.RegHippyMethod
import com.tencent.news.hippy.core.bridge.BridgeHandler
import com.tencent.news.hippy.data.IDataLoader
import com.tencent.news.hippy.list.getActionType
import com.tencent.news.hippy.list.getStringOr

@RegHippyMethod
class FavorHippyModule : BridgeHandler {
    override fun handle(context: Context, method: String, args: HippyMap, promise: Promise): Boolean {

        if (method == "fetchLocalData") {
            val dataLoader = getDataLoader(args.getActionType())

            if (dataLoader == null) {
                promise.reject("empty dataLoader")
            } else {
                // Registered before the load starts, so a result delivered during the load call
                // still finds it.
                dataLoader.registerCallback(DataLoaderCallback(dataLoader, promise))
                // Any other isRefresh value starts no load, and the promise stays pending.
                when (args.getStringOr("isRefresh")) {
                    "0" -> dataLoader.loadMore()
                    "1" -> dataLoader.refresh()
                    "2" -> dataLoader.loadFirstPage()
                }
            }
            return true
        }

        if (method == "deleteFavoriteItems") {
            val deleteIds = args.getStringOr("deleteIds")
            if (deleteIds.isBlank()) {
                promise.reject("empty deleteIds")
            } else {
                val dataLoader = getDataLoader(args.getActionType())
                // An unknown action type skips the delete but still resolves.
                dataLoader?.loadFromUrl(deleteIds)
                promise.resolve(null)
            }
            return true
        }
        return false
    }

    fun getDataLoader(actionType: String?): IDataLoader? {
        return when (actionType) {
            "favorite" -> LoaderHolder.getFavDataLoader()
            "history" -> LoaderHolder.getHistoryDataLoader()
            else -> null
        }
    }


}
