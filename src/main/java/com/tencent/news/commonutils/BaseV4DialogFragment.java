/*
 * Base class for dialog fragments that inflate a subclass layout, run fixed setup hooks and show
 * themselves on a FragmentActivity. show(Context) resolves the real activity and adds the fragment
 * under the subclass name tag. onCreate applies the no-title style from getStyleId, and
 * onCreateView inflates getContentLayoutId into rootView, then calls initViews, bindData,
 * applyTheme, addListeners and afterViewsReady in that order. The GreyModeBinder made in the
 * constructor is bound to rootView in onCreateView and unregistered in onDismiss. Every
 * implemented method first asks PatchRedirectCenter for a redirector under its own id and, if one
 * is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.commonutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.news.list.NewsListSingleResourceId;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.GreyModeBinder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.utils.LogUtils;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

import java.lang.ref.WeakReference;

public abstract class BaseV4DialogFragment extends ReportAndroidXDialogFragment {

    public DialogClickListener clickListener;
    public GreyModeBinder channelRegistry;
    /**
     * Set in onCreateView; until then $ returns null for any id.
     */
    public View rootView;
    /**
     * Weak so that holding the dialog does not keep the activity from being garbage collected; it
     * is set on every show(Context) call, even when the show then fails.
     */
    public WeakReference<Context> contextRef;

    public BaseV4DialogFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Created once per instance; onCreateView binds it to the root view and onDismiss
        // unregisters it, and both use it without a null check.
        channelRegistry = Services.call(ExposureServiceFactory.class).create();
    }

    public interface DialogClickListener {
        void onDialogAction(BaseV4DialogFragment dlg);
    }

    /**
     * 设置对话框的点击事件监听器。
     */
    public BaseV4DialogFragment setDialogClickListener(DialogClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 12);
        if (redirector != null) {
            return (BaseV4DialogFragment) redirector.redirect((short) 12, this, listener);
        }
        // Returns this so the call can be chained, e.g.
        // dialog.setDialogClickListener(l).show(context).
        clickListener = listener;
        return this;
    }

    /**
     * 获取指定 ID 的视图。
     */
    public <T extends View> T $(@IdRes int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 9);
        if (redirector != null) {
            return (T) redirector.redirect((short) 9, this, id);
        }
        // Looks only inside rootView, so it works from the onCreateView hooks onward; the
        // unchecked cast to T fails at the caller's assignment if the view has another type.
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * 设置视图的点击监听器。
     */
    public void setViewOnClickListener(@IdRes int id, View.OnClickListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, id, l);
            return;
        }
        // A missing id is ignored silently, so a layout without that view still works.
        View view = $(id);
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    /**
     * 显示对话框。
     */
    public boolean show(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, context);
        }
        // A RealActivityProvider wrapper is replaced by the activity it reports, so a wrapped
        // context can still reach a FragmentActivity.
        Context realContext = context instanceof RealActivityProvider
                ? ((RealActivityProvider) context).getRealActivity() : context;
        this.contextRef = new WeakReference<>(realContext);

        // 确保上下文是 Activity 实例，否则返回失败。
        if (realContext instanceof FragmentActivity) {
            return show(((FragmentActivity) realContext).getSupportFragmentManager());
        }
        // Reached for application, service or any other non-FragmentActivity context; nothing is
        // added.
        LogUtils.logWarn("BaseV4DialogFragment", "is not activity context");
        return false;
    }

    /**
     * 实际显示对话框的方法，需要 FragmentManager 作为参数。
     */
    private boolean show(FragmentManager fragmentManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, fragmentManager);
        }
        // The tag names the fragment in the manager; a null or empty tag falls back to
        // BaseDialogFragment.
        String tag = getNameTag();
        if (TextUtils.isEmpty(tag)) {
            tag = "BaseDialogFragment";
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state, and executePendingTransactions runs the add at once so
            // the dialog exists before this returns true.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            return true;
        } catch (Exception e) {
            LogUtils.logError("BaseDialogFragment", "BaseDialogFragment show failure", e);
            return false;
        }
    }

    /**
     * 关闭对话框。
     */
    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // There is nothing to close until the dialog exists; exceptions from the superclass, such
        // as those raised once the host state is saved, are swallowed.
        if (getDialog() != null) {
            try {
                super.dismiss();
            } catch (Exception ignored) {
                // 忽略异常
            }
        }
    }

    /**
     * 获取字符串格式的 name tag。
     */
    public abstract String getNameTag();

    /**
     * 获取对话框的样式 ID。
     */
    public @StyleRes int getStyleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Subclasses override this to pick another theme; onCreate passes it to setStyle.
        return ResourceIdSubset.baseDialogStyle;
    }

    /**
     * 根据给定的 Dialog 设置其样式为从底部滑入。
     */
    public static void setDialogBottomSlideStyle(Dialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, dialog);
            return;
        }
        // Window and decor view must both be present; otherwise the dialog is left unchanged.
        if (dialog != null && dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
            Window dialogWindow = dialog.getWindow();
            // Zero decor padding plus MATCH_PARENT width lets the window reach both screen edges,
            // while gravity BOTTOM anchors it at the bottom and WRAP_CONTENT keeps its height to
            // its content.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(NewsListSingleResourceId.singleResId);
        }
    }

    /**
     * 检查对话框是否已显示。
     */
    public boolean isShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        // isRemoving turns true once a dismiss starts removing the fragment, so this reports false
        // during the close even while the dialog is still visible.
        return getDialog() != null && getDialog().isShowing() && !this.isRemoving();
    }

    /**
     * 当 Fragment 创建时调用。
     */
    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // setStyle has to run before the dialog is built, which is why it is called here and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleId());
    }

    /**
     * 创建并返回该 Fragment的View。
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, inflater, container, savedInstanceState);
        }
        // Inflated with attachToRoot false because the dialog, not the container, becomes the
        // parent; rootView must be set before the hooks below so that $ can find views.
        rootView = inflater.inflate(getContentLayoutId(), container, false);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(ResDrawables.dialogBackground);
        }

        // Hook order matters: views are found before data is bound, the theme is applied to bound
        // views, and listeners are attached after that, before afterViewsReady.
        initViews();
        bindData();
        applyTheme();
        addListeners();
        afterViewsReady();

        channelRegistry.bindKey("grey_all", rootView);
        // Falls back to the superclass view only if rootView is null; the chosen view is the one
        // the reporting collector sees.
        View view = rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    /**
     * 当 Dialog 被 dismiss 时调用。
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dialog);
            return;
        }
        super.onDismiss(dialog);
        // Undoes the bindKey from onCreateView after the superclass has handled the dismiss.
        channelRegistry.unRegister();
    }

    /**
     * 获取对话框的内容布局 ID。
     */
    @LayoutRes
    public abstract int getContentLayoutId();

    /**
     * 在这个方法中初始化布局中的子视图。
     */
    public abstract void initViews();

    /**
     * 在这个方法中为视图设置数据。
     */
    public void bindData() {
        // bindData, applyTheme and afterViewsReady are empty by default, so subclasses override
        // only the hooks they need, while the abstract initViews and addListeners must be
        // supplied.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    /**
     * 在这个方法中应用主题。
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    /**
     * 在这个方法中添加事件监听器。
     */
    public abstract void addListeners();

    /**
     * 在视图创建并初始化后调用。
     */
    public void afterViewsReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25688, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }
}
