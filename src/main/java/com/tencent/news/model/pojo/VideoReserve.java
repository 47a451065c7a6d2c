/*
 * A serializable holder for one reservation entry: its trace id, title, description, type, picture
 * and times. Every getter returns an empty string instead of null through StringUtil.nullToEmpty,
 * so callers can use the values without null checks. traceType has no getter and is read straight
 * from the field.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class VideoReserve implements Serializable {
    public static final long serialVersionUID = -419145592069035014L;
    /**
     * 活动ID
     */
    public String traceId;
    /**
     * 标题文案
     */
    public String traceTitle;

    /**
     * 描述文案
     */
    public String traceDesc;

    /**
     * 类型
     */
    public String traceType;

    /**
     * 图片
     */
    public String pic;
    public String time;
    public String endTime;

    public VideoReserve() {
    }

    public String getEndTime() {
        return StringUtil.nullToEmpty(endTime);
    }

    public String getPic() {
        return StringUtil.nullToEmpty(pic);
    }

    public String getTime() {
        return StringUtil.nullToEmpty(time);
    }

    public String getTraceDesc() {
        return StringUtil.nullToEmpty(traceDesc);
    }

    public String getTraceId() {
        return StringUtil.nullToEmpty(traceId);
    }

    public String getTraceTitle() {
        return StringUtil.nullToEmpty(traceTitle);
    }
}
