/*
 * Turns response bytes into a VideoInfo by parsing them as an XML DOM document and handing that to
 * the VideoInfo constructor. parse() catches every Throwable and returns null, so on failure
 * callers get null instead of an exception. Each method defers to a redirector under class id
 * 22063 when one is returned.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.data.VideoInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class LivesAdXmlParser implements LivesAdParser {

    private static final String TAG = "LivesAdXmlParser";

    public LivesAdXmlParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22063, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private static Document bytesToXml(final byte[] arrayOfByte)
            throws SAXException, ParserConfigurationException, IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22063, (short) 2);
        if (redirector != null) {
            return (Document) redirector.redirect((short) 2, arrayOfByte);
        }
        // A new factory is made on each call, so the settings below apply only to this parse.
        DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
        // 禁止解析外部实体；不支持这些特性的解析器忽略即可
        try {
            // Both features sit in one try block, so if the first is rejected the second is never
            // set, and parsing continues with the factory's defaults for it.
            documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
        }
        // With expansion off, entity references stay in the tree as EntityReference nodes instead
        // of being replaced by their text.
        documentFactory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
        // A null array makes the ByteArrayInputStream constructor throw NullPointerException,
        // which parse() turns into a null result.
        ByteArrayInputStream stream = new ByteArrayInputStream(arrayOfByte);
        return documentBuilder.parse(stream);
    }

    @Override
    public VideoInfo parse(final byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22063, (short) 3);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 3, this, data);
        }
        // Stays null if bytesToXml or the VideoInfo constructor throws anything, Errors included,
        // because the catch takes Throwable.
        VideoInfo result = null;
        try {
            Document videoAd = bytesToXml(data);
            result = new VideoInfo(videoAd);
        } catch (Throwable e) {
        }
        return result;
    }
}
