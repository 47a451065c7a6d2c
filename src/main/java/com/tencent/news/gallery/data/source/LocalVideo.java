/*
 * Represents one local media file: a video when its path ends in a known video suffix, otherwise
 * an image. It also supplies the jobs that load that file. Metadata comes from a UriRecord.
 * Construction looks up a media id for the record's path through the content resolver, while the
 * duration is queried from MediaStore on first demand and the file type is detected on first
 * demand, both then cached. updateInfo swaps in a new record and clears those caches when the
 * record's name changes. The nested jobs build full images, region decoders and thumbnails, and
 * each method first hands off to a patch redirector when one is registered.
 */
package com.tencent.news.gallery.data.source;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.provider.MediaStore;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.tool.enums.FileType;

import java.io.File;

public class LocalVideo extends com.tencent.news.gallery.data.MediaItem implements com.tencent.news.gallery.util.ThreadPool.JobContext {
    /**
     * Matched case-insensitively against the end of a path by isSupportedVideo; that test decides
     * the media type, whether a duration is looked up and which thumbnail job is built.
     */
    public static String[] VIDEO_SUFFIXES;
    /**
     * The record name last seen; updateInfo compares against it to decide whether cached metadata
     * is stale.
     */
    public String cacheKey;
    /**
     * Duration in seconds, or -1 until getDuration finds a matching row.
     */
    public int duration;
    /**
     * Filled lazily by getFileType and left null for supported videos.
     */
    public FileType fileType;
    public String filePath;
    public int rotation;
    public UriRecord info;
    public int width;

    /**
     * Loads the full image at a path as an ImageSource.
     */
    public static class FileImageJob implements com.tencent.news.gallery.util.ThreadPool.Job {
        public String path;

