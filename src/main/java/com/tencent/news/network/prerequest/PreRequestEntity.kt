/*
 * Parcelable and Serializable request description: cgi, url, maxAge and three optional string maps
 * for body, URL and header parameters.
 */
package com.tencent.news.network.prerequest

import android.os.Parcelable
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreRequestEntity(
    val cgi: String,
    val url: String,
    val maxAge: Int,
    val bodyParams: Map<String, String>?,
    val urlParams: Map<String, String>?,
    val headParams: Map<String, String>?
): Serializable, Parcelable {

    /**
     * The return inside let exits describeContents with the redirector's value; the 0 applies only
     * when no redirector exists.
     */
    override fun describeContents(): Int =
        PatchRedirectCenter.getRedirector(34943, 19.toShort())?.let {
            return it.redirect(19.toShort(), this) as Int
        } ?: 0
}
