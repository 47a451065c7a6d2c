/*
 * Supplies Hilt dependency injection for HippyActivity and reports touches and configuration
 * changes to EventCollector. The constructor registers a context-available listener that calls
 * injectMembers, which asks the generated component to inject the HippyActivity fields exactly
 * once. The component comes from an ActivityComponentManager created lazily with double-checked
 * locking on componentManagerLock, and the default ViewModel factory is wrapped by Hilt's activity
 * factory. Every method first asks PatchRedirectCenter for a redirector and, when one exists,
 * hands the whole call to it.
 */
package com.tencent.news.hippy.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.videopage.VideoBasePageActivity;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HippyBaseActivity extends VideoBasePageActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Generated component reference. We use volatile here so we can use
    // double-check locking for thread-safe initialization.
    public volatile ActivityComponentManager activityComponentManager;
    /**
     * Guards creation of activityComponentManager; it is created in the constructor, before any
     * call can reach getActivityComponentManager.
     */
    public Object componentManagerLock;
    /**
     * Set just before injection so that a repeated context callback does not inject a second time.
     */
    public boolean injected;

    public HippyBaseActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        componentManagerLock = new Object();
        injected = false;
        // AndroidX calls the listener while ComponentActivity.onCreate runs, so fields are
        // injected before subclass code in onCreate uses them.
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 7);
        if (redirector != null) {
            return (ViewModelProvider.Factory) redirector.redirect((short) 7, this);
        }
        // Hilt's factory is layered over the default factory from the superclass, so ViewModels
        // are built through the Hilt activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 8);
        if (redirector != null) {
            return (dagger.hilt.internal.GeneratedComponentManager<Object>) redirector.redirect((short) 8, this);
        }
        // Returns the same lazily created manager that generatedComponent uses.
        return getActivityComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this);
        }
        // Creates the manager on first use if needed, then asks it for its component.
        return getActivityComponentManager().generatedComponent();
    }

    public void injectMembers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (!injected) {
            // The flag is raised before inject is called; the unsafe cast assumes the runtime
            // object is a HippyActivity, the only type the generated injector accepts.
            injected = true;
            ((com.tencent.news.hippy.ui.HippyActivityGeneratedInjector) generatedComponent()).inject((com.tencent.news.hippy.ui.HippyActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public ActivityComponentManager createComponentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 4);
        if (redirector != null) {
            return (ActivityComponentManager) redirector.redirect((short) 4, this);
        }
        // Builds a new manager on each call; only getActivityComponentManager calls it, inside the
        // lock.
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        addOnContextAvailableListener(new OnContextAvailableListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3784, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HippyBaseActivity.this);
                }
            }

            @Override
            public void onContextAvailable(Context context) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3784, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, context);
                    return;
                }
                HippyBaseActivity.this.injectMembers();
            }
        });
    }

    public final ActivityComponentManager getActivityComponentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 5);
        if (redirector != null) {
            return (ActivityComponentManager) redirector.redirect((short) 5, this);
        }
        // The unlocked volatile read keeps the common path lock-free; the second check inside the
        // lock ensures two racing threads create only one manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, event);
        }
        // EventCollector is told about the touch before dispatch with consume false, then after
        // dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean consume = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, consume, false);
        return consume;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3785, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is told about the configuration after the superclass has handled it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

}
