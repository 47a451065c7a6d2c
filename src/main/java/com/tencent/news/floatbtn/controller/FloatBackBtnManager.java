/*
 * Process-wide static state for the floating back button: a visibility flag, the current url, an
 * extras map, and one activity lifecycle hook. show, hide and postConfigEvent publish
 * FloatBackBtnEvent with action 1, 2 or 3 on RxBus, and each FloatBackBtnHelper's subscriber
 * handles it. registerActivityCallbacks must run for helpers to exist. On start, each DataStore
 * activity gets or creates its helper and refreshes it; on stop, the helper may drop an
 * only-this-page button. setPageData fills the url and extras that getCurrentUrl, getBackUrl and
 * getBtnName read.
 */
package com.tencent.news.floatbtn.controller;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.floatbtn.event.FloatBackBtn;
import com.tencent.news.floatbtn.event.FloatBackBtnEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.usergrowth.api.model.CooperatorAppConfigInfo;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.HashMap;

public class FloatBackBtnManager {

    /**
     * This url is the lookup key passed to SchemeUaInfoConfig.getConfig. It stays null until
     * setPageData runs, and a null key makes every lookup return null.
     */
    public static String currentUrl;
    public static boolean isVisible;
    /**
     * Created in the static initializer, and emptied and refilled by each setPageData call.
     */
    public static HashMap<String, Object> extras;

    /**
     * Keeps the lifecycle callbacks from being registered more than once per process; it is set
     * only after registration succeeds.
     */
    public static boolean listenerRegistered;

    public static void registerActivityCallbacks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        if (listenerRegistered) {
            return;
        }
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12200, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12200, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) activity);
                    return;
                }
                // Only DataStore activities get a helper, and each must also be a
                // LifeCycleBaseActivity or the cast throws. The helper is kept under
                // DataKey.FLOAT_BACK_BTN, so a stop-and-start reuses one helper and its
                // subscriptions.
                if (activity instanceof DataStore) {
                    DataStore store = (DataStore) activity;
                    FloatBackBtnHelper helper = (FloatBackBtnHelper) store.getValue(DataKey.FLOAT_BACK_BTN);
                    if (helper == null) {
                        helper = new FloatBackBtnHelper((LifeCycleBaseActivity) activity);
                        store.setValue(DataKey.FLOAT_BACK_BTN, helper);
                    }
                    helper.refresh();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12200, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) activity);
                    return;
                }
                // On stop, an existing helper may remove an only-this-page button; activities
                // without a helper are left alone.
                if (activity instanceof DataStore) {
                    FloatBackBtnHelper btnHelper = (FloatBackBtnHelper) ((DataStore) activity).getValue(DataKey.FLOAT_BACK_BTN);
                    if (btnHelper != null) {
                        btnHelper.checkOnlyThisPage();
                    }
                }
            }
        });
        listenerRegistered = true;
    }

    public static synchronized boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        return isVisible;
    }

    //开启按钮
    public static void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            // The flag is what activities started later read in refresh, while the event reaches
            // helpers that are already subscribed.
            isVisible = true;
            RxBus.getDefault().publish(new FloatBackBtnEvent(1));
        }
    }

    //关闭按钮
    public static void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            isVisible = false;
            RxBus.getDefault().publish(new FloatBackBtnEvent(2));
        }
    }

    //更新配置
    public static void postConfigEvent(CooperatorAppConfigInfo config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) config);
        } else {
            // The config may be null, and handleBtnEvent ignores events without data.
            RxBus.getDefault().publish(new FloatBackBtnEvent(3, config));
        }
    }

    //更新被打开页面组内需要重置的数据
    public static void setPageData(String url, HashMap<String, Object> newData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) url, (Object) newData);
            return;
        }
        // extras is cleared even when newData is null or empty, so a backurl or btnName from the
        // previous page does not carry over.
        currentUrl = url;
        extras.clear();
        if (!CollectionUtils.isEmptyMap(newData)) {
            extras.putAll(newData);
        }
    }

    public static String getCurrentUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        return currentUrl;
    }

    public static String getBackUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        // The value under "backurl" is cast to String, so a non-String value put in through
        // setPageData throws ClassCastException here.
        return (String) CollectionUtils.getSafe(extras, "backurl");
    }

    public static String getBtnName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9);
        }
        return (String) CollectionUtils.getSafe(extras, "btnName");
    }

    public static FloatBackBtn createFloatBackBtn(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 10);
        if (redirector != null) {
            return (FloatBackBtn) redirector.redirect((short) 10, (Object) activity);
        }
        // Each call builds a new button; showButton keeps it in backBtn and attaches it.
        return new FloatBackBtn(activity);
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12201, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
        } else {
            // These defaults are set only when no redirector handles class initialization, and the
            // extras map must exist before setPageData is called.
            isVisible = false;
            listenerRegistered = false;
            extras = new HashMap<>();
        }
    }
}
