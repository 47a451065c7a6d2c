/*
 * Creates the program calendar component: build delegates to createProgramCalendarComponent, which
 * returns a new unconfigured instance on every call.
 */
package com.tencent.ilive.components.programcalendarcomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.programcalendarcomponent.ProgramCalendarComponentImpl

class ProgramCalendarComponentBuilder : BaseComponentBuilder() {

    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        return createProgramCalendarComponent()
    }

    /**
     * Returns the concrete component type, whereas build exposes it only as Any.
     */
    fun createProgramCalendarComponent(): ProgramCalendarComponentImpl = ProgramCalendarComponentImpl()
}
