package com.tencent.news.vip;

/**
 * Texts of the VIP pay flow and the creator VIP status card (values/biz-user-share.xml).
 */
public final class VipStrings {
    public static final int payLoading = R.string.vip_pay_loading;
    public static final int paySuccess = R.string.vip_pay_success;
    public static final int payFailed = R.string.vip_pay_failed;
    public static final int activeDesc = R.string.vip_active_desc;
    public static final int activeJump = R.string.vip_active_jump;
    public static final int expiredDesc = R.string.vip_expired_desc;
    public static final int expiredJump = R.string.vip_expired_jump;
    public static final int unknownDesc = R.string.vip_unknown_desc;
    public static final int unknownJump = R.string.vip_unknown_jump;
    public static final int paySuccessPushTip = R.string.vip_pay_success_push_tip;
    public static final int paySuccessActiveExpireFormat = R.string.vip_pay_success_active_expire_format;
    public static final int paySuccessExpireFormat = R.string.vip_pay_success_expire_format;

    private VipStrings() {
    }
}
