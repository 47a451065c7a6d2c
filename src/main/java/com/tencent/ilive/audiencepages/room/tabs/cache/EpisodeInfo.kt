package com.tencent.ilive.audiencepages.room.tabs.cache

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * 作品包数据
 */
data class EpisodeInfo(

    /**
     * episode名称
     */
    @SerializedName("name")
    var episodeName: String?,

    @SerializedName("vid_list")
    var videoList: ArrayList<EpisodeVideoInfo>?,

    ) : Serializable
