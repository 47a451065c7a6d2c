/*
 * Holds Gson-mapped segment pairs, plus a vid, that map a time on a source timeline onto a matched
 * timeline, and converts one time through the first segment that fits.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvLongVideoMatchData : Serializable {

    @SerializedName("match_detail")
    var matchDetails: List<Detail>? = null

    var vid: String? = null

    /**
     * 根据传入时间转换到目标时间
     * @param srcTime 源时间
     * @return targetTime -1表示无效时间，没有对应的转换结果
     */
    fun transform2TargetTimeSec(srcTime: Long): Long {
        matchDetails?.let {
            for (matchDetail in it) {
                // Source bounds are inclusive, and segments are tried in list order. Example: src
                // 100..200 with match 0..50 maps srcTime 120 to 20, but srcTime 180 maps to 80,
                // which is past 50, so the loop moves on to the next segment.
                if (srcTime in matchDetail.srcStartTime..matchDetail.srcEndTime) {
                    val result = matchDetail.matchStartTime + (srcTime - matchDetail.srcStartTime)
                    if (result <= matchDetail.matchEndTime) return result
                }
            }
        }

        return -1L
    }

    class Detail : Serializable {
        @SerializedName("match_endtime")
        var matchEndTime = 0L

        @SerializedName("match_starttime")
        var matchStartTime = 0L

        @SerializedName("src_starttime")
        var srcStartTime = 0L

        @SerializedName("src_endtime")
        var srcEndTime = 0L

        override fun toString(): String {
            return "(matchStartTime=$matchStartTime, matchEndTime=$matchEndTime, " +
                    "srcStartTime=$srcStartTime, srcEndTime=$srcEndTime)"
        }
    }
}
