/*
 * Holds reminder details: payment info, article count, introductions, an activity and subscription
 * info, parsed by Gson and Java-serializable.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightReminderData(
    @SerializedName("payment_info")
    val payInfo: PayInfo?,
    @SerializedName("paid_article_cnt")
    val cpArticleCount: Int,
    @SerializedName("introduction")
    val introduction: List<Introduction>,
    @SerializedName("activity")
    val activity: Introduction?,
    @SerializedName("subscription_info")
    val subscriptionInfo: CpSubscriptionInfo?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8121168176414064109L
    }

    // Only the payment info, article count and introductions are printed
    override fun toString(): String {
        // Nested objects appear through their own toString output, or as null.
        return "RightReminderData(payInfo=" + this.payInfo + ", cpArticleCount=" + this.cpArticleCount + ", introduction=" + this.introduction + ")"
    }
}
