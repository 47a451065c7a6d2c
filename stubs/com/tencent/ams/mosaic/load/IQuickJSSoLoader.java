package com.tencent.ams.mosaic.load;

/**
 * Stands in for the dynamic ad engine's loader of the QuickJS native library.
 */
public interface IQuickJSSoLoader {

    /** Told how a download of the native library goes; nothing is downloaded here. */
    interface OnQuickSODownloadListener {
    }
}
