/*
 * Icon-only share button that adds a number bubble next to its icon-font glyph. initView inflates
 * the popup layout into this view, disables clipping, and binds the number view and icon.
 * updateShareState then writes the formatted count into the bubble, sizes the bubble's width to
 * the measured text, sets the accessibility description, and reapplies the theme.
 */
package com.tencent.news.actionbar.allshare

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.actionbar.ActionBarResources
import com.tencent.news.actionbar.actionButton.SimpleActionButton
import com.tencent.news.font.api.view.NumFontTextView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.actionbar.ActionBarLayoutRes
import com.tencent.news.list.actionbar.ActionBarViewRes
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.utils.UiTextUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 带数量展示的仅图标 ActionButton，更新时同步调整数字的宽度与文案。
 */
class SimpleWithNumActionButton : SimpleActionButton {

    /** 分享数量气泡 */
    private var numView: NumFontTextView? = null

    constructor(context: Context) : super(context)

    override fun initView() {
        // Clipping is turned off here and on the main frame below, so the number bubble can draw
        // outside the button's bounds.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(mContext).inflate(ActionBarLayoutRes.actionBarPopupLayout, this, true)
        findViewById<FrameLayout>(ActionBarViewRes.actionBarMain).clipChildren = false

        // If the inflated layout lacks this id, numView stays null and updateShareNum returns
        // without doing anything.
        numView = findViewById(ResIds.numViewId)

        val currentButton = findViewById<IconFontView>(ResIds.iconView)

        // The glyph comes from the config, but its size is always action_icon_size, unlike
        // createIconFontView, which honors iconSize.
        val iconfontConfig = mActionButtonConfig.iconfontConfig
        ViewUtils.setTextSizePx(currentButton, DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size))
        currentButton.text = iconfontConfig.iconCode
        // Storing the icon in button is required, because updateShareNum returns early when button
        // is null.
        button = currentButton
    }

    /**
     * 调整数字文本的上下间距
     */
    private fun fitCommentNumGravity(textView: TextView?) {
        textView ?: return
        val padding = ResourceIds.commentNumPadding
        ViewUtils.setPaddingTop(textView, DimenUtils.getDimensionPixelSize(padding))
        ViewUtils.setPaddingBottom(textView, DimenUtils.getDimensionPixelSize(padding))
    }


    /**
     * 更新分享数量
     */
    private fun updateShareNum(numString: NumFontTextView?, button: View?, preText: String, num: Int) {
        numString ?: return
        button ?: return
        // updateShareState passes an empty preText, so a count of 0 or below leaves the bubble
        // empty and the description reads just "分享".
        val shareNum = if (num > 0) StringUtil.formatInt(num) else preText
        // The width is measured with the action-bar label style, so the bubble is exactly as wide
        // as its text; changing the text style without changing this would truncate or pad the
        // number.
        val numWidth = UiTextUtils.measureTextWidth(shareNum, ActionBarResources.ACTION_BAR_LABEL_STYLE)
        ViewUtils.setWidthValue(numString, numWidth.toInt())
        fitCommentNumGravity(numString)
        ViewUtils.setTextValue(numString, shareNum)

        // For a count such as 1200, the description is the formatInt output followed by "分享".
        ViewUtils.setContentDescriptionValue(this, shareNum + "分享")
        // The theme is reapplied after the text changes, so the day/night colors cover the new
        // content.
        applyTheme()
    }

    override fun updateShareState(count: Int) {
        updateShareNum(numView, button, "", count)
    }
}
