/*
 * Links an appointment banner to ad services. Each lifecycle callback reports its own event code
 * for the current ad item through a lazily resolved AdvertListener, and showing also passes the
 * banner view to AdItemViewDispatcher. The two check methods query a lazily resolved
 * AdAppointmentService by the data's cmsId. They return false whenever the data, id or service is
 * missing.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ads.api.AdvertListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.tad.business.utils.AdItemViewDispatcher
import com.tencent.news.tad.services.AdAppointmentService
import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentRepo

internal class AdAppointmentController(@AppointmentRepo.AppointmentType position: Int, view: AppointmentView) : AppointmentHolder(position, view) {

    /**
     * The service is looked up once, on first access, and then cached; the lookup may yield null,
     * so every caller handles a missing service.
     */
    private val adAppointmentService: Lazy<AdAppointmentService?> = lazy {
        require(AdAppointmentService::class.java.isInterface) { "receiver must be interface" }
        Services.get(AdAppointmentService::class.java, "_default_impl_", null)
    }
    private val adPing: Lazy<AdvertListener?> = lazy {
        require(AdvertListener::class.java.isInterface) { "receiver must be interface" }
        Services.get(AdvertListener::class.java, "_default_impl_", null)
    }

    override fun onShow() {
        // The event fires even when data is null, with a null item.
        adPing.value?.onAdEvent(291003, data?.adItem)
        // If adItem is not an Item, the cast gives null.
        AdItemViewDispatcher.dispatchItemView(bannerView, data?.adItem as? Item)
    }

    override fun onCloseClick() {
        adPing.value?.onAdEvent(291004, data?.adItem)
    }

    override fun dismiss() {
        adPing.value?.onAdEvent(291005, data?.adItem)
    }

    override fun refresh() {
        adPing.value?.onAdEvent(291002, data?.adItem)
    }

    override suspend fun checkAppointed(): Boolean {
        // Only this check needs a valid QQ or WeChat cookie; checkSubscribed skips it.
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            return false
        }

        val appointmentData = data ?: return false
        val commentId = appointmentData.cmsId ?: return false
        val service = adAppointmentService.value ?: return false
        return service.checkAppointment(commentId)
    }

    override suspend fun checkSubscribed(): Boolean {
        val appointmentData = data ?: return false
        val commentId = appointmentData.cmsId ?: return false
        val service = adAppointmentService.value ?: return false
        val queryAppointment = service.queryAppointment(commentId)
        // Only a ret_code of exactly 1 counts; a null response or any other code gives false.
        return queryAppointment?.ret_code == 1
    }

    // Login type 6 shows its own text
    override fun getState(): Int {
        return if (MainAccountHelper.getLoginType() == 6) {
            ResourceIdTable.stateForLoginType6
        } else {
            ResourceIdTable.stateDefault
        }
    }
}
