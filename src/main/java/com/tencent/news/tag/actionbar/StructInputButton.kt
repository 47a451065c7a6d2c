/*
 * An input-style super button that also carries a left picture and a vote label. After the base
 * init it looks up the hint text, its rounded container, a left icon font view, a left image and
 * the vote label. The overridden setters then restyle those views, converting dp values to pixels
 * and applying day/night colors through skin helpers. The vote methods swap the left icon for the
 * label, and the forbid-icon settings are kept in fields.
 */
package com.tencent.news.tag.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.tencent.news.actionbutton.ButtonData as ActionButtonData
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.simple.applyBackgroundSkin
import com.tencent.news.actionbutton.simple.applyTextSkin
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.actionbar.ActionBarViewRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedLinearLayout

class StructInputButton<Data : ActionButtonData>(
    context: Context,
    buttonType: ButtonType,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleSuperButton<Data>(context, buttonType, attrs, defStyleAttr) {

    private var vgBtnInput: RoundedLinearLayout? = null
    private var tvBtnInput: TextView? = null
    private var fontInputLeft: IconFontView? = null
    private var picInputLeft: AsyncImageView? = null
    private var voteSidesLabelView: AsyncImageView? = null

    /**
     * These start empty and zero; only setInputLeftForbidIcon changes the three fields.
     */
    private var forbidIconCode: String
    private var forbidIconColor: String
    private var forbidIconSize = 0

    init {
        forbidIconCode = ""
        forbidIconColor = ""
    }

    override fun init() {
        super.init()
        // These lookups run after super.init(). If buttonRoot is null, every view field stays null
        // and the safe-call setters do nothing.
        tvBtnInput = buttonRoot?.findViewById(ResIds.btnInputText)
        vgBtnInput = buttonRoot?.findViewById(ResIds.btnInputContainer)
        ViewUtils.setLayoutGravity(vgBtnInput, Gravity.CENTER_VERTICAL)
        fontInputLeft = buttonRoot?.findViewById(ResIds.inputLeftIcon)
        picInputLeft = buttonRoot?.findViewById(ActionBarViewRes.actionBarSecondary)
        voteSidesLabelView = buttonRoot?.findViewById(ResIds.voteSidesLabel)
    }

    override fun setInputVgRadius(rLen: Int) {
        vgBtnInput?.setCornerRadius(AdaptStrategy.DensityUtils.dpToPx(rLen).toFloat())
    }

    override fun setHintText(hint: String) {
        tvBtnInput?.text = hint
    }

    override fun setInputBgColor(dayColor: String, nightColor: String) {
        applyBackgroundSkin(vgBtnInput, dayColor, nightColor, AttrRes2.inputBackgroundColor)
    }

    override fun setHintTextColor(dayColor: String, nightColor: String) {
        applyTextSkin(tvBtnInput, dayColor, nightColor, AttrRes2.inputHintColor)
    }

    override fun setHintTextSize(tSize: Int) {
        // The size is passed through as pixels, unlike the dp radius and the dp picture size.
        ViewUtils.setTextSizePx(tvBtnInput, tSize)
    }

    override fun setInputLeftPic(dayUrl: String, nightUrl: String, iconWidth: Int, iconHeight: Int) {
        SkinHelper.setImageUrl(picInputLeft, dayUrl, nightUrl, 0)
        // Width and height are in dp, so 16 by 16 becomes 48 by 48 px at density 3.
        ViewUtils.setSizeValues(picInputLeft, AdaptStrategy.DensityUtils.dpToPx(iconWidth).toFloat(), AdaptStrategy.DensityUtils.dpToPx(iconHeight).toFloat())
    }

    /**
     * This only stores the values; no view changes here.
     */
    fun setInputLeftForbidIcon(forbidIconCode: String, forbidIconColor: String, forbidIconSize: Int) {
        this.forbidIconCode = forbidIconCode
        this.forbidIconColor = forbidIconColor
        this.forbidIconSize = forbidIconSize
    }

    override fun setInputLeftIcon(iconCode: String, dayColor: String, nightColor: String, size: Int) {
        ViewUtils.setClickableState(fontInputLeft, false)
        ViewUtils.setTextSizePx(fontInputLeft, size)
        ViewUtils.setTextValue(fontInputLeft, iconCode)
        applyTextSkin(fontInputLeft, dayColor, nightColor, AttrRes2.inputHintColor)
    }

    // 投票按钮逻辑
    fun setVoteLabelVisibility(show: Boolean) {
        // The vote label and the left icon font are shown in turn, never together: true shows the
        // label and hides the icon.
        ViewUtils.setVisible(voteSidesLabelView, show)
        ViewUtils.setVisible(fontInputLeft, !show)
    }

    fun setVoteLabelUrl(params: AsyncImageView.LoadParams) {
        // The label is shown before loading, then sized as a square of the voteLabelSize
        // dimension.
        setVoteLabelVisibility(true)
        voteSidesLabelView?.setUrl(params)
        val labelSize = ResourceIds.voteLabelSize
        ViewUtils.setWidthAndHeight(voteSidesLabelView, DimenUtils.getDimens(labelSize), DimenUtils.getDimens(labelSize))
    }

    fun setVoteImageLabelUrl(dayColorUrl: String, nightColorUrl: String, loadParams: AsyncImageView.LoadParams) {
        setVoteLabelVisibility(true)
        // The label is shown but not resized here, so it keeps whatever size it had before.
        SkinHelper.loadImageWithOptions(voteSidesLabelView, nightColorUrl, dayColorUrl, loadParams)
    }
}
