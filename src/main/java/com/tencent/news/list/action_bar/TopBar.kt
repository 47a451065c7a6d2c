/*
 * Shows a column's gift banner, built from data that the column price service returns. The view
 * starts invisible. initView stores the channel and column id, and refresh starts a main-thread
 * coroutine that fetches price data and passes it to onColumnPrice, which either inflates and
 * fills the banner or hides it. While the view is attached, list write-back events with code 67
 * and kicked login events each call refresh. Detaching drops both subscriptions and cancels any
 * fetch still running.
 */
package com.tencent.news.list.action_bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.actionbar.ActionBarLayoutRes
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.vip.api.interfaces.ColumnPayApi

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import rx.Subscription

/**
 * 顶部栏, 展示专栏的礼包信息
 */
class TopBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        private const val TAG = "TopBar"
    }

    private var listSubscription: Subscription? = null
    private var logoutSubscription: Subscription? = null
    /**
     * Holds the latest fetch. A job cancelled by detach is restarted on the next attach, while a
     * null or normally completed job is left alone.
     */
    private var refreshJob: Job? = null

    private var columnId: String? = null
    private var channel: String? = null

    init {
        // The view keeps its layout space but shows nothing until a price response sets it to GONE
        // or VISIBLE.
        visibility = View.INVISIBLE
    }

    /**
     * 初始化, 将页面信息保存下来
     */
    fun initView(channel: String?, columnId: String?) {
        // Call this before refresh, because the fetch reads these fields. A null column id turns
        // every refresh into a no-op.
        this.channel = channel
        this.columnId = columnId
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach refreshJob is null, so nothing loads here until refresh is called
        // directly.
        if (refreshJob?.isCancelled == true) {
            refresh()
        }
        // Subscriptions are created on each attach and released on detach, so repeated attach
        // cycles do not stack listeners.
        listSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java).subscribe {
            if (it.code == 67) {
                refresh()
            }
        }
        logoutSubscription = RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe {
            if (it.isKicked) {
                refresh()
            }
        }
    }

    public override fun onDetachedFromWindow() {
        logoutSubscription?.unsubscribe()
        listSubscription?.unsubscribe()
        refreshJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun refresh() {
        // Each call replaces the previous fetch; a fetch still running at detach is cancelled and
        // restarted on the next attach.
        refreshJob?.cancel()
        // MainScope dispatches on the main thread, so onColumnPrice can touch views directly. The
        // new scope can be reached only through refreshJob.
        refreshJob = MainScope().launch {
            fetchColumnSaleInfo(columnId)
        }
    }

    private suspend fun fetchColumnSaleInfo(columnId: String?) {
        // Each early return in this method leaves the current banner and its visibility unchanged.
        columnId ?: return
        if (!ColumnPayApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val api = Services.get(ColumnPayApi::class.java, "_default_impl_", null) ?: return
        val data = api.fetchColumnPrice(hashMapOf("column_id" to columnId)) ?: return

        onColumnPrice(data)
    }

    private fun onColumnPrice(data: ColumnPriceData) {
        // Clearing the children first stops repeated refreshes from stacking inflated copies. The
        // bar stays GONE unless showGift is true and a gift exists.
        removeAllViews()
        visibility = View.GONE
        if (!data.showGift) return
        val gift = data.gift ?: return

        visibility = View.VISIBLE
        // Attaching the layout to this view lets the findViewById calls below find the inflated
        // ids.
        LayoutInflater.from(context).inflate(ActionBarLayoutRes.actionBarDialogLayout, this, true)

        val dialogImage: AsyncImageView = findViewById(ResIds.action_bar_dialog_image)
        val dialogTitle: TextView = findViewById(ResIds.action_bar_dialog_title)
        val dialogCover: AsyncImageView = findViewById(ResIds.action_bar_dialog_brand_logo)
        val dialogButtonText: TextView = findViewById(ResIds.action_bar_dialog_button_text)
        val dialogButtonIcon: IconFontView = findViewById(ResIds.action_bar_dialog_button_icon)

        dialogImage.setUrl(gift.icon, ImageType.SMALL_IMAGE, 0)
        dialogTitle.text = gift.desc

        // With a gift, the title stretches to its constraints (width 0), and both the link text
        // and the icon open the link URL. The brand cover is hidden.
        if (gift.hasGift) {
            dialogTitle.layoutParams = (dialogTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
            }
            dialogCover.visibility = View.GONE
            dialogButtonText.run {
                text = gift.link?.desc
                setOnClickListener(View.OnClickListener {
                    RouterFacade.requestFromUrlChannel(context, gift.link?.url, channel).go()
                })
                visibility = View.VISIBLE
            }
            dialogButtonIcon.run {
                text = IconFontManager.resolveText(gift.link?.descIconFont)
                setOnClickListener(View.OnClickListener {
                    RouterFacade.requestFromUrlChannel(context, gift.link?.url, channel).go()
                })
                visibility = View.VISIBLE
            }
        } else {
            // Without a gift, the title wraps its text and the buttons are hidden. The link icon
            // becomes a clickable cover that opens the same URL and reports its exposure.
            dialogTitle.layoutParams = (dialogTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dialogButtonText.visibility = View.GONE
            dialogButtonIcon.visibility = View.GONE
            dialogCover.setUrl(gift.link?.icon, ImageType.SMALL_IMAGE, 0)
            dialogCover.setOnClickListener(View.OnClickListener {
                RouterFacade.requestFromUrlChannel(context, gift.link?.url, channel).go()
            })
            dialogCover.visibility = View.VISIBLE
            dialogCover.reportExposureOnce("em_column_pay_qa")
        }
    }
}
