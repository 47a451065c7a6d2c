/*
 * ItemDto gathers the parts of one news item into a single value; Gson fills it by property name,
 * and the SerializedName annotations map the JSON keys transparam, UI and extra_property. It can
 * be passed on both through Java serialization and as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and ItemDtoCreator.readFromParcel reads them back in that same order,
 * so the two methods must always change together. equals, hashCode and toString are written out by
 * hand over all fourteen properties.
 */
package com.tencent.news.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.NewsModule
import java.io.Serializable

/**
 * extraData is the only non-nullable property, and readFromParcel asserts it with !!, so a parcel
 * that carries a null string there throws a NullPointerException.
 */
data class ItemDto(
    val base: BaseDto?,
    val `switch`: SwitchDto?,
    val user: UserDto?,
    val comment: CommentDto?,
    @SerializedName("transparam")
    val transParam: TransparamDto?,
    val dislike: DislikeDto?,
    val extraData: String,
    val ad: AdDto?,
    val aInfo: AInfoDto?,
    @SerializedName("UI")
    val ui: UIDto?,
    val share: ShareDto?,
    /**
     * 新闻相关信息
     */
    val relate: RelativeDto?,
    val newsModule: NewsModule?,
    /**
     * 内容属性
     */
    @SerializedName("extra_property")
    val extraProp: Map<String, String>?
) : Serializable, Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ItemDto> = ItemDtoCreator()
    }

    class ItemDtoCreator : Parcelable.Creator<ItemDto> {

        override fun createFromParcel(parcel: Parcel): ItemDto {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<ItemDto?> {
            return createArray(size)
        }

        /**
         * Every read mirrors a write in writeToParcel, one for one. The casts are to nullable
         * types, so a null written by writeSerializable comes back as null.
         */
        fun readFromParcel(parcel: Parcel): ItemDto {
            val base = parcel.readSerializable() as BaseDto?
            val switchData = parcel.readSerializable() as SwitchDto?
            val user = parcel.readSerializable() as UserDto?
            val comment = parcel.readSerializable() as CommentDto?
            val transParam = parcel.readSerializable() as TransparamDto?
            val dislike = parcel.readSerializable() as DislikeDto?
            val extraData = parcel.readString()
            val ad = parcel.readSerializable() as AdDto?
            val aInfo = parcel.readSerializable() as AInfoDto?
            val ui = parcel.readSerializable() as UIDto?
            val share = parcel.readSerializable() as ShareDto?
            val relative = parcel.readSerializable() as RelativeDto?
            val module = parcel.readParcelable<NewsModule>(ItemDto::class.java.classLoader)
            var extra: MutableMap<String, String>? = null
            // A flag of 0 means the writer had a null map, so extra stays null. A flag of 1 with a
            // size of 0 gives an empty map instead, which keeps null and empty apart.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written. For example,
                // {"a":"1"} is read from the ints 1 and 1 followed by the strings "a" and "1".
                extra = LinkedHashMap<String, String>(size)
                repeat(size) {
                    // A null key or value read here makes !! throw.
                    extra[parcel.readString()!!] = parcel.readString()!!
                }
            }
            return ItemDto(base, switchData, user, comment, transParam, dislike,
                extraData!!, ad, aInfo, ui, share, relative, module, extra)
        }

        fun createArray(size: Int): Array<ItemDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemDto

        // Each property is compared with ==, so nested DTOs are compared with their own equals.
        if (base != other.base) return false
        if (`switch` != other.`switch`) return false
        if (user != other.user) return false
        if (comment != other.comment) return false
        if (transParam != other.transParam) return false
        if (dislike != other.dislike) return false
        if (extraData != other.extraData) return false
        if (ad != other.ad) return false
        if (aInfo != other.aInfo) return false
        if (ui != other.ui) return false
        if (share != other.share) return false
        if (relate != other.relate) return false
        if (newsModule != other.newsModule) return false
        if (extraProp != other.extraProp) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from base and, for each later property, multiplies by 31 and adds that
        // property's hash, with null counting as 0. It uses the same fields as equals, so equal
        // items hash alike.
        var result = base?.hashCode() ?: 0
        result = 31 * result + (`switch`?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (transParam?.hashCode() ?: 0)
        result = 31 * result + (dislike?.hashCode() ?: 0)
        result = 31 * result + extraData.hashCode()
        result = 31 * result + (ad?.hashCode() ?: 0)
        result = 31 * result + (aInfo?.hashCode() ?: 0)
        result = 31 * result + (ui?.hashCode() ?: 0)
        result = 31 * result + (share?.hashCode() ?: 0)
        result = 31 * result + (relate?.hashCode() ?: 0)
        result = 31 * result + (newsModule?.hashCode() ?: 0)
        result = 31 * result + (extraProp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemDto(base=$base, switch=${`switch`}, user=$user, comment=$comment" +
            ", transParam=$transParam, dislike=$dislike, extraData=$extraData" +
            ", ad=$ad, aInfo=$aInfo, ui=$ui, share=$share, relate=$relate" +
            ", newsModule=$newsModule, extraProp=$extraProp)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(base)
        parcel.writeSerializable(`switch`)
        parcel.writeSerializable(user)
        parcel.writeSerializable(comment)
        parcel.writeSerializable(transParam)
        parcel.writeSerializable(dislike)
        // extraData is written as a string between dislike and ad, and the reader expects it
        // exactly at that position.
        parcel.writeString(extraData)
        parcel.writeSerializable(ad)
        parcel.writeSerializable(aInfo)
        parcel.writeSerializable(ui)
        parcel.writeSerializable(share)
        parcel.writeSerializable(relate)
        // writeParcelable records the class name before the content, and a null newsModule is read
        // back as null.
        parcel.writeParcelable(newsModule, flags)
        // Presence flag, then entry count followed by key/value pairs
        if (extraProp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extraProp.size)
            extraProp.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

}
