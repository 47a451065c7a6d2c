/*
 * General user data bar that uses its own layout resource and the same diffusion-hiding rule as
 * the Mine-tab bar. Unlike that bar, it keeps the layout's own text sizes and margins whatever the
 * count length.
 */
package com.tencent.news.mine.databar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.user.UserLayoutRes
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.interfaces.RemoteConfigKey
import com.tencent.news.utils.view.ViewUtils

/**
 * 用户数据条
 * */
class UserDataBarLayout constructor(context: Context, attributeSet: AttributeSet? = null) : BaseUserDataBarLayout(context, attributeSet) {

    override fun afterInitView() {
        // The diffusion counter is hidden for the plus version or a disabled remote switch.
        if (AppEnv.isPlusVersion() || !AppEnv.getConfig().isRemoteEnabled(RemoteConfigKey.enableDiffusion))
            ViewUtils.setVisibility(getDiffusedView(), View.GONE)
    }

    override fun getLayoutId(): Int {
        return UserLayoutRes.userDataBarLayout
    }
}
