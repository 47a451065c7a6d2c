// Stand-in for RePlugin (outside code, not served): what is known of one plug-in, read from its package archive.
package com.qihoo360.replugin.model;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.io.File;

public class PluginInfo {

    private String name;

    private String packageName;

    private int version;

    private String path;

    private String serviceName;

    private String serviceClass;

    private String viewServiceName;

    private String viewServiceClass;

    private String schemaServiceClass;

    /** Reads name, version and the declared services (application meta-data) of an archive at path. */
    public static PluginInfo parseFromPackageInfo(PackageInfo info, String path) {
        PluginInfo plugin = new PluginInfo();
        plugin.packageName = info.packageName;
        plugin.name = info.packageName;
        plugin.version = info.versionCode;
        plugin.path = path;
        Bundle meta = info.applicationInfo != null ? info.applicationInfo.metaData : null;
        if (meta != null) {
            plugin.serviceName = meta.getString("serviceName");
            plugin.serviceClass = meta.getString("serviceClass");
            plugin.viewServiceName = meta.getString("viewServiceName");
            plugin.viewServiceClass = meta.getString("viewServiceClass");
            plugin.schemaServiceClass = meta.getString("schemaServiceClass");
        }
        return plugin;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public String getViewServiceName() {
        return viewServiceName;
    }

    public String getViewServiceClass() {
        return viewServiceClass;
    }

    public String getSchemaServiceClass() {
        return schemaServiceClass;
    }

    /** The folder of the plug-in's native libraries, beside its archive. */
    public File getNativeLibsDir() {
        if (path == null) {
            return null;
        }
        File archive = new File(path);
        return new File(archive.getParentFile(), makeInstalledFileName() + "-libs");
    }

    /** The base file name an installed copy of this plug-in gets. */
    public String makeInstalledFileName() {
        return name + "-" + version;
    }

    @Override
    public String toString() {
        return "PluginInfo{" + name + ", " + packageName + ", v" + version + ", " + path + "}";
    }
}
