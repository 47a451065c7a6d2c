package com.tencent.ams.fusion.service.resdownload;

import com.tencent.ams.fusion.service.Service2;

/**
 * Downloads one resource of a splash order (the host registers it); the callback hears the start
 * and the end.
 */
public interface ResDownloadService extends Service2 {

    void downloadRes(ResRequest request, ResDownloadCallback callback);
}
