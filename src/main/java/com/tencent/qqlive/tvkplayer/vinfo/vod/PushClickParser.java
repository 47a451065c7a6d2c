package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses a vod vinfo answer (xml, its <anc> part decrypted first): <s>f</s> with <em>, <msg>,
 * <exem> and <iplimit> is an error; otherwise the file (vl/vi), its CDN hosts (vi/ul/ui/url) and
 * the definitions (fl/fi, the one with sl=1 in play) fill a TVKVodVideoInfo, with the client ip (ip).
 */
public class PushClickParser {

    /** The error code of an answer that can't be read at all. */
    public static final int ERR_PARSE = 1;

    public AttachmentParser parse(String vinfo) {
        try {
            String xml = TVKVodVinfoDecryptor.decryptVinfo(vinfo);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            if ("f".equals(text(root, "s"))) {
                int errCode = toInt(text(root, "em"));
                return new AttachmentParser(new PushTokenHandler(errCode == 0 ? ERR_PARSE : errCode, text(root, "msg"),
                        text(root, "exem"), text(root, "iplimit")), null);
            }
            Element vi = child(child(root, "vl"), "vi");
            if (vi == null) {
                return new AttachmentParser(new PushTokenHandler(ERR_PARSE, "no vi in vinfo", "", ""), null);
            }
            return new AttachmentParser(new PushTokenHandler(0, "", "", ""), toVideoInfo(xml, root, vi));
        } catch (Exception e) {
            return new AttachmentParser(new PushTokenHandler(ERR_PARSE, String.valueOf(e.getMessage()), "", ""), null);
        }
    }

    private static TVKVodVideoInfo toVideoInfo(String xml, Element root, Element vi) {
        TVKVodVideoInfo info = new TVKVodVideoInfo();
        info.xml = xml;
        info.tm = toLong(text(root, "tm"));
        info.wanIP = text(root, "ip");
        info.previewDurationSec = toLong(text(root, "preview"));
        info.vid = text(vi, "vid");
        info.lnk = text(vi, "lnk");
        info.title = text(vi, "ti");
        info.fileName = text(vi, "fn");
        info.fileSizeByte = toLong(text(vi, "fs"));
        info.width = toInt(text(vi, "vw"));
        info.height = toInt(text(vi, "vh"));
        info.totalDurationMs = (long) (toDouble(text(vi, "td")) * 1000);
        info.bitrate = toInt(text(vi, "br"));
        info.enc = toInt(text(vi, "enc"));
        info.st = toInt(text(vi, "st"));
        info.payCh = toInt(text(vi, "ch"));
        info.sshot = toInt(text(vi, "sshot"));
        info.keyid = text(vi, "keyid");
        info.ct = toInt(text(vi, "ct"));
        info.base = text(vi, "base");
        info.preview = info.previewDurationSec > 0 && info.previewDurationSec * 1000 < info.totalDurationMs;
        info.cdnUrlList = new ArrayList<>();
        for (Element ui : children(child(vi, "ul"), "ui")) {
            String url = text(ui, "url");
            if (!TextUtils.isEmpty(url)) {
                info.cdnUrlList.add(url);
                info.urlList.add(new TVKVodVideoInfo.ReferUrl(url, toInt(text(ui, "vt"))));
            }
        }
        for (Element fi : children(child(root, "fl"), "fi")) {
            TVKNetVideoInfo.DefnInfo definition = new TVKNetVideoInfo.DefnInfo();
            definition.defn = text(fi, "name");
            definition.defnId = toInt(text(fi, "id"));
            definition.defnName = text(fi, "cname");
            definition.fnName = text(fi, "fn");
            definition.isVipOnly = toInt(text(fi, "lmt")) != 0;
            definition.drm = toInt(text(fi, "drm"));
            definition.fileSizeByte = toLong(text(fi, "fs"));
            definition.videoCodec = toInt(text(fi, "video"));
            definition.audioCodec = toInt(text(fi, "audio"));
            info.definitionList.add(definition);
            if (toInt(text(fi, "sl")) == 1) {
                info.curDefinition = definition;
            }
        }
        return info;
    }

    private static Element child(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        if (parent == null) {
            return list;
        }
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && tag.equals(node.getNodeName())) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static String text(Element parent, String tag) {
        Element element = child(parent, tag);
        return element == null ? "" : element.getTextContent().trim();
    }

    private static int toInt(String value) {
        return (int) toDouble(value);
    }

    private static long toLong(String value) {
        return (long) toDouble(value);
    }

    private static double toDouble(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
