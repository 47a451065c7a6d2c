/*
 * Shows a questioner's avatar, nickname and description in a bar that inflates its own layout. The
 * child views are looked up lazily and cached, and the bar's background comes from the skin.
 * Callers pass a GuestInfo to bindData, which either fills the views or leaves the whole bar out
 * when identity data is missing.
 */
package com.tencent.news.qa.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qa.base.QaBaseDimenIds
import com.tencent.news.qa.base.util.logError
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class QuestionerTopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val descDelegate: Lazy<TextView>

    private val headDelegate: Lazy<AsyncImageView>

    private val nameDelegate: Lazy<TextView>

    private val spaceDelegate: Lazy<TextView>

    private val topBarDelegate: Lazy<View>

    /**
     * Each lazy delegate caches the first findViewById result, so no getter may run before the
     * inflate call below or it would keep a lookup made on an empty layout.
     */
    init {
        nameDelegate = lazy { findViewById<TextView>(ResIds.questioner_name) }
        descDelegate = lazy { findViewById<TextView>(ResIds.questioner_desc) }
        spaceDelegate = lazy { findViewById<TextView>(ResIds.questioner_space) }
        topBarDelegate = lazy { findViewById<View>(ResIds.questioner_top_bar) }
        headDelegate = lazy { findViewById<AsyncImageView>(ResIds.questioner_head) }
        LayoutInflater.from(context).inflate(QaBaseDimenIds.questioner_top_bar, this)
        // Runs after inflation so the top bar lookup finds the inflated child.
        SkinHelper.setViewBackgroundRes(getTopBar(), ResIdsPrimary.top_bar_background)
    }

    private fun getDesc(): TextView {
        return descDelegate.value
    }

    private fun getHead(): AsyncImageView {
        return headDelegate.value
    }

    private fun getName(): TextView {
        return nameDelegate.value
    }

    private fun getSpace(): TextView {
        return spaceDelegate.value
    }

    private fun getTopBar(): View {
        return topBarDelegate.value
    }

    // Hides the whole bar when the questioner has no nickname or avatar.
    fun bindData(guestInfo: GuestInfo) {
        var nick = guestInfo.nick
        val headUrl = guestInfo.head_url
        // Both nickname and avatar URL must be non-null and non-blank; whitespace-only values
        // count as missing and take the early return.
        if (nick == null || nick.isBlank() || headUrl == null || headUrl.isBlank()) {
            logError("QuestionerTopBar", "\u6635\u79f0\u6216\u8005\u5934\u50cf\u4e3a\u7a7a")
            setVisibility(8)
            return
        }
        setVisibility(0)
        getHead().setUrl(guestInfo.head_url, ImageType.MIDDLE_IMAGE, 0)
        TextViewHelper.setTextOrHide(getName(), guestInfo.nick)
        // The spacer view is shown only when a description exists, so an empty description leaves
        // no gap beside the name.
        TextViewHelper.setTextOrHide(getDesc(), guestInfo.user_desc)
        ViewUtils.setVisibleOrGone(getSpace(), !guestInfo.user_desc.isBlank())
    }
}
