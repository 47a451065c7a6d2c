/*
 * Keeps a button's size, style, status, alpha and background, and pushes them onto a ButtonHost
 * view. The constructor reads the XML attributes, stores the background, applies skin attributes
 * and paints the background. Background changes go through storeBackground to updateBackground,
 * which turns a plain colour into a rounded GradientDrawable and passes any other drawable through
 * unchanged. The alpha sent to the host is always the user alpha times the status alpha, whether
 * it comes from setAlpha, updateStatus or setEnabledStatus. Size changes go through updateLayout,
 * which sets the height, horizontal padding and text size, and re-sends the stored compound
 * drawables.
 */
package com.tencent.news.button.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.tencent.news.button.api.ButtonDimens
import com.tencent.news.button.api.ButtonHost
import com.tencent.news.button.api.ButtonSize
import com.tencent.news.button.api.ButtonStatus
import com.tencent.news.button.api.ButtonStyle
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.ui.component.ComponentAttrs
import android.util.Pair

class ButtonPresenter @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet?,
    private val host: ButtonHost
) {
    /**
     * The four compound drawables are kept here so that updateLayout can hand them back to the
     * host after a size change.
     */
    private var topDrawable: Drawable? = null
    private var bottomDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var leftDrawable: Drawable? = null

    /**
     * This is the alpha the caller asked for. applyAlpha multiplies it by the status alpha, so
     * with 0.8 here and a status alpha of 0.5 the view gets 0.4.
     */
    private var alpha = 1.0f

    // 背景色
    @ColorInt
    private var backgroundColor = Color.WHITE

    // 尺寸
    private var size = ButtonSize.M

    // 样式
    private var style = ButtonStyle.SOLID

    // 状态
    private var status = ButtonStatus.NORMAL

    // 原始背景
    private var backgroundDrawable: Drawable? = null

    init {
        // If an attribute is missing, the defaults are size index 1 (M), style index 0 (SOLID),
        // alpha 1.0, centred gravity and background id 0. The stored size is not applied here;
        // height, padding and text size are only set once refresh or setSize runs updateLayout.
        val array = context.obtainStyledAttributes(attrs, ComponentAttrs.buttonAttrs)
        size = ButtonUtils.toButtonSize(array.getInt(ComponentAttrs.buttonSize, 1))
        style = ButtonUtils.toButtonStyle(array.getInt(ComponentAttrs.buttonStyle, 0))
        alpha = array.getFloat(ComponentAttrs.buttonAlpha, 1.0f)
        val gravity = array.getInt(ComponentAttrs.buttonGravity, Gravity.CENTER)
        val resourceId = array.getResourceId(ComponentAttrs.buttonBackground, 0)
        // Every attribute is read before recycle, because the TypedArray must not be used after it
        // is recycled.
        array.recycle()

        val drawable = SkinHelper.getDrawableRes(resourceId)
        backgroundDrawable = drawable
        // Only a ColorDrawable supplies a colour. Null and any other drawable fall back to white,
        // which hasBackgroundColor treats as having no colour.
        backgroundColor = (drawable as? ColorDrawable)?.color ?: Color.WHITE

        applySkin(attrs)
        updateBackground()

        // Making the label non-clickable keeps it from taking clicks meant for the host view.
        host.textView?.also {
            it.isClickable = false
            it.gravity = gravity
        }
    }

    fun applySkin(attrs: AttributeSet?) {
        SkinInternalHelper.setSkinAttrTag(host.hostView, context, attrs)
        SkinHelper.applySkinAttrs(host.hostView, attrs)
    }

    /**
     * Only the layout is re-applied here; background and alpha are left as they are.
     */
    fun refresh() {
        updateLayout()
    }

    fun updateStatus() {
        // On a disabled view the method returns early, so the DISABLE status set by
        // setEnabledStatus survives presses and focus changes.
        if (!host.hostView.isEnabled) return

        // 触摸态
        status = when {
            host.hostView.isPressed -> ButtonStatus.TOUCHING
            host.hostView.isFocused -> ButtonStatus.TOUCHING
            host.hostView.isSelected -> ButtonStatus.TOUCHING
            else -> ButtonStatus.NORMAL
        }

        applyAlpha()
    }

    fun setAlpha(f: Float) {
        alpha = f
        if (null == status) {
            host.callSuperSetAlpha(f)
        } else {
            applyAlpha()
        }
    }

    /**
     * Example: a red ColorDrawable becomes a rounded red GradientDrawable. A white ColorDrawable,
     * a bitmap or null reaches the host unchanged.
     */
    fun storeBackground(drawable: Drawable?) {
        backgroundDrawable = drawable
        backgroundColor = (drawable as? ColorDrawable)?.color ?: Color.WHITE
        updateBackground()
    }

    fun setBackgroundDrawable(drawable: Drawable?) {
        storeBackground(drawable)
    }

    fun setBackgroundRes(resId: Int) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an id that does not
        // exist.
        storeBackground(ContextCompat.getDrawable(context, resId))
    }

    fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // The drawables are stored before the size check, so updateLayout can resend them later in
        // every case.
        this.leftDrawable = left
        this.topDrawable = top
        this.rightDrawable = right
        this.bottomDrawable = bottom

        // size为空时不处理
        val size = this.size ?: return
        val iconSize = size.iconSize

        // 设置图标大小
        ButtonUtils.setIconBounds(left, Pair(iconSize, iconSize))
        ButtonUtils.setIconBounds(top, Pair(iconSize, iconSize))
        ButtonUtils.setIconBounds(right, Pair(iconSize, iconSize))
        ButtonUtils.setIconBounds(bottom, Pair(iconSize, iconSize))
    }

    fun setEnabledStatus(isEnabled: Boolean) {
        this.status = if (isEnabled) ButtonStatus.NORMAL else ButtonStatus.DISABLE
        applyAlpha()
    }

    fun setLayoutHeight(@DimenRes height: Int) {
        val lp = host.hostView.layoutParams ?: return
        // Assigning layoutParams back to the view asks it to lay out again. If the view has no
        // layout params yet, it is left unchanged.
        lp.height = height
        host.hostView.layoutParams = lp
    }

    // gravity为位掩码：0x1000 左, 0x100 上, 0x10 右, 0x1 下
    fun applyPaddingGravity(gravity: Int, padding: Int) {
        // Example: a current left padding of 10 with padding 24 becomes 24, while a current 30
        // stays 30. So this call can grow padding but never shrink it.
        val paddingLeft = host.hostView.paddingLeft
        val paddingTop = host.hostView.paddingTop
        val paddingRight = host.hostView.paddingRight
        val paddingBottom = host.hostView.paddingBottom

        // Each masked side takes the larger of the new padding and the current one; unmasked
        // sides keep their padding.
        host.hostView.setPadding(
            if ((gravity and 0x1000) == 0x1000) padding.coerceAtLeast(paddingLeft) else paddingLeft,
            if ((gravity and 0x100) == 0x100) padding.coerceAtLeast(paddingTop) else paddingTop,
            if ((gravity and 0x10) == 0x10) padding.coerceAtLeast(paddingRight) else paddingRight,
            if ((gravity and 0x1) == 0x1) padding.coerceAtLeast(paddingBottom) else paddingBottom
        )
    }

    fun setSize(size: ButtonSize) {
        this.size = size
        updateLayout()
    }

    fun setStyle(style: ButtonStyle) {
        this.style = style
        updateBackground()
    }

    private fun applyAlpha() {
        // The host's own alpha setter is used here, with the status factor applied on top of the
        // user alpha.
        host.callSuperSetAlpha(alpha * status.alpha)
    }

    private fun updateBackground() {
        // 背景是纯色的情况差异化处理
        if (hasBackgroundColor()) {
            // SOLID fills with the stored colour. STROKE fills white and draws a
            // ButtonDimens.heightS-wide border in that colour.
            val drawable = GradientDrawable()
            drawable.setColor(if (ButtonStyle.SOLID == style) backgroundColor else Color.WHITE)

            // 描边按钮的颜色
            if (ButtonStyle.STROKE == style) {
                drawable.setStroke(ButtonDimens.heightS, backgroundColor)
            }
            // GradientDrawable clamps the radius to half the shorter side, so Float.MAX_VALUE
            // gives fully rounded ends at any height.
            drawable.cornerRadius = Float.MAX_VALUE
            host.callSuperSetBackgroundDrawable(drawable)
        } else {
            host.callSuperSetBackgroundDrawable(backgroundDrawable)
        }
    }

    private fun updateLayout() {
        // 设置高度
        setLayoutHeight(size.height)

        // 设置内边距-padding（左右）
        applyPaddingGravity(4112, size.horizontalPadding)

        // 文字样式
        host.textView?.also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.textSize.toFloat())
        }

        // 设置图标大小
        host.callSetCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }

    private fun hasBackgroundColor(): Boolean {
        // Using white as the "no colour" marker means a genuinely white ColorDrawable is never
        // rebuilt as a rounded shape.
        return backgroundColor != Color.WHITE
    }
}
