package com.tencent.news;

/**
 * App-wide string resources of dialogs: the agree / refuse buttons and the plain prompt title.
 */
public final class AppStringIds {

    private AppStringIds() {
    }

    public static final int agreeButtonText = R.string.app_agree_button_text;
    public static final int refuseButtonText = R.string.app_refuse_button_text;
    public static final int promptTitle = R.string.app_prompt_title;

    // ui-pages: MainHomeManager's push prompt on exit and its back-press exit tip
    public static final int pushSettingDialogTitle = R.string.push_setting_dialog_title;
    public static final int backPressExitTip = R.string.back_press_exit_tip;
}
