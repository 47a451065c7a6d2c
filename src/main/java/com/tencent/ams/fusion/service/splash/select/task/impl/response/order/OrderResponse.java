package com.tencent.ams.fusion.service.splash.select.task.impl.response.order;

import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.task.impl.model.SelectErrorInfo;

/**
 * A selection result that can still be filled in: its status, its flags (the code it carries) and,
 * when nothing could be chosen, what went wrong.
 */
public interface OrderResponse extends SelectResult {

    /** Status: a cached order that passed the checks. */
    int STATUS_SELECTED = 1;
    /** Status: a cached order kept as the fallback. */
    int STATUS_FALLBACK = 2;
    /** Status: an order that came in real time. */
    int STATUS_REALTIME = 3;
    /** Status: an order that failed the config check. */
    int STATUS_CONFIG_REJECTED = 4;
    /** Status: no task gave a result. */
    int STATUS_ERROR = 5;

    void setFlags(int flags);

    void setStatus(int status);

    void setErrorInfo(SelectErrorInfo errorInfo);
}
