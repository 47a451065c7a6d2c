/*
 * Holds the SDK's runtime state and performs startup. start checks that the host registered a
 * LogInterface in Live scope, merges the host's service and live case registries into the built-in
 * ones, and initializes MiniCore. It then runs SdkBootstrap and starts NTP time updates. It also
 * tracks the room modules it creates, so each is destroyed at most once on release, and it owns a
 * single LoginManager created on first login. Module tracking locks on the class object, while
 * login uses the per-instance lock.
 */
package com.tencent.ilive.minisdk;

import android.app.Application;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.ntptime.NtpTime;
import com.tencent.falco.base.libapi.login.LoginCallback;
import com.tencent.falco.base.libapi.login.LoginParams;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.ilive.minicore.MiniCore;
import com.tencent.ilive.minicore.RoomSession;
import com.tencent.livesdk.servicefactory.ServiceScope;
import com.tencent.minisdk.livecase.LiveCaseRegistry;
import com.tencent.minisdk.minisdklivecase.LiveCaseFactory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MiniSdkImpl {
    public Application application;
    public SdkConfig config;
    /**
     * Created in start, so modules can be tracked only after start has run.
     */
    public List<RoomSession> modules;
    public LoginManager loginManager;
    public final Object lock = new Object();


    public final void addModule(RoomSession module) {
        synchronized (MiniSdkImpl.class) {
            modules.add(module);
        }
    }

    /**
     * A null registry counts as lacking LogInterface, which makes checkRequiredServices throw.
     */
    public final boolean hasLogInterface(com.tencent.livesdk.servicefactory.ServiceRegistry serviceFactory) {
        return null != serviceFactory && serviceFactory.getBuilders().containsKey(LogInterface.class);
    }

    /**
     * Both checks run before any service is built, so a bad config fails start before MiniCore is
     * set up. Existence is checked first, then scope.
     */
    public final void checkRequiredServices(@NotNull SdkConfig sdkConfig) {
        if (!hasLogInterface(sdkConfig.serviceFactory)) {
            throw new RuntimeException("MiniSDK初始化检测,请在接入时先实现LogInterface服务!");
        }
        if(!isLiveScopeLog(sdkConfig.serviceFactory)){
            throw new RuntimeException("LogInterface服务应该使用ServiceScope.Live作用域!");
        }
    }

    /**
     * Returns false when LogInterface has no recorded scope, as well as when its scope is not
     * Live.
     */
    public final boolean isLiveScopeLog(@NotNull com.tencent.livesdk.servicefactory.ServiceRegistry originalServiceFactory) {
        if(originalServiceFactory.getScopes().containsKey(LogInterface.class)){
            ServiceScope logScope = originalServiceFactory.getScopes().get(LogInterface.class);
            return ServiceScope.Live.equals(logScope);
        }
        return false;
    }

    public RoomSession createLeaveRoomModule(long sessionId) {
        LeaveRoomModule unit = new LeaveRoomModule(sessionId);
        addModule(unit);
        return unit;
    }

    public RoomSession createEnterRoomModule(long sessionId) {
        EnterRoomModule unit = new EnterRoomModule(sessionId);
        addModule(unit);
        return unit;
    }

    /**
     * Destroys only a module still held in the list, so releasing the same module twice, or one
     * this instance never created, does nothing.
     */
    public void releaseModule(RoomSession module) {
        if (removeModule(module)) {
            module.destroy();
        }
    }

    public void start(Application application, SdkConfig config) {
        this.application = application;
        this.config = config;
        checkRequiredServices(config);

        // The host's registry is merged into the built-in builders, and the same is done for live
        // cases, before MiniCore.init receives both.
        com.tencent.livesdk.servicefactory.ServiceRegistry serviceFactory = ServiceFactoryConfig.createServiceFactory();
        serviceFactory.merge(config.serviceFactory);
        LiveCaseRegistry liveCaseRegistry = LiveCaseFactory.createBuilders();
        liveCaseRegistry.merge(config.liveCaseConfig);
        MiniCore.init(application, serviceFactory, liveCaseRegistry);
        modules = new ArrayList<>();
        // Bootstrap runs after MiniCore.init because it fetches every service through MiniCore.
        initSdkComponents();
        NtpTime.getInstance().startUpdateNtpTime();
    }

    public final void initSdkComponents() {
        SdkBootstrap sdkBootstrap = new SdkBootstrap(application, config);
        sdkBootstrap.init();
    }

    /**
     * The wrapper means LoginManager never receives a null callback, and the instance lock ensures
     * only one LoginManager is ever created.
     */
    public void login(LoginParams loginParams, LoginCallback callback) {
        synchronized (lock) {
            if (loginManager == null) {
                loginManager = new LoginManager();
            }
            loginManager.login(loginParams, new LoginCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onFail(errCode, errMsg);
                    }
                }

                @Override
                public void onSuccess(LoginState state) {
                    if (callback != null) {
                        callback.onSuccess(state);
                    }
                }
            });
        }
    }

    public final boolean removeModule(RoomSession module) {
        synchronized (MiniSdkImpl.class) {
            return modules.remove(module);
        }
    }

    /**
     * Resets the login state without calling the login service; before any login there is no
     * manager and nothing happens.
     */
    public void logout() {
        if (loginManager != null) {
            loginManager.reset();
        }
    }
}
