/*
 * Response contract: status code, message text and nullable Data payload.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

public interface BaseResponse<Data>: Serializable {

    public var code: Int
    public var msg: String
    public var data: Data?
}
