/*
 * Lets a logged-in user view and edit their profile (avatar, nickname, bio, gender, birthday,
 * residence and hometown) and submit the changes. onCreate checks a remote switch and the login
 * state, builds the views and listeners, subscribes to RxBus events and then requests the profile.
 * A UserProfileRefreshEvent fills the form through displayProfile, which also records the original
 * values. Each edit calls refreshSubmitState, which enables the title-bar submit text only when
 * hasUnsavedChanges finds a difference from the loaded profile. Submitting builds a new
 * UserProfile from the form, marks the fields that differ from the originals and hands it to
 * UserProfileUpdater; a successful UserProfileActionResult then closes the screen. VIP users,
 * unverified profiles and profiles past their edit allowance are blocked from editing, each with
 * its own toast.
 */
package com.tencent.news.ui.my.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.user.R;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.my.profile.controller.UserProfileCache;
import com.tencent.news.ui.my.profile.controller.UserProfileFetcher;
import com.tencent.news.ui.my.profile.controller.UserProfileUpdater;
import com.tencent.news.ui.my.profile.event.LogoUpdateEvent;
import com.tencent.news.ui.my.profile.event.UserProfileActionResult;
import com.tencent.news.ui.my.profile.event.UserProfileDefaultEvent;
import com.tencent.news.ui.my.profile.event.UserProfileRefreshEvent;
import com.tencent.news.ui.my.profile.model.UserLogoUpdateResponse;
import com.tencent.news.ui.my.profile.model.UserProfile;
import com.tencent.news.ui.my.utils.Gender;
import com.tencent.news.ui.my.utils.GenderConverter;
import com.tencent.news.ui.my.utils.UserInfoTipsPrefs;
import com.tencent.news.ui.my.utils.UserLogUtils;
import com.tencent.news.ui.my.view.GenderPickerKt;
import com.tencent.news.ui.my.view.UCDatePickerFragment;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.view.settingitem.SettingItemView;
import com.tencent.news.ui.view.titlebar.TitleBarType4;
import com.tencent.news.user.UserViewUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.other.AccessibilityFocusUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;

import rx.functions.Action1;

/**
 * 个人档案界面
 */
