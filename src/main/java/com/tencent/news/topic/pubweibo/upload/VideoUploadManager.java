/*
 * Uploads a local video through a separately downloaded plugin. loadPluginAndUpload trims the
 * title, asks TNRepluginUtil to download the upload plugin and, on success, calls uploadVideo,
 * which passes on to doUpload. doUpload looks up the plugin's communicate service through
 * ServiceManager, gives it the caller's communicator and sends an "upload" request carrying the
 * path and title. The caller's response receives whatever the plugin reports, or onFail with "216"
 * when the service lookup yields no IPluginCommunicateService and "218" when the plugin download
 * fails.
 */
package com.tencent.news.topic.pubweibo.upload;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.topic.pubweibo.mananger.PubLimitProvider;
import com.tencent.news.utils.text.StringUtil;

public class VideoUploadManager {

    public static void uploadVideo(String videoPath, String title, IPluginExportViewService.ICommunicator communicator, final IPluginRuntimeService.IReflectPluginRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5218, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) videoPath, (Object) title, (Object) communicator, (Object) response);
            return;
        }
        // Each public step checks its own redirector first, so a redirector for uploadVideo can
        // take over before doUpload is reached.
        doUpload(videoPath, title, communicator, response);
    }

    public static void doUpload(String videoPath, String title, IPluginExportViewService.ICommunicator communicator, final IPluginRuntimeService.IReflectPluginRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5218, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) videoPath, (Object) title, (Object) communicator, (Object) response);
            return;
        }
        LogFacade.warnMessage("UploadVideoManager", "doUpload" + videoPath + " title: " + title);
        // Resolved through the same PluginPackageResolver call as in loadPluginAndUpload, so the
        // service key below names the package that was downloaded.
        final String pkgName = PluginPackageResolver.resolvePackageName("com.tencent.qqlive.uploadsdk");
        // The service is found by the resolved package name plus ".TNCommunicate_uploadVideo",
        // with "0.1" as the second argument.
        IRuntimeService runtimeService = ServiceManager.getInstance().query(pkgName + ".TNCommunicate_uploadVideo",
                "0.1");
        // instanceof is false for null too, so a missing service and a service of another type
        // both go to the failure branch.
        if (runtimeService instanceof IPluginCommunicateService) {
            IPluginCommunicateService communicateService = (IPluginCommunicateService) runtimeService;
            // The communicator is set before the request is sent, so the service already holds it
            // while handling "upload".
            communicateService.setCommunicator(communicator);

            // 视频上传的参数
            Bundle parameters = new Bundle();
            parameters.putString("videoFilePath", videoPath);
            parameters.putString("title", title);
            LogFacade.warnMessage("UploadVideoManager", "do request  upload ");
            // The response is handed to the plugin, which reports the result; this method returns
            // without waiting for it.
            communicateService.request("upload", parameters, response);
        } else {
            LogFacade.error("UploadVideoManager", "IPluginCommunicateService is not ready!!!");
            if (response != null) {
                // The response may be null, in which case the failure is only logged.
                response.onFail(String.valueOf(216), null);
            }
        }
    }

    public static void loadPluginAndUpload(String videoPath, String title, final IPluginExportViewService.ICommunicator communicator, final IPluginRuntimeService.IReflectPluginRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5218, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) videoPath, (Object) title, (Object) communicator, (Object) response);
            return;
        }
        // Example: with a limit of 20 and a 24-character title whose display width is reported
        // above 20, the title becomes its first 20 characters; Math.min keeps substring in range
        // when the title has fewer characters than the limit.
        int titleLen = PubLimitProvider.getMaxTitleLength();
        if (StringUtil.getDisplayWidth(title) > titleLen) {
            // The check uses StringUtil.getDisplayWidth while the cut uses a character count, so the
            // two can differ for some text; a null title must not reach the substring call.
            title = title.substring(0, Math.min(titleLen, title.length()));
        }
        // title was reassigned above, so the anonymous callback below needs this final copy to
        // capture it.
        final String finalTitle = title;
        final String finalVideoPath = videoPath;

        LogFacade.warnMessage("UploadVideoManager", "enter upload " + finalVideoPath + " title: " + finalTitle);
        // 先加载上传插件，加载成功后再上传
        TNRepluginUtil.downloadPlugin(PluginPackageResolver.resolvePackageName("com.tencent.qqlive.uploadsdk"), new TNRepluginUtil.DownloadCallback() {
            {
                // Instance initializer of the anonymous callback; it passes the captured values to
                // its own redirector when one exists.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5217, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) videoPath, (Object) finalTitle, (Object) communicator, (Object) response);
                }
            }

            @Override
            public void onSuccess() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5217, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this);
                    return;
                }
                // Goes through uploadVideo rather than doUpload, so the download must finish
                // before the service lookup happens.
                uploadVideo(videoPath, finalTitle, communicator, response);
            }

            @Override
            public void onFail(String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5217, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) msg);
                    return;
                }
                // A failed download never reaches doUpload; the caller sees "218" instead, and
                // nothing is reported when response is null.
                if (response != null) {
                    response.onFail(String.valueOf(218), null);
                }
            }
        });
    }
}
