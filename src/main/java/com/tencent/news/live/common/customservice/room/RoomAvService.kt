/*
 * Implements the chat room audio/video service as a pure forwarding shell. Every method, including
 * the initializer, calls PatchRedirectCenter.getRedirector with the key 13260 and a short that
 * differs per method. When a redirector is returned, the method passes it this plus its own
 * arguments. When none is returned, the method returns without doing anything. Nothing here stores
 * stream, mute or callback state, and nothing enforces an order of calls. Instances are made by
 * RoomAvServiceBuilder.
 */
package com.tencent.news.live.common.customservice.room

import android.content.Context
import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvCallback
import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceModel
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import org.json.JSONObject

/**
 * Holds no fields, so an observer, stream id or mute flag passed in is not kept by this class
 * itself.
 */
class RoomAvService : ChatRoomAvService {
    init {
        // Construction goes through the same lookup, using index 1; on the local path the object
        // stays empty.
        val redirector = PatchRedirectCenter.getRedirector(13260, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun clearEventOutput() {
        val redirector = PatchRedirectCenter.getRedirector(13260, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
        }
    }

    override fun onCreate(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, context)
        }
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(13260, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        }
    }

    /**
     * The observer reaches the redirector only if one exists; otherwise it is dropped, and
     * removeAvCallback then has no local list to remove from.
     */
    override fun setAvCallback(chatRoomAvObserver: ChatRoomAvService.ChatRoomAvObserver?) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, chatRoomAvObserver)
        }
    }

    override fun setMuted(muted: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, muted)
        }
    }

    /**
     * The Int and the service model are forwarded unchanged, in the order received, after this.
     */
    override fun setStreamListener(i: Int, serviceModel: TRTCServiceModel?) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, i, serviceModel)
        }
    }

    override fun startStream(i: Int, streamId: String?) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, i, streamId)
        }
    }

    override fun stopStream() {
        val redirector = PatchRedirectCenter.getRedirector(13260, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
        }
    }

    /**
     * A null command or null params is handed over as is, with no check before the hand-off.
     */
    override fun sendAvCommand(command: String?, params: JSONObject?) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 20.toShort())
        if (redirector != null) {
            redirector.redirect(20.toShort(), this, command, params)
        }
    }

    override fun removeAvCallback(chatRoomAvCallback: ChatRoomAvCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(13260, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, chatRoomAvCallback)
        }
    }

    override fun startAv() {
        val redirector = PatchRedirectCenter.getRedirector(13260, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
        }
    }

    override fun pauseAv() {
        val redirector = PatchRedirectCenter.getRedirector(13260, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
        }
    }

    /**
     * startAv, pauseAv and stopAv change no local state, so calling them in any order or
     * repeatedly has no local effect.
     */
    override fun stopAv() {
        val redirector = PatchRedirectCenter.getRedirector(13260, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this)
        }
    }
}
