/*
 * Wires a VideoPageHost's back view into its behavior registry. At construction it registers a
 * BehaviorTag with the host's verticalPageOperatorHandler and prepares a lazy lookup of the host's
 * navBackView. All of this setup sits in the else branch, so when a constructor redirector exists,
 * the lateinit fields are left to it.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget
import com.tencent.news.shortvideo.behavior.BehaviorTag

class BackViewHandler(private val host: VideoPageHost) {
    /**
     * Read from host.navBackView on first access and cached after that, so later changes on the
     * host are not seen; a null result is cached as well.
     */
    private lateinit var navBackView: Lazy<SeekableWidget?>

    private lateinit var backViewBehavior: BehaviorTag

    init {
        val redirector = PatchRedirectCenter.getRedirector(2404, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this,
                host
            )
        } else {
            navBackView =
                lazy(object : () -> SeekableWidget? {
                    init {
                        val redirector = PatchRedirectCenter.getRedirector(2403, 1.toShort())
                        if (redirector != null) {
                            redirector.redirect(1.toShort(), this, this@BackViewHandler)
                        }
                    }

                    override fun invoke(): SeekableWidget? {
                        val redirector = PatchRedirectCenter.getRedirector(2403, 2.toShort())
                        if (redirector != null) return redirector.redirect(
                            2.toShort(),
                            this
                        ) as SeekableWidget?
                        return host.navBackView
                    }
                })
            backViewBehavior = object : BehaviorTag {
                init {
                    val redirector = PatchRedirectCenter.getRedirector(2402, 1.toShort())
                    if (redirector != null) {
                        redirector.redirect(1.toShort(), this, this@BackViewHandler)
                    }
                }
            }
            // If the host has no handler, the tag is built but never registered; otherwise it is
            // stored under BehaviorTag::class.java as its key.
            host.verticalPageOperatorHandler
                ?.registerBehavior(BehaviorTag::class.java, backViewBehavior)
        }
    }
}
