/*
 * Holds one immutable snapshot of a comment list screen (the source item, paging info, fetched and
 * displayed comments, and loading/error flags) that also serves as a CommentUiEffect. It can be
 * persisted through Java serialization or an Android Parcel. writeToParcel and
 * ParcelCreator.readFromParcel share one fixed field order, so any field added or moved must
 * change both in step.
 */
package com.tencent.news.newarch.sample

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.CommentUiEffect
import java.io.Serializable

/**
 * 评论列表State
 */
data class CommentListState(
    val item: Item,
    val listType: Int,                                          // 请求类型
    val pageSize: Int,                                          // 每页条数
    val totalCount: String = "",
    val hasNext: Boolean = false,                               // 是否有下一页
    val netCommentList: List<CommentEntity> = emptyList(),      // 网络数据评论List
    val commentList: List<CommentEntity> = emptyList(),
    val isLoading: Boolean = true,                              // 是否展示Loading
    val hasFirstInit: Boolean = false,                          // 是否已请求
    val isError: Boolean = false                                // 是否失败
) : CommentUiEffect, Serializable, Parcelable {

    companion object {
        /**
         * A fixed id stops Java serialization from deriving one from the class shape; changing it
         * makes already serialized streams fail to deserialize.
         */
        private const val serialVersionUID = -2407380294489477564L

        @JvmField
        val CREATOR: Parcelable.Creator<CommentListState> = ParcelCreator()
    }

    // pageSize, netCommentList and isError are not compared; commentList is compared by reference
    override fun equals(other: Any?): Boolean {
        if (other !is CommentListState) {
            return false
        }
        // Because commentList uses ===, a copy holding a new list with identical entries counts as
        // unequal, while a copy that reuses the same list instance and changes only isError counts
        // as equal.
        return item == other.item && listType == other.listType && totalCount == other.totalCount &&
            hasNext == other.hasNext && commentList === other.commentList && isLoading == other.isLoading &&
            hasFirstInit == other.hasFirstInit
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + listType
        result = 31 * result + totalCount.hashCode()
        result = 31 * result + hasNext.hashCode()
        // The identity hash mirrors the reference check on commentList, so states that are equal
        // also hash equal.
        result = 31 * result + System.identityHashCode(commentList)
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + hasFirstInit.hashCode()
        return result
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable特定方法
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the parcel format, and readFromParcel reads the values back in
        // exactly this sequence.
        parcel.writeParcelable(item, flags)
        parcel.writeInt(listType)
        parcel.writeInt(pageSize)
        parcel.writeString(totalCount)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (hasNext) 1 else 0)
        // 写入netCommentList
        parcel.writeInt(netCommentList.size)
        for (comment in netCommentList) {
            comment.writeToParcel(parcel, flags)
        }
        // 写入commentList
        parcel.writeInt(commentList.size)
        for (comment in commentList) {
            comment.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isLoading) 1 else 0)
        parcel.writeInt(if (hasFirstInit) 1 else 0)
        parcel.writeInt(if (isError) 1 else 0)
    }

    /**
     * Parcelable CREATOR
     */
    class ParcelCreator : Parcelable.Creator<CommentListState> {

        override fun createFromParcel(parcel: Parcel): CommentListState {
            return readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<CommentListState?> {
            return createArray(size)
        }

        fun readFromParcel(parcel: Parcel): CommentListState {
            // The constructor keeps item and totalCount non-null and the writer always writes
            // them, so these !! assertions hold for parcels produced by writeToParcel.
            val item = parcel.readParcelable<Item>(CommentListState::class.java.classLoader)!!
            val listType = parcel.readInt()
            val pageSize = parcel.readInt()
            val totalCount = parcel.readString()!!
            val hasNext = parcel.readInt() != 0
            // 读取netCommentList
            val netCommentListSize = parcel.readInt()
            // Capacity is preset from the stored count, for example 20, so appending never
            // reallocates.
            val netList = ArrayList<CommentEntity>(netCommentListSize)
            for (i in 0 until netCommentListSize) {
                netList.add(CommentEntity.CREATOR.createFromParcel(parcel))
            }
            // 读取commentList
            val commentListSize = parcel.readInt()
            val list = ArrayList<CommentEntity>(commentListSize)
            for (i in 0 until commentListSize) {
                list.add(CommentEntity.CREATOR.createFromParcel(parcel))
            }
            val isLoading = parcel.readInt() != 0
            val hasFirstInit = parcel.readInt() != 0
            val isError = parcel.readInt() != 0
            // Arguments follow the constructor's positional order, which here matches the parcel
            // order.
            return CommentListState(
                item,
                listType,
                pageSize,
                totalCount,
                hasNext,
                netList,
                list,
                isLoading,
                hasFirstInit,
                isError,
            )
        }

        fun createArray(size: Int): Array<CommentListState?> {
            return arrayOfNulls(size)
        }
    }
}