        public FileImageJob(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6610, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, str);
                return;
            }
            this.path = str;
        }

        public com.tencent.news.gallery.util.ImageSource loadImage(com.tencent.news.gallery.util.ThreadPool.JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6610, (short) 2);
            if (redirector != null) {
                return (com.tencent.news.gallery.util.ImageSource) redirector.redirect((short) 2, this, jc);
            }
            com.tencent.news.gallery.util.ImageSource image;
            // GIF files get their own source type; every other file goes through
            // BitmapImageSource.
            if (com.tencent.news.gallery.GalleryUtils.isGifImage(this.path)) {
                image = new com.tencent.news.gallery.util.GifImageSource(this.path);
            } else {
                image = new com.tencent.news.gallery.preview.BitmapImageSource(this.path);
            }
            // Returns null rather than an empty source, so callers see a failed load as null.
            if (image.isEmpty()) {
                return null;
            }
            return image;
        }

        @Override
        public Object run(com.tencent.news.gallery.util.ThreadPool.JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6610, (short) 3);
            if (redirector != null) {
                return redirector.redirect((short) 3, this, jc);
            }
            return loadImage(jc);
        }
    }

    /**
     * Builds a BitmapRegionDecoder for the stored path, which lets callers decode rectangular
     * parts of the image.
     */
    public static class RegionDecoderJob implements com.tencent.news.gallery.util.ThreadPool.Job {
        public String path;

        public RegionDecoderJob(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6612, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, str);
                return;
            }
            this.path = str;
        }

        public BitmapRegionDecoder decodeRegion(com.tencent.news.gallery.util.ThreadPool.JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6612, (short) 2);
            if (redirector != null) {
                return (BitmapRegionDecoder) redirector.redirect((short) 2, this, jc);
            }
            return com.tencent.news.gallery.data.DecodeUtils.createBitmapRegionDecoder(jc, this.path, false);
        }

        @Override
        public Object run(com.tencent.news.gallery.util.ThreadPool.JobContext jc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6612, (short) 3);
            if (redirector != null) {
                return redirector.redirect((short) 3, this, jc);
            }
            return decodeRegion(jc);
        }
    }

    /**
     * Thumbnail request for videos, which extracts a frame through MediaFileHelper instead of
     * decoding the file as a bitmap.
     */
    public static class VideoThumbJob extends com.tencent.news.gallery.data.ImageRequest {
        public VideoThumbJob(com.tencent.news.gallery.app.imp.GalleryAppImpl app, com.tencent.news.gallery.data.MediaPath mediaPath, int i, String str) {
            super(app, mediaPath, i, com.tencent.news.gallery.data.MediaItem.getTargetSize(i), str);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6613, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, app, mediaPath, Integer.valueOf(i), str);
            }
        }

        @Override
        public Bitmap decodeThumbnail(com.tencent.news.gallery.util.ThreadPool.JobContext jc, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6613, (short) 2);
            if (redirector != null) {
                return (Bitmap) redirector.redirect((short) 2, this, jc, i);
            }
            Bitmap bitmap = com.tencent.news.gallery.common.MediaFileHelper.createVideoThumbnail(this.filePath);
            // A frame extracted after cancellation is dropped and null is returned, the same
            // result as a failed extraction.
            if (bitmap == null || jc.isCancelled()) {
                return null;
            }
            return bitmap;
        }
    }

    /**
     * Thumbnail request for non-video files, decoded from the file to the target size for type i.
     */
    public static class BitmapDecodeJob extends com.tencent.news.gallery.data.ImageRequest {
        public BitmapDecodeJob(com.tencent.news.gallery.app.imp.GalleryAppImpl app, com.tencent.news.gallery.data.MediaPath mediaPath, int i, String str) {
            super(app, mediaPath, i, com.tencent.news.gallery.data.MediaItem.getTargetSize(i), str);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6611, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, app, mediaPath, Integer.valueOf(i), str);
            }
        }

        @Override
        public Bitmap decodeThumbnail(com.tencent.news.gallery.util.ThreadPool.JobContext jc, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6611, (short) 2);
            if (redirector != null) {
                return (Bitmap) redirector.redirect((short) 2, this, jc, i);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour and alpha in the decoded thumbnail.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return com.tencent.news.gallery.data.DecodeUtils.requestDecode(jc, this.filePath, options, com.tencent.news.gallery.data.MediaItem.getTargetSize(i), i);
        }
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28);
        } else {
            VIDEO_SUFFIXES = new String[]{".mp4", "m4v", ".3gp", ".rm", ".rmvb", ".wmv", ".avi", ".mpg", ".webm"};
        }
    }

    /**
     * Looks up the UriRecord for bucket i and name str, then delegates to the record constructor,
     * which runs in full before the redirector here is consulted.
     */
    public LocalVideo(com.tencent.news.gallery.data.MediaPath mediaPath, com.tencent.news.gallery.app.imp.GalleryAppImpl app, int i, String str) {
        this(mediaPath, app, i, LocalMediaUtils.queryRecord(app.getContentResolver(), i, str));
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mediaPath, app, Integer.valueOf(i), str);
        }
    }

    /**
     * Needs a non-null record, since its name seeds cacheKey. The existing comment in loadMediaId
     * explains why it must run after info is set.
     */
    public LocalVideo(com.tencent.news.gallery.data.MediaPath mediaPath, com.tencent.news.gallery.app.imp.GalleryAppImpl app, int i, UriRecord uriRecord) {
        super(mediaPath, com.tencent.news.gallery.data.MediaObject.nextVersion());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, mediaPath, app, Integer.valueOf(i), uriRecord);
            return;
        }
        this.duration = -1;
        this.proxy = app;
        this.info = uriRecord;
        this.cacheKey = uriRecord.getName();
        this.duration = -1;
        loadMediaId();
    }

    /**
     * Returns false for null and for strings of three characters or fewer. The match ignores case:
     * "Clip.MP4" lowers to "clip.mp4", which ends with ".mp4", so it counts as a video.
     */
    public static boolean isSupportedVideo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, str);
        }
        if (str == null || str.length() <= 3) {
            return false;
        }
        String lowerCase = str.toLowerCase();
        for (String suffix : VIDEO_SUFFIXES) {
            if (lowerCase.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        // Queries only when no duration is cached and the path is a video; if no row is found the
        // value stays -1, so the next call queries again.
        if (this.duration < 0 && isSupportedVideo(this.info.path)) {
            Cursor cursor = null;
            try {
                // Asks MediaStore's external video table for the duration column of the row whose
                // _data equals this path, limited to the first row.
                cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(this.proxy.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("limit", "0 , 1").build(), new String[]{"duration"}, "_data=?", new String[]{this.info.path}, null);
                if (cursor != null && cursor.moveToNext()) {
                    // MediaStore reports milliseconds, and integer division stores whole seconds,
                    // so 61500 becomes 61.
                    this.duration = cursor.getInt(0) / 1000;
                }
            } finally {
                // The cursor is closed even when the query or the read throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return this.duration;
    }

    @Override
    public FileType getFileType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 10);
        if (redirector != null) {
            return (FileType) redirector.redirect((short) 10, this);
        }
        // Videos never get a FileType here, so getSupportedOperations takes its non-GIF branch for
        // them.
        if (isSupportedVideo(this.info.path)) {
            return null;
        }
        // Detect from the file itself first, then fall back to the path
        if (this.fileType == null && this.info.path != null && new File(this.info.path).exists() && (this.fileType = com.tencent.news.gallery.tool.impl.FileTypeParser.parse(this.info.path)) == null) {
            // Reached only when the file exists but parsing gave null; the assignment in the
            // condition has already cached any parsed type. If the file is missing, both steps are
            // skipped and the next call tries again.
            this.fileType = com.tencent.news.gallery.common.MediaFileHelper.getFileTypeFromPath(this.info.path);
        }
        return this.fileType;
    }

    @Override
    public String getDisplayName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // A null record or path gives a null name; otherwise only the last path segment is passed
        // to PathUtils.toDisplayName.
        if (getFilePath() == null) {
            return null;
        }
        return com.tencent.news.gallery.util.PathUtils.toDisplayName(new File(getFilePath()).getName());
    }

    @Override
    public String getFilePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        UriRecord uriRecord = this.info;
        if (uriRecord == null) {
            return null;
        }
        return uriRecord.path;
    }

    @Override
    public int getRotation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        return this.rotation;
    }

    @Override
    public int getSupportedOperations() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // The base mask depends on whether the path is a video, and a GIF file type ORs in one
        // more bit, so a GIF image yields 1645 | 131072 = 132717.
        int i = getMediaType() == 4 ? 1773 : 1645;
        FileType fileType = getFileType();
        if (fileType == null || fileType != FileType.GIF) {
            return i;
        }
        return i | 131072;
    }

    @Override
    public int getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        // Uses the media id as the version, so after updateInfo resets it the version reads -1
        // until loadMediaId runs again.
        return getMediaId();
    }

    @Override
    public int getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        return this.width;
    }

    public void setRotation(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, i);
            return;
        }
        this.rotation = i;
    }

    public void setWidth(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, i);
            return;
        }
        this.width = i;
    }

    public void updateInfo(UriRecord uriRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, uriRecord);
            return;
        }
        this.info = uriRecord;
        String str = this.cacheKey;
        // A matching name keeps the cached duration, media id and version. A different name, or no
        // previous key, resets duration and media id to -1 and draws a new version number.
        // uriRecord must be non-null.
        if (str == null || !str.equals(uriRecord.getName())) {
            this.cacheKey = uriRecord.getName();
            this.duration = -1;
            this.mediaId = -1;
            this.version = com.tencent.news.gallery.data.MediaObject.nextVersion();
        }
    }

    public final void loadMediaId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Returns the id for the current path; this must run after info is set, because
        // getFilePath reads it.
        this.mediaId = LocalMediaUtils.queryMediaId(com.tencent.news.utils.AppUtil.getAppContext().getContentResolver(), getFilePath());
    }

    /**
     * Full-image job for the current record path; FileImageJob returns null when the image is
     * empty.
     */
    public com.tencent.news.gallery.util.ThreadPool.Job<com.tencent.news.gallery.util.ImageSource> newImageJob() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 6);
        if (redirector != null) {
            return (com.tencent.news.gallery.util.ThreadPool.Job) redirector.redirect((short) 6, this);
        }
        return new FileImageJob(this.info.path);
    }

    @Override
    public com.tencent.news.gallery.util.ThreadPool.Job<Bitmap> newThumbnailJob(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 4);
        if (redirector != null) {
            return (com.tencent.news.gallery.util.ThreadPool.Job) redirector.redirect((short) 4, this, i);
        }
        // Videos get a frame-extraction job and other files a bitmap decode; both carry the item
        // path, the requested type and the record path.
        if (getMediaType() == 4) {
            return new VideoThumbJob(this.proxy, this.path, i, this.info.path);
        }
        return new BitmapDecodeJob(this.proxy, this.path, i, this.info.path);
    }

    @Override
    public com.tencent.news.gallery.util.ThreadPool.Job<BitmapRegionDecoder> newRegionDecoderJob() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 5);
        if (redirector != null) {
            return (com.tencent.news.gallery.util.ThreadPool.Job) redirector.redirect((short) 5, this);
        }
        return new RegionDecoderJob(this.info.path);
    }

    @Override
    public int getMediaType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        if (isSupportedVideo(this.info.path)) {
            return 4;
        }
        return 2;
    }

    /**
     * These three JobContext methods let the item serve as a context that never reports
     * cancellation, ignores cancel listeners and answers false to every mode change.
     */
    @Override
    public boolean isCancelled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return false;
    }

    @Override
    public void setCancelListener(com.tencent.news.gallery.util.ThreadPool.CancelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, listener);
        }
    }

    @Override
    public boolean setMode(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6614, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this, i);
        }
        return false;
    }
}
