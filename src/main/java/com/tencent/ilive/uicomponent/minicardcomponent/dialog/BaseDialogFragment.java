/*
 * Base dialog fragment that fixes the setup order for its subclasses. onCreate applies a no-title
 * style from getStyleId. onCreateView inflates getLayoutId into contentView, clears the window
 * background, then calls initViews, bindData and bindListeners. onStart calls setupWindow. show
 * adds the fragment under getNameTag, or under the class's simple name when that tag is empty, and
 * runs the transaction at once; dismiss acts only while a dialog exists and swallows its errors.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.ilive.uicomponent.UIView;
import com.tencent.livesdk.minisdkdepend.MiniSdkColors;
import com.tencent.livesdk.minisdkdepend.ThemeRes;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

public abstract class BaseDialogFragment extends ReportAndroidXDialogFragment implements UIView {
    /**
     * Root of the inflated layout. Subclasses look up their views from it in initViews.
     */
    public View contentView;

    public BaseDialogFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract String getNameTag();

    public abstract void setupWindow();

    public abstract void bindListeners();

    public abstract void initViews();

    /** Fills the looked-up views with the dialog's data; called after initViews, before bindListeners. */
    public void bindData() {
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Does nothing when there is no dialog. An exception from the framework's dismiss is
        // printed and not rethrown.
        if (getDialog() != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @StyleRes
    public int getStyleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Default theme. Subclasses may override to change the dialog style.
        return ThemeRes.dialogTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE. It is applied here in onCreate, before the
        // dialog is built.
        setStyle(1, getStyleId());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, inflater, container, savedInstanceState);
        }
        // contentView is assigned before initViews, bindData and bindListeners run, because they
        // depend on it. The order of the calls must stay as it is.
        this.contentView = inflater.inflate(getLayoutId(), container, false);
        // Clears the window background so only the layout's own background is drawn.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(MiniSdkColors.transparent);
        }
        initViews();
        bindData();
        bindListeners();
        View view = this.contentView;
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onStart();
        // Runs after super.onStart, so the dialog window is available when subclasses adjust it.
        setupWindow();
    }

    public boolean show(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, context);
        }
        boolean res = false;
        // Only a context that is itself a FragmentActivity works. Any other context is logged and
        // makes the method return false.
        if (context instanceof FragmentActivity) {
            res = show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            Log.e("BaseDialogFragment", "is not activity context");
        }
        return res;
    }

    public final boolean show(FragmentManager manager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33243, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, manager);
        }
        String tag = getNameTag();
        boolean isok = false;
        // A null or empty tag falls back to the runtime class's simple name.
        if (TextUtils.isEmpty(tag)) {
            tag = getClass().getSimpleName();
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // commitAllowingStateLoss lets the add go through even after state was saved.
            // executePendingTransactions runs it right away, so true means the add ran without
            // throwing, and any exception yields false.
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
            isok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isok;
    }
}
