package com.tencent.ams.adcore.data;

import com.tencent.ams.adcore.network.AdCoreInternetService;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Resolves vids ("a|b", with their sdtfroms in the same order) into playable video materials
 * through the video info server (AdCoreConfig's media url), as the ad SDK's VidInfo does for one
 * vid. The request is sent when the videos are first read; call it off the main thread.
 */
public class AdCoreVidInfo {

    private static final String TAG = "AdCoreVidInfo";

    private final String vids;
    private final List<String> sdtfroms;
    private final int hevcLevel;
    private final String definition;
    private ArrayList<AdCoreFodderItem> videos;

    public AdCoreVidInfo(String vids, List<String> sdtfroms) {
        this(vids, sdtfroms, 0, null);
    }

    public AdCoreVidInfo(String vids, List<String> sdtfroms, int hevcLevel, String definition) {
        this.vids = vids;
        this.sdtfroms = sdtfroms;
        this.hevcLevel = hevcLevel;
        this.definition = definition;
    }

    public ArrayList<AdCoreFodderItem> getVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
            Document doc = requestInfo();
            if (doc != null) {
                parseVideos(doc);
            }
        }
        return videos;
    }

    private Document requestInfo() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("vids", vids);
        dataMap.put("otype", "xml");
        dataMap.put("clip", "1");
        if (hevcLevel > 0) {
            dataMap.put("hevclv", String.valueOf(hevcLevel));
        }
        if (definition != null) {
            dataMap.put("defn", definition);
        }
        AdCoreHttpRequest httpRequest = new AdCoreHttpRequest(AdCoreConfig.getInstance().getMediaUrl());
        httpRequest.setDataMap(dataMap);
        Object obj = AdCoreInternetService.httpGetXml(httpRequest);
        if (obj instanceof Document) {
            return (Document) obj;
        }
        SLog.w(TAG, "requestInfo failed: " + obj);
        return null;
    }

    private void parseVideos(Document doc) {
        List<String> vidList = java.util.Arrays.asList(vids.split("\\|"));
        for (Node viNode : XmlParser.getNodeList(doc, "/root/vl/vi[*]")) {
            String vid = XmlParser.getNodeTextValue(viNode, "vi/vid");
            String url = XmlParser.getNodeTextValue(viNode, "vi/ul/ui/url");
            if (vid == null || url == null) {
                continue;
            }
            int index = vidList.indexOf(vid);
            if (sdtfroms != null && index >= 0 && index < sdtfroms.size()) {
                url += (url.contains("?") ? "&" : "?") + "sdtfrom=" + sdtfroms.get(index);
            }
            String fileSizeText = XmlParser.getNodeTextValue(viNode, "vi/cl/ci/cs");
            if (fileSizeText == null) {
                fileSizeText = XmlParser.getNodeTextValue(viNode, "vi/fs");
            }
            int fileSize = 0;
            try {
                fileSize = Integer.parseInt(fileSizeText);
            } catch (Exception ignore) {
            }
            videos.add(new AdCoreFodderItem(vid, XmlParser.getNodeTextValue(viNode, "vi/cl/ci/cmd5"), url,
                    fileSize, definition));
        }
    }
}
