/*
 * A LocalMediaSet over the whole media store with no bucket filter, created with media type flags
 * 0 and a name from LocalMediaUtils.buildName. queryMedia chooses the projection and selection
 * from GalleryActivity.MEDIA_TYPE and passes them to queryItems, which loads one 500-row page per
 * call.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryActivity;
import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.data.MediaPath;

public class LocalAllMediaSet extends LocalMediaSet {
    public LocalAllMediaSet(MediaPath path, GalleryAppImpl proxy) {

        // Java requires the super call first, so the base constructor and its field setup run even
        // when the redirector takes over the rest.
        super(path, proxy, 0, LocalMediaUtils.buildName(null, 0));
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6606, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, path, proxy);
        }
    }

    @Override

    public void queryMedia() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6606, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        String[] emptyStringArray;
        String where;
        // MEDIA_TYPE 1 uses the image projection, which has no duration column, while the other
        // modes use the video projection whose fifth column queryItems reads for video files.
        if (GalleryActivity.MEDIA_TYPE == 1) {
            emptyStringArray = LocalMediaSet.imageProjection;
            where = "_data != '' AND _size > 0" ;
        } else if (GalleryActivity.MEDIA_TYPE == 2) {
            emptyStringArray = LocalMediaSet.videoProjection;
            where = "_data != '' AND _size > 0 AND duration <= 60000" ;
        } else {
            // Any other mode keeps MediaStore media types 1 and 3, images and videos together.
            emptyStringArray = LocalMediaSet.videoProjection;
            where = "_data != '' AND _size > 0 AND (media_type = 3 or media_type = 1) ";
        }
        // The where string goes in as the selection and sortOrder as the order; each call advances
        // the base class's page offset by 500.
        queryItems(emptyStringArray, where, null, sortOrder);
    }
}
