package com.tencent.livesdk.servicefactory;

/**
 * 服务的作用域: 决定服务实例由哪一层的服务访问器创建和持有
 */
public enum ServiceScope {
    /** 整个直播SDK存活期间 */
    Live,
    /** 登录用户存活期间 */
    User,
    /** 一个房间存活期间 */
    Room
}
