/*
 * Carries an InsertLinkModel as the payload InsertLinkProtocol publishes on RxBus.
 */
package com.tencent.news.hippy.impl

import com.tencent.news.pubarticle.model.InsertLinkModel

class InsertLinkEvent(val model: InsertLinkModel)
