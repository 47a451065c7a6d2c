/*
 * UI component that inflates the pendant layout from a ViewStub, keeps it hidden and passes host
 * calls to a PendantViewController. The controller is created on the first setPendantData or
 * updatePendantData. Settings that arrive earlier are held in fields, and initController applies
 * them all before calling refresh. Picture size, web size and the action listener are also pushed
 * to an existing controller; the type and bubble flag from setPicVisible are applied only at
 * creation. setPendantData also schedules hidePicRunnable for timed picture pendants, after
 * cancelling any earlier one.
 */
package com.tencent.ilive.pendantcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.pendantcomponent_interface.PendantActionListener;
import com.tencent.ilive.pendantcomponent_interface.PendantComponent;
import com.tencent.ilive.pendantcomponent_interface.PendantHost;
import com.tencent.ilive.pendantcomponent_interface.model.PendantBean;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.news.res.ResIds;

public class PendantComponentImpl extends UIBaseComponent implements PendantComponent, HandlerUtils.HandlerTarget
{
    private static final String TAG = "PendantComponentImpl";
    public ViewGroup rootView;
    public ViewGroup pictureContainer;
    public ViewGroup contentContainer;
    public Context context;
    public PendantHost contextProvider;
    public PendantViewController controller;
    public PendantComponent.PendantStateListener callback;

    /**
     * Hold the width and height given to setPendantSize, passed on as the picture size.
     */
    public int posX;
    public int posY;
    /**
     * Hold the values from updateProgress, passed on as the web size.
     */
    public int height;
    public int width;

    /**
     * Pendant type from setPicVisible, applied only in initController.
     */
    public int offset;
    /**
     * Visibility flag from setPicVisible, applied as bubble visibility in initController.
     */
    public boolean isAnimated;

    /**
     * Runs when a timed picture pendant expires: showPendant() sets rootView to GONE, then the
     * controller closes its dialogs and web bubble.
     */
    public Runnable hidePicRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            getLog().i(TAG, "hidePicPendantRunnable");

