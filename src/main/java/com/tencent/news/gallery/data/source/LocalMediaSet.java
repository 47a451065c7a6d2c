/*
 * Paged loader for local media-store rows that backs a MediaSet either with its own flat item list
 * or with a list of sub sets. getDataVersion drives loading: when an observer reports a change or
 * no version exists, it bumps the version, calls the subclass's queryMedia, which calls queryItems
 * for the next 500-row page, and starts a one-second timer once. While pages remain, each timer
 * tick clears dataVersion so the next getDataVersion loads another page; once loadFinished is set
 * the tick cancels the timer, and either way it notifies a content change. getMediaItems maps
 * items to LocalVideo objects or walks sub sets, optionally with a title item before each.
 */
package com.tencent.news.gallery.data.source;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryAppImpl;
import com.tencent.news.gallery.data.DataManager;
import com.tencent.news.gallery.data.MediaChangeObserver;
import com.tencent.news.gallery.data.MediaItem;
import com.tencent.news.gallery.data.MediaObject;
import com.tencent.news.gallery.data.MediaPath;
import com.tencent.news.gallery.data.MediaSet;
import com.tencent.news.gallery.tool.impl.CursorUtils;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.utils.SLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lombok.SneakyThrows;

public abstract class LocalMediaSet extends MediaSet {
    /**
     * Column order matters because queryItems reads by index: 0 path, 1 date_modified, 2
     * bucket_id, 3 _size, and in videoProjection 4 duration.
     */
    public static String[] imageProjection;

    public static String[] videoProjection;
    /**
     * Counts only the rows queryItems kept, so it can be lower than the rows read; getItemCount
     * and getTotalCount both return it.
     */
    public int loadedCount;
    /**
     * When this list is non-empty getMediaItems ignores items and reads from these sets instead.
     */
    public ArrayList<MediaSet> subSets;
    /**
     * Records accumulate in arrival order across pages, so index i in getMediaItems is the i-th
     * kept row overall.
     */
    public List<UriRecord> items;
    public ContentResolver resolver;
    public Uri baseUri;
    public String sortOrder;
    public boolean loadFinished;
    /**
     * Created at most once, by the first successful query in getDataVersion.
     */
    public Timer reloadTimer;
    public MediaChangeObserver imageObserver;
    public boolean hasSubSets;
    public String name;
    public int mediaTypeFlags;

    public MediaChangeObserver videoObserver;
    /**
     * Starts at -500 so the first queryItems call raises it to 0; each later call adds 500.
     */
    public int queryOffset;

