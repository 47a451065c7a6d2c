/*
 * Describes one purchasable membership product as parsed by Gson, with JSON keys mapped through
 * SerializedName onto Kotlin property names. Price, discount and daily-average values are kept as
 * strings, while memberType and monthCount are integers. Being Serializable, instances can be
 * passed whole in serialized form, which ties them to the fixed serialVersionUID.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description 选择商品
 *
 */

data class ChooseItemData(
        /**
         * id
         */
        @SerializedName("id")
        val productId: String,
        /**
         * 名称
         */
        @SerializedName("name")
        val productName: String,
        /***
         * 总价
         ***/
        @SerializedName("price")
        val price: String,
        /**
         * 折扣率
         */
        @SerializedName("discount_desc")
        val discountDesc: String,
        /**
         * 原始价格
         */
        @SerializedName("original_price")
        val originalPrice: String,
        /**
         * 日均价
         */
        @SerializedName("avg_daily_price_desc")
        val priceDesc: String,
        @SerializedName("cancel_desc")
        val cancelDesc: String,
        @SerializedName("member_type")
        val memberType: Int,
        @SerializedName("month_nums")
        val monthCount: Int
) : Serializable {
    override fun toString(): String {
        // Replaces the generated data class text so string fields appear in single quotes, for
        // example productId='42', while the two integers stay bare.
        return "ChooseItemData(productId='$productId', productName='$productName', price='$price', " +
                "discountDesc='$discountDesc', originalPrice='$originalPrice', priceDesc='$priceDesc', " +
                "cancelDesc='$cancelDesc', memberType=$memberType, monthCount=$monthCount)"
    }

    companion object {
        /**
         * 必须确保serialVersionUID不能被修改，否则反序列化时会报版本不一致的错误
         */
        private const val serialVersionUID = -8121168176414064129L
    }
}
