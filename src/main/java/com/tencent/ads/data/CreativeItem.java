/*
 * Models one ad creative parsed from an XML DOM node: an id, a duration, MaterialItem media
 * entries and three lists of report URLs. The Node constructor reads the scalar fields and builds
 * one MaterialItem per material child. It then calls the three private parse methods, which drop
 * entries with a missing URL or non-numeric fields. getValidMaterialItem picks and caches the
 * first material whose URL does not end in ".json", and isReady also needs that material to have a
 * File set through setFile. Every method first consults PatchRedirectCenter and, when a redirector
 * is returned, hands the call to it and skips its own body.
 */
package com.tencent.ads.data;

import android.graphics.Bitmap;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.XmlParser;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class CreativeItem implements Serializable {

    private static final long serialVersionUID = -5421507154338727278L;

    private String id;
    private long duration;
    private MaterialItem[] materialItems;
    private ReportItem[] reportOtherItems;
    private ReportItem[] reportSdkItems;
    private ReportClickItem[] reportClickItems;
    /**
     * Both constructors set this to true on their local path; after that only setExcludeStream
     * changes it.
     */
    private boolean excludeStream;

    /**
     * Cache filled by getValidMaterialItem or setValidMaterialItem. It is serialized with the
     * object, and replacing materialItems does not clear it.
     */
    private MaterialItem validMaterialItem;

    /**
     * Leaves id, every array and the cache null and duration 0, so getValidMaterialItem returns
     * null until setMaterialItems is called.
     */
    public CreativeItem() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.excludeStream = true;
    }

    public CreativeItem(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, node);
            return;
        }
        this.excludeStream = true;
        this.id = XmlParser.getNodeTextValue(node, "creative/id");

        // duration keeps its default 0 when the text is absent or Utils.isNumeric rejects it; "15"
        // stores 15.
        String durationStr = XmlParser.getNodeTextValue(node, "creative/duration");
        if (Utils.isNumeric(durationStr)) {
            this.duration = Long.valueOf(durationStr);
        }

        // Materials keep document order, which matters because getValidMaterialItem takes the
        // first acceptable one.
        List<MaterialItem> materialItemList = new ArrayList<MaterialItem>();
        ArrayList<Node> materialItemNodeList = XmlParser.getNodeList(node, "creative/material[*]");
        for (Node materialItemNode : materialItemNodeList) {
            MaterialItem materialItem = new MaterialItem(materialItemNode);
            materialItemList.add(materialItem);
        }
        this.materialItems =
                materialItemList.toArray(new MaterialItem[materialItemList.size()]);

        // Each parse method reads its own child list of the creative node; a creative with no
        // report children ends up with empty arrays rather than null.
        this.reportOtherItems = parseReportUrlOther(node);
        this.reportSdkItems = parseReportUrlSdk(node);
        this.reportClickItems = parseReportClickUrl(node);
    }

    /**
     * Builds a ReportClickItem for each reportitem under clickReportUrlOther that has a url, a
     * numeric reporttype and a numeric clicktype. An entry that fails any check is skipped
     * silently, and the rest keep document order.
     */
    private ReportClickItem[] parseReportClickUrl(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 5);
        if (redirector != null) {
            return (ReportClickItem[]) redirector.redirect((short) 5, this, node);
        }
        List<ReportClickItem> reportClickItemList = new ArrayList<ReportClickItem>();
        ArrayList<Node> reportItemNodeList =
                XmlParser.getNodeList(node, "creative/clickReportUrlOther/reportitem[*]");
        for (Node reportItemNode : reportItemNodeList) {
            String url = XmlParser.getNodeTextValue(reportItemNode, "reportItem/url");
            String reportTypeStr = XmlParser.getNodeTextValue(reportItemNode, "reportItem/reporttype");
            String clickTypeStr = XmlParser.getNodeTextValue(reportItemNode, "reportItem/clicktype");
            // For example url "u", reporttype "2" and clicktype "1" give report type 2 and click
            // type 1; if Utils.isNumeric rejects either type string, the entry is dropped before
            // Integer.parseInt runs.
            if (url != null && reportTypeStr != null
                    && Utils.isNumeric(reportTypeStr)
                    && Utils.isNumeric(clickTypeStr)) {
                ReportClickItem reportClickItem = new ReportClickItem();
                reportClickItem.setClickType(Integer.parseInt(clickTypeStr));
                reportClickItem.setReportType(Integer.parseInt(reportTypeStr));
                reportClickItem.setUrl(url);
                reportClickItemList.add(reportClickItem);
            }
        }
        // Because the array passed in already has the list's size, toArray fills it and returns it
        // instead of allocating another.
        return reportClickItemList
                .toArray(new ReportClickItem[reportClickItemList.size()]);
    }

    /**
     * Keeps an entry under reportUrlOther only when url is non-null and Utils.isNumeric accepts
     * reporttime, which is then parsed as an int into the ReportItem.
     */
    private ReportItem[] parseReportUrlOther(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 3);
        if (redirector != null) {
            return (ReportItem[]) redirector.redirect((short) 3, this, node);
        }
        List<ReportItem> reportItemList = new ArrayList<ReportItem>();
        ArrayList<Node> reportItemNodeList = XmlParser.getNodeList(node, "creative/reportUrlOther/reportitem[*]");
        for (Node reportItemNode : reportItemNodeList) {
            String url = XmlParser.getNodeTextValue(reportItemNode, "reportItem/url");
            String reportTimeStr = XmlParser.getNodeTextValue(reportItemNode, "reportItem/reporttime");
            if (url != null && reportTimeStr != null && Utils.isNumeric(reportTimeStr)) {
                ReportItem reportItem = new ReportItem(url, Integer.parseInt(reportTimeStr));
                reportItemList.add(reportItem);
            }
        }
        return reportItemList.toArray(new ReportItem[reportItemList.size()]);
    }

    /**
     * Applies the same rules as parseReportUrlOther to reportUrlSDK; the two differ only in the
     * parent element path.
     */
    private ReportItem[] parseReportUrlSdk(Node node) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 4);
        if (redirector != null) {
            return (ReportItem[]) redirector.redirect((short) 4, this, node);
        }
        List<ReportItem> reportItemList = new ArrayList<ReportItem>();
        ArrayList<Node> reportItemNodeList = XmlParser.getNodeList(node, "creative/reportUrlSDK/reportitem[*]");
        for (Node reportItemNode : reportItemNodeList) {
            String url = XmlParser.getNodeTextValue(reportItemNode, "reportItem/url");
            String reportTimeStr = XmlParser.getNodeTextValue(reportItemNode, "reportItem/reporttime");
            if (url != null && reportTimeStr != null && Utils.isNumeric(reportTimeStr)) {
                ReportItem reportItem = new ReportItem(url, Integer.parseInt(reportTimeStr));
                reportItemList.add(reportItem);
            }
        }
        return reportItemList.toArray(new ReportItem[reportItemList.size()]);
    }

    public long getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, this);
        }
        return duration;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return id;
    }

    public MaterialItem[] getMaterialItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 10);
        if (redirector != null) {
            return (MaterialItem[]) redirector.redirect((short) 10, this);
        }
        return materialItems;
    }

    public ReportClickItem[] getReportClickItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 20);
        if (redirector != null) {
            return (ReportClickItem[]) redirector.redirect((short) 20, this);
        }
        return reportClickItems;
    }

    public ReportItem[] getReportOtherItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 16);
        if (redirector != null) {
            return (ReportItem[]) redirector.redirect((short) 16, this);
        }
        return reportOtherItems;
    }

    public ReportItem[] getReportSdkItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 18);
        if (redirector != null) {
            return (ReportItem[]) redirector.redirect((short) 18, this);
        }
        return reportSdkItems;
    }

    /**
     * Scans materialItems in order and caches the first whose URL is non-null and does not end in
     * ".json"; for URLs "a.json", null and "b.mp4" it returns the "b.mp4" entry. Once cached,
     * later calls return it without rescanning, even if materialItems has since changed. When
     * nothing qualifies the result is null and the next call scans again.
     */
    public MaterialItem getValidMaterialItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 12);
        if (redirector != null) {
            return (MaterialItem) redirector.redirect((short) 12, this);
        }
        if (this.validMaterialItem != null) {
            return this.validMaterialItem;
        }
        // Null here comes from the no-argument constructor or from setMaterialItems(null).
        if (materialItems == null) {
            return null;
        }
        for (MaterialItem materialItem : materialItems) {
            // String.endsWith is case-sensitive, so a URL ending in ".JSON" is accepted.
            if (materialItem.getUrl() != null && !materialItem.getUrl().endsWith(".json")) {
                this.validMaterialItem = materialItem;
                break;
            }
        }
        return this.validMaterialItem;
    }

    public boolean isExcludeStream() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return excludeStream;
    }

    /**
     * True only when a valid material exists and has a File. Because file is transient, a
     * deserialized creative reports false until setFile is called again.
     */
    public boolean isReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        // The first call fills the cache, so the second returns the same material and both checks
        // apply to one item.
        return getValidMaterialItem() != null
                && getValidMaterialItem().getFile() != null;
    }

    /**
     * Setters here store values as given; setDuration does not re-read the XML or touch any other
     * field.
     */
    public void setDuration(long duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, duration);
            return;
        }
        this.duration = duration;
    }

    public void setExcludeStream(boolean excludeStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, excludeStream);
            return;
        }
        this.excludeStream = excludeStream;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, id);
            return;
        }
        this.id = id;
    }

    /**
     * Replaces the array but leaves any cached validMaterialItem in place.
     */
    public void setMaterialItems(MaterialItem[] materialItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, materialItems);
            return;
        }
        this.materialItems = materialItems;
    }

    public void setReportClickItems(ReportClickItem[] reportClickItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, reportClickItems);
            return;
        }
        this.reportClickItems = reportClickItems;
    }

    public void setReportOtherItems(ReportItem[] reportOtherItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, reportOtherItems);
            return;
        }
        this.reportOtherItems = reportOtherItems;
    }

    public void setReportSdkItems(ReportItem[] reportSdkItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, reportSdkItems);
            return;
        }
        this.reportSdkItems = reportSdkItems;
    }

    /**
     * Overrides the cached choice without checking that the item is in materialItems; passing null
     * clears the cache, so the next getValidMaterialItem call scans again.
     */
    public void setValidMaterialItem(MaterialItem validMaterialItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22099, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, validMaterialItem);
            return;
        }
        this.validMaterialItem = validMaterialItem;
    }

    /**
     * One media entry of a creative: url, md5 and size come from XML or a constructor, and runtime
     * data is attached later through setters. bitmap and file are transient and are lost on
     * serialization, while cost, vid and cs are kept.
     */
    public static class MaterialItem implements Serializable {

        private static final long serialVersionUID = -3666387565756973350L;

        private String url;
        private String md5;
        private int width;
        private int height;
        private transient Bitmap bitmap;
        private transient File file;
        private long cost;
        private String vid;
        private long cs;

        /**
         * Reads url, md5, width and height under material. Width or height stays 0 when absent or
         * rejected by Utils.isNumeric, and vid, cs and cost are not read here, so they stay null
         * or 0.
         */
        public MaterialItem(Node node) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, node);
                return;
            }
            this.url = XmlParser.getNodeTextValue(node, "material/url");
            this.md5 = XmlParser.getNodeTextValue(node, "material/md5");
            String widthStr = XmlParser.getNodeTextValue(node, "material/width");
            if (Utils.isNumeric(widthStr)) {
                this.width = Integer.valueOf(widthStr);
            }
            String heightStr = XmlParser.getNodeTextValue(node, "material/height");
            if (Utils.isNumeric(heightStr)) {
                this.height = Integer.valueOf(heightStr);
            }
        }

        /**
         * Sets only url and md5; every other field keeps its default.
         */
        public MaterialItem(String url, String md5) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, url, md5);
                return;
            }
            this.url = url;
            this.md5 = md5;
        }

        /**
         * cs arrives as text and is parsed to a long only when Utils.isNumeric accepts it; "1024"
         * stores 1024, and anything rejected leaves 0.
         */
        public MaterialItem(String url, String md5, int width, int height, String vid, String cs) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, url, md5, Integer.valueOf(width), Integer.valueOf(height), vid, cs);
                return;
            }
            this.url = url;
            this.md5 = md5;
            this.width = width;
            this.height = height;
            this.vid = vid;
            if (Utils.isNumeric(cs)) {
                this.cs = Long.parseLong(cs);
            }
        }

        /**
         * Null until setBitmap is called, and null again after deserialization because the field
         * is transient.
         */
        public Bitmap getBitmap() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 10);
            if (redirector != null) {
                return (Bitmap) redirector.redirect((short) 10, this);
            }
            return bitmap;
        }

        /**
         * No constructor sets cost; it stays 0 until setCost is called.
         */
        public long getCost() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 12);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 12, this);
            }
            return cost;
        }

        /**
         * Returns 0 unless cs was accepted by the six-argument constructor or set through setCs.
         */
        public long getCs() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 16);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 16, this);
            }
            return cs;
        }

        /**
         * Null until setFile is called, and null again after deserialization because the field is
         * transient; the owning creative's isReady depends on it.
         */
        public File getFile() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 8);
            if (redirector != null) {
                return (File) redirector.redirect((short) 8, this);
            }
            return file;
        }

        public int getHeight() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 7);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 7, this);
            }
            return height;
        }

        /**
         * md5 is stored as given; nothing in this class compares it with the contents of the file.
         */
        public String getMd5() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return md5;
        }

        public String getUrl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return url;
        }

        /**
         * Set by the six-argument constructor or setVid; the Node constructor leaves it null.
         */
        public String getVid() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 14);
            if (redirector != null) {
                return (String) redirector.redirect((short) 14, this);
            }
            return vid;
        }

        /**
         * Width and height are 0 when unknown, so a missing value cannot be told apart from a real
         * zero.
         */
        public int getWidth() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            return width;
        }

        public void setBitmap(Bitmap bitmap) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this, bitmap);
                return;
            }
            this.bitmap = bitmap;
        }

        public void setCost(long cost) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, this, cost);
                return;
            }
            this.cost = cost;
        }

        public void setCs(long cs) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 17);
            if (redirector != null) {
                redirector.redirect((short) 17, this, cs);
                return;
            }
            this.cs = cs;
        }

        public void setFile(File file) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, file);
                return;
            }
            this.file = file;
        }

        public void setVid(String vid) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22098, (short) 15);
            if (redirector != null) {
                redirector.redirect((short) 15, this, vid);
                return;
            }
            this.vid = vid;
        }
    }
}
