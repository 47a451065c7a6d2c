/*
 * Keeps an item's hot score consistent across the Item object and the ScoreSp store, and announces
 * changes through list write-back events. A read takes the larger of the item's own score string
 * and the stored score under the item's hot key. applyHotDelta adds a delta to that value, clamps
 * the result at zero, writes it to both places and posts an event. The other apply helpers turn
 * actions into deltas read from RemoteConfigValues, negated when the flag is false. Each method
 * first checks PatchRedirectCenter under id 27519 and defers to any redirector it returns.
 */
package com.tencent.news.ui.listitem.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.ScoreSp;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;

public class ItemHotScoreUtil {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        }
    }

    public static void applyHotDelta(Item item, int score) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, item, score);
            return;
        }
        if (item != null) {
            // Example: a read value of 5 with a delta of -8 gives -3, which is clamped to 0 before
            // being saved.
            int finalScore = getHotValue(item) + score;
            if (finalScore < 0) {
                finalScore = 0;
            }
            setHotScore(item, finalScore);
            ScoreSp.setScore(getHotKey(item), finalScore);
            // bizType is 12 for a non-negative delta and 13 for a negative one. A zero delta still
            // saves the score but posts no event.
            int bizType = 12;
            if (score < 0) {
                bizType = 13;
            }
            if (score != 0) {
                // The event is keyed by the hot key, not the full id, and carries the clamped
                // score.
                ListWriteBackEvent.create(bizType).putLong(getHotKey(item), finalScore).post();
            }
        }
    }

    /**
     * Has no body of its own, so it does nothing unless a redirector is present.
     */
    public static void markHot(Item item, boolean shouldHot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, item, shouldHot);
        }
    }

    public static void applyDefaultDown(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, item);
            return;
        }
        applyHotDelta(item, RemoteConfigValues.getHotValueShare());
    }

    public static void applyExposure(Item item, boolean isAdd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, item, isAdd);
            return;
        }
        if (item == null) {
            return;
        }
        int plusValue = RemoteConfigValues.getHotValueComment();
        // Example: a configured value of 4 adds 4 when isAdd is true and subtracts 4 otherwise,
        // with the clamp at zero still applying.
        applyHotDelta(item, isAdd ? plusValue : -plusValue);
    }

    public static void applyDefaultUp(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, item);
            return;
        }
        applyHotDelta(item, RemoteConfigValues.getHotValuePlay());
    }

    public static void applyVote(Item item, boolean isDefaultUp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, item, isDefaultUp);
            return;
        }
        int voteValue = RemoteConfigValues.getHotValueCollect();
        applyHotDelta(item, isDefaultUp ? voteValue : -voteValue);
    }

    public static String getHotKey(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, item);
        }
        if (item != null) {
            String id = item.getId();
            // Drops the last two characters of the id, so "abc123" becomes "abc1". Ids of two
            // characters or fewer are returned whole.
            int headLen = id.length() - 2;
            if (headLen > 0) {
                return id.substring(0, headLen);
            }
            return id;
        }
        return "";
    }

    public static void setHotScore(Item item, int score) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, item, score);
            return;
        }
        if (item == null) {
            return;
        }
        // Stored as a decimal string, which getHotValue parses back.
        item.setHotScore("" + score);
    }

    public static int getHotValue(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27519, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, item);
        }
        if (item == null) {
            return 0;
        }
        // A missing or unparsable score string counts as 0. Because the larger value wins, an item
        // holding "3" with 7 stored under its key reads as 7.
        return Math.max(StringUtil.parseIntOrDefault(item.getHotScore(), 0), ScoreSp.getScore(getHotKey(item)));
    }
}
