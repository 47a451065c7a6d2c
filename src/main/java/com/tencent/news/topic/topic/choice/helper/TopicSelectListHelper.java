/*
 * Turns part of an array of TopicSelectListId entries into a JSON array string with Gson.
 * getIdRangeAround finds a start point, either just after an entry matching the target or the head
 * of the array. toJsonInRange then serializes the entries with non-empty ids in an inclusive index
 * range and returns "" when none qualify.
 */
package com.tencent.news.topic.topic.choice.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.model.pojo.topic.TopicSelectListId;

import java.util.ArrayList;
import java.util.List;

public class TopicSelectListHelper {
    /**
     * A candidate matches when its id equals the target's; for type "2" entries the comment ids
     * must also be equal. The scan stops at the first match.
     */
    public static String getIdRangeAround(int count, TopicSelectListId[] topicSelectListIdArr, TopicSelectListId topicSelectListId) {
        int i = 0;
        if (topicSelectListIdArr != null && topicSelectListIdArr.length != 0) {
            if (topicSelectListId != null && !TextUtils.isEmpty(topicSelectListId.id)) {
                int i2 = 0;
                int length = topicSelectListIdArr.length;
                for (int i3 = 0; i3 < length; i3++) {
                    TopicSelectListId topicSelectListId2 = topicSelectListIdArr[i3];
                    if (topicSelectListId2 != null && topicSelectListId2.id != null && topicSelectListId2.id.equals(topicSelectListId.id) && (!"2".equals(topicSelectListId2.type) || (topicSelectListId2.commentid != null && topicSelectListId2.commentid.equals(topicSelectListId.commentid)))) {
                        i2 = i3;
                        break;
                    }
                }
                // Take the ids that follow the matched one; no match leaves both bounds at 0
                if (i2 != 0) {
                    // Example: a match at index 3 with count 2 gives the inclusive range 4..5, the
                    // two entries after the match.
                    i = i2 + count;
                    i2++;
                }
                return toJsonInRange(i2, i, topicSelectListIdArr);
            }
            // Without a target id, count 1 serializes only the first entry, and a larger count
            // takes indexes 0..count-1, which is count entries. Count 0 gives the empty range
            // 0..-1 and so "".
            if (count == 1) {
                return toJsonInRange(0, 1, new TopicSelectListId[]{topicSelectListIdArr[0]});
            }
            return toJsonInRange(0, count - 1, topicSelectListIdArr);
        }
        return "";
    }

    public static String toJsonInRange(int start, int end, TopicSelectListId[] topicSelectListIdArr) {
        if (topicSelectListIdArr != null && topicSelectListIdArr.length != 0) {
            // A 0..0 range marks "no match", so it returns "" even though index 0 exists.
            if (start == 0 && end == 0) {
                return "";
            }
            List list = new ArrayList<>();
            int length = topicSelectListIdArr.length;
            // end is inclusive and capped by the array length; null entries and entries with empty
            // ids are skipped.
            while (start <= end && start < length) {
                TopicSelectListId topicSelectListId = topicSelectListIdArr[start];
                if (topicSelectListId != null && !TextUtils.isEmpty(topicSelectListId.id)) {
                    list.add(topicSelectListId);
                }
                start++;
            }
            if (list.size() == 0) {
                return "";
            }
            return new Gson().toJson(list);
        }
        return "";
    }
}
