/*
 * Fetches media information for one ad video id over HTTP as soon as it is constructed and turns
 * the XML reply into a list of downloadable file entries. The constructor copies format and hevclv
 * from the AdRequest and the media URL from AdConfig, then parseData calls requestInfo to issue a
 * blocking GET. A Document reply goes to parseUrlItem, which sets codeRate and codeFormat and
 * fills urlItemList with UrlItem entries. An ErrorCode reply is kept in errorCode instead. The
 * getters only read what the constructor left behind, so a null document means the request did not
 * yield a Document. Each method, UrlItem's included, first checks PatchRedirectCenter for a
 * redirector and delegates to it when one exists.
 */
package com.tencent.ads.data;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.utility.SystemUtil;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.data.AdCoreHttpRequest;
import com.tencent.ams.adcore.network.AdCoreInternetService;
import com.tencent.ams.adcore.utility.XmlParser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class VidInfo {
    private AdRequest req;
    private String adVid;
    /**
     * The raw reply is kept even when parseUrlItem throws, so callers can still read it through
     * getDocument.
     */
    private Document doc;
    private String definition;
    private String hevclv;
    private String vidInfoURL;
    /**
     * Set only when the HTTP layer returns an ErrorCode; it stays null after a success or after
     * any other non-Document result.
     */
    private ErrorCode errorCode;
    private String codeRate;
    private String codeFormat;
    /**
     * Filled once during construction, with entries in the order of the vi nodes in the reply.
     */
    private ArrayList<UrlItem> urlItemList;

    /**
     * req.getFmt() and req.getHevclv() are called directly, so req must not be null here.
     * Construction also performs network I/O on the calling thread before it returns.
     */
    public VidInfo(AdRequest req, String adVid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, req, adVid);
            return;
        }
        this.urlItemList = new ArrayList<UrlItem>();
        this.req = req;
        this.adVid = adVid;
        this.definition = req.getFmt();
        this.hevclv = String.valueOf(req.getHevclv());
        this.vidInfoURL = AdConfig.getInstance().getMediaUrl();

        // Must come last, because requestInfo reads definition, hevclv and vidInfoURL, which are
        // set just above.
        parseData();
    }

    /**
     * Appends key=value without encoding, adding a '?' first if there is none. So 'a/b' with
     * sdtfrom=v becomes 'a/b?&sdtfrom=v', and 'a/b?x=1' becomes 'a/b?x=1&sdtfrom=v'. A null url is
     * returned unchanged.
     */
    private String addParam(String url, String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, url, key, value);
        }

        if (null != url) {

            if (!url.contains("?")) {
                url += "?";
            }

            url += "&" + key + "=" + value;
        }

        return url;
    }

    /**
     * Maps definition to the speed parameter: sd gives 100, shd gives 400, and hd or any other
     * value gives 200. definition is dereferenced, so a null value throws.
     */
    private String getSpeed(String definition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, definition);
        }
        String speed = "200";

        if (definition.equals("sd")) {
            speed = "100";
        } else if (definition.equals("hd")) {
            speed = "200";
        } else if (definition.equals("shd")) {
            speed = "400";
        }

        return speed;
    }

    private void parseData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Any failure inside parsing is reported through AdPing and swallowed. urlItemList may
        // then hold only the entries added before the failure.
        doc = requestInfo(adVid);
        if (doc != null) {
            try {
                parseUrlItem(doc);
            } catch (Throwable t) {
                AdPing.doExcptionPing(t, "parse url item failed");
            }
        }
    }

    private void parseUrlItem(Document doc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, doc);
            return;
        }

        // Scans fi nodes in document order and keeps the br and id of the first one whose sl text
        // is exactly '1'. If none matches, codeRate and codeFormat stay null.
        ArrayList<Node> fiNodeList = XmlParser.getNodeList(doc,
                "/root/fl/fi[*]");
        for (Node fiNode : fiNodeList) {

            String sl = XmlParser.getNodeTextValue(fiNode, "fi/sl");
            if ("1".equals(sl)) {
                this.codeRate = XmlParser.getNodeTextValue(fiNode, "fi/br");
                this.codeFormat = XmlParser.getNodeTextValue(fiNode, "fi/id");
                break;
            }
        }

        ArrayList<Node> viNodeList = XmlParser.getNodeList(doc,
                "/root/vl/vi[*]");
        // Defaults to empty, so each URL still gets an sdtfrom parameter when no request is
        // present.
        String sdtfrom = "";

        if (req != null) {
            sdtfrom = req.getSdtfrom();
        }

        for (Node viNode : viNodeList) {

            ArrayList<Node> uiNodeList = XmlParser.getNodeList(viNode,
                    "vi/ul/ui[*]");
            ArrayList<String> urlList = new ArrayList<String>();

            // ui nodes without a url are skipped, and each kept URL gets sdtfrom appended.
            for (Node uiNode : uiNodeList) {
                String url = XmlParser.getNodeTextValue(uiNode, "ui/url");
                if (null != url) {
                    url = addParam(url, "sdtfrom", sdtfrom);
                    urlList.add(url);
                }
            }

            String md5 = XmlParser.getNodeTextValue(viNode, "vi/cl/ci/cmd5");
            String vid = XmlParser.getNodeTextValue(viNode, "vi/vid");

            // File size prefers cl/ci/cs and falls back to vi/fs. It stays 0 if the chosen text is
            // missing or Utils.isNumeric rejects it.
            String fileSizeText = XmlParser.getNodeTextValue(viNode,
                    "vi/cl/ci/cs");
            if (null == fileSizeText) {
                fileSizeText = XmlParser.getNodeTextValue(viNode, "vi/fs");
            }
            long fileSize = 0;
            if (Utils.isNumeric(fileSizeText)) {
                fileSize = Long.parseLong(fileSizeText);
            }

            String videoDuraText = XmlParser.getNodeTextValue(viNode,
                    "vi/td");
            int videoDura = 0;
            // Rounds the duration half up: '12.4' gives 12.9, which truncates to 12, and '12.6'
            // gives 13.1, which truncates to 13. Missing or unparsable text throws inside the try
            // and leaves 0.
            try {
                videoDura = (int) (Float.parseFloat(videoDuraText) + 0.5f);
            } catch (Exception e) {
            }

            // A vi node becomes a UrlItem only if it yielded at least one URL and has a vid; md5
            // may still be null.
            if ((urlList.size() > 0) && (vid != null)) {
                UrlItem item = new UrlItem(urlList, vid, fileSize, md5);
                item.setVideoDura(videoDura);

                this.urlItemList.add(item);
            }
        }
    }

    private Document requestInfo(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 7);
        if (redirector != null) {
            return (Document) redirector.redirect((short) 7, this, vid);
        }

        // Query parameters for the GET. platform may be null when no request is present, while
        // dtype falls back to empty.
        Map<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("vids", vid);
        dataMap.put("otype", "xml");
        dataMap.put("appVer", "1.0");
        dataMap.put("encryptVer", "1.0");
        dataMap.put("platform", req != null ? req.getPlatform() : null);
        dataMap.put("defn", definition);
        dataMap.put("hevclv", hevclv);
        dataMap.put("speed", getSpeed(this.definition));
        dataMap.put("dtype", req != null ? req.getDtype() : "");
        dataMap.put("device", SystemUtil.getDevice());
        dataMap.put("clip", "1");

        AdCoreHttpRequest httpRequest = new AdCoreHttpRequest(this.vidInfoURL);
        httpRequest.setDataMap(dataMap);
        httpRequest.setUa(" qqlive/tad1.0 ");
        if (req != null) {
            // Offline CPD and preload requests get a 10000 ms timeout; other requests keep the
            // default of AdCoreHttpRequest.
            if (req.isOfflineCPD() || req.isPreload()) {
                httpRequest.setTimeout(10000);
            }
            httpRequest.setReqId(req.getRequestId());
        }

        // Only a Document or an ErrorCode result is handled. Anything else yields null and leaves
        // errorCode untouched.
        Object obj = AdCoreInternetService.httpGetXml(httpRequest);
        if (obj instanceof Document) {
            return (Document) obj;
        } else {
            if (obj instanceof ErrorCode) {
                errorCode = (ErrorCode) obj;
            }
            return null;
        }
    }

    public String getCodeFormat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.codeFormat;
    }

    public String getCodeRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return this.codeRate;
    }

    public String getDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return this.definition;
    }

    public Document getDocument() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 12);
        if (redirector != null) {
            return (Document) redirector.redirect((short) 12, this);
        }
        return doc;
    }

    public ErrorCode getErrorCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 3);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 3, this);
        }
        return this.errorCode;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in later calls.
     */
    public ArrayList<UrlItem> getUrlItemList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22110, (short) 8);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 8, this);
        }
        return this.urlItemList;
    }

    /**
     * One playable file: its URL list, vid, size, md5 text and rounded duration. Fields are public
     * and also exposed through getters, and the constructor keeps the given list rather than
     * copying it.
     */
    public static class UrlItem {

        public ArrayList<String> urlList;
        public String vid;
        public long fileSize;
        public String md5;
        public int videoDura;

        public UrlItem(ArrayList<String> urlList, String vid, long fileSize,
                String md5) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, urlList, vid, Long.valueOf(fileSize), md5);
                return;
            }
            this.urlList = urlList;
            this.vid = vid;
            this.fileSize = fileSize;
            this.md5 = md5;
        }

        public long getFileSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 4);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 4, this);
            }
            return this.fileSize;
        }

        public String getMd5() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return this.md5;
        }

        public ArrayList<String> getUrlList() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 2);
            if (redirector != null) {
                return (ArrayList) redirector.redirect((short) 2, this);
            }
            return this.urlList;
        }

        public String getVid() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return this.vid;
        }

        public int getVideoDura() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            return videoDura;
        }

        /**
         * Duration is not a constructor argument, so parseUrlItem sets it right after building the
         * item; otherwise it stays 0.
         */
        public void setVideoDura(int videoDura) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22109, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, videoDura);
                return;
            }
            this.videoDura = videoDura;
        }
    }
}
