/*
 * Holds one comment and its display options as an immutable data class, and flattens it into an
 * Android Parcel and back. writeToParcel writes every property in constructor order, and
 * CommentEntityCreator.readEntity reads them back in that same order by position, so both methods
 * and the parameter list must change together. Nullable numbers, booleans, the enum and both lists
 * are written behind an int flag: 0 means null, and 1 is followed by the value. Replies are nested
 * entities that go through the same pair of methods recursively.
 */
package com.tencent.news.newarch.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.news.arch.mvi.domain.model.IEntity
import com.tencent.news.comment.QaComment
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentPicInfo
import java.io.Serializable

/**
 * The default hasUp and hasPoke lambdas capture replyId and commentId and query
 * ListEntityGenerator's proxy on every call, not once. Each returns false when the proxy or its
 * answer is null. leftSpace and rightSpace are computed lazily from item in the same way. As a
 * data class, equals and hashCode include these function properties, which compare by identity.
 * Two separately built entities with the default lambdas are therefore unequal, while copy()
 * shares the lambdas.
 */
data class CommentEntity(val openId:String? = "",
                         val uin:String? = "",
                         val coralUid:String? = "",
                         val replyId:String?, val commentId:String?, val articleId:String? = "",
                         val articleTitle: String? = "",
                         val url:String?,
                         val content:String?,
                         val avatar: String?,
                         val upCount: Long?,
                         val pokeCount: Long?,
                         val nick: String?,
                         val vipTypeNew:Int?,
                         val vipDesc:String?,
                         val vipPlace:String?,
                         val sex: String?,
                         val item:Item?,
                         val recommendFlagDay:String?,
                         val recommendFlagNight:String?,
                         val vipIcon:String?,
                         val vipIconNight:String?,
                         val commentGroupType:Int?,
                         val commentType: CommentType?,
                         val requestId:String? = "",
                         val status:String?,
                         val hasUp: Function0<Boolean> = { ListEntityGenerator.getProxy()?.hasUp(replyId, commentId) ?: false },
                         val hasPoke: Function0<Boolean> = { ListEntityGenerator.getProxy()?.hasUp(replyId, commentId) ?: false },
                         val parentNick:String?,
                         val replyList: List<CommentEntity>? = null,
                         val parentUserInfo:GuestInfo?,
                         val userInfo:GuestInfo?,
                         val isHot:Boolean?,
                         val flagIcon:String?,
                         val flagIconNight:String?,
                         val pic: List<CommentPicInfo>?,
                         val locationAddress:String?,
                         val pubTime:String?,
                         val replyNum:Int?,
                         val isCp:Boolean?,
                         val parentId:String? = "", val rootId:String? = "",
                         val replyBtnForceNormalMode:Boolean? = false,
                         val contentMaxShowLines:Int? = 8,
                         val showGotoArticleBtn:Boolean? = false,
                         val showMoreBtn:Boolean? = true,
                         val comment: Comment? = null,
                         val shareUrl:String? = "", val commentShareEnable:String? = "1", val isSupport:Int? = 0,
                         val shareMainTitle:String? = "", val shareSubTitle:String? = "", val sharePic:String? = "",
                         val showBottomLine:Boolean? = true,
                         val leftSpace: Function0<Int> = {
                             if (item?.commentid == "0") 0 else 26},
                         val rightSpace: Function0<Int> = {
                             if (item?.commentid == "0") 0 else 10},
                         val isDislike:Boolean = false,
                         val disablePick:String?,
                         val qaGuide:QaComment? = null,
                         val cmt_user:GuestInfo? = null,
                         val authorTag:String? = ""): IEntity, Parcelable {
    // Returns 0 because no file descriptors or other special objects are written.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is a contract with readEntity, which has no field names to go by.
    // Inserting, removing or reordering a write without the matching read shifts every later
    // value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(uin)
        parcel.writeString(coralUid)
        parcel.writeString(replyId)
        parcel.writeString(commentId)
        parcel.writeString(articleId)
        parcel.writeString(articleTitle)
        parcel.writeString(url)
        parcel.writeString(content)
        parcel.writeString(avatar)
        // Example: upCount = 5 writes 1 and then 5L, while a null upCount writes only 0.
        // readEntity reads the flag first and reads the long only when the flag is nonzero.
        if (upCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(upCount!!)
        }
        if (pokeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pokeCount!!)
        }
        parcel.writeString(nick)
        if (vipTypeNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vipTypeNew!!)
        }
        parcel.writeString(vipDesc)
        parcel.writeString(vipPlace)
        parcel.writeString(sex)
        // writeParcelable also records the class name and handles null. The read side resolves it
        // with this class's class loader.
        parcel.writeParcelable(item, flags)
        parcel.writeString(recommendFlagDay)
        parcel.writeString(recommendFlagNight)
        parcel.writeString(vipIcon)
        parcel.writeString(vipIconNight)
        if (commentGroupType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentGroupType!!)
        }
        if (commentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and rebuilt with CommentType.valueOf, which throws
            // IllegalArgumentException for a name that no longer exists.
            parcel.writeString(commentType!!.name)
        }
        parcel.writeString(requestId)
        parcel.writeString(status)
        // The function objects are written with Java serialization. If a function is not
        // Serializable, the cast throws ClassCastException before anything is written for it.
        parcel.writeSerializable(hasUp as Serializable)
        parcel.writeSerializable(hasPoke as Serializable)
        parcel.writeString(parentNick)
        // Each reply is written inline with writeToParcel, not writeParcelable, so no class-name
        // header is written. The read side matches this by calling CREATOR.createFromParcel
        // directly for each reply.
        if (replyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyList!!.size)
            for (it in replyList!!) {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeParcelable(parentUserInfo, flags)
        parcel.writeParcelable(userInfo, flags)
        if (isHot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints. For example, isHot = false writes 1 then 0 and
            // reads back as false, not null.
            parcel.writeInt(if (isHot!!) 1 else 0)
        }
        parcel.writeString(flagIcon)
        parcel.writeString(flagIconNight)
        // Pictures are written after their count, each through writeParcelable, so each element
        // carries its own class header.
        if (pic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pic!!.size)
            for (it in pic!!) {
                parcel.writeParcelable(it, flags)
            }
        }
        parcel.writeString(locationAddress)
        parcel.writeString(pubTime)
        if (replyNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyNum!!)
        }
        if (isCp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCp!!) 1 else 0)
        }
        parcel.writeString(parentId)
        parcel.writeString(rootId)
        if (replyBtnForceNormalMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (replyBtnForceNormalMode!!) 1 else 0)
        }
        if (contentMaxShowLines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentMaxShowLines!!)
        }
        if (showGotoArticleBtn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showGotoArticleBtn!!) 1 else 0)
        }
        if (showMoreBtn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showMoreBtn!!) 1 else 0)
        }
        // shareUrl and commentShareEnable follow as plain strings. Only isSupport, among the share
        // fields, carries a null flag.
        parcel.writeParcelable(comment, flags)
        parcel.writeString(shareUrl)
        parcel.writeString(commentShareEnable)
        if (isSupport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSupport!!)
        }
        parcel.writeString(shareMainTitle)
        parcel.writeString(shareSubTitle)
        parcel.writeString(sharePic)
        if (showBottomLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showBottomLine!!) 1 else 0)
        }
        // With the defaults, an item whose commentid is "0" gives leftSpace 0 and rightSpace 0.
        // Any other commentid, including a null item, gives 26 and 10.
        parcel.writeSerializable(leftSpace as Serializable)
        parcel.writeSerializable(rightSpace as Serializable)
        // isDislike is non-null, so it is written as a single 1 or 0 with no presence flag.
        parcel.writeInt(if (isDislike) 1 else 0)
        parcel.writeString(disablePick)
        parcel.writeParcelable(qaGuide, flags)
        parcel.writeParcelable(cmt_user, flags)
        parcel.writeString(authorTag)
    }

    companion object {
        private const val serialVersionUID = -8011697238241142610L

        @JvmField
        val CREATOR: Parcelable.Creator<CommentEntity> = CommentEntityCreator()
    }

    class CommentEntityCreator: Parcelable.Creator<CommentEntity> {
        /**
         * The parcel parameter is nullable in this signature, but the !! throws a
         * NullPointerException if null is ever passed.
         */
        override fun createFromParcel(parcel: Parcel?): CommentEntity {
            return readEntity(parcel!!)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for typed array reads.
         */
        override fun newArray(size: Int): Array<out CommentEntity?> {
            return newEntityArray(size)
        }

        fun newEntityArray(size: Int): Array<CommentEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * Every constructor argument is passed by position, including those that have defaults. As
         * a result, no default applies on read: contentMaxShowLines, showMoreBtn and the lambdas
         * all take their values from the parcel.
         */
        fun readEntity(parcel: Parcel): CommentEntity {
            return CommentEntity(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readParcelable(CommentEntity::class.java.classLoader),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else CommentType.valueOf(parcel.readString()!!),
                    parcel.readString(), parcel.readString(), parcel.readSerializable() as Function0<Boolean>,
                    parcel.readSerializable() as Function0<Boolean>, parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // This is the reply count written just before the replies. It is read only
                        // when the preceding flag is nonzero.
                        val size = parcel.readInt()
                        val list = ArrayList<CommentEntity>(size)
                        for (i in 0 until size) {
                            // Each reply is read with the same readEntity logic, mirroring the
                            // inline writeToParcel call, so nested replies at any depth are
                            // restored recursively.
                            val item = CREATOR.createFromParcel(parcel)
                            list.add(item)
                        }
                        list
                    },
                    parcel.readParcelable(CommentEntity::class.java.classLoader),
                    parcel.readParcelable(CommentEntity::class.java.classLoader),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<CommentPicInfo>(size)
                        for (i in 0 until size) {
                            // The !! throws if a picture element reads back as null. Elements are
                            // declared non-null, so a well-formed parcel contains none.
                            list.add(parcel.readParcelable(CommentEntity::class.java.classLoader)!!)
                        }
                        list
                    },
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readParcelable(CommentEntity::class.java.classLoader),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as Function0<Int>, parcel.readSerializable() as Function0<Int>,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelable(CommentEntity::class.java.classLoader),
                    parcel.readParcelable(CommentEntity::class.java.classLoader),
                    parcel.readString()
            )
        }
    }
}
