package com.tencent.ilive.audiencebase;

/**
 * Layouts of the audience room page that its modules inflate.
 */
public final class AudienceLayouts {
    /** The mask over the player (PlayerMaskModule), inflated into PLAYER_MASK_STUB. */
    public static final int PLAYER_MASK = R.layout.player_mask_layout;
}
