/*
 * Changes the generic native library loader only in where QUIC library files are cached: a quic_so
 * folder under tad_cache in the app's private files directory.
 */
package com.tencent.ams.splash.http.quic;

import android.content.Context;

import com.tencent.ams.dsdk.core.mosaic.DKMosaicSoLoader;

import java.io.File;

/** quic请求的so库加载管理. */
public class QuicSoLoader extends DKMosaicSoLoader {
    public static final QuicSoLoader INSTANCE = new QuicSoLoader();

    public static QuicSoLoader getInstance() {
        return INSTANCE;
    }

    public QuicSoLoader() {
        super();
    }

    /** 返回so缓存的本地目录. */
    @Override
    public String getLocalSoPath(Context context, SoItem soItem) {
        // Returns null when there is no context or no files directory; otherwise the path ends
        // with a separator.
        if (context != null) {
            File cacheFile = context.getFilesDir();
            if (cacheFile != null) {
                return cacheFile.getAbsolutePath() + File.separator
                        + "tad_cache"
                        + File.separator + "quic_so" + File.separator;
            }
        }
        return null;
    }
}
