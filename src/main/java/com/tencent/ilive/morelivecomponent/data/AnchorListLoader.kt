/*
 * Fetches a paged anchor list by posting a JSON start offset, parses the reply into MoreLiveData
 * and passes it on with a canLoadMore flag. The offset persists between calls: loadMoreLives
 * resets it for a first page, while loadMore continues from where the last parsed response left
 * it.
 */
package com.tencent.ilive.morelivecomponent.data

import android.content.Context
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.http.JsonCallback2
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.morelivecomponent_interface.MoreLiveData
import com.tencent.ilive.morelivecomponent_interface.MoreLiveLoader
import org.json.JSONObject

/**
 * 获取直播列表
 */
class AnchorListLoader(private var httpClient: HttpInterface): MoreLiveLoader {
    /**
     * Grows by the anchor count of each parsed response and is only reset by loadMoreLives.
     */
    private var start = 0


    private fun loadAnchors(onSuccess : (data: MoreLiveData, canLoadMore: Boolean) -> Unit,
                            onError : (error: String)->Unit) {

        val params = JSONObject()
        params.put("start", start.toString())
        httpClient.httpPostJson( HttpConstants.BASE_URL+"v1/live/anchors/list", params, object: JsonCallback2 {
            override fun onResponse(code: Int, body: JSONObject?) {
                if(code == 0){
                    val data = JsonParser2.fromJson(body?.toString(), MoreLiveData::class.java)
                    if(data == null){
                        onError("解析失败")
                    }else{
                        // A missing anchor list adds 0, so the offset stays put.
                        start += data?.data?.anchors?.size ?: 0

                        // Once the offset passes the reported total, this response is reported
                        // as the last page.
                        if( start > (data?.data?.total ?: 0) ){
                            data?.data?.isEnd = 1
                            onSuccess(data, false)
                            return
                        }

                        // An exact match also ends paging, e.g. total 20 and 20 anchors received
                        // from offset 0.
                        if( data?.data?.total == start ){
                            data?.data?.isEnd = 1
                        }

                        // canLoadMore is true only while isEnd is 0, and a null isEnd counts as
                        // more; with total 50 after 20 anchors it follows the server's isEnd.
                        onSuccess(data, data?.data?.isEnd?.equals(0) ?: true)
                    }
                }else{
                    // The offset is untouched here, so a retry asks for the same page.
                    onError("服务错误，code:"+code)
                }
            }
        })
    }

    override fun loadMoreLives(onSuccess : (data: MoreLiveData, canLoadMore: Boolean) -> Unit,
                                onError : (error: String)->Unit){
        start = 0
        loadAnchors(onSuccess, onError)
    }

    fun loadMore(onSuccess : (data: MoreLiveData, canLoadMore: Boolean) -> Unit,
                                onError : (error: String)->Unit){
        loadAnchors(onSuccess, onError)
    }

    override fun onCreate(context: Context?) {
    }

    override fun onDestroy() {
    }

    override fun clearEventOutput() {
    }

}
