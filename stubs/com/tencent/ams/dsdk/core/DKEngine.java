package com.tencent.ams.dsdk.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Stands in for the dynamic ad SDK's script engine base (Hippy / Mosaic). The engine is absent
 * here: this holds the request and listener types the host uses.
 */
public class DKEngine<L extends DKEngine.OnCreateEngineListener> {

    private DKCustomAbilityProvider customAbilityProvider;

    /** The host's own players and downloader for this engine (null: the SDK's own). */
    public void setCustomAbilityProvider(DKCustomAbilityProvider provider) {
        this.customAbilityProvider = provider;
    }

    /** No host code here registers a getter, so none is set. */
    public static DeviceInfoGetter getDeviceInfoGetter() {
        return null;
    }

    /** A module id of the engine's script bundles ("splash-mosaic", "ad-dynamic-canvas" ...). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DKModuleID {
    }

    /** Marker of the engine creation listeners. */
    public interface OnCreateEngineListener {
    }

    /** Device ids the engine adds to its requests. */
    public interface DeviceInfoGetter {
        String getQimei36();

        String getOaid();

        String getTaid();
    }

    /** The steps of creating one dynamic view. */
    public interface OnViewCreateListener {
        void onViewCreateStart();

        void onViewLoadComplete();

        void onViewInitialized();

        void onViewCreate(View view, int code);

        void onViewInitializeError(int code);

        boolean onInterceptViewCreate(View view, int code, Runnable runnable);
    }

    /** What a dynamic view is created from and into. */
    public static class CreateViewInfo {
        public Activity context;
        public ViewGroup container;
        public Map<String, String> params;
        public OnViewCreateListener onViewCreateListener;
    }
}
