/*
 * Describes a feedback form made of a title, a subtitle, an input hint and a list of selectable
 * reasons, and it can be deserialized with kotlinx.serialization. The companion supplies built-in
 * JSON text for the upvote and downvote forms, and the keys in that text match this class's
 * constructor parameters.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

/**
 * When a key is missing from decoded JSON, its default applies, so the text fields become empty
 * strings and reason_list becomes an empty list. An explicit JSON null still yields null, because
 * every field is nullable.
 */
@Serializable
class FeedBackModel(
    val hint: String? = "",
    val reason_list : List<Reason>? = ArrayList(),

    val sub_title : String? = "",
    val title : String? = "",
) : BaseKmmModel() {

    /**
     * The two default configs each hold six reasons, numbered 1 to 6 for upvotes and 7 to 12 for
     * downvotes, so an id alone shows which form it came from. They are raw JSON strings, not
     * parsed objects.
     */
    companion object {

        // 默认点赞的反馈配置信息
        val defaultUpvoteConfig = """{
                  "reason_list": [
                    { 
                      "id": 1,
                      "reason": "准确有效"
                    },
                    { 
                      "id": 2,
                      "reason": "回答全面"
                    },
                    { 
                      "id": 3,
                      "reason": "格式规范"
                    },
                    { 
                      "id": 4,
                      "reason": "简洁清晰"
                    },
                    { 
                      "id": 5,
                      "reason": "帮到我了"
                    },
                    { 
                      "id": 6,
                      "reason": "内容有趣"
                    }
                  ],
                  "title": "感谢你的认可",
                  "sub_title": "告诉我们你点赞的原因，新闻妹将持续优化进步",
                  "hint": "补充喜欢这条回答的理由"
                }"""
        // 默认点踩反馈配置信息
        val defaultDownvoteConfig = """{ 
                  "reason_list": [
                    { 
                      "id": 7,
                      "reason": "上下文错误"
                    },
                    { 
                      "id": 8,
                      "reason": "与问题无关"
                    },
                    { 
                      "id": 9,
                      "reason": "信息虚假"
                    },
                    { 
                      "id": 10,
                      "reason": "语句不顺"
                    },
                    { 
                      "id":11,
                      "reason": "没有帮助"
                    },
                    { 
                      "id": 12,
                      "reason": "违法有害"
                    }
                  ],
                  "title": "感谢你的反馈",
                  "sub_title": "告诉我们你点踩的原因，新闻妹将持续优化进步",
                  "hint": "留下更多反馈，或你认为的更优答案"
                }"""

    }

}
