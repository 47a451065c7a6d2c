/*
 * Builds a MarginReceiver from two dimension resources converted to pixels and registers it,
 * returning the receiver so applyMargin can be called on it.
 */
package com.tencent.news.video.view.controllerview.receiver

import android.view.View
import androidx.annotation.DimenRes
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.video.layer.ReceiverRegistry

object MarginReceiverFactory {
    @JvmStatic
    fun attachMarginReceiver(view: View?, receivers: ReceiverRegistry?,
                             @DimenRes startMarginRes: Int, @DimenRes endMarginRes: Int): MarginReceiver? {
        view ?: return null
        return MarginReceiver(view, getDimenPixels(startMarginRes), getDimenPixels(endMarginRes)).also {
            // A null registry still yields a receiver, just unregistered; only a null view yields
            // null.
            receivers?.addReceiver(it)
        }
    }
}
