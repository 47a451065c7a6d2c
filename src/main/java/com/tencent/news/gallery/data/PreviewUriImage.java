package com.tencent.news.gallery.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.tool.enums.FileType;
import com.tencent.news.gallery.tool.impl.FileTypeParser;
import com.tencent.news.gallery.util.ThreadPool;

import java.net.URL;

/**
 * A picture of the preview, named by its address: a local file is read where it is, a network
 * picture is first fetched through the host's download cache. The jobs decode the file.
 */
public class PreviewUriImage extends MediaItem {
    public final Uri uri;
    public final String mimeType;
    private volatile String localPath;

    public PreviewUriImage(GalleryAppImpl app, MediaPath path, Uri uri, String mimeType) {
        super(path, nextVersion());
        this.proxy = app;
        this.uri = uri;
        this.mimeType = mimeType;
        if (uri != null && "file".equals(uri.getScheme())) {
            this.localPath = uri.getPath();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /**
     * The local file of the picture; a network picture is downloaded first, which blocks the job.
     * Null when it can't be had or the job is cancelled.
     */
    public String prepareFile(ThreadPool.JobContext jc) {
        if (localPath != null || uri == null) {
            return localPath;
        }
        String scheme = uri.getScheme();
        if (("http".equals(scheme) || "https".equals(scheme)) && proxy instanceof GalleryProxy) {
            try {
                DownloadCache.ImageResult result = ((GalleryProxy) proxy).getDownloadCache().getImage(jc, new URL(uri.toString()));
                if (result != null && result.file != null) {
                    localPath = result.file.getPath();
                }
            } catch (java.net.MalformedURLException e) {
                android.util.Log.w("PreviewUriImage", "bad url: " + uri, e);
            }
        }
        return localPath;
    }

    @Override
    public String getFilePath() {
        return localPath;
    }

    @Override
    public FileType getFileType() {
        String path = localPath;
        if (path != null) {
            return FileTypeParser.parse(path);
        }
        if (mimeType != null) {
            for (FileType type : FileType.values()) {
                if (mimeType.endsWith("/" + type.suffix)) {
                    return type;
                }
            }
        }
        return FileType.JPEG;
    }

    @Override
    public String getDisplayName() {
        return uri == null ? "" : uri.getLastPathSegment();
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public int getSupportedOperations() {
        return 0;
    }

    @Override
    public int getWidth() {
        String path = localPath;
        if (path == null) {
            return 0;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return Math.max(options.outWidth, 0);
    }

    @Override
    public int getMediaType() {
        return MEDIA_TYPE_IMAGE;
    }

    @Override
    public ThreadPool.Job<Bitmap> newThumbnailJob(int type) {
        return new ImageRequest(proxy, path, type, getTargetSize(type), localPath) {
            @Override
            public Bitmap decodeThumbnail(ThreadPool.JobContext jc, int type) {
                String file = prepareFile(jc);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                return DecodeUtils.requestDecode(jc, file, options, getTargetSize(type), type);
            }
        };
    }

    @Override
    public ThreadPool.Job<BitmapRegionDecoder> newRegionDecoderJob() {
        return new ThreadPool.Job<BitmapRegionDecoder>() {
            @Override
            public BitmapRegionDecoder run(ThreadPool.JobContext jc) {
                return DecodeUtils.createBitmapRegionDecoder(jc, prepareFile(jc), false);
            }
        };
    }
}
