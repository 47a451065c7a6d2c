/*
 * Stands in for a media item that has no backing content. It flags itself as empty and answers the
 * MediaItem queries with fixed defaults: zero width and rotation, no file type and a constant
 * media type. Its thumbnail and region jobs reuse LocalVideo's nested job classes and pass null
 * where those classes take a path string. Every method first asks the patch redirector for this
 * class and, when one is returned, lets it produce the result instead of the local body.
 */
package com.tencent.news.gallery.data.source;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.tool.enums.FileType;

public class LocalEmptyItem extends com.tencent.news.gallery.data.MediaItem {
    public String filePath;

    /**
     * The super call runs before the redirector check, so the media path and a fresh version
     * number are always assigned; a redirector skips only the isEmpty and proxy setup.
     */
    public LocalEmptyItem(com.tencent.news.gallery.app.imp.GalleryAppImpl app, com.tencent.news.gallery.data.MediaPath mediaPath) {
        super(mediaPath, com.tencent.news.gallery.data.MediaObject.nextVersion());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, app, mediaPath);
            return;
        }
        this.isEmpty = true;
        // proxy is the app handle that newThumbnailJob later passes on to the decode job.
        this.proxy = app;
    }

    @Override
    public FileType getFileType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 10);
        if (redirector != null) {
            return (FileType) redirector.redirect((short) 10, this);
        }
        return null;
    }

    @Override
    public String getDisplayName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns filePath as it is, which stays null unless a caller assigns the public field.
        return this.filePath;
    }

    @Override
    public int getRotation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return 0;
    }

    @Override
    public int getSupportedOperations() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // A fixed operation mask that does not depend on any state of the item.
        return 1581;
    }

    @Override
    public int getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 0;
    }

    @Override
    public com.tencent.news.gallery.util.ThreadPool.Job<Bitmap> newThumbnailJob(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 8);
        if (redirector != null) {
            return (com.tencent.news.gallery.util.ThreadPool.Job) redirector.redirect((short) 8, this, i);
        }
        // Builds the same bitmap request that LocalVideo uses for non-video files, keyed by this
        // item's path and the requested type i, with a null path string.
        return new LocalVideo.BitmapDecodeJob(this.proxy, this.path, i, null);
    }

    @Override
    public com.tencent.news.gallery.util.ThreadPool.Job<BitmapRegionDecoder> newRegionDecoderJob() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 9);
        if (redirector != null) {
            return (com.tencent.news.gallery.util.ThreadPool.Job) redirector.redirect((short) 9, this);
        }
        return new LocalVideo.RegionDecoderJob(null);
    }

    @Override
    public int getMediaType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Matches the value LocalVideo.getMediaType returns for paths that are not supported
        // videos.
        return 2;
    }

    /**
     * Without a redirector this method leaves the item unchanged and ignores mediaPath.
     */
    public void updatePath(com.tencent.news.gallery.data.MediaPath mediaPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6616, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mediaPath);
        }
    }
}
