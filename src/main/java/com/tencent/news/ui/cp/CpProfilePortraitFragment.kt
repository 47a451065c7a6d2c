/*
 * Screen for picking and submitting a new portrait: it reads the head item from a view model
 * shared across the activity and renders the image, a monthly modification notice and a
 * description. Tapping the image notifies a PlayerController service and starts listening on RxBus
 * for LogoUpdateEvent. An event with ret 0 and a bigPic stores that URL, marks a photo as
 * selected, re-renders and enables the commit button. Commit submits the stored URL through the
 * view model and navigates back on success. The event subscription is replaced on each image tap
 * and cancelled in onDestroy.
 */
package com.tencent.news.ui.cp

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.tencent.news.PlayerController
import com.tencent.news.basebiz.BaseDetailFragment
import com.tencent.news.biz.user.api.model.DetailPageState
import com.tencent.news.biz.user.api.model.SingleItem
import com.tencent.news.biz.user.api.model.UpdateResult
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageBroderView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.cp.loader.CpEditProfileRequest
import com.tencent.news.ui.cp.view.CpProfileTitleBar
import com.tencent.news.ui.cp.viewmodel.CpProfileViewModel
import com.tencent.news.ui.my.profile.event.LogoUpdateEvent
import com.tencent.news.ui.my.profile.model.UserLogoUpdateResponse
import com.tencent.news.ui.my.utils.UserLogUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription

@LandingPage(candidateType = 2, path = ["/user/cp/profile/edit/head"])
class CpProfilePortraitFragment : BaseDetailFragment(), MavericksView {
    /**
     * Scoped to the activity through activityViewModel, so other fragments of the same activity
     * share this state.
     */
    private val pageViewModel: CpProfileViewModel by activityViewModel()
    private val titleBar by lazy { findViewById<CpProfileTitleBar>(R.id.title_bar) }
    private val portraitNotice by lazy { findViewById<TextView>(R.id.portrait_notice) }
    private val portraitDesc by lazy { findViewById<TextView>(R.id.portrait_desc) }
    private val portraitImage by lazy { findViewById<AsyncImageBroderView>(R.id.portrait_image) }
    /**
     * Assigned only in registerSelectPhotoListener.
     */
    private var eventSubscription: Subscription? = null

    /*
     * 是否已有 新头像 被选中
     */
    private var hasSelectedPhoto = false

    /**
     * 最近选择的头像url
     */
    private var uploadedImageUrl: String? = null

    /**
     * 是否正在提交中
     */
    @Volatile
    private var committing = false

    override fun onDestroy() {
        super.onDestroy()
        // Stops upload events from reaching a destroyed fragment and its views.
        eventSubscription?.unsubscribe()
    }

