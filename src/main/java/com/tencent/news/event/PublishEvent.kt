/*
 * Action progress event whose serializable payload is the given PublishData, which supplies the
 * event id.
 */
package com.tencent.news.event

import com.tencent.news.model.PublishData

class PublishEvent(
    action: Int,
    progress: Int,
    data: PublishData?,
) : ActionProgressEvent(action, progress, data) {

    /**
     * PublishData.uniqueId, or empty when absent
     */
    override val id: String
        get() = (payload as? PublishData)?.uniqueId ?: ""
}
