/*
 * Passes each degree callback on to a nullable delegate, and does nothing while the delegate is
 * null.
 */
package com.tencent.news.ui.degree

class ForwardingDegreeListener(private var delegate: DegreeListener?) : DegreeListener {
    override fun onDegreeChanged(degree: Double) {
        delegate?.onDegreeChanged(degree)
    }

    override fun onInit(degree: Double) {
        delegate?.onInit(degree)
    }

}
