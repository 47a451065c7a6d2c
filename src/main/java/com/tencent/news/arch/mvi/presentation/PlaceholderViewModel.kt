/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package com.tencent.news.arch.mvi.presentation

import androidx.lifecycle.ViewModel

class PlaceholderViewModel : ViewModel()
