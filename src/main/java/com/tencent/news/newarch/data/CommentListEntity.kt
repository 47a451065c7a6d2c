/*
 * Carries one page of a comment list as an immutable value and flattens it into an Android Parcel
 * and back. writeToParcel writes the fields in a fixed order, and the private factory function
 * CommentListEntity(parcel) reads them in exactly that order, so adding, removing or reordering a
 * field means changing both sides together. Nullable lists are written as a 0/1 presence flag,
 * then a length, then the elements. The CREATOR field gives the platform its way into the factory.
 */
package com.tencent.news.newarch.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.news.arch.mvi.domain.model.IEntity
import com.tencent.news.comment.Config
import com.tencent.news.comment.Guide
import com.tencent.news.comment.QaComment
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem

data class CommentListEntity(
    val hasNext: Int,
    val topicList: List<TopicItem>?,
    val topNewsList: List<Item>?,
    val count: String,
    val guide: Guide?,
    val transParam: String?,
    val isClose: Int,
    val dataList: List<CommentEntity>?,
    val qaComment: QaComment?,
    val config: Config?
) : IEntity, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Connects the platform's creator contract to the top-level factory function; newArray returns
     * an array of nulls for the platform to fill.
     */
    object ParcelCreator : Parcelable.Creator<CommentListEntity> {
        override fun createFromParcel(p: Parcel) = CommentListEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<CommentListEntity>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hasNext)
        // Flag 0 means null; flag 1 is followed by the size, so an empty list writes 1 then 0 and
        // reads back as an empty list rather than null.
        if (topicList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val len = topicList.size
            dest.writeInt(len)
            for (i in 0..len - 1) {
                dest.writeParcelable(topicList[i], flags)
            }
        }

        if (topNewsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val len = topNewsList.size
            dest.writeInt(len)
            for (i in 0..len - 1) {
                dest.writeParcelable(topNewsList[i], flags)
            }
        }

        dest.writeString(count)
        // Guide goes through Java serialization rather than Parcelable, so the reader must call
        // readSerializable at this same position.
        dest.writeSerializable(guide)
        dest.writeString(transParam)
        dest.writeInt(isClose)

        if (dataList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val len = dataList.size
            dest.writeInt(len)
            for (i in 0..len - 1) {
                // Comment elements are written inline without a class name, which is why the
                // reader builds them with CommentEntity.CREATOR directly instead of
                // readParcelable.
                dataList[i].writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(qaComment, flags)
        dest.writeParcelable(config, flags)
    }

    companion object {
        private const val serialVersionUID = 3442327171292197584L + 2L
        @JvmField val CREATOR: Parcelable.Creator<CommentListEntity> = ParcelCreator
    }
}

private fun CommentListEntity(parcel: Parcel): CommentListEntity {
    val hasNext = parcel.readInt()
    val topicList = if (parcel.readInt() == 0) null else ArrayList<TopicItem>().apply {
        // The size is read once, when the range is built; with size 0 the range 0..-1 is empty and
        // no items are read.
        for (i in 0..parcel.readInt() - 1) {
            add(parcel.readParcelable<TopicItem>(CommentListEntity::class.java.classLoader) as TopicItem)
        }
    }
    val topNewsList = if (parcel.readInt() == 0) null else ArrayList<Item>().apply {
        for (i in 0..parcel.readInt() - 1) {
            add(parcel.readParcelable<Item>(CommentListEntity::class.java.classLoader) as Item)
        }
    }
    // count is a non-null String when written, so this assertion holds for parcels that
    // writeToParcel produced.
    val count = parcel.readString()!!
    val guide = parcel.readSerializable() as Guide?
    val transParam = parcel.readString()
    val isClose = parcel.readInt()
    val dataList = if (parcel.readInt() == 0) null else ArrayList<CommentEntity>().apply {
        for (i in 0 until parcel.readInt()) {
            add(CommentEntity.CREATOR.createFromParcel(parcel))
        }
    }
    // qaComment and config are read last, matching the final two writes.
    val qaComment = parcel.readParcelable<QaComment>(CommentListEntity::class.java.classLoader)
    val config: Config? = parcel.readParcelable(CommentListEntity::class.java.classLoader)
    return CommentListEntity(
        hasNext = hasNext, topicList = topicList, topNewsList = topNewsList, count = count, guide = guide,
        transParam = transParam, isClose = isClose, dataList = dataList, qaComment = qaComment, config = config)
}
