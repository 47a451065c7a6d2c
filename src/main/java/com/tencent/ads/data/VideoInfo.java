/*
 * Turns an XML ad response for one video into an array of AdItem objects plus video-level fields
 * such as aid, duration, HLS url and the offline index. The request constructor builds parameters
 * with AdPing.getLViewMap, and parseData adds offline parameters. parseData then loads the
 * document, from a local test file when SLog is in debug mode or else from the network, and hands
 * it to parseAdItem. parseAdItem fills each item, applying the richdata JSON through
 * handleControlParams, and then reads the video-level nodes. Those parsers append AdTickerInfo
 * entries to the shared tickerInfoList, and reviseVideoInfo runs last because it reads the
 * trueview and VIP-commend flags that item parsing set.
 */
package com.tencent.ads.data;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.offline.OfflineResponse;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.data.AdCoreHttpRequest;
import com.tencent.ams.adcore.data.AdShareInfo;
import com.tencent.ams.adcore.data.OpenAppModel;
import com.tencent.ams.adcore.data.SpaParams;
import com.tencent.ams.adcore.network.AdCoreInternetService;
import com.tencent.ams.adcore.tad.service.dsr.DsrManager;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.XmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Mutable holder for one parsed response; parse methods write most fields once, and the setters
 * let other code build or patch an instance without a document.
 */
public class VideoInfo {

    private static final String TAG = "Lview";
    /**
     * Parsed response; stays null when the fetch fails and in the no-argument and copy
     * constructors.
     */
    private Document doc;
    /**
     * Endpoint used by requestInfo; the request constructor fills it from AdConfig before
     * parseData runs.
     */
    private String videoInfoURL;
    private String aid;
    private String oaid;
    /**
     * isVip, adFlag and videoDuration come from /root/adLoc and keep 0 when the tag is missing or
     * not numeric.
     */
    private int isVip;
    private int adFlag;
    private int videoDuration;
    /**
     * Stays null until parseAdItem runs, and stays null when no document could be loaded.
     */
    private AdItem[] adItemArray;
    /**
     * Set when the network call returns an ErrorCode, or with code 130 when offline CPM mode finds
     * no cached vids.
     */
    private ErrorCode errorCode;
    private String vid2aid;
    private AdRequest req;
    /**
     * oid2url, hlsUrl, br, id and merged are read from /root/adGetv by parseVmindInfo.
     */
    private long oid2url;
    private String hlsUrl;
    private int br;
    private int id;
    private int merged;
    private String tpid;
    private String vid;
    private String adSelector;
    private String r90;
    /**
     * Built by either parseCPDIndex overload; it stays untouched when there are no index nodes but
     * an r90 value is present.
     */
    private ArrayList<OfflineManager.Index> offlineIndexList;
    /**
     * Raw has_scene_info text; hasSceneInfo() treats only the exact string "1" as true.
     */
    private String hasSceneInfo;
    /**
     * Left as it was (null on a fresh instance) when the document has no anchor_rule nodes.
     */
    private AnchorRuleItem[] anchorRuleItems;
    /**
     * anchorBindingItems and mediaItems are only written through their setters in this class.
     */
    private NewAnchorBindingItem[] anchorBindingItems;
    private MediaItem[] mediaItems;

    /**
     * The three display_code values that parseAdItem compares against; an item gets at most one of
     * the matching flags, tested in the order blur, rich media, VIP commend.
     */
    public static final String VIP_COMMEND = "VipCommend"; // vip推荐广告
    public static final String RICH_MEDIA = "RichMediaFront";
    public static final String BLUR_BG = "blur_background";

    /**
     * Accumulates ticker entries from every video-level parser and from setHasSceneInfo and
     * addTickerInfo; nothing in this class clears it, so each parse pass only appends.
     */
    private ArrayList<AdTickerInfo> tickerInfoList = new ArrayList<AdTickerInfo>();

    /**
     * Plain field holder; no method in this class reads or writes these fields.
     */
    public static class IndexItem {

        public String wdfRot;
        public String wpbRot;
        public String wvlRot;
        public String date;
    }

    /**
     * Plain holder reached only through getMediaItems and setMediaItems.
     */
    public static class MediaItem {

        public String mediaId;
        public String adid;
        public String mediaType;
        public IndexItem[] indexItems;
    }

    /**
     * Fetches and parses inside the constructor, so it blocks until httpGetXml returns; on failure
     * getAdItem() returns null and getErrorCode() may explain why.
     */
    @Deprecated
    public VideoInfo(AdRequest req) {
        super();
        doc = null;
        this.req = req;
        adItemArray = null;

        // Must be set before parseData, because requestInfo reads videoInfoURL to build the HTTP
        // request.
        videoInfoURL = AdConfig.getInstance().getOidUrl();
        // Base request parameters; parseData adds the vids and offline keys to this same map
        // before sending it.
        final Map<String, String> map = AdPing.getLViewMap(req, true);
        parseData(map);
    }

