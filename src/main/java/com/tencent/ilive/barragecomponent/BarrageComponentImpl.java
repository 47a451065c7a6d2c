/*
 * Drives the on-screen barrage overlay and its switch tip view. The host calls setLogHost and
 * setBarrageClickListener, then onCreate, and only then initViews. initViews inflates both stubs,
 * prepares the DanMuView and builds a BarrageController from the context, view, listener and log
 * host held at that moment. Messages from addBarrage and addGiftBarrage are posted through
 * HandlerUtils under this component and passed to the controller. onDestroy removes those pending
 * posts and releases the DanMuView. Each method first hands off to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.ilive.barragecomponent;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.falco.base.barrage.DanMuView;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.barragecomponent_interface.BarrageClickListener;
import com.tencent.ilive.barragecomponent_interface.BarrageComponent;
import com.tencent.ilive.barragecomponent_interface.BarrageLogHost;
import com.tencent.ilive.barragecomponent_interface.BarrageMessage;
import com.tencent.ilive.barragecomponent_interface.GiftBarrageInfo;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BarrageComponentImpl extends UIBaseComponent implements BarrageComponent, HandlerUtils.HandlerTarget {
    public BarrageClickListener barrageListener;
    public BarrageLogHost logHost;
    public View tipView;
    public TextView tipTitleView;
    public TextView tipContentView;
    public Context context;

    // 弹幕相关
    public DanMuView danMuView;
    public View danmuContainer;
    public BarrageController viewController;

    public BarrageComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessor the anonymous click listener uses to read barrageListener. Because the field
     * is read at click time, a listener set after initViews still reaches the tip view.
     */
    public static BarrageClickListener getBarrageListener(BarrageComponentImpl impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 16);
        if (redirector != null) {
            return (BarrageClickListener) redirector.redirect((short) 16, impl);
        }
        return impl.barrageListener;
    }

    /**
     * Static accessor the posted runnables use to reach the controller; it returns null until
     * initViews has built one.
     */
    public static BarrageController getViewController(BarrageComponentImpl impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 17);
        if (redirector != null) {
            return (BarrageController) redirector.redirect((short) 17, impl);
        }
        return impl.viewController;
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        super.onCreate(view);
        // context is needed later by initViews and setSwitchState, so onCreate must run before
        // them.
        context = view.getContext();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onDestroy();
        // Removes barrage posts still queued under this target, so none of them run after the view
        // is released.
        HandlerUtils.removeCallbacks(this);
        if (danMuView != null) {
            danMuView.release();
            // Set to null so that a second onDestroy skips release.
            danMuView = null;
        }
    }

    @Override
    public void setBarrageClickListener(BarrageClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listener);
            return;
        }
        // The tip view reads this field on every click, but BarrageController receives only the
        // value held when initViews runs.
        barrageListener = listener;
    }

    @Override
    public void initViews(View root, ViewStub cmTipStub, ViewStub danmuStub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, root, cmTipStub, danmuStub);
            return;
        }
        // Each stub gets its layout here and is inflated. A ViewStub can be inflated only once, so
        // initViews must run only once.
        cmTipStub.setLayoutResource(R.layout.bm_tip_item);
        tipView = cmTipStub.inflate();
        tipTitleView = (TextView) tipView.findViewById(R.id.live_video_tag3);
        tipContentView = (TextView) tipView.findViewById(R.id.live_global_hot);
        tipView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33306, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BarrageComponentImpl.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33306, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The click sits between EventCollector's before and after hooks, so it is
                // reported even when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (BarrageComponentImpl.getBarrageListener(BarrageComponentImpl.this) != null) {
                    BarrageComponentImpl.getBarrageListener(BarrageComponentImpl.this).onClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        danmuStub.setLayoutResource(R.layout.danmu_item);
        danmuContainer = danmuStub.inflate();
        // initDanMu needs danmuContainer, so it must come after the inflate. The controller is
        // built after initDanMu so that it receives the prepared DanMuView.
        initDanMu(root);

        viewController = new BarrageController(context, danMuView, barrageListener, logHost);
    }

    @Override
    public void showSwitchButton(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, visible);
            return;
        }
        // This method, setSwitchState and showBarrage assume initViews has run and do not
        // check for null views.
        tipView.setVisibility(visible ? View.VISIBLE:View.GONE);
    }

    @Override
    public void setSwitchState(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, selected);
            return;
        }
        // The selected and unselected states swap the title background and the content text colour
        // between two pairs of resources.
        if (selected) {
            tipTitleView.setBackgroundResource(R.drawable.global_heartbeat_1);
            tipContentView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tipTitleView.setBackgroundResource(R.drawable.announcement_2);
            tipContentView.setTextColor(context.getResources().getColor(R.color.to0));
        }
    }

    @Override
    public void setControlVisible(boolean clickable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, clickable);
            return;
        }
        // Unlike the other view setters, this one tolerates being called before initViews.
        if (tipView != null) {
            tipView.setClickable(clickable);
        }
    }

    @Override
    public void showBarrage(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, visible);
            return;
        }
        // Showing wakes the view before making it visible. Hiding clears its pending data and uses
        // INVISIBLE, so the view keeps its space in the layout.
        if (visible) {
            danMuView.forceWake();
            danMuView.setVisibility(View.VISIBLE);
        } else {
            danMuView.clearData();
            danMuView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addGiftBarrage(final GiftBarrageInfo barrageMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, barrageMessage);
            return;
        }
        // A null message is dropped before anything is posted.
        if (barrageMessage == null) {
            return;
        }

        // Posted with this component as the HandlerUtils target so that onDestroy can cancel it.
        // The controller is looked up when the runnable runs, so a message is dropped if initViews
        // has not built the controller by then.
        HandlerUtils.post(this, new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33308, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BarrageComponentImpl.this, barrageMessage);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33308, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (BarrageComponentImpl.getViewController(BarrageComponentImpl.this) != null) {
                    BarrageComponentImpl.getViewController(BarrageComponentImpl.this).showDanmu(barrageMessage);
                }
            }
        });
    }

    @Override
    public void addBarrage(final BarrageMessage barrageListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, barrageListener);
            return;
        }
        if (barrageListener == null) {
            return;
        }

        HandlerUtils.post(this, new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33307, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BarrageComponentImpl.this, barrageListener);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33307, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                if (BarrageComponentImpl.getViewController(BarrageComponentImpl.this) != null) {
                    BarrageComponentImpl.getViewController(BarrageComponentImpl.this).showBarrageList(barrageListener);
                }
            }
        });
    }

    @Override
    public void setLogHost(BarrageLogHost logHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, logHost);
            return;
        }
        // Must be set before initViews, because initDanMu logs through it and it is passed to the
        // controller.
        this.logHost = logHost;
    }

    public final void initDanMu(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, root);
            return;
        }
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        logHost.getLogger().i("BarrageComponentImpl", "decorView.getWidth:" + root.getWidth() + ";decorView.getHeight:" + root.getHeight());
        // The channel width is the larger side of the root, so it is the same in portrait and
        // landscape; for example, a 1080×2340 root gives 2340.
        DanMuView.setsDanmuChennelWidth(Math.max(root.getWidth(), root.getHeight()));

        danMuView = (DanMuView) danmuContainer.findViewById(R.id.qlink_danmu);
        // Prepared here, right after lookup, so the controller built in initViews receives a ready
        // view.
        danMuView.prepare();
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 2);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 2, this);
        }
        // This component provides no UIView, so the method returns null unless a redirector
        // answers.
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33309, (short) 3);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 3, this);
        }
        // No view model is provided either; the method returns null unless a redirector answers.
        return null;
    }
}
