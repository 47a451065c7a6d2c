package com.tencent.android.tpush;

/** Stands in for the TPNS push SDK's pass-through (silent) message. */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;
    private final String templateId;
    private final int pushChannel;

    public XGPushTextMessage(String title, String content, String customContent, String templateId, int pushChannel) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.templateId = templateId;
        this.pushChannel = pushChannel;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getPushChannel() {
        return pushChannel;
    }
}
