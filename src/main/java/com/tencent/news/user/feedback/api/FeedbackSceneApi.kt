/*
 * Router-exposed lookup that returns a feedback survey scene by key or by type, or null if none
 * matches.
 */
package com.tencent.news.user.feedback.api

import com.tencent.news.feedbackcell.scene.IFbScene
import com.tencent.news.qnrouter.annotation.Api

/**
 * 反馈问卷场景查询
 */
@Api
interface FeedbackSceneApi {
    fun getSceneByKey(key: String?): IFbScene?

    fun getSceneByType(type: String?): IFbScene?
}
