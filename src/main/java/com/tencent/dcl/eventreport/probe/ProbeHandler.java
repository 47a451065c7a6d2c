package com.tencent.dcl.eventreport.probe;

import android.content.Context;

import com.tencent.dcl.eventreport.action.ActionResultHandler;
import com.tencent.dcl.eventreport.net.resp.CommandDetail;
import com.tencent.dcl.eventreport.utils.CommonUtils;
import com.tencent.dcl.eventreport.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 目录和文件信息读取类: answers a "dir" command with the folders under the app's data folder and a
 * "file" command with the files there changed in the command's time range, written to a temp file
 * that is uploaded as the command's result (and deleted once uploaded).
 */
public class ProbeHandler {
    private static final String TAG = "PROBE_HANDLER";

    private final Context context;
    private final ActionResultHandler actionResultHandler = new ActionResultHandler();

    public ProbeHandler(Context context) {
        this.context = context;
    }

    public void onHandle(CommandDetail commandDetail) {
        if (context == null) {
            LogUtils.log(TAG, "no context for probe");
            return;
        }
        boolean dirOnly = CommonUtils.equals("dir", commandDetail.getCmd());
        StringBuilder info = new StringBuilder();
        collect(new File(context.getApplicationInfo().dataDir), dirOnly, commandDetail.getParam(), info);

        File result = new File(context.getCacheDir(), "dcl_probe_" + commandDetail.getPushID() + ".txt");
        try (FileOutputStream out = new FileOutputStream(result)) {
            out.write(info.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.log(TAG, "probe result not written:" + e.getMessage());
            return;
        }
        actionResultHandler.uploadFile(commandDetail.getCmd(), result.getAbsolutePath(),
                String.valueOf(commandDetail.getPushID()), null);
    }

    private void collect(File dir, boolean dirOnly, CommandDetail.Param param, StringBuilder info) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (dirOnly) {
                    info.append(child.getAbsolutePath()).append('\n');
                }
                collect(child, dirOnly, param, info);
            } else if (!dirOnly && inRange(child.lastModified(), param)) {
                info.append(child.getAbsolutePath()).append('\t').append(child.length()).append('\t')
                        .append(child.lastModified()).append('\n');
            }
        }
    }

    private static boolean inRange(long time, CommandDetail.Param param) {
        return param == null || (time >= param.getStartTime() && time <= param.getEndTime());
    }
}
