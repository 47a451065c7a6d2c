/*
 * Contract for turning one set of device measurements into a grade result.
 */
package com.tencent.news.baseline.grade.api

interface DeviceGrader {
    fun grade(deviceGradeFactor: DeviceGradeFactor): GradeResult
}
