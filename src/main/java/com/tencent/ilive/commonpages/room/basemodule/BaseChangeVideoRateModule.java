/*
 * Base room module for switching video rate. It holds the rate service, the rate view, the config
 * and quality-report services, and an ordered list of VideoRateInfo entries with a ready flag.
 * Service lookups and the VideoRateView build happen in onShow rather than onCreate, so those
 * fields are null until the module is shown, and onDestroy2 hides the view only if it was built.
 * The helpers post toasts to the UI thread through HandlerUtils or read the two ends of rateList.
 * Every method first asks PatchRedirectCenter for a redirector under id 14038 and returns after
 * handing off when one is found.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.changevideoratecomponent_interface.LoggerProvider;
import com.tencent.ilive.changevideoratecomponent_interface.VideoRateView;
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.changevideorateservice_interface.VideoRateService;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.qualityreportservice_interface.QualityReportService;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public class BaseChangeVideoRateModule
        extends RoomBizModule
        implements HandlerUtils.HandlerTarget {
    public LiveConfigServiceInterface liveConfigService;
    public VideoRateService rateService;
    public VideoRateView rateComponent;
    public QualityReportService qualityReportService;
    public VideoRateInfo currentRate;
    /**
     * Ordered rate choices; getFirstRate and getLastRate read index 0 and size-1, so both need at
     * least one entry.
     */
    public ArrayList<VideoRateInfo> rateList;
    /**
     * Starts false in the constructor; nothing in this class sets it to true.
     */
    public boolean rateListReady;

    public BaseChangeVideoRateModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Created at construction rather than in onShow, so the list exists before any lifecycle
        // call; on the redirected path the constructor returns before this line and the field
        // stays null.
        this.rateList = new ArrayList<>();
        this.rateListReady = false;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
    }

    @Override
    public void onShow(boolean isPortraitVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isPortraitVisible);
            return;
        }
        super.onShow(isPortraitVisible);
        this.liveConfigService = getRoomEngine().getService(LiveConfigServiceInterface.class);
        // The component is built against this module's root view, so getRootView must already be
        // valid when onShow runs; the cast relies on the factory returning a VideoRateView.
        this.rateComponent = (VideoRateView) getComponentFactory().getComponent(VideoRateView.class).setRootView(getRootView()).build();
        // The provider looks up LogInterface from the room engine on each getLogger call instead
        // of caching it, so the view always gets what the engine currently returns.
        this.rateComponent.setLoggerProvider(new LoggerProvider() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14035, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseChangeVideoRateModule.this);
                }
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14035, (short) 2);
                if (redirector1 != null) {
                    return (LogInterface) redirector1.redirect((short) 2, this);
                }
                return BaseChangeVideoRateModule.this.getRoomEngine().getService(LogInterface.class);
            }
        });
        this.qualityReportService = getRoomEngine().getService(QualityReportService.class);
    }

    @Override
    public void onDestroy2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onDestroy2();
        // rateComponent is only assigned in onShow, so a module destroyed without being shown
        // arrives here with null and skips hide().
        if (this.rateComponent != null) {
            this.rateComponent.hide();
        }
    }

    /**
     * Posts to the UI thread so callers on any thread can use it; the toast is silently dropped if
     * the room engine or ToastService is null when the runnable runs.
     */
    public void showToast2(final String content, final int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, content, type);
            return;
        }
        HandlerUtils.runOnUiThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14037, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1,
                            new Object[]{this, BaseChangeVideoRateModule.this, content, Integer.valueOf(type)});
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14037, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                RoomEngineLogic roomEngine = BaseChangeVideoRateModule.this.getRoomEngine();
                if (roomEngine != null) {
                    ToastService toastService = roomEngine.getService(ToastService.class);
                    if (toastService != null) {
                        toastService.showToast(content, type);
                    }
                }
            }
        });
    }

    public void showDebugToast(final String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, content);
            return;
        }
        GeneralInfo generalInfo = getRoomEngine().getService(GeneralInfo.class);
        // Only when GeneralInfo is present and reports isDebug is a runnable posted; otherwise the
        // call does nothing.
        if (generalInfo != null && generalInfo.isDebug()) {
            HandlerUtils.runOnUiThread(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14036, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseChangeVideoRateModule.this, content);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14036, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Prefixes the text, so "rate switched" is shown as "Debug: rate switched",
                    // and always uses toast type 0.
                    BaseChangeVideoRateModule.this.getRoomEngine().getService(ToastService.class).showToast("Debug: " + content, 0);
                }
            });
        }
    }

    public VideoRateInfo getFirstRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 6);
        if (redirector != null) {
            return (VideoRateInfo) redirector.redirect((short) 6, this);
        }
        // With entries A, B, C this returns A; an empty list throws IndexOutOfBoundsException.
        return this.rateList.get(0);
    }

    public VideoRateInfo getLastRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14038, (short) 7);
        if (redirector != null) {
            return (VideoRateInfo) redirector.redirect((short) 7, this);
        }
        // size() - 1 picks the tail, so three entries read index 2; an empty list gives get(-1),
        // which throws.
        return this.rateList.get(this.rateList.size() - 1);
    }
}
