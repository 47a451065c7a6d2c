/*
 * Carries the download page's arguments across a Parcel. writeToParcel and readFromParcel must use
 * the same order: pageItem, item count, each item, gridLayout, playingIdx, pageTitle,
 * userSelectedDefinition. Any field added to one must be added to the other at the same position.
 * The companion CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.tencent.news.hippy.entry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item

data class DownloadVideoList(
    val pageItem: Item,
    val items: List<Item>,
    @SerializedName("gridLayout") val gridLayout: Int,
    val playingIdx: Int = 0,
    val pageTitle: String,
    val userSelectedDefinition: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.pageItem, flags)
        // The count prefix tells the reader how many items follow; an empty list writes just 0.
        parcel.writeInt(items.size)
        for (item in items) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(gridLayout)
        parcel.writeInt(playingIdx)
        parcel.writeString(pageTitle)
        parcel.writeString(userSelectedDefinition)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DownloadVideoListCreator : Parcelable.Creator<DownloadVideoList> {
        override fun createFromParcel(parcel: Parcel): DownloadVideoList {
            return readFromParcel(parcel)
        }

        override fun newArray(i: Int): Array<DownloadVideoList?> {
            return createArray(i)
        }

        /**
         * Reads fields back in write order, using DownloadVideoList's class loader to resolve
         * Item. The !! calls throw if pageItem or either string comes back null.
         */
        fun readFromParcel(parcel: Parcel): DownloadVideoList {
            val item = parcel.readParcelable<Item>(DownloadVideoList::class.java.classLoader)
            val readInt = parcel.readInt()
            val arrayList = ArrayList<Item>(readInt)
            for (i in 0 until readInt) {
                arrayList.add(
                    parcel.readParcelable(
                        DownloadVideoList::class.java.classLoader
                    )
                )
            }
            // Arguments are evaluated left to right, so the first readInt fills gridLayout and the
            // second fills playingIdx, matching the write order.
            return DownloadVideoList(
                item!!,
                arrayList,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        fun createArray(i: Int): Array<DownloadVideoList?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadVideoList> = DownloadVideoListCreator()
    }
}
