/*
 * Variant of PrivacyCheckBox whose initView runs after the base constructor finishes. It sets the
 * agreement text size from a dimension resource and gives the checkbox a different button
 * drawable.
 */
package com.tencent.news

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.l3.privacy.PrivacyLayoutIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

open class PrivacyCheckBoxV2 : PrivacyCheckBox {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        super.initView()
        ViewUtils.setTextSizePx(getTextView(), DimenUtils.getDimenFloat(com.tencent.news.res.ResourceIds.resId074))
        val checkBox = getCheckBox()
        checkBox.buttonDrawable = SkinHelper.getDrawableRes(PrivacyLayoutIds.dialogTitleLayout)
    }
}
