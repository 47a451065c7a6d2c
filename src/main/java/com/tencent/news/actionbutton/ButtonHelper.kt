/*
 * Turns raw config values into button setup. It maps resource-type ints to IconType, scene strings
 * to ButtonScene, and a show type together with an icon type to a layout id from ActionButtonIds.
 * All three are pure lookups. Unknown input falls back to IconType.NONE, null or buttonIdFourth,
 * so callers must handle a null scene.
 */
package com.tencent.news.actionbutton

import androidx.annotation.LayoutRes
import com.tencent.news.ResType
import com.tencent.news.ShowType
import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbar.ActionBarScenes
import com.tencent.news.actionbar.IconType

object ButtonHelper {

    @JvmStatic
    fun toIconType(@ResType type: Int): IconType {
        // Branch order does not matter here; for example, 2 gives LOTTIE and 0 gives NONE.
        return when(type) {
            1 -> IconType.ICON_FONT
            3 -> IconType.NET_IMAGE
            2 -> IconType.LOTTIE
            else -> IconType.NONE
        }
    }

    @JvmStatic
    fun toButtonScene(@ActionBarScenes scene: String): ButtonScene? {
        // Matching is exact and case-sensitive. Several strings share one scene: "care_video" and
        // "care_video_2" both give CARE_VIDEO, and all three video_component_cell variants give
        // VIDEO_COMPONENT_CELL.
        return when(scene) {
            "any_post_724" -> ButtonScene.ANY_POST_724
            "tag_list_724" -> ButtonScene.TAG_LIST_724
            "care_video" -> ButtonScene.CARE_VIDEO
            "care_video_2" -> ButtonScene.CARE_VIDEO
            "vertical_video" -> ButtonScene.VERTICAL_DETAIL
            "half_page_big_android" -> ButtonScene.HALF_PAGE_BIG
            "half_page_small_android" -> ButtonScene.HALF_PAGE_SMALL
            "video_list" -> ButtonScene.VIDEO_LIST
            "video_component_cell_android" -> ButtonScene.VIDEO_COMPONENT_CELL
            "video_component_cell_v2_android" -> ButtonScene.VIDEO_COMPONENT_CELL
            "video_component_cell_v3_android" -> ButtonScene.VIDEO_COMPONENT_CELL
            "pick_list" -> ButtonScene.PICK_LIST
            "struct_page" -> ButtonScene.STRUCT_PAGE
            "major_weibo_list_android" -> ButtonScene.MAJOR_WEIBO_LIST
            "major_weibo_list_android_v2" -> ButtonScene.MAJOR_WEIBO_LIST
            "weibo_list" -> ButtonScene.WEIBO_LIST
            "twitter_weibo_list" -> ButtonScene.TWITTER_WEIBO_LIST
            "big_v_weibo_list" -> ButtonScene.BIG_V_WEIBO_LIST
            "event_detail" -> ButtonScene.EVENT_DETAIL
            "msg_list" -> ButtonScene.MSG_LIST
            "video_detail" -> ButtonScene.VIDEO_DETAIL
            "video_detail_new_android" -> ButtonScene.VIDEO_DETAIL_NEW
            "qa_detail" -> ButtonScene.QA_DETAIL
            "qa_user_center" -> ButtonScene.QA_USER_CENTER
            "news_detail_column" -> ButtonScene.NEWS_DETAIL_COLUMN
            else -> null
        }
    }

    @JvmStatic
    @LayoutRes
    fun toLayoutRes(@ShowType type: Int, iconType: IconType): Int {
        // Only types 2 and 3 depend on the icon type. Type 3 with LOTTIE gives buttonIdSecond, and
        // type 3 with ICON_FONT gives buttonIdThird. Type 0 and any unlisted type both give
        // buttonIdFourth.
        return when(type) {
            0 -> ActionButtonIds.buttonIdFourth
            3 -> if (iconType == IconType.LOTTIE) {
                ActionButtonIds.buttonIdSecond
            } else {
                ActionButtonIds.buttonIdThird
            }
            2 -> if (iconType == IconType.LOTTIE) {
                ActionButtonIds.buttonIdEighth
            } else {
                ActionButtonIds.buttonIdNinth
            }
            // Type 99 gives buttonIdSeventh whatever the icon type.
            99 -> ActionButtonIds.buttonIdSeventh
            else -> ActionButtonIds.buttonIdFourth
        }
    }
}
