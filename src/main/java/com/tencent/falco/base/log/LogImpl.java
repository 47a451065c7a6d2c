package com.tencent.falco.base.log;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogApi;

/**
 * The live SDK's log service: keeps its host's dependencies and the online log policy it is
 * configured with (see applyConfig).
 */
public class LogImpl implements LogApi {
    public LogDependencies dependencies;
    /** The online log policy (a config string), empty until one is applied. */
    public String logPolicy = "";

    @Override
    public void setDependencies(LogDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /** Takes the online log policy; null counts as empty. */
    public void applyConfig(String policy) {
        this.logPolicy = policy == null ? "" : policy;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        dependencies = null;
    }
}
