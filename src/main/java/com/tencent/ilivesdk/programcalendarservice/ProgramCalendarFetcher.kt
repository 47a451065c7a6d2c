/*
 * Posts a room id and CMS id as JSON to the program-guide endpoint and turns the reply into
 * listener calls. The HTTP callback hands the transport code and body to handleResponse, which
 * parses the body with JsonParser2 and chooses success or error. With a null listener the request
 * is still sent, but its result is dropped by the safe calls. Methods defer to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.ilivesdk.programcalendarservice

import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.LiveProgramCalendarInfoRes
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import org.json.JSONObject

/**
 * 直播节目信息获取器
 */
class ProgramCalendarFetcher(hi: HttpInterface) {
    private val httpInterface: HttpInterface
    private val url: String

    init {
        httpInterface = hi
        url = HttpConstants.BASE_URL + "v1/live/program_guide/get"
    }

    /**
     * 获取新闻直播间的节目信息
     *
     * @param roomId 房间号
     * @param cmsId CMS id
     * @param dataListener 回调函数
     */
    fun queryProgramCalendar(roomId: String, cmsId: String, dataListener: ProgramCalendarListener?) {
        val redirector = PatchRedirectCenter.getRedirector(33211, 2)
        if (redirector != null) {
            redirector.redirect(2, this, roomId, cmsId, dataListener)
            return
        }

        val dataRequest = JSONObject()

        dataRequest.put("room_id", roomId)
        dataRequest.put("cms_id", cmsId)

        httpInterface.httpPostJson(url, dataRequest) { code, response ->
            dataListener.handleResponse(code, response)
        }
    }
}

private fun ProgramCalendarListener?.handleResponse(code: Int, response: JSONObject) {
    val redirector = PatchRedirectCenter.getRedirector(33211, 3)
    if (redirector != null) {
        redirector.redirect(3, this, code, response)
        return
    }
    if (code == 0) {
        val infoRes: LiveProgramCalendarInfoRes? = JsonParser2.fromJson(
            response.toString(),
            LiveProgramCalendarInfoRes::class.java
        )

        // A null parse result ends here, with neither callback called.
        if (infoRes == null) {
            return
        }
        // Inner code 0 with null data falls to the else branch and reports error code 0; inner
        // code 5 reports 5.
        if (infoRes.code == 0 && infoRes.data != null) {
            val programCalendarData = infoRes.data

            if (programCalendarData != null) {
                this?.onSuccess(programCalendarData)
            }
        } else {
            this?.onError3(infoRes.code, "请求失败")
        }
    } else {
        // A nonzero transport code is always reported as -1.
        this?.onError3(-1, "请求失败")
    }
}
