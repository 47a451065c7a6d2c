/*
 * A corner label whose inner view and margins come either from XML attributes or from an external
 * CornerLabelViewHost, with item data fed from outside rather than through setData. init reads the
 * view type, the mask flag and the paddings. initView then adds an optional CornerLabelMask and
 * runs the superclass view setup, unless the view type is -1; in that case setup waits until
 * viewConfig is assigned. createCornerView asks viewConfig, or CommonCornerLabelViewFactory when
 * there is none, for the view and pins it to the bottom-end corner. hasInit stops the viewConfig
 * setter from repeating the setup once it has run.
 */
package com.tencent.news.ui.cornerlabel.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResIds
import com.tencent.news.ui.cornerlabel.CornerLabel
import com.tencent.news.ui.cornerlabel.CornerLabelMask
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView
import com.tencent.news.utils.view.ViewUtils
import kotlin.math.max

open class CommonCornerLabel : CornerLabel<CornerLabelView> {
    /**
     * Set only in superInitView. Once it is true, the viewConfig setter drops every assignment,
     * including the value itself.
     */
    private var hasInit = false
    /**
     * Pixel values from TypedArray.getDimension, default 0. They are used only as fallback margins
     * when no viewConfig is set.
     */
    private var paddingStart = 0f
    private var paddingBottom = 0f
    private var paddingEnd = 0f
    /**
     * First read from XML in init. The viewConfig setter overwrites it with the host's
     * isLabelShown.
     */
    private var enableMask = false

