/*
 * Wraps a checkbox and a clickable agreement text in one skinnable view, and shows a tip bubble
 * when the user tries to go on without checking the box. The constructor reads the optional text
 * color attribute, inflates the layout, wires the check listener and builds the agreement text. It
 * then calls initView last, which subclasses override to change the text size and drawable.
 * Callers gate an action with checkAndShowTips, which attaches the tip to a parent they supply.
 * Checking the box or calling hideTipViewIfNeeded detaches the tip again.
 */
package com.tencent.news

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.extension.getDrawableById
import com.tencent.news.extension.inflateView
import com.tencent.news.l3.privacy.PrivacyIdRes
import com.tencent.news.l3.privacy.PrivacyLayoutIds
import com.tencent.news.l3.privacy.PrivacyStyleRes
import com.tencent.news.l3.privacy.PrivacyViewRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.AppEnv
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Use CheckBox widget from R.layout.* layout
 */
open class PrivacyCheckBox : FrameLayout, Skinnable {
    private val checkBoxInner: CheckBox
    private val textViewInner: TextView
    /**
     * Cached agreement text. When it is null, setupProtocolText rebuilds it from
     * needProviderProtocolText and textColorForPlus.
     */
    private var spannableString: SpannableStringBuilder? = null
    /**
     * Created once, on the first showTipsView. Text, color and position are read only at that
     * moment, so later setter calls do not change an existing tip.
     */
    private var tipView: CustomTipView? = null
    private var tipViewParent: ViewGroup? = null
    /**
     * True while the tip is attached to tipViewParent; it stops the same view from being added
     * twice.
     */
    private var isTipViewShow = false
    private var needProviderProtocolText = false
    private var textColorForPlus = AttrRes2.attrGroup4Sub10
    private var tipsText: String = "请先勾选同意后再进行登录"
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var trianglePos = 65
    private var verticalType: Int = RelativeLayout.BELOW
    private var tipsBottomMargin = 0
    private var tipColor = AttrRes2.attrGroup5

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read before inflating, so textColorForPlus is already set when the text
        // color and agreement text are applied below.
        getAttributeSet(context, attrs)
        inflateView(PrivacyViewRes.privacyViewId, context, this, true)
        checkBoxInner = findViewById(PrivacyIdRes.dialogTitleId)
        textViewInner = findViewById(PrivacyIdRes.dialogContentId)
        SkinHelper.setTextColorRes(textViewInner, if (AppEnv.isPlusVersion()) textColorForPlus else AttrRes2.attrGroup4Sub10)
        checkBoxInner.buttonDrawable = SkinHelper.getDrawable(context, PrivacyLayoutIds.dialogLayout)
        // Any check change hides the tip first and then forwards to the external listener, with
        // the EventCollector before and after callbacks around both.
        checkBoxInner.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked)
            hideTipViewIfNeeded()
            onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked)
        }
        setupProtocolText()
        SkinHelper.bindSkin(this, this)
        // initView runs last, so subclass overrides see the inflated views and can replace what
        // was set above.
        initView()
    }

    open fun initView() {}

    private fun getAttributeSet(context: Context, attrs: AttributeSet?) {
        try {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    PrivacyStyleRes.privacyStyleIds
            )
            val userDefined = typedArray.getResourceId(PrivacyStyleRes.privacyStyleDefault, 0)
            // A resource id of 0 means the attribute was not given, so the default color stays.
            if (userDefined != 0) {
                textColorForPlus = userDefined
            }
            typedArray.recycle()
        } catch (e: Exception) {
            // If reading the attributes fails, the defaults stay in place.
            e.printStackTrace()
        }
    }

    fun setTipsText(tipsText: String) {
        this.tipsText = tipsText
    }

    fun setTipColor(tipColor: Int) {
        this.tipColor = tipColor
    }

    fun setTipPos(trianglePos: Int, verticalType: Int, tipsBottomMargin: Int) {
        this.trianglePos = trianglePos
        this.verticalType = verticalType
        this.tipsBottomMargin = tipsBottomMargin
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        onCheckedChangeListener = listener
    }

    fun setNeedProviderProtocolText(needProviderProtocolText: Boolean) {
        // Clearing the cache forces the agreement text to be rebuilt with the new flag. This also
        // discards any text set through setSpannableString.
        this.needProviderProtocolText = needProviderProtocolText
        spannableString = null
        setupProtocolText()
    }

    fun getNeedProviderProtocolText(): Boolean {
        return needProviderProtocolText
    }

    private fun isChecked(): Boolean {
        return checkBoxInner.isChecked
    }

    private fun setupProtocolText() {
        // The built text is cached; setNeedProviderProtocolText clears it so the text is rebuilt
        // with the current needProviderProtocolText.
        if (spannableString == null) {
            spannableString = ProtocolTextBuilder.buildAgreementText(context, needProviderProtocolText, textColorForPlus)
        }
        textViewInner.movementMethod = LinkMovementMethod.getInstance()
        textViewInner.text = spannableString
    }

    /**
     * show privacy checkbox protocol view,if current protocol view does not checked
     *
     * @param tipViewParent privacy dialog content view, need addView for showing privacy protocol view
     * @return true for current privacy dialog already shown, shoule interceptor current action
     * false for current dialog no need show or already checked
     */
    fun checkAndShowTips(tipViewParent: ViewGroup): Boolean {
        // Returns true when the box is unchecked, which tells the caller to stop its action. A
        // checked box shows nothing and returns false.
        if (!isChecked()) {
            showTipsView(tipViewParent)
            return true
        }
        return false
    }

    fun setSpannableString(spannableString: SpannableStringBuilder) {
        this.spannableString = spannableString
        setupProtocolText()
    }

    private fun showTipsView(tipViewParent: ViewGroup) {
        if (tipView == null) {
            tipView = CustomTipView(CustomTipView.CustomTipViewBuilder()
                    .setContext(context)
                    .setText(tipsText)
                    .setIconRes(ResourceIds.resId096)
                    .setMargins(false, AttrRes2.attrGroup5, AttrRes2.attrGroup5)
                    .setBgColor(tipColor)
                    .setWidth(40)
                    .setTrianglePos(trianglePos)
                    .setTextColor(AttrRes2.attrGroup4Sub18)
                    .setShadow(false)
            )
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.bottomMargin = tipsBottomMargin
            // The tip is placed relative to this view's id, using verticalType for the vertical
            // rule. It is aligned to this view's left edge, with tipsBottomMargin as its bottom
            // margin.
            lp.addRule(verticalType, id)
            lp.addRule(RelativeLayout.ALIGN_LEFT, id)
            tipView!!.layoutParams = lp
        }
        // If the tip is already showing, a second call does nothing, even when a different parent
        // is passed.
        if (!isTipViewShow) {
            tipViewParent.addView(tipView)
            TipViewHelper.hideTipView(tipView!!)
            this.tipViewParent = tipViewParent
            isTipViewShow = true
        }
    }

    fun hideTipViewIfNeeded() {
        if (isTipViewShow) {
            if (tipViewParent != null) {
                // The parent is forgotten after removal, so the next showTipsView can attach the
                // same tip to any parent.
                tipViewParent!!.removeView(tipView)
            }
            isTipViewShow = false
            tipViewParent = null
        }
    }

    fun isTipShowing(): Boolean {
        return isTipViewShow
    }

    override fun applySkin() {
        // On a skin change the button drawable is reset to the base resource. This replaces any
        // drawable a subclass set in initView.
        checkBoxInner.buttonDrawable = if (AppEnv.isPlusVersion()) getDrawableById(PrivacyLayoutIds.dialogLayout) else SkinHelper.getDrawable(context, PrivacyLayoutIds.dialogLayout)
    }

    fun getCheckBox(): CheckBox {
        return checkBoxInner
    }

    fun getTextView(): TextView {
        return textViewInner
    }

    fun setButtonDrawable(drawable: Drawable) {
        checkBoxInner.buttonDrawable = drawable
    }

    fun setChecked(checked: Boolean) {
        checkBoxInner.isChecked = checked
    }
}
