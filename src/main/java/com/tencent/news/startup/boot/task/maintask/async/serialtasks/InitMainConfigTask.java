/*
 * Boot task for the main app config. It starts the Huawei simple-mode observer and asks the
 * app-init config service to refresh. It then registers share-dialog factories with the share
 * dialog provider.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import com.tencent.news.boot.BootTask;
import com.tencent.news.interaction.AppInitConfigApi;
import com.tencent.news.oem.huawei.HuaweiSimpleMode;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.PicWidgetShareDialog;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.share.sharedialog.ShareImageDialog;

public class InitMainConfigTask extends BootTask {
    public InitMainConfigTask() {
        super("InitMainConfigTask");
    }

    @Override
    public void execute() {
        HuaweiSimpleMode.initSimpleModeObserver();
        initInteraction();
        registerShareHandlers();
    }

    public final void registerShareHandlers() {
        final ShareDialogProvider provider = Services.get(ShareDialogProvider.class);
        // If no provider service is registered, this step registers no factories and does nothing
        // else.
        if (provider != null) {
            // 注册分享面板工厂
            provider.registerFactory(ShareImageDialog::new, 2);
            // Each factory is registered under its own integer: 2 for the image dialog and 3 for
            // the picture-widget dialog.
            provider.registerFactory(PicWidgetShareDialog::new, 3);
        }
    }

    public final void initInteraction() {
        Services.callMayNull(AppInitConfigApi.class, AppInitConfigApi::refresh);
    }
}
