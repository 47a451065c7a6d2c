/*
 * Sets up a UI component that, in onCreate, records the root view's context, requests the
 * activity-scoped MagicEffectViewModel and builds a message handler for portrait state. The
 * handler reads message codes 100 and 101 and updates portraitState and the info text on
 * effectView. getView and getViewModel both return null.
 */
package com.tencent.ilive.effectcomponent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.ilive.effectcomponent.magic.viewmodel.MagicEffectViewModel;
import com.tencent.ilive.effectcomponent.view.EffectView;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;

public class EffectComponentImp extends UIBaseComponent implements UIOuter {
    public EffectView effectView;
    /**
     * Holds the last arg1 received with message 100, and is reset to 0 by message 101.
     */
    public int portraitState;
    /**
     * Set in onCreate from the root view; the handler uses it to resolve the enabled and disabled
     * strings.
     */
    public Context context;

    @Override
    public void onCreate(View rootView) {
        super.onCreate(rootView);
        // The no-argument Handler constructor binds to the looper of the thread running onCreate.
        Handler portraitExtraHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // With no effectView, messages are dropped and portraitState is left unchanged.
                if (effectView == null) {
                    return;
                }
                int sate = msg.arg1;
                switch (msg.what) {
                    // An arg1 of 2 shows the disabled text with the cancel type, and 1 shows the
                    // enabled text with the ok type; any other value is only stored.
                    case 100:
                        portraitState = sate;
                        if (sate == 2) {
                            effectView.showInfo(context.getString(EffectStringIds.stringDisabled),
                                    EffectConstIds.typeCancel);
                        } else if (sate == 1) {
                            effectView.showInfo(context.getString(EffectStringIds.stringEnabled),
                                    EffectConstIds.typeOk);
                        }
                        break;
                    case 101:
                        portraitState = 0;
                        effectView.hideInfo();
                        break;
                }
            }
        };
        context = rootView.getContext();
        // The cast needs the root view's context to be a FragmentActivity, or it throws
        // ClassCastException.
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
