/*
 * Supplies a detail-page variant of the thing verifier card: it gives AbsThingVerifierCardView its
 * own header layout, turns off title ellipsizing, and uses the onBindExtras hook to fill a
 * question title bar. The bar's views are looked up lazily from that layout, and the bar with its
 * background image is shown only when the item's extra data holds both a question number and a
 * question title.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagStrings
import com.tencent.news.tag.module.TagViewIds

class DetailThingVerifierCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsThingVerifierCardView(context, attrs, defStyleAttr) {

    private val ivTitle: AsyncImageView by lazy { findViewById(TagViewIds.iv_title) }

    /**
     * 标题栏
     */
    private val titleLayout: RelativeLayout by lazy { findViewById(ResIds.title_layout) }
    private val titleName: TextView by lazy { findViewById(TagViewIds.title_name) }
    private val titleNum: TextView by lazy { findViewById(TagViewIds.title_num) }

    /**
     * Both values are read with a safe String cast, so a missing value or one of another type
     * becomes null and hides the bar.
     */
    private fun onBindTitleContent(item: Item) {
        val questionNum = item.getExtraDataParcel("key_question_num") as? String
        val questionTitle = item.getExtraDataParcel("key_question_title") as? String
        // If either value is null or empty, the image and the title layout are hidden together;
        // the text views are left untouched but sit inside the hidden layout.
        if (questionNum.isNullOrEmpty() || questionTitle.isNullOrEmpty()){
            ivTitle.visibility = View.GONE
            titleLayout.visibility = View.GONE
        }else{
            ivTitle.visibility = View.VISIBLE
            titleLayout.visibility = View.VISIBLE
            titleName.text = questionTitle
            // questionNum is known to be non-empty here and is passed as the format argument of
            // the thing_title_num string.
            titleNum.text = resources.getString(TagStrings.thing_title_num, questionNum.toString())
            // The first URL is the day background and the second the night one; SkinHelper picks
            // between them by the current skin.
            SkinHelper.loadImageWithDefault(
                ivTitle,
                "https://static.example/images/6.6.50/topic_qa_aggregation_bg@3x.png",
                "https://static.example/images/6.6.50/topic_qa_aggregation_bg_night@3x.png",
                0
            )
        }
    }

    override fun enableTitleEllipsize(): Boolean = false

    @LayoutRes
    override fun getLayoutRes(): Int = TagLayouts.tag_item_thing_overifier_detail_header

    /**
     * Extras binding for this card consists only of the title bar.
     */
    override fun onBindExtras(item: Item) {
        onBindTitleContent(item)
    }
}
