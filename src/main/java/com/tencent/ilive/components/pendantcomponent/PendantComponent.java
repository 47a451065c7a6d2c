/*
 * Builds the pendant component for a live room and gives it a PendantHost that supplies room data
 * and framework services. build first caches the RoomService from the second service bundle, then
 * creates a PendantComponentImpl and attaches an anonymous host. The host's room getters read that
 * cached service, and its other getters look up services from the first, second or third bundle on
 * each call. Web calls go to the WebComponentManager singleton, and float-window calls go to the
 * float-window services. Every method here, the host's included, first asks PatchRedirectCenter
 * for a redirector and hands the call to it when one is returned, skipping its own body.
 */
package com.tencent.ilive.components.pendantcomponent;

import android.app.Activity;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowInterface;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowPermission;
import com.tencent.falco.base.libapi.hostproxy.JumpProxy;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.pendantcomponent.PendantComponentImpl;
import com.tencent.ilive.pendantcomponent_interface.PendantHost;
import com.tencent.ilivesdk.pendantservice_interface.PendantServiceInterface;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.okweb.framework.core.client.BaseWebClient;

public class PendantComponent extends BaseComponentBuilder {
    /**
     * Assigned only by initRoomService, so it stays null until build has run without a redirector.
     * The host's getAnchorUin and getRoomId reach it through getRoomService and need it to be set
     * by then.
     */
    public RoomService roomService;

    public PendantComponent() {
        // Redirect lookups in this class share one first key and use a different second key per
        // method. In the constructor, the redirect call is the only work done.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14285, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Fetches RoomService from the second service bundle and caches it in roomService. build calls
     * this before it creates the host, because the host's room getters depend on the cached value.
     */
    public final void initRoomService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14285, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        } else {
            this.roomService = getSecondService().getService(RoomService.class);
        }
    }

    /**
     * Static accessor that the anonymous host uses to reach the cached room service. It returns
     * the field as it stands, so it yields null if initRoomService has not run.
     */
    public static RoomService getRoomService(PendantComponent pendantComponent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14285, (short) 4);
        return iPatchRedirector != null ? (RoomService) iPatchRedirector.redirect((short) 4, pendantComponent) : pendantComponent.roomService;
    }

    @Override // com.tencent.ilive.base.component.BaseComponentBuilder
    public Object build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14285, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        // Must come before the host is attached, so that later getAnchorUin and getRoomId calls
        // find the room service.
        initRoomService();
        com.tencent.ilive.pendantcomponent_interface.PendantComponent pendantComponentImpl = new PendantComponentImpl();
        // The host is an inner class bound to this builder, so each getter resolves its service
        // through this builder's bundles at call time instead of holding its own copy.
        pendantComponentImpl.setPendantHost(new PendantHost() {

            {
                // The anonymous host's instance initializer has its own redirect key, separate
                // from the builder's, and passes the enclosing builder to the redirector.
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, PendantComponent.this);
                }
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public long getAnchorUin() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 4);
                if (iPatchRedirector2 != null) {
                    return ((Long) iPatchRedirector2.redirect((short) 4, this)).longValue();
                }
                // Reads the anchor uin from the room service's current live info on every call, so
                // the live info and its anchorInfo must already be populated when the pendant
                // asks.
                return PendantComponent.getRoomService(PendantComponent.this).getLiveInfo().anchorInfo.uin;
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public LogInterface getLogger() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 2);
                return iPatchRedirector2 != null ? (LogInterface) iPatchRedirector2.redirect((short) 2, this) : PendantComponent.this.getFirstService().getService(LogInterface.class);
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public LoginServiceInterface getLoginService() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 6);
                // Login is the only service that this host takes from the third bundle. The
                // pendant service comes from the second bundle, and the logger, toast, reporter
                // and proxies come from the first.
                return iPatchRedirector2 != null ? (LoginServiceInterface) iPatchRedirector2.redirect((short) 6, this) : PendantComponent.this.getThirdService().getService(LoginServiceInterface.class);
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public long getRoomId() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 5);
                if (iPatchRedirector2 != null) {
                    return ((Long) iPatchRedirector2.redirect((short) 5, this)).longValue();
                }
                // Follows the same path as getAnchorUin, but reads roomInfo.roomId from the
                // current live info.
                return PendantComponent.getRoomService(PendantComponent.this).getLiveInfo().roomInfo.roomId;
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public ToastService getToast() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 7);
                return iPatchRedirector2 != null ? (ToastService) iPatchRedirector2.redirect((short) 7, this) : PendantComponent.this.getFirstService().getService(ToastService.class);
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public DataReporter getDataReporter() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 3);
                return iPatchRedirector2 != null ? (DataReporter) iPatchRedirector2.redirect((short) 3, this) : PendantComponent.this.getFirstService().getService(DataReporter.class);
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public ProxyHost getHostProxy() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 9);
                return iPatchRedirector2 != null ? (ProxyHost) iPatchRedirector2.redirect((short) 9, this) : PendantComponent.this.getFirstService().getService(ProxyHost.class);
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public void addWebClient(BaseWebClient baseWebClient) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 15);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 15, this, baseWebClient);
                } else {
                    // Hands the pendant's web client to the shared manager. releaseWeb later
                    // passes null to this same setter.
                    WebComponentManager.getInstance().setWebClient(baseWebClient);
                }
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public JumpProxy getLiveProxy() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 8);
                // Looks up LiveProxyInterface and returns its route proxy, so the host exposes the
                // routing proxy as a JumpProxy rather than the live proxy object itself.
                return iPatchRedirector2 != null ? (JumpProxy) iPatchRedirector2.redirect((short) 8, this) : PendantComponent.this.getFirstService().getService(LiveProxyInterface.class).getRouteProxy();
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public PendantServiceInterface getPendantService() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 10);
                return iPatchRedirector2 != null ? (PendantServiceInterface) iPatchRedirector2.redirect((short) 10, this) : PendantComponent.this.getSecondService().getService(PendantServiceInterface.class);
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public void releaseWeb() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 13);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 13, this);
                } else {
                    // The pendant's web client stops being the manager's current one.
                    WebComponentManager.getInstance().setWebClient(null);
                }
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public void onWebPause() {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 14);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 14, this);
                } else {
                    // The pause goes to the manager singleton and does not target a particular web
                    // client.
                    WebComponentManager.getInstance().onPause();
                }
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public void showFloatWindow(Activity activity, Runnable runnable) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 12);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 12, this, activity, runnable);
                } else {
                    // Passes the activity and runnable to the float-window permission service;
                    // that service decides whether and when the runnable runs.
                    PendantComponent.this.getFirstService().getService(FloatWindowPermission.class).runWithFloatWindowPermission(activity, runnable);
                }
            }

            @Override // com.tencent.ilive.pendantcomponent_interface.PendantHost
            public void setFloatWindowEnabled(boolean z) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14284, (short) 11);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 11, this, Boolean.valueOf(z));
                } else {
                    // Switches the float window's shown state directly through
                    // FloatWindowInterface, without going through the permission service that
                    // showFloatWindow uses.
                    PendantComponent.this.getFirstService().getService(FloatWindowInterface.class).setShown(z);
                }
            }
        });
        // The built pendant component is returned as Object, as the BaseComponentBuilder build
        // signature requires, with its host already set.
        return pendantComponentImpl;
    }
}
