/*
 * Serializable record made only of public fields, which callers set and read directly; unset
 * numbers stay 0 and unset strings stay null.
 */
package com.tencent.news.model.pojo;

import java.io.Serializable;

public class PositionExposureReportItem implements Serializable {
    private static final long serialVersionUID = 3734026150630862773L;
    public long time_long;
    public String eventId;
    public String channelId;
    public String sub_type;
    public int position;
    public int page_info;
    public String detail_item_id;

    public PositionExposureReportItem() {
    }
}
