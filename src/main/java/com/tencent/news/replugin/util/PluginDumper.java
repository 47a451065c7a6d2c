/*
 * Builds a text report of every plugin RePlugin lists, one line per plugin: its toString followed
 * by the ELF bitness of one file from its native library directory. Any Throwable is logged and
 * the text built so far is returned. Because the method is synchronized, concurrent dumps run one
 * at a time.
 */
package com.tencent.news.replugin.util;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.memory.AbiUtils;

import java.io.File;
import java.util.List;

public class PluginDumper {

    public static synchronized String dumpPluginInfo() {
        StringBuilder dumpContent = new StringBuilder();
        try {
            dumpContent.append("\n-----TNReplugin-----\n");
            List<PluginInfo> plugins = RePlugin.getPluginInfoList();
            if (plugins != null && plugins.size() > 0) {
                for (PluginInfo plugin : plugins) {
                    if (plugin == null) {
                        continue;
                    }

                    File[] files = plugin.getNativeLibsDir().listFiles();
                    // Only the first listed file is checked, so one library stands for the whole
                    // plugin. With no files, the bitness column is left empty.
                    String pluginType = !CollectionUtils.isEmptyArray(files) ? AbiUtils.getElfBitness(files[0].getAbsolutePath()) : "";
                    dumpContent.append("\n")
                            .append(plugin.toString()).append(",").append(pluginType)
                            .append("\n");
                }
            }
        } catch (Throwable e) {
            SLog.logException(e);
        }

        return dumpContent.toString();
    }
}
