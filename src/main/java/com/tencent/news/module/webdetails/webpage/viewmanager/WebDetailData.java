/*
 * Holds the per-article state of a web detail page: the bound SimpleNewsDetail with its attribute
 * map, JSON attributes, card and related news, plus many collections that other code fills, and
 * the cover data used for sharing. bindNewsDetail copies those parts from the detail and then runs
 * fillCoverFromDetail. That method reads the host item from detailHost and dispatches to
 * fillVideoInfo, fillImageUrls or fillThumbnailFallback, which write coverUrl, urlArray and
 * imageUrlArray when they find a value. The collection getters create an empty collection on first
 * call and return that same instance afterwards. Every method first asks PatchRedirectCenter for a
 * redirector and, when one exists, hands the call to it instead of running its own body.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.MobCssItem;
import com.tencent.news.model.pojo.MobJsItem;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TagLinkInfo;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WebDetailData {
    public ArrayList<String> attachUrls;
    public JSONObject allAttr;
    /**
     * Attribute map of the bound detail, keyed by names such as VIDEO_0 and IMG_0 that the cover
     * logic probes; null until bindNewsDetail runs.
     */
    public SortedMap<String, Object> attrMap;
    public GuestInfo cardInfo;
    public ConcurrentHashMap<String, AudioChannelAudioInfo> audioInfos;
    /**
     * Cover image URL; null until a cover branch sets it, and set to an empty string only when the
     * thumbnail fallback finds no thumbnails at all.
     */
    public String coverUrl;
    public ArrayList<String> extraUrls;
    public HashMap<String, String> paramMap;
    public List<String> ids;
    public ArrayList<String> imageUrls;
    /**
     * Thumbnail candidates for the cover; the image branch builds exactly six slots, some of them
     * null, while the video and thumbnail branches take it from ShareThumbUtils.buildThumbArray.
     */
    public String[] imageUrlArray;
    public ArrayList<Integer> indexList;
    public ArrayList<String> keywordList;
    public ArrayList<String> thumbnailUrls;
    public ArrayList<String> titleList;
    /**
     * These start null: newsDetail and relateNews are only set by bindNewsDetail, detailHost by
     * the constructor or setter, and the collections by their lazy getters.
     */
    public SimpleNewsDetail newsDetail = null;
    public List<Item> relateNews = null;
    public WebDetailParams detailHost = null;
    public HashMap<String, Object> extraAttrs = null;
    public LinkedList<TagLinkInfo> tagLinks = null;
    public HashMap<String, MobCssItem> cssItems = null;
    public HashMap<String, MobJsItem> jsItems = null;
    public HashMap<String, Image> imageMap = null;
    /**
     * Video id of the first video attribute; starts empty and is reset to empty only by the
     * no-thumbnail fallback.
     */
    public String videoId;
    public String[] urlArray = null;

    /**
     * detailHost must be non-null before bindNewsDetail runs, because fillCoverFromDetail calls
     * getItem on it.
     */
    public WebDetailData(WebDetailParams webDetailParams) {
        // Hotfix hook: a registered patch replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, webDetailParams);
            return;
        }
        this.videoId = "";
        this.detailHost = webDetailParams;
    }

    /**
     * Dereferences the argument right away, so it needs a non-null detail; the fields are copied
     * before the cover is filled, and the cover step reads attributes from the argument itself
     * rather than from attrMap.
     */
    public void bindNewsDetail(SimpleNewsDetail simpleNewsDetail) {
        // Same redirect pattern as the constructor: each method uses its own short index, passes
        // it both to getRedirector and to redirect, and returns straight after a redirect so the
        // body below never runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, simpleNewsDetail);
            return;
        }
        this.newsDetail = simpleNewsDetail;
        this.attrMap = this.newsDetail.getAttr();
        this.allAttr = this.newsDetail.allAttr;
        this.cardInfo = this.newsDetail.getCard();
        this.relateNews = this.newsDetail.getRelate_news();
        fillCoverFromDetail(simpleNewsDetail);
    }

    public WebDetailParams getDetailHost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 27);
        if (redirector != null) {
            return (WebDetailParams) redirector.redirect((short) 27, this);
        }
        return this.detailHost;
    }

    /**
     * Replacing the host changes which item later cover fills read, but does not recompute cover
     * fields that were already filled.
     */
    public void setDetailHost(WebDetailParams webDetailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, webDetailParams);
            return;
        }
        this.detailHost = webDetailParams;
    }

    public SortedMap<String, Object> getAttr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 7);
        if (redirector != null) {
            return (SortedMap) redirector.redirect((short) 7, this);
        }
        return this.attrMap;
    }

    @Nullable
    public JSONObject getAllAttr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 8);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 8, this);
        }
        return this.allAttr;
    }

    public SimpleNewsDetail getNewsDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 9);
        if (redirector != null) {
            return (SimpleNewsDetail) redirector.redirect((short) 9, this);
        }
        return this.newsDetail;
    }

    /**
     * Creates the map on first call and keeps it, so entries that callers add to the returned map
     * are seen by later callers; the other collection getters below follow the same rule.
     */
    public HashMap<String, Object> getExtraAttrs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 16);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 16, this);
        }
        if (this.extraAttrs == null) {
            this.extraAttrs = new HashMap<>();
        }
        return this.extraAttrs;
    }

    /**
     * Lazily creates an ArrayList even though the field is typed as a List.
     */
    public List<String> getIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, this);
        }
        if (this.ids == null) {
            this.ids = new ArrayList();
        }
        return this.ids;
    }

    public HashMap<String, MobCssItem> getCssItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 14);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 14, this);
        }
        if (this.cssItems == null) {
            this.cssItems = new HashMap<>();
        }
        return this.cssItems;
    }

    public HashMap<String, MobJsItem> getJsItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 15);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 15, this);
        }
        if (this.jsItems == null) {
            this.jsItems = new HashMap<>();
        }
        return this.jsItems;
    }

    public LinkedList<TagLinkInfo> getTagLinks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 13);
        if (redirector != null) {
            return (LinkedList) redirector.redirect((short) 13, this);
        }
        if (this.tagLinks == null) {
            this.tagLinks = new LinkedList<>();
        }
        return this.tagLinks;
    }

    public HashMap<String, Image> getImageMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 12);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 12, this);
        }
        if (this.imageMap == null) {
            this.imageMap = new HashMap<>();
        }
        return this.imageMap;
    }

    /**
     * The field is typed as HashMap but is created as a LinkedHashMap, so entries keep their
     * insertion order when the map is iterated.
     */
    public HashMap<String, String> getParamMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 11);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 11, this);
        }
        if (this.paramMap == null) {
            this.paramMap = new LinkedHashMap();
        }
        return this.paramMap;
    }

    /**
     * The map itself is concurrent, and like the others it is created on first call and then
     * reused.
     */
    public ConcurrentHashMap<String, AudioChannelAudioInfo> getAudioInfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 10);
        if (redirector != null) {
            return (ConcurrentHashMap) redirector.redirect((short) 10, this);
        }
        if (this.audioInfos == null) {
            this.audioInfos = new ConcurrentHashMap<>();
        }
        return this.audioInfos;
    }

    public ArrayList<String> getImageUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 22);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 22, this);
        }
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        }
        return this.imageUrls;
    }

    public ArrayList<Integer> getIndexList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 21);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 21, this);
        }
        if (this.indexList == null) {
            this.indexList = new ArrayList<>();
        }
        return this.indexList;
    }

    public ArrayList<String> getKeywordList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 23);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 23, this);
        }
        if (this.keywordList == null) {
            this.keywordList = new ArrayList<>();
        }
        return this.keywordList;
    }

    public ArrayList<String> getTitleList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 19);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 19, this);
        }
        if (this.titleList == null) {
            this.titleList = new ArrayList<>();
        }
        return this.titleList;
    }

    public ArrayList<String> getExtraUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 24);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 24, this);
        }
        if (this.extraUrls == null) {
            this.extraUrls = new ArrayList<>();
        }
        return this.extraUrls;
    }

    public ArrayList<String> getAttachUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 18);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 18, this);
        }
        if (this.attachUrls == null) {
            this.attachUrls = new ArrayList<>();
        }
        return this.attachUrls;
    }

    public ArrayList<String> getThumbnailUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 20);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 20, this);
        }
        if (this.thumbnailUrls == null) {
            this.thumbnailUrls = new ArrayList<>();
        }
        return this.thumbnailUrls;
    }

    // Picks the cover source: first video, else first image, else the item's thumbnails.
    public final void fillCoverFromDetail(SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, simpleNewsDetail);
            return;
        }
        // Leaves all cover fields untouched when there is no detail or the host has no item.
        if (simpleNewsDetail == null || this.detailHost.getItem() == null) {
            return;
        }
        Item item = this.detailHost.getItem();
        SortedMap<String, Object> attr = simpleNewsDetail.getAttr();
        // The video key wins even when IMG_0 is also present. If the value stored under the chosen
        // key is null, the chosen method sets nothing and the thumbnail fallback is not tried, so
        // coverUrl and videoId keep their earlier values.
        if (attr != null && attr.size() > 0 && attr.containsKey("VIDEO_0")) {
            fillVideoInfo(item, attr);
        } else if (attr != null && attr.containsKey("IMG_0")) {
            fillImageUrls(item, attr);
        } else {
            fillThumbnailFallback(item);
        }
    }

    public final void fillVideoInfo(Item item, SortedMap<String, Object> sortedMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, sortedMap);
            return;
        }
        // The value under VIDEO_0 must be a VideoValue or the cast throws.
        VideoValue videoValue = (VideoValue) sortedMap.get("VIDEO_0");
        if (videoValue != null) {
            this.videoId = videoValue.getVid();
            this.coverUrl = videoValue.getImg();
            // The two arrays differ only in the second argument: imageUrlArray is built with the
            // video's cover image, urlArray with null.
            this.imageUrlArray = ShareThumbUtils.buildThumbArray(item, this.coverUrl);
            this.urlArray = ShareThumbUtils.buildThumbArray(item, null);
        }
    }

    public final void fillImageUrls(Item item, SortedMap<String, Object> sortedMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, sortedMap);
            return;
        }
        Image image = (Image) sortedMap.get("IMG_0");
        if (image != null) {
            // urlArray is built from the item alone, independent of the image size checks below.
            String[] shareUrls = ShareThumbUtils.buildThumbArray(item, null);
            String url = image.getUrl();
            String compressUrl = image.getCompressUrl();
            String origUrl = image.getOrigUrl();
            String isGif = image.getIsGif();
            String height = image.getHeight();
            String width = image.getWidth();
            // -1 is the default given to parseIntSafe; a dimension that comes out as -1 counts as
            // tiny, but only when both dimension strings are non-empty.
            int imageHeight = StringUtil.parseIntSafe(height, -1);
            int imageWidth = StringUtil.parseIntSafe(width, -1);
            String[] strArr = new String[6];
            // Tiny images are not used as cover; fall back to the item's thumbnails.
            if (!"".equals(height) && !"".equals(width) && (imageHeight <= 40 || imageWidth <= 40)) {
                // Example: height "30" and width "600" gives 30 <= 40, so this branch runs, while
                // an empty height skips it whatever the width. Slots 1 to 3 stay null and each
                // other slot takes the first element of an item thumbnail array, or an empty
                // string when that array is empty; those arrays must be non-null since their
                // length is read.
                strArr[0] = item.getThumbnails_qqnews().length > 0 ? item.getThumbnails_qqnews()[0] : "";
                strArr[1] = null;
                strArr[2] = null;
                strArr[3] = null;
                strArr[4] = item.getThumbnails().length > 0 ? item.getThumbnails()[0] : "";
                strArr[5] = item.getThumbnails_qqnews_photo().length > 0 ? item.getThumbnails_qqnews_photo()[0] : "";
            } else {
                // str is chosen before compressUrl is overwritten, so for any isGif other than
                // "0", including null, slot 0 gets the original compressed URL and slot 1 the
                // plain url; swapping these steps would put url in both slots.
                String str = "0".equals(isGif) ? origUrl : compressUrl;
                if (!"0".equals(isGif)) {
                    compressUrl = url;
                }
                strArr[0] = str;
                strArr[1] = compressUrl;
                // With isGif "0" the layout is origUrl, compressUrl, url, then the first qqnews
                // thumbnail; otherwise it is compressUrl, url, the first qqnews thumbnail, then
                // null. Slots 4 and 5 match the tiny-image branch.
                strArr[2] = "0".equals(isGif) ? url : (item.getThumbnails_qqnews().length > 0 ? item.getThumbnails_qqnews()[0] : "");
                strArr[3] = "0".equals(isGif) ? (item.getThumbnails_qqnews().length > 0 ? item.getThumbnails_qqnews()[0] : "") : null;
                strArr[4] = item.getThumbnails().length > 0 ? item.getThumbnails()[0] : "";
                strArr[5] = item.getThumbnails_qqnews_photo().length > 0 ? item.getThumbnails_qqnews_photo()[0] : "";
            }
            // coverUrl is the image's url in both branches, even when the tiny-image branch keeps
            // that url out of imageUrlArray.
            this.coverUrl = url;
            this.urlArray = shareUrls;
            this.imageUrlArray = strArr;
        }
    }

    public final void fillThumbnailFallback(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20407, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Prefers the first qqnews thumbnail, then the first plain thumbnail; in both cases
        // urlArray and imageUrlArray become the same array instance, so changing an element of one
        // changes the other.
        if (item.getThumbnails_qqnews().length > 0) {
            this.coverUrl = item.getThumbnails_qqnews()[0];
            this.urlArray = ShareThumbUtils.buildThumbArray(item, null);
            this.imageUrlArray = this.urlArray;
        } else if (item.getThumbnails().length > 0) {
            this.coverUrl = item.getThumbnails()[0];
            this.urlArray = ShareThumbUtils.buildThumbArray(item, null);
            this.imageUrlArray = this.urlArray;
        } else {
            // With no thumbnails at all, every cover field is cleared to an empty value; this is
            // the only branch that resets videoId.
            this.coverUrl = "";
            this.videoId = "";
            this.urlArray = new String[0];
            this.imageUrlArray = this.urlArray;
        }
    }
}
