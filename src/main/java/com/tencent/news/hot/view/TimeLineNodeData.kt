/*
 * Holds one timeline node's contents plus flags marking the first and last entries, and can be
 * serialized or sent through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: first flag, last flag, then the contents.
 */
package com.tencent.news.hot.view

import android.os.Parcel
import android.os.Parcelable
import com.tencent.news.model.pojo.ItemHelper
import java.io.Serializable

class TimeLineNodeData : Serializable, Parcelable {
    // 标识第一项
    var isFirstItem = false
    // 标识最后一项
    var isLastItem = false
    // 节点内容
    var data: ItemHelper.NodeContents? = null

    constructor()

    companion object {
        private const val serialVersionUID = 995177542154744262L

        @JvmField
        val CREATOR: Parcelable.Creator<TimeLineNodeData> =
            object : Parcelable.Creator<TimeLineNodeData> {
                override fun createFromParcel(parcel: Parcel): TimeLineNodeData {
                    return createNode(parcel)
                }

                override fun newArray(i: Int): Array<TimeLineNodeData?> {
                    return newNodeArray(i)
                }

                fun createNode(parcel: Parcel): TimeLineNodeData {
                    return TimeLineNodeData(parcel)
                }

                fun newNodeArray(i: Int): Array<TimeLineNodeData?> {
                    return arrayOfNulls(i)
                }
            }
    }

    constructor(parcel: Parcel) : this() {
        // Booleans travel as ints, with nonzero meaning true; for example, a written 1 reads back
        // as true.
        isFirstItem = parcel.readInt() != 0
        isLastItem = parcel.readInt() != 0
        // Uses NodeContents' class loader so the nested parcelable can be rebuilt.
        data = parcel.readParcelable(ItemHelper.NodeContents::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(if (isFirstItem) 1 else 0)
        parcel.writeInt(if (isLastItem) 1 else 0)
        // Passes the write flags on to the nested contents, which may be null.
        parcel.writeParcelable(data, i)
    }

    override fun describeContents(): Int {
        return 0
    }
}
