/*
 * Maps a font size level from 0 to 5, read from SettingObservable, to a scale factor taken from
 * one of three tables, and applies that factor to views. The table is picked once, on first
 * access, from the build type, two stored preferences and a remote switch. Some helpers rework
 * padding, margins and text size across a whole view tree. Others cap a single view at a lower
 * level's scale when the user's level is higher. The resizing itself is done by the extension
 * functions imported from the view utilities.
 */
package com.tencent.news.textsize

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.view.adaptTextSize
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.scaleLineSpacing
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.scaleMaxWidth
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scalePixelSize
import com.tencent.news.utils.view.scaleSizeByFactor
import com.tencent.news.utils.view.scaleTextSize

/**
 * 字体大小级别与对应缩放比例的集合
 */
object TextSizeHelper {

    /**
     * These are the scales for levels 0 to 5. The last step (1.33 to 1.67) is much larger than the
     * others, and getMaxLevelScale isolates it.
     */
    private val fontScalesOpt = arrayOf(0.9f, 1.0f, 1.11f, 1.22f, 1.33f, 1.67f)

    /**
     * Because this is lazy, the table is chosen once per process, and a preference written after
     * the first read has no effect until the process restarts. The lazy delay also lets it refer
     * to fontScalesDefault and fontScalesFixed, which are declared below and are initialised by
     * the time it runs; an eager initializer would read them as null.
     */
    val textScaleGradient: Array<Float> by lazy {
        // 定制版
        if (AppEnv.isPlusVersion()) {
            fontScalesFixed
        } else if (isFontOptLastUsed && isUsingOptFixableFont && isFontOptFixEnabled) {
            fontScalesDefault
        } else {
            fontScalesOpt
        }
    }

    private val fontScalesDefault = arrayOf(0.945f, 1.05f, 1.1655f, 1.281f, 1.3965f, 1.67f)

    private val fontScalesFixed = arrayOf(1f, 1.22f, 1.3f, 1.4f, 1.6f, 1.77f)

    /**
     * With the defaults (true here, false for isUsingOptFixableFont), the fontScalesDefault branch
     * is not taken, so fontScalesOpt is used unless the plus build applies.
     */
    var isFontOptLastUsed: Boolean
        get() = PrefsHelper.getBooleanByKey("font_opt_last_used", true)
        set(value) = PrefsHelper.saveBoolean("font_opt_last_used", value)

    var isUsingOptFixableFont: Boolean
        get() = PrefsHelper.getBooleanByKey("using_opt_fixable_font", false)
        set(value) = PrefsHelper.saveBoolean("using_opt_fixable_font", value)

    /**
     * This is read fresh on every access, so getFontScale follows the remote switch per call,
     * unlike the table fixed by textScaleGradient.
     */
    private val isFontOptFixEnabled: Boolean
        get() = RDConfig.getBoolean("enable_font_opt_fix", true)

    /**
     * Converts the stored 0-based level to a 1-based number for display; for example, 5 becomes 6.
     */
    @JvmStatic
    @IntRange(from = 1, to = 6)
    fun getTextSizeDisplayLevel() = getTextSizeLevel() + 1

    @JvmStatic
    @JvmOverloads
    fun getMaxLevelScale(level: Int = getTextSizeLevel()): Float {
        return if (level < textScaleGradient.size - 1) {
            1f
        } else {
            textScaleGradient[textScaleGradient.size - 1] / textScaleGradient[textScaleGradient.size - 2]
        }
    }

    /**
     * 设置字体大小级别
     * @param level 0-5
     */
    @JvmStatic
    fun setTextSizeLevel(level: Int): Boolean {
        // Choosing the same level counts as success without writing anything; a level outside the
        // table returns false and changes nothing.
        if (level == getTextSizeLevel()) return true
        if (level in 0 until textScaleGradient.size) {
            TextSizeUtils.saveTextSize(level, null)
            // Any newly saved level also sets detail_text_size_has_set in the sp_config
            // preferences.
            val sp = AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
            sp.edit().putBoolean("detail_text_size_has_set", true).apply()
            return true
        }
        return false
    }

    @JvmStatic
    fun setDefaultTextSizeLevel() {
        // Level 1 maps to 1.0 in fontScalesOpt, 1.05 in fontScalesDefault and 1.22 in
        // fontScalesFixed.
        setTextSizeLevel(1)
    }

    @JvmStatic
    fun setMaxTextSizeLevel() {
        setTextSizeLevel(textScaleGradient.size - 1)
    }

    /**
     * 获取指定级别的字体缩放
     * @param level 默认为当前级别 [getTextSizeLevel]
     */
    @JvmStatic
    @JvmOverloads
    fun getTextScale(
        @IntRange(from = 0, to = 5) level: Int = getTextSizeLevel()
    ): Float {
        // While DeviceBrandUtil.isEnabled() is true, every level scales by 1.0.
        if (DeviceBrandUtil.isEnabled()) {
            return 1.0f
        }
        // The level is clamped to the second-to-last index, so levels 4 and 5 both give 1.33 with
        // fontScalesOpt. A negative level makes getOrNull return null and falls back to index 1;
        // for example, -1 gives 1.0.
        return textScaleGradient.getOrNull(minOf(level, textScaleGradient.size - 2)) ?: textScaleGradient[1]
    }

    @JvmStatic
    fun getCurrentTextScale(): Float {
        // Unlike getTextScale, this has no clamp and no DeviceBrandUtil check. Level 5 gives the
        // full 1.67 with fontScalesOpt, and an out-of-range stored level falls back to index 1.
        return textScaleGradient.getOrNull(getTextSizeLevel()) ?: textScaleGradient[1]
    }

