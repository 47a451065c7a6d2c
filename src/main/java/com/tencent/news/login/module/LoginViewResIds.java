/*
 * Holds view ids for the login screens as int constants. A numbered run of literal values comes
 * first, then fields that take their values from com.tencent.news.R.id, grouped under the layout
 * whose views they name. The literal fields are compile-time constants copied into every class
 * that reads them, while the R-backed fields carry whatever R holds for each id name. Every
 * R-backed field except resourceIdVerCodeLogin matches its R name; that one reads
 * R.id.phone_login_ver_code.
 */
package com.tencent.news.login.module;

public final class LoginViewResIds {
    /**
     * The numbers in the names give declaration order, not value order: resourceId002 (2131299689)
     * is lower than resourceId001 (2131304371), while 001, 024 and 047 hold the adjacent values
     * 2131304371, 2131304372 and 2131304373. Renumbering the names breaks every caller that refers
     * to them.
     */
    public static final int resourceId001 = 2131304371;
    /**
     * Each of these is a static final int with a literal initializer, so a changed value reaches
     * callers only once they are recompiled.
     */
    public static final int resourceId002 = 2131299689;
    public static final int resourceId003 = 2131305338;
    public static final int resourceId004 = 2131305454;
    public static final int resourceId005 = 2131300641;
    public static final int resourceId006 = 2131305601;
    public static final int resourceId007 = 2131305602;
    public static final int resourceId008 = 2131300768;
    public static final int resourceId009 = 2131300769;
    public static final int resourceId010 = 2131305606;
    public static final int resourceId011 = 2131305607;
    public static final int resourceId012 = 2131305608;
    public static final int resourceId013 = 2131305638;
    public static final int resourceId014 = 2131305639;
    public static final int resourceId015 = 2131305642;
    public static final int resourceId016 = 2131305645;
    public static final int resourceId017 = 2131305646;
    public static final int resourceId018 = 2131305647;
    public static final int resourceId019 = 2131305648;
    public static final int resourceId020 = 2131305649;
    public static final int resourceId021 = 2131305650;
    public static final int resourceId022 = 2131305651;
    public static final int resourceId023 = 2131305652;
    /**
     * Adjacent in value to resourceId001 and resourceId047 despite its place in the list.
     */
    public static final int resourceId024 = 2131304372;
    public static final int resourceId025 = 2131305654;
    public static final int resourceId026 = 2131299793;
    public static final int resourceId027 = 2131305655;
    public static final int resourceId028 = 2131305656;
    public static final int resourceId029 = 2131305657;
    public static final int resourceId030 = 2131305661;
    public static final int resourceId031 = 2131305662;
    public static final int resourceId032 = 2131305663;
    public static final int resourceId033 = 2131305664;
    public static final int resourceId034 = 2131305665;
    public static final int resourceId035 = 2131305666;
    public static final int resourceId036 = 2131305667;
    public static final int resourceId037 = 2131305668;
    public static final int resourceId038 = 2131305669;
    public static final int resourceId039 = 2131305670;
    public static final int resourceId040 = 2131305671;
    public static final int resourceId041 = 2131305871;
    public static final int resourceId042 = 2131301130;
    public static final int resourceId043 = 2131305872;
    public static final int resourceId044 = 2131305873;
    public static final int resourceId045 = 2131301131;
    public static final int resourceId046 = 2131305874;
    public static final int resourceId047 = 2131304373;
    public static final int resourceId048 = 2131301309;
    public static final int resourceId049 = 2131301907;
    public static final int resourceId050 = 2131299791;
    public static final int resourceId051 = 2131302452;
    public static final int resourceId052 = 2131306296;
    public static final int resourceId053 = 2131306297;
    public static final int resourceId054 = 2131302493;
    public static final int resourceId055 = 2131302494;
    public static final int resourceId056 = 2131302495;
    public static final int resourceId057 = 2131306302;
    public static final int resourceId058 = 2131302503;
    public static final int resourceId059 = 2131306316;
    public static final int resourceId060 = 2131302504;
    public static final int resourceId061 = 2131302515;
    public static final int resourceId062 = 2131302550;
    public static final int resourceId063 = 2131302748;
    public static final int resourceId064 = 2131302752;
    public static final int resourceId065 = 2131302753;
    public static final int resourceId066 = 2131303121;
    public static final int resourceId067 = 2131306583;
    public static final int resourceId068 = 2131306584;
    public static final int resourceId069 = 2131306586;
    public static final int resourceId070 = 2131304473;
    public static final int resourceId071 = 2131306587;
    public static final int resourceId072 = 2131303269;
    public static final int resourceId073 = 2131303270;
    public static final int resourceId074 = 2131299796;
    public static final int resourceId075 = 2131306588;
    public static final int resourceId076 = 2131304561;
    public static final int resourceId077 = 2131299794;
    public static final int resourceId078 = 2131298877;
    public static final int resourceId079 = 2131304978;
    public static final int resourceId080 = 2131298878;
    public static final int resourceId081 = 2131305142;
    public static final int resourceId082 = 2131299134;
    public static final int resourceId083 = 2131305047;
    public static final int resourceId084 = 2131299138;
    public static final int resourceId085 = 2131305144;
    public static final int resourceId086 = 2131299140;
    public static final int resourceId087 = 2131305143;
    public static final int resourceId088 = 2131299151;
    public static final int resourceId089 = 2131305146;
    public static final int resourceId090 = 2131299356;
    public static final int resourceId091 = 2131305145;
    public static final int resourceId092 = 2131299369;
    public static final int resourceId093 = 2131300297;
    public static final int resourceId094 = 2131304946;
    public static final int resourceId095 = 2131305256;
    public static final int resourceId096 = 2131304947;
    public static final int resourceId097 = 2131299797;
    public static final int resourceId098 = 2131304948;
    public static final int resourceId099 = 2131299674;
    public static final int resourceId100 = 2131299675;
    public static final int resourceId101 = 2131299683;
    public static final int resourceId102 = 2131300467;
    public static final int resourceId103 = 2131300298;
    /**
     * resourceId104 (2131305337) and resourceId003 (2131305338) are also adjacent values far apart
     * in name order.
     */
    public static final int resourceId104 = 2131305337;
    /** dialog/QrcodeLoginDialogFragment's QR code, its states and the QQ entry (dialog_qrcode_login). */
    public static final int wx_qrcode_iv = com.tencent.news.R.id.wx_qrcode_iv;
    /**
     * Like wx_qrcode_iv above, each value from here on comes from R.id, so it tracks the generated
     * resources rather than a fixed number.
     */
    public static final int wx_qrcode_area = com.tencent.news.R.id.wx_qrcode_area;
    public static final int wx_qrcode_retry_area = com.tencent.news.R.id.wx_qrcode_retry_area;
    public static final int wx_qrcode_success_area = com.tencent.news.R.id.wx_qrcode_success_area;
    public static final int qq_login_area = com.tencent.news.R.id.qq_login_area;
    public static final int qr_loading_tv = com.tencent.news.R.id.qr_loading_tv;
    public static final int qrcode_qq_icon = com.tencent.news.R.id.qrcode_qq_icon;
    /** security/SecurityTicketActivity's root and web view (activity_security_ticket). */
    public static final int rootLayout = com.tencent.news.R.id.rootLayout;
    /**
     * rootLayout and webView are generic id names; Android gives one R.id value per name across
     * all of an app's layouts, so these same numbers can name views in other layouts and only pick
     * out the intended views inside activity_security_ticket's view tree.
     */
    public static final int webView = com.tencent.news.R.id.webView;

