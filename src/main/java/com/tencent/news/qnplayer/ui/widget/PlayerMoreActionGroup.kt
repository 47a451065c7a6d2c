/*
 * Builds a row or column of action buttons for the player's more-actions area. buildActions clears
 * the old children and creates one ShareItemLayout per available action: the picture-in-picture
 * entry first, then the registry's ShareListener. It hands each one to its owner for binding.
 * assembleView then adds their containers, padding horizontal layouts with weighted spaces. When
 * no action is available the group hides itself.
 */
package com.tencent.news.qnplayer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnplayer.ui.widget.share.ShareItemLayout
import com.tencent.news.res.ResourceIds
import com.tencent.news.video.VideoResIds

class PlayerMoreActionGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): LinearLayout(context, attrs), FloatWidget {

    /**
     * Each call rebuilds from scratch; a null config leaves the group empty but keeps whatever
     * visibility it already had.
     */
    fun buildActions(config: VideoUiContext?, shareCall: () -> Unit) {
        removeAllViews()
        config ?: return
        val createViewItems = arrayListOf<View>()
        val videoPipEntryWidget = VideoPipEntryWidget(config)

        if (videoPipEntryWidget.canShowSmallWindow()) {
            // The view is created and collected before bindView, so the small-window entry
            // precedes the share action in the list.
            val view = createAction(shareCall, config.isVertical(), createViewItems)
            videoPipEntryWidget.bindView(view)
        }

        config.getWidgetRegistry()?.getWidget(ShareListener::class.java)?.let {
            val view = createAction(shareCall, config.isVertical(), createViewItems)
            it.onShare(view)
        }


        // With neither action available the group is hidden rather than shown as an empty strip;
        // the inner check skips a redundant visibility change.
        if (createViewItems.isEmpty()) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
            return
        }

        this.assembleView(createViewItems, config.isVertical())
    }

    private fun createAction(
        shareCall: () -> Unit, isVertical: Boolean, createViewItems: MutableList<View>
    ): ShareItemLayout {
        val view: ShareItemLayout
        // Vertical layouts pass their own size and layout resource, while horizontal ones use the
        // default layout.
        if (isVertical) {
            view = ShareItemLayout(context, ResourceIds.verticalActionSize, layoutRes = VideoResIds.verticalActionRes)
        } else {
            view = ShareItemLayout(context, ResourceIds.horizontalActionSize)
        }
        view.setClickAction(shareCall)
        // The list collects the container rather than the ShareItemLayout itself, so the container
        // is what assembleView adds.
        createViewItems.add(view.getContainer())
        return view
    }

    private fun assembleView(
        createViewItems: List<View>,
        isVertical: Boolean
    ) {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // In horizontal mode, equally weighted spaces spread the actions evenly
        if (!isVertical) {
            this.addView(
                Space(context),
                LayoutParams(
                    0, 0, 1f
                )
            )
        }
        // Example: two horizontal items give Space, item, Space, item, Space, and the three
        // zero-size weight-1 spaces split the spare width equally.
        for (item in createViewItems) {
            this.addView(item)
            if (!isVertical) {
                this.addView(
                    Space(context),
                    LayoutParams(
                        0, 0, 1f
                    )
                )
            }
        }
    }

    override fun getWidgetView(): View {
        return this
    }

    override fun getWidgetId(): String {
        return "PlayerMoreActionGroup"
    }

    override fun applyFullScreen(isFullScreen: Boolean) {
        super.applyFullScreen(isFullScreen)
    }

    override fun applyInnerScreen(isInnerScreen: Boolean) {
        super.applyInnerScreen(isInnerScreen)
    }

}
