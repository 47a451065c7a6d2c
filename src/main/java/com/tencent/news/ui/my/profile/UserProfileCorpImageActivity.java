/*
 * Drives the avatar edit screen. onCreate reads the mode and CP flag, builds views, picks
 * CpLogoUploader or UserLogoPoster as the bitmap callback, wires listeners and launches the camera
 * or picker route, each step using fields set by earlier ones. The route result reaches
 * onActivityResult, and its path goes through SelectPhotoTask and ShowBitmapRunnable into
 * showBitmap and the crop view. The crop button sends the cropped bitmap to the callback on a
 * background thread. The outcome returns as a LogoUpdateEvent on RxBus, which closes the dialog
 * and finishes the screen on success.
 */
package com.tencent.news.ui.my.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.my.profile.controller.BitmapCallback;
import com.tencent.news.ui.my.profile.controller.CpLogoUploader;
import com.tencent.news.ui.my.profile.controller.UserLogoPoster;
import com.tencent.news.ui.my.profile.event.LogoUpdateEvent;
import com.tencent.news.ui.my.profile.model.UserLogoUpdateResponse;
import com.tencent.news.ui.my.profile.scissors.CropView;
import com.tencent.news.ui.my.utils.UserLogUtils;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

@LandingPage(path = "/user/my/profile/avatar/edit")
/**
 * 设置头像activity
 */
public class UserProfileCorpImageActivity extends BaseActivity implements ScreenMarker {

    /**
     * Created in initView and shown by the crop listener during an upload. It is dismissed on
     * every upload event and on destroy.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the mode, matched ignoring case against take_photo or select_photo. Any other
     * non-blank value makes performNext2 do nothing.
     */
    public String action;
    public static final String KEY_ACTION = "key_action";
    public TextView cutButton;
    public TextView retakeButton;

    public CropView cropView;
    /**
     * Set from the IS_CP_PORTRAIT extra. It chooses the uploader in onCreate and makes the crop
     * listener apply the 200 pixel minimum size.
     */
    public boolean isCpPortrait = false;

    /**
     * Assigned in onCreate before initListener attaches the crop listener whose task reads it.
     */
    public BitmapCallback controller;// 图片回调接口。

    /**
     * Puts the given mode under KEY_ACTION and leaves IS_CP_PORTRAIT unset, so a screen opened
     * this way uses UserLogoPoster.
     */
    public static void gotoThisActivity(Context context, String value) {
        Intent intent = new Intent(context, UserProfileCorpImageActivity.class);
        intent.putExtra(KEY_ACTION, value);
        context.startActivity(intent);
    }

    /**
     * Runs first in onCreate. A missing intent or a blank action falls back to select_photo.
     */
    public final void getIntentData() {
        if (getIntent() != null) {
            action = getIntent().getStringExtra(KEY_ACTION);
            isCpPortrait = getIntent().getBooleanExtra("IS_CP_PORTRAIT", false);
        }
        if (StringUtil.isBlank(action)) {
            // 啥都不传的话，就默认【选图】模式。
            action = "select_photo";
        }
    }

    /**
     * 设置点击事件监听
     */
    public final void initListener() {
        // 裁剪
        cutButton.setOnClickListener(new CutButtonClickListener(this));

        // 重新拍照/选图
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Re-runs the same route used at startup, so a retake keeps the original mode.
                performNext2();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // rx接受回调
        RxBus.getDefault().toObservable(LogoUpdateEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<LogoUpdateEvent>() {
                    @Override
                    public void call(LogoUpdateEvent logoUpdateEvent) {
                        handleLogoUpdate(logoUpdateEvent);
                    }

                    private void handleLogoUpdate(LogoUpdateEvent event) {
                        // 不管啥情况，先关闭进度框，不等了！
                        dismissProgressDialog();

                        String toastMsg = "上传失败，请重新尝试";

                        // 先做空值检查。
                        if (null == event) {
                            ToastHelper2.getInstance().showDefault(toastMsg);

                            logDebug("[getEvent] but event or event.response is null ! ");
                            return;
                        }
                        if (null == event.response) {
                            ToastHelper2.getInstance().showDefault(toastMsg);

                            logDebug("[getEvent] but event or event.response is null ! ");
                            return;
                        }

                        // A server errmsg replaces the default text, but it is only shown on
                        // failure. For example, ret 0 with data present ignores it.
                        if (!StringUtil.isEmpty(event.response.errmsg)) {
                            toastMsg = event.response.errmsg;
                        }

                        // A failure is a nonzero ret or a missing data block. With ret 0, data
                        // present and a blank smallPic, the handler only logs and the screen stays
                        // open.
                        if (event.response.ret != 0 || event.response.data == null) {
                            ToastHelper2.getInstance().showDefault(toastMsg);

                            logDebug(String.format("[getEvent]uploadError,ret:%s,msg:%s",
                                    event.response.ret, StringUtil.nullToEmpty(toastMsg)));
                        } else {
                            UserLogoUpdateResponse.Data data = event.response.data;
                            logDebug("[getEvent]uploadSuccess, smallpic:" + StringUtil.nullToEmpty(data.smallPic));
                            if (!StringUtil.isBlank(data.smallPic)) {// 图片回写上去后，页面退出。
                                finish();
                            }
                        }
                    }
                });
    }