    /** view/LoginWithVerCodeView's views (login_with_ver_code). */
    public static final int phoneDesc = com.tencent.news.R.id.phoneDesc;
    public static final int verCodeInput = com.tencent.news.R.id.verCodeInput;
    /**
     * errorText, loginBtn and progressBar are also common names; any other layout declaring them
     * gets the same values, so lookups must run on this layout's own views.
     */
    public static final int errorText = com.tencent.news.R.id.errorText;
    public static final int loginBtn = com.tencent.news.R.id.loginBtn;
    public static final int loginText = com.tencent.news.R.id.loginText;
    public static final int progressBar = com.tencent.news.R.id.progressBar;
    public static final int repeatFetch = com.tencent.news.R.id.repeatFetch;
    public static final int modifyBtn = com.tencent.news.R.id.modifyBtn;
    /** InputVerifyCodeActivity's code view (activity_input_verify_code). */
    public static final int inputVerifyCodeView = com.tencent.news.R.id.inputVerifyCodeView;
    /** view/LoginWithOtherPhoneNumView's views (login_with_other_phone_num). */
    public static final int verCodeText = com.tencent.news.R.id.verCodeText;
    /**
     * LoginWithGetPhoneNumView reads its number through this same constant, so renaming the id in
     * either layout affects both screens.
     */
    public static final int phoneNum = com.tencent.news.R.id.phoneNum;
    public static final int verCodeBtn = com.tencent.news.R.id.verCodeBtn;
    public static final int verCodeProgress = com.tencent.news.R.id.verCodeProgress;
    public static final int fontText = com.tencent.news.R.id.fontText;
    /** view/LoginWithGetPhoneNumView's buttons (login_with_get_phone_num); its number is phoneNum. */
    public static final int getPhoneNum = com.tencent.news.R.id.getPhoneNum;
    public static final int loginWithOtherPhone = com.tencent.news.R.id.loginWithOtherPhone;
    /** view/LoginWithPhoneNumView's code sign-in button (login_with_phone_num_view). */
    public static final int resourceIdVerCodeLogin = com.tencent.news.R.id.phone_login_ver_code;
    /** LoginWithPhoneNumActivity's root and phone login view (activity_login_with_phone_num). */
    public static final int phoneLoginRoot = com.tencent.news.R.id.phoneLoginRoot;
    public static final int loginWithPhoneNumView = com.tencent.news.R.id.loginWithPhoneNumView;
    /** view/QuickLoginView's views (login_dialog_quick_login_layout). */
    public static final int quickTopBg = com.tencent.news.R.id.quickTopBg;
    /**
     * quickTopBg and quickLoginInfoTopBg are two separate ids, as are quickCloseBtn and
     * quickCloseIconFont.
     */
    public static final int quickDialogTitle = com.tencent.news.R.id.quickDialogTitle;
    public static final int quickCloseBtn = com.tencent.news.R.id.quickCloseBtn;
    public static final int quickCloseIconFont = com.tencent.news.R.id.quickCloseIconFont;
    public static final int quickPrivacyView = com.tencent.news.R.id.quickPrivacyView;
    public static final int quickInfoArea = com.tencent.news.R.id.quickInfoArea;
    public static final int quickHeadFrame = com.tencent.news.R.id.quickHeadFrame;
    public static final int quickLoginTypeIv = com.tencent.news.R.id.quickLoginTypeIv;
    public static final int quickName = com.tencent.news.R.id.quickName;
    /**
     * quickLastLoginTip is a different id from quickLastLoginTipInBtn below, so the two last-login
     * tips are looked up separately.
     */
    public static final int quickLastLoginTip = com.tencent.news.R.id.quickLastLoginTip;
    public static final int quickLoginTip = com.tencent.news.R.id.quickLoginTip;
    /**
     * quickLoginProgress, quickLoginBtnTv and quickLastLoginTipInBtn carry the button's name
     * family but are separate ids.
     */
    public static final int quickLoginBtn = com.tencent.news.R.id.quickLoginBtn;
    public static final int quickLoginProgress = com.tencent.news.R.id.quickLoginProgress;
    public static final int quickLoginBtnTv = com.tencent.news.R.id.quickLoginBtnTv;
    public static final int quickLastLoginTipInBtn = com.tencent.news.R.id.quickLastLoginTipInBtn;
    public static final int quickLoginBottom = com.tencent.news.R.id.quickLoginBottom;
    /**
     * quickWx, quickQq, quickPhone and quickQrcode each have an Icon and a Tv id; quickPhone also
     * has quickPhoneMask, and quickHw has no Icon or Tv id.
     */
    public static final int quickWx = com.tencent.news.R.id.quickWx;
    public static final int quickWxIcon = com.tencent.news.R.id.quickWxIcon;
    public static final int quickWxTv = com.tencent.news.R.id.quickWxTv;
    public static final int quickQq = com.tencent.news.R.id.quickQq;
    public static final int quickQqIcon = com.tencent.news.R.id.quickQqIcon;
    public static final int quickQqTv = com.tencent.news.R.id.quickQqTv;
    public static final int quickPhone = com.tencent.news.R.id.quickPhone;
    public static final int quickPhoneIcon = com.tencent.news.R.id.quickPhoneIcon;
    public static final int quickPhoneTv = com.tencent.news.R.id.quickPhoneTv;
    public static final int quickPhoneMask = com.tencent.news.R.id.quickPhoneMask;
    public static final int quickLoginInfoTopBg = com.tencent.news.R.id.quickLoginInfoTopBg;
    public static final int quickQrcode = com.tencent.news.R.id.quickQrcode;
    public static final int quickQrcodeIcon = com.tencent.news.R.id.quickQrcodeIcon;
    public static final int quickQrcodeTv = com.tencent.news.R.id.quickQrcodeTv;
    public static final int quickHw = com.tencent.news.R.id.quickHw;
    /** view/NewUserLoginView's WeChat/QQ buttons, their frame and the loading view (login_dialog_quick_login_layout). */
    public static final int newUserSubRoot = com.tencent.news.R.id.newUserSubRoot;
    /**
     * These share login_dialog_quick_login_layout with the quick* ids, so both groups resolve
     * inside the same inflated layout.
     */
    public static final int newUserWxBtn = com.tencent.news.R.id.newUserWxBtn;
    public static final int newUserQqBtn = com.tencent.news.R.id.newUserQqBtn;
    public static final int newUserLoading = com.tencent.news.R.id.newUserLoading;
    /** view/FullScreenNewUserLoginView's middle area and top picture (layout_fs_new_user_login). */
    public static final int fsLoginView = com.tencent.news.R.id.fsLoginView;
    /**
     * fsLoginView and fs_new_user_top mix camel and snake case; search R by the exact spelling.
     */
    public static final int fs_new_user_top = com.tencent.news.R.id.fs_new_user_top;
    /** LoginActivity's page (activity_login): the card, its sign-in entries, their last-login tips and the quick/new-user views. */
    public static final int login_content_container = com.tencent.news.R.id.login_content_container;
    public static final int login_card_root = com.tencent.news.R.id.login_card_root;
    public static final int login_close = com.tencent.news.R.id.login_close;
    public static final int login_title = com.tencent.news.R.id.login_title;
    public static final int user_login_tip_view = com.tencent.news.R.id.user_login_tip_view;
    /**
     * The four entry kinds, wx, qq, phone and oem, each have tip_container_, login_tip_ and
     * login_tip_..._icon ids; the entry icons stop at three, with no oem_login_icon, and the tip
     * ids spell WeChat as weixin where the entry ids use wx.
     */
    public static final int wx_login = com.tencent.news.R.id.wx_login;
    public static final int qq_login = com.tencent.news.R.id.qq_login;
    public static final int phone_login = com.tencent.news.R.id.phone_login;
    public static final int oem_login = com.tencent.news.R.id.oem_login;
    public static final int wx_login_icon = com.tencent.news.R.id.wx_login_icon;
    public static final int qq_login_icon = com.tencent.news.R.id.qq_login_icon;
    public static final int phone_login_icon = com.tencent.news.R.id.phone_login_icon;
    public static final int tip_container_weixin = com.tencent.news.R.id.tip_container_weixin;
    public static final int tip_container_qq = com.tencent.news.R.id.tip_container_qq;
    public static final int tip_container_phone = com.tencent.news.R.id.tip_container_phone;
    public static final int tip_container_oem = com.tencent.news.R.id.tip_container_oem;
    public static final int login_tip_weixin = com.tencent.news.R.id.login_tip_weixin;
    public static final int login_tip_qq = com.tencent.news.R.id.login_tip_qq;
    public static final int login_tip_phone = com.tencent.news.R.id.login_tip_phone;
    public static final int login_tip_oem = com.tencent.news.R.id.login_tip_oem;
    public static final int login_tip_weixin_icon = com.tencent.news.R.id.login_tip_weixin_icon;
    public static final int login_tip_qq_icon = com.tencent.news.R.id.login_tip_qq_icon;
    public static final int login_tip_phone_icon = com.tencent.news.R.id.login_tip_phone_icon;
    public static final int login_tip_oem_icon = com.tencent.news.R.id.login_tip_oem_icon;
    /**
     * qrcode_login has no tip container or tip ids, unlike the four entries above.
     */
    public static final int qrcode_login = com.tencent.news.R.id.qrcode_login;
    public static final int privacy_check_box = com.tencent.news.R.id.privacy_check_box;
    /**
     * These four name the embedded quick and new-user views in activity_login; their inner views
     * use the quick*, newUser* and fs* ids listed above.
     */
    public static final int quick_login_view = com.tencent.news.R.id.quick_login_view;
    public static final int new_user_login_view = com.tencent.news.R.id.new_user_login_view;
    public static final int fs_quick_login_view = com.tencent.news.R.id.fs_quick_login_view;
    public static final int fs_new_user_login_view = com.tencent.news.R.id.fs_new_user_login_view;
}
