/*
 * Acts as an Activity-typed context, built on a base context, that forwards window, content-view,
 * navigation, preference, broadcast and interface calls to the activity most recently passed to
 * bindActivity, so one proxy can be moved from one real activity to another. Callers bind before
 * use and unbind when the real activity goes away; while unbound, the forwarding methods do
 * nothing or return a neutral value. Layout inflaters, audio and power services come from the
 * application instead, and inflaters are cloned onto this proxy so views inflated through them get
 * the proxy as their context. Receivers are remembered together with the activity they were
 * registered on, so unregistering reaches that activity. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands it the call and skips its
 * own body.
 */
package com.tencent.news.module.comment.viewpool;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.infalter.custom.CustomLayoutInflater;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.contract.CommentTitleBarContract;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.system.AudioServiceUtils;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.slidingout.ActivityTranslucentHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ProxyActivity extends Activity
    implements CommentTitleBarContract, RealActivityProvider, TopicArticleVideoView {

    /**
     * The real activity that forwarding goes to; null before the first bindActivity and after
     * unbindActivity. Most methods copy it into a local once, so each call works on one consistent
     * value even if the field is reassigned meanwhile.
     */
    public Activity boundActivity;

    /**
     * Maps each registered receiver to the activity it was registered on. Weak keys let an entry
     * disappear once its receiver is no longer referenced elsewhere, the weak value does not keep
     * a finished activity alive, and the synchronized wrapper makes each put and remove atomic.
     */
    private final Map<BroadcastReceiver, WeakReference<Activity>> receiverActivities =
        Collections.synchronizedMap(new WeakHashMap<BroadcastReceiver, WeakReference<Activity>>());

    public ProxyActivity(Context base) {
        super();
        // When a redirector is supplied it receives the base context and none of the setup below
        // runs, so the base context is not attached here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, base);
            return;
        }
        // Attached before anything else because the ContextWrapper methods this class does not
        // override, such as getResources, delegate to this base context.
        attachBaseContext(base);

        try {
            // 使用应用的主题
            if (getWindow() != null) {
                setTheme(
                    AppUtil.getGlobalApplication().getApplicationInfo().theme
                );
            }
        } catch (Exception e) {
            // A failure while reading or applying the application theme is only logged, so
            // construction still completes.
            SLog.logException(e);
        }
    }

    /**
     * Replaces any previous binding without cleanup. The activity must be non-null, because its
     * component name is read at once and passed together with this proxy to
     * ActivityTranslucentHelper.
     */
    public void bindActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, activity);
            return;
        }
        boundActivity = activity;
        ActivityTranslucentHelper.setComponent(this, activity.getComponentName());
    }

    /**
     * After unbinding, forwarding methods become no-ops or return null, -1, 0 or false, and
     * getSystemService falls back to the application; unregisterReceiver still reaches the
     * activity that registered the receiver.
     */
    public void unbindActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        boundActivity = null;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 6);
        if (redirector != null) {
            return (LayoutInflater) redirector.redirect((short) 6, this);
        }
        // Each call builds a new clone of the application inflater with this proxy as its context.
        // Unlike the inflater returned by getSystemService, this clone gets no
        // CustomLayoutInflater factory.
        return LayoutInflater.from(AppUtil.getGlobalApplication()).cloneInContext(this);
    }

    @Override
    public Object getSystemService(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, name);
        }
        // LayoutInflater.from looks the inflater up through getSystemService, so asking the
        // application rather than this proxy keeps this branch from calling itself. Code that
        // calls LayoutInflater.from on the proxy receives this clone, which carries the
        // CustomLayoutInflater factory. Like audio and power, it does not depend on the binding
        // and keeps working after unbind.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            LayoutInflater inflater = LayoutInflater.from(AppUtil.getGlobalApplication()).cloneInContext(this);
            if (inflater != null) {
                inflater.setFactory(new CustomLayoutInflater());
            }
            return inflater;
        } else if (AUDIO_SERVICE.equals(name)) {
            return AudioServiceUtils.getAudioManager(AppUtil.getGlobalApplication());
        } else if (POWER_SERVICE.equals(name)) {
            return AppUtil.getGlobalApplication().getSystemService(name);
        }

        // Any other name, for example WINDOW_SERVICE, goes to the bound activity; after unbind the
        // application's service is returned and a warning is logged, instead of returning null.
        Activity activity = boundActivity;
        if (activity == null) {
            LogFacade.warnMessage("ProxyActivity",
                "Context.getSystemService after Activity unbind, use Application's. Name: " + name);
            return AppUtil.getGlobalApplication().getSystemService(name);
        }
        return activity.getSystemService(name);
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(requestCode), permissions, grantResults});
            return;
        }
        // The framework callback runs first. The result is then handed to PermissionUtils together
        // with the bound activity, which is null if the proxy was unbound before the result
        // arrived.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(boundActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void startActivity(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, intent);
            return;
        }
        // Started from the bound activity; while unbound the intent is dropped with no error and
        // no log.
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, intent, requestCode);
            return;
        }
        // The result comes back to the bound activity's onActivityResult, not to this proxy,
        // because that activity is the one that starts the request.
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, intent, Integer.valueOf(requestCode), options});
            return;
        }
        // Same as the two-argument form; the options bundle is passed through unchanged.
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public Window getWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 10);
        if (redirector != null) {
            return (Window) redirector.redirect((short) 10, this);
        }
        // Callers must handle null, which is returned whenever no activity is bound.
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        return activity.getWindow();
    }

    @Override
    public void setContentView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view);
            return;
        }
        // Content goes into the bound activity's window. While unbound the view is attached
        // nowhere and the call is ignored; the same holds for the other content-view methods
        // below.
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view, params);
            return;
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.setContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, layoutResID);
            return;
        }
        // The layout is inflated by the bound activity's window, with that window's inflater, not
        // through this proxy's inflater.
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.setContentView(layoutResID);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, view, params);
            return;
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.addContentView(view, params);
    }

    @Override
    public View findViewById(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 15);
        if (redirector != null) {
            return (View) redirector.redirect((short) 15, this, id);
        }
        // Searches the bound activity's view hierarchy, so the same id can resolve to different
        // views after a rebind. Returns null when unbound as well as when the id is not found.
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        return activity.findViewById(id);
    }

    @Override
    public FragmentManager getFragmentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 16);
        if (redirector != null) {
            return (FragmentManager) redirector.redirect((short) 16, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        // Fragments are managed by the bound activity, so fragment transactions made through the
        // proxy land in that activity.
        return activity.getFragmentManager();
    }

    @Override
    public Intent getIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 17);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 17, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        // Returns the intent that started the bound activity, so after a rebind the same call can
        // return a different intent.
        return activity.getIntent();
    }

    @Override
    public MenuInflater getMenuInflater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 18);
        if (redirector != null) {
            return (MenuInflater) redirector.redirect((short) 18, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        // Menu resources are inflated with the bound activity's inflater and theme.
        return activity.getMenuInflater();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 19);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 19, this, name, mode);
        }
        // Preferences are opened through DefaultSpHelper with the bound activity as context.
        // Unlike getSystemService there is no application fallback, so this returns null when
        // unbound.
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        return DefaultSpHelper.getSharedPreferences(activity, name, mode);
    }

    @Override
    public WindowManager getWindowManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 20);
        if (redirector != null) {
            return (WindowManager) redirector.redirect((short) 20, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        // Returns the bound activity's window manager.
        return activity.getWindowManager();
    }

    @Override
    public ComponentName getComponentName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 21);
        if (redirector != null) {
            return (ComponentName) redirector.redirect((short) 21, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        // Reports the bound activity's component, so code that identifies the caller by its
        // component sees the real activity rather than this proxy.
        return activity.getComponentName();
    }

    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        // Finishes the bound activity itself, not only the proxy; while unbound nothing happens.
        activity.finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, requestedOrientation);
            return;
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public int getRequestedOrientation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            // -1 equals ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, the value reported when no
            // activity is bound.
            return -1;
        }
        return activity.getRequestedOrientation();
    }

    /**
     * Registration and unregistration go through the monitor helper. A receiver is registered with
     * the bound activity as the context, so it is tied to the activity bound at registration time;
     * unregistering targets that same activity, even after an unbind or rebind.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 25);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 25, this, receiver, filter);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            // While unbound the receiver is neither registered nor recorded, and null is returned,
            // the same value as when no sticky broadcast matches.
            return null;
        }
        Intent result = com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(activity, receiver, filter);
        // Recorded only after registration returns without throwing. Registering the same receiver
        // again overwrites its entry with the activity bound at that moment.
        receiverActivities.put(receiver, new WeakReference<>(activity));
        return result;
    }

    @Override
    public void sendBroadcast(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, intent);
            return;
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return;
        }
        // The bound activity is the sending context; while unbound the broadcast is not sent.
        activity.sendBroadcast(intent);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, receiver);
            return;
        }
        // The entry is removed before unregistering, so the mapping never outlives this call,
        // whatever happens afterwards.
        WeakReference<Activity> registered = receiverActivities.remove(receiver);
        Activity activity = registered != null ? registered.get() : null;
        // Example: a receiver registered while A was bound, with the proxy later rebound to B, is
        // unregistered from A. If A has already been collected, or no entry exists, the currently
        // bound B is used instead.
        if (activity == null) {
            activity = boundActivity;
        }
        if (activity == null) {
            return;
        }
        // Goes through the monitor helper, matching the way registerReceiver registered it.
        com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.unregisterReceiver(activity, receiver);
    }

    @NonNull
    @Override
    public String getLocalClassName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        Activity activity = boundActivity;
        if (activity == null) {
            return null;
        }
        return activity.getLocalClassName();
    }

    @Override
    public void changeTitle(String title, String titleColor, String barBg, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, title, titleColor, barBg, Integer.valueOf(height));
            return;
        }
        // Title-bar calls reach the bound activity only if it implements CommentTitleBarContract;
        // otherwise, and when unbound, they are ignored. The next two methods follow the same
        // rule.
        if (boundActivity != null && boundActivity instanceof CommentTitleBarContract) {
            ((CommentTitleBarContract) boundActivity).changeTitle(title, titleColor, barBg, height);
        }
    }

    @Override
    public void showCommentTitleBarUnderline(int viewPagerCurrentItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, viewPagerCurrentItem);
            return;
        }
        if (boundActivity != null && boundActivity instanceof CommentTitleBarContract) {
            ((CommentTitleBarContract) boundActivity).showCommentTitleBarUnderline(viewPagerCurrentItem);
        }
    }

    @Override
    public void resumeTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        if (boundActivity != null && boundActivity instanceof CommentTitleBarContract) {
            ((CommentTitleBarContract) boundActivity).resumeTitleBar();
        }
    }

    public ShareDialogController getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 32);
        if (redirector != null) {
            return (ShareDialogController) redirector.redirect((short) 32, this);
        }
        // Returns the share dialog of the bound activity only when that activity is a
        // ShareDialogHolder; in every other case, and when unbound, it returns null.
        if (boundActivity != null && boundActivity instanceof ShareDialogHolder) {
            return (ShareDialogController) ((ShareDialogHolder) boundActivity).getShareDialog();
        }
        return null;
    }

    @Override
    public Activity getRealActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 33);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 33, this);
        }
        // Null after unbindActivity, so callers that get the real activity through this method
        // must handle null.
        return boundActivity;
    }

    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this);
            return;
        }
        // The TopicArticleVideoView methods from here on forward only when the bound activity
        // implements that interface. instanceof is false for null, so an unbound proxy gets the
        // same defaults: nothing done, 0, null or false.
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            ((TopicArticleVideoView) activity).exitVideoDetailPageEndNotifySubActivity();
        }
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this);
        }
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            return ((TopicArticleVideoView) activity).getTopHeaderHeight();
        }
        // 0 is reported when the bound activity is not a video view, so a missing header and a
        // header of zero height look the same.
        return 0;
    }

    @Override
    public ViewGroup getVideoRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 36);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 36, this);
        }
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            return ((TopicArticleVideoView) activity).getVideoRoot();
        }
        return null;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 37);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 37, this);
        }
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            return ((TopicArticleVideoView) activity).getVideoPlayerViewContainer();
        }
        return null;
    }

    @Override
    public int getSelectPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 38);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 38, this);
        }
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            return ((TopicArticleVideoView) activity).getSelectPosition();
        }
        // The default 0 cannot be told apart from a real first position.
        return 0;
    }

    @Override
    public boolean isHeaderLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 40);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 40, this);
        }
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            return ((TopicArticleVideoView) activity).isHeaderLoading();
        }
        return false;
    }

    @Override
    public void setVideoFakeViewCommunicator(VideoTabPlayer videoTabPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, videoTabPlayer);
            return;
        }
        Activity activity = boundActivity;
        if (activity instanceof TopicArticleVideoView) {
            ((TopicArticleVideoView) activity).setVideoFakeViewCommunicator(videoTabPlayer);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 42);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 42, this, ev);
        }
        // EventCollector is called before dispatch with false and true as the last two arguments,
        // and again afterwards with the real dispatch result and false, so it sees both sides of
        // every event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18271, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, newConfig);
            return;
        }
        // The framework handles the change first; EventCollector is told about the new
        // configuration afterwards.
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
