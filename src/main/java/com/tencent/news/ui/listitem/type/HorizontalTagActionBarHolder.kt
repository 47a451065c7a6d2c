/*
 * An action-bar holder that also owns a separate tag container and a label, and it reports the
 * label as its scene. Its layout depends on AppEnv.isPlusVersion. getDefaultLayoutMode picks the
 * arrangement. After the base setup, initBar either moves the left inset from the bar onto the tag
 * container or pads the tag container on both sides. Each method defers to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.LayoutMode
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.list.action_bar.AbsListActionBarHolder
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils

/**
 * 带标签容器的横向动作栏：非 Plus 版本按内容自适应宽度排列，Plus 版本等间距排列。
 * */
class HorizontalTagActionBarHolder(
    params: ActionBarParams,
    container: ViewGroup,
    @JvmField var tagContainer: ViewGroup,
    @JvmField var label:String,
) : AbsListActionBarHolder(params, container) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15526, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, params, container, tagContainer, label)
        }
    }

    override fun getScene(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15526, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as String
        }
        // The label passed in at construction is returned unchanged, so each instance reports
        // whatever scene its creator gave it.
        return label
    }

    override fun initBar(mode: LayoutMode, config: ActionBarConfig) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15526, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, mode, config)
            return
        }
        super.initBar(mode, config)
        // In the non-Plus case, the bar's left padding is cleared and config.leftPadding,
        // converted from dp, is applied to tagContainer instead. This runs after super.initBar, so
        // these paddings are the last ones applied.
        if (!AppEnv.isPlusVersion()) {
            ViewUtils.setPaddingLeft(getBar(), 0)
            ViewUtils.setPaddingLeft(tagContainer, AdaptStrategy.DensityUtils.dpToTargetPx(config.leftPadding))
        } else {
            // In the Plus case, the bar keeps the padding the base class gave it. Only the tag
            // container changes, getting 5dp converted to target pixels on each side.
            ViewUtils.setPaddingLeft(tagContainer, AdaptStrategy.DensityUtils.dpToTargetPx(5))
            ViewUtils.setPaddingRight(tagContainer, AdaptStrategy.DensityUtils.dpToTargetPx(5))
        }
    }

    override fun getDefaultLayoutMode(): LayoutMode {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15526, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as LayoutMode
        }
        // This is the same isPlusVersion test as in initBar, so the layout mode and the padding
        // scheme always match for a given build.
        return if (!AppEnv.isPlusVersion()) {
            LayoutMode.HORIZONTAL_WRAP_CONTENT
        } else {
            LayoutMode.HORIZONTAL_SAME_GAP
        }
    }
}
