package com.tencent.ilive.uicomponent.minicardcomponent_interface;

import com.tencent.ilive.uicomponent.UIViewModel;

import java.io.Serializable;

/**
 * What a mini card shows of one user: who was tapped, who looks (myUid) and who hosts the room
 * (anchorUid), the profile fields of the fetched card, the follow state and the card's style. It
 * travels to the dialog as the "ui_model" serializable argument.
 */
public class MiniCardUIModel implements Serializable, UIViewModel {
    /** The viewer and the card's user are on the same platform (or the viewer is the anchor). */
    public static final int SAME_PLAT_STYLE = 0;
    /** The card's user comes from another platform. */
    public static final int DIFF_PLAT_STYLE = 1;
    /** A visitor's card: no profile was fetched. */
    public static final int VISITOR_PLAT_STYLE = 2;

    public MiniCardUidInfo anchorUid;
    public MiniCardUidInfo myUid;
    public MiniCardUidInfo clickedUid;
    public MiniCardClickFrom clickFrom;

    public String uid;
    public String businessUid;
    public String coral_uid;
    public String coral_uin;
    public String media_id;
    public String logoUrl;
    public String userNick;
    public String userDesc;
    public int totalFans;
    public int totalFollows;

    public boolean isFollowed;
    public boolean isUpdateFollowNum;
    public int styleType = SAME_PLAT_STYLE;

    /** True when the card is someone else's, so there is someone to follow. */
    private boolean isOthersCard() {
        return clickedUid == null || myUid == null || clickedUid.uid != myUid.uid;
    }

    /**
     * The action button manages the user when the viewer runs the room (the anchor or a room
     * admin) and the card is someone else's; otherwise it reports the user.
     */
    public boolean isClickManageBtn() {
        if (myUid == null || !isOthersCard()) {
            return false;
        }
        boolean isAnchor = anchorUid != null && myUid.uid == anchorUid.uid;
        return isAnchor || myUid.mIsRoomAdmin;
    }

    public String getActionText() {
        return isClickManageBtn() ? "管理" : "举报";
    }

    /** A visitor's card and the viewer's own card have no follow button. */
    public boolean isShowFollowBtn() {
        return styleType != VISITOR_PLAT_STYLE && isOthersCard();
    }

    /**
     * The room behind the card is dimmed when the card was opened from the anchor's info area;
     * cards opened from the chat or the audience lists keep the room visible.
     */
    public float getDimAmount() {
        return clickFrom == MiniCardClickFrom.ANCHOR ? 0.5f : 0.0f;
    }
}
