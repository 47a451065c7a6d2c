/*
 * Shows a re-login prompt over a blank skinned page and closes itself on every outcome. onCreate
 * stores the request id, news item, comment and location from the intent, then showDialog(1)
 * builds the dialog in onCreateDialog and subscribeReLoginEvent starts listening for
 * LoginViewEvent. The re-login button hands off to ReLoginDialogClickListener, whose
 * LoginResultListener finishes this activity; cancel, back, dismissal and any LoginViewEvent call
 * finish() here. Most members first ask PatchRedirectCenter for a redirector under class id 6353,
 * each using its own index from 1 to 12, and skip their body when one exists; disableReplace and
 * the slide methods don't.
 */
package com.tencent.news.login.module;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.login.module.view.event.LoginViewEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 被动重新登陆
 */
@LandingPage(path = "/user/relogin")
public class ReLoginActivity extends BaseActivity {

    /** 传入的位置信息 */
    public static LocationItem locationHolder;

    static {
        // If a redirector is registered for index 10 it runs instead and the holder is not created
        // here, so it must be set elsewhere before onCreate calls reset().
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            locationHolder = new LocationItem();
        }
    }

    /**
     * Built by onCreateDialog for id 1 and returned again for any other id; null until then.
     */
    public Dialog dialog;
    /** 用于记录 request id */
    public String requestId;
    /** 传入的新闻实例 */
    public Item item;
    /** 传入的评论实例 */
    public Comment comment;

    /**
     * Defaults are set here rather than at declaration, so a redirected constructor skips them and
     * leaves requestId null instead of empty.
     */
    public ReLoginActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        dialog = null;
        requestId = "";
    }

    /**
     * Wired to the button labelled 取消, which onCreateDialog sets as the positive button.
     * dismissDialog(1) hides the managed dialog, whose dismiss listener also calls finish().
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, dialog, which);
            return;
        }
        dismissDialog(1);
        finish();
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dialogInterface);
            return;
        }
        finish();
    }

    /**
     * Any LoginViewEvent on the bus closes this prompt; the event's content is not inspected.
     */
    private void onReLoginEvent(LoginViewEvent loginViewEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, loginViewEvent);
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        // A bare ImageView with a skinned background is the whole content view; the dialog sits
        // above it.
        ImageView splash = new ImageView(this);
        SkinHelper.setViewBackgroundRes(splash, ResIdsPrimary.resId2130905401);
        setContentView(splash);

        // The holder is static and outlives earlier instances; resetting it before the intent is
        // read keeps a launch without com.tencent.locationitem from carrying an earlier launch's
        // location.
        locationHolder.reset();

        Intent intent = getIntent();
        // 获取 request id
        if (intent.hasExtra("com.tencent.news.write.requestID")) {
            // Only overwritten when the extra is present; otherwise requestId keeps the
            // constructor's empty string, and LoginResultListener passes it to
            // CommentController.removeComment on success.
            requestId = intent.getStringExtra("com.tencent.news.write.requestID");
        }

        // 获取传入的新闻实例
        this.item = (Item)intent.getParcelableExtra("com.tencent.news.write");
        if (item != null) {
            String graphicLiveID = item.getGraphicLiveID();
            boolean isRss = item.getIsRss();
        }

        String channel = intent.getStringExtra("com.tencent.news.write.channel");

        if (intent.hasExtra("com.tencent.news.write.img")) {
            String img_url = intent.getStringExtra("com.tencent.news.write.img");
        }
        if (intent.hasExtra("com.tencent.news.write.vid")) {
            String vid = intent.getStringExtra("com.tencent.news.write.vid");
        }
        if (intent.hasExtra("com.tencent.news.write.graphiclivechlid")) {
            String graphicliveChlid = intent.getStringExtra("com.tencent.news.write.graphiclivechlid");
        }
        if (intent.hasExtra("com.tencent.news.write.shareType")) {
            String shareType = intent.getStringExtra("com.tencent.news.write.shareType");
        }
        if (intent.hasExtra("com.tencent.news.write.commentqqweibo")) {
            String title = intent.getStringExtra("com.tencent.news.write.commentqqweibo");
        }
        if (intent.hasExtra("com.tencent.news.write.tranqqweibo")) {
            String uid4weibo = intent.getStringExtra("com.tencent.news.write.tranqqweibo");
        }

        // 获取传入的评论对象
        if (intent.hasExtra("com.tencent.news.write.tran")) {
            // Assigned only inside this check, so without the extra comment stays at its default
            // null.
            comment = (Comment)intent.getParcelableExtra("com.tencent.news.write.tran");
            if (comment != null) {
                String cattr = comment.getCattr();
            }
        }
        if (intent.hasExtra("com.tencent.news.write.whichUI")) {
            int type = intent.getIntExtra("com.tencent.news.write.whichUI", -1);
        }

        if (intent.hasExtra("com.tencent.locationitem")) {
            // Writes through setValue on the shared static holder, so the reference stays the one
            // created in the static block.
            locationHolder.setValue((LocationItem)intent.getParcelableExtra("com.tencent.locationitem"));
        }

        // showDialog(1) makes the activity call onCreateDialog(1) the first time and
        // onPrepareDialog before each showing; the bus subscription starts only after this call.
        showDialog(1);

        subscribeReLoginEvent();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 5);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 5, this, id);
        }
        if (id == 1) {
            // The cancel text goes on the positive button and the re-login text on the negative
            // one; title and message are fixed strings, not resources.
            dialog = DialogBuilder.createDialogBuilder(this)
                    .setTitle("示例应用").setMessage("账号身份已过期，是否重新登录发表评论？")
                    .setPositiveButton("取消", (dialog, which) -> onCancelClicked(dialog, which))
                    .setNegativeButton("重新登录", new ReLoginDialogClickListener(this))
                    .create();
            // Any dismissal, including dismissDialog from back or cancel, finishes the activity.
            dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
        }
        // For ids other than 1 this returns whatever the field holds, which is null until id 1 has
        // been created.
        return dialog;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 6);
        if (redirector != null) {
            // The redirector's result is unboxed, so it must return a non-null Boolean here.
            return (Boolean) redirector.redirect((short) 6, this, keyCode, event);
        }
        // Back is handled on key up: it dismisses dialog 1, finishes, and returns true so the
        // event goes no further. dismissDialog needs showDialog(1) to have run, as onCreate does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog(1);
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, id, dialog);
            return;
        }
        super.onPrepareDialog(id, dialog);
    }

    public final void subscribeReLoginEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so later
        // events no longer reach onReLoginEvent.
        RxBus.getDefault()
                .toObservable(LoginViewEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> onReLoginEvent(event));
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**interface start**/
    @Override
    public void addSlideCaller(SlideInterceptor slideInterceptor) {
        // addSlideCaller and removeSlideCaller have no redirector check and forward straight to
        // SlideInterceptorRegistry, keyed by this activity.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    /**interface end**/

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // super runs first, then the collector is told of the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6353, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, event);
        }
        boolean result;
        // The collector is told about each touch twice: before dispatch with false, since no
        // result exists yet, and after with the real result. The last argument is true only on the
        // first call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }
}
