package com.tencent.ams.mosaic.jsengine.common.download;

/**
 * Stands in for the dynamic ad engine's download manager interface (the host's downloader that the
 * engine's components use). Only the type is needed so far.
 */
public interface IMosaicDownloadManager {
}
