/*
 * Keeps one JsParams configuration and injects it, followed by the monitoring SDK script, into a
 * web view through WebViewHost. Builder collects the values, and build() hands it to the
 * constructor, which copies each field into params through this class's own setters. The setters
 * can still change params after construction. inject reads params only when its posted task runs
 * on the main thread, so any change made before that moment is included.
 */
package com.tencent.news.webmonitor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.raft.raftannotation.RaftService;

@RaftService
public class WebMonitor implements WebMonitorConfigurator {

    @NonNull
    public final JsParams params = new JsParams();

    /**
     * Fields the Builder has no setter for (debug, sampling, cgiSampling, omgId and the three
     * account ids) still flow through here, either as their Builder defaults or as whatever was
     * assigned to its public fields.
     */
    public WebMonitor(@NonNull Builder builder) {
        setAttaName(Builder.getAttaName(builder));
        setName(Builder.getName(builder));
        setDebug(Builder.isDebug(builder));
        setSampling(Builder.getSampling(builder));
        setPtag(Builder.getPtag(builder));
        setCgiSampling(Builder.getCgiSampling(builder));
        setMode(Builder.getMode(builder));
        setQimei(Builder.getQimei(builder));
        setTraceId(Builder.getTraceId(builder));
        setGuid(Builder.getGuid(builder));
        setOmgId(Builder.getOmgId(builder));
        setWxOpenId(Builder.getWxOpenId(builder));
        setQqUin(Builder.getQqUin(builder));
        setQqOpenId(Builder.getQqOpenId(builder));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void inject(final WebViewHost host) {

        // Below KITKAT the call only logs and returns, so nothing is injected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            MonitorUtils.logWarning("sdk version need above 18");
            return;
        }

        if (host == null) {
            MonitorUtils.logWarning("WebView is null!!");
            return;
        }

        // The context is read on the calling thread before posting, while both scripts are
        // injected later on the main thread.
        final Context context = host.getContext();
        MonitorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The global-info script goes first, so emonitorGlobalInfo is set before the
                    // SDK script is injected. Both calls share one try, so an exception from the
                    // first skips the second.
                    host.injectScript(MonitorUtils.buildGlobalInfoScript(params));
                    host.injectScript(MonitorUtils.loadSdkScript(context));
                    MonitorUtils.logWarning("inject success!!");
                } catch (Exception e) {
                    e.printStackTrace();
                    MonitorUtils.logWarning("inject fail!!" + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns void and is final, unlike the other setters, which return this typed as
     * WebMonitorConfigurator.
     */
    public final void setAttaName(String attaName) {
        params.setAttaName(attaName);
    }

    /**
     * Each setter from here on writes straight into params, so it also affects later inject calls
     * on this instance.
     */
    public WebMonitorConfigurator setCgiSampling(float cgisampling) {
        params.setCgiSampling(cgisampling);
        return this;
    }

    public WebMonitorConfigurator setQqOpenId(String qqOpenId) {
        params.setQqOpenId(qqOpenId);
        return this;
    }

    public WebMonitorConfigurator setQqUin(String qqUin) {
        params.setQqUin(qqUin);
        return this;
    }

    public WebMonitorConfigurator setWxOpenId(String wxOpenId) {
        params.setWxOpenId(wxOpenId);
        return this;
    }

    public WebMonitorConfigurator setDebug(boolean debug) {
        params.setDebug(debug);
        return this;
    }

    public WebMonitorConfigurator setMode(String mode) {
        params.setMode(mode);
        return this;
    }

    public WebMonitorConfigurator setName(String name) {
        params.setName(name);
        return this;
    }

    public WebMonitorConfigurator setPtag(String ptag) {
        params.setPtag(ptag);
        return this;
    }

    public WebMonitorConfigurator setGuid(String guid) {
        params.setGuid(guid);
        return this;
    }

    public WebMonitorConfigurator setOmgId(String omgId) {
        params.setOmgId(omgId);
        return this;
    }

    public WebMonitorConfigurator setQimei(String qimei) {
        params.setQimei(qimei);
        return this;
    }

    public WebMonitorConfigurator setTraceId(String traceId) {
        params.setTraceId(traceId);
        return this;
    }

    public WebMonitorConfigurator setSampling(float sampling) {
        params.setSampling(sampling);
        return this;
    }


    /**
     * Mutable staging object. Only attaName, guid, mode, name, ptag, qimei and traceId can be set
     * through methods, and the remaining fields only through their public fields.
     */
    public static class Builder {

        public String attaName;
        public String name;  // 配置信息追加 name字段
        public boolean debug = false; // 配置信息追加 debug字段
        public float sampling = 0.0f; // 配置信息追加 sampling字段
        public String ptag;
        public float cgiSampling = 0.0f; // cgi 上报配置
        public String mode;
        public String qimei;
        public String traceId;
        public String guid;
        public String omgId;

        public String wxOpenId;
        public String qqUin;
        public String qqOpenId;

        /**
         * An empty or null attaName is logged and left null, which later yields "atta":{} in the
         * JSON.
         */
        public Builder(@NonNull String attaName) {
            if (TextUtils.isEmpty(attaName)) {
                Log.e("WebMonitor", "Error!!! attaName is empty!");
            } else {
                this.attaName = attaName;
            }
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setMode(String mode) {
            this.mode = mode;
            return this;
        }

        public Builder setName(String name) {
            // Unlike attaName, an empty name is logged but still stored.
            if (TextUtils.isEmpty(name)) {
                Log.e("WebMonitor", "Error!!! name is empty!");
            }
            this.name = name;
            return this;
        }

        public Builder setPtag(String ptag) {
            this.ptag = ptag;
            return this;
        }

        public Builder setQimei(String qimei) {
            this.qimei = qimei;
            return this;
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * Each call creates a new WebMonitor with its own JsParams, copied from the Builder's
         * current values.
         */
        public WebMonitor build() {
            WebMonitor webMonitor = new WebMonitor(this);
            return webMonitor;
        }

        /**
         * These static accessors are what the WebMonitor constructor uses to read Builder fields.
         */
        public static String getMode(Builder builder) {
            return builder.mode;
        }

        public static String getAttaName(Builder builder) {
            return builder.attaName;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getOmgId(Builder builder) {
            return builder.omgId;
        }

        public static String getWxOpenId(Builder builder) {
            return builder.wxOpenId;
        }

        public static String getQqUin(Builder builder) {
            return builder.qqUin;
        }

        public static String getQqOpenId(Builder builder) {
            return builder.qqOpenId;
        }


        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public static float getSampling(Builder builder) {
            return builder.sampling;
        }

        public static String getPtag(Builder builder) {
            return builder.ptag;
        }

        public static float getCgiSampling(Builder builder) {
            return builder.cgiSampling;
        }

        public static String getQimei(Builder builder) {
            return builder.qimei;
        }

        public static String getTraceId(Builder builder) {
            return builder.traceId;
        }

        public static String getGuid(Builder builder) {
            return builder.guid;
        }
    }

    /**
     * Returns the live params object rather than a copy, so edits through it change what later
     * inject calls send.
     */
    public static JsParams getParams(WebMonitor self) {
        return self.params;
    }
}
