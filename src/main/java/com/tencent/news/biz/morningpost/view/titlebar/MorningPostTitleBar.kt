package com.tencent.news.biz.morningpost.view.titlebar

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.biz.morningpost.page.MorningPostPageViewModel
import com.tencent.news.biz_724.api.model.PlayEventRecord
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.res.ResIds
import com.tencent.news.share.ShareDialog
import com.tencent.news.ui.page.component.ComponentTitleBar
import com.tencent.news.ui.read24hours.TingTingPlayBtn
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 早间必读顶栏：返回、标签名、听早报按钮与分享。
 * The tag header and the detail item come from the page's GlobalPageViewModel; the bar keeps them in
 * its own MorningPostTitleBarViewModel and redraws from that state.
 */
class MorningPostTitleBar(context: Context) : ComponentTitleBar(context), PageView, MavericksPlainView {

    /** Whether this bar's tag is the one playing, as last reported by a PlayEventRecord. */
    var playing = false

    /** 听早报按钮，放在分享按钮左侧 */
    val ttPlayBtn: TingTingPlayBtn = TingTingPlayBtn(context)

    private val titleBarViewModel: MorningPostTitleBarViewModel by lazy(
        PlainViewModelFactory(
            this, null, null, MorningPostTitleBarViewModel::class, false, MorningPostTitleBarViewModel::class
        )
    )

    private val pageViewModel: MorningPostPageViewModel by plainViewModel(forExistingViewModel = true)

    private val shareDialog: ShareDialog? by lazy { ShareDialogCreator(context)() }

    private val playEventReceiver = SubscriptionHelper()

    private var subscribed = false

    init {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.LEFT_OF, ResIds.share_btn)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        root.addView(ttPlayBtn, params)
        ttPlayBtn.init(LottieUrls.getMorningNewsTagLottie()) { playing }
        ttPlayBtn.setOnClickListener { withState(titleBarViewModel) { PlayButtonStateHandler(it) } }
        setBackClickListener { (context as? Activity)?.finish() }
        setRightClickListener { showShare() }
        setRightIconVisible(View.GONE)
    }

    override val view: View
        get() = this

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playEventReceiver.subscribe(PlayEventRecord::class.java) { event ->
            withState(titleBarViewModel) { PlayingStateListener(event, this)(it) }
        }
        if (subscribed) return
        subscribed = true
        pageViewModel.onEach(pageRequestGetter) { request ->
            val result = (request as? Success)?.invoke() ?: return@onEach
            val header = result.data as? TagHeaderModel
            if (result.success && header != null) {
                titleBarViewModel.setData(header.data, withState(pageViewModel) { DetailItemExtractor(it) })
            }
        }
        pageViewModel.onEach(subListDataGetter) { latest ->
            if (latest != null && latest.success) {
                titleBarViewModel.resetShareList(latest.newsList)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playEventReceiver.unsubscribeAll()
    }

    override fun render() {
        withState(titleBarViewModel) { state ->
            setName(state.tagInfo?.name)
            setRightIconVisible(if (state.isShareEnabled) View.VISIBLE else View.GONE)
        }
    }

    override fun buildShareData(): Array<String> = withState(titleBarViewModel) { it.shareImages }

    private fun showShare() {
        val dialog = shareDialog ?: return
        withState(titleBarViewModel) { state ->
            dialog.setShareItemInfo(state.pageItem, "")
            dialog.setImageUrls(buildShareData().map { it as String? }.toTypedArray())
            dialog.showAtView(context, 102, shareBtn)
        }
    }
}
