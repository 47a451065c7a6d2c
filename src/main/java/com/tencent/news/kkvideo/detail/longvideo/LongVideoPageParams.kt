/*
 * Carries the context, service locator, channel and item that a long video page is built from, as
 * read-only values. Each getter first asks PatchRedirectCenter for a redirector under class id
 * 16257 and returns the redirected result when one exists, otherwise the matching backing field;
 * the constructor follows the same pattern.
 */
package com.tencent.news.kkvideo.detail.longvideo

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

class LongVideoPageParams(
    context: Context,
    services: LongVideoServiceLocator,
    channel: String,
    item: Item,
) {
    // Backing storage, only filled when the constructor is not redirected
    private lateinit var contextValue: Context
    private lateinit var servicesValue: LongVideoServiceLocator
    private lateinit var channelValue: String
    private lateinit var itemValue: Item

    val context: Context
        get() {
            // Method index 2 here, 3 to 5 in the other getters and 1 in the constructor, so each
            // member can be replaced on its own; the result is cast to a non-null type, so a
            // redirector that yields null or another type makes the getter throw.
            val redirector = PatchRedirectCenter.getRedirector(16257, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as Context
            }
            return contextValue
        }

    val services: LongVideoServiceLocator
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16257, 3)
            if (redirector != null) {
                return redirector.redirect(3, this) as LongVideoServiceLocator
            }
            return servicesValue
        }

    val channel: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16257, 4)
            if (redirector != null) {
                return redirector.redirect(4, this) as String
            }
            return channelValue
        }

    val item: Item
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16257, 5)
            if (redirector != null) {
                return redirector.redirect(5, this) as Item
            }
            return itemValue
        }

    /**
     * All four fields are assigned only in the else branch, and reading a lateinit field that was
     * never assigned throws UninitializedPropertyAccessException.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(16257, 1)
        if (redirector != null) {
            redirector.redirect(1, this, context, services, channel, item)
        } else {
            contextValue = context
            servicesValue = services
            channelValue = channel
            itemValue = item
        }
    }
}
