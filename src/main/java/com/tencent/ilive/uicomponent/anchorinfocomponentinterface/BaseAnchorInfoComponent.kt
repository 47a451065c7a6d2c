/*
 * Defines the anchor info component, which shows anchor details and controls the follow button.
 * Callers give it an adapter through init and can add a callback and a reporter. It then fills in
 * the name, avatar and extra info, updates the follow state, the core data and the like totals,
 * and receives room info.
 */
package com.tencent.ilive.uicomponent.anchorinfocomponentinterface

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter
import java.util.ArrayList

/**
 * 主播信息
 */
interface BaseAnchorInfoComponent : UIOuter {

    fun init(adapter: AnchorInfoAdapter)

    /**
     * 是否显示关注按钮
     */
    fun setFollowVisible(visible: Boolean)

    /**
     * 是否可点击
     */
    fun setAnchorInfoEnable(enable: Boolean)
    fun setTopPadding(padding: Int)
    /**
     * Takes a visibility value as an Int rather than a Boolean, unlike setFollowVisible.
     */
    fun setAnchorNameLayoutVisibility(visibility: Int)
    fun setCoreDataLayoutVisibility(visibility: Int)

    /**
     * followSuccess gives the new follow state, and needShowFollowAnimation chooses whether the
     * change is animated.
     */
    fun updateFollowState(followSuccess: Boolean, needShowFollowAnimation: Boolean)

    /**
     * 收到房间盖楼信息
     */
    fun onNewsRoomInfoRes(info: NewsRoomInfoData)

    /**
     * 主播信息初始化
     */
    @Deprecated("")
    fun fillAnchorName(anchorName: String)
    fun fillAnchorHeadImg(anchorAvatarUrl: String)
    fun fillAnchorExtInfo(anchorExtInfo: String)
    fun setNewsReporter(newsReporter: AutoReportProxy?)
    fun shinyFollowButtonAttraction()
    fun setAnchorId(anchorId: String?)
    fun updateCoreData(coreDataList: ArrayList<Any>)
    fun updateTotalRoomLike(likeCount: Long)
    fun setCallback(callback: AnchorInfoCallback)
}
