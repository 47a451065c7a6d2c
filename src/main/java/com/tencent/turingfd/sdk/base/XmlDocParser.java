package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Holds a DOM builder and a node stack; document is not set by the constructor.
 */
public class XmlDocParser {
    public Document document;
    public DocumentBuilder builder;
    public Stack<Node> nodeStack;

    public XmlDocParser() throws ParserConfigurationException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38494, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Throws ParserConfigurationException if the default factory cannot build a builder.
        builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        nodeStack = new Stack<Node>();
    }

}