    override fun getLayoutResId() = com.tencent.news.biz.user.R.layout.cp_portrait_select_layout

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        // The observer handles later distinct head changes. The block below renders the current
        // state once and sets the button's initial state, which is disabled while hasSelectedPhoto
        // is false.
        registerPageObserver()
        titleBar.configTitleText("头像")
        pageViewModel.whenGetCurrentData {
            val item = it.head ?: return@whenGetCurrentData
            setPortraitData(item)
            updateCommitButton()
        }
        titleBar.rightBtn?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            commitProfile()
            EventCollector.getInstance().onViewClicked(it)
        }
        titleBar.leftBtn?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            navigateBack()
            EventCollector.getInstance().onViewClicked(it)
        }
        portraitImage.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // require throws IllegalArgumentException if PlayerController is not an interface. If
            // the service lookup returns null, no listener is registered and later uploads are
            // never seen here.
            require(PlayerController::class.java.isInterface) { "receiver must be interface" }
            Services.get(PlayerController::class.java, "_default_impl_", null)?.let { controller ->
                controller.onVisibilityChanged(true)
                registerSelectPhotoListener()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    private fun navigateBack() {
        // Pops this fragment if the back stack has entries; otherwise the whole activity is
        // finished.
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun registerPageObserver() {
        pageViewModel.onEach(
            DetailPageState::head,
            uniqueOnly()
        ) {
            setPortraitData(it)
        }
    }

    /**
     * 注册选择图片事件
     */
    private fun registerSelectPhotoListener() {
        // Drops the previous subscription so repeated image taps do not stack duplicate handlers.
        eventSubscription?.unsubscribe()
        eventSubscription = RxBus.getDefault().toObservable(LogoUpdateEvent::class.java)
            .subscribe { onLogoUploadResponse(it) }
    }

    override fun parseIntentParams(
        intent: Bundle?,
        bundle: Bundle?,
    ) {
        super.parseIntentParams(intent, bundle)
        disableSlidingLayout(true)
    }

    private fun setPortraitData(item: SingleItem?) {
        if (item != null) {
            // Posted to the main thread so view updates run there, whichever thread delivered the
            // state or event.
            AppUtil.postToMainThread {
                renderPortraitItem(item)
            }
        }
    }

    private fun renderPortraitItem(item: SingleItem) {
        // Uses the first non-empty of the uploaded, checking and current values. For example, with
        // no upload, an empty checkingValue and currentValue "x", it shows "x". After an upload,
        // the uploaded URL wins over both.
        portraitImage.setUrl(
            StringUtil.firstNotEmpty(uploadedImageUrl, item.checkingValue, item.currentValue),
            ImageType.MIDDLE_IMAGE,
            R.drawable.icon_default_bkg_v2
        )
        // With allModifyCount 4 and canModifyCount 1, the text shows 4 allowed per month and 1
        // remaining.
        val notice = "每月可修改${item.allModifyCount}次，本月剩余修改次数${item.canModifyCount}次"
        portraitNotice.setTextOrHide(notice)
        portraitDesc.setTextOrHide(item.changeDesc)
    }

    private fun commitProfile() {
        // The flag is cleared only in onSuccess; until then, further taps are logged and ignored.
        if (committing) {
            UserLogUtils.logInfo("CpProfilePortraitFragment", "正在提交中")
            return
        }
        committing = true
        // The request is sent only if an upload event has stored a URL.
        uploadedImageUrl?.let { url ->
            pageViewModel.submitProfileUpdate(
                CpEditProfileRequest.UpdateProfileType.HEAD,
                url,
                object : CpEditProfileRequest.Callback {
                    override fun onSuccess(result: UpdateResult) {
                        committing = false
                        navigateBack()
                    }
                }
            )
        }
    }

    private fun onLogoUploadResponse(event: LogoUpdateEvent?) {
        if (event == null) {
            return
        }
        val response: UserLogoUpdateResponse? = event.response
        if (response != null) {
            if (response.ret == 0) {
                val data = response.data
                if (data != null) {
                    // A missing bigPic returns silently, with no toast and no log.
                    val bigPic = data.bigPic ?: return
                    uploadedImageUrl = bigPic
                    hasSelectedPhoto = true
                    pageViewModel.whenGetCurrentData {
                        setPortraitData(it.head)
                        updateCommitButton()
                    }
                    return
                }
            }
            // Reached when ret is non-zero or data is null.
            ToastHelper2.getInstance().showIfEnabled("图片上传失败，请重新尝试")
            UserLogUtils.logInfo("CpProfilePortraitFragment", "ret =" + event.response.ret + ", msg=" + event.response.errMsg)
        } else {
            UserLogUtils.logInfo("CpProfilePortraitFragment", "response = null !!!")
        }
    }

    private fun updateCommitButton() {
        // The commit button is clickable and uses the active color only after a successful upload
        // event has set hasSelectedPhoto.
        titleBar.rightBtn?.isClickable = hasSelectedPhoto
        SkinHelper.setTextColorRes(
            titleBar.rightBtn,
            if (hasSelectedPhoto) R.color.attr_group_5 else R.color.attr_group_6
        )
    }

    /**
     * Empty because rendering is driven by onEach and whenGetCurrentData instead.
     */
    override fun invalidate() {
        // no need
    }
}
