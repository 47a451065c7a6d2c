/*
 * Holds one page of official letters and a user_map keyed by uid. bindUserInfo sets each letter's
 * guestInfo from user_map by that letter's uid, but only after isAvailable confirms the map and
 * list are non-empty and box_uid is set, so it has an effect only once these fields are filled.
 * Each method defers to a redirector under id 233 when one exists.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OfficialLetterData implements Serializable {
    private static final long serialVersionUID = -2820296087185549980L;

    public List<OfficialLetterItem> msg_list;
    public HashMap<String, GuestInfo> user_map;
    public String box_uid;
    public String box_suid;
    public boolean msg_unread;
    public boolean has_next;
    public int unread_cnt;

    public OfficialLetterData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(233, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public void bindUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(233, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (!isAvailable()) {
            return;
        }
        for (OfficialLetterItem officialLetterItem : msg_list) {
            if (officialLetterItem == null) {
                continue;
            }
            // A uid missing from the map sets guestInfo to null, replacing any earlier value.
            officialLetterItem.guestInfo = user_map.get(officialLetterItem.uid);
        }
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(233, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // All three checks must pass; an empty box_uid alone makes the page unavailable and
        // bindUserInfo a no-op.
        return !CollectionUtils.isEmptyMap(user_map)
                && !CollectionUtils.isEmpty(msg_list)
                && !StringUtil.isEmpty(box_uid);
    }
}
