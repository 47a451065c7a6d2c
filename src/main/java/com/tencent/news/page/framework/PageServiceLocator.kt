/*
 * Resolves services for a page. It checks the inherited registry first and, on a miss, builds
 * PageComponent types through PageServiceRegistry using this locator's page context.
 */
package com.tencent.news.page.framework

import com.tencent.news.ui.listitem.ServiceRegistry

class PageServiceLocator(val pageContext: PageContext2) : ServiceRegistry() {
    override fun <S> getService(c: Class<S>): S? {
        var service = super.getService(c)
        if (service == null) {
            // Only PageComponent subtypes are created on demand; any other class that is missing
            // gives null.
            if (PageComponent::class.java.isAssignableFrom(c)) {
                val instance = PageServiceRegistry.createService(c, pageContext)
                // The instance is checked against c before the cast, so a wrong type gives null
                // instead of a ClassCastException. This method does not store the created service.
                service = if (c.isInstance(instance)) c.cast(instance) else null
            }
        }
        return service
    }
}
