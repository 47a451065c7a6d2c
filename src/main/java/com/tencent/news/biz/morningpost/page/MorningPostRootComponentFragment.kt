package com.tencent.news.biz.morningpost.page

import android.content.Intent
import com.airbnb.mvrx.fragmentViewModel
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageMviFragment
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder

/**
 * 早报页面 Root 级别 Fragment（路由 /page/morningpost）。
 * The page view model is kept in this fragment's store under its class name, where the header
 * (MorningPostHeader) and the fold-hover pages look it up; its first state is built from the page
 * data holder that onParseIntentData puts into the arguments.
 */
class MorningPostRootComponentFragment : GlobalPageMviFragment<MorningPostPageViewModel>() {

    override val viewModel: MorningPostPageViewModel by fragmentViewModel()

    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder = MorningPostPageDataHolder()
}
