package com.tencent.ams.mosaic.load;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the dynamic ad engine's QuickJS native library loader. It keeps the configs it is
 * given; the library is never downloaded or loaded here.
 */
public final class QuickJSSoLoader implements IQuickJSSoLoader {

    private static final QuickJSSoLoader INSTANCE = new QuickJSSoLoader();

    private final List<QuickJSSoConfig> configs = new ArrayList<>();

    private QuickJSSoLoader() {
    }

    public static QuickJSSoLoader getInstance() {
        return INSTANCE;
    }

    /** Keeps the config; false for none. */
    public synchronized boolean setQuickJSSoConfig(QuickJSSoConfig config) {
        if (config == null) {
            return false;
        }
        configs.clear();
        configs.add(config);
        return true;
    }

    /** Keeps the configs; false for none. */
    public synchronized boolean setSoConfigs(Context context, List<QuickJSSoConfig> configList) {
        if (configList == null || configList.isEmpty()) {
            return false;
        }
        configs.clear();
        configs.addAll(configList);
        return true;
    }
}
