package com.tencent.news.ui.menusetting;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mode of the city channel page (route extra "mode"): pick a city, switch the city channel, or the
 * city history list.
 */
@IntDef({CityMode.SELECT_CITY, CityMode.CHANGE_CITY, CityMode.HISTORY})
@Retention(RetentionPolicy.SOURCE)
public @interface CityMode {
    int SELECT_CITY = 0;
    int CHANGE_CITY = 1;
    int HISTORY = 2;
}
