/*
 * Shows a guest's account owner as a labelled line of text and hides the view when there is no
 * owner.
 */
package com.tencent.news.ui.guest.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView

/**
 * 显示账号类型主体
 */
class UserAccountOwnerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FontTextView(context, attrs) {

    fun setData(guestInfo: GuestInfo) {
        val owner = guestInfo.accountOwner
        // Null, empty or blank owners hide the view; visibility is set only when it would change.
        if (owner.isNullOrBlank()) {
            if (visibility != GONE) visibility = GONE
        } else {
            if (visibility != VISIBLE) visibility = VISIBLE
            text = "账号主体：$owner"
        }
    }

    /**
     * Registers with SkinNotifier instead of applying a skin directly.
     */
    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
