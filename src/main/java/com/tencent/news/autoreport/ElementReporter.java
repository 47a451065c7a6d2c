/*
 * Wraps the VideoReport element-reporting SDK. Static helpers report clicks, exposures and custom
 * events on objects. An ElementReporter record collects one element's id, params, reuse id,
 * virtual parents and click and exposure settings, and bindElement applies them all to the SDK in
 * one pass. Builder starts from a fresh record, and its chained steps write fields through the
 * static setters; report() then calls bind, which is the only builder step that reaches the SDK.
 * Most methods first ask PatchRedirectCenter for a redirector and, when one is returned, pass
 * their arguments to it and skip their own body.
 */
package com.tencent.news.autoreport;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.exposure.AreaInfo;
import com.tencent.qqlive.module.videoreport.report.element.IExposureRecorder;
import com.tencent.qqlive.module.videoreport.utils.BaseUtils;
import com.tencent.qqlive.module.videoreport.utils.ReportUtils;

import java.util.Collections;
import java.util.Map;

public class ElementReporter {
    /**
     * The object the SDK settings are attached to; the View helpers pass a View here. bindElement
     * does nothing at all while this is null.
     */
    public Object element;
    /**
     * Must be non-empty, as judged by StringUtil.isEmpty, or bindElement skips the whole bind.
     */
    public String elementId;
    /**
     * When non-null at bind time, bindElement registers a per-event callback that asks this object
     * for extra params.
     */
    public AutoReportData dynamicParams;
    /**
     * Passed to the SDK as the element's reuse identifier during bind.
     */
    public String uniqueId;
    /**
     * Head of a linked chain of virtual parents; setVirtualParents walks it from here upward.
     */
    public VirtualParentParams virtualParent;
    /**
     * Takes precedence over enableExposure: when true, the exposure policy is REPORT_ALL whatever
     * enableExposure holds.
     */
    public boolean exposeAll;
    public boolean endExposeAll;
    /**
     * Used only when exposeAll is false; it then selects REPORT_FIRST. With both flags false,
     * exposure is REPORT_NONE.
     */
    public boolean enableExposure;
    /**
     * Starts true in the constructor, so clicks are reported unless a caller turns this off.
     */
    public boolean clickReportAll;
    public boolean reportBeforeClick;
    public double exposureMinRate;
    /**
     * Starts as an empty ArrayMap that the Builder param steps add into; getParams hands out this
     * same map, not a copy.
     */
    public Map<String, Object> params;

