/*
 * Returns a new MiniProShareCard as the share view each time the share service's create is called.
 */
package com.tencent.news.ui.miniproshare

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.ShareServiceK

@Service
class MiniProShareCardFactory : ShareServiceK {
    override fun create(context: Context): ViewGroup {
        return MiniProShareCard(context)
    }
}
