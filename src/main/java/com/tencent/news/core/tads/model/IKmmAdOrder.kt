/*
 * Aggregate contract for one ad order: raw JSON plus index, info, resources, actions, download,
 * interaction and report data, and a UI view model built from them. The optional parts res,
 * testDto and downloadDto are nullable.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.IKmmIndexItem
import com.tencent.news.core.list.model.ITestDto
import com.tencent.news.core.list.model.JsonCarrier
import com.tencent.news.core.tads.model.interact.IKmmAdInteractDto

interface IKmmAdOrder : IKmmIndexItem, JsonCarrier {
    val oneShotDto: IKmmAdOrderOneShotDto

    override var originJson: String

    val adIndex: IAdIndexDto

    /**
     * 作为源数据的订单信息相关内容, 对外访问应该尽量使用 [vm]
     */
    val info: IKmmAdOrderInfo

    /**
     * Nullable, so callers must handle orders that have no resource data.
     */
    val res: IKmmAdOrderRes?

    /**
     * 作为源数据的行为指令相关内容, 对外访问应该尽量使用 [vm]
     */
    val action: IKmmAdOrderAction

    val testDto: ITestDto?

    val adInteractDto: IKmmAdInteractDto

    val downloadDto: IKmmAdOrderDownloadDto?

    val env: KmmAdOrderEnv

    /**
     * 阅读/展示/点击等信息上报
     */
    val report: IKmmAdOrderReport

    /**
     * 对广告订单元数据进行投影重建后的 UI 映射
     */
    val vm: IKmmAdVM
}