    /**
     * 角标视图样式类型
     */
    @CornerLabelViewType
    var cornerViewType: Int = 0
        get() {
            // Read by initView, where -1 defers setup, and passed to the view factory in
            // createCornerView. init sets it from XML with default 1.
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 3.toShort())
            return if (redirector != null) {
                redirector.redirect(3.toShort(), this) as Int
            } else field
        }
        set(value) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, value)
                return
            }
            field = value
        }

    /**
     * 外部控制样式辅助类
     */
    var viewConfig: CornerLabelViewHost? = null
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 10.toShort())
            return if (redirector != null) {
                redirector.redirect(10.toShort(), this) as CornerLabelViewHost?
            } else field
        }
        /**
         * 必须实现这个接口完成初始化
         */
        set(value) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), this, value)
                return
            }

            // After superInitView has run, the new host is not stored, so viewConfig keeps its
            // earlier value, which may be null.
            if (hasInit) {
                return
            }

            // Stored before the mask and the superclass setup run, so any createCornerView call
            // from then on uses this host and its paddings.
            field = value
            // isTrue turns a null host or a null flag into false, so assigning null also cancels a
            // mask requested in XML.
            enableMask = value?.isLabelShown.isTrue
            applyMask()
            superInitView()
        }

    /**
     * Chains to the three-argument constructor with null attributes and style 0.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 19.toShort())
        if (redirector != null) {
            redirector.redirect(19.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 18.toShort())
        if (redirector != null) {
            redirector.redirect(18.toShort(), this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context, attrs)
            return
        }

        // super.init runs before these attributes are read. The TypedArray is recycled at the end
        // and must not be used after that.
        super.init(context, attrs)
        val typedArray = context.obtainStyledAttributes(attrs, ListResIds.commonCornerLabelAttrs)
        // When the attribute is absent this is 1. A value of -1 makes initView skip setup so that
        // a CornerLabelViewHost can trigger it.
        cornerViewType =
            typedArray.getInt(ListResIds.commonCornerLabelViewType, 1)
        enableMask = typedArray.getBoolean(ListResIds.commonCornerLabelEnableMask, false)
        paddingStart = typedArray.getDimension(ListResIds.commonCornerLabelPaddingStart, 0F)
        paddingBottom = typedArray.getDimension(ListResIds.commonCornerLabelPaddingBottom, 0F)
        paddingEnd = typedArray.getDimension(ListResIds.commonCornerLabelPaddingEnd, 0F)
        typedArray.recycle()
    }

    override fun initView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }

        // 不使用本类对应的标签样式 会在 CornerLabelViewHost 对应的类里面初始化
        if (-1 == cornerViewType) return

        // The mask is added before the superclass setup, so any children that setup adds come
        // after it and draw above it.
        applyMask()
        superInitView()
    }

    private fun applyMask() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }

        // The mask is a plain CornerLabelMask child. Its radius is clamped to at least 0: for
        // example, cornerSize -1 gives radius 0.
        if (enableMask) {
            val cornerLabelMask = CornerLabelMask(context)
            addView(cornerLabelMask)
            cornerLabelMask.setCornerRadius(max(cornerSize, 0))
        }
    }

    /**
     * 避免外部 enable mask后 本类调用 super.initView 会被多次初始化
     */
    private fun superInitView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }

        // Setting the flag here covers both callers, initView and the viewConfig setter.
        super.initView()
        hasInit = true
    }

    override fun createCornerView(): CornerLabelView {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as CornerLabelView
        }

        // A set viewConfig acts as the view factory; otherwise the shared
        // CommonCornerLabelViewFactory builds the view for cornerViewType.
        val cornerLabelViewFactory = viewConfig ?: CommonCornerLabelViewFactory
        val view = cornerLabelViewFactory.createView(context, cornerViewType, this)

        val viewItem = view.view
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Without a host, each margin falls back to its XML dimension truncated to Int, for
        // example 12.7 px becomes 12; a host's values are used as given.
        params.marginStart = viewConfig?.paddingEnd ?: paddingStart.toInt()
        params.marginEnd = viewConfig?.paddingEnd ?: paddingEnd.toInt()
        params.bottomMargin = viewConfig?.paddingBottom ?: paddingBottom.toInt()
        // Resolves to bottom-right in left-to-right layouts and bottom-left in right-to-left ones.
        params.gravity = Gravity.END or Gravity.BOTTOM

        viewItem.layoutParams = params

        return view
    }

    @Deprecated(
        "CommonCornerLabel 不支持在内部创建Logic",
        ReplaceWith("外部创建CommonCornerLabelLogic然后调用setData")
    )
    override fun getCornerLogic(view: CornerLabelView): CornerLabelBindable {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 14.toShort())
        return if (redirector != null) {
            redirector.redirect(14.toShort(), this, view) as CornerLabelBindable
        } else object : CornerLabelBindable {
            override fun setData(item: Item?) {
                notifyItem(item)
            }

            override fun bind(entity: CornerLabelEntity?) {
            }
        }
    }

    /**
     * Returns the superclass's cornerView, which can be null when no corner view has been set.
     */
    fun getLabelView(): CornerLabelView? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 12.toShort())
        return if (redirector != null) {
            redirector.redirect(12.toShort(), this) as CornerLabelView?
        } else cornerView
    }

    @Deprecated("CommonCornerLabel 不支持直接 setData",
        ReplaceWith("外部创建CommonCornerLabelLogic然后调用setData"))
    /**
     * Left empty: an item passed here is dropped unless a redirector handles index 15.
     */
    override fun setData(item: Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, item)
            return
        }

        // CommonCornerLabel 这样设计只能外部使用CommonCornerLabelLogic 控制
    }

    fun reset() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this)
            return
        }
        // Clears the inner view's data first, then hides the whole label; the check skips the
        // assignment when it is already GONE.
        cornerView?.resetData()
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    fun show() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26736, 17.toShort())
        if (redirector != null) {
            redirector.redirect(17.toShort(), this)
            return
        }
        // The counterpart of reset: it shows the inner view first, then makes this container
        // visible again.
        cornerView?.setVisibility(true)
        ViewUtils.setVisibleOrGone(this, true)
    }

    companion object {
        /**
         * The shared entry that the label logic hands its item to; it does nothing unless a
         * redirector is installed.
         */
        @JvmStatic
        fun notifyItem(item: Item?) {
            // Being static, it passes only the item to the redirector, with no label instance.
            val lambdaRedirector: IPatchRedirector? =
                PatchRedirectCenter.getRedirector(26736, 20.toShort())
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect(20.toShort(), item)
            }
        }
    }
}
