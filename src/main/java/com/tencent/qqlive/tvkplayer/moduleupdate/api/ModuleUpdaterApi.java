package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import java.io.FileNotFoundException;

/**
 * Where an installed player module stands: the path of one of its libraries, and its module info.
 */
public interface ModuleUpdaterApi {

    String getModulePath(String moduleName, String libName) throws IllegalStateException;

    TVKModuleInfo getModuleInfo(String moduleName) throws FileNotFoundException, IllegalStateException;
}
