/*
 * Configures the audience boot tab. It inflates the AudienceCellTypes.BOOT layout and registers a
 * module list that is built lazily and cached once it exists. initModules first appends a pendant
 * module chosen from the room's first pendant position to that cached list, then registers every
 * entry in order. Every method and both the constructor and the lazy builder check
 * PatchRedirectCenter first, and a redirected constructor leaves moduleListLazy uninitialized.
 */
package com.tencent.ilive.config

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audiencepages.room.bizmodule.AudComponentHiderModule
import com.tencent.ilive.audiencepages.room.bizmodule.AudMiniCardModule
import com.tencent.ilive.audiencepages.room.bizmodule.AudVoteModule
import com.tencent.ilive.audiencepages.room.bizmodule.EmotionBarrageModule
import com.tencent.ilive.audiencepages.room.bizmodule.LiveColumnEntranceModule
import com.tencent.ilive.audiencepages.room.bizmodule.LiveSwiftCommentBannerModule
import com.tencent.ilive.audiencepages.room.bizmodule.LiveSwiftCommentEffectModule
import com.tencent.ilive.audiencepages.room.bizmodule.RoseAudChangeVideoRateModule
import com.tencent.ilive.audiencepages.room.bizmodule.TabAudChatModule
import com.tencent.ilive.audiencepages.room.bizmodule.TabAudFloatHeartModule
import com.tencent.ilive.audiencepages.room.bizmodule.TabAudInputModule
import com.tencent.ilive.audiencepages.room.bizmodule.TabBackgroundModule
import com.tencent.ilive.base.model.RoomPendantInfo
import com.tencent.ilive.commonpages.room.basemodule.BasePendantModule
import com.tencent.ilive.commonpages.room.basemodule.H5BannerModule
import com.tencent.ilive.commonpages.room.basemodule.LiveColumnPendantModule
import com.tencent.ilive.commonpages.room.basemodule.LowerRightPendantModule
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class AudTabBootModules : BaseTabConfig() {
    // Stays unset when a patch takes over construction.
    lateinit var moduleListLazy: Lazy<ArrayList<RoomBizModule>>

    init {
        val redirector = PatchRedirectCenter.getRedirector(13780, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            // lazy() uses its default synchronized mode, so the list is built once on first read
            // and the same ArrayList is returned after that. Modules appended to it by
            // addPendantModules stay in the list.
            moduleListLazy = lazy(object : () -> ArrayList<RoomBizModule> {
                override fun invoke(): ArrayList<RoomBizModule> {
                    // Inside this function object, this refers to the lambda and not to the tab
                    // config, so the redirector receives the lambda.
                    val redirector = PatchRedirectCenter.getRedirector(13779, 2.toShort())
                    if (redirector != null) {
                        return redirector.redirect(2.toShort(), this) as java.util.ArrayList<
                            RoomBizModule>
                    }
                    // Fourteen default modules in a fixed order. initModules registers them in
                    // this order, with any pendant module after them.
                    return arrayListOf(
                        TabAudInputModule(),
                        TabAudChatModule(),
                        TabAudFloatHeartModule(),
                        RoseAudChangeVideoRateModule(),
                        AudComponentHiderModule(),
                        BasePendantModule(),
                        AudMiniCardModule(),
                        EmotionBarrageModule(),
                        TabBackgroundModule(),
                        AudVoteModule(),
                        LiveSwiftCommentBannerModule(),
                        LiveSwiftCommentEffectModule(),
                        LiveColumnPendantModule(),
                        LiveColumnEntranceModule()
                    )
                }
            })
        }
    }

    fun getModuleList(): ArrayList<RoomBizModule> {
        val redirector = PatchRedirectCenter.getRedirector(13780, 2.toShort())
        if (redirector != null) {
            // If the constructor was redirected but this method is not, the read of moduleListLazy
            // below throws UninitializedPropertyAccessException.
            return redirector.redirect(2.toShort(), this) as java.util.ArrayList<RoomBizModule>
        }
        return moduleListLazy.value
    }

    override fun createView(): ViewGroup? {
        val redirector = PatchRedirectCenter.getRedirector(13780, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as ViewGroup?
        }
        // Inflating with no parent leaves the root's layout_ attributes unapplied. The cast throws
        // if the root is not a ViewGroup.
        return LayoutInflater.from(context)
            .inflate(AudienceCellTypes.BOOT, null) as ViewGroup
    }

    fun addPendantModules() {
        val redirector = PatchRedirectCenter.getRedirector(13780, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // Only the first pendant is examined. A null anywhere in the chain, or an empty pendant
        // list, adds nothing.
        roomData?.newsRoomInfo?.roomInfo?.pendant?.getOrNull(0)?.position?.let {
            // For example, a first pendant at TOP's position grows the list from 14 to 15 entries,
            // with H5BannerModule last. BOTTOM adds LowerRightPendantModule instead, and any other
            // value adds nothing. Each call appends to the same cached list again.
            if (it == RoomPendantInfo.PendantPosition.TOP.position) getModuleList().add(H5BannerModule())
            else if (it == RoomPendantInfo.PendantPosition.BOTTOM.position) getModuleList().add(LowerRightPendantModule())
        }
    }

    override fun initModules() {
        val redirector = PatchRedirectCenter.getRedirector(13780, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        // The pendant module has to be appended before the loop, or it would be left out of
        // registration.
        addPendantModules()
        getModuleList().forEach {
            addModule(it)
        }
    }
}
