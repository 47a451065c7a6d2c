/*
 * Settings screen with a single switch for personalized recommendation. onCreate adjusts the
 * window, sets the layout and calls initView, which sets the switch from PersonalizedSwitchManager
 * and routes toggles to onSwitchCheckedChanged. Turning the switch on applies the setting at once
 * through PrivacyRecommendController. Turning it off while the setting is open puts the switch
 * back on and shows PersonalizedSwitchCloseEnsureDialog. After a successful close, that dialog
 * calls setUnChecked through PrivacyCheckable, which calls applyPersonalizedSwitch(false) itself
 * and moves the switch to off only when that succeeds. Touch and configuration events are
 * forwarded to EventCollector around the framework handling.
 */
package com.tencent.news.ui.personalizedswitch;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.api.ActionCallback;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.privacy.PrivacyIdRes;
import com.tencent.news.privacy.api.PrivacyApi;
import com.tencent.news.privacy.api.PrivacyCheckable;
import com.tencent.news.privacy.PrivacyRecommendController;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@LandingPage(path = "/settings/personalized_switch", alias = {"90037", "_ext_116"})
public class PersonalizedSwitchActivity extends FragmentActivity implements PrivacyCheckable {
    // Assigned in initView. enablePersonalizedRec, showCloseConfirmDialog and the setUnChecked
    // callback all dereference it, so they depend on initView having run.
    public SettingItemViewForPersonalized settingItemView;

    public PersonalizedSwitchActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Every redirected method in this class passes its id and arguments to the redirector and
    // skips its own body. Here three arguments are packed into an array, with the boolean boxed.
    private void onSwitchCheckedChanged(CompoundButton button, boolean isChecked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, button, Boolean.valueOf(isChecked)});
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(button, isChecked);
        // An off toggle opens the dialog only while the stored setting is still open. If the
        // manager already reports it closed, nothing is applied and no dialog appears.
        if (!isChecked) {
            if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
                showCloseConfirmDialog();
            }
        } else {
            // An on toggle is applied without confirmation, and without checking whether the
            // stored setting is already open.
            enablePersonalizedRec();
        }
        EventCollector.getInstance().onCompoundButtonChecked(button, isChecked);
    }

    // Static accessor that lets the anonymous callback in setUnChecked reach settingItemView.
    public static SettingItemViewForPersonalized access$000(PersonalizedSwitchActivity x0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 9);
        if (redirector != null) {
            return (SettingItemViewForPersonalized) redirector.redirect((short) 9, x0);
        }
        return x0.settingItemView;
    }

    // The close button just finishes the activity, so no setting is changed on exit.
    private void onCloseClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        finish();
        EventCollector.getInstance().onViewClicked(v);
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The views are looked up by id, so this must run after setContentView has set the layout.
        findViewById(PrivacyIdRes.iv_setting_switch_close_btn).setOnClickListener(view -> onCloseClick(view));
        this.settingItemView = (SettingItemViewForPersonalized) findViewById(PrivacyIdRes.sivPersonalizedRecommended);
        // The initial state is set before the checked listener is attached, so this call cannot
        // reach onSwitchCheckedChanged and cannot open the dialog or send a request.
        this.settingItemView.setSwitch(PersonalizedSwitchManager.isPersonalizedSwitchOpen());
        this.settingItemView.setSwitchCheckedListener((compoundButton, z) -> onSwitchCheckedChanged(compoundButton, z));
        PersonalizedSwitchManager.isPersonalizedSwitchOpen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        // The window attributes are changed before super.onCreate and setContentView. The cutout
        // mode field only exists from API level 28, which is why that assignment is guarded by the
        // SDK check.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = 1;
        }
        params.flags |= 1024;
        getWindow().setAttributes(params);
        super.onCreate(savedInstanceState);
        setContentView(PrivacyDrawableRes.activity_personalized_switch);
        // initView runs last because it needs the views of the layout set just above.
        initView();
    }

    public void setChecked() {
        PrivacyApi.uncheckItem(this);
    }

    @Override
    public void setUnChecked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        PrivacyRecommendController.INSTANCE.applyPersonalizedSwitch(false, new ActionCallback() {
            {
                // The instance initializer of each anonymous callback passes the enclosing
                // activity to its own redirector id. Here the id is 11992, while the enable
                // callback uses 11991.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11992, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PersonalizedSwitchActivity.this);
                }
            }

            @Override
            public void onSuccess() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11992, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // The accessor is used to reach settingItemView from the anonymous class. The
                // switch is set to off here, after the setting has been applied.
                PersonalizedSwitchActivity.access$000(PersonalizedSwitchActivity.this).setSwitch(false);
                Toast.makeText(PersonalizedSwitchActivity.this, "已关闭个性化推荐", 0).show();
            }

            @Override
            public void onFail(@Nullable String errInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11992, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, errInfo);
                }
            }
        });
    }

    // The switch is set to on before the request is sent. Success only adds the toast, and onFail
    // does not touch the switch.
    public final void enablePersonalizedRec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        this.settingItemView.setSwitch(true);
        PrivacyRecommendController.INSTANCE.applyPersonalizedSwitch(true, new ActionCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11991, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PersonalizedSwitchActivity.this);
                }
            }

            @Override
            public void onSuccess() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11991, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                Toast.makeText(PersonalizedSwitchActivity.this, "已开启个性化推荐", 0).show();
            }

            @Override
            public void onFail(@Nullable String errInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11991, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, errInfo);
                }
            }
        });
    }

    public final void showCloseConfirmDialog() {
        // Runs only when the user turns the switch off while the setting is open. The dialog, not
        // this method, sends the request to turn the setting off.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The switch stays on until the user confirms in the dialog.
        this.settingItemView.setSwitch(true);
        // A new dialog instance is created for every off toggle.
        PersonalizedSwitchCloseEnsureDialog.createDialog().show(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The redirected result is cast and unboxed to boolean, so a redirector has to return a
        // Boolean here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, ev);
        }
        // EventCollector is told about the event before and after super handles it. The handled
        // flag from super is passed to the second call and returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isHandled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isHandled, false);
        return isHandled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11993, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, newConfig);
            return;
        }
        // super runs before the collector is told about the new configuration.
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
