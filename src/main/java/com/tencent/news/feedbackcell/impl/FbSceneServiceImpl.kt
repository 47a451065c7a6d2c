/*
 * Exposes the feedback scene registry as a routed service, passing each lookup straight through by
 * scene type or by cell id.
 */
package com.tencent.news.feedbackcell.impl

import com.tencent.news.feedbackcell.FeedbackSceneRegistry
import com.tencent.news.feedbackcell.scene.IFbScene
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.user.feedback.api.FeedbackSceneApi

@Service
class FbSceneServiceImpl : FeedbackSceneApi {

    override fun getSceneByType(type: String?): IFbScene? {
        return FeedbackSceneRegistry.getScene(type)
    }

    /**
     * The key is looked up as a cell id, not as a type.
     */
    override fun getSceneByKey(key: String?): IFbScene? {
        return FeedbackSceneRegistry.getSceneByCellId(key)
    }
}
