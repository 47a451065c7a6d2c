/*
 * Builds a SingleJobTipsViewModel for the given job id, whatever view model class the provider
 * asks for.
 */
package com.tencent.news.topic.pubweibo.tips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class JobViewModelFactory(private val jobId: String?) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SingleJobTipsViewModel(jobId) as T
    }
}
