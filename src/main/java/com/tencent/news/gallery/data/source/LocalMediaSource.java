/*
 * Resolves media paths under "local" into gallery objects. The constructor registers three path
 * patterns with a PathMatcher. createMediaItem matches an incoming MediaPath against those
 * patterns and builds the album set, a single bucket album, an all-media set or an individual
 * LocalVideo item. The matcher holds the wildcard values from its last match, so each getInt or
 * getString read must follow its own match call.
 */
package com.tencent.news.gallery.data.source;

import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LocalMediaSource extends com.tencent.news.gallery.data.MediaSource {
    public com.tencent.news.gallery.data.PathMatcher pathMatcher;

    public LocalMediaSource(com.tencent.news.gallery.app.imp.GalleryAppImpl app) {
        super("local");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6615, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, app);
            return;
        }
        this.proxy = app;
        com.tencent.news.gallery.data.PathMatcher matcher = new com.tencent.news.gallery.data.PathMatcher();
        this.pathMatcher = matcher;
        // Codes 0, 1 and 2 are what match returns and what createMediaItem branches on; a newly
        // added pattern needs its own branch there, or it ends in the bad-path exception.
        matcher.add("/local", 0);
        this.pathMatcher.add("/local/*", 1);
        this.pathMatcher.add("/local/item/*/*", 2);
    }

    @Override
    public com.tencent.news.gallery.data.MediaObject createMediaItem(com.tencent.news.gallery.data.MediaPath mediaPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6615, (short) 2);
        if (redirector != null) {
            return (com.tencent.news.gallery.data.MediaObject) redirector.redirect((short) 2, this, mediaPath);
        }
        int match = this.pathMatcher.match(mediaPath);
        if (match == 0) {
            return new LocalAlbumSet(mediaPath, this.proxy);
        }
        if (match == 1) {
            // Reads the first wildcard as an int, so "/local/42" gives bucket 42.
            int bucketId = this.pathMatcher.getInt(0);
            String queryBucketName = LocalMediaUtils.queryBucketName(this.proxy.getContentResolver(), bucketId);
            // Bucket id 0 selects the set of all local media instead of a single album.
            if (bucketId == 0) {
                return new LocalAllMediaSet(mediaPath, this.proxy);
            }
            return new LocalAlbum(mediaPath, this.proxy, bucketId, queryBucketName);
        } else if (match != 2) {
            // Reached by any path that matched none of the three patterns.
            throw new RuntimeException("bad path: " + mediaPath);
        } else {
            // For example, "/local/item/42/IMG%201.jpg" gives bucket 42 and, after Uri.decode, the
            // name "IMG 1.jpg", which are passed to LocalVideo.
            int bucketId = this.pathMatcher.getInt(0);
            String decode = Uri.decode(this.pathMatcher.getString(1));
            return new LocalVideo(mediaPath, this.proxy, bucketId, decode);
        }
    }

    @Override
    public void register() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6615, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void unregister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6615, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }
}
