/*
 * A conflict checker that polls every PersonalizedContentRuleController.getDelay() milliseconds.
 */
package com.tencent.news.ui.controller

import com.tencent.news.submenu.widget.TipsConflictChecker

class RuleConflictChecker : TipsConflictChecker(TAG) {

    override fun getPollingInterval(): Long {
        return PersonalizedContentRuleController.getDelay()
    }

    companion object {
        const val TAG = "PersonalizedContentRuleController"
    }
}