    /**
     * Walks every /root/adList/item node into an AdItem, then fills the video-level fields from
     * the same document. Numeric tags that fail Utils.isNumeric are replaced by defaults before
     * parsing, so the parseInt and parseLong calls only see checked text. Each item also gets a
     * per-type running count: three items of types a, a, b get lcount 1, 2 and 1. The video-level
     * parsers run after the loop even when there are no items, and the result is an empty array
     * rather than null in that case.
     */
    private AdItem[] parseAdItem(Document doc) {
        List<Node> nodeList = XmlParser.getNodeList(doc, "/root/adList/item[*]");
        List<AdItem> itemList = new ArrayList<>();
        Map<String, Integer> lcountMap = new HashMap<>();
        // Created lazily and reused for every item, so a formatter is only built when some item
        // actually carries a time_list.
        SimpleDateFormat simpleDateFormat = null;
        for (Node node : nodeList) {
            AdItem adItem = new AdItem();
            String oid = XmlParser.getNodeTextValue(node, "item/order_id");
            String displayCode = XmlParser.getNodeTextValue(node, "item/display_code");
            String dspName = XmlParser.getNodeTextValue(node, "item/dsp_name");
            String adType = XmlParser.getNodeTextValue(node, "item/type");
            String vid = XmlParser.getNodeTextValue(node, "item/image/vid");
            String duration = XmlParser.getNodeTextValue(node, "item/duration");
            String url = XmlParser.getNodeTextValue(node, "item/link");
            String horizontalUrl = XmlParser.getNodeTextValue(node,
                    "item/pass_through_params/horizontal_native_link");
            String verticalUrl = XmlParser.getNodeTextValue(node,
                    "item/pass_through_params/vertical_native_link");
            String reportUrl = XmlParser.getNodeTextValue(node, "item/reportUrl");
            String reportTime = XmlParser.getNodeTextValue(node, "item/ReportTime");
            String width = XmlParser.getNodeTextValue(node, "item/image/width");
            String height = XmlParser.getNodeTextValue(node, "item/image/height");
            String md5 = XmlParser.getNodeTextValue(node, "item/image/md5");
            String fileSize = XmlParser.getNodeTextValue(node, "item/image/cs");
            String noClick = XmlParser.getNodeTextValue(node, "item/no_click");
            String controlParams = XmlParser.getNodeTextValue(node, "item/params");
            ArrayList<String> urlList = XmlParser.getNodeTextValueList(node,
                    "item/image/url[*]");
            String validDate = XmlParser.getNodeTextValue(node, "item/time_list");
            String weight = XmlParser.getNodeTextValue(node, "item/weight");

            // Defaults keep the later Integer.parseInt and Long.parseLong calls from seeing text
            // that Utils.isNumeric rejected; an order id that fails the check becomes 1, every
            // other number 0.
            if (!Utils.isNumeric(reportTime)) {
                reportTime = "0";
            }

            if (!Utils.isNumeric(duration)) {
                duration = "0";
            }

            if (!Utils.isNumeric(width)) {
                width = "0";
            }

            if (!Utils.isNumeric(height)) {
                height = "0";
            }

            if (!Utils.isNumeric(oid)) {
                oid = "1";
            }

            if (!Utils.isNumeric(fileSize)) {
                fileSize = "0";
            }

            // Empty-string defaults mean the setters never receive null, and items with no type
            // all share the "" key in the lcount map.
            if (noClick == null) {
                noClick = "";
            }

            if (adType == null) {
                adType = "";
            }

            // A time_list such as "start~end;start~end" becomes start/end millisecond pairs on the
            // item; see parseDateList for which ranges survive.
            if (!TextUtils.isEmpty(validDate)) {
                if (simpleDateFormat == null) {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                }
                parseDateList(adItem, validDate, simpleDateFormat);
            }

            ReportItem[] otherReportUrlItems = parseReportUrlOther(node);
            ReportItem[] sdkReportUrlItems = parseReportUrlSdk(node);
            ReportClickItem[] clickReportUrlItems = parseReportClickUrl(node);
            // The main impression report pairs the link from reportUrl with ReportTime, which is 0
            // when that tag is missing or non-numeric.
            ReportItem reportItem = new ReportItem(reportUrl, Integer.parseInt(reportTime));

            adItem.setOid(Long.parseLong(oid));
            adItem.setType(adType);
            adItem.setDspName(dspName);
            adItem.setVid(vid);
            adItem.setFileSize(Long.parseLong(fileSize));
            adItem.setDuration(Integer.parseInt(duration));
            adItem.setClickUrl(url);
            adItem.setCanvasHorizontalUrl(horizontalUrl);
            adItem.setCanvasVerticalUrl(verticalUrl);
            adItem.setReportItem(reportItem);
            adItem.setReportUrlOther(otherReportUrlItems);
            adItem.setReportSdkItem(sdkReportUrlItems);
            adItem.setReportClickItems(clickReportUrlItems);
            adItem.setWidth(Integer.parseInt(width));
            adItem.setHeight(Integer.parseInt(height));
            adItem.setMd5(md5);

            // Weight is only set when numeric; otherwise the item keeps whatever default AdItem
            // gives it.
            if (Utils.isNumeric(weight)) {
                adItem.setWeight(Integer.parseInt(weight));
            }
            adItem.setNoClick(noClick);
            adItem.setControlParams(controlParams);
            adItem.setUrlList(urlList);

            // The count is 1-based and follows document order within each type, so it shows where
            // the item sits among items of the same type.
            Integer letterCount = lcountMap.get(adType);
            if (letterCount == null) {
                letterCount = 1;
            }
            adItem.setLcount(letterCount);
            lcountMap.put(adType, (letterCount + 1));

            // The chain is exclusive, so a display code can set at most one of these three flags.
            if (BLUR_BG.equals(displayCode)) {
                adItem.setBlurBgAd(true);
            } else if (RICH_MEDIA.equals(displayCode)) {
                adItem.setRichMediaAd(true);
            } else if (VIP_COMMEND.equals(displayCode)) {
                adItem.setVipCommendAd(true);
            }

            adItem.setAnchorBindingItems(parseAnchorBind(node));
            adItem.setCreativeItems(parseCreative(node));

            // Runs after every other setter for this item, so values it takes from richdata, such
            // as title, trueview or download data, are the last ones written before
            // reviseVideoInfo.
            handleControlParams(adItem, controlParams);
            itemList.add(adItem);
        }

        // Video-level parsing happens here rather than in the caller, so any path that calls
        // parseAdItem also fills the aid, adGetv and scene fields and the ticker list.
        parseAidInfo(doc);
        parseVmindInfo(doc);
        parseSceneInfoTag(doc);
        parseSceneInfo(doc);

        // Read by isAdSlector, which treats only "Y" in any case as true.
        adSelector = XmlParser.getNodeTextValue(doc, "/root/adList/adSelector");
        return itemList.toArray(new AdItem[itemList.size()]);
    }

