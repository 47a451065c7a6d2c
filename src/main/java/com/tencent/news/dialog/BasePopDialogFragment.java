/*
 * Base class for queued pop-up dialogs. showDialog stores the queue item and manager, then finds a
 * FragmentActivity for the given context and adds this fragment to that activity's support
 * FragmentManager under a tag. The lifecycle drives the rest in order: onCreate sets the style and
 * subscribes to screen-width events, onCreateView builds the view and calls the subclass hooks,
 * onStart applies full-screen window settings, onDismiss removes the item from the manager, and
 * onDestroy ends the subscription. refreshUi is the shared hook for both configuration and
 * screen-width changes.
 */
package com.tencent.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.dialog.base.PopDialog;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.folddevice.FoldDeviceHelper;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

import java.lang.ref.WeakReference;

import rx.Subscription;

public abstract class BasePopDialogFragment extends ReportAndroidXDialogFragment implements PopDialog, ImmersiveHelper.ImmersiveHost {

    private static final String TAG = "BaseDialogFragment";

    /**
     * 对话框实现dismiss,点击等回调
     */
    public interface DialogClickListener {
        void onDialogShow(final BasePopDialogFragment fragment);

        void onDialogDismiss(final BasePopDialogFragment fragment);

        void onDialogAction(final BasePopDialogFragment fragment);
    }


    public DialogClickListener mDialogClickListener;
    /**
     * 托管当前跟布局资源
     */
    public View mRootView;

    public WeakReference<Context> mContext;

    public PopDialogItem popItem;
    private PopupManager popManager;
    private GreyModeBinder mGreyModeBinder;

    public BasePopDialogFragment() {
        // The service lookup can yield null, so both uses of mGreyModeBinder check for null first.
        mGreyModeBinder = Services.getMayNull(ExposureServiceFactory.class, ExposureServiceFactory::create);
    }

    @Nullable
    private FragmentActivity getFragmentActivity(Context context, boolean injectContextCode) {
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }

        if (context instanceof RealActivityProvider) {
            RealActivityProvider realContext = (RealActivityProvider) context;
            if (realContext.getRealActivity() instanceof FragmentActivity) {
                return (FragmentActivity) realContext.getRealActivity();
            }
        }

        if (context instanceof ContextThemeWrapper && !injectContextCode) {
            return getFragmentActivity(((ContextThemeWrapper) context).getBaseContext(), true);
        }

