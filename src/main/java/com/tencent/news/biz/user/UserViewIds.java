package com.tencent.news.biz.user;

/**
 * View ids of the user module's layouts, taken from the R class that aapt makes from
 * src/main/res/layout.
 */
public final class UserViewIds {
    /** ui/medal/MedalNotifyDialog (layout medal_notify_dialog). */
    public static final int tipsView = R.id.tipsView;
    public static final int smallTextView = R.id.smallTextView;
    public static final int backgroundAnimation = R.id.backgroundAnimation;
    public static final int medalAnimation = R.id.medalAnimation;
    public static final int linkContainer = R.id.linkContainer;
    public static final int enterText = R.id.enterText;
    /** ui/medal/view/MedalContainer (layout medal_container). */
    public static final int imageMedal = R.id.imageMedal;
    public static final int lottieBg = R.id.lottieBg;
    public static final int lottieMedal = R.id.lottieMedal;
    /** ui/medal/view/share/UserHeadView (layout user_head_view). */
    public static final int userVipIcon = R.id.userVipIcon;
    public static final int userVipDesc = R.id.userVipDesc;
    /** ui/daren/dialog/DarenDialog (layout daren_dialog). */
    public static final int darenLottie = R.id.daren_lottie;
    public static final int darenBgImage = R.id.daren_bg_image;
    public static final int darenHeadImage = R.id.daren_head_image;
    public static final int darenUserIcon = R.id.daren_user_icon;
    public static final int darenMainText = R.id.daren_main_text;
    public static final int darenSubText = R.id.daren_sub_text;
    public static final int darenButton = R.id.daren_button;
    public static final int darenClose = R.id.daren_close;
    /** ui/my/view/UCGenderPickerFragment (layout uc_gender_picker). */
    public static final int genderWheelView = R.id.gender_wheel_view;
    /** ui/medal/view/dialog/MedalDetailDialog (layout medal_detail_dialog). */
    public static final int subMedalView = R.id.sub_medal_view;
    public static final int progressLayout = R.id.medal_detail_progress_layout;
    public static final int progressCount = R.id.medal_detail_progress_count;
    public static final int progressText = R.id.medal_detail_progress_text;
    public static final int progressBar = R.id.medal_detail_progress_bar;
    public static final int gainedIcon = R.id.medal_detail_gained_icon;
    public static final int gainedEffect = R.id.medal_detail_gained_effect;
    public static final int actionContainer = R.id.medal_detail_action_container;
}
