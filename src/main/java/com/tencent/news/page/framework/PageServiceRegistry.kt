/*
 * Looks up registered service creators and builds page components from them.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(PageService::class)
object PageServiceRegistry {
    @RegisterTable
    val creators: HighOrderRegistry<PageServiceCreator<*>> = ObjectHighOrderQuery<PageServiceCreator<*>>(PageService::class.java.name)

    fun createService(serviceClass: Class<*>, pageContext: PageContext2): PageComponent? {
        // The lookup key is the class name plus ".class"; for a.b.Foo, the key is "a.b.Foo.class".
        // The result is null when no creator matches or the creator returns null.
        return creators.find("${serviceClass.name}.class")?.create(pageContext)
    }
}