    /**
     * Reports a click on a temporary view that carries the given element id and params
     * and is logically attached under the given parent.
     */
    public static void reportVirtualElement(@NonNull View parent, String eid, @Nullable Map<String, Object> param) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, parent, eid, param);
            return;
        }
        // A throwaway View built on the application context gives the click an element that
        // carries eid and param. It is never added to a view tree; only the logic-parent link
        // below ties it to parent.
        View virtualView = new View(AppUtil.getContext());
        VideoReport.setElementId(virtualView, eid);
        VideoReport.setElementParams(virtualView, param);
        setLogicParent(virtualView, parent);
        // The same param map serves twice: as the virtual element's params and as the click's
        // extra params.
        reportClick(virtualView, param);
    }

    /**
     * Without a redirector, this writes the field and returns the value written, as every static
     * field setter in this class does.
     */
    public static double setExposureMinRate(ElementReporter reporter, double exposureMinRate) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 32);
        if (iPatchRedirector != null) {
            return (Double) iPatchRedirector.redirect((short) 32, new Object[]{reporter, Double.valueOf(exposureMinRate)});
        }
        reporter.exposureMinRate = exposureMinRate;
        return exposureMinRate;
    }

    public static void reportEvent(String eventName, Object element, Map<String, ?> params) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, eventName, element, params);
            return;
        }
        // Passed straight to the SDK, with no null or empty checks on any argument.
        VideoReport.reportEvent(eventName, element, params);
    }

    public static Object setElement(ElementReporter reporter, Object element) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 23);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 23, reporter, element);
        }
        reporter.element = element;
        return element;
    }

    public static void reportClick(Object root, Map<String, Object> extraParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, root, extraParams);
            return;
        }
        // A null root sends the click to the current page rather than to an element.
        // reportArticleItem relies on this branch.
        if (root == null) {
            VideoReport.triggerClickInCurrentPage(extraParams);
        } else {
            // A non-null root gets a "clck" event, the same event name used for every element
            // click in this class.
            VideoReport.reportEvent("clck", root, extraParams);
        }
    }

    public static String setUniqueId(ElementReporter reporter, String uniqueId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 33);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 33, reporter, uniqueId);
        }
        reporter.uniqueId = uniqueId;
        return uniqueId;
    }

    /** Sets the params an element reports with. */
    public static void setElementParams(Object element, Map<String, ?> params) {
        VideoReport.setElementParams(element, params);
    }

    /**
     * Clears the SDK params of the element. bindElement calls this first, so the params bound
     * afterwards come only from this record and its dynamic callback.
     */
    public static void resetParams(Object element) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, element);
            return;
        }
        VideoReport.resetElementParams(element);
    }

    public static boolean setReportBeforeClick(ElementReporter reporter, boolean reportBeforeClick) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 34);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 34, reporter, reportBeforeClick);
        }
        reporter.reportBeforeClick = reportBeforeClick;
        return reportBeforeClick;
    }

    public static void reportExposure(Object root, @Nullable Map<String, Object> extraParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, root, extraParams);
            return;
        }
        // Unlike reportClick, there is no null-root branch here: root goes to the SDK as given,
        // under the "imp" event name.
        VideoReport.reportEvent("imp", root, extraParams);
    }

    public static void bind(ElementReporter elementReporter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 35);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 35, elementReporter);
            return;
        }
        // Builder.report arrives here, so any redirect on this method also covers every
        // builder-driven bind.
        bindElement(elementReporter);
    }

    public static void bindElement(@NonNull ElementReporter reportObject) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, reportObject);
            return;
        }
        // Both element and elementId are required. If either is missing the call returns silently
        // and leaves earlier SDK settings on the element untouched.
        if (reportObject.element != null && !StringUtil.isEmpty(reportObject.elementId)) {
            // The steps run in a fixed order: reset params, reuse id, virtual parents, element id,
            // click and exposure policies, minimum rate, then static params and finally the
            // dynamic callback. Resetting first keeps params from an earlier bind from surviving.
            resetParams(reportObject.element);
            VideoReport.setElementReuseIdentifier(reportObject.element, reportObject.uniqueId);
            setVirtualParents(reportObject.element, reportObject.virtualParent);
            VideoReport.setElementId(reportObject.element, reportObject.elementId);
            VideoReport.setElementReportBeforeClick(reportObject.element, reportObject.reportBeforeClick);
            // The boolean maps onto the two ends only: true gives REPORT_ALL and false gives
            // REPORT_NONE. This overwrites any earlier enableClick or disableClick on the same
            // element.
            VideoReport.setElementClickPolicy(reportObject.element,
                    reportObject.clickReportAll ? ClickPolicy.REPORT_ALL : ClickPolicy.REPORT_NONE);
            // Example: the constructor defaults (exposeAll false, enableExposure false) leave
            // REPORT_NONE. exposure(true) alone gives REPORT_FIRST, and exposeAll(true) gives
            // REPORT_ALL even if exposure(false) was also called.
            ExposurePolicy exposurePolicy = ExposurePolicy.REPORT_NONE;
            if (reportObject.exposeAll) {
                exposurePolicy = ExposurePolicy.REPORT_ALL;
            } else if (reportObject.enableExposure) {
                exposurePolicy = ExposurePolicy.REPORT_FIRST;
            }
            VideoReport.setElementExposePolicy(reportObject.element, exposurePolicy);
            // End-of-exposure reporting is set on its own and does not depend on the exposure
            // flags above.
            VideoReport.setElementEndExposePolicy(reportObject.element,
                    reportObject.endExposeAll ? EndExposurePolicy.REPORT_ALL : EndExposurePolicy.REPORT_NONE);
            VideoReport.setElementExposureMinRate(reportObject.element, reportObject.exposureMinRate);
            Map<String, Object> params = reportObject.params;
            // The constructor always creates this map, so it is null only if a caller assigned
            // null to the field. An empty map is still passed on.
            if (params != null) {
                VideoReport.setElementParams(reportObject.element, params);
            }
            if (reportObject.dynamicParams != null) {
                // The lambda keeps the record, not the params object, so getDynamicParams reads
                // reporter.dynamicParams at the time each event fires rather than at bind time.
                VideoReport.setEventDynamicParams(reportObject.element, eventKey -> getDynamicParams(reportObject, eventKey));
            }
        }
    }

    public static String setElementId(ElementReporter reporter, String elementId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 24);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 24, reporter, elementId);
        }
        reporter.elementId = elementId;
        return elementId;
    }

    public static void setPageLinkEnabled(View view, boolean linkNewPageEnabled) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, view, linkNewPageEnabled);
            return;
        }
        // Passes the flag to the SDK for this view unchanged.
        VideoReport.setPageLinkEnable(view, linkNewPageEnabled);
    }

    public static VirtualParentParams setVirtualParent(ElementReporter reporter, VirtualParentParams virtualParent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 25);
        if (iPatchRedirector != null) {
            return (VirtualParentParams) iPatchRedirector.redirect((short) 25, reporter, virtualParent);
        }
        reporter.virtualParent = virtualParent;
        return virtualParent;
    }

    public static void setLogicParent(View view, View parent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, view, parent);
            return;
        }
        // Only records the link for reporting; the view hierarchy itself is not changed.
        VideoReport.setLogicParent(view, parent);
    }

    public static Map getParams(ElementReporter reporter) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 26);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 26, reporter);
        }
        // Returns the live map, so callers such as the Builder param steps mutate the record
        // directly.
        return reporter.params;
    }

    public static void traverseExposure() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
            return;
        }
        // Asks the SDK to run an exposure pass now, with no element or page argument.
        VideoReport.traverseExposure();
    }

    public static AutoReportData setDynamicParams(ElementReporter reporter, AutoReportData dynamicParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 27);
        if (iPatchRedirector != null) {
            return (AutoReportData) iPatchRedirector.redirect((short) 27, reporter, dynamicParams);
        }
        reporter.dynamicParams = dynamicParams;
        return dynamicParams;
    }

    public static void setVirtualParents(Object element, VirtualParentParams virtualParentParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, element, virtualParentParams);
            return;
        }
        if (element != null && virtualParentParams != null) {
            // The head registers at its own level, and each node after it one higher. Example: a
            // head at level 2 with two further parents registers at levels 2, 3 and 4. A null
            // element or null chain registers nothing.
            int level = virtualParentParams.getLevel();
            VirtualParentParams current = virtualParentParams;
            // Each further parent in the chain sits one virtual level higher.
            while (current != null) {
                VideoReport.setElementVirtualParentParams(element, level, current.getParentEid(), current.getParams());
                current = current.getParentParams();
                level++;
            }
        }
    }

    public static boolean setEnableExposure(ElementReporter reporter, boolean enableExposure) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 28);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 28, reporter, enableExposure);
        }
        reporter.enableExposure = enableExposure;
        return enableExposure;
    }

    public static boolean setExposeAll(ElementReporter reporter, boolean exposeAll) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 29);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 29, reporter, exposeAll);
        }
        reporter.exposeAll = exposeAll;
        return exposeAll;
    }

    public static void setExposureArea(View view, long top, long bottom, double width) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, new Object[]{view, Long.valueOf(top), Long.valueOf(bottom), Double.valueOf(width)});
            return;
        }
        // The id is computed from the view before anything else is set, and the area is stored in
        // the exposure recorder under that id rather than on the view.
        long calcElementUniqueId = ReportUtils.calcElementUniqueId(view);
        // Top and bottom are longs and width is a double; they are passed into AreaInfo in that
        // order.
        AreaInfo areaInfo = new AreaInfo(top, bottom, width);
        // Passes false for this view to the SDK's area-limit setting before the recorder receives
        // the custom area.
        VideoReport.setElementExposureAreaLimit(view, false);
        IExposureRecorder.Factory.getInstance().updateAreaInfo(calcElementUniqueId, areaInfo);
    }

    public static boolean setEndExposeAll(ElementReporter reporter, boolean endExposeAll) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 30);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 30, reporter, endExposeAll);
        }
        reporter.endExposeAll = endExposeAll;
        return endExposeAll;
    }

    public static boolean setClickReportAll(ElementReporter reporter, boolean clickReportAll) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 31);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 31, reporter, clickReportAll);
        }
        reporter.clickReportAll = clickReportAll;
        return clickReportAll;
    }

    public static void disableClick(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, view);
            return;
        }
        // Sets the same click policy that bindElement sets, so a later bind of this view replaces
        // it according to clickReportAll.
        VideoReport.setElementClickPolicy(view, ClickPolicy.REPORT_NONE);
    }

    public static void setDefaultLogicParent(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, view);
            return;
        }
        // The parent comes from getDefaultParent, that is, the page view PageReport returns for a
        // null argument.
        setLogicParent(view, getDefaultParent());
    }

    public static void enableClick(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, view);
            return;
        }
        // Like disableClick, this is replaced by the click policy of any later bind of the same
        // view.
        VideoReport.setElementClickPolicy(view, ClickPolicy.REPORT_ALL);
    }

    public static View getDefaultParent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 19);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 19);
        }
        // Passes null to PageReport.getPageView and returns whatever view it gives back.
        return PageReport.getPageView(null);
    }

    public static Map getDynamicParams(ElementReporter reporter, String eventKey) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 21);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 21, reporter, eventKey);
        }
        // eventKey is not consulted, so every event on the element gets the same extra params.
        // bindElement registers this callback only after checking that dynamicParams is non-null.
        return reporter.dynamicParams.getExtraParams();
    }

    public static void reportArticleItem(Map<String, Object> extraParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, extraParams);
            return;
        }
        // A null map reports nothing.
        if (extraParams == null) {
            return;
        }
        // The caller's map is changed in place, and any existing "eid" or "element_path" value is
        // overwritten. Example: {"id"="x"} becomes {"id"="x", "eid"="em_item_article",
        // "element_path"=["em_item_article"]}.
        extraParams.put("eid", "em_item_article");
        extraParams.put("element_path", Collections.singletonList("em_item_article"));
        // The null root routes this through reportClick's current-page branch, so no element
        // object is needed.
        reportClick(null, extraParams);
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this);
        }
        // Covers only element, id, params, dynamicParams, enableExposure and uniqueId. The other
        // exposure flags, the click flags, the virtual parent and the minimum rate are left out.
        return "ElementReporter{mElement=" + this.element + ", mElementId='" + this.elementId + "', mParams=" + this.params + ", mDynamicParams=" + this.dynamicParams + ", mEnableExposure=" + this.enableExposure + ", mUniqueId='" + this.uniqueId + "'}";
    }

    public ElementReporter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34223, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // Defaults: clicks reported, no exposure or end-exposure reporting, no report before
        // click, a minimum rate of about 0.01, and an empty param map.
        this.exposeAll = false;
        this.endExposeAll = false;
        this.enableExposure = false;
        this.clickReportAll = true;
        this.reportBeforeClick = false;
        this.exposureMinRate = 0.009999999776482582;
        // ArrayMap is the androidx map; getParams returns this same instance.
        this.params = new ArrayMap<>();
    }

    /**
     * Holds one record, created in the constructor. Every step mutates that record, and report
     * binds it. Because report does not reset anything, calling it again rebinds the same,
     * possibly changed, record.
     */
    public static class Builder {
        public ElementReporter reporter;

        public Builder() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
                return;
            }
            this.reporter = new ElementReporter();
        }

        public Builder params(MapBuilder mapBuilder) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 6);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 6, this, mapBuilder);
            }
            // A null MapBuilder is ignored. Otherwise its params are added, and keys already
            // present take the new values.
            if (mapBuilder != null) {
                ElementReporter.getParams(this.reporter).putAll(mapBuilder.getParams());
            }
            return this;
        }

        public Builder param(String key, Object value) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 5);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 5, this, key, value);
            }
            // Writes straight into the record's live map; a repeated key keeps the last value set.
            ElementReporter.getParams(this.reporter).put(key, value);
            return this;
        }

        public Builder params(Map<String, ? extends Object> params) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 4);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 4, this, params);
            }
            // Skipped when BaseUtils.isEmpty reports the map empty. Otherwise keys are merged into
            // the record, with later calls overriding earlier ones.
            if (!BaseUtils.isEmpty(params)) {
                ElementReporter.getParams(this.reporter).putAll(params);
            }
            return this;
        }

        public Builder dynamicParams(AutoReportData dynamicParams) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 7);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 7, this, dynamicParams);
            }
            // Only stores the reference; the callback is registered at bind time, and only if this
            // is still non-null then.
            ElementReporter.setDynamicParams(this.reporter, dynamicParams);
            return this;
        }

        public Builder element(Object element, String elementId) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 2);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 2, this, element, elementId);
            }
            // Sets element and id together, since bindElement needs both to be set.
            ElementReporter.setElement(this.reporter, element);
            ElementReporter.setElementId(this.reporter, elementId);
            return this;
        }

        public Builder clickAll(boolean clickReportAll) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 11);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 11, this, clickReportAll);
            }
            // Stored only; this becomes REPORT_ALL or REPORT_NONE at bind time.
            ElementReporter.setClickReportAll(this.reporter, clickReportAll);
            return this;
        }

        public Builder exposure(boolean enableExposure) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 8);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 8, this, enableExposure);
            }
            // Yields REPORT_FIRST at bind only while exposeAll stays false.
            ElementReporter.setEnableExposure(this.reporter, enableExposure);
            return this;
        }

        public Builder exposeAll(boolean exposeAll) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 9);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 9, this, exposeAll);
            }
            // When true this wins over exposure() at bind time, whatever order the two steps were
            // called in.
            ElementReporter.setExposeAll(this.reporter, exposeAll);
            return this;
        }

        public Builder endExposeAll(boolean endExposeAll) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 10);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 10, this, endExposeAll);
            }
            ElementReporter.setEndExposeAll(this.reporter, endExposeAll);
            return this;
        }

        public Builder exposureMinRate(double exposureMinRate) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 12);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 12, new Object[]{this, Double.valueOf(exposureMinRate)});
            }
            // Stored only and handed to the SDK unchanged at bind time; no range is checked here.
            ElementReporter.setExposureMinRate(this.reporter, exposureMinRate);
            return this;
        }

        public Builder reportBeforeClick(boolean reportBeforeClick) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 14);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 14, this, reportBeforeClick);
            }
            ElementReporter.setReportBeforeClick(this.reporter, reportBeforeClick);
            return this;
        }

        public Builder reuseIdentifier(String reuseIdentifier) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 13);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 13, this, reuseIdentifier);
            }
            // Stored as uniqueId and used as the SDK reuse identifier during bind.
            ElementReporter.setUniqueId(this.reporter, reuseIdentifier);
            return this;
        }

        public Builder parent(VirtualParentParams params) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 3);
            if (iPatchRedirector != null) {
                return (Builder) iPatchRedirector.redirect((short) 3, this, params);
            }
            // Stores only the head of the chain; the whole chain is walked when the record is
            // bound.
            ElementReporter.setVirtualParent(this.reporter, params);
            return this;
        }

        public void report() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34222, (short) 15);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 15, this);
                return;
            }
            // Nothing reaches the SDK before this call; all earlier steps only change the record.
            ElementReporter.bind(this.reporter);
        }

        public Builder setElementWithId(Object element, String elementId) {
            // Same as element(element, elementId); kept under this name for callers that use it.
            element(element, elementId);
            return this;
        }

        public Builder setElementId(String elementId) {
            // Sets the id alone and leaves element as it is, so bind still needs an element from
            // elsewhere.
            ElementReporter.setElementId(this.reporter, elementId);
            return this;
        }

        public Builder setElementId(Object element, String elementId) {
            // A two-argument overload that behaves exactly like element().
            element(element, elementId);
            return this;
        }

        public Builder putParam(String key, Object value) {
            param(key, value);
            return this;
        }

        public Builder setParam(String key, Object value) {
            // Both setParam and addParam end in putParam, so all three overwrite an existing key
            // in the same way.
            return putParam(key, value);
        }

        public Builder addParam(String key, Object value) {
            return putParam(key, value);
        }

        public Builder putParams(Map<String, ? extends Object> params) {
            // Only the Map overload is reached here; MapBuilder input has to go through
            // params(MapBuilder).
            params(params);
            return this;
        }

        public Builder setDynamicParams(AutoReportData dynamicParams) {
            dynamicParams(dynamicParams);
            return this;
        }

        public Builder setClickReportAll(boolean clickReportAll) {
            clickAll(clickReportAll);
            return this;
        }

        public Builder setEnableExposure(boolean enableExposure) {
            exposure(enableExposure);
            return this;
        }

        public Builder setReportExposure(boolean reportExposure) {
            // Maps only to enableExposure, so this can give REPORT_FIRST but never REPORT_ALL; use
            // setExposeAll for that.
            return setEnableExposure(reportExposure);
        }

        /** Whether the element's clicks are reported (the click policy). */
        public Builder setReportClick(boolean reportClick) {
            return setClickReportAll(reportClick);
        }

        public Builder setExposeAll(boolean exposeAll) {
            // The alias names below forward one-to-one to the short-named steps, so each behaves
            // the same whichever name is called.
            exposeAll(exposeAll);
            return this;
        }

        public Builder setEndExposeAll(boolean endExposeAll) {
            endExposeAll(endExposeAll);
            return this;
        }

        public Builder setExposureMinRate(double exposureMinRate) {
            exposureMinRate(exposureMinRate);
            return this;
        }

        public Builder setReportBeforeClick(boolean reportBeforeClick) {
            reportBeforeClick(reportBeforeClick);
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            // Writes uniqueId, the same field reuseIdentifier writes.
            reuseIdentifier(uniqueId);
            return this;
        }

        public Builder setVirtualParent(VirtualParentParams params) {
            // Same as parent(params).
            parent(params);
            return this;
        }
    }

    /**
     * The builder under the names most callers use; each call goes to the matching
     * {@link Builder} step and returns this builder for chaining.
     */
    public static class ElementReporterBuilder extends Builder {

        @Override
        public ElementReporterBuilder setElementWithId(Object element, String elementId) {
            // Returns the subtype so that later steps in the chain resolve to these overrides.
            // setReportExposure and setReportClick are not re-declared, so a chain through either
            // of them continues as a plain Builder.
            super.setElementWithId(element, elementId);
            return this;
        }

        @Override
        public ElementReporterBuilder setElementId(String elementId) {
            super.setElementId(elementId);
            return this;
        }

        @Override
        public ElementReporterBuilder setElementId(Object element, String elementId) {
            super.setElementId(element, elementId);
            return this;
        }

        @Override
        public ElementReporterBuilder putParam(String key, Object value) {
            super.putParam(key, value);
            return this;
        }

        @Override
        public ElementReporterBuilder setParam(String key, Object value) {
            super.setParam(key, value);
            return this;
        }

        @Override
        public ElementReporterBuilder addParam(String key, Object value) {
            super.addParam(key, value);
            return this;
        }

        @Override
        public ElementReporterBuilder putParams(Map<String, ? extends Object> params) {
            super.putParams(params);
            return this;
        }

        @Override
        public ElementReporterBuilder setDynamicParams(AutoReportData dynamicParams) {
            super.setDynamicParams(dynamicParams);
            return this;
        }

        @Override
        public ElementReporterBuilder setClickReportAll(boolean clickReportAll) {
            super.setClickReportAll(clickReportAll);
            return this;
        }

        @Override
        public ElementReporterBuilder setEnableExposure(boolean enableExposure) {
            super.setEnableExposure(enableExposure);
            return this;
        }

        @Override
        public ElementReporterBuilder setExposeAll(boolean exposeAll) {
            super.setExposeAll(exposeAll);
            return this;
        }

        @Override
        public ElementReporterBuilder setEndExposeAll(boolean endExposeAll) {
            super.setEndExposeAll(endExposeAll);
            return this;
        }

        @Override
        public ElementReporterBuilder setExposureMinRate(double exposureMinRate) {
            super.setExposureMinRate(exposureMinRate);
            return this;
        }

        @Override
        public ElementReporterBuilder setReportBeforeClick(boolean reportBeforeClick) {
            super.setReportBeforeClick(reportBeforeClick);
            return this;
        }

        @Override
        public ElementReporterBuilder setUniqueId(String uniqueId) {
            super.setUniqueId(uniqueId);
            return this;
        }

        @Override
        public ElementReporterBuilder setVirtualParent(VirtualParentParams params) {
            super.setVirtualParent(params);
            return this;
        }
    }
}
