package com.tencent.livesdk.minisdkdepend;

/**
 * Default images and backgrounds of the live SDK's views (drawable resources).
 */
public final class MiniSdkConstants {
    public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int avatarPlaceholder = R.drawable.default_avatar;
    public static final int DEFAULT_GIFT_IMAGE = R.drawable.minisdk_default_gift;
    public static final int defaultGiftImage = R.drawable.minisdk_default_gift;
    public static final int defaultImageRes = R.drawable.default_image_placeholder;
    public static final int placeholderDrawableId = R.drawable.default_image_placeholder;
    public static final int EC_ENTRY_PIC_RES = R.drawable.minisdk_ec_entry_pic;
    public static final int followPlusIcon = R.drawable.minisdk_follow_plus_icon;
    public static final int followedBackground = R.drawable.minisdk_followed_bg;
}
