/*
 * Variant that keeps the text size set by PrivacyCheckBoxV2 but replaces its button drawable,
 * because this initView runs after the parent's one.
 */
package com.tencent.news

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.l3.privacy.PrivacyLayoutIds
import com.tencent.news.skin.SkinHelper

class PrivacyCheckBoxV3 : PrivacyCheckBoxV2 {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        super.initView()
        val checkBox = getCheckBox()
        checkBox.buttonDrawable = SkinHelper.getDrawableRes(PrivacyLayoutIds.dialogContentLayout)
    }
}