    /**
     * 获取当前字体缩放的级别
     */
    @JvmStatic
    @IntRange(from = 0, to = 5)
    fun getTextSizeLevel() = SettingObservable.getInstance().settingInfo.textSize

    /**
     * 将 TextView 的边距、行距、最大宽度和文字大小恢复为默认缩放
     */
    @JvmStatic
    fun resetTextView(tv: TextView?) {
        tv.scalePadding(false)
        tv.scaleMargins(1f, false)
        tv.scaleLineSpacing(1f, false)
        tv.scaleMaxWidth(1f, false)
        tv.adaptTextSize()
    }

    /**
     * 按当前字号级别重新设置 TextView 的文字大小
     */
    @JvmStatic
    fun refreshTextSize(tv: TextView?) {
        tv.adaptTextSize()
    }

    @JvmStatic
    fun applyTextSizeLevel(tv: TextView?, @IntRange(from = 0, to = 5) level: Int) {
        tv ?: return
        applyTextSizeLevelWithFlag(tv, level, false)
    }

    /**
     * 当前级别高于 level 时，按 level 对应的缩放设置文字大小
     */
    @JvmStatic
    fun applyTextSizeLevelWithFlag(tv: TextView?, @IntRange(from = 0, to = 5) level: Int, flag: Boolean) {
        // Acts as a cap: text is rescaled to the factor for level only when the user's level is
        // above it. For example, current level 5 with level 3 gives 1.22 with fontScalesOpt, while
        // current level 2 with level 3 leaves the view untouched.
        if (getTextSizeLevel() > level) {
            tv ?: return
            tv.scaleTextSize(getTextScale(level), flag)
        }
    }

    /**
     * Applies [applyTextSizeLevel] at [level] to every TextView in the tree under [view].
     */
    @JvmStatic
    fun adjustViewTreeTextSize(view: View?, @IntRange(from = 0, to = 5) level: Int) {
        // Views that are neither a TextView nor a ViewGroup are skipped, and nested groups are
        // walked recursively with the same cap level.
        when (view) {
            is TextView -> applyTextSizeLevel(view, level)
            is ViewGroup -> view.children.forEach { adjustViewTreeTextSize(it, level) }
        }
    }

    @JvmStatic
    fun applyTextSizeToGroup(vg: ViewGroup?) {
        // The group's own padding and margins are handled before its children. Child TextViews get
        // resetTextView, nested groups recurse, and any other view gets resetViewStyle.
        vg.scalePadding(false)
        vg.scaleMarginsByPower()
        vg?.children?.forEach { child ->
            when (child) {
                is TextView -> {
                    resetTextView(child)
                }
                is ViewGroup -> {
                    applyTextSizeToGroup(child)
                }
                else -> {
                    resetViewStyle(child)
                }
            }
        }
    }

    fun getFontScale(
        @IntRange(from = 0, to = 5) level: Int,
        isAdaptFont: Boolean = false
    ): Float {
        // Indexes the tables directly by level, ignoring textScaleGradient and both preferences,
        // so a level outside 0 to 5 throws ArrayIndexOutOfBoundsException. isAdaptFont selects
        // fontScalesDefault only while the remote switch is on.
        return when {
            AppEnv.isPlusVersion() -> {
                fontScalesFixed[level]
            }
            isAdaptFont && isFontOptFixEnabled -> {
                fontScalesDefault[level]
            }
            else -> {
                fontScalesOpt[level]
            }
        }
    }

    @JvmStatic
    fun View?.applyDimenScaleLevel(
        @IntRange(from = 0, to = 5) level: Int,
        @DimenRes widthRes: Int = 0,
        @DimenRes heightRes: Int = 0,
        isAdaptFont: Boolean = true
    ) {
        // Uses the same cap rule as applyTextSizeLevelWithFlag, applied to dimension resources,
        // and scales by the clamped getTextScale value.
        if (getTextSizeLevel() > level) {
            this ?: return
            scaleSizeByFactor(widthRes, heightRes, getTextScale(level), isAdaptFont)
        }
    }

    /**
     * applyDimenScaleLevel in the form that takes the view first.
     */
    @JvmStatic
    fun applyDimenLevel(view: View?, @IntRange(from = 0, to = 5) level: Int, @DimenRes widthRes: Int, @DimenRes heightRes: Int) =
        view.applyDimenScaleLevel(level, widthRes, heightRes)

    @JvmStatic
    fun View?.applyPxLevelSize(
        @IntRange(from = 0, to = 5) level: Int,
        @Px width: Int = 0,
        @Px height: Int = 0,
        isAdaptFont: Boolean = true
    ) {
        // This is the pixel-size counterpart of applyDimenScaleLevel and uses the same cap on the
        // user's level.
        if (getTextSizeLevel() > level) {
            this ?: return
            scalePixelSize(width, height, getTextScale(level), isAdaptFont)
        }
    }

    fun applyLottieScale(
        lav: LottieAnimationView?,
        @IntRange(from = 0, to = 5) level: Int,
        scale: Float
    ) {
        if (getTextSizeLevel() > level) {
            // The base scale is multiplied by the capped level's factor and divided by
            // AppUtil.getFontScale(); for example, scale 1 at level 2 with fontScalesOpt gives
            // 1.11 / AppUtil.getFontScale(). At or below level, the base scale is set unchanged.
            lav?.setScale(scale * getTextScale(level) / AppUtil.getFontScale())
        } else {
            lav?.setScale(scale)
        }
    }

    fun resetViewStyle(view: View?) {
        // Non-text views get padding and margins at factor 1f with false, followed by adaptView.
        view.scalePadding(false)
        view.scaleMargins(1f, false)
        view.adaptView()
    }

}
