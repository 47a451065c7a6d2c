package com.tencent.ilivesdk.messagefilterserviceinterface;

import com.tencent.falco.base.libapi.Component2;

import java.util.List;

/**
 * 聊天消息过滤: 记下被删除的消息和被封禁的用户, 之后到达的这些消息不再展示
 */
public interface MessageFilterService extends Component2 {

    /** 消息id或发言人在过滤名单里 */
    boolean isFiltered(String messageId, long speakerUid);

    /** 删除一批消息, seq为这批名单的序号, 旧于已收到的序号的名单不再处理 */
    void removeMessages(long seq, List<String> messageIds);

    /** 封禁一批用户的发言, seq含义同removeMessages */
    void removeUsers(long seq, List<Long> uids);

    /** 名单有变化时(在主线程)通知, 已展示的消息据此重新过滤 */
    void setFilterListener(Runnable listener);
}
