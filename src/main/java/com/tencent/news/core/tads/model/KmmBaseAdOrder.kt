/*
 * Holds one parsed ad order as a serializable model: its ids, creative resources, jump,
 * mini-program and download targets, and report URLs. After parsing, onCompatDataAfterParse fills
 * uoid and effectReportUrl from older fields when they are blank. kmmDeepClone starts from the
 * superclass clone, then sets the jump actions, mini program, form, button and download fields to
 * clones made by each object's own kmmDeepClone. createOrGetDownload lets callers write download
 * details without first checking for null.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.copyToList
import com.tencent.news.core.list.model.BaseKmmModel
import com.tencent.news.core.list.model.CompatParseCallback
import com.tencent.news.core.list.model.IntegrationTest
import com.tencent.news.core.tads.constants.AdJumpAction
import com.tencent.news.core.tads.model.interact.AdAppGameGiftPackInfo
import com.tencent.news.core.tads.model.interact.AdBrokenCreativeInfo
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable

@Serializable
open class KmmBaseAdOrder : BaseKmmModel(), CompatParseCallback {
    @JvmField
    var loid: Int = 1

    @JvmField
    var seq: Int = 1

    internal var channel: String = ""
    internal var channel_id: Int = 0
    internal var order_source: Int = -1

    internal var server_data: String = ""
    internal var replace_type: Int = 0

    @JvmField
    var loc: String = ""

    @JvmField
    var oid: String = ""

    @JvmField
    var url: String = ""

    internal var soid: String = ""
    internal var cid: String = ""
    internal var uoid: String = ""
    internal var sub_type: Int = 2
    internal var act_type: Int = 0
    internal var dest_type: Int = 0

    internal var title: String = ""
    internal var navTitle: String = ""
    internal var advertiser_id: Long = 0
    internal var product_id: Long = 0
    internal var product_type: Int = 0
    internal var industry_id: Long = 0
    internal var ad_context: String = ""
    internal var column_id: String = ""

    internal var resource_url0: String = ""
    internal var resource_url1: String = ""
    internal var resource_url2: String = ""
    internal var video: String = ""

    internal var video_url: String = ""
    internal var video_duration: Long = 0
    internal var jump_actions: List<AdJumpAction>? = null

    internal var open_scheme: String = ""
    internal var open_pkg: String = ""

    // 跳转小程序信息
    internal var open_mini_program: AdWxMiniProgram? = null

    // 卡片表单组件
    internal var form_component_info: AdFormComponentInfo? = null

    // 按钮
    internal var action_btn: AdActionBtn? = null

    internal var download: AdDownload? = null

    internal var app_download_url: String = ""
    internal var app_download_number: Long =  0

    internal var android_download_style: Int = 0

    internal var ams_ad_info: String = ""
    internal var pos_info: AdPosInfo? = null
    internal val trace_id: String = ""
    internal val ams_traceid: String = ""
    internal var viewReportUrl: String = ""
    internal var feedbackReportUrl: String = ""
    internal var downloadReportUrl: String = ""
    internal var effectReportUrl: String = ""
    internal var extraReportUrl: String = ""

    internal var video_report_url: String = ""
    internal var broken_oneshot_video: String = ""
    internal var oneshot_type: Int = 0
    internal var oneshot_stream: Int = 0

    internal var broken_creative_info: AdBrokenCreativeInfo? = null

    // 游戏礼包信息
    internal var app_gift_pack_info: AdAppGameGiftPackInfo? = null

    internal var rich_media_id: String = ""
    internal var display_code: String = ""

    internal var reserve_info: AdAppointData? = null
    internal var hideIcon: Int = 0
    internal var landing_page_info: AdLandingPageInfo? = null
    internal var reranking_data: String = ""

    internal var integration: IntegrationTest? = null

    /**
     * Returns the existing download. If there is none, it creates an empty AdDownload and stores
     * it first, so later calls and this order share the same instance.
     */
    internal fun createOrGetDownload(): AdDownload {
        val download = this.download ?: AdDownload()
        this.download = download
        return download
    }

    @Throws(CloneNotSupportedException::class)
    override fun kmmDeepClone(): Any? {
        // If the superclass clone is null or not a KmmBaseAdOrder, newObj is null, every
        // assignment below is skipped and the method returns null.
        val newObj: KmmBaseAdOrder? = super.kmmDeepClone() as? KmmBaseAdOrder
        val jumpActions = jump_actions
        // Each jump action is cloned on its own. mapNotNull drops any whose clone is not an
        // AdJumpAction, and a null list stays null.
        newObj?.jump_actions = jumpActions?.mapNotNull { it.kmmDeepClone() as? AdJumpAction }.copyToList()
        // Each of these nested objects is replaced with its own clone, and a null field stays
        // null.
        newObj?.open_mini_program = (open_mini_program?.kmmDeepClone() as? AdWxMiniProgram)
        newObj?.form_component_info = (form_component_info?.kmmDeepClone() as? AdFormComponentInfo)
        newObj?.action_btn = (action_btn?.kmmDeepClone() as? AdActionBtn)
        newObj?.download = (download?.kmmDeepClone() as? AdDownload)
        return newObj
    }

    /**
     * Runs once parsing is done, to map fields that older responses leave empty onto their newer
     * names.
     */
    override fun onCompatDataAfterParse() {
        // 兼容旧版接口适应
        if (uoid.isBlank()) {
            // isBlank also matches whitespace-only text. For example, uoid "  " with oid "123"
            // becomes "123".
            uoid = oid
        }
        if (effectReportUrl.isBlank()) {
            // If downloadReportUrl is also blank, effectReportUrl stays blank.
            effectReportUrl = downloadReportUrl
        }
    }
}
