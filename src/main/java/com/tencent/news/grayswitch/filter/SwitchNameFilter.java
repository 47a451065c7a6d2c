/*
 * Matches a lookup only when its switch name equals the rule's name exactly, case-sensitively.
 */
package com.tencent.news.grayswitch.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.grayswitch.FilterParam;

public class SwitchNameFilter implements Filter {

    public String switchName;

    public SwitchNameFilter(String switchName) {
        this.switchName = switchName;
    }


    @Override
    public String toString() {
        return "SwitchNameFilter{" +
                "switchName='" + switchName + '\'' +
                '}';
    }

    @Override
    public boolean matches(@NonNull FilterParam param) {
        // A null or empty rule name never matches, so a bean without switch_name is never
        // returned.
        return !TextUtils.isEmpty(switchName) && switchName.equals(param.getSwitchName());
    }
}
