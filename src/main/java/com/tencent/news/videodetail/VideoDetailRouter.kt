/*
 * Chooses which registered component handles a video detail request. resolveComponent checks, in
 * order: no candidates gives null, no request gives the first candidate, an immersive request uses
 * the implementation name from ImplNameApi when it is non-empty, and the biserial experiment
 * selects VideoDetailActivity. Otherwise it searches for VideoPageFragment, falling back to the
 * first candidate. Only that last step has a fallback; the immersive and experiment branches
 * return findCandidate's result unchanged.
 */
package com.tencent.news.videodetail

import com.tencent.news.kkvideo.detail.VideoPageFragment
import com.tencent.news.kkvideo.utils.shouldJumpImmersive
import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.ComponentResolver
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.ImplNameApi

class VideoDetailRouter : CandidateSelector {
    override fun getResult(candidates: List<ComponentCandidate?>?, request: ComponentRequest?, count: Int): ComponentCandidate? {
        return resolveComponent(candidates, request, count)
    }

    fun findVideoPageComponent(candidates: List<ComponentCandidate?>, request: ComponentRequest): ComponentCandidate? {
        // The count is 2 only when the request both uses a container and enables transitions; in
        // every other case it is 1.
        val count = if (!(request.useContainer && request.transitionEnabled)) 1 else 2
        return ComponentResolver.findCandidate(candidates, VideoPageFragment::class.java.name, count)
    }

    fun resolveComponent(candidates: List<ComponentCandidate?>?, request: ComponentRequest?, count: Int): ComponentCandidate? {
        candidates ?: return null
        if (request == null) return CollectionUtils.first(candidates)

        if (shouldJumpImmersive(request)) {
            // A missing service yields an empty name, which skips this branch and continues to the
            // experiment check.
            val implName = Services.get(ImplNameApi::class.java)?.getImplName() ?: ""
            if (implName.isNotEmpty()) {
                return ComponentResolver.findCandidate(candidates, implName, 1)
            }
        }
        if (ClientExpHelper.isVideoDetailBiserialStyle()) {
            return ComponentResolver.findCandidate(candidates, VideoDetailActivity::class.java.name, 1)
        }
        return findVideoPageComponent(candidates, request) ?: CollectionUtils.first(candidates)
    }
}
