/*
 * Decides whether playback moves on when a video ends. The constructor fixes a mode from
 * alwaysNext, and the getters read it. In AUTO mode, resolveLoop weighs loopOnEnd against the
 * saved choice in the shared PlayStrategyHandler.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class NextVideoStrategy(
    alwaysNext: Boolean,
    private var loopOnEnd: Boolean,
) : ImmersivePlayStrategy {

    /**
     * lateinit, so the getters rely on init having assigned it.
     */
    private lateinit var strategy: Strategy

    init {
        val redirector = PatchRedirectCenter.getRedirector(2307, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), arrayOf<Any?>(this, alwaysNext, loopOnEnd))
        } else {
            // Initializes the shared handler before any getter reads its saved config.
            PlayStrategyHandler.instance.init()
            strategy = if (alwaysNext) Strategy.ALWAYS_NEXT else Strategy.AUTO
        }
    }

    override val isImmersiveEnabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2307, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Boolean
            }
            // ALWAYS_NEXT is fixed, while AUTO is resolved on every read, so a later change to the
            // saved choice applies without rebuilding the strategy.
            return when (strategy) {
                Strategy.ALWAYS_NEXT -> true
                Strategy.ALWAYS_LOOP -> false
                else -> resolveLoop()
            }
        }

    override val isAutoPlayEnabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(2307, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as Boolean
            }
            // Only AUTO counts here, so ALWAYS_NEXT reports false even though isImmersiveEnabled
            // is true for it.
            return strategy == Strategy.AUTO
        }

    fun resolveLoop(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2307, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }
        // loopOnEnd wins only while no auto-play choice is saved. For example, loopOnEnd=true with
        // nothing saved gives true, and once a choice is saved, that choice is returned.
        return if (loopOnEnd && !PlayStrategyHandler.instance.hasSavedAutoPlayConfig()) {
            true
        } else {
            PlayStrategyHandler.instance.isAutoPlayNext
        }
    }

    /** Next-video modes: always go on, always loop, or follow the user's saved choice. */
    private enum class Strategy { ALWAYS_NEXT, ALWAYS_LOOP, AUTO }
}
