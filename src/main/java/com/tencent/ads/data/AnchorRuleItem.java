/*
 * Holds one anchor rule (an id, a type and an ordered array of Anchor objects), built either from
 * given values or from an XML DOM node read with XmlParser paths. Every constructor and getter
 * first asks PatchRedirectCenter for a redirector keyed by this class and a per-method index. When
 * one is returned, the call is handed to it and the local body is skipped, so the fields are then
 * neither set nor read here.
 */
package com.tencent.ads.data;

import com.tencent.ams.adcore.utility.XmlParser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class AnchorRuleItem implements Serializable {

    private static final long serialVersionUID = 4839701351075464425L;

    private String id;
    private String type;
    private Anchor[] anchors;

    public AnchorRuleItem(String id, String type, Anchor[] anchors) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22095, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, id, type, anchors);
            return;
        }
        this.id = id;
        this.type = type;
        this.anchors = anchors;
    }

    /**
     * Reads id and type as text under anchor_rule and turns each matching anchor child into an
     * Anchor in document order; when there is no anchor child the array is empty rather than null.
     */
    public AnchorRuleItem(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22095, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, node);
            return;
        }
        this.id = XmlParser.getNodeTextValue(node, "anchor_rule/id");
        this.type = XmlParser.getNodeTextValue(node, "anchor_rule/type");
        ArrayList<Node> anchorNodes = XmlParser.getNodeList(node, "anchor_rule/anchor[*]");
        List<Anchor> anchorList = new ArrayList<>();
        for (Node anchorNode : anchorNodes) {
            anchorList.add(new Anchor(anchorNode));
        }
        // Passing a zero-length array makes toArray allocate a new array of exactly the list's
        // size.
        anchors = anchorList.toArray(new Anchor[0]);
    }

    public Anchor[] getAnchors() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22095, (short) 5);
        if (redirector != null) {
            return (Anchor[]) redirector.redirect((short) 5, this);
        }
        return anchors;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22095, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return id;
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22095, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return type;
    }
}