    static {
        // The projections are assigned only when no redirector is returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
        } else {
            imageProjection = new String[]{"_data", "date_modified", "bucket_id", "_size"};
            videoProjection = new String[]{"_data", "date_modified", "bucket_id", "_size", "duration"};
        }
    }


    public LocalMediaSet(MediaPath path, GalleryAppImpl app, int mediaTypeFlags, String name) {
        super(path, MediaObject.nextVersion());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, path, app, Integer.valueOf(mediaTypeFlags), name);
            return;
        }
        // The trailing _id desc gives rows with equal dates a fixed order, so consecutive offset
        // pages neither repeat nor skip such rows.
        this.sortOrder = " case ifnull(date_modified,0) when 0 then datetaken/1000 else date_modified end desc,_id desc ";
        this.queryOffset = -500;
        this.loadedCount = 0;
        this.subSets = new ArrayList();
        this.hasSubSets = false;
        this.items = new ArrayList();
        this.loadFinished = false;
        this.galleryProxy = app;
        this.mediaTypeFlags = mediaTypeFlags;
        this.name = name;
        Uri uri = LocalMediaUtils.getFilesUri();
        this.baseUri = uri;
        ContentResolver contentResolver = app.getContentResolver();
        this.resolver = contentResolver;
        Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Separate observers watch the image and video external content URIs; getDataVersion polls
        // both for changes.
        this.imageObserver = new MediaChangeObserver(this, uri2, app);
        Uri uri3 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        this.videoObserver = new MediaChangeObserver(this, uri3, app);
    }

    /**
     * This and the next two static accessors let the anonymous TimerTask from createReloadTask
     * read and write this set's state.
     */
    public static Timer getReloadTimer(LocalMediaSet localMediaSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 17);
        if (redirector != null) {
            return (Timer) redirector.redirect((short) 17, localMediaSet);
        }
        return localMediaSet.reloadTimer;
    }

    public static boolean isLoadFinished(LocalMediaSet localMediaSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, localMediaSet);
        }
        return localMediaSet.loadFinished;
    }

    public static long setDataVersion(LocalMediaSet localMediaSet, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 18);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 18, localMediaSet, j);
        }
        localMediaSet.dataVersion = j;
        return j;
    }
    @Override

    public int getSubMediaSetCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return this.subSets.size();
    }
    @Override

    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return this.loadedCount;
    }
    @Override

    public long getDataVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, this);
        }
        // Because || short-circuits, the video observer may not be polled in the condition; the
        // two calls that follow make sure both are polled on this pass.
        if ((this.imageObserver.checkChanged() || this.videoObserver.checkChanged()) || this.dataVersion == 0) {
            this.imageObserver.checkChanged();
            this.videoObserver.checkChanged();
            // The version is bumped before the query, so a failing query is logged but still
            // leaves a non-zero version until the timer clears it.
            this.dataVersion = MediaObject.nextVersion();
            try {
                queryMedia();
                // The timer is created only once, with its first run after 1000 ms and then every
                // 1000 ms.
                if (this.reloadTimer == null) {
                    this.reloadTimer = ThreadEx.newTimer();
                    this.reloadTimer.schedule(createReloadTask(), 1000L, 1000L);
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return this.dataVersion;
    }

    // Loads the next page of 500 rows from the media store.
    @SneakyThrows
    public void queryItems(String[] projection, String sortType, String[] selectionArgs, String smEventKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, projection, sortType, selectionArgs, smEventKey);
            return;
        }
        Cursor cursor = null;
        this.queryOffset += 500;
        // If the cursor is null, rowCount stays at Integer.MAX_VALUE, so the short-page check
        // below does not mark loading finished and a later call retries at the next offset.
        int rowCount = Integer.MAX_VALUE;
        try {
            // The limit parameter has the form offset,count: the first call asks for "0,500" and
            // the second for "500,500", which is rows 501 to 1000.
            Uri buildUpon = this.baseUri.buildUpon().appendQueryParameter("limit", this.queryOffset + ",500").build();
            cursor = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(this.resolver, buildUpon, projection, sortType, selectionArgs, smEventKey);
            if (cursor != null) {
                rowCount = cursor.getCount();
                // An empty page sets loadFinished and returns; the finally block still closes the
                // cursor, but notifyBatchLoaded is not called.
                if (rowCount == 0) {
                    this.loadFinished = true;
                    return;
                }
                while (cursor.moveToNext()) {
                    UriRecord uriRecord = new UriRecord();
                    uriRecord.path = cursor.getString(0);
                    File file = new File(uriRecord.path);
                    boolean isVideo = LocalVideo.isSupportedVideo(uriRecord.path);
                    // Videos are only kept when they report a positive duration.
                    if (file.exists() && (!isVideo || cursor.getInt(4) > 0)) {
                        uriRecord.version = cursor.getLong(1);
                        // The bucket id goes into count, and getMediaItems uses it to build each
                        // item's path.
                        uriRecord.count = cursor.getInt(2);
                        uriRecord.timestamp = cursor.getLong(3);
                        this.items.add(uriRecord);
                        this.loadedCount++;
                    }
                }
            }
        } finally {
            CursorUtils.close(cursor);
        }
        notifyBatchLoaded();
        // A page shorter than 500 rows means the end was reached; e.g. 1230 rows load as 500, 500
        // and 230, and the third call sets loadFinished.
        if (rowCount < 500) {
            this.loadFinished = true;
        }
    }

    public int getMediaTypeFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return this.mediaTypeFlags;
    }

    public final TimerTask createReloadTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 4);
        if (redirector != null) {
            return (TimerTask) redirector.redirect((short) 4, this);
        }
        // The task runs on the timer's thread and reaches the enclosing set only through the
        // static accessors.
        return new TimerTask() {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(6604, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, LocalMediaSet.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(6604, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                // Once loading is finished the timer is cancelled; otherwise a zero version makes
                // the next getDataVersion call fetch another page.
                if (LocalMediaSet.isLoadFinished(LocalMediaSet.this)) {
                    LocalMediaSet.getReloadTimer(LocalMediaSet.this).cancel();
                } else {
                    LocalMediaSet.setDataVersion(LocalMediaSet.this, 0L);
                }
                LocalMediaSet.this.notifyContentChanged();
            }
        };
    }
    @Override

    public ArrayList<MediaItem> getMediaItems(int start, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 11);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 11,
                    new Object[]{this, Integer.valueOf(start), Integer.valueOf(count)});
        }
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        // Flat mode: with no sub sets, the window is read straight from items.
        if (this.subSets.size() == 0) {
            // The end is clipped to the list size; e.g. start 490, count 20 with 495 items reads
            // indices 490 to 494.
            int endOffset = Math.min(count + start, this.items.size());
            DataManager dataManager = this.galleryProxy.getDataManager();
            for (int i = start; i < endOffset; i++) {
                UriRecord uriRecord = this.items.get(i);
                if (uriRecord != null) {
                    // Item paths take the form /local/item/<bucket id>/<encoded file name>, so the
                    // same record maps to the same path and DataManager can return the existing
                    // object, which is then updated from the record instead of rebuilt.
                    MediaPath parent2 = MediaPath.fromString("/local/item/" + String.valueOf(uriRecord.count));
                    if (parent2 != null) {
                        MediaPath path = parent2.child(Uri.encode(uriRecord.getName()));
                        LocalVideo localVideo = (LocalVideo) dataManager.getMediaObject(path);
                        if (localVideo == null) {
                            localVideo = new LocalVideo(path, this.galleryProxy, uriRecord.count, uriRecord);
                        } else {
                            localVideo.updateInfo(uriRecord);
                        }
                        arrayList.add(localVideo);
                    }
                }
            }
        } else if (this.hasSubSets) {
            // Each sub set is preceded by a title item.
            int childCount = getSubMediaSetCount();
            // subCount is the running position total, counting one title slot per set, and
            // subSetCount is the number of entries added so far. E.g. sets of 3 and 2 items with
            // start 0 and count 10 give title, 3 items, title, 2 items, seven entries.
            int subCount = 0;
            int subSetCount = 0;
            for (int index = 0; index < childCount; index++) {
                MediaSet subMediaSet = getSubMediaSet(index);
                if (subMediaSet != null) {
                    int subMediaCount = subMediaSet.getTotalCount();
                    subCount += subMediaCount + 1;
                    if (subCount > start) {
                        // The title path comes from the sum of this set's and the sub set's hash
                        // codes, so the same pair reaches the same path and path.getObject can
                        // return the title item made earlier.
                        MediaPath path = MediaPath.fromString("/local/image/title/" + (long) (hashCode() + subMediaSet.hashCode()));
                        LocalEmptyItem localEmptyItem;
                        if (path.getObject() == null) {
                            localEmptyItem = new LocalEmptyItem(this.galleryProxy, path);
                        } else {
                            localEmptyItem = (LocalEmptyItem) path.getObject();
                        }
                        localEmptyItem.titleItem = true;
                        localEmptyItem.filePath = subMediaSet.getName();
                        localEmptyItem.updatePath(subMediaSet.getPath());
                        int end = subCount - start;
                        int start2 = subMediaCount - end;
                        // A negative start2 means the window begins at this set's title slot, so
                        // the title is added and the item window starts at the set's first item.
                        if (start2 <= -1) {
                            arrayList.add(localEmptyItem);
                            end--;
                            subSetCount++;
                            start++;
                            start2 = 0;
                        }
                        // When fewer entries are wanted than this set can supply, only the
                        // remaining count is taken and the walk stops.
                        int remaining = count - subSetCount;
                        if (remaining < end) {
                            arrayList.addAll(subMediaSet.getMediaItems(start2, remaining));
                            break;
                        }
                        arrayList.addAll(subMediaSet.getMediaItems(start2, end));
                        subSetCount += end;
                        start += end;
                        if (subSetCount >= count) {
                            break;
                        }
                    }
                }
            }
        } else {
            // Same walk without title slots; e.g. sets of 3 and 2 with start 4 and count 1 skip
            // the first set (total 3 is not above 4), then read item 1 of the second set.
            int end2 = getSubMediaSetCount();
            int subCount2 = 0;
            int subSetCount2 = 0;
            for (int index = 0; index < end2; index++) {
                MediaSet subSet = getSubMediaSet(index);
                if (subSet != null) {
                    int subMediaCount2 = subSet.getTotalCount();
                    subCount2 += subMediaCount2;
                    if (subCount2 > start) {
                        int end3 = subCount2 - start;
                        int start3 = subMediaCount2 - end3;
                        int remaining2 = count - subSetCount2;
                        if (remaining2 < end3) {
                            arrayList.addAll(subSet.getMediaItems(start3, remaining2));
                            break;
                        }
                        arrayList.addAll(subSet.getMediaItems(start3, end3));
                        subSetCount2 += end3;
                        start += end3;
                        if (subSetCount2 >= count) {
                            break;
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public int getTotalCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Returns loadedCount even when the set serves sub sets, the same value as getItemCount.
        return this.loadedCount;
    }

    @Override
    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.name;
    }

    @Override
    public MediaSet getSubMediaSet(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 10);
        if (redirector != null) {
            return (MediaSet) redirector.redirect((short) 10, this, i);
        }
        if (i < 0 || i >= this.subSets.size()) {
            return null;
        }
        return this.subSets.get(i);
    }

    public void setHasSubSets(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
            return;
        }
        // The flag decides whether getMediaItems puts a title item before each sub set.
        this.hasSubSets = z;
    }

    public int indexOfPath(MediaPath mediaPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this, mediaPath);
        }
        if (mediaPath == null) {
            return -1;
        }
        // Fetches every item up to getTotalCount and compares path strings in order, so the result
        // is a position in that list, which in title mode includes title items.
        List<MediaItem> mediaItems = getMediaItems(0, getTotalCount());
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaObject mediaItem = mediaItems.get(i);
            if (mediaPath.toString().equals(mediaItem.getPath().toString())) {
                return i;
            }
        }
        return -1;
    }

    public abstract void queryMedia();

    /**
     * Apart from the redirector check the body is empty; queryItems calls it after every non-empty
     * or failed page.
     */
    public void notifyBatchLoaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }
    @Override
    public void onContentChanged() {
        // Apart from the redirector check the body does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6455, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        }
    }
}