    /**
     * Copies /root/adLoc fields and then appends ticker entries in a fixed order: break times,
     * ivb, imgtag, watchbuy. Numeric fields are only assigned when the text is numeric, so a
     * missing tag leaves the earlier value in place.
     */
    private void parseAidInfo(Document doc) {
        String duration = XmlParser.getNodeTextValue(doc, "/root/adLoc/duration");
        if (Utils.isNumeric(duration)) {
            videoDuration = Integer.valueOf(duration);
        }

        String isvip = XmlParser.getNodeTextValue(doc, "/root/adLoc/isvip");
        if (Utils.isNumeric(isvip)) {
            isVip = Integer.parseInt(isvip);
        }

        String adFlag = XmlParser.getNodeTextValue(doc, "/root/adLoc/adFlag");
        if (Utils.isNumeric(adFlag)) {
            this.adFlag = Integer.parseInt(adFlag);
        }

        aid = XmlParser.getNodeTextValue(doc, "/root/adLoc/aid");
        oaid = XmlParser.getNodeTextValue(doc, "/root/adLoc/oaid");
        vid2aid = XmlParser.getNodeTextValue(doc, "/root/adLoc/vid2aid");
        tpid = XmlParser.getNodeTextValue(doc, "/root/adLoc/tpid");
        vid = XmlParser.getNodeTextValue(doc, "/root/adLoc/vid");
        ArrayList<String> breakList = XmlParser.getNodeTextValueList(doc,
                "/root/adLoc/breakTime/t[*]");
        // Each source list is converted separately and appended, so the first AdTickerInfo
        // argument (4, 5, 6 or 8) tells the sources apart in the combined list.
        ArrayList<AdTickerInfo> adTickerInfos = parseMidRollInfo(breakList);
        tickerInfoList.addAll(adTickerInfos);

        ArrayList<Node> ivbNodeList = XmlParser.getNodeList(doc, "/root/adLoc/mult/ivb[*]");
        ArrayList<AdTickerInfo> ivbAdTickerInfos = parseIvbInfo(ivbNodeList);
        tickerInfoList.addAll(ivbAdTickerInfos);

        ArrayList<Node> cornerSignNodeList = XmlParser.getNodeList(doc,
                "/root/adLoc/mult/imgtag[*]");
        ArrayList<AdTickerInfo> cornerSignAdTickerInfos = parseCornerSignInfo(cornerSignNodeList);
        tickerInfoList.addAll(cornerSignAdTickerInfos);

        ArrayList<Node> clickBuyNodeList = XmlParser.getNodeList(doc,
                "/root/adLoc/mult/watchbuy[*]");
        ArrayList<AdTickerInfo> clickBuyAdTickerInfos = parseClickBuyInfo(clickBuyNodeList);
        tickerInfoList.addAll(clickBuyAdTickerInfos);
    }

    /**
     * Wraps every anchor_binding child of the item; returns an empty array when there are none.
     */
    private AnchorBindingItem[] parseAnchorBind(Node node) {
        List<AnchorBindingItem> nodeList = new ArrayList<>();
        for (Node anchorBindingNode : XmlParser.getNodeList(node, "item/anchor_binding[*]")) {
            nodeList.add(new AnchorBindingItem(anchorBindingNode));
        }
        return nodeList.toArray(new AnchorBindingItem[0]);
    }

    /**
     * Offline CPD variant that also writes the results onto the OfflineResponse. It returns false
     * when offline ads are unsupported or the response is not an OfflineResponse. It returns true
     * when r90 is present but no index nodes exist, in which case offlineIndexList is left
     * unchanged. Otherwise it returns true only when at least one index parsed. With no index
     * nodes and no r90, the list becomes empty and the result is false.
     */
    private boolean parseCPDIndex(AdResponse response) {

        if (!FeatureUtils.isSupportOfflineAd()) {
            return false;
        }

        if (!(response instanceof OfflineResponse)) {
            return false;
        }

        final OfflineResponse offlineResponse = (OfflineResponse) response;
        // Reads the document field, so parseData must store doc before calling this overload.
        String r90 = XmlParser.getNodeTextValue(doc, "/root/indexList/r90");

        if (!TextUtils.isEmpty(r90)) {
            offlineResponse.setR90(r90);
            this.r90 = r90;
        }
        List<Node> indexList = XmlParser.getNodeList(doc, "/root/indexList/index[*]");
        if ((Utils.isEmpty(indexList)) && !TextUtils.isEmpty(r90)) {
            return true;
        }
        final List<OfflineManager.Index> indexItems = new ArrayList<>();
        for (Node node : indexList) {
            // The value read from index/adtype goes in as the third argument to fromParams, and
            // index/lcount as the second.
            final String lcount = XmlParser.getNodeTextValue(node, "index/adtype");
            final OfflineManager.Index item = OfflineManager.Index.fromParams(
                    XmlParser.getNodeTextValue(node, "index/sum"),
                    XmlParser.getNodeTextValue(node, "index/lcount"),
                    lcount,
                    XmlParser.getNodeTextValue(node, "index/orders")
            );
            // fromParams can return null for a node it rejects; such nodes are dropped and do not
            // count toward the return value.
            if (item != null) {
                indexItems.add(item);
            }
        }
        // A fresh copy is kept on this instance and the same list object is handed to the
        // response, so both share it.
        offlineIndexList = new ArrayList<>(indexItems);
        offlineResponse.setOfflineAdIndex(offlineIndexList);

        return !indexItems.isEmpty();
    }

