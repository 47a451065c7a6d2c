package com.tencent.news.arch.mvi.presentation

import androidx.lifecycle.ViewModel

/**
 * 提供根 ViewModel 的 Host
 */
interface ViewModelHost {
    /**
     * Its viewModelScope is the scope that findViewModelScope hands out.
     */
    fun getRootViewModel(): ViewModel
}
