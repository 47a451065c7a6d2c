package com.tencent.news.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * Base of the plain fragments (bottom-bar tips, the liked list, plugin loading, new user guide):
 * while the fragment exists it listens for day/night theme changes, and each change calls
 * applyTheme, which subclasses override to restyle their views.
 */
public class BaseFragment extends Fragment implements ThemeSettingsHelper.ThemeObserver {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeSettingsHelper.getInstance().addThemeListener(this);
    }

    @Override
    public void onDestroy() {
        ThemeSettingsHelper.getInstance().removeThemeListener(this);
        super.onDestroy();
    }

    @Override
    public void applyTheme() {
    }
}