        return null;
    }

    @Override
    public int getStatusBarColor() {
        // Status bar colour reported to the immersive helper; 0 is returned unless a subclass
        // overrides it.
        return 0;
    }

    /**
     * 刷新UI
     */
    public void refreshUi() {
        // do nothing
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or resizing reaches subclasses only through refreshUi, which is the same hook
        // the screen-width subscription uses.
        refreshUi();
    }

    /**
     * 解析出所有的View控件，并赋值给变量引用
     */
    public void initViews() {

    }

    /**
     * 绑定数据
     */
    public void bindData() {
        // do nothing
    }

    /**
     * 添加监听器
     */
    public void addListeners() {
        // do nothing
    }

    /**
     * 是否开启 DataReport 的父 子 链路
     *
     * @return true 启用 false 不启用
     */
    public boolean enableDTLogicParent() {
        return true;
    }

    /**
     * 解析显示参数
     */
    public void parseArguments() {
        // do nothing
    }

    public boolean enableFullScreenMode(){
        return false;
    }

    @Override
    public boolean isFullScreenMode(){
        return enableFullScreenMode();
    }


    /**
     * 全屏模式下让窗口铺满屏幕
     */
    private void parseFullScreen(){
        // Called from onStart and does nothing unless a subclass turns full-screen mode on; a
        // missing dialog or window also ends it silently.
        if(!enableFullScreenMode()){
            return;
        }

        Dialog dialog = getDialog();

        if(dialog == null){
            return;
        }

        Window window = dialog.getWindow();
        if(window == null){
            return;
        }

        ImmersiveHelper.setImmersiveStatusBar(this);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above this lets the window extend into the display cutout along the
            // short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        layoutParams.gravity = Gravity.CENTER;
        // Zero dim leaves the content behind the full-screen window unshaded.
        layoutParams.dimAmount = 0;
        window.setAttributes(layoutParams);
    }

    /**
     * 获取dialog style 样式资源
     */
    @StyleRes
    public int getStyleId() {
        return ResourceIdSubset.defaultDialogStyle;
    }

    @Override
    public Window getWindow() {
        return getDialog().getWindow();
    }

    @Nullable
    public View getDecorView() {
        // Null-tolerant way to reach the decor view; returns null before the dialog or its window
        // exists.
        return getDialog() != null && getDialog().getWindow() != null ? getDialog().getWindow().getDecorView() : null;
    }

    /**
     * 初始化v层
     */
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // Subclasses supply the layout through getContentLayoutId or replace this method.
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    /**
     * 获取跟布局资源
     */
    public @LayoutRes
    int getContentLayoutId() {
        return 0;
    }

    /**
     * 根据id获取view对象
     */
    public <T extends View> T $(@IdRes int id) {
        // Returns null until onCreateView has set mRootView. The generic return type is not
        // checked, so the caller's T must match the real view class.
        if (mRootView == null) {
            return null;
        }
        return mRootView.findViewById(id);
    }

    public void setTextViewText(@IdRes int resId, String text) {
        // The id must name a TextView, because the found view is cast to TextView without a type
        // check; a missing id is ignored.
        View view = $(resId);
        if (view != null) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * 设置某个view的监听事件
     */
    public void setViewOnClickListener(@IdRes int resId, View.OnClickListener listener) {
        View view = $(resId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 错误回调，默认不处理
     */
    public void onError(int type) {

    }

    @Override
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void setImmersiveStatusBarLightMode(boolean isLightMode) {
        // Stored here and read back by isStatusBarLightMode, so ImmersiveHelper sees the last
        // value set.
        this.mIsStatusBarLightMode = isLightMode;
    }

    @Override
    public void setImmersiveNavigationBarDarkMode(boolean isDarkMode) {

    }

    @Override
    public boolean isNavigationBarDarkMode() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isSupportTitleBarImmersive() {
        return true;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return mIsStatusBarLightMode;
    }

    private boolean mIsStatusBarLightMode;

    @Override
    public boolean isInImmersiveBlackList() {
        return ImmersiveHelper.isInImmersiveBlackList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the style from
        // getStyleId to take effect.
        setStyle(STYLE_NO_TITLE, getStyleId());
        // Subscribed here and released in onDestroy, so the subscription lasts for the fragment's
        // whole life.
        registerSmallestScreenSub();
    }

    @Override
    public void onStart() {
        super.onStart();
        parseFullScreen();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);

        // Replaces the window background with the shared dialog drawable whenever a dialog window
        // already exists at view creation.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(ResDrawables.dialogBackground);
        }

        if (enableDTLogicParent()) {
            // Links the root view to the current page view in the data report tree, so element
            // reports on this dialog are attributed to that page.
            ElementReporter.setLogicParent(mRootView, PageReport.getPageView(null));
        }

        // The hook order matters: arguments are parsed before views are looked up, views are found
        // before data is bound, and listeners are added last.
        parseArguments();
        initViews();
        bindData();
        addListeners();

        if (mGreyModeBinder != null) {
            mGreyModeBinder.bindKey("grey_all", mRootView);
        }

        // When inflateView returned null, falls back to the superclass view so the collector and
        // framework still get a value.
        View rootView = mRootView == null ? super.onCreateView(inflater, container, savedInstanceState) : mRootView;
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public boolean disableReplace(){
        return true;
    }


    @Override
    public void onPauseByItem(PopDialogItem dialogItem) {
        // Requires popItem, which only showDialog sets. The dialog dismisses itself only when the
        // incoming item ranks above it (negative comparison) and is also flagged high priority;
        // otherwise it stays on screen.
        if (popItem.comparePriority(dialogItem) < 0) {
            if (dialogItem.isHighPriority()) {
                dismissDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterSmallestScreenSub();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // popManager is null unless the dialog was shown through showDialog, so the queue removal
        // is skipped in that case.
        if (popManager != null) {
            popManager.removeItem(popItem);
        }
        if (mGreyModeBinder != null) {
            mGreyModeBinder.unRegister();
        }
    }

    //注册屏幕最小宽度变化事件
    private void registerSmallestScreenSub() {
        // Every ScreenWidthEvent posted on the default RxBus reaches onSmallestScreenWidthChanged,
        // and through it refreshUi.
        mSubscribe = RxBus.getDefault().toObservable(FoldDeviceHelper.ScreenWidthEvent.class).subscribe(
                screenWidthEvent -> onSmallestScreenWidthChanged()
        );
    }

    public void onSmallestScreenWidthChanged() {
        refreshUi();
    }

    private void unRegisterSmallestScreenSub() {
        if (mSubscribe == null) {
            return;
        }
        // Checking first keeps a subscription that has already ended from being unsubscribed a
        // second time.
        if (!mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    private Subscription mSubscribe;

    public String getNameTag() {
        // An untagged fragment falls back to its class name, which show(FragmentManager) then uses
        // as the transaction tag.
        if (getTag() == null) {
            return this.getClass().getName();
        }
        return getTag();
    }

    @Override
    @Deprecated
    public boolean showDialog(@NonNull Context context, @NonNull PopDialogItem popItem, @NonNull PopupManager popManager) {
        // Item and manager are stored before showing so that onPauseByItem can compare priorities
        // and onDismiss can remove the item.
        this.popItem = popItem;
        this.popManager = popManager;
        return show(context);
    }

    /**
     * 显示
     */
    private boolean show(Context context) {
        // Held weakly, so the dialog keeps no strong reference to the caller's context.
        mContext = new WeakReference<>(context);

        FragmentActivity activity = getFragmentActivity(context, false);
        if (activity != null) {
            return show(activity.getSupportFragmentManager());
        } else {
            LogFacade.error(TAG, "is not Fragmentactivity context");
        }

        return false;
    }

    /**
     * 显示
     */
    private boolean show(FragmentManager fm) {
        String tag = getNameTag();
        // An empty name tag falls back to the TAG constant.
        String showTag = TextUtils.isEmpty(tag) ? TAG : tag;
        boolean isShowSuccess = false;
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, showTag);
            // Committing with state loss allowed avoids the exception a plain commit throws after
            // the activity has saved its state.
            transaction.commitAllowingStateLoss();
            // Runs the add right away, so any failure is caught here and the returned flag
            // reflects it.
            fm.executePendingTransactions();
            isShowSuccess = true;
        } catch (Exception e) {
            // Debug builds rethrow the failure so it surfaces at once; other builds log it and
            // return false.
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            } else {
                LogFacade.errorWithThrowable(TAG, "BaseDialogFragment show failure", e);
            }
        }

        return isShowSuccess;
    }

    public BasePopDialogFragment setDialogClickListener(DialogClickListener listener) {
        // Returns this so the listener can be set while building the dialog in one chained
        // expression.
        mDialogClickListener = listener;
        return this;
    }

}
