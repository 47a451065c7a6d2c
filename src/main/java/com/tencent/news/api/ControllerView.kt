/*
 * Implements PublishHelper and registers it as that service through the @Service annotation. Each
 * override hands the work to a weibo-publishing class. showSelectDialog builds a
 * PreAddResDialogFragment from its arguments, and savePubWeiboDraft chooses a sender by the item's
 * runtime type. The title and Item conversions go to WeiboTextBinder and WeiboItemConverter.
 */
package com.tencent.news.api

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tencent.news.model.pojo.Item
import com.tencent.news.publish.api.PublishHelper
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.pubweibo.pojo.VideoWeibo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.adapter.PreAddResDialogFragment
import com.tencent.news.topic.pubweibo.controller.PubTextWeiboSender
import com.tencent.news.topic.pubweibo.controller.PubVideoWeiboController
import com.tencent.news.topic.pubweibo.db.WeiboItemConverter
import com.tencent.news.topic.topic.weibo.WeiboTextBinder

@Service(service = PublishHelper::class)
class ControllerView : PublishHelper {
    override fun showSelectDialog(
        imagePathsProvider: () -> List<String>,
        maxCount: Int,
        videoOnlyChecker: (ArrayList<String>) -> Boolean,
        defaultShowVideo: Boolean,
        activityProvider: () -> FragmentActivity,
        showLocalAlbum: Boolean,
        cVideoCallback: (() -> Unit)?,
        cTextCallback: (() -> Unit)?
    ) = PreAddResDialogFragment(
        imagePathsProvider,
        maxCount,
        videoOnlyChecker,
        defaultShowVideo,
        activityProvider,
        showLocalAlbum,
        cVideoCallback,
        cTextCallback
    ).show(
        activityProvider().supportFragmentManager,
        "PreAddResDialogFragment"
    )

    override fun savePubWeiboDraft(item: PubWeiboItem) {
        // TextPicWeibo goes to the text sender and VideoWeibo goes to the video controller with
        // true as the second argument. Any other PubWeiboItem subtype is ignored.
        if(item is TextPicWeibo)
            PubTextWeiboSender.getInstance().sendWeibo(item)
        else if(item is VideoWeibo )
            PubVideoWeiboController.getInstance().publishVideoWeibo(item,true)
    }

    override fun buildTitleText(context: Context, item: Item): CharSequence? =
        WeiboTextBinder(context, null).buildTitle("", item)

    override fun toItem(item: PubWeiboItem): Item = WeiboItemConverter.fillItem(null, item)
}
