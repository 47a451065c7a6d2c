/*
 * Holds a show's intro data filled by Gson from snake_case JSON keys, and carries it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because a Parcel is read back by position. CREATOR rebuilds
 * instances through that constructor. bindUpdateLabel reads hasUpdate to show or hide an
 * ImageView.
 */
package com.tencent.news.model.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.video.VideoOrderInfo
import java.io.Serializable

class Intro : Serializable, Parcelable {
    @SerializedName("cover_picture")
    var coverPicture: String? = null

    @SerializedName("sogou_url")
    var sogouUrl: String? = null

    var title: String? = null

    @SerializedName("main_genre")
    var mainGenre: String? = null

    @SerializedName("sub_genre")
    var subGenre: List<String>? = null

    @SerializedName("opinion_score")
    var opinionScore: Float? = null

    @SerializedName("pay_labels")
    var labels: List<ListItemLeftBottomLabel>? = null

    @SerializedName("update_notify_desc")
    var updateNotifyDesc: String? = null

    var directors: List<Person>? = null

    var actors: List<Person>? = null

    var description: String? = null

    @SerializedName("episode_updated")
    var episodeUpdated: String? = null

    /**
     * 总集数
     */
    @SerializedName("total_episode")
    var totalEpisode: String? = null

    @SerializedName("region_name")
    var regionName: String? = null

    @SerializedName("publish_year")
    var publishYear: String? = null

    var status: String? = null

    var banner: Item? = null

    var unionCidExtra: VideoUnion? = null

    var videoOrderInfo: VideoOrderInfo? = null

    /** 是否有更新，1: 有更新  */
    @SerializedName("update_recently")
    var hasUpdate: Int? = null

    @SerializedName("pay_status")
    var payStatus: String? = null

    constructor()

    /**
     * True only for the exact value 1; null, 0 or any other number, such as 2, count as no update.
     */
    private fun hasUpdate(): Boolean {
        return hasUpdate == 1
    }

    /**
     * A null view is ignored. Otherwise the view is shown when hasUpdate() holds and set to GONE,
     * taking no layout space, when it does not.
     */
    fun bindUpdateLabel(view: ImageView?) {
        view?.setVisibility(if (hasUpdate()) View.VISIBLE else View.GONE)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here is matched one-for-one by a read in the Parcel constructor. Adding, removing
     * or reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(mainGenre)
        dest.writeStringList(subGenre)
        // writeValue records the value's type along with it, so a null score survives and reads
        // back as null.
        dest.writeValue(opinionScore)
        dest.writeTypedList(labels)
        dest.writeString(updateNotifyDesc)
        dest.writeTypedList(directors)
        dest.writeTypedList(actors)
        dest.writeString(description)
        dest.writeString(episodeUpdated)
        dest.writeString(totalEpisode)
        dest.writeString(regionName)
        dest.writeString(publishYear)
        dest.writeString(status)
        dest.writeParcelable(banner, flags)
        dest.writeParcelable(unionCidExtra, flags)
        dest.writeParcelable(videoOrderInfo, flags)
        // A null flag is written as 0, so after a round trip hasUpdate is 0 rather than null;
        // hasUpdate() treats both as no update.
        dest.writeInt(hasUpdate ?: 0)
        dest.writeString(payStatus)
    }

    constructor(`in`: Parcel) {
        title = `in`.readString()
        mainGenre = `in`.readString()
        // createStringArrayList and createTypedArrayList return null when a null list was written,
        // so list fields keep their null state.
        subGenre = `in`.createStringArrayList()
        opinionScore = `in`.readValue(Float::class.javaPrimitiveType!!.classLoader) as? Float
        labels = `in`.createTypedArrayList(ListItemLeftBottomLabel.CREATOR)
        updateNotifyDesc = `in`.readString()
        directors = `in`.createTypedArrayList(Person.CREATOR)
        actors = `in`.createTypedArrayList(Person.CREATOR)
        description = `in`.readString()
        episodeUpdated = `in`.readString()
        totalEpisode = `in`.readString()
        regionName = `in`.readString()
        publishYear = `in`.readString()
        status = `in`.readString()
        banner = `in`.readParcelable(Item::class.java.classLoader)
        unionCidExtra = `in`.readParcelable(VideoUnion::class.java.classLoader)
        videoOrderInfo = `in`.readParcelable(VideoOrderInfo::class.java.classLoader)
        hasUpdate = `in`.readInt()
        payStatus = `in`.readString()
    }

    /**
     * Named CREATOR so the Android framework finds the static creator field that Parcelable
     * requires; it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Intro> {
        override fun createFromParcel(source: Parcel): Intro {
            return Intro(source)
        }

        override fun newArray(size: Int): Array<Intro?> {
            return arrayOfNulls(size)
        }
    }
}
