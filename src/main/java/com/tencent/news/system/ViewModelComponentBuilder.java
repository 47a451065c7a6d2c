package com.tencent.news.system;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component of one Hilt view model of the app graph; the saved state must be given before
 * build.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    @Override
    ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);
}
