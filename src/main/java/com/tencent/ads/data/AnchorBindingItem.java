/*
 * Holds one anchor binding as five strings: cid, ruleId, anchorId, link and reportUrl. The class
 * has getters but no setters, so the values are fixed once constructed. They come either from an
 * XML node, read from paths under anchor_binding/, or from explicit arguments. Every method first
 * asks PatchRedirectCenter for a redirector under class id 22094 and its own index; when one is
 * returned, the call goes to it and the body is skipped.
 */
package com.tencent.ads.data;

import com.tencent.ams.adcore.utility.XmlParser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AnchorBindingItem implements Serializable {
    private static final long serialVersionUID = -7093372080077485348L;
    private String anchorId;
    private String cid;
    private String link;
    private String reportUrl;
    private String ruleId;

    public String getAnchorId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.anchorId;
    }

    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.cid;
    }

    public String getLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return this.link;
    }

    public String getReportUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return this.reportUrl;
    }

    public String getRuleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.ruleId;
    }

    public AnchorBindingItem(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, node);
            return;
        }
        // Each value is stored exactly as XmlParser returns it, with no check for missing nodes.
        // ruleId comes from the anchor_rule_id element rather than one named after the field.
        this.cid = XmlParser.getNodeTextValue(node, "anchor_binding/cid");
        this.ruleId = XmlParser.getNodeTextValue(node, "anchor_binding/anchor_rule_id");
        this.anchorId = XmlParser.getNodeTextValue(node, "anchor_binding/anchor_id");
        this.link = XmlParser.getNodeTextValue(node, "anchor_binding/link");
        this.reportUrl = XmlParser.getNodeTextValue(node, "anchor_binding/report_url");
    }

    /**
     * The arguments run cid, ruleId, anchorId, link, reportUrl, which is not the order the fields
     * are declared in. All five are stored as given, nulls included.
     */
    public AnchorBindingItem(String cid, String ruleId, String anchorId, String link, String reportUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22094, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, cid, ruleId, anchorId, link, reportUrl);
            return;
        }
        this.cid = cid;
        this.ruleId = ruleId;
        this.anchorId = anchorId;
        this.link = link;
        this.reportUrl = reportUrl;
    }
}
