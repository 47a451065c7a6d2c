/*
 * Extended chained report builder: besides ReportBuilder's event, category, action and label
 * fields, it carries value, extra, source, page, module and action-type fields and a real-time
 * flag. Implementations supply the core setters. The default methods below are aliases or
 * fixed-key helpers, and each one forwards to exactly one core setter, so several differently
 * named calls can write the same field. Nothing goes out until send or sendTo.
 */
package com.tencent.falco.base.libapi.datareport;

/**
 * 数据上报二次封装 Builder
 */
public interface ReportBuilderV2 {

    /**
     * The key-value overloads take String, long or int; the boolean setFlag below goes through the
     * int one.
     */
    ReportBuilderV2 addKeyValue(String key, String value);
    ReportBuilderV2 addKeyValue(String key, long value);
    ReportBuilderV2 addKeyValue(String key, int value);
    /**
     * setEvent and setEventId both forward here.
     */
    ReportBuilderV2 setEventName(String appKey);
    ReportBuilderV2 setCategory(String category);
    ReportBuilderV2 setAction(String action);
    ReportBuilderV2 setLabel(String label);
    ReportBuilderV2 setValue(String value);
    ReportBuilderV2 setExtra(String extra);
    ReportBuilderV2 setSource(String source);

    /** Where the event happened (page, module) and what the user did (act type), each with a readable description. */
    ReportBuilderV2 setPage(String page);
    ReportBuilderV2 setPageDesc(String pageDesc);
    ReportBuilderV2 setModule(String module);
    ReportBuilderV2 setModuleDesc(String moduleDesc);
    ReportBuilderV2 setActType(String actType);
    ReportBuilderV2 setActTypeDesc(String actTypeDesc);
    /** Sends the event at once instead of with the next batch. */
    ReportBuilderV2 setRealTimeUpload(boolean realTimeUpload);

    ReportBuilderV2 setEnabled(boolean enabled);
    /**
     * send and sendTo end the chain; sendTo delivers through the reporter passed in.
     */
    void send();
    void sendTo(DataReporter reporter);

    // The report's fields under the other names callers use: page (id and description), module
    // (the element reported on: id and description), action type and its description, event name.

    default ReportBuilderV2 setPageId(String value) {
        // Each alias returns whatever its core setter returns, so a chain keeps going on the
        // builder that setter hands back.
        return setPage(value);
    }

    default ReportBuilderV2 pageId(String value) {
        // pageId and page are shorter spellings of the same setPage call.
        return setPage(value);
    }

    default ReportBuilderV2 page(String value) {
        return setPage(value);
    }

    default ReportBuilderV2 setPageName(String value) {
        return setPageDesc(value);
    }

    default ReportBuilderV2 pageName(String value) {
        return setPageDesc(value);
    }

    default ReportBuilderV2 setPageTitle(String value) {
        return setPageDesc(value);
    }

    default ReportBuilderV2 setArea(String value) {
        // setArea writes the page description, while setZone below writes the module id; swapping
        // them changes which field receives the value.
        return setPageDesc(value);
    }

    default ReportBuilderV2 setModuleId(String value) {
        return setModule(value);
    }

    default ReportBuilderV2 module(String value) {
        return setModule(value);
    }

    default ReportBuilderV2 setElement(String value) {
        // The element aliases map to the module id, so setElement, setElementId and setModuleId
        // all write the same field through setModule.
        return setModule(value);
    }

    default ReportBuilderV2 setElementId(String value) {
        return setModule(value);
    }

    default ReportBuilderV2 elementId(String value) {
        return setModule(value);
    }

    default ReportBuilderV2 setZone(String value) {
        return setModule(value);
    }

    default ReportBuilderV2 setModuleName(String value) {
        return setModuleDesc(value);
    }

    default ReportBuilderV2 moduleName(String value) {
        return setModuleDesc(value);
    }

    default ReportBuilderV2 setModuleTitle(String value) {
        return setModuleDesc(value);
    }

    default ReportBuilderV2 setElementName(String value) {
        // The element-name aliases likewise go to the module description.
        return setModuleDesc(value);
    }

    default ReportBuilderV2 elementName(String value) {
        return setModuleDesc(value);
    }

    default ReportBuilderV2 action(String value) {
        // action forwards to setAction, the ReportBuilder-style action field, not to setActType.
        return setAction(value);
    }

    default ReportBuilderV2 setActionType(String value) {
        return setActType(value);
    }

    default ReportBuilderV2 setEventType(String value) {
        // setEventType sets the action type, not the event name; setEvent or setEventId set the
        // event name.
        return setActType(value);
    }

    default ReportBuilderV2 setActionName(String value) {
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 actionName(String value) {
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 setActionTitle(String value) {
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 setActionDesc(String value) {
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 setDescription(String value) {
        // setDescription and setEventDesc both fill the action-type description, not the page or
        // module description.
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 description(String value) {
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 setEventDesc(String value) {
        return setActTypeDesc(value);
    }

    default ReportBuilderV2 setEvent(String value) {
        return setEventName(value);
    }

    default ReportBuilderV2 setEventId(String value) {
        return setEventName(value);
    }

    default ReportBuilderV2 setRealTime(boolean realTime) {
        // Both real-time aliases pass the flag unchanged to setRealTimeUpload.
        return setRealTimeUpload(realTime);
    }

    default ReportBuilderV2 setSendNow(boolean sendNow) {
        return setRealTimeUpload(sendNow);
    }

    // Fields the schema has no column of its own for travel as key-values.

    default ReportBuilderV2 setSubPage(String value) {
        // Each of these helpers uses a fixed key string, so the value travels as an ordinary
        // key-value field under that name.
        return addKeyValue("sub_page", value);
    }

    default ReportBuilderV2 setSubAction(String value) {
        return addKeyValue("sub_action", value);
    }

    default ReportBuilderV2 setState(String value) {
        return addKeyValue("state", value);
    }

    default ReportBuilderV2 setResult(String value) {
        return addKeyValue("result", value);
    }

    default ReportBuilderV2 setTarget(String value) {
        return addKeyValue("target", value);
    }

    default ReportBuilderV2 setSubject(String value) {
        return addKeyValue("subject", value);
    }

    default ReportBuilderV2 setReason(String value) {
        return addKeyValue("reason", value);
    }

    default ReportBuilderV2 setFlag(boolean flag) {
        // The boolean is stored as an int through the int overload: true sends 1 and false sends
        // 0.
        return addKeyValue("flag", flag ? 1 : 0);
    }
}
