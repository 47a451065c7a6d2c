/*
 * Classifies a window's fold posture from Jetpack WindowManager layout info, and detects foldable
 * hardware on MIUI. getFoldState takes the first FoldingFeature and runs it through four
 * predicates; all except isNoFeature treat a null feature as not matching. The device checks do
 * not use layout info: isFoldDevice combines a ROM check with a reflective flip-device probe.
 * Every method first asks PatchRedirectCenter for a redirector under id 37339 with its own index
 * and, if one is returned, hands its arguments over and returns its result instead.
 */
package com.tencent.news.utils.platform

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker

/**
 * 折叠工具类
 */
object FoldStateDetector {
    @JvmStatic
  fun getFoldState(wl: WindowLayoutInfo): FoldState {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), wl) as FoldState
        }
        var feature: FoldingFeature? = null
        val features = wl.displayFeatures
        // Only the first FoldingFeature counts and other display feature types are skipped; with
        // none, the feature stays null, which maps to OUT_SCREEN.
        if (features.isNotEmpty()) {
            val foldingFeatures = features.filterIsInstance<FoldingFeature>()
            if (foldingFeatures.isNotEmpty()) {
                feature = foldingFeatures[0]
            }
        }
        // The predicates do not overlap, so at most one matches: HALF_OPENED with HORIZONTAL
        // orientation gives HORIZONTAL_HOVER, while a FLAT feature that is not separating matches
        // none and falls through to NORMAL.
        return if (isHalfOpenedHorizontal(feature)) {
            FoldState.HORIZONTAL_HOVER
        } else if (isHalfOpenedVertical(feature)) {
            FoldState.VERTICAL_HOVER
        } else if (isFlat(feature)) {
            FoldState.SEPARATE
        } else if (isNoFeature(feature)) {
            FoldState.OUT_SCREEN
        } else {
            FoldState.NORMAL
        }
    }

    /**
     * 是否半开垂直状态
     */
    @JvmStatic
  fun isHalfOpenedVertical(feature: FoldingFeature?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), feature) as Boolean
        }
        // A null feature makes the safe call yield null, so the first test fails and the && stops
        // before orientation is read.
        return (feature?.state == FoldingFeature.State.HALF_OPENED
                && feature.orientation == FoldingFeature.Orientation.VERTICAL
                )
    }

    /**
     * 是否flat且分隔状态
     */
    @JvmStatic
  fun isFlat(feature: FoldingFeature?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), feature) as Boolean
        }
        // Comparing with true treats a null feature as not separating.
        return (feature?.isSeparating == true
                && feature.state == FoldingFeature.State.FLAT
                )
    }

    /**
     * 是否半开水平状态
     */
    @JvmStatic
  fun isHalfOpenedHorizontal(feature: FoldingFeature?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), feature) as Boolean
        }
        return (feature?.state == FoldingFeature.State.HALF_OPENED
                && feature.orientation == FoldingFeature.Orientation.HORIZONTAL
                )
    }

    /**
     * 非屏物理折叠
     */
    @JvmStatic
  fun isNoFeature(feature: FoldingFeature?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), feature) as Boolean
        }
        return feature == null
    }

    /**
     * 是否是 miui flip 设备
     */
    @JvmStatic
  fun isMiuiFlipDevice(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort()) as Boolean
        }
        return try {
            // Any Throwable, such as the class not being found, yields false; a non-Boolean result
            // also becomes false through the safe cast.
            val clazz = Class.forName("miui.util.MiuiMultiDisplayTypeInfo")
            val method = clazz.getMethod("isFlipDevice")
            method.isAccessible = true
            ReflectionInvoker.invoke(method, null, emptyArray<Any?>()) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 是否为折叠屏
     */
    @JvmStatic
  fun isFoldDevice(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37339, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort()) as Boolean
        }
        // The || short-circuits, so the reflective probe runs only when RomUtil.isMiui() is false.
        return (RomUtil.isMiui() || isMiuiFlipDevice())
    }
}
