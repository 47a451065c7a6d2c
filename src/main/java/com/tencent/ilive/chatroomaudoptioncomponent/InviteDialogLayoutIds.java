/*
 * Groups the invite dialog's integer layout resource ids as constants; InviteDialog inflates
 * layoutOptionItem.
 */
package com.tencent.ilive.chatroomaudoptioncomponent;

/**
 * Invite dialog layout ids
 */
public final class InviteDialogLayoutIds {

    public static final int layoutInviteDialog = 2131495573;
    public static final int layoutOptionItem = 2131495580;
    public static final int layoutMaskItem = 2131495589;
    public static final int layoutAudOption = 2131495775;

}
