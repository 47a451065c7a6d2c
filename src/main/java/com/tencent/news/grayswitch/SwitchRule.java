/*
 * Pairs one bean's value with four filters built from its fields (switch name, app version, bucket
 * range and blacklist) and reports a match only when all four pass.
 */
package com.tencent.news.grayswitch;

import androidx.annotation.NonNull;

import com.tencent.news.grayswitch.filter.AppVersionFilter;
import com.tencent.news.grayswitch.filter.BlackListFilter;
import com.tencent.news.grayswitch.filter.BucketFilter;
import com.tencent.news.grayswitch.filter.Filter;
import com.tencent.news.grayswitch.filter.SwitchNameFilter;

import java.util.ArrayList;
import java.util.List;

public class SwitchRule {
    public List<Filter> filters = new ArrayList<>();

    @Override
    public String toString() {
        return "value = " + value + ", filter=" + filters;
    }

    public String value;

    public SwitchRule(GraySwitchBean bean) {
        value = bean.value;

        // 开关名匹配
        filters.add(new SwitchNameFilter(bean.switch_name));

        // app版本
        filters.add(new AppVersionFilter(bean.version));

        // 灰度
        filters.add(new BucketFilter(bean.gray));

        // 黑名单
        filters.add(new BlackListFilter(bean.black_list));
    }

    public String getValue() {
        return value;
    }


    public boolean matches2(@NonNull FilterParam param) {
        // Stops at the first failing filter; the name filter comes first, so rules for other
        // switches are rejected before the other checks run.
        for (Filter filter : filters) {
            if (!filter.matches(param)) {
                return false;
            }
        }
        return true;
    }
}
