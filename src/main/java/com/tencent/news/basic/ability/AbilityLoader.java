/*
 * Runs the app's ability registration at startup. init() first asks PatchRedirectCenter for a
 * redirector; when one is returned, the call is handed to it and none of the registrations below
 * run. Otherwise each module's register class has its init() called once, in a fixed sequence.
 */
package com.tencent.news.basic.ability;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AbilityLoader {
    public static void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39327, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1);
        } else {
            // Registrations run in the listed order: the L3 register first, then the L4 ones, then
            // the L5 ones, and AbilityRegistermain last.
            AbilityRegisterL3_app_basic_ability.init();
            AbilityRegisterL4_live_common.init();
            AbilityRegisterL4_submenu.init();
            AbilityRegisterL4_video.init();
            AbilityRegisterL5_audio.init();
            AbilityRegisterL5_biz_favor.init();
            AbilityRegisterL5_biz_setting.init();
            AbilityRegisterL5_biz_user.init();
            AbilityRegisterL5_h5_detail.init();
            AbilityRegisterL5_hippy.init();
            AbilityRegisterL5_mainpage_tab_video.init();
            AbilityRegisterL5_msg.init();
            AbilityRegisterL5_paike.init();
            AbilityRegisterL5_privacy.init();
            AbilityRegisterL5_push.init();
            AbilityRegisterL5_tag_module.init();
            AbilityRegisterL5_user_growth.init();
            AbilityRegisterL5_usercenter.init();
            AbilityRegisterL5_weibo.init();
            AbilityRegistermain.init();
        }
    }
}