@LandingPage(path = "/user/my/profile")
public class UserProfileActivity extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    public static final String FROM_GUEST_HEADER_VIEW = "guestHeaderView";

    /**
     * Created in onCreate; submitProfile passes the assembled profile to its update3.
     */
    public UserProfileUpdater profileController;
    /**
     * Created in onCreate; requestProfile calls its fetch3 to load the profile, and the retry
     * listener calls requestProfile again.
     */
    public UserProfileFetcher loginController;

    public EditText nickEdit, descEdit;
    public AsyncImageBroderView avatarView;
    public TextView nickTitle;
    public TextView nickCounter, descCounter;
    public TextView verifyText;
    public TextView tipText;
    public View avatarBlock;
    public TextView nickLabel;
    public TextView takePhotoText, selectAlbumText, cancelMenuText;
    public ViewGroup optionPanel;
    public LoadingAnimView loadingView;
    public TitleBarType4 titleBar;
    public View editLockView;
    public ViewGroup contentLayout;

    public SettingItemView sexItem;
    public SettingItemView birthdayItem;
    public SettingItemView residenceItem;
    public SettingItemView hometownItem;

    public String userId;
    /**
     * The profile last shown by displayProfile. It is null until the first successful refresh.
     * While it is null, isEditLimited reports a limit and hasUnsavedChanges and hasSubmitChanges
     * report no change.
     */
    public UserProfile profile;

    /**
     * selectedGender follows the picker. originalGender and the other original fields below are
     * captured in displayProfile and compared in markChangedFields.
     */
    public Gender selectedGender;
    public Gender originalGender;
    public String originalNick;
    public String originalHead;
    public String originalLocation;
    public String originalCountry;
    /**
     * The server birthday as a yyyyMMdd integer, for example 19900507, or 0 when none is set;
     * markChangedFields compares the submitted value against it.
     */
    public int age;

    /**
     * Hold the two parts of the "prov:city" strings. showResidence and showHometown fill them when
     * parsing, onLocationResult fills them from the picker result, and getResidenceValue and
     * getHometownValue join them back for submission.
     */
    public String residenceProvId = "";
    public String residenceCityId = "";
    public String hometownProvId = "";
    public String hometownCityId = "";

    /**
     * -1 marks a birthday that has not been set. setBirthdayFromInt and onDateSet replace these
     * values, and getBirthdayInt packs them into yyyyMMdd.
     */
    public int birthYear = -1;
    public int birthMonth = -1;
    public int birthDay = -1;

    /**
     * Starts false, so the first watcher pass skips filtering; that pass is triggered when
     * displayProfile sets the server nickname. The watcher and a touch on the nickname both set it
     * to true, and every later change is then filtered.
     */
    public boolean nickEdited = false;
    public View.OnClickListener retryListener;
    public String headUrl;
    public ProgressDialog progressDialog;
    /**
     * Set only after a successful commit; finish puts it into the result intent under
     * "has_commit_profile".
     */
    public Boolean hasCommitted = false;

    public static void gotoThisActivity(Context context, String from) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null event, or one without a profile, shows the error view with retryListener and hides
     * the submit text. Otherwise the form is filled and the submit text is shown; whether it can
     * be clicked still comes from refreshSubmitState.
     */
    private void onProfileRefresh(final UserProfileRefreshEvent event) {
        if (null != event && event.profile != null) {
            loadingView.hideError();
            loadingView.hideLoading();
            titleBar.setRightTextVisible(true);
            displayProfile(event.profile);
        } else {
            loadingView.showError(retryListener);
            titleBar.setRightTextVisible(false);
        }
    }

    /**
     * Runs for every UserProfileActionResult on the bus while this activity lives. The progress
     * dialog opened by submitProfile is dismissed first, so it does not stay on screen after any
     * result.
     */
    private void onCommitResult(final UserProfileActionResult actionResult) {
        if (actionResult != null) {

            hideKeyboard();
            dismissDialog();

            // This return code starts a login flow; the message toast and the success check below
            // still run afterwards.
            if (actionResult.retCode == 9001) {
                startLogin();
            }

            if (!StringUtil.isEmpty(actionResult.message)) {
                ToastHelper2.getInstance().showWithDuration(actionResult.message, 1);
            }

            // Only success ends the screen; a failure leaves the form as it is, so the user can
            // try again.
            if (actionResult.success) {
                UserInfoTipsPrefs.clearAll();
                hasCommitted = true;
                quitActivity();
            }
        }
    }

    private void onRightBtnClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        onSubmitClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onBackBtnClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        quitCheck(true);
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onGenderSelected(Gender gender) {
        selectedGender = gender;
        showGender(selectedGender);
        refreshSubmitState();
    }

    /**
     * Serves the keep-editing button of the quit dialog; a null dialog is ignored.
     */
    public static void onCancelDialog(DialogInterface dialog, int which) {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    private void onQuitConfirm(DialogInterface dialog, int which) {
        quitActivity();
    }

    /**
     * The counter is visible only while the nickname has focus. hideKeyboard clears focus, so it
     * also hides the counter. The limit of 17 matches the nickname watcher.
     */
    private void onNickFocusChange(View v, boolean hasFocus) {
        nickCounter.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        showCounter(nickCounter, nickEdit, 17);
    }

    private void onDescFocusChange(View v, boolean hasFocus) {
        descCounter.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        showCounter(descCounter, descEdit, 50);
    }

    private void onSubmitConfirm(DialogInterface dialog, int which) {
        submitProfile();
    }

    /**
     * Serves the cancel button of the submit confirmation; a null dialog is ignored.
     */
    public static void onCancelSubmit(DialogInterface dialog, int which) {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    private void onEditLockClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        showInReviewToast();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Mode 1 passes the residence parts as the current selection and mode 2 passes the hometown
     * parts; any other mode passes empty strings. The result comes back through onActivityResult
     * with request code 101.
     */
    public void afterPermissionOk(int mode) {
        Intent intent = new Intent(this, UserProfileLocationActivity.class);
        intent.putExtra("type", mode);
        String cityId = "";
        String provId = "";
        if (mode == 1) {
            provId = residenceProvId;
            cityId = residenceCityId;
        }
        if (mode == 2) {
            provId = hometownProvId;
            cityId = hometownCityId;
        }
        intent.putExtra("KEY_4_CURRENT_PROV_ID", provId);
        intent.putExtra("KEY_4_CURRENT_CITY_ID", cityId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 101);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the form unchanged. Code
     * 101 goes to the location handler and 102 to onSignResult.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        if (responseCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    onLocationResult(intent);
                    break;
                case 102:
                    onSignResult(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the returned "sign" extra as a toast; an intent without that extra does nothing.
     */
    public final void onSignResult(Intent intent) {
        if (null != intent && intent.hasExtra("sign")) {
            String sign = intent.getStringExtra("sign");
            ToastHelper2.getInstance().showDefault(sign);
        }
    }

    /**
     * The picker's "type" extra decides which location is updated: 1 for residence, 2 for
     * hometown, and any other value updates neither. The returned province and city names are
     * stored into the id fields and then rejoined through setResidence or setHometown. Picking "A"
     * and "B" leaves prov "A" and city "B" and shows "A B".
     */
    public final void onLocationResult(Intent intent) {
        if (null == intent) {
            return;
        }

        String provName = "";
        String cityName = "";

        if (intent.hasExtra("RESULT_FOR_PROV_ID")) {
            intent.getStringExtra("RESULT_FOR_PROV_ID");
        }

        if (intent.hasExtra("RESULT_FOR_PROV_NAME")) {
            provName = intent.getStringExtra("RESULT_FOR_PROV_NAME");
        }

        if (intent.hasExtra("RESULT_FOR_CITY_ID")) {
            intent.getStringExtra("RESULT_FOR_CITY_ID");
        }

        if (intent.hasExtra("RESULT_FOR_CITY_NAME")) {
            cityName = intent.getStringExtra("RESULT_FOR_CITY_NAME");
        }

        int flag = intent.getIntExtra("type", -1);

        if (flag == 1) {
            residenceProvId = provName;
            residenceCityId = cityName;
            setResidence(provName, cityName);
        }

        if (flag == 2) {
            hometownProvId = provName;
            hometownCityId = cityName;
            setHometown(provName, cityName);
        }

        // 延迟300毫秒刷新提交按钮状态
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshSubmitState();
            }
        }, 300L);
    }

    /**
     * Stores the picker's values as given and shows them through formatDate; getBirthdayInt later
     * packs these same three fields.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        birthYear = year;
        birthMonth = month;
        birthDay = day;

        birthdayItem.setRightDesc(UserViewUtils.formatDate(year, month, day));
        refreshSubmitState();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Rapid repeat clicks are ignored, but the EventCollector before and after calls still
        // wrap every click.
        if (!ClickThrottleUtils.isRapidClick()) {
            int i = v.getId();

            if (i == com.tencent.news.res.R.id.edit_profile__ly) {
                hideKeyboard();
            } else if (i == R.id.edit_profile__take_photo_text) {
                openTakePhotoMenu();
            } else if (i == R.id.edit_profile__select_photo_text) {
                selectPhoto();
            } else if (i == com.tencent.news.res.R.id.option_panel) {
                hideMenuPanel();
            } else if (i == R.id.btn_edit_profile_cancel_text) {
                // 点击不做处理
            } else if (i == R.id.btn_edit_profile_cancel_text1 || i == com.tencent.news.res.R.id.btn_edit_profile_cancel) {
                hideMenuPanel();
            } else if (i == com.tencent.news.res.R.id.edit_profile__avatar || i == R.id.edit_profile__verify_text) {
                showPhotoMenu();
            } else if (i == R.id.edit_profile__age) {

                // initViews binds residenceItem to edit_profile__age, so this branch opens the
                // location picker in mode 1 (residence). No picker opens while offline; only the
                // no-network toast is shown.
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showDefault(getResources().getString(com.tencent.news.res.R.string.string_http_data_none_network));
                } else {
                    afterPermissionGranted(1);
                }

            } else if (i == R.id.edit_profile__district) {
                // hometownItem is bound to edit_profile__district, so this branch opens mode 2
                // (hometown) under the same offline check.
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showDefault(getResources().getString(com.tencent.news.res.R.string.string_http_data_none_network));
                } else {
                    afterPermissionGranted(2);
                }
            } else if (i == R.id.edit_profile__sex_setting_view_birthday) {
                // The picker starts from the current birth fields, which are still -1 when no
                // birthday is known; its result comes back through onDateSet.
                UCDatePickerFragment fragment = new UCDatePickerFragment();
                fragment.setDate(birthYear, birthMonth, birthDay);
                fragment.setOnDateSetListener(this);
                fragment.show(getSupportFragmentManager(), "datePicker");
            } else if (i == R.id.edit_profile__sex_setting_view_sex) {
                // The picker gets the current selection and reports the chosen gender to
                // onGenderSelected, which updates the label and the submit state.
                GenderPickerKt.showGenderPicker(selectedGender, gender -> onGenderSelected(gender));
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    // 权限允许后的操作
    public final void afterPermissionGranted(int type) {
        afterPermissionOk(type);
    }

    // 选择图片
    public final void selectPhoto() {
        UserProfileCorpImageActivity.gotoThisActivity(this, "select_photo");
    }

    /**
     * When requestPermissionsWithListener returns false, the launch is skipped. Once permission is
     * granted, the callback calls this method again; it checks once more and then opens the crop
     * screen in "take_photo" mode.
     */
    public final void openTakePhotoMenu() {
        PermissionRequest2.PermissionCallback callback = new PermissionRequest2.PermissionCallback() {
            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                openTakePhotoMenu();
            }
        };
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.editProfileSaveTokenPhoto, callback)) {
            return;
        }
        UserProfileCorpImageActivity.gotoThisActivity(this, "take_photo");
    }

    public final void bindFocusListeners() {
        nickEdit.setOnFocusChangeListener((v, hasFocus) -> {
            onNickFocusChange(v, hasFocus);
        });
        descEdit.setOnFocusChangeListener((v, hasFocus) -> {
            onDescFocusChange(v, hasFocus);
        });
    }

    public final void initRetryListener() {
        retryListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                loadingView.showLoading();
                requestProfile();
                EventCollector.getInstance().onViewClicked(v);
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListeners() {
        // Returning true consumes the touch, so the field does not take focus or open the
        // keyboard. The toast is shown only on ACTION_DOWN, so one gesture gives one toast. The
        // checks run in the order VIP, unverified, edit limit.
        nickEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // 认证用户
                if (isVip()) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showContactHintToast();
                        logDebug("禁止点击：isVip");
                    }
                    return true;
                }

                // 尚未过审核
                if (isUnverified()) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showInReviewToast();
                        logDebug("禁止点击：isWaitForVerify");
                    }
                    return true;
                }

                // 用户超出编辑限制
                if (isEditLimited()) {

                    // 提示用户
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showEditLimitHintToast();
                    }
                    return true;
                }

                // For an allowed touch, the nickname is filtered once on ACTION_DOWN, with a toast
                // if characters were removed. nickEdited is also set, so the watcher filters every
                // later change. Returning false lets the EditText handle the touch normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 非认证用户且已过审核
                    if (!isVip() && !isUnverified()) {
                        checkNickOnFirstClick(true);
                    }
                    nickEdited = true;
                }
                return false;
            }
        });

        // Uses the same gate as the nickname field but does no filtering.
        descEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 认证用户
                if (isVip()) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showContactHintToast();
                        logDebug("禁止点击:isVip");
                    }
                    return true;
                }

                // 尚未过审核
                if (isUnverified()) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showInReviewToast();
                        logDebug("禁止点击:isWaitForVerify");
                    }
                    return true;
                }

                // 用户超出编辑限制
                if (isEditLimited()) {

                    // 提示用户
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showEditLimitHintToast();
                    }
                    return true;
                }

                return false;
            }
        });

    }

    public final void bindTextWatchers() {
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // setText inside the watcher fires the watcher again. The second pass sees at most 17
            // characters, so truncation stops after one round. For example, 20 typed characters
            // become the first 17, and the cursor moves to the end.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 17) {
                        ToastHelper2.getInstance().showQuiet("已达到可输入上限");
                        nickEdit.setText(s.toString().substring(0, 17));
                        nickEdit.setSelection(getEditText(nickEdit).length());
                    }
                } catch (Exception e) {
                    SLog.logException(e);
                }

                // Filtering keeps only Chinese characters, letters, digits and underscores. Its
                // setText re-enters the watcher, which finds nothing left to remove and stops.
                if (nickEdited) {
                    Pair<Boolean, String> result = getFilteredNick();
                    boolean isInvalid = result.first;
                    if (isInvalid) {
                        nickEdit.setText(result.second);
                        ToastHelper2.getInstance().showIfEnabled("仅支持中英文、数字、下划线");
                        nickEdit.setSelection(getEditText(nickEdit).length());
                    }
                }

                nickEdited = true;

                refreshSubmitState();

                showCounter(nickCounter, nickEdit, 17);
            }
        });

        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The bio is truncated the same way, with re-entry, at 50 characters, but its
            // characters are not filtered.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 50) {
                        ToastHelper2.getInstance().showQuiet("已达到可输入上限");
                        descEdit.setText(s.toString().substring(0, 50));
                        descEdit.setSelection(getEditText(descEdit).length());
                    }
                } catch (Exception e) {
                    SLog.logException(e);
                }

                refreshSubmitState();
                showCounter(descCounter, descEdit, 50);
            }
        });

    }

    /**
     * A blank URL hides the avatar block and puts a placeholder background on the view. A
     * non-blank URL clears the background and loads the small image, with default_avatar as the
     * fallback drawable.
     */
    public final void showAvatar(String url) {
        if (!StringUtil.isBlank(url)) {
            avatarBlock.setVisibility(View.VISIBLE);
            SkinHelper.setViewBackgroundRes(avatarView, 0);
            avatarView.setUrl(url, ImageType.SMALL_IMAGE, com.tencent.news.res.R.drawable.default_avatar);
        } else {
            SkinHelper.setViewBackgroundRes(avatarView, com.tencent.news.res.R.drawable.account_center_user_icon);
            avatarBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResponse; the loaded bitmap is turned into a circular copy before it is
     * displayed.
     */
    public final void showAvatarBitmap(Bitmap bitmap) {
        if (avatarView != null) {
            Bitmap makeCircleBitmap = ImageBitmapUtils.makeCircleBitmap(bitmap);
            avatarView.setImageBitmap(makeCircleBitmap);
        }
    }

    /**
     * Besides filling the views, this captures originalHead, originalNick, originalGender, age,
     * originalLocation and originalCountry, which markChangedFields later compares against. It
     * also stores profile, the reference used by hasUnsavedChanges. The nickname and bio are set
     * only when non-empty, so an empty server value leaves the field as it was.
     */
    public final void displayProfile(UserProfile profile) {

        if (profile == null) {
            return;
        }

        if (profile.checkStatus == 1) {
            logDebug("displayData() 审核中");
        }

        this.profile = profile;

        headUrl = profile.head;
        originalHead = headUrl;
        showAvatar(headUrl);

        originalNick = profile.nick;
        if (!StringUtil.isEmpty(profile.nick)) {
            nickEdit.setText(profile.nick);
        }

        if (!StringUtil.isBlank(profile.desc)) {
            descEdit.setText(profile.desc);
        }

        selectedGender = GenderConverter.fromGenderInt(profile.gender);
        originalGender = selectedGender;
        showGender(selectedGender);
        // VIP users see the gender item in its non-editable form.
        if (isVip()) {
            sexItem.setSexNoEdit();
        } else {
            sexItem.setSexCanEdit();
        }

        age = profile.age;
        setBirthdayFromInt(age);

        originalLocation = profile.location;
        showResidence(originalLocation);

        originalCountry = profile.country;
        showHometown(originalCountry);

        // An unverified profile shows the in-review texts and shows editLockView, whose click
        // gives the in-review toast.
        boolean isDisabled = isUnverified();
        showStatusText(isDisabled);
        setEditLocked(isDisabled);

        refreshSubmitState();
    }

    public final void showGender(Gender gender) {
        sexItem.setRightDesc(gender.getGender());
    }

    /**
     * Accepts only an eight-digit yyyyMMdd value: 19900507 gives year 1990, month 5, day 7. Zero
     * or any other length shows no_data and leaves the birth fields untouched. On first load they
     * therefore stay -1, getBirthdayInt returns 0, and that matches a stored age of 0.
     */
    public final void setBirthdayFromInt(int dateInt) {

        if (dateInt == 0 || String.valueOf(dateInt).length() != 8) {
            birthdayItem.setRightDesc(getString(R.string.no_data));
        } else {
            String dateStr = String.valueOf(dateInt);
            if (dateStr.length() == 8) {
                try {
                    birthYear = StringUtil.parseIntOrDefault(dateStr.substring(0, 4), 0);
                    birthMonth = StringUtil.parseIntOrDefault(dateStr.substring(4, 6), 0);
                    birthDay = StringUtil.parseIntOrDefault(dateStr.substring(6, 8), 0);

                    birthdayItem.setRightDesc(UserViewUtils.formatDate(birthYear, birthMonth, birthDay));
                } catch (Exception e) {
                    birthdayItem.setRightDesc(getString(R.string.no_data));
                    SLog.logException(e);
                }
            }
        }
    }

    /**
     * Parses "prov:city" into hometownProvId and hometownCityId and shows them separated by a
     * space; a value without a colon is the province alone. "A:B" shows "A B" and "A" shows "A".
     * "A:" splits to one element, so the city becomes "".
     */
    public final void showHometown(String hometown) {
        if (StringUtil.isBlank(hometown)) {
            hometownItem.setRightDesc("选择您的家乡所在地");
        } else {
            // split drops trailing empty strings, so ":" (what setHometown builds from two empty
            // parts) gives an empty array. That case shows the placeholder and leaves the stored
            // parts unchanged.
            if (hometown.contains(":")) {
                String[] array = hometown.split(":");
                if (array.length <= 0) {
                    hometownItem.setRightDesc("选择您的家乡所在地");
                } else {
                    hometownProvId = array[0];
                    hometownCityId = "";
                    if (array.length >= 2) {
                        hometownCityId = array[1];
                    }
                    hometownItem.setRightDesc(String.format("%s %s", hometownProvId, hometownCityId));
                }
            } else {
                hometownProvId = hometown;
                hometownCityId = "";
                hometownItem.setRightDesc(String.format("%s", hometown));
            }
        }
    }

    /**
     * Null parts become empty strings before joining, so the joined value always contains a colon
     * and takes the split branch of showHometown.
     */
    public final void setHometown(String province, String city) {
        showHometown(StringUtil.nullToEmpty(province) + ":" + StringUtil.nullToEmpty(city));
    }

    /**
     * Parses the same way as showHometown, but into residenceProvId and residenceCityId and with
     * its own placeholder text.
     */
    public final void showResidence(String location) {

        if (StringUtil.isBlank(location)) {
            residenceItem.setRightDesc("选择您的常驻地");
        } else {
            if (location.contains(":")) {
                String[] array = location.split(":");
                if (array.length <= 0) {
                    residenceItem.setRightDesc("选择您的常驻地");
                } else {
                    residenceProvId = array[0];
                    residenceCityId = "";
                    if (array.length >= 2) {
                        residenceCityId = array[1];
                    }
                    residenceItem.setRightDesc(String.format("%s %s", residenceProvId, residenceCityId));
                }
            } else {
                residenceProvId = location;
                residenceCityId = "";
                residenceItem.setRightDesc(String.format("%s", location));
            }
        }
    }

    public final void setResidence(String province, String city) {
        showResidence(StringUtil.nullToEmpty(province) + ":" + StringUtil.nullToEmpty(city));
    }

    /**
     * Only a back action with unsaved changes asks for confirmation. "返回编辑" cancels the dialog and
     * keeps editing; "退出" quits. The dialog is not shown if the activity is already finishing.
     */
    public void quitCheck(boolean isFromBackKey) {
        if (isFromBackKey && hasUnsavedChanges()) {
            Dialog dialog = DialogBuilder
                    .createDialogBuilder(this)
                    .setMessage("修改未提交，确认退出吗？")
                    .setPositiveButton("返回编辑", (dialog1, which) -> onCancelDialog(dialog1, which))
                    .setNegativeButton("退出", (dialog1, which) -> onQuitConfirm(dialog1, which))
                    .create();
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            super.quitActivity();
        }
    }

    /**
     * Every finish returns RESULT_OK to the caller, whether or not anything was submitted. It
     * reuses the launching intent with has_commit_profile attached.
     */
    @Override
    public void finish() {
        Intent data = getIntent();
        data.putExtra("has_commit_profile", hasCommitted);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(ImageLoader.ImageResult param) {

    }

    /**
     * Results with no URL, no bitmap or a recycled bitmap are ignored.
     */
    @Override
    public void onResponse(ImageLoader.ImageResult param) {
        if (param == null || param.getUrl() == null || param.getBitmap() == null || param.getBitmap().isRecycled()) {
            return;
        }
        showAvatarBitmap(param.getBitmap());
    }

    @Override
    public void onReceiving(ImageLoader.ImageResult param, int receivedBytes, int totalLength) {
    }

    /**
     * Offline, the error view is shown with retryListener so the user can try again; otherwise the
     * fetch starts through loginController.
     */
    public final void requestProfile() {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showTip("无法连接到网络\n请稍后再试");
            loadingView.showError(retryListener);
            return;
        }

        if (loginController != null) {
            loginController.fetch3();
        }
    }

    /**
     * The submit text starts hidden, and onProfileRefresh shows it once a profile loads; the
     * loading view stays up until then.
     */
    public final void initViews() {
        titleBar = findViewById(com.tencent.news.res.R.id.title_bar);

        titleBar.setTitleText(getResources().getString(ResourceIdBlockB.resIdD014));
        titleBar.setRightText("提交");
        titleBar.setRightTextVisible(false);
        titleBar.hideBottomLine();

        contentLayout = (ViewGroup) findViewById(com.tencent.news.res.R.id.edit_profile__ly);

        // The residence and hometown items use the ids edit_profile__age and
        // edit_profile__district, and onClick dispatches on these ids.
        residenceItem = (SettingItemView) findViewById(R.id.edit_profile__age);
        hometownItem = (SettingItemView) findViewById(R.id.edit_profile__district);

        avatarView = (AsyncImageBroderView) findViewById(com.tencent.news.res.R.id.edit_profile__avatar);
        verifyText = (TextView) findViewById(R.id.edit_profile__verify_text);

        editLockView = findViewById(com.tencent.news.res.R.id.editLockViewId);

        nickEdit = (EditText) findViewById(R.id.edit_profile__nick);
        // Extends the nickname's touch area by 32 dp on one side through expandTouchArea.
        TouchAreaUtils.expandTouchArea(nickEdit, 0, 0, 0, DimenUtils.dpToPx(32));
        nickTitle = (TextView) findViewById(R.id.edit_profile__nick_title);
        nickCounter = (TextView) findViewById(R.id.edit_profile__nick_counter);
        birthdayItem = (SettingItemView) findViewById(R.id.edit_profile__sex_setting_view_birthday);
        sexItem = (SettingItemView) findViewById(R.id.edit_profile__sex_setting_view_sex);

        residenceItem.enlargeRightDescEms();
        hometownItem.enlargeRightDescEms();

        nickLabel = (TextView) findViewById(R.id.edit_profile__label);
        descEdit = (EditText) findViewById(R.id.edit_profile__desc);
        descCounter = (TextView) findViewById(R.id.edit_profile__desc_counter);
        tipText = (TextView) findViewById(R.id.edit_profile__tip);
        avatarBlock = findViewById(R.id.edit_profile__avatar_block);

        optionPanel = (ViewGroup) findViewById(com.tencent.news.res.R.id.option_panel);
        takePhotoText = (TextView) findViewById(R.id.edit_profile__take_photo_text);
        selectAlbumText = (TextView) findViewById(R.id.edit_profile__select_photo_text);
        cancelMenuText = (TextView) findViewById(R.id.btn_edit_profile_cancel_text1);

        loadingView = (LoadingAnimView) findViewById(com.tencent.news.res.R.id.edit_profile_loading_view);
        loadingView.showLoading();

        // submitProfile shows this dialog with a message, and onCommitResult dismisses it.
        progressDialog = new ReportProgressDialog(this, com.tencent.news.res.R.style.ProgressDialogStyle);

        residenceItem.applySettingItemViewTheme(this);
        hometownItem.applySettingItemViewTheme(this);
        birthdayItem.applySettingItemViewTheme(this);
        sexItem.applySettingItemViewTheme(this);

        applyTextSize();
    }

    public final void initListener() {
        residenceItem.setOnClickListener(this);
        hometownItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        verifyText.setOnClickListener(this);

        // Back and submit go through the title bar's own listeners, not through this activity's
        // onClick.
        titleBar.setRightBtnClickListener(this::onRightBtnClick);
        titleBar.setBackBtnClickListener(this::onBackBtnClick);

        verifyText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        optionPanel.setOnClickListener(this);
        findViewById(com.tencent.news.res.R.id.btn_edit_profile_cancel).setOnClickListener(this);
        takePhotoText.setOnClickListener(this);
        selectAlbumText.setOnClickListener(this);
        cancelMenuText.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        bindTouchListeners();
        bindTextWatchers();
        bindFocusListeners();

        // retryListener must exist before requestProfile runs in onCreate, because an offline
        // start passes it to showError.
        initRetryListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both early exits happen before setContentView, so no views, controllers or subscriptions
        // are created on these paths.
        if (RemoteConfigValues.isEditUserProfileDisabled()) {
            ToastHelper2.getInstance().showQuiet("功能升级中 请稍后重试");
            logDebug("onCreate 敏感期");
            quitActivity();
            return;
        }

        //登录态失效
        if (!isLoggedIn()) {
            ToastHelper2.getInstance().showDefault("登录已失效，请先登录");
            logDebug("onCreate 登录失效");
            quitActivity();
            return;
        }

        setContentView(R.layout.user_profile_activity_layout);

        themeSettingsHelper = ThemeSettingsHelper.getInstance();

        loginController = new UserProfileFetcher();
        profileController = new UserProfileUpdater();

        // Order matters here. Views are built before listeners, and bindEvents runs before
        // requestProfile, so the RxBus subscriptions exist before the fetch starts.
        initViews();
        initListener();
        bindEvents();
        requestProfile();

        disableSlide(true);
    }

    /**
     * Besides returning the result, this stores the user id into userId, and submitProfile later
     * passes that id to update3. A null user info, an unavailable main login or a blank id all
     * count as logged out.
     */
    public final boolean isLoggedIn() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null && userInfo.isMainAvailable() && !StringUtil.isBlank(userId = userInfo.getUserId())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // Back first closes an open photo option panel. Only when the panel is closed does the
            // unsaved-changes check run. The menu key is consumed and does nothing.
            if (optionPanel.getVisibility() == View.VISIBLE) {
                hideMenuPanel();
                return true;
            }

            quitCheck(true);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * Uses the same gate order as the text fields: VIP, then unverified, then edit limit. Only
     * when all three pass is the keyboard hidden and the option panel shown, with an accessibility
     * focus event sent to it.
     */
    public final void showPhotoMenu() {

        // 认证用户
        if (isVip()) {
            showContactHintToast();
            return;
        }

        // 尚未过审核
        if (isUnverified()) {
            showInReviewToast();
            return;
        }

        // 用户超出编辑限制
        if (isEditLimited()) {
            showEditLimitHintToast();
            return;
        }

        hideKeyboard();

        if (optionPanel.getVisibility() != View.VISIBLE) {
            optionPanel.setVisibility(View.VISIBLE);
            AccessibilityFocusUtils.sendFocusEventWithDefaultDelay(optionPanel);
        }
    }

    public final void hideMenuPanel() {
        if (optionPanel.getVisibility() == View.GONE) {
            return;
        }

        optionPanel.setVisibility(View.GONE);
    }

    /**
     * Any exception from dismiss is logged and swallowed, so result handling continues.
     */
    public final void dismissDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    /**
     * Clears focus from both fields after hiding the keyboard; through the focus listeners, this
     * also hides both counters.
     */
    public final void hideKeyboard() {
        ScreenUtils.hideKeyboard(this);
        descEdit.clearFocus();
        nickEdit.clearFocus();
    }

    public final void showEditLimitHintToast() {
        ToastHelper2.getInstance().showDefault("本月修改次数已用尽");
        logDebug("checkAllowStatus() allowStatus == 0 修改次数已用尽");
    }

    /**
     * Gates submission in onSubmitClick. With no differences, submission stops silently. A
     * non-VIP, verified user must also pass checkNick, which toasts the reason on failure. Every
     * other case proceeds.
     */
    public final boolean needsSubmitConfirm() {

        // 框内无修改
        if (!hasUnsavedChanges()) {
            return false;
        }

        // 非认证用户且已过审核
        if (!isVip() && !isUnverified()) {
            String nick = getEditText(nickEdit);
            return checkNick(nick);
        }

        return true;
    }

    /**
     * If the main login is no longer available, login starts and nothing is sent. Otherwise a new
     * UserProfile is built from the form: null text becomes "", gender comes from selectedGender,
     * the birthday is packed by getBirthdayInt and locations are joined as "prov:city". The
     * progress dialog stays up until onCommitResult dismisses it.
     */
    public final void submitProfile() {
        logDebug("startSubmitConfirmed()");

        UserInfo loginInfo = UserInfoManager.getUserInfo();
        if (!loginInfo.isMainAvailable()) {
            logDebug("startSubmitConfirmed() no login");
            startLogin();
            return;
        }

        UserProfile profile = new UserProfile();

        profile.head = StringUtil.nullToEmpty(headUrl);
        profile.nick = StringUtil.nullToEmpty(getEditText(nickEdit));
        profile.desc = StringUtil.nullToEmpty(getEditText(descEdit));

        profile.gender = selectedGender.getGenderInt();
        profile.age = getBirthdayInt();
        profile.location = StringUtil.nullToEmpty(getResidenceValue());
        profile.country = StringUtil.nullToEmpty(getHometownValue());

        if (progressDialog != null) {
            progressDialog.setMessage("提交中...");
            progressDialog.show();
        }

        markChangedFields(profile);

        // The third argument tells the updater whether the avatar, nickname or bio changed; these
        // are the fields the confirmation dialog says can be changed only once a month.
        profileController.update3(profile, userId, hasSubmitChanges());

        hideKeyboard();
    }

    /**
     * 标记用户修改的字段，需要上报到服务器
     */
    public final void markChangedFields(UserProfile newProfile) {
        // A field's report flag is set only when its value differs from the original. Gender and
        // age follow the same rule. update3 does not send these flags in its request.
        if (!TextUtils.equals(originalHead, newProfile.head)) {
            newProfile.isNeedReportHead = true;
        }
        if (!TextUtils.equals(originalNick, newProfile.nick)) {
            newProfile.isNeedReportNick = true;
        }
        if (originalGender != GenderConverter.fromGenderInt(newProfile.gender)) {
            newProfile.isNeedReportGender = true;
        }
        // For example, an original age of 0 and a picked date of 1990, 5, 7 give 19900507, so this
        // flag is set.
        if (this.age != newProfile.age) {
            newProfile.isNeedReportAge = true;
        }
        if (!TextUtils.equals(originalLocation, newProfile.location)) {
            newProfile.isNeedReportLocation = true;
        }
        if (!TextUtils.equals(originalCountry, newProfile.country)) {
            newProfile.isNeedReportCountry = true;
        }
    }

    /**
     * Offline only shows a toast; the flow continues. If the avatar, nickname or bio changed, a
     * confirmation dialog appears, and "提交" calls submitProfile. Other changes, such as gender or
     * location alone, are submitted without the dialog.
     */
    public final void onSubmitClick() {

        // 检查用户联网情况
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
        }

        if (!needsSubmitConfirm()) {
            return;
        }

        if (hasSubmitChanges()) {
            UserProfileActivity activity = this;
            Dialog dialog = DialogBuilder
                    .createDialogBuilder(this)
                    .setMessage("提交后，本月将不可再次修改头像、昵称、简介，确认提交吗？")
                    .setPositiveButton("提交",
                            (dialog1, which) -> activity.onSubmitConfirm(dialog1, which))
                    .setNegativeButton("取消", (dialog1, which) -> onCancelSubmit(dialog1, which)).create();

            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            submitProfile();
        }
    }

    /**
     * Opens login with the login_guide_word string from resources in the extras;
     * LoginSuccessSubscriber handles a successful login.
     */
    public final void startLogin() {

        Bundle bundle = new Bundle();
        String loginGuideWord = AppUtil.getGlobalApplication().getResources().getString(com.tencent.news.user.R.string.login_setting_cannot_eidt_when_login_failed);
        bundle.putString("login_guide_word", loginGuideWord);

        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new LoginSuccessSubscriber())
                .setActivity(getActivity())
                .setLoginFrom(88)
                .setPageType(101)
                .putExtras(bundle)
                .setBossFrom("edit_profile"));
    }

    /**
     * Compares every editable field with the loaded profile. Text fields treat null and "" as
     * equal, the birthday compares yyyyMMdd integers, gender compares enums, and locations go
     * through UserProfileCache.isSameAccount. With no profile loaded it reports no change, which
     * keeps submit disabled and lets back exit without a dialog.
     */
    public final boolean hasUnsavedChanges() {
        if (profile == null) {
            return false;
        }

        if (!StringUtil.isSameOrBothEmpty(profile.head, headUrl)) {
            return true;
        }

        if (!StringUtil.isSameOrBothEmpty(StringUtil.nullToEmpty(profile.nick), getEditText(nickEdit))) {
            return true;
        }

        if (!StringUtil.isSameOrBothEmpty(profile.desc, getEditText(descEdit))) {
            return true;
        }

        if (profile.age != getBirthdayInt()) {
            return true;
        }

        if (GenderConverter.fromGenderInt(profile.gender) != selectedGender) {
            return true;
        }

        if (!UserProfileCache.isSameAccount(profile.location, getResidenceValue())) {
            return true;
        }

        return !UserProfileCache.isSameAccount(profile.country, getHometownValue());
    }

    /**
     * Narrower than hasUnsavedChanges: only the avatar, nickname and bio count. It decides whether
     * onSubmitClick shows the monthly-limit dialog.
     */
    public final boolean hasSubmitChanges() {
        if (profile == null) {
            return false;
        }

        if (!StringUtil.isSameOrBothEmpty(profile.head, headUrl)) {
            return true;
        }

        if (!StringUtil.isSameOrBothEmpty(profile.nick, getEditText(nickEdit))) {
            return true;
        }

        return !StringUtil.isSameOrBothEmpty(profile.desc, getEditText(descEdit));
    }

    /**
     * The submit text is clickable and red only while there are unsaved changes; otherwise it is
     * not clickable and uses text_hittable.
     */
    public final void refreshSubmitState() {
        boolean changed = hasUnsavedChanges();
        ViewUtils.setClickableValue(titleBar.getRightText(), changed);
        int colorId = changed ? com.tencent.news.res.R.color.text_red : com.tencent.news.res.R.color.text_hittable;
        ViewUtils.setTextColorValue(titleBar.getRightText(), SkinHelper.getContextColor(this, colorId));
    }

    /**
     * True only when guest info exists and UserInfoManager reports VIP.
     */
    public final boolean isVip() {
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (guestInfo != null && UserInfoManager.isVip()) {
            return true;
        }

        return false;
    }

    /**
     * False before any profile loads, so this gate does not block during loading; isEditLimited
     * covers that case instead.
     */
    public final boolean isUnverified() {
        if (profile != null && !profile.isVerify()) {
            return true;
        }

        return false;
    }

    public final void showContactHintToast() {
        ToastHelper2.getInstance().showDefault("请联系认证工作人员修改头像、昵称、简介、性别");
    }

    public final void showInReviewToast() {
        ToastHelper2.getInstance().showDefault("审核中，暂不可修改");
    }

    /***************************** 非 VIP 用户则过滤昵称 *************************/
    public final Pair<Boolean, String> getFilteredNick() {
        // Returns whether any character was removed, together with the text reduced to Chinese
        // characters, Character.isLetterOrDigit characters and underscores. "ab c!" gives (true,
        // "abc"), and an empty field gives (false, ""). isLetterOrDigit accepts letters and digits
        // of any script, not only ASCII.
        String text = nickEdit.getText().toString();
        char[] oldChar;
        oldChar = (StringUtil.isEmpty(text)) ? new char[0] : text.toCharArray();

        boolean hasChanged = false;
        if (oldChar.length > 0) {
            StringBuilder buffer = new StringBuilder();

            for (char c : oldChar) {

                if (StringUtil.isChineseChar(c)
                        || Character.isLetterOrDigit(c)
                        || c == '_') {
                    buffer.append(c);
                } else {
                    hasChanged = true;
                }
            }

            text = buffer.toString();
        }

        return new Pair<>(hasChanged, text);
    }

    /**
     * Checks characters only, using the same allowed set as getFilteredNick. A blank nickname
     * counts as valid here; checkNick rejects it separately.
     */
    public final boolean isNickValid(String nick) {

        // 检查昵称中是否有不合法字符
        boolean isEmpty = StringUtil.isBlank(nick);
        if (!isEmpty) {
            char[] chars = nick.toCharArray();

            if (chars.length > 0) {

                for (char c : chars) {

                    if (!StringUtil.isChineseChar(c)
                            && !Character.isLetterOrDigit(c)
                            && c != '_') {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * When characters were removed, the filtered text is also trimmed before it is set. The toast
     * appears only on the first-click path.
     */
    public final void filterNick(boolean isFromFirstClick) {
        Pair<Boolean, String> result = getFilteredNick();
        boolean hasChanged = result.first;
        String text = result.second;

        if (hasChanged) {
            text = StringUtil.nullToEmpty(text).trim();
            nickEdit.setText(text);
            if (isFromFirstClick) {
                ToastHelper2.getInstance().showIfEnabled("昵称中含有不支持的字符，已去除");
                logDebug("nickInputValidForFirstClick() 昵称中含有不支持的字符，已去除");
            }

            refreshSubmitState();
        }
    }

    /**
     * Returns false with a toast for a blank nickname or one with unsupported characters; the
     * blank check comes first.
     */
    public final boolean checkNick(String nickText) {
        if (StringUtil.isBlank(nickText)) {
            ToastHelper2.getInstance().showDefault("昵称不可为空");
            return false;
        }
        if (!isNickValid(nickText)) {
            ToastHelper2.getInstance().showDefault("昵称包含不支持的字符");
            return false;
        }

        return true;
    }

    // 用于非 VIP 用户的第一次点击输入框
    public final void checkNickOnFirstClick(boolean isFromFirstClick) {
        filterNick(isFromFirstClick);
    }
    /***************************** ### 非 VIP 用户则过滤昵称 ### *************************/

    public final boolean isEditLimited() {

        // 方便测试
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            // In debug builds with the RedPacketSp debug flag on, the limit is bypassed.
            return false;
        }

        // 等待服务端返回
        if (profile == null) {
            return true;
        }

        // 已经超出编辑限制
        if (profile.allowStatus != 1) {
            // Only allowStatus 1 permits editing. Any other value blocks the photo menu and
            // touches on the nickname and bio.
            return true;
        }

        return false;
    }

    /**
     * A null EditText gives "".
     */
    public final String getEditText(EditText editText) {
        return editText != null ? editText.getText().toString() : "";
    }

    /**
     * Reverses the parsing in showHometown: prov "A" with city "B" gives "A:B", a blank city gives
     * just "A", and two empty parts give "".
     */
    @NonNull
    public final String getHometownValue() {
        StringBuilder valueBuilder = new StringBuilder();

        valueBuilder.append(StringUtil.nullToEmpty(hometownProvId));
        if (!StringUtil.isBlank(hometownCityId)) {
            valueBuilder.append(":").append(hometownCityId);
        }

        return valueBuilder.toString();
    }

    @NonNull
    public final String getResidenceValue() {
        StringBuilder valueBuilder = new StringBuilder();

        valueBuilder.append(StringUtil.nullToEmpty(residenceProvId));
        if (!StringUtil.isBlank(residenceCityId)) {
            valueBuilder.append(":").append(residenceCityId);
        }

        return valueBuilder.toString();
    }

    /**
     * Packs the birth fields as yyyyMMdd: 1990, 5, 7 gives "19900507", which becomes 19900507.
     * With the unset -1 values the string is "-001-1-1", which does not parse, so the result is
     * the default 0.
     */
    public final int getBirthdayInt() {
        final String birthday = String.format(Locale.CHINA, "%04d", birthYear) +
                String.format(Locale.CHINA, "%02d", birthMonth) +
                String.format(Locale.CHINA, "%02d", birthDay);

        return StringUtil.parseIntOrDefault(birthday, 0);
    }

    /**
     * The span colours the single character at index 12 of the tip with text_highlight.
     */
    public final SpannableString buildTipText() {
        SpannableString tip = new SpannableString("以上信息每30天仅可修改1次，请统一修改提交");
        // 高亮次数 "1"
        tip.setSpan(new ForegroundColorSpan(SkinHelper.getContextColor(this, com.tencent.news.res.R.color.text_highlight)), 12, 13,
                33);
        return tip;
    }

    public final void logDebug(String content) {
        UserLogUtils.logWarn("UCDetailActivity", content);
    }

    /**
     * On a successful login, posts UserProfileDefaultEvent on RxBus and calls
     * finishActivitiesExcept with null.
     */
    public class LoginSuccessSubscriber extends AbsLoginSubscriber {
        @Override
        public void onLoginSuccess(String from) {
            RxBus.getDefault().publish(new UserProfileDefaultEvent());
            ThemeSettingsHelper.getInstance().finishActivitiesExcept(null);
            logDebug("onLoginSuccess()");
        }
    }

    /**
     * Each subscription is bound to ActivityEvent.DESTROY, so its handler stops when the activity
     * is destroyed.
     */
    public final void bindEvents() {

        RxBus.getDefault().toObservable(UserProfileRefreshEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onProfileRefresh);

        RxBus.getDefault().toObservable(UserProfileActionResult.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onCommitResult);

        RxBus.getDefault().toObservable(LogoUpdateEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object obj) {
                        handleLogoUpdate((LogoUpdateEvent) obj);
                    }

                    public void handleLogoUpdate(LogoUpdateEvent event) {
                        // A logo update succeeds only with ret 0 and non-null data. A non-blank
                        // smallPic then becomes the new headUrl, so hasUnsavedChanges sees an
                        // avatar change, and the option panel closes. A success with a blank
                        // smallPic changes nothing and shows no toast; any other response shows
                        // the upload-failure toast.
                        if (event == null || event.response == null) {
                            return;
                        }
                        UserLogoUpdateResponse response = event.response;
                        // 验证是否成功
                        if (response.ret == 0 && response.data != null) {
                            UserLogoUpdateResponse.Data data = response.data;
                            if (!StringUtil.isBlank(data.smallPic)) {
                                showAvatar(data.smallPic);
                                headUrl = data.smallPic;
                                refreshSubmitState();
                                hideMenuPanel();
                            }
                            return;
                        }
                        ToastHelper2.getInstance().showIfEnabled("图片上传失败，请重新尝试");
                    }
                });
    }

    /**
     * Text sizes and setting items are rescaled only when AppEnv.isPlusVersion is true.
     */
    public final void applyTextSize() {
        if (AppEnv.isPlusVersion()) {
            TextSizeHelper.refreshTextSize(nickTitle);
            TextSizeHelper.refreshTextSize(nickEdit);
            TextSizeHelper.refreshTextSize(nickLabel);
            TextSizeHelper.refreshTextSize(descEdit);

            sexItem.scaleTextViews();
            birthdayItem.scaleTextViews();
            residenceItem.scaleTextViews();
            hometownItem.scaleTextViews();
        }
    }

    /**
     * Shows "length/max", for example "5/17" for a five-character nickname; an empty field shows
     * "0/17".
     */
    public final void showCounter(@NonNull TextView counterTxt, @NonNull EditText srcEt, int max) {

        int len = 0;

        if (srcEt.getText() != null && getEditText(srcEt).length() > 0) {
            len = getEditText(srcEt).length();
        }

        counterTxt.setText(String.format(Locale.CHINA, "%d/%d", len, max));
    }

    /**
     * The lock view's click always gives the in-review toast, and its visibility follows isLocked.
     */
    public final void setEditLocked(boolean isLocked) {
        ViewUtils.setClickListenerSafe(editLockView, view -> onEditLockClick(view));
        ViewUtils.setVisibleOrGone(editLockView, isLocked);
    }

    /**
     * In review, tipText shows text_in_review and verifyText shows allow_again_you_can_edit.
     * Otherwise tipText shows the highlighted tip from buildTipText and verifyText shows
     * allow_edit_profile.
     */
    public final void showStatusText(boolean isDisabled) {
        ViewUtils.setTextValue(tipText, isDisabled ? AppUtil.getString5(R.string.text_in_review)
                : buildTipText());

        ViewUtils.setTextValue(verifyText, isDisabled ? AppUtil.getString5(R.string.allow_again_you_can_edit)
                : AppUtil.getString5(R.string.allow_edit_profile));
    }

    /**
     * Reports the event to EventCollector before dispatch, and again after dispatch with its
     * result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean ret = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, ret, false);
        return ret;
    }

    // 控件埋点注入: hook Activity的ConfigurationChanged回调
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Slide interceptors are kept in SlideInterceptorRegistry, keyed by this activity;
     * removeSlideCaller removes them the same way.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
    }
}
