/*
 * Describes an anchor: an id, a rectangle given by posX, posY, posW and posH, a ratio, begin, end
 * and interval times, and a playTime set only afterwards. It is built either from explicit values
 * or from an XML node; in the XML case each value is read as text from a path under anchor/ and
 * parsed only when Utils accepts it as a number. Only id, begin and playTime have setters, so the
 * position, ratio, end and interval stay as the constructor left them. Every method first asks
 * PatchRedirectCenter for a redirector under class id 22093 and its own index; when one is
 * returned, the call goes to it and the body is skipped.
 */
package com.tencent.ads.data;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.XmlParser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

import org.w3c.dom.Node;

public class Anchor implements Serializable {
    private long begin;
    private long end;
    private String id;
    /**
     * A field of its own, returned by getInterval, unlike AdTickerInfo, whose getInterval returns
     * the cue time.
     */
    private long interval;
    private double posH;
    private double posW;
    private double posX;
    private double posY;
    /**
     * Neither constructor sets it, so it starts at 0 and changes only through setPlayTime.
     */
    private long playTime;
    private double ratio;

    public long getBegin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 10);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 10, this);
        }
        return this.begin;
    }

    public long getEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 12);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 12, this);
        }
        return this.end;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.id;
    }

    public long getInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 13);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 13, this);
        }
        return this.interval;
    }

    public long getPlayTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 14);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 14, this);
        }
        return this.playTime;
    }

    public double getPosH() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 5);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 5, this);
        }
        return this.posH;
    }

    public double getPosW() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 6);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 6, this);
        }
        return this.posW;
    }

    public double getPosX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 7);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 7, this);
        }
        return this.posX;
    }

    public double getPosY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 8);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 8, this);
        }
        return this.posY;
    }

    public double getRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 9);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 9, this);
        }
        return this.ratio;
    }

    public void setBegin(long begin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, begin);
            return;
        }
        this.begin = begin;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, id);
            return;
        }
        this.id = id;
    }

    public void setPlayTime(long playTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, playTime);
            return;
        }
        this.playTime = playTime;
    }

    /**
     * Stores every value as given, with no range or order check, so nothing here keeps begin at or
     * below end; playTime stays 0.
     */
    public Anchor(String id, double posX, double posY, double posW, double posH, double ratio, long begin, long end, long interval) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, id, Double.valueOf(posX), Double.valueOf(posY), Double.valueOf(posW), Double.valueOf(posH), Double.valueOf(ratio), Long.valueOf(begin), Long.valueOf(end), Long.valueOf(interval));
            return;
        }
        this.id = id;
        this.posX = posX;
        this.posY = posY;
        this.posW = posW;
        this.posH = posH;
        this.ratio = ratio;
        this.begin = begin;
        this.end = end;
        this.interval = interval;
    }

    /**
     * Any value that is missing or fails its check keeps its default, so a pos_w that cannot be
     * parsed leaves posW at 0.0 while the other values still load.
     */
    public Anchor(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22093, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, node);
            return;
        }
        // The id is stored exactly as XmlParser returns it, without the numeric check the other
        // values get.
        this.id = XmlParser.getNodeTextValue(node, "anchor/id");
        String nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/pos_x");
        // Utils.isDouble guards Double.valueOf, which throws NumberFormatException on text it
        // cannot parse; when the check fails, posX keeps 0.0.
        if (Utils.isDouble(nodeTextValue)) {
            this.posX = Double.valueOf(nodeTextValue).doubleValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/pos_y");
        if (Utils.isDouble(nodeTextValue)) {
            this.posY = Double.valueOf(nodeTextValue).doubleValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/pos_w");
        if (Utils.isDouble(nodeTextValue)) {
            this.posW = Double.valueOf(nodeTextValue).doubleValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/pos_h");
        if (Utils.isDouble(nodeTextValue)) {
            this.posH = Double.valueOf(nodeTextValue).doubleValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/ratio");
        if (Utils.isDouble(nodeTextValue)) {
            this.ratio = Double.valueOf(nodeTextValue).doubleValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/begin");
        // The long fields use isNumeric rather than isDouble, because Long.valueOf rejects a
        // decimal point or exponent such as 1.5. When the check fails, begin stays 0.
        if (Utils.isNumeric(nodeTextValue)) {
            this.begin = Long.valueOf(nodeTextValue).longValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/end");
        if (Utils.isNumeric(nodeTextValue)) {
            this.end = Long.valueOf(nodeTextValue).longValue();
        }
        nodeTextValue = XmlParser.getNodeTextValue(node, "anchor/interval");
        // Same pattern: interval stays 0 when the node is absent or rejected.
        if (Utils.isNumeric(nodeTextValue)) {
            this.interval = Long.valueOf(nodeTextValue).longValue();
        }
    }
}
