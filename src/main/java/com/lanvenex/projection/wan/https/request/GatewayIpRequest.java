/*
 * Fetches /checktime from the host given by ServerConfig.getVvHost() and extracts the text of the
 * first ip element in the XML reply. XML parse problems are only logged and still produce a
 * success response, with ip left at its initial value. Only a charset failure or out-of-memory
 * yields an error response, with bizCode set as in ApiRequest.
 */
package com.lanvenex.projection.wan.https.request;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response2;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GatewayIpRequest extends ApiRequest<String> {

    public GatewayIpRequest() {
        // Unlike the other subclasses it never calls setRequestBody, so no body or custom retry
        // policy is set.
        super(0, null, 3, null);
    }

    @Override
    public String getRequestTag() {
        String url = String.format("https://%s/checktime", ServerConfig.getVvHost());
        InteractLog.info("GatewayIPRequest", "makeRequestUrl url=" + url);
        return url;
    }

    @Override
    public Response2<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String contents = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            InteractLog.info("GatewayIPRequest", contents);
            String ip = "";
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Block DOCTYPE declarations and entity expansion to prevent XML external entity attacks
            dbf.setExpandEntityReferences(false);
            try {
                // On parsers without this feature the exception is swallowed, and parsing
                // continues with only the expansion setting in effect.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            try {
                DocumentBuilder builder = dbf.newDocumentBuilder();
                // The decoded text is encoded back to UTF-8 bytes because the parser takes a
                // stream rather than a string.
                Document doc = builder.parse(new ByteArrayInputStream(contents.getBytes("UTF-8")));
                Element element = doc.getDocumentElement();
                // getElementsByTagName searches all descendants, so an ip element at any depth
                // counts. item(0) is the first one in document order and is null when there is
                // none, which the check below handles.
                NodeList nodes = element.getElementsByTagName("ip");
                if (nodes != null) {
                    element = (Element) nodes.item(0);
                    if (element != null && element.getFirstChild() != null) {
                        // Reads the ip element's first child; an empty element leaves ip empty.
                        ip = element.getFirstChild().getNodeValue();
                        InteractLog.info("GatewayIPRequest", "ip=" + ip);
                    }
                }
            } catch (ParserConfigurationException e) {
                InteractLog.error("GatewayIPRequest",
                        "ParserConfigurationException: " + e.getMessage());
            } catch (SAXException e) {
                InteractLog.error("GatewayIPRequest", "SAXException: " + e.getMessage());
            } catch (IOException e) {
                InteractLog.error("GatewayIPRequest", "IOException: " + e.getMessage());
            }
            // Also reached after any XML exception, so callers receive success with whatever ip
            // holds at that point.
            return Response2.success(ip, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s",
                    getUrl());
            bizCode = 65537;
            return Response2.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            bizCode = 65538;
            return Response2.error(new ParseError(e));
        }
    }
}
