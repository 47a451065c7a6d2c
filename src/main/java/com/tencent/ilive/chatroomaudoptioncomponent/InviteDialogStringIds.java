/*
 * Groups integer string resource ids for the dialog's reject, accept, cancel and confirm texts as
 * constants.
 */
package com.tencent.ilive.chatroomaudoptioncomponent;

/**
 * Invite dialog string ids
 */
public final class InviteDialogStringIds {

    public static final int rejectTextId = 2131756990;
    public static final int acceptTextId = 2131756991;
    public static final int cancelTextId = 2131756997;
    public static final int confirmTextId = 2131756998;

}
