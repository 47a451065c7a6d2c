package com.tencent.rfix.loader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.rfix.loader.log.RFixLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The application the system starts; it builds the application class it is given by name, attaches
 * that one to the same base context and hands every lifecycle call on to it, so the real
 * application's code can be replaced by a patch before it is first loaded.
 */
public class RFixProxyApplication extends Application {

    private static final String TAG = "RFix.ProxyApplication";

    private final String applicationClassName;

    private Application realApplication;

    public RFixProxyApplication(String applicationClassName, String loaderClassName) {
        this.applicationClassName = applicationClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        realApplication = createRealApplication(base);
    }

    /** The application built from the class name, once this one is attached; null before. */
    public Application getRealApplication() {
        return realApplication;
    }

    private Application createRealApplication(Context base) {
        try {
            Class<?> clazz = Class.forName(applicationClassName, false, getClassLoader());
            Application application = (Application) clazz.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, base);
            return application;
        } catch (Throwable e) {
            RFixLog.e(TAG, "createRealApplication fail: " + applicationClassName, e);
            throw new IllegalStateException("can not start application " + applicationClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            // The system reports activities to this application only; hand them on, so callbacks that
            // the real application registered on itself are called too.
            registerActivityLifecycleCallbacks(new LifecycleForwarder(realApplication));
            installRealApplication();
            realApplication.onCreate();
        }
    }

    /**
     * Puts the real application in this one's place in the process (the current application, and
     * the application context of the package), so lookups that take the process's application
     * (entry points, getApplicationContext()) reach the real one.
     */
    private void installRealApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field initialApplication = activityThreadClass.getDeclaredField("mInitialApplication");
            initialApplication.setAccessible(true);
            if (initialApplication.get(activityThread) == this) {
                initialApplication.set(activityThread, realApplication);
            }
            Field allApplications = activityThreadClass.getDeclaredField("mAllApplications");
            allApplications.setAccessible(true);
            List<Application> applications = (List<Application>) allApplications.get(activityThread);
            int index = applications.indexOf(this);
            if (index >= 0) {
                applications.set(index, realApplication);
            }
            Context base = getBaseContext();
            Field packageInfoField = base.getClass().getDeclaredField("mPackageInfo");
            packageInfoField.setAccessible(true);
            Object packageInfo = packageInfoField.get(base);
            Field application = packageInfo.getClass().getDeclaredField("mApplication");
            application.setAccessible(true);
            if (application.get(packageInfo) == this) {
                application.set(packageInfo, realApplication);
            }
        } catch (Throwable e) {
            RFixLog.e(TAG, "installRealApplication fail", e);
        }
    }

    /** Calls the real application's own dispatch of each activity lifecycle event. */
    private static final class LifecycleForwarder implements ActivityLifecycleCallbacks {

        private final Application target;

        LifecycleForwarder(Application target) {
            this.target = target;
        }

        private void dispatch(String name, Class<?>[] types, Object... args) {
            try {
                Method method = Application.class.getDeclaredMethod(name, types);
                method.setAccessible(true);
                method.invoke(target, args);
            } catch (Throwable e) {
                RFixLog.w(TAG, "dispatch " + name + " fail", e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch("dispatchActivityCreated", new Class<?>[]{Activity.class, Bundle.class}, activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("dispatchActivityStarted", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("dispatchActivityResumed", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("dispatchActivityPaused", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("dispatchActivityStopped", new Class<?>[]{Activity.class}, activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("dispatchActivitySaveInstanceState", new Class<?>[]{Activity.class, Bundle.class}, activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("dispatchActivityDestroyed", new Class<?>[]{Activity.class}, activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }
}