            showPendant();
            if (controller != null)
            {
                controller.hideDialogs();
                controller.hideWebBubble();
            }
        }
    };

    /**
     * Kept so that a controller created later gets it as its callback.
     */
    public PendantActionListener listener;

    /**
     * The container must be a ViewStub whose layout root is a RelativeLayout, or the casts throw;
     * the inflated root starts GONE.
     */
    @Override
    public void onCreate(View container)
    {
        super.onCreate(container);
        context = container.getContext();

        ViewStub root = (ViewStub) container;
        root.setLayoutResource(PendantLayouts.secondaryLayoutId);
        rootView = (RelativeLayout) root.inflate();
        rootView.setVisibility(View.GONE);
        pictureContainer = rootView.findViewById(PendantIds.extraId);
        contentContainer = rootView.findViewById(ResIds.content);
    }

    @Override
    public void onActivityPause(LifecycleOwner owner)
    {
        super.onActivityPause(owner);
        // Lifecycle events are passed on only once a controller exists.
        if (controller == null)
        {
            return;
        }
        controller.onPause();
    }

    /**
     * Returns null for both view and view model.
     */
    @Override
    public UIView getView()
    {
        return null;
    }

    @Override
    public UIViewModel getViewModel()
    {
        return null;
    }

    @Override
    public void onActivityResume(LifecycleOwner owner)
    {
        super.onActivityResume(owner);
        if (controller == null)
        {
            return;
        }
        controller.onResume();
    }

    @Override
    public void onActivityStop(LifecycleOwner owner)
    {
        super.onActivityStop(owner);
        if (controller == null)
        {
            return;
        }
        controller.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cleared before the controller check, so it is dropped even when no controller was
        // created.
        listener = null;
        if (controller == null)
        {
            return;
        }
        controller.destroy();
    }

    @Override
    public void setPendantHost(PendantHost pendantHost)
    {
        this.contextProvider = pendantHost;
    }

    @Override
    public void setPicVisible(boolean isVisible, int pendantType)
    {
        // Only stored; a controller that already exists does not receive these values.
        this.isAnimated = isVisible;
        this.offset = pendantType;
    }

    public PendantHost getContextProvider()
    {
        return contextProvider;
    }

    public PendantComponent.PendantStateListener getCallback()
    {
        return callback;
    }

    @Override
    public void setPendantStateListener(PendantStateListener listener)
    {
        this.callback = listener;
    }

    @Override
    public void setPendantActionListener(PendantActionListener listener)
    {
        this.listener = listener;
        if (controller != null)
        {
            controller.setCallback(listener);
        }
    }

    @Override
    public void setPendantSize(int width, int height)
    {
        posX = width;
        posY = height;
        if (controller == null)
        {
            return;
        }
        controller.setPicSize(posX, posY);
    }

    @Override
    public void updateProgress(int width, int height)
    {
        this.width = width;
        this.height = height;
        if (controller == null)
        {
            return;
        }
        controller.setWebSize(this.width, this.height);
    }

    /**
     * A null bean is logged and ignored; otherwise the controller is created if needed.
     */
    @Override
    public void setPendantData(final PendantBean pendantBean)
    {
        if (pendantBean == null)
        {
            getLog().e(TAG, "showPandant pendantBean is null");
            return;
        }
        getLog().i(TAG, "showPendant=%s", pendantBean.toString());
        if (controller == null)
        {
            initController();
        }
        // Any pending expiry is cancelled first, so a new bean replaces the old timer even when it
        // sets none.
        HandlerUtils.removeCallbacks(this, hidePicRunnable);
        // 图片挂件有结束时间时，到期后自动隐藏
        if ((pendantBean.pendantType == 2 || pendantBean.pendantType == 3) && (pendantBean.pendantVisible == 1 && pendantBean.picEndTs > pendantBean.picServerTs))
        {
            getLog().i(TAG, "showPendant  pendantBean.picEndTs > pendantBean.picServerTs" + pendantBean.picEndTs + " " + pendantBean.picServerTs);
            // Applies to pendant types 2 and 3 that are visible and end after the server time; the
            // gap is in seconds, so picEndTs 1000 and picServerTs 940 give 60000 ms.
            long delay = pendantBean.picEndTs - pendantBean.picServerTs;
            HandlerUtils.postDelayed(this, hidePicRunnable, delay * 1000);
        }
        // setPendantHost must have been called before this, since the room id and anchor uin come
        // from the host.
        controller.showPendant(pendantBean, contextProvider.getRoomId(), contextProvider.getAnchorUin());
    }

    @Override
    public void updatePendantData(final PendantBean pendantBean)
    {
        if (pendantBean == null)
        {
            getLog().e(TAG, "updateWebPendantData pendantBean is null");
            return;
        }
        if (controller == null)
        {
            initController();
        }
        controller.updateData(pendantBean);
    }

    /**
     * Reads rootView, so onCreate must have run.
     */
    @Override
    public boolean isPendantVisible()
    {
        return rootView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setPendantVisible(boolean isVisible)
    {
        if (controller == null)
        {
            return;
        }
        controller.hideWebContainer(isVisible);
    }

    /**
     * Sets the root to GONE; this is the same call hidePicRunnable makes on expiry.
     */
    @Override
    public void showPendant()
    {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Only closes the controller's dialogs; the root visibility is unchanged.
     */
    @Override
    public void hidePendant()
    {
        if (controller == null)
        {
            return;
        }
        controller.hideDialogs();
    }

    @Override
    public void release()
    {
        if (controller == null)
        {
            return;
        }
        // Makes the root VISIBLE, but only after a controller exists.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The context must be a FragmentActivity. Stored sizes, listener, type and bubble flag are
     * applied before refresh(), so the first refresh sees all earlier settings.
     */
    public final void initController()
    {
        controller = new PendantViewController((FragmentActivity) context, this, pictureContainer, contentContainer);
        controller.setPicSize(posX, posY);
        controller.setWebSize(width, height);
        controller.setCallback(listener);
        controller.setPendantType(offset);
        controller.setBubbleVisible(isAnimated);
        controller.refresh();
    }
}
