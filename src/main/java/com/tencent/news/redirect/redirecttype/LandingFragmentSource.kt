package com.tencent.news.redirect.redirecttype

import com.tencent.news.base.QuitCapable

/**
 * 此Fragment是否能完整显示Fragment, 例如从qq 或者某个应用分享出去的链接是一个新闻链接, 打开点击链接后进入的落地页FragmentActivity, 此时该页面是完整呈现含back Button的Fragment还是含Tab的Fragment.
 */
interface LandingFragmentSource: QuitCapable {
    /**
     * This is read to choose between the page with a back button and the page with tabs, as
     * described above.
     */
    val isLandingFragment: Boolean
}
