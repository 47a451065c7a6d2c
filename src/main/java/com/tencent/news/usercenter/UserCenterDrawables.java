package com.tencent.news.usercenter;

/**
 * Resource ids held as literal ints; they must match the packaged resources.
 */
public final class UserCenterDrawables {
    public static final int drawableId1 = 2131232680; // 0x7f080868
    public static final int drawableId2 = 2131232683; // 0x7f08086b
}
