/*
 * Fetches the system AudioManager from a given Context.
 */
package com.tencent.news.system

import android.content.Context
import android.media.AudioManager
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object AudioServiceUtils {

    @JvmStatic
    fun getAudioManager(context: Context): AudioManager? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34368, 1.toShort())
        if (redirector != null) return redirector.redirect(1.toShort(), context) as AudioManager?

        return context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
}
