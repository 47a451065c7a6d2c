/*
 * Builds the program calendar service once and stores it in programCalendarService, so every later
 * build returns that instance whatever provider is passed.
 */
package com.tencent.ilive.servicebuilder.programcalendar

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilivesdk.programcalendarservice.ProgramCalendarService
import com.tencent.livesdk.servicefactory.ServiceProvider
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder

class ProgramCalendarServiceBuilder : ServiceBuilder {
    override fun build(serviceFactory: ServiceProvider): Component2 {
        // The service is created once and reused on later calls.
        var service = programCalendarService
        if (service != null) {
            return service
        }
        service = ProgramCalendarService(serviceFactory)
        // The field is set before init runs, so a nested build call made during init gets this
        // same instance.
        programCalendarService = service
        service.init(ProgramCalendarDependencies(serviceFactory))
        return service
    }

    var programCalendarService: ProgramCalendarService? = null
}