    public final void initView() {
        cropView = (CropView) findViewById(ResIds.cropViewId);
        cutButton = (TextView) findViewById(UserResIdsB.userIdD05);
        retakeButton = (TextView) findViewById(UserResIdsB.userIdD01);

        // Built here but shown only when an upload starts.
        progressDialog = new ReportProgressDialog(UserProfileCorpImageActivity.this, ResourceIdSubset.resId2131820746);
    }

    // 图片拍照选图后的回调。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 130 comes from takePhoto and 134 from openSelectPhotoPreview. RESULT_OK
        // with any other code is ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 130
                || requestCode == 134)) {
            // 拿到选取cache到本地的图片完整路径
            String path = data.getStringExtra("path");
            // 拿到源图片文件路径
            String srcPath = data.getStringExtra("src_path");
            // Only the cached path is passed on, and decoding is moved off the main thread.
            TaskDispatcher.postToBackgroundPool(new SelectPhotoTask(this, path));
        }
        // 取消返回时退出
        if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelling either route closes the screen, leaving no empty crop view behind.
            quitActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData();

        // 屏蔽左滑关闭
        disableSlide(true);

        setContentView(UserResIdsC.userResIdF01);

        initView();

        // Must come after getIntentData, which is where isCpPortrait is read.
        controller = isCpPortrait ? new CpLogoUploader() : new UserLogoPoster();
        initListener();
        // Opens the camera or the picker as soon as the screen is created, so the user lands in
        // that route first.
        performNext2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog left open by an upload that is still running when the screen goes away.
        dismissProgressDialog();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            // A failing dismiss is logged rather than thrown, because this runs both from the
            // event handler and from onDestroy.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }

    public final void openSelectPhotoPreview() {
        RouterFacade.requestFromString(this, "/comment/newsdetail/image/preview")
                .withRequestCode(134)
                .withString("action", "select_photo")
                .start();
    }

    public final void takePhoto() {
        // Step 1 : 检查权限有没有，授权后重新走一遍。
        PermissionRequest2.PermissionCallback listener = new PermissionRequest2.PermissionCallback() {
            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                takePhoto();
            }
        };
        boolean hasDone = PermissionHelper.requestPermissionsWithListener
                (UserProfileCorpImageActivity.this, PermissionConfig.editProfileSaveTokenPhoto, listener);
        // A false result stops here without starting the route. The grant callback retries once
        // permission is given.
        if (!hasDone) {
            return;
        }

        // Step 2 : 跳转到拍照界面。
        RouterFacade.requestFromString(this, "/comment/newsdetail/image/preview")
                .withRequestCode(130)
                .withString("action", "take_photo")
                .withBoolean("no_preview", true)
                .start();
    }

    /**
     * Shared by onCreate and the retake button. It launches the route that matches action and
     * relabels the retake button to match.
     */
    public final void performNext2() {
        // 重新拍照
        if ("take_photo".equalsIgnoreCase(action)) {
            takePhoto();
            retakeButton.setText("重新拍摄");
            logDebug("performNext() ACTION_TAKE_PHOTO");
        }
        // 重新选图
        else if ("select_photo".equalsIgnoreCase(action)) {
            openSelectPhotoPreview();
            retakeButton.setText("重新选图");
            logDebug("performNext() ACTION_SELECT_PHOTO");
        }
    }

    public final void logDebug(final String msg) {
        UserLogUtils.logWarn("UserProfileCorpImageActivity", msg);
    }

    /**
     * Runs on the main thread from ShowBitmapRunnable. A null bitmap leaves the crop view as it
     * was, so the crop button reports that no image is set if none was loaded before.
     */
    public final void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            cropView.setImageBitmap(bitmap);
            String whmsg = String.format("(@debug)bitmap，w:%s/h:%s",
                    bitmap.getWidth(), bitmap.getHeight());
            // The toast needs both debug switches to be on, while the log line is written in every
            // build.
            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled(whmsg);
            }

            logDebug("whenGetImage bitmap is ok, " + whmsg);
        } else {
            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("(@debug)bitmap is null");
            }
            logDebug("whenGetImage bitmap is null");
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Registers the interceptor in the shared registry keyed by this activity.
        // removeSlideCaller undoes it.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reports the touch to the collector before and after super. The second call passes
        // super's result, which is then returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean r = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, r, false);
        return r;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }
}
