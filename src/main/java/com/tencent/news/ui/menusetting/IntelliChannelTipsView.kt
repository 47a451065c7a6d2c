/*
 * A tip view inside a ConstraintLayout that shows a channel-related message with a revert button
 * and a confirm button. The constructor inflates the layout, looks up the three text views and
 * registers exposure and click reporting, so each instance reports its exposure once. bindData
 * fills the texts; it can be called again to rebind. Button clicks are forwarded to the listener
 * passed to setActionListener.
 */
package com.tencent.news.ui.menusetting

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.submenu.ui.SubMenuResIds
import com.tencent.news.submenu.ChannelDataHelper.findChannelInfo
import com.tencent.news.utils.remotevalue.getString
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.utils.view.setTextValue
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.autoreport.reportExposureFull

/**
 * 频道前置提示的视图：展示提示文案，并提供取消前置和确认按钮
 */
class IntelliChannelTipsView : ConstraintLayout {

    private lateinit var wordTv: TextView
    private lateinit var revertBtn: TextView
    private lateinit var confirmBtn: TextView

    /**
     * Null until setActionListener is called. Until then, clicks do nothing, except that revert
     * still shows its tip.
     */
    private var actionListener: ConfirmListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Must run before initViews, because the lateinit fields are looked up among the inflated
        // children.
        inflate(context, SubMenuLayoutIds.INTELLI_CHANNEL_TIPS_VIEW, this)
        initViews()
        initListener()
    }

    private fun initListener() {
        // Makes the container clickable with no action, so taps on its empty area stop here.
        this.setOnClickListener(null)
        revertBtn.setOnClickListener {
            TipDisplay.showTip(getString("channel_alg_rec_revert_text", "已取消前置"), 0)
            actionListener?.onCancel()
        }
        confirmBtn.setOnClickListener {
            actionListener?.onConfirm()
        }
    }

    private fun initViews() {
        wordTv = findViewById(SubMenuResIds.TIPS_WORD)
        revertBtn = findViewById(SubMenuResIds.TIPS_REVERT_BTN)
        confirmBtn = findViewById(SubMenuResIds.TIPS_CONFIRM_BTN)
        // Runs once per construction, not once per bindData.
        this.reportExposureFull("em_window_preposition", false, false)
        reportViewClick(revertBtn, "em_dislike")
        reportViewClick(confirmBtn, "em_confirm")
    }

    /**
     * Only computes the text and does not change any view. If the channel is missing, has no
     * extraInfo, or its "alg_rec_word" is null or blank (for example " "), it returns the remote
     * default.
     */
    private fun updateWordText(channelKey: String): String {
        val channelInfo: IChannelInfo? = findChannelInfo(channelKey)
        val extraInfo = channelInfo?.extraInfo
        return if (extraInfo == null) {
            // 取远程配置的默认值
            getString("channel_alg_rec_word", "已将感兴趣的优质频道前置")
        } else {
            // let runs on a nullable value, so the null case reaches the isNullOrBlank check.
            extraInfo["alg_rec_word"].let {
                if (it.isNullOrBlank()) getString("channel_alg_rec_word", "已将感兴趣的优质频道前置")
                else it
            }
        }
    }

    fun bindData(channelKey: String) {
        wordTv.setTextValue(updateWordText(channelKey))
        revertBtn.setTextValue(getString("channel_alg_rec_word_revert", "取消前置"))
        confirmBtn.setTextValue(getString("channel_alg_rec_word_confirm", "好的"))
    }

    /**
     * 设置取消前置和确认按钮的点击回调
     */
    fun setActionListener(actionListener: ConfirmListener) {
        this.actionListener = actionListener
    }
}
