/*
 * Serializable holder for a declaration text and its id; private setters leave both fixed after
 * construction.
 */
package com.tencent.news.model.pojo

import java.io.Serializable

class SelfDeclareInfo(declare:String?, id:Int?): Serializable {
    /**
     * 自由声明文字
     */
    var declare: String? = declare
        get() = field
        private set

    /**
     * 自由声明标识
     */
    var id: Int? = id
        get() = field
        private set

}
