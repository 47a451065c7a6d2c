/*
 * Room service that fetches program calendar info for a room and routes the result to blocks
 * supplied with each call. fetchProgramCalendarInfo stores the blocks, cancels the previous
 * CancellableProgramCalendarCallback and passes the fetcher a new one that wraps this service.
 * That wrapper's forwarded result reaches onSuccess or onError3 here, which invoke the stored
 * blocks. Earlier wrappers are cancelled, so their replies are dropped, and onExitRoom swaps the
 * blocks for no-ops so a late reply does nothing. The HTTP service and the fetcher are built
 * lazily on first fetch, and each method defers to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.ilivesdk.programcalendarservice

import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilivesdk.programcalendarservice_interface.ProgramCalendarServiceInterface
import com.tencent.ilivesdk.roomservice.RoomServiceImpl
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Room service that fetches program calendar info
 */
class ProgramCalendarService(serviceFactory: ServiceProvider) : RoomServiceImpl(),
    ProgramCalendarServiceInterface, ProgramCalendarListener {

    private val serviceFactory: ServiceProvider
    private val httpService: Lazy<HttpInterface>
    private val infoProvider: Lazy<ProgramCalendarFetcher>
    /**
     * Wrapper for the in-flight request; on every fetch the old one is cancelled and replaced.
     */
    private var currentCallback: CancellableProgramCalendarCallback? = null
    /**
     * Blocks from the latest fetch; these are no-ops before any fetch and after exiting the room.
     */
    private var successCallback: (info: LiveProgramCalendarInfo) -> Unit
    private var errorCallback: (code: Int?, message: String?) -> Unit

    private val httpInterface: HttpInterface
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33219, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as HttpInterface
            }
            return httpService.value
        }

    private val fetcher: ProgramCalendarFetcher
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33219, 3)
            if (redirector != null) {
                return redirector.redirect(3, this) as ProgramCalendarFetcher
            }
            return infoProvider.value
        }

    init {
        this.serviceFactory = serviceFactory

        // Looked up from the provider on first access, not at construction.
        httpService = lazy {
            resolveServiceFactory().getService(HttpInterface::class.java)
        }
        // First access also forces httpService through resolveHttpInterface, so the first fetch
        // resolves both.
        infoProvider = lazy {
            ProgramCalendarFetcher(resolveHttpInterface())
        }
        successCallback = { info -> }
        errorCallback = { code, message -> }
    }

    override fun onSuccess(info: LiveProgramCalendarInfo) {
        val redirector = PatchRedirectCenter.getRedirector(33219, 6)
        if (redirector != null) {
            redirector.redirect(6, this, info)
            return
        }
        successCallback.invoke(info)
    }

    override fun onError3(code: Int?, message: String?) {
        val redirector = PatchRedirectCenter.getRedirector(33219, 7)
        if (redirector != null) {
            redirector.redirect(7, this, code, message)
            return
        }
        errorCallback.invoke(code, message)
    }

    override fun onExitRoom() {
        val redirector = PatchRedirectCenter.getRedirector(33219, 5)
        if (redirector != null) {
            redirector.redirect(5, this)
            return
        }
        // Resets to no-ops without cancelling currentCallback, so a reply after exit still reaches
        // this service but has no effect.
        successCallback = { info -> }
        errorCallback = { code, message -> }
    }

    override fun fetchProgramCalendarInfo(
        roomId: String,
        cmsId: String,
        successBlock: (info: LiveProgramCalendarInfo) -> Unit,
        errorBlock: (code: Int?, message: String?) -> Unit
    ) {
        val redirector = PatchRedirectCenter.getRedirector(33219, 4)
        if (redirector != null) {
            redirector.redirect(4, this, roomId, cmsId, successBlock, errorBlock)
            return
        }
        successCallback = successBlock
        errorCallback = errorBlock
        // Cancelling first means a slow reply to an earlier request cannot reach the new blocks;
        // for example, after fetch A and then fetch B, A's late reply is dropped by its cancelled
        // wrapper.
        currentCallback?.cancel()
        currentCallback = CancellableProgramCalendarCallback(this)
        fetcher.queryProgramCalendar(
            roomId,
            cmsId,
            currentCallback
        )
    }

    private fun resolveServiceFactory(): ServiceProvider {
        val redirector = PatchRedirectCenter.getRedirector(33219, 8)
        if (redirector != null) {
            return redirector.redirect(8, this) as ServiceProvider
        }
        return serviceFactory
    }

    private fun resolveHttpInterface(): HttpInterface {
        val redirector = PatchRedirectCenter.getRedirector(33219, 9)
        if (redirector != null) {
            return redirector.redirect(9, this) as HttpInterface
        }
        return httpInterface
    }

}
