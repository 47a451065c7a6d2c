/*
 * Open base for QA model classes; DefaultModel is a ready-made singleton subclass.
 */
package com.tencent.news.qa.base.model

open class BaseModel {
    object DefaultModel : BaseModel()
}
