/*
 * Implements the multi-link-mic service interface with every method body empty. Listeners are not
 * stored, state queries never call back, and create and destroy hold no state.
 */
package com.tencent.news.live.common.customservice.linkmic

import android.content.Context
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicEventListener
import com.tencent.ilivesdk.multilinkmicserviceinterface.d
import com.tencent.ilivesdk.multilinkmicserviceinterface.e
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicServiceInterface

class LinkMicEventListener : MultiLinkMicServiceInterface {
    override fun resetMultiLink() {

    }

    /**
     * The listener is not kept, so no link-mic event ever reaches it.
     */
    override fun addMultiLinkListener(listener: MultiLinkMicEventListener?) {

    }

    override fun removeMultiLinkListener(listener: MultiLinkMicEventListener?) {

    }

    override fun queryMultiLinkState(listener: MultiLinkMicEventListener?) {

    }

    override fun ˈᵎ(event: e?) {

    }

    override fun clearEventOutput() {

    }

    override fun onCreate(context: Context?) {

    }

    override fun onDestroy() {

    }

    override fun ˑי(data: d?) {

    }
}
