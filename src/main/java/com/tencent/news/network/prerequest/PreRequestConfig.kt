/*
 * Parcelable and Serializable pairing of a cgi string with a maxAge integer, with parcel code
 * generated by @Parcelize.
 */
package com.tencent.news.network.prerequest

import android.os.Parcelable
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreRequestConfig(
    val cgi: String,
    val maxAge: Int
): Serializable, Parcelable {

    override fun describeContents(): Int {
        val redirector = PatchRedirectCenter.getRedirector(34941, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this) as Int
        }
        // 0 tells Android that the parcel holds no file descriptors.
        return 0
    }

}
