package com.tencent.news.gallery.data.source;

import com.tencent.news.gallery.app.imp.GalleryActivity;
import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.data.MediaPath;

/**
 * The media of one bucket (folder) of the media store, newest first; which media are kept
 * follows the gallery's media type, as for the album of all media. The bucket id is the set's
 * media type flags.
 */
public class LocalAlbum extends LocalMediaSet {

    public LocalAlbum(MediaPath path, GalleryAppImpl proxy, int bucketId, String name) {
        super(path, proxy, bucketId, LocalMediaUtils.buildName(name, bucketId));
    }

    @Override
    public void queryMedia() {
        String[] projection;
        String where;
        if (GalleryActivity.MEDIA_TYPE == 1) {
            projection = LocalMediaSet.imageProjection;
            where = "_data != '' AND _size > 0 AND bucket_id = ?";
        } else if (GalleryActivity.MEDIA_TYPE == 2) {
            projection = LocalMediaSet.videoProjection;
            where = "_data != '' AND _size > 0 AND duration <= 60000 AND bucket_id = ?";
        } else {
            projection = LocalMediaSet.videoProjection;
            where = "_data != '' AND _size > 0 AND (media_type = 3 or media_type = 1) AND bucket_id = ?";
        }
        queryItems(projection, where, new String[]{String.valueOf(getMediaTypeFlags())}, sortOrder);
    }
}
