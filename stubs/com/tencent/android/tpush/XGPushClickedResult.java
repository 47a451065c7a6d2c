package com.tencent.android.tpush;

/** Stands in for the TPNS push SDK's notification-click result. */
public class XGPushClickedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activityName;
    private final String templateId;
    private final int pushChannel;
    private final long actionType;

    public XGPushClickedResult(long msgId, String title, String content, String customContent, String activityName,
            String templateId, int pushChannel, long actionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activityName = activityName;
        this.templateId = templateId;
        this.pushChannel = pushChannel;
        this.actionType = actionType;
    }

    public long getMsgId() {
        return msgId;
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

    public String getActivityName() {
        return activityName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    public long getActionType() {
        return actionType;
    }
}
