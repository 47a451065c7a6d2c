/*
 * Service registry that exposes the registered Tag724SelectTopProvider as the nullable
 * selectService property.
 */
package com.tencent.news.biz.tagselect.page

import com.tencent.news.ui.listitem.ServiceRegistry

class Tag724SelectHost : ServiceRegistry() {

    val selectService: Tag724SelectTopProvider?
        get() {
            return getService(Tag724SelectTopProvider::class.java)
        }
}
