/*
 * Resolves alias 230 to the full or half video-auth page, depending on the screen's aspect ratio
 * and the request's half_page extra.
 */
package com.tencent.news.webview

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.platform.ScreenUtils2

class TencentVideoWebAliasWrapper : ComponentAliasWrapper {
    override fun getAliasName() = "230"
    override fun getSelector() = object : BaseInterceptor() {
        // Wide screens always get the full page; otherwise the half page is used when the request asks for it.
        override fun getResult(candidates: List<String>?, request: ComponentRequest?, candidateType: Int): String {
            val screenWidth: Int = ScreenUtils2.getScreenWidth()
            val screenHeight: Int = ScreenUtils2.getScreenHeight()
            // For 1080x2340, 1080/2340 ≈ 0.46 is not above the default 0.88, so the half_page
            // check decides. For 2000x1800, 1.11 is above it, so the full page is returned. The
            // height check avoids division by zero.
            if (screenHeight > 0 && screenWidth.toFloat() / screenHeight > RDConfig.getFloat("ad_half_vip_wh_threshold", 0.88f)) {
                return "/newsdetail/web/video/auth"
            }
            // A null request, missing extras or an absent flag all give the full page.
            val param = request?.extras
            return if (param != null && param.getBoolean("half_page")) {
                "/newsdetail/web/video/auth/half"
            } else {
                "/newsdetail/web/video/auth"
            }
        }
    }
}
