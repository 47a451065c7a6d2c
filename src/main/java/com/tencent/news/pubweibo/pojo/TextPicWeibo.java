/*
 * Models a text-and-picture post being prepared for publishing, built on PubWeiboItem. Selected
 * images live in mPicLocalPaths as Image objects holding a local path, and finished uploads live
 * in mPicUrlMap keyed by that same path. putLocalPath and putUploadUrl add to both without
 * repeating a path, getUnCompletePics lists paths still lacking an upload, and
 * checkPathsAndUrlsDiff drops upload records whose image is gone. Static helpers store and read
 * image lists and origin items in the inherited mExtraInfo. Each method and constructor first
 * checks for a redirector from PatchRedirectCenter and, when one is present, delegates the whole
 * call to it.
 */
package com.tencent.news.pubweibo.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextPicWeibo extends PubWeiboItem {
    /**
     * mExtraInfo key for the list stored by putTextPubImageLocalPaths.
     */
    private static final String KEY_PUBLISH_IMAGE_LOCAL_PATHS = "KEY_PUBLISH_IMAGE_LOCAL_PATHS";
    /**
     * mExtraInfo key for the list stored by putTextPubImageUrlList.
     */
    private static final String KEY_PUBLISH_IMAGE_URL_LIST = "KEY_PUBLISH_IMAGE_URL_LIST";
    /**
     * Returned by getTitle; starts as an empty string in every constructor.
     */
    public String mAllInput;
    /**
     * Ordered list of selected images with no repeated path; Image.getUrl() returns the local path
     * used as the key everywhere else.
     */
    public List<Image> mPicLocalPaths;
    /**
     * Maps local path to upload record; checkPathsAndUrlsDiff keeps only keys that match an entry
     * in mPicLocalPaths.
     */
    public HashMap<String, UploadPicUrl> mPicUrlMap;
    /**
     * The only field shown by toString.
     */
    public String mText;

    /**
     * No constructor here assigns it, so it stays null until set from outside.
     */
    public List<CommentGif> gifs;

    public TextPicWeibo() {
        // Every constructor repeats this setup of empty strings and fresh collections before
        // applying its own arguments; when redirected, none of it runs and the fields stay null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        this.mAllInput = "";
        this.mText = "";
        this.mPicUrlMap = new HashMap<>();
        this.mPicLocalPaths = new ArrayList<>();
    }

    /**
     * Same empty setup, plus the given topic.
     */
    public TextPicWeibo(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) topicItem);
            return;
        }
        this.mAllInput = "";
        this.mText = "";
        this.mPicUrlMap = new HashMap<>();
        this.mPicLocalPaths = new ArrayList<>();
        this.topicItem = topicItem;
    }

    /**
     * Same empty setup, plus the source position and location.
     */
    public TextPicWeibo(String pubFromPosition, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) pubFromPosition, (Object) location);
            return;
        }
        this.mAllInput = "";
        this.mText = "";
        this.mPicUrlMap = new HashMap<>();
        this.mPicLocalPaths = new ArrayList<>();
        this.pubFromPosition = pubFromPosition;
        this.location = location;
    }

    /**
     * mText replaces the default empty value, then paths go through putLocalPath so repeats are
     * kept once: [a, b, a] yields images a and b.
     */
    public TextPicWeibo(String text, List<String> localPaths) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) text, (Object) localPaths);
            return;
        }
        this.mAllInput = "";
        this.mText = "";
        this.mPicUrlMap = new HashMap<>();
        this.mPicLocalPaths = new ArrayList<>();
        this.mText = text;
        putLocalPath(localPaths);
    }

    /**
     * Same empty setup, plus topic, source position and location.
     */
    public TextPicWeibo(TopicItem topic, String pubFromPosition, String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) topic, (Object) pubFromPosition, (Object) location);
            return;
        }
        this.mAllInput = "";
        this.mText = "";
        this.mPicUrlMap = new HashMap<>();
        this.mPicLocalPaths = new ArrayList<>();
        this.topicItem = topic;
        this.pubFromPosition = pubFromPosition;
        this.location = location;
    }

    private boolean localImagesContains(String localPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 13, (Object) this, (Object) localPath)).booleanValue();
        }
        // Linear scan comparing each image's path by string equality, so its cost grows with the
        // number of images.
        for (Image localImage : this.mPicLocalPaths) {
            if (localImage.getUrl().equals(localPath)) {
                return true;
            }
        }
        return false;
    }

    public void checkPathsAndUrlsDiff() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else if (this.mPicLocalPaths != null && this.mPicUrlMap != null) {
            // With no images left, every upload record is stale, so the existing map is cleared in
            // place.
            if (this.mPicLocalPaths.isEmpty()) {
                this.mPicUrlMap.clear();
                return;
            }
            // Builds a fresh map holding only uploads for current images, then swaps it in. For
            // example, images [a, b] with uploads {a: u1, c: u3} leave {a: u1}. Any code still
            // holding the old map object keeps the old entries.
            HashMap<String, UploadPicUrl> sUploadPicUrlMap = new HashMap<>();
            for (Image image : this.mPicLocalPaths) {
                UploadPicUrl uploadPicUrl = this.mPicUrlMap.get(image.getUrl());
                if (uploadPicUrl != null) {
                    sUploadPicUrlMap.put(image.getUrl(), uploadPicUrl);
                }
            }
            this.mPicUrlMap = sUploadPicUrlMap;
        }
    }

    public boolean checkValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) this)).booleanValue();
        }
        // No images means nothing to check on disk, so the post counts as valid.
        if (CollectionUtils.isEmpty(this.mPicLocalPaths)) {
            return true;
        }
        // Returns false at the first image whose local path FileUtil2.pathExists rejects.
        for (Image image : this.mPicLocalPaths) {
            if (!FileUtil2.pathExists(image.getUrl())) {
                return false;
            }
        }
        return true;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 19);
        // Returns mAllInput, not mText.
        return redirector != null ? (String) redirector.redirect((short) 19, (Object) this) : this.mAllInput;
    }

    public List<String> getUnCompletePics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, (Object) this);
        }
        // Collects local paths with no key in mPicUrlMap, in list order. For example, images [a,
        // b, c] with an upload for b only give [a, c]. An empty result means every image has an
        // upload record.
        List<String> unComplete = new ArrayList<>();
        for (Image image : this.mPicLocalPaths) {
            if (!this.mPicUrlMap.containsKey(image.getUrl())) {
                unComplete.add(image.getUrl());
            }
        }
        return unComplete;
    }

    public String getUploadUrl(String localPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this, (Object) localPath);
        }
        // A null map yields an empty string, as does a path with no upload record.
        if (this.mPicUrlMap == null) {
            return "";
        }
        UploadPicUrl uploadPicUrl = this.mPicUrlMap.get(localPath);
        return uploadPicUrl != null ? uploadPicUrl.url : "";
    }

    public void putLocalPath(@NonNull String localPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this, (Object) localPath);
        } else if (!localImagesContains(localPath)) {
            this.mPicLocalPaths.add(new Image(localPath));
        }
    }

    public void putUploadUrl(@NonNull String localPath, @NonNull UploadPicUrl upItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) localPath, (Object) upItem);
            return;
        }
        // Registers the image first if it is not yet listed, so a recorded upload always has a
        // matching image; a second call for the same path replaces the earlier record.
        if (!localImagesContains(localPath)) {
            this.mPicLocalPaths.add(new Image(localPath));
        }
        this.mPicUrlMap.put(localPath, upItem);
    }

    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 20);
        // Shows only mText.
        return redirector != null ? (String) redirector.redirect((short) 20, (Object) this) : "TextPicWeibo{mText='" + this.mText + '\'' + '}';
    }

    public void putLocalPath(@NonNull List<String> localPaths) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) localPaths);
            return;
        }
        // Adds each path in order through the single-path overload, so paths repeated within the
        // list or already present are skipped.
        for (String string : localPaths) {
            putLocalPath(string);
        }
    }

    public static void putTextPubImageUrlList(@NonNull TextPicWeibo newsWeibo, List<String> imageUrls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) newsWeibo, (Object) imageUrls);
        } else {
            // Stores the list object itself under its key, replacing any earlier value.
            newsWeibo.mExtraInfo.put(KEY_PUBLISH_IMAGE_URL_LIST, imageUrls);
        }
    }

    @Nullable
    public static List<String> getTextPubImageUrlList(@NonNull TextPicWeibo newsWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, (Object) newsWeibo);
        }
        // Anything stored under the key that is not a List yields null; the cast does not check
        // element types.
        Object obj = newsWeibo.mExtraInfo.get(KEY_PUBLISH_IMAGE_URL_LIST);
        if (obj instanceof List) {
            return (List) obj;
        }
        return null;
    }

    public static void putTextPubImageLocalPaths(@NonNull TextPicWeibo newsWeibo, List<String> imagePaths) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) newsWeibo, (Object) imagePaths);
        } else {
            // Stores the list object itself under its key, replacing any earlier value.
            newsWeibo.mExtraInfo.put(KEY_PUBLISH_IMAGE_LOCAL_PATHS, imagePaths);
        }
    }

    @Nullable
    public static List<String> getTextPubImageLocalPaths(@NonNull TextPicWeibo newsWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 18);
        if (redirector != null) {
            return (List) redirector.redirect((short) 18, (Object) newsWeibo);
        }
        // Returns null when the stored value is missing or is not a List.
        Object obj = newsWeibo.mExtraInfo.get(KEY_PUBLISH_IMAGE_LOCAL_PATHS);
        if (obj instanceof List) {
            return (List) obj;
        }
        return null;
    }

    public static Item getOriginItem(@NonNull TextPicWeibo newsWeibo, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36156, (short) 14);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 14, (Object) newsWeibo, (Object) key);
        }
        // Looks up a key chosen by the caller and returns the value only if it is an Item,
        // otherwise null.
        Object obj = newsWeibo.mExtraInfo.get(key);
        if (obj instanceof Item) {
            return (Item) obj;
        }
        return null;
    }
}
