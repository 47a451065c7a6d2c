/*
 * Shows an ImageView back button inflated from a ViewStub and forwards its clicks to a
 * LandBackClickListener. onCreate must run first: until it inflates the button, setClickable and
 * setVisible do nothing because backButton is null. setListener may be called before or after
 * onCreate, because the click handler reads the field at click time. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body. Without a redirector, getView, getViewModel and setState do nothing of
 * their own.
 */
package com.tencent.ilive.landbackcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.tencent.ilive.landbackcomponent_interface.LandBackClickListener;
import com.tencent.ilive.landbackcomponent_interface.LandBackComponent;
import com.tencent.ilive.landbackcomponent_interface.LandBackState;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 横屏状态的后退按钮
 */
public class LandBackComponentImpl extends UIBaseComponent implements LandBackComponent {

    /**
     * Read on every click, so replacing it affects the next click. When it is null, clicks are
     * only reported to EventCollector.
     */
    public LandBackClickListener listener;
    /**
     * Null until onCreate inflates the stub. setClickable and setVisible check for that.
     */
    public ImageView backButton;

    public LandBackComponentImpl() {
        // The redirector is looked up by a class number and a method number. When one is present
        // it receives the new instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(View parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, parentView);
            return;
        }
        super.onCreate(parentView);
        Context context = parentView.getContext();
        ((ViewStub) parentView).setLayoutResource(LandBackLayoutIds.layoutId);
        // ViewStub.inflate replaces the stub in its parent, so onCreate can succeed only once per
        // stub.
        backButton = (ImageView) ((ViewStub) parentView).inflate();
        backButton.setOnClickListener(new View.OnClickListener() {
            {
                // This initializer runs when the listener is constructed and passes the outer
                // component to a redirector if one exists.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33453, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandBackComponentImpl.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33453, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The before and after hooks bracket the listener call, so the click is reported
                // even when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onLandBackClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void setListener(LandBackClickListener clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, clickListener);
            return;
        }
        this.listener = clickListener;
    }

    @Override
    public void setClickable(boolean clickable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, clickable);
            return;
        }
        // Before onCreate this is a no-op, and the value is not remembered for later.
        if (backButton != null) {
            backButton.setClickable(clickable);
        }
    }

    @Override
    public void setVisible(boolean visible){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, visible);
            return;
        }
        if(backButton != null){
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 2);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 2, this);
        }
        // Without a redirector, no UIView is provided.
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 3);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 3, this);
        }
        return null;
    }

    @Override
    public void setState(LandBackState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33454, (short) 4);
        if (redirector != null) {
            // The state is only forwarded to a redirector. With none, the call has no effect.
            redirector.redirect((short) 4, this, state);
        }
    }

}
