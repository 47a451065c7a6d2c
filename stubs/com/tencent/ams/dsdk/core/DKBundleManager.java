package com.tencent.ams.dsdk.core;

/**
 * Stands in for the dynamic ad SDK's script bundle store. No script bundle is downloaded or
 * installed here, so no module has a version ("" for every module id).
 */
public class DKBundleManager {

    public static String getModuleVersion(String moduleId) {
        return "";
    }
}
