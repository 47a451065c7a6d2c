/*
 * Holds a live room's message list, its sports tabs and flags for showing the sports gift, and
 * answers questions about them. Getters fall back to empty objects or lists rather than null,
 * except getSportsTabs, which returns null when no tab matches. The gift checks read integer flags
 * from ShowSportGift and treat only the value 1 as on.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RoseLiveRoomContent implements Serializable {
    private static final long serialVersionUID = 5140578099476789687L;
    private int from_sports;
    private RoseLiveRoomMsgList live_room;
    private ShowSportGift show_sport_gift;
    private ArrayList<SportsTab> sports_tab;

    public RoseLiveRoomContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getFrom_sports() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.from_sports;
    }

    public RoseLiveRoomMsgList getLive_room() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 2);
        if (redirector != null) {
            return (RoseLiveRoomMsgList) redirector.redirect((short) 2, this);
        }
        if (this.live_room == null) {
            this.live_room = new RoseLiveRoomMsgList();
        }
        return this.live_room;
    }

    public ArrayList<SportsTab> getSportTabList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 7);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 7, this);
        }
        // Null and empty both yield a new list that is not stored, so adding to it leaves this
        // object unchanged. A non-empty list is returned itself, and edits to it do change this
        // object.
        if (CollectionUtils.isEmpty(this.sports_tab)) {
            return new ArrayList<>();
        }
        return this.sports_tab;
    }

    public SportsTab getSportsTabs(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 6);
        if (redirector != null) {
            return (SportsTab) redirector.redirect((short) 6, this, i);
        }
        ArrayList<SportsTab> arrayList = this.sports_tab;
        if (arrayList != null && !arrayList.isEmpty()) {
            // Linear scan that returns the first tab whose tab_type equals i. With tabs of types
            // 2, 5, 5, asking for 5 returns the second entry, and asking for 3 falls through to
            // null.
            for (int i2 = 0; i2 < this.sports_tab.size(); i2++) {
                if (i == this.sports_tab.get(i2).tab_type) {
                    return this.sports_tab.get(i2);
                }
            }
        }
        return null;
    }

    public boolean showSportsGift() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // In debug mode a RedPacketSp setting can force the entry on whatever the server flag
        // says; the rank check below has no such override.
        if (AppUtil.isDebugMode() && RedPacketSp.isForceShowSportsGift()) {
            return true;
        }
        ShowSportGift showSportGift = this.show_sport_gift;
        if (showSportGift != null) {
            // Only exactly 1 shows the entry; a value of 0 or 2, or a missing ShowSportGift, gives
            // false.
            return showSportGift.show_sport_gift_entry == 1;
        }
        return false;
    }

    public boolean showSportsGiftRank() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32433, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        ShowSportGift showSportGift = this.show_sport_gift;
        return showSportGift != null && showSportGift.show_sport_gift_rank == 1;
    }
}
