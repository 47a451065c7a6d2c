/*
 * Implements the chat room business manager in the same forwarding style as RoomAvService. Each
 * overridden lifecycle, room and listener method looks up a redirector from PatchRedirectCenter
 * under key 13258, using its own short. If one is found, the method hands it this plus the
 * arguments. Without one, those methods do nothing and keep no room, option or listener state. The
 * six send methods at the end skip the lookup entirely and are always empty. Instances come from
 * RoomBizServiceBuilder.
 */
package com.tencent.news.live.common.customservice.room

import android.content.Context
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizAbstractService
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventListener
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizOption
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizRequest
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * Holds no fields, so room ids are never stored. A callback given to createRoom, joinRoom,
 * exitRoom or queryRoom is never invoked by this class's own code.
 */
class RoomBizService : ChatRoomBizManager {
    init {
        val redirector = PatchRedirectCenter.getRedirector(13258, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun clearEventOutput() {
        val redirector = PatchRedirectCenter.getRedirector(13258, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
        }
    }

    override fun onCreate(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context)
        }
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(13258, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        }
    }

    /**
     * Options are not accumulated locally; each call is a separate hand-off, so adding the same
     * option twice has no local effect.
     */
    override fun addOption(chatRoomBizOption: ChatRoomBizOption?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 25.toShort())
        if (redirector != null) {
            redirector.redirect(25.toShort(), this, chatRoomBizOption)
        }
    }

    override fun createRoom(roomId: String?, chatRoomBizCallback: ChatRoomBizCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), this, roomId, chatRoomBizCallback)
        }
    }

    /**
     * Unlike the two-argument methods, this call packs this, roomId, i and the callback into one
     * array, in that order, and passes it as a single argument.
     */
    override fun joinRoom(roomId: String?, i: Int, chatRoomBizCallback: ChatRoomBizCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), arrayOf<Any?>(this, roomId, i, chatRoomBizCallback))
        }
    }

    override fun setRequest(chatRoomBizRequest: ChatRoomBizRequest?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 27.toShort())
        if (redirector != null) {
            redirector.redirect(27.toShort(), this, chatRoomBizRequest)
        }
    }

    /**
     * exitRoom and leaveRoom use different indices (12 and 16), so a redirector can tell the two
     * apart even though their signatures match.
     */
    override fun exitRoom(roomId: String?, chatRoomBizCallback: ChatRoomBizCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, roomId, chatRoomBizCallback)
        }
    }

    /**
     * Uses the same array form as joinRoom; muted is boxed as the array's third element, after
     * this and roomId.
     */
    override fun setRoomMute(roomId: String?, muted: Boolean, chatRoomBizCallback: ChatRoomBizCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 23.toShort())
        if (redirector != null) {
            redirector.redirect(23.toShort(), arrayOf<Any?>(this, roomId, muted, chatRoomBizCallback))
        }
    }

    override fun setRoomListener(chatRoomBizAbstractService: ChatRoomBizAbstractService?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, chatRoomBizAbstractService)
        }
    }

    /**
     * Setting and removing an event listener are separate redirected calls with no local registry.
     * A remove therefore has nothing here to match against.
     */
    override fun setEventListener(chatRoomBizEventListener: ChatRoomBizEventListener?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, chatRoomBizEventListener)
        }
    }

    override fun queryRoom(roomId: String?, chatRoomBizCallback: ChatRoomBizCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, roomId, chatRoomBizCallback)
        }
    }

    override fun removeEventListener(chatRoomBizEventListener: ChatRoomBizEventListener?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, chatRoomBizEventListener)
        }
    }

    override fun leaveRoom(roomId: String?, chatRoomBizCallback: ChatRoomBizCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13258, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this, roomId, chatRoomBizCallback)
        }
    }

    /**
     * From here on, no method looks up a redirector, so none of them can be intercepted. Each
     * returns at once and never calls the callback it is given.
     */
    override fun sendAnchorReady(option: ChatRoomBizOption?) {
    }

    override fun sendApplyEnterChat(roomId: String?, type: Int, callback: ChatRoomBizCallback?) {
    }

    override fun sendCancelApplyEnterChat(roomId: String?, callback: ChatRoomBizCallback?) {
    }

    override fun sendAgreeInvite(roomId: String?, callback: ChatRoomBizCallback?) {
    }

    override fun sendRefuseInvite(roomId: String?, callback: ChatRoomBizCallback?) {
    }

    override fun sendExitChat(roomId: String?, callback: ChatRoomBizCallback?) {
    }
}
