/*
 * Builds a GuestInfo from the positional extras and asks GuestInfoFetcher for that user's details,
 * forwarding the result to the router DataCallback. Each call creates a new fetcher instance
 * because the service is not a singleton.
 */
package com.tencent.news.user.guest

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoFetcher
import com.tencent.news.oauth.model.GuestUserInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.utils.lang.CollectionUtils

import java.util.HashMap

@Service(service = DataFetcher::class, implName = "guestDetailFetcher", singleton =  false)
class GuestDetailFetcher : DataFetcher<GuestInfo> {
    override fun fetch(
        callback: DataFetcher.DataCallback<GuestInfo>?,
        urlParams: HashMap<String, String>?,
        vararg extras: String
    ) {
        callback?.onComplete()

        // Only positions 1, 2 and 3 of extras are read, as uid, uin and suid; position 0 is never
        // used here.
        val info = GuestInfo().apply {
            uid = CollectionUtils.getArrayOrNull(extras, 1)
            uin = CollectionUtils.getArrayOrNull(extras, 2)
            suid = CollectionUtils.getArrayOrNull(extras, 3)
        }

        GuestInfoFetcher.getInstance().fetchUserInfo(info, object : GuestInfoFetcher.FetchCallback {
            override fun onSuccess(info: GuestUserInfo?) {
                // A null response and a response without userinfo are both reported as error 500.
                if (info?.userinfo != null) {
                    callback?.onData(info.userinfo)
                } else {
                    callback?.onError(500, "userInfo is null")
                }
            }

            // Only msg is forwarded, with the fixed code 500; detail is dropped.
            override fun onError(msg: String?, detail: String) {
                callback?.onError(500, msg)
            }
        })
    }
}
