package com.tencent.news.oem;

/**
 * String ids are literals, so renumbered resources would show different text without any compile
 * error.
 */
public final class OemStringIds {
    public static final int stringId1 = 2131755534;
    public static final int stringId2 = 2131755822;
    public static final int stringId3 = 2131755823;
    public static final int stringId4 = 2131756396;

    /** The title of the permission dialog shown before the app starts. */
    public static final int permissionDialogTitle = com.tencent.news.R.string.oem_permission_dialog_title;
}
