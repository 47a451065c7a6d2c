/*
 * Builds a list of media-store buckets, one record per distinct bucket id, and presents each
 * bucket as a child album set. getDataVersion runs loadBuckets whenever no version has been
 * assigned yet or the list is empty, so the version must be read before counting or fetching sub
 * sets for the list to be filled. getSubMediaSet then turns the record at an index into a cached
 * or newly built LocalAlbum under this set's path. Each method first asks PatchRedirectCenter for
 * a redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.gallery.data.source;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryActivity;
import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSet;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.utils.SLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import lombok.SneakyThrows;

public class LocalAlbumSet extends MediaSet {
    /**
     * Bucket records in store order, except that the camera bucket is moved to index 0; the
     * positions here are the indices getSubMediaSet accepts.
     */
    public ArrayList<UriRecord> buckets;

    /**
     * Set to the empty string in the constructor and returned as is by getName.
     */
    public String name;

    public LocalAlbumSet(MediaPath mediaPath, GalleryAppImpl galleryProxy) {
        super(mediaPath, MediaObject.nextVersion());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, mediaPath, galleryProxy);
            return;
        }
        this.buckets = new ArrayList<>();
        this.galleryProxy = galleryProxy;
        this.name = "";
    }
    @Override

    public int getSubMediaSetCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6605, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.buckets.size();
    }
    @Override

    public long getDataVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6605, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        // A zero version marks a load that has not run or has failed, and an empty list is also
        // retried, so a device with no matching media queries the store again on every call.
        if (this.dataVersion == 0 || this.buckets.size() == 0) {
            try {
                this.buckets = loadBuckets();
                this.dataVersion = MediaObject.nextVersion();
            } catch (Exception e) {
                SLog.logException(e);
                this.dataVersion = 0;
            }
        }
        return this.dataVersion;
    }

    // One record per bucket; the camera bucket is put first.
    @SneakyThrows
    public ArrayList<UriRecord> loadBuckets() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6605, (short) 5);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 5, this);
        }
        String str;
        GalleryUtils.prepare();
        // The list is cleared and refilled in place, so the returned list is the same object as
        // this.buckets and the assignment in getDataVersion changes nothing.
        this.buckets.clear();
        ContentResolver contentResolver = this.galleryProxy.getContentResolver();
        Uri fileUri = LocalMediaUtils.getFilesUri();
        Cursor cursor;
        // MEDIA_TYPE 2 keeps only rows with a duration of at most 60000 ms, MEDIA_TYPE 1 applies
        // just the non-empty path and positive size filter, and any other value keeps MediaStore
        // media types 1 and 3, images and videos.
        if(GalleryActivity.MEDIA_TYPE == 2) {
            // Rows sort by date_modified, or by datetaken divided by 1000 when date_modified is
            // null or zero, because datetaken is in milliseconds and date_modified in seconds;
            // newest first, so buckets appear in order of their newest file.
            str = "case ifnull(date_modified,0) when 0 then datetaken/1000 else date_modified end desc";
            cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(contentResolver, fileUri, new String[]{"bucket_id"}, "_data != '' AND _size > 0 AND duration <= 60000", null, str);
        } else {
            if(GalleryActivity.MEDIA_TYPE == 1) {
                str = "case ifnull(date_modified,0) when 0 then datetaken/1000 else date_modified end desc";
                cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(contentResolver, fileUri, new String[]{"bucket_id"}, "_data != '' AND _size > 0", null, str);
            } else {
                str = "case ifnull(date_modified,0) when 0 then datetaken/1000 else date_modified end desc";
                cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(contentResolver, fileUri, new String[]{"bucket_id"}, "_data != '' AND _size > 0 AND (media_type = 3 OR media_type = 1)", null, str);
            }
        }
        // The cursor returns one row per file, so bucket ids repeat; only the first row of each id
        // creates a record, e.g. rows with ids 7, 7, 3 give records 7 then 3.
        Set<Integer> hashSet = new HashSet<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int i = cursor.getInt(0);
                if (!hashSet.contains(i)) {
                    hashSet.add(i);
                    UriRecord uriRecord = new UriRecord();
                    // The bucket id is kept in the count field; getSubMediaSet reads it back as
                    // the id for the child path and the album.
                    uriRecord.count = i;
                    uriRecord.path = LocalMediaUtils.getFilePath(contentResolver, i, true);
                    File file = new File(uriRecord.path);
                    // The version is taken from the file's last-modified time only when that path
                    // exists; otherwise it keeps its default.
                    if (file.exists()) {
                        uriRecord.version = file.lastModified();
                    }
                    // Since ids are deduplicated, at most one record matches the camera bucket,
                    // and it goes to the front whatever its position in the sort.
                    if (uriRecord.count == CameraPaths.cameraBucketId) {
                        this.buckets.add(0, uriRecord);
                    } else {
                        this.buckets.add(uriRecord);
                    }
                }
            }
            cursor.close();
        }
        return this.buckets;
    }

    @Override
    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6605, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.name;
    }

    @Override
    public MediaSet getSubMediaSet(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6605, (short) 2);
        if (redirector != null) {
            return (MediaSet) redirector.redirect((short) 2, this, i);
        }
        // Out-of-range indices, including any index while the list is still empty, give null
        // rather than an exception.
        if (i < 0 || i >= this.buckets.size()) {
            return null;
        }
        UriRecord uriRecord = this.buckets.get(i);
        if (uriRecord == null) {
            return null;
        }
        // A set already registered with the data manager under this child path is returned
        // directly, without the title update below.
        MediaPath child = this.rootPath.child(uriRecord.count);
        MediaObject mediaObject = this.galleryProxy.getDataManager().getMediaObject(child);
        if (mediaObject != null) {
            return (MediaSet) mediaObject;
        }
        // A known bucket name is preferred; otherwise the last segment of the record's path is
        // used.
        String bucketName = BucketNames.getBucketName(uriRecord.count);
        if (bucketName == null) {
            bucketName = new File(uriRecord.path).getName();
        }
        MediaSet localAlbum;
        if (child.getObject() != null) {
            localAlbum = (MediaSet) child.getObject();
        } else {
            localAlbum = new LocalAlbum(child, this.galleryProxy, uriRecord.count, bucketName);
        }
        // The record's title is applied on every call for sets taken from the path or newly built
        // here.
        localAlbum.setTitle(uriRecord.title);
        return localAlbum;
    }
}
