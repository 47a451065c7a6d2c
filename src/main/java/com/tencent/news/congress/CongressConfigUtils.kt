/*
 * Works out, and stores on each item under is_meeting_poster, whether the item's hot event id is
 * in the configured meeting list.
 */
package com.tencent.news.congress

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item

class CongressConfigUtils {
    companion object {
        @JvmStatic
        fun isMeetingPoster(item: Item?): Boolean {
            if (item == null) return false
            return ItemClassifier.getExtraDataParcelOrDefault(item, "is_meeting_poster", false)
        }

        @JvmStatic
        fun isIdInMeetingList(eventId: String?): Boolean {
            if (eventId == null) return false
            // result changes only if the loader calls back before get returns, and a callback
            // delivered later leaves the returned false.
            var result = false
            CongressConfigLoader.get { cfg ->
                result = MeetingIdChecker.isIdInEventIds(cfg, eventId)
            }
            return result
        }

        @JvmStatic
        fun markMeetingPoster(item: Item?) {
            item ?: return
            // Resolve and store the flag only while it is not set yet
            if (!isMeetingPoster(item)) {
                val eventId = item.hotEvent?.cmsId
                // A stored false still reads as not set, so later calls resolve the flag again.
                item.putExtraDataParcel("is_meeting_poster", isIdInMeetingList(eventId))
            }
        }
    }

}
