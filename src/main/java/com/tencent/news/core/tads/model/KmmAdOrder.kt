/*
 * A serializable ad order that is read from and written to JSON with the shared default Json, and
 * that exposes itself through lazily built view-model holders and cached DTO wrappers. Each DTO
 * wrapper is built around this order on first access and kept in a transient field, so it stays
 * out of the JSON and lasts until resetAllDto clears it. After a successful parse, fromJson stores
 * the source text and runs onCompatDataAfterParse, which also attaches the fake vote view model. A
 * deep clone drops the DTO caches and gets its own copy of the environment.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.ITestDto
import com.tencent.news.core.list.trace.JsonTrace
import com.tencent.news.core.serializer.getDefaultJson
import com.tencent.news.core.tads.model.interact.IKmmAdInteractDto
import com.tencent.news.core.tads.model.interact.KmmAdInteractDto
import com.tencent.news.core.tads.vm.AdActionBtnVM
import com.tencent.news.core.tads.vm.AdDebugMsgVM
import com.tencent.news.core.tads.vm.AdFakeVoteVM
import com.tencent.news.core.tads.vm.AdFeedbackBtnVM
import com.tencent.news.core.tads.vm.AdLabelVM
import com.tencent.news.core.tads.vm.AdMainTitleVM
import com.tencent.news.core.tads.vm.AdVideoCoverVM
import com.tencent.news.core.tads.vm.FakeVoteBinder
import com.tencent.news.core.tads.vm.VMHolder
import com.tencent.news.core.tads.vm.VMNullableArrayHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.serializer

@Serializable
open class KmmAdOrder : KmmBaseAdOrder(), IKmmAdOrder, IKmmAdVM {
    /**
     * Stays empty until fromJson assigns the exact input string it parsed.
     */
    override var originJson: String = ""

    /**
     * Each holder is created on first read and captures this order, and delegated properties have
     * no backing field, so they never reach the JSON.
     */
    override val debugMsg by lazy { VMHolder { AdDebugMsgVM.create(this) } }
    override val mainTitle by lazy { VMHolder { AdMainTitleVM.create(this) } }
    override val videoCover by lazy { VMHolder { AdVideoCoverVM.create(this) } }
    override val labels by lazy { VMNullableArrayHolder { AdLabelVM.createLabels(this) } }
    override val actionBtn by lazy { VMHolder { AdActionBtnVM.create(this) } }
    override val feedbackBtn by lazy { VMHolder { AdFeedbackBtnVM.create(this) } }

    @Transient
    private var _env: KmmAdOrderEnv? = null
    /**
     * Built on first read and cached, and being transient it is never decoded, so a parsed order
     * starts with a default environment.
     */
    override val env: KmmAdOrderEnv
        get() = _env ?: KmmAdOrderEnv().also { _env = it }

    // DTO views over this order are created lazily and cached
    @Transient
    private var _adIndex: IAdIndexDto? = null
    override val adIndex: IAdIndexDto
        get() = _adIndex ?: KmmAdIndexDto(this).also { _adIndex = it }

    @Transient
    private var _info: IKmmAdOrderInfo? = null
    override val info: IKmmAdOrderInfo
        get() = _info ?: KmmAdOrderInfoDto(this).also { _info = it }

    @Transient
    private var _action: IKmmAdOrderAction? = null
    override val action: IKmmAdOrderAction
        get() = _action ?: KmmAdOrderActionDto(this).also { _action = it }

    @Transient
    private var _res: IKmmAdOrderRes? = null
    override val res: IKmmAdOrderRes
        get() = _res ?: KmmAdOrderResDto(this).also { _res = it }

    @Transient
    private var _download: IKmmAdOrderDownloadDto? = null
    override val downloadDto: IKmmAdOrderDownloadDto
        get() = _download ?: KmmAdOrderDownloadDto(this).also { _download = it }

    @Transient
    private var _report: IKmmAdOrderReport? = null
    override val report: IKmmAdOrderReport
        get() = _report ?: KmmAdOrderReportDto(this).also { _report = it }

    @Transient
    private var _oneShotDto: IKmmAdOrderOneShotDto? = null
    override val oneShotDto: IKmmAdOrderOneShotDto
        get() = _oneShotDto ?: KmmAdOrderOneShotDto(this).also { _oneShotDto = it }

    /**
     * Just forwards the integration value from the base order.
     */
    override val testDto: ITestDto? get() = integration

    override var fakeVoteVM: AdFakeVoteVM? = null

    @Transient
    private var _adInteractDto: IKmmAdInteractDto? = null
    override val adInteractDto: IKmmAdInteractDto
        get() = _adInteractDto ?: KmmAdInteractDto(this).also { _adInteractDto = it }

    /**
     * The order implements IKmmAdVM itself, so it returns itself as its view model.
     */
    override val vm: IKmmAdVM get() = this

    override fun onCompatDataAfterParse() {
        super.onCompatDataAfterParse()
        // Runs after the base compatibility step, so attaching the fake vote sees the data as that
        // step left it.
        FakeVoteBinder.attachFakeVote(this)
    }

    override fun toString(): String = getLogMsg()

    /**
     * Clears the cached DTO views so the next access rebuilds them from this order; the interact
     * DTO cache is cleared as well.
     */
    fun resetAllDto() {
        _adIndex = null
        _info = null
        _action = null
        _res = null
        _download = null
        _report = null
        _oneShotDto = null
        _adInteractDto = null
    }

    @Throws(CloneNotSupportedException::class)
    override fun kmmDeepClone(): KmmAdOrder {
        // If the base clone is not a KmmAdOrder, a fresh empty order is returned instead.
        val o = super.kmmDeepClone() as? KmmAdOrder ?: KmmAdOrder()
        // Clearing the caches makes the clone's DTOs be rebuilt around the clone on their next
        // access.
        o.resetAllDto()
        // The environment is transient, so it is deep-copied by hand; reading env first creates
        // one on the source if it had none.
        o._env = env.kmmDeepClone()
        return o
    }

    companion object {
        fun fromJson(str: String?): KmmAdOrder? {
            val json = getDefaultJson()
            // Null or empty input returns null without parsing or logging.
            val order: KmmAdOrder? = if (str.isNullOrEmpty()) {
                null
            } else {
                try {
                    // Any decode error is logged and swallowed, and the result is null.
                    json.decodeFromString(json.serializersModule.serializer<KmmAdOrder?>(), str)
                } catch (e: Throwable) {
                    JsonTrace.logError("", "${KmmAdOrder::class.simpleName} safeDecode 解析失败", e)
                    null
                }
            }
            // The source text and the compatibility step apply only when decoding produced an
            // order.
            return order?.also {
                it.originJson = str ?: ""
                it.onCompatDataAfterParse()
            }
        }

        fun toJson(order: KmmAdOrder?): String {
            // A null order encodes to an empty string, the same result as a failed encode.
            if (order == null) {
                return ""
            }
            return try {
                val json = getDefaultJson()
                // Unlike fromJson, any encoding error here returns an empty string and is not
                // logged.
                json.encodeToString(json.serializersModule.serializer<KmmAdOrder>(), order)
            } catch (e: Throwable) {
                ""
            }
        }
    }
}