    /**
     * Builds watchbuy ticker entries. A node whose type or time fails Integer.parseInt, including
     * a missing tag, since parseInt(null) also throws NumberFormatException, is skipped. The last
     * argument is the node's position in the full list, so for nodes ok, bad, ok the entries carry
     * 0 and 2.
     */
    private ArrayList<AdTickerInfo> parseClickBuyInfo(ArrayList<Node> nodeList) {
        ArrayList<AdTickerInfo> result = new ArrayList<AdTickerInfo>();
        if ((nodeList == null) || (nodeList.size() == 0)) {
            return result;
        }
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            int type = -1;
            int ticker = -1;

            try {
                type = Integer.parseInt(XmlParser.getNodeTextValue(node, "watchbuy/type"));
                ticker = Integer.parseInt(XmlParser.getNodeTextValue(node, "watchbuy/time"));
                AdTickerInfo adTickerInfo = new AdTickerInfo(8, type,
                        ticker, i);
                result.add(adTickerInfo);
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return result;
    }

    /**
     * Same scheme as parseClickBuyInfo for imgtag nodes: unparsable nodes are dropped and the
     * surviving entries keep their original list positions.
     */
    private ArrayList<AdTickerInfo> parseCornerSignInfo(ArrayList<Node> nodeList) {
        ArrayList<AdTickerInfo> result = new ArrayList<AdTickerInfo>();
        if ((nodeList == null) || (nodeList.size() == 0)) {
            return result;
        }
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            int type = -1;
            int ticker = -1;

            try {
                type = Integer.parseInt(XmlParser.getNodeTextValue(node, "imgtag/type"));
                ticker = Integer.parseInt(XmlParser.getNodeTextValue(node, "imgtag/time"));
                AdTickerInfo adTickerInfo = new AdTickerInfo(6, type,
                        ticker, i);
                result.add(adTickerInfo);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Wraps every creative child of the item; an item without creatives gets an empty array.
     */
    private CreativeItem[] parseCreative(Node node) {
        List<CreativeItem> creativeItems = new ArrayList<>();
        for (Node creativeNode : XmlParser.getNodeList(node, "item/creative[*]")) {
            creativeItems.add(new CreativeItem(creativeNode));
        }
        return creativeItems.toArray(new CreativeItem[0]);
    }

    /**
     * Request path: adds offline parameters, loads the document locally or remotely, then parses.
     * The offline index is parsed before the items here, the reverse of the Document constructor.
     * Every early return leaves adItemArray null, which callers can tell apart from an empty
     * result.
     */
    private void parseData(Map<String, String> map) {

        // Only play mode 2 sends the offline parameter, and only offline CPM within it also needs
        // the cached vid list.
        if (req.getPlayMode() == 2) {

            if (req.isOfflineCPM()) {
                final List<String> vids = AdVideoCache.getVids();
                // With no cached videos there is nothing to send, so the method records error 130
                // and returns before any request is made.
                if (Utils.isEmpty(vids)) {
                    errorCode = new ErrorCode(130, "network status is cellular, no ad due to no cache");
                    return;
                }
                // Cached vids are joined with underscores, so a and b are sent as "a_b".
                map.put("vids", TextUtils.join("_", vids));
            }

            map.put("offline", String.valueOf(req.getOffline()));
        }

        // Only in SLog debug mode can a local XML file replace the network response; see
        // requestLocalInfo for where it is looked up.
        if (SLog.isDebug()) { // 从本地文件中加载vinfo
            doc = requestLocalInfo(map.get("ad_type"), req.getVid());
        }

        if (doc == null) { // 未从本地加载到数据，则从网络拉取
            doc = requestInfo(map);
        }

        // requestInfo has already stored any ErrorCode the network layer returned, so nothing more
        // is recorded here.
        if (doc == null) { // 获取失败
            return;
        }

        if (req.isOfflineCPD()) {
            parseCPDIndex(req.getAdResponse());
        }

        adItemArray = parseAdItem(doc);
        // Must follow parseAdItem, because it adjusts the flags that item parsing just set.
        reviseVideoInfo();
    }

    /**
     * Null when loading failed, and for instances made with the no-argument or copy constructor.
     */
    public Document getDocument() {
        return doc;
    }

    public String getAid() {
        return aid;
    }

    public String getOaid() {
        return oaid;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVid2aid() {
        return vid2aid;
    }

    public long getOid2url() {
        return oid2url;
    }

    public int getId() {
        return id;
    }

    public int getMerged() {
        return merged;
    }

    public String getTpid() {
        return tpid;
    }

    public String getVid() {
        return vid;
    }

    public String getR90() {
        return r90;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getBr() {
        return br;
    }

    /**
     * Turns break-time strings into ticker entries with type -1. Each value is parsed as a float,
     * multiplied by 1000 and truncated, so "12.5" becomes 12500 and "1.2345" becomes 1234. Entries
     * that raise NumberFormatException are skipped but still use up their position index.
     */
    private ArrayList<AdTickerInfo> parseMidRollInfo(ArrayList<String> timeList) {
        ArrayList<AdTickerInfo> result = new ArrayList<AdTickerInfo>();
        if ((timeList == null) || (timeList.size() == 0)) {
            return result;
        }
        for (int i = 0; i < timeList.size(); i++) {
            float ticker = -1;
            try {
                ticker = Float.parseFloat(timeList.get(i));
                AdTickerInfo adTickerInfo = new AdTickerInfo(4, -1,
                        (int) (ticker * 1000), i);
                result.add(adTickerInfo);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Same scheme as the other node-based ticker parsers, for ivb nodes; their time values are
     * used as parsed integers with no scaling.
     */
    private ArrayList<AdTickerInfo> parseIvbInfo(ArrayList<Node> nodeList) {
        ArrayList<AdTickerInfo> result = new ArrayList<AdTickerInfo>();
        if ((nodeList == null) || (nodeList.size() == 0)) {
            return result;
        }
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = nodeList.get(i);
            int type = -1;
            int ticker = -1;
            try {
                type = Integer.parseInt(XmlParser.getNodeTextValue(node, "ivb/type"));
                ticker = Integer.parseInt(XmlParser.getNodeTextValue(node, "ivb/time"));
                AdTickerInfo adTickerInfo = new AdTickerInfo(5, type, ticker,
                        i);
                result.add(adTickerInfo);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Collects click report entries; a node is kept only when its url is present and both
     * reporttype and clicktype pass Utils.isNumeric, so the parseInt calls below see checked text.
     */
    private ReportClickItem[] parseReportClickUrl(Node node) {
        ArrayList<Node> clickReports = XmlParser.getNodeList(node,
                "item/clickReportUrlOther/reportitem[*]");
        ArrayList<ReportClickItem> reportClickItems = new ArrayList<ReportClickItem>();
        for (Node reportNode : clickReports) {
            String url = XmlParser.getNodeTextValue(reportNode, "reportItem/url");
            String reportType = XmlParser.getNodeTextValue(reportNode, "reportItem/reporttype");
            String clickType = XmlParser.getNodeTextValue(reportNode, "reportItem/clicktype");

            if ((url == null) || (reportType == null) || !Utils.isNumeric(reportType)
                    || !Utils.isNumeric(clickType)) {
                continue;
            }

            ReportClickItem reportClickItem = new ReportClickItem();
            reportClickItem.setClickType(Integer.parseInt(clickType));
            reportClickItem.setReportType(Integer.parseInt(reportType));
            reportClickItem.setUrl(url);
            reportClickItems.add(reportClickItem);
        }

        return reportClickItems
                .toArray(new ReportClickItem[reportClickItems.size()]);
    }

    /**
     * Third-party impression reports: a node is kept only when url and reporttime are present and
     * the time is numeric.
     */
    private ReportItem[] parseReportUrlOther(Node node) {
        ArrayList<Node> otherReports = XmlParser.getNodeList(node,
                "item/reportUrlOther/reportitem[*]");
        ArrayList<ReportItem> reportItems = new ArrayList<ReportItem>();
        for (Node reportNode : otherReports) {
            String url = XmlParser.getNodeTextValue(reportNode, "reportItem/url");
            String reportTime = XmlParser.getNodeTextValue(reportNode, "reportItem/reporttime");

            if ((url == null) || (reportTime == null) || !Utils.isNumeric(reportTime)) {
                continue;
            }

            ReportItem reportItem = new ReportItem(url, Integer.parseInt(reportTime));
            reportItems.add(reportItem);
        }

        return reportItems.toArray(new ReportItem[reportItems.size()]);
    }

    /**
     * Identical rules to parseReportUrlOther, reading reportUrlSDK instead.
     */
    private ReportItem[] parseReportUrlSdk(Node node) {
        ArrayList<Node> sdkReports = XmlParser
                .getNodeList(node, "item/reportUrlSDK/reportitem[*]");
        ArrayList<ReportItem> reportItems = new ArrayList<ReportItem>();
        for (Node reportNode : sdkReports) {
            String url = XmlParser.getNodeTextValue(reportNode, "reportItem/url");
            String reportTime = XmlParser.getNodeTextValue(reportNode, "reportItem/reporttime");

            if ((url == null) || (reportTime == null) || !Utils.isNumeric(reportTime)) {
                continue;
            }

            ReportItem reportItem = new ReportItem(url, Integer.parseInt(reportTime));
            reportItems.add(reportItem);
        }

        return reportItems.toArray(new ReportItem[reportItems.size()]);
    }

    /**
     * Replaces anchorRuleItems only when the document has anchor_rule nodes; an empty scene_info
     * leaves the field as it was.
     */
    private void parseSceneInfo(Document doc) {
        ArrayList<Node> list = XmlParser.getNodeList(doc, "/root/scene_info/anchor_rule[*]");
        if (list == null || list.size() == 0) {
            return;
        }

        List<AnchorRuleItem> ruleItems = new ArrayList<>();
        for (Node node : list) {
            ruleItems.add(new AnchorRuleItem(node));
        }

        anchorRuleItems = ruleItems.toArray(new AnchorRuleItem[ruleItems.size()]);
    }

    /**
     * A has_scene_info of "1" appends a single type-9 ticker entry; the same happens on every
     * later setHasSceneInfo("1"), so each such call adds another entry.
     */
    private void parseSceneInfoTag(Document doc) {
        hasSceneInfo = XmlParser.getNodeTextValue(doc, "/root/adList/has_scene_info");
        if (hasSceneInfo()) {
            tickerInfoList.add(new AdTickerInfo(9, 0, 0, 0));
        }
    }

    /**
     * Each numeric adGetv field is assigned only when its text is numeric; hlsUrl is copied as-is,
     * so it may be null.
     */
    private void parseVmindInfo(Document doc) {
        String merged = XmlParser.getNodeTextValue(doc, "/root/adGetv/merged");
        if (Utils.isNumeric(merged)) {
            this.merged = Integer.parseInt(merged);
        }

        String oid2url = XmlParser.getNodeTextValue(doc, "/root/adGetv/oid2url");
        if (Utils.isNumeric(oid2url)) {
            this.oid2url = Long.parseLong(oid2url);
        }

        hlsUrl = XmlParser.getNodeTextValue(doc, "/root/adGetv/m3u8");

        String br = XmlParser.getNodeTextValue(doc, "/root/adGetv/br");
        if (Utils.isNumeric(br)) {
            this.br = Integer.parseInt(br);
        }

        String id = XmlParser.getNodeTextValue(doc, "/root/adGetv/id");
        if (Utils.isNumeric(id)) {
            this.id = Integer.parseInt(id);
        }
    }

    /**
     * Reads the richdata parameter from controlParams, URL-decodes it as UTF-8 and parses it as
     * JSON. It then re-parses the text that getString returns for plugins, and copies plugin
     * fields onto the item. Setters run one by one, so any exception, such as a non-numeric
     * isdownload, ends the method with the earlier fields already set and the later ones skipped.
     * Null or empty input, missing richdata or missing plugins leave the item unchanged.
     */
    public void handleControlParams(AdItem adItem, String controlParams) {
        if (adItem == null || TextUtils.isEmpty(controlParams)) {
            return;
        }
        String richData = Utils.getValueFromLink(controlParams, "richdata");
        if (TextUtils.isEmpty(richData)) {
            return;
        }
        try {
            JSONObject richDataJson = new JSONObject(URLDecoder.decode(richData, "utf-8"));
            if (!richDataJson.has("plugins")) {
                return;
            }
            JSONObject plugins = new JSONObject(richDataJson.getString("plugins"));

            if (plugins.has("spa_params")) {
                JSONObject spaJson = plugins.optJSONObject("spa_params");
                if (spaJson != null) {
                    SpaParams spaParams = new SpaParams();
                    spaParams.spaType = spaJson.optInt("spa_type");
                    spaParams.spaEffectUrl = spaJson.optString("effect_url");
                    spaParams.spaAid = spaJson.optString("aid");
                    spaParams.spaPosId = spaJson.optString("pos_id");
                    spaParams.playReportUrl = spaJson.optString("play_report_url");
                    // The navigation title comes from the plugins-level appname, not from
                    // spa_params.
                    spaParams.navTitle = plugins.optString("appname");
                    adItem.setSpaParams(spaParams);
                }
            }

            if (plugins.has("appname")) {
                adItem.setAppName(plugins.optString("appname"));
            }

            if (plugins.has("open_app")) {
                JSONObject openAppJson = plugins.optJSONObject("open_app");
                if (openAppJson != null) {
                    OpenAppModel openAppModel = new OpenAppModel();
                    openAppModel.appName = openAppJson.optString("app_name");
                    openAppModel.enable = openAppJson.optInt("enable");
                    openAppModel.pkg = openAppJson.optString("pkg");
                    openAppModel.scheme = openAppJson.optString("scheme");
                    adItem.setOpenAppModel(openAppModel);
                }
            }

            // This appname fallback is only a default; a plugins title read further down
            // overwrites it unconditionally.
            if (TextUtils.isEmpty(adItem.getTitle()) && plugins.has("appname")) {
                adItem.setTitle(plugins.optString("appname"));
            }

            if (plugins.has("open_url_type")) {
                adItem.setOpenUrlType(plugins.getString("open_url_type"));
            }

            if (plugins.has("click_text_desc")) {
                adItem.setClickTextDesc(plugins.getString("click_text_desc"));
            }

            // Compares "Y" case-sensitively, unlike safeInterface further down, which ignores
            // case.
            if (plugins.has("fullscreen_click") && "Y".equals(plugins.getString("fullscreen_click"))) {
                adItem.setFullScreenClickable(true);
            }

            if (plugins.has("share_landing_page")) {
                JSONObject shareJson = plugins.optJSONObject("share_landing_page");
                if (shareJson != null && "Y".equals(shareJson.optString("is_custom"))) {
                    String logo = shareJson.optString("logo");
                    String title = shareJson.optString("title");
                    String subtitle = shareJson.optString("abstract");
                    String url = shareJson.optString("url");
                    if (!TextUtils.isEmpty(logo) && !TextUtils.isEmpty(title)
                            && !TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(url)) {
                        adItem.setShareInfo(new AdShareInfo(logo, title, subtitle, url));
                    }
                }
            }

            // The voice token goes to the process-wide DsrManager, not to this item, so the last
            // item parsed with a token sets the value.
            if (plugins.has("wx_voice_token")) {
                String voiceToken = plugins.optString("wx_voice_token");
                if (!TextUtils.isEmpty(voiceToken)) {
                    DsrManager.getInstance().updateAccessToken(voiceToken);
                }
            }

            if (plugins.has("voice")) {
                DsrInfo dsrInfo = DsrInfo.from(plugins.optJSONObject("voice"));
                if (dsrInfo != null) {
                    adItem.setDsrInfo(dsrInfo);
                    // Authorization starts as soon as a voice config parses, unless DsrManager is
                    // set to delay it.
                    if (!DsrManager.getInstance().isDelayAuth()) {
                        DsrManager.getInstance().startAuthorization();
                    }
                }
            }

            // && binds tighter than ||, so this runs when isdownload exists or when spa_params has
            // type 2. In the second case optString returns "" and the download type keeps its
            // default. A non-numeric isdownload makes Integer.parseInt throw, and the outer catch
            // then skips every field after this block.
            if (plugins.has("isdownload")
                    || adItem.getSpaParams() != null && adItem.getSpaParams().spaType == 2) {
                adItem.setIsDownload(true);
                DownloadItem downloadItem = new DownloadItem();
                adItem.setDownloadItem(downloadItem);
                String downloadType = plugins.optString("isdownload");
                if (!TextUtils.isEmpty(downloadType)) {
                    downloadItem.type = Integer.parseInt(downloadType);
                }
                if (plugins.has("pname")) {
                    downloadItem.pname = plugins.getString("pname");
                }
                if (plugins.has("versioncode")) {
                    String versionCode = plugins.getString("versioncode");
                    if (Utils.isNumeric(versionCode)) {
                        downloadItem.versionCode = Integer.parseInt(versionCode);
                    }
                }
                if (plugins.has("channelid")) {
                    downloadItem.channelId = plugins.getString("channelid");
                }
                if (plugins.has("autodownload") && "1".equals(plugins.getString("autodownload"))) {
                    downloadItem.autoDownload = true;
                }
                if (plugins.has("autoinstall") && "1".equals(plugins.getString("autoinstall"))) {
                    downloadItem.autoInstall = true;
                }
                if (plugins.has("appname")) {
                    downloadItem.appName = plugins.getString("appname");
                }
                if (plugins.has("appdownloadurl")) {
                    downloadItem.appDownloadUrl = plugins.getString("appdownloadurl");
                }
                if (plugins.has("applogourl")) {
                    downloadItem.appLogoUrl = plugins.getString("applogourl");
                }
            }

            if (plugins.has("richMediaUrl")) {
                adItem.setRichMediaUrl(plugins.getString("richMediaUrl"));
            }

            if (plugins.has("richMediaZip")) {
                adItem.setRichMediaZip(plugins.getString("richMediaZip"));
            }

            if (plugins.has("zipSkipAd") && "1".equals(plugins.getString("zipSkipAd"))) {
                adItem.setSkipRichMediaAd(true);
            }

            if (plugins.has("safeInterface") && "Y".equalsIgnoreCase(plugins.getString("safeInterface"))) {
                adItem.setUseSafeInterface(true);
            }

            // Only an explicit "N" clears trueview; nothing here sets it back to true.
            if (plugins.has("trueview") && "N".equals(plugins.getString("trueview"))) {
                adItem.setTrueview(false);
            }

            if (plugins.has("title")) {
                adItem.setTitle(plugins.getString("title"));
            }

            // Linkage data is read only while Utils.isEnableAdJump() allows it.
            if (plugins.has("linkagedata") && Utils.isEnableAdJump()) {
                adItem.setLinkageInfo(LinkageInfo.instanceFromJsonObject(plugins.optJSONObject("linkagedata")));
            }

            JSONObject adSelectorJson = plugins.optJSONObject("adselector");
            if (adSelectorJson != null) {
                String imageUrl = adSelectorJson.optString("image_url");
                String text = adSelectorJson.optString("text");
                adItem.setAdSelectorImgUrl(imageUrl);
                adItem.setAdSelectorText(text);
            }

            // open_app is read a second time into the item's separate open-app setters, so those
            // and the OpenAppModel above carry the same values.
            JSONObject openAppJson = plugins.optJSONObject("open_app");
            if (openAppJson != null) {
                adItem.setOpenAppEnable(openAppJson.optInt("enable") == 1);
                adItem.setOpenAppScheme(openAppJson.optString("scheme"));
                adItem.setOpenAppPackage(openAppJson.optString("pkg"));
                adItem.setOpenAppName(openAppJson.optString("app_name"));
            }

            if (plugins.has("native_url")) {
                adItem.setNativeUrl(plugins.getString("native_url"));
            }

            JSONObject miniProgramJson = plugins.optJSONObject("open_mini_program");
            if (miniProgramJson != null) {
                if (miniProgramJson.has("user_name")) {
                    adItem.setMiniProgramUsername(miniProgramJson.optString("user_name"));
                }
                if (miniProgramJson.has("path")) {
                    adItem.setMiniProgramPath(miniProgramJson.optString("path"));
                }
                if (miniProgramJson.has("env")) {
                    adItem.setMiniProgramEnv(miniProgramJson.optInt("env"));
                }
                adItem.miniProgramToken = miniProgramJson.optString("token");
                adItem.miniProgramWxAppId = miniProgramJson.optString("wxappid");
                adItem.miniProgramAdTraceData = miniProgramJson.optString("ad_trace_data");
            }

            if (plugins.has("close_ad") && "Y".equals(plugins.optString("close_ad"))) {
                adItem.setCloseAd(true);
            }

            if (plugins.has("hide_ad_icon") && "Y".equals(plugins.optString("hide_ad_icon"))) {
                adItem.setHideAdIcon(true);
            }

            if (plugins.has("url_open_type")) {
                // optInt falls back to 1 when url_open_type cannot be read as an int.
                adItem.setOpenType(plugins.optInt("url_open_type", 1));
            }
        } catch (Exception e) {
        }
    }

    public int isVip() {
        return isVip;
    }

    public int getAdFlag() {
        return adFlag;
    }

    public AdItem[] getAdItem() {
        return adItemArray;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * True only for "Y" in any case; a null or missing selector gives false.
     */
    public boolean isAdSlector() {
        if ("Y".equalsIgnoreCase(adSelector)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the items without running reviseVideoInfo again.
     */
    public void setAdItemArray(AdItem[] itemArray) {
        this.adItemArray = itemArray;
    }

    public void setAdSelector(String adSelector) {
        this.adSelector = adSelector;
    }

    public ArrayList<OfflineManager.Index> getOfflineIndexList() {
        return offlineIndexList;
    }

    public void setOfflineIndexList(ArrayList<OfflineManager.Index> offlineIndexList) {
        this.offlineIndexList = offlineIndexList;
    }

    /**
     * Returns the live list, so changes made by the caller are visible to this instance and to any
     * copies that share it.
     */
    public ArrayList<AdTickerInfo> getTickerInfoList() {
        return tickerInfoList;
    }

    public AnchorRuleItem[] getAnchorRuleItems() {
        return anchorRuleItems;
    }

    public void setAnchorRuleItems(AnchorRuleItem[] anchorRuleItems) {
        this.anchorRuleItems = anchorRuleItems;
    }

    public NewAnchorBindingItem[] getAnchorBindingItems() {
        return anchorBindingItems;
    }

    public void setAnchorBindingItems(NewAnchorBindingItem[] anchorBindingItems) {
        this.anchorBindingItems = anchorBindingItems;
    }

    public MediaItem[] getMediaItems() {
        return mediaItems;
    }

    public void setMediaItems(MediaItem[] mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void addTickerInfo(AdTickerInfo info) {
        tickerInfoList.add(info);
    }

    /**
     * Appends a scene ticker entry each time it is given "1", even if one is already present.
     */
    public void setHasSceneInfo(String hasSceneInfo) {
        this.hasSceneInfo = hasSceneInfo;
        if (hasSceneInfo()) {
            tickerInfoList.add(new AdTickerInfo(9, 0, 0, 0));
        }
    }

    public boolean hasSceneInfo() {
        return hasSceneInfo != null && "1".equals(hasSceneInfo);
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Sends the parameters with encryption and the retry parameter turned on. Offline CPD and
     * preload requests get a 10000 ms timeout; all others keep the request's own default. A
     * Document result is returned, an ErrorCode is stored and gives null, and any other result
     * gives null without setting an error.
     */
    private Document requestInfo(Map<String, String> map) {
        AdCoreHttpRequest httpRequest = new AdCoreHttpRequest(videoInfoURL);
        httpRequest.setNeedEncryptData(true);
        httpRequest.setNeedRetryParam(true);
        httpRequest.setDataMap(map);
        if (req.isOfflineCPD() || req.isPreload()) {
            httpRequest.setTimeout(10000);
        }
        httpRequest.setReqId(req.getRequestId());
        Object object = AdCoreInternetService.httpGetXml(httpRequest);
        if (object instanceof Document) {
            return (Document) object;
        }

        if (object instanceof ErrorCode) {
            setErrorCode((ErrorCode) object);
            return null;
        }

        return null;
    }

    /**
     * Debug loader: looks in <external storage>/tad/<package name>/test/ and creates that
     * directory if it is missing. For adType x and vid y it tries x_y.xml and then x.xml. Any
     * Throwable is swallowed, and the method returns whatever was parsed, usually null; the stream
     * is closed on every path that opened it.
     */
    private Document requestLocalInfo(String adType, String vid) {
        Document document = null;
        FileInputStream fis = null;
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        try {
            builder = domFactory.newDocumentBuilder();
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + "tad" + File.separator
                    + AdCoreUtils.CONTEXT.getApplicationContext().getPackageName()
                    + File.separator + "test" + File.separator;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(path + adType + "_" + vid + ".xml");
            if (!file.exists()) {
                file = new File(path + adType + ".xml");
            }

            if (file.exists()) {
                fis = new FileInputStream(file);
                document = builder.parse(fis);
            } else {
                return null;
            }
        } catch (Throwable t) {
        }

        AdIO.close(fis);
        return document;
    }

    /**
     * Empty instance for callers that fill it through setters; nothing is parsed.
     */
    public VideoInfo() {
        super();
        this.doc = null;
        tickerInfoList = new ArrayList<AdTickerInfo>();
    }

    /**
     * Shallow copy: the item array, offline index list, anchor arrays and even tickerInfoList are
     * shared with the source, so the fresh list made above is replaced. doc, req and errorCode are
     * not copied.
     */
    public VideoInfo(VideoInfo info) {
        super();
        this.doc = null;
        this.tickerInfoList = new ArrayList<AdTickerInfo>();
        this.videoInfoURL = info.videoInfoURL;
        this.aid = info.aid;
        this.oaid = info.oaid;
        this.isVip = info.isVip;
        this.adFlag = info.adFlag;
        this.videoDuration = info.videoDuration;
        this.adItemArray = info.adItemArray;
        this.vid2aid = info.vid2aid;
        this.oid2url = info.oid2url;
        this.hlsUrl = info.hlsUrl;
        this.br = info.br;
        this.id = info.id;
        this.merged = info.merged;
        this.tpid = info.tpid;
        this.vid = info.vid;
        this.adSelector = info.adSelector;
        this.r90 = info.r90;
        this.offlineIndexList = info.offlineIndexList;
        this.tickerInfoList = info.tickerInfoList;
        this.hasSceneInfo = info.hasSceneInfo;
        this.anchorRuleItems = info.anchorRuleItems;
        this.anchorBindingItems = info.anchorBindingItems;
        this.mediaItems = info.mediaItems;
    }

    /**
     * Parses a document supplied by the caller with no network access; req stays null. Items are
     * parsed before the offline index here, the reverse of parseData.
     */
    public VideoInfo(Document document) {
        super();
        this.doc = null;
        this.tickerInfoList = new ArrayList<AdTickerInfo>();
        this.doc = document;
        adItemArray = parseAdItem(document);
        parseCPDIndex(document);
        reviseVideoInfo();
    }

    /**
     * Document-only variant of the offline index parse: it stores r90 and the index list on this
     * instance and reports nothing back. It leaves the list untouched when r90 is present but
     * there are no index nodes, and sets an empty list when both are missing.
     */
    private void parseCPDIndex(Document doc) {
        if (!FeatureUtils.isSupportOfflineAd()) {
            return;
        }
        String r90 = XmlParser.getNodeTextValue(doc, "/root/indexList/r90");

        if (!TextUtils.isEmpty(r90)) {
            this.r90 = r90;
        }
        List<Node> indexList = XmlParser.getNodeList(doc, "/root/indexList/index[*]");
        if ((Utils.isEmpty(indexList)) && !TextUtils.isEmpty(r90)) {
            return;
        }
        final List<OfflineManager.Index> offlineIndexList = new ArrayList<>();
        for (Node node : indexList) {
            final String lcount = XmlParser.getNodeTextValue(node, "index/adtype");
            final OfflineManager.Index item = OfflineManager.Index.fromParams(
                    XmlParser.getNodeTextValue(node, "index/sum"),
                    XmlParser.getNodeTextValue(node, "index/lcount"),
                    lcount,
                    XmlParser.getNodeTextValue(node, "index/orders")
            );
            if (item != null) {
                offlineIndexList.add(item);
            }
        }
        this.offlineIndexList = new ArrayList<>(offlineIndexList);
    }

    public AdRequest getReq() {
        return req;
    }

    public void setReq(AdRequest req) {
        this.req = req;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVid2aid(String vid2aid) {
        this.vid2aid = vid2aid;
    }

    public void setOid2url(long oid2url) {
        this.oid2url = oid2url;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerged(int merged) {
        this.merged = merged;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setR90(String r90) {
        this.r90 = r90;
    }

    public void setIsVip(int is_vip) {
        this.isVip = is_vip;
    }

    public void setAdFlag(int adflag) {
        this.adFlag = adflag;
    }

    public void setVideoDuration(int duration) {
        this.videoDuration = duration;
    }

    public void setVideoInfoURL(String videoInfoURL) {
        this.videoInfoURL = videoInfoURL;
    }

    /**
     * Parses "start~end" segments separated by ";" into start/end pairs on the item. Empty
     * segments and segments without exactly one "~" are skipped, and dates that fail to parse are
     * skipped silently. dateList must not be null; the caller in parseAdItem only passes non-empty
     * text.
     */
    public void parseDateList(AdItem item, String dateList, SimpleDateFormat dateFormat) {
        if (item == null || dateFormat == null) {
            return;
        }
        String[] datesSegment = dateList.split(";");
        if (datesSegment == null || datesSegment.length == 0) {
            return;
        }
        long now = System.currentTimeMillis(); // 当前时间
        for (String dates : datesSegment) {
            if (TextUtils.isEmpty(dates)) {
                continue;
            }
            String[] datesArr = dates.split("~");
            if (datesArr == null || datesArr.length != 2) {
                continue;
            }
            try {
                Date startDate = dateFormat.parse(datesArr[0]);
                Date endDate = dateFormat.parse(datesArr[1]);

                // The end date parses to local midnight at the start of that day, so one day is
                // added to make the range include the whole end day; a range ending today
                // therefore remains valid until the next midnight.
                long endTime = endDate.getTime() + 24 * 60 * 60 * 1000; // 结束时间的24点
                // A pair is kept only when its end lies after its start and after the current
                // time; ranges already over are dropped, while ranges that have not begun are
                // kept.
                if (endTime > startDate.getTime() && endTime > now) { // 开始时间将0点作为时间戳，截止时间将24点作为时间戳
                    item.addTimeList(startDate.getTime());
                    item.addTimeList(endTime);
                }
            } catch (Throwable e1) {

            }
        }
    }

    /**
     * Forces trueview off for VIP-commend items. It runs after handleControlParams, so a richdata
     * trueview setting cannot turn such an item back on. Null items and items that are not
     * trueview are skipped.
     */
    private void reviseVideoInfo() {
        if (Utils.isEmpty(adItemArray)) {
            return;
        }
        for (AdItem item : adItemArray) {
            if ((item == null) || !item.isTrueview()) {
                continue;
            }
            if (item.isVipCommendAd()) {
                item.setTrueview(false);
            }
        }
    }
}
