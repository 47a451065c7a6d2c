/*
 * Holds paid-column data mapped from JSON by Gson field names and moves it across Android Parcels.
 * writeToParcel and Creator.createFromParcel must keep one order: paid flag, presence flag plus
 * read count, presence flag plus nested PaymentInfo, gift flag, gift text.
 */
package com.tencent.news.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentColumnInfo(
    //是否是付费专栏
    @field:SerializedName("is_column_pay") val isColumnPaid: Boolean,

    //专栏次数，付费，免费的次数总和
    @field:SerializedName("read_count_all") val readCountAll: Int? = 0,

    //权益信息
    @field:SerializedName("payment_column_article_info") var paymentInfo: PaymentInfo?,

    /** 是否展示礼物入口 */
    @field:SerializedName("show_gift") val showGift: Boolean,
    /** 礼物描述文案 */
    @field:SerializedName("gift_desc") val giftDesc: String?
) : Serializable, Parcelable {
    /**
     * 是否需要付费
     */
    fun isNeedPay(): Boolean {
        // True only when paymentInfo exists and needPay is 1; null info or a needPay of 0 gives
        // false.
        if (paymentInfo?.needPay == 1) {
            return true
        }
        return false
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isColumnPaid) 1 else 0)
        // A 0/1 marker precedes the count so a null count reads back as null, not 0; a count of 5
        // writes 1 then 5.
        if (readCountAll == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(readCountAll)
        }
        if (paymentInfo == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // The nested object writes its fields inline, so the reader calls PaymentInfo.CREATOR
            // at the same spot.
            paymentInfo!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showGift) 1 else 0)
        dest.writeString(giftDesc)
    }

    class Creator : Parcelable.Creator<PaymentColumnInfo> {
        override fun createFromParcel(source: Parcel): PaymentColumnInfo {
            // Arguments are evaluated in order, each read consuming the next parcel value.
            return PaymentColumnInfo(
                source.readInt() != 0,
                if (source.readInt() == 0) null as Int? else source.readInt()
                ,
                if (source.readInt() == 0) null else PaymentInfo.CREATOR.createFromParcel(
                    source
                ),
                source.readInt() != 0,
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaymentColumnInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentColumnInfo> = Creator()
    }
}
