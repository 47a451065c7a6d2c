/*
 * A dialog fragment base class that inflates either a layout resource or a custom view, runs
 * subclass hooks in a fixed order, and shows itself through an Activity's FragmentManager under a
 * tag. Callers use show or showInActivity, which check that the Activity is still alive and then
 * hand off to showWithManager. That method adds the fragment in a transaction and executes it at
 * once. onCreateView binds the root view to the exposure service under "grey_all", and onDismiss
 * unregisters it, so the two bracket each showing. The constructor fetches the theme helper and
 * exposure service, and every hook shares them.
 */
package com.tencent.news.commonutils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.tencent.news.log.LogFacade;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportDialogFragment;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends ReportDialogFragment {
    public View rootView;
    public ThemeSettingsHelper themeHelper;
    public WeakReference<Context> contextRef;
    public DialogListener listener;
    public GreyModeBinder exposureService;

    public BaseDialog() {
        super();
        themeHelper = ThemeSettingsHelper.getInstance();
        exposureService = Services.call(ExposureServiceFactory.class).create();
    }

    @Override
    public void dismiss() {
        // Dismissing before the dialog exists does nothing, and an exception from the framework
        // dismiss is logged instead of thrown.
        if (getDialog() != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
                SLog.error(e);
            }
        }
    }

    public boolean isShowing() {
        // A dialog that its manager is already removing counts as not showing, even while its
        // window is still up.
        return (getDialog() != null && getDialog().isShowing() && !isRemoving());
    }

    public interface DialogListener {
        void onShown(BaseDialog dialog);

        void onDismissed(BaseDialog dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle must run before the framework builds the dialog, which happens after onCreate,
        // so the subclass style from getDialogStyle takes effect here.
        super.onCreate(savedInstanceState);
        //将主题设置上
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        int layout_id = getLayoutId();
        View customView = getCustomView();
        // A nonzero layout id wins over getCustomView. If neither is given, rootView is left as it
        // was and the framework's default view is returned at the end.
        if (layout_id != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (customView != null) {
            rootView = customView;
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The transparent window background means only the layout's own background is drawn,
            // not the default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(com.tencent.news.res.R.color.transparent);
        }
        // Views are looked up first so that listeners, theme, data setup and binding can all use
        // them; reordering these calls would hand the later hooks unset fields.
        initView();
        initListeners();
        applyTheme(themeHelper);
        initData();
        bindData();
        // This binding pairs with unRegister in onDismiss.
        exposureService.bindKey("grey_all", rootView);
        if (rootView != null)
            return rootView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public View getCustomView() {
        return null;
    }

    public abstract String getFragmentTag();

    public abstract void initView();//获取控件

    public abstract void initData();//绘制数据

    public void bindData() {
    }//绑定数据 不需要子类实现

    public void initListeners() {
    }//初始化监听器 不需要子类实现

    public void applyTheme(ThemeSettingsHelper themeHelper) {
    }//应用主题 不需要子类实现

    @StyleRes
    public int getDialogStyle() {
        return R.style.myThemeActionSheet;
    }//子类可以自定义dialog的样式

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        exposureService.unRegister();
    }

    public boolean show(Context context) {
        return showInActivity(context, false);
    }

    /**
     * The cast is unchecked: T is inferred from the caller's target type, so a wrong type fails
     * only with ClassCastException at the caller's assignment. Returns null until onCreateView has
     * set rootView.
     */
    public <T extends View> T findView(@IdRes int resId) {
        if (rootView == null) return null;
        return (T) rootView.findViewById(resId);
    }

    public void setClickListener(@IdRes int resId, View.OnClickListener listener) {
        View view = findView(resId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public BaseDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean showInActivity(Context context, boolean cancelExisting) {
        // The context is held weakly, and it is recorded even when showing fails below.
        contextRef = new WeakReference<>(context);
        boolean shown = false;
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            if (act.isFinishing() ||
                    (Build.VERSION.SDK_INT >= 17 && act.isDestroyed())
            ) {
                LogFacade.error("BaseDialogFragment", "Activity is destroyed");
                return false;
            }
            shown = showWithManager(act.getFragmentManager(), cancelExisting);
        } else {
            // Non-Activity contexts cannot host the fragment here, so the call returns false.
            LogFacade.error("BaseDialogFragment", "is not activity context");
        }
        return shown;
    }

    public final boolean showWithManager(FragmentManager fragmentManager, boolean cancelExisting) {
        String tag = getFragmentTag();
        // A null or empty tag falls back to one shared default, so all untagged dialogs are looked
        // up under the same tag.
        if (TextUtils.isEmpty(tag)) tag = "BaseDialogFragment";
        try {
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            // With cancelExisting, an earlier BaseDialog under the same tag is dismissed first;
            // otherwise both stay added.
            if (cancelExisting && oldFragment instanceof BaseDialog) {
                ((BaseDialog) oldFragment).dismiss();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss avoids an exception when the Activity has already saved its
            // state, at the cost of the add being lost on restore. Executing pending transactions
            // right after attaches the fragment before this method returns true.
            transaction.commitAllowingStateLoss();
            // 立即执行上面提交的事务
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            // Debug builds turn any failure into a crash; release builds log it and report false.
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
            LogFacade.errorWithThrowable("BaseDialogFragment", "BaseDialogFragment show failure", e);
            return false;
        }
        return true;
    }

}
