/*
 * Carries two optional lists, rank ids and rank data, read from JSON by the Gson field names and
 * written to and read from an Android Parcel. writeToParcel and
 * QaChannelListDtoCreator.parseFromParcel must keep the same layout: for each list, a presence
 * flag, then a size, then each element in order. Elements are rebuilt with the kotlinx.parcelize
 * creator for RankIds and RankData, so that must read what each element's own writeToParcel
 * writes.
 */
package com.tencent.news.qa.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.TNBaseModel
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class QaChannelListDto(
    @SerializedName("rank_rank")
    val rankIds: List<RankIds>?,
    @SerializedName("ranks")
    val rankData: List<RankData>?
) : TNBaseModel(), Parcelable {
    companion object {
        private const val serialVersionUID: Long = 7860495934469190670L

        @JvmField
        val CREATOR: Parcelable.Creator<QaChannelListDto> = QaChannelListDtoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only flag 0 with no size, so null stays distinct from an empty list,
        // which writes 1 then 0.
        if (rankIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many to read; two items
            // write 1, 2, item, item.
            dest.writeInt(rankIds.size)
            rankIds.forEach { it.writeToParcel(dest, flags) }
        }

        if (rankData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rankData.size)
            rankData.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class QaChannelListDtoCreator : Parcelable.Creator<QaChannelListDto> {
        override fun createFromParcel(p: Parcel): QaChannelListDto {
            return parseFromParcel(p)
        }

        override fun newArray(size: Int): Array<QaChannelListDto?> {
            return createArray(size)
        }

        fun parseFromParcel(p: Parcel): QaChannelListDto {
            var rankIds: List<RankIds>? = null

            // Reads must follow the write order exactly, rank ids first and then rank data; a flag
            // of 0 leaves that list null.
            if (p.readInt() != 0) {
                val size = p.readInt()
                rankIds = ArrayList(size)

                for (i in 0 until size) {
                    rankIds.add(parcelableCreator<RankIds>().createFromParcel(p))
                }
            }

            var rankData: ArrayList<RankData>? = null
            if (p.readInt() != 0) {
                val size = p.readInt()
                rankData = ArrayList(size)

                for (i in 0 until size) {
                    rankData.add(parcelableCreator<RankData>().createFromParcel(p))
                }
            }

            return QaChannelListDto(rankIds, rankData)
        }

        fun createArray(size: Int): Array<QaChannelListDto?> {
            return arrayOfNulls(size)
        }
    }
}
