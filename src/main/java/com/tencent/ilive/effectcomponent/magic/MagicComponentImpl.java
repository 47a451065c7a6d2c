/*
 * Provides a UI component whose only work happens in onCreate: it stores the root view's context
 * and looks up MagicEffectViewModel. getView and getViewModel both return null.
 */
package com.tencent.ilive.effectcomponent.magic;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.ilive.effectcomponent.magic.viewmodel.MagicEffectViewModel;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;

/**
 * Obtains the activity-scoped MagicEffectViewModel when created.
 */
public class MagicComponentImpl extends UIBaseComponent implements UIOuter {
    public Context context;

    @Override
    public void onCreate(View rootView) {
        super.onCreate(rootView);
        context = rootView.getContext();

        // The cast needs the root view's context to be a FragmentActivity; any other context
        // throws ClassCastException.
        MagicEffectViewModel viewModel = new ViewModelProvider((FragmentActivity) context)
                .get(MagicEffectViewModel.class);
    }

    @Override
    public UIView getView() {
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        return null;
    }
}
