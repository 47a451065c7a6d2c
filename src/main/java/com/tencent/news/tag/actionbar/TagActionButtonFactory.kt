/*
 * Builds action-bar buttons from an ActionButtonStyle by choosing a button view class, a layout
 * through ButtonParamsBuilder, a presenter, and an operator whose bind call links presenter and
 * view. A StructActionButtonConfig with opType 100 goes to an empty button driven by the host
 * widget context. Every other style dispatches on opType to share, favorite, comment, input,
 * emoji, column pay, ask, share-info or tag-favorite buttons. Unmatched op types, or a struct
 * style whose super button context is not a WidgetProvider, produce null.
 */
package com.tencent.news.tag.actionbar

import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbar.commentButton.CommentButtonPresenter2
import com.tencent.news.actionbar.commentButton.RightTopNumCommentButton
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.empty.EmptyButton
import com.tencent.news.actionbutton.empty.EmptyPresenterImpl
import com.tencent.news.actionbutton.simple.CommentActionButton
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.arch.struct.adapter.StructActionButtonConfig
import com.tencent.news.arch.struct.adapter.StructActionButtonOperator
import com.tencent.news.arch.struct.adapter.WidgetProvider
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.actionbar.ActionBarLayoutRes
import com.tencent.news.superbutton.factory.ButtonParamsBuilder
import com.tencent.news.superbutton.factory.SuperButtonCreator
import com.tencent.news.tag.actionbar.operator.CommentOperator
import com.tencent.news.tag.actionbar.operator.EmojiOperator
import com.tencent.news.tag.actionbar.operator.FavoriteOperator
import com.tencent.news.tag.actionbar.operator.InputButtonOperator
import com.tencent.news.tag.actionbar.operator.QaEventAskOperator
import com.tencent.news.tag.actionbar.operator.ShareInfoOperator
import com.tencent.news.tag.actionbar.operator.ShareOperator
import com.tencent.news.tag.actionbar.operator.TagFavoriteOperator
import com.tencent.news.tag.biz.column.widget.ColumnScenePayOperator
import com.tencent.news.tag.module.TagResourceIdsA

class TagActionButtonFactory : SuperButtonCreator<ButtonData> {

    /**
     * showType 0 maps to the menu layout; every other value, for example 1 or 4, falls back to
     * TagResourceIdsA.resId053.
     */
    fun getSuperButtonType(showType: Int): Int {
        return when (showType) {
            0 -> ActionBarLayoutRes.actionBarMenuLayout
            else -> TagResourceIdsA.resId053
        }
    }

    /**
     * The struct check runs before the opType switch, so a StructActionButtonConfig with opType
     * 100 never reaches the else branch, while a plain style with opType 100 falls through and
     * returns null because the switch has no 100 case.
     */
    override fun createButton(param: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>? {
        val context = param.context
        return when {
            style.opType == 100 && style is StructActionButtonConfig -> {
                // Without a WidgetProvider as the super button context the whole call returns null
                // rather than a button.
                val widgetProvider = param.superButtonContext as? WidgetProvider ?: return null
                val widget = widgetProvider.getHostContext()
                // A fixed button id is used here instead of a showType-derived layout, the same id
                // the opType 24 case uses.
                val buttonType = ButtonParamsBuilder.buildParams(style, ActionButtonIds.buttonIdFifth)
                EmptyButton<ButtonData>(context, buttonType)
                    .apply {
                        val presenter = EmptyPresenterImpl<ButtonData>(context)
                        // Binding inside apply wires the presenter to this freshly created view
                        // before it is returned to the caller.
                        StructActionButtonOperator(param, widget, style).bind(presenter, this)
                    }
            }

            else -> when (style.opType) {
                // opType 4 binds a ShareOperator to a simple super button whose layout follows
                // showType.
                4 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, getSuperButtonType(style.showType))
                    SimpleSuperButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = SimpleActionButtonBase<ButtonData>(context)
                            ShareOperator(param).bind(presenter, this)
                        }
                }
                // opType 11 repeats the opType 4 pattern with a FavoriteOperator bound instead.
                11 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, getSuperButtonType(style.showType))
                    SimpleSuperButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = SimpleActionButtonBase<ButtonData>(context)
                            FavoriteOperator(param).bind(presenter, this)
                        }
                }
                // 评论
                1 -> when {
                    // Only showType 4 gets the footer layout and a RightTopNumCommentButton; any
                    // other showType reuses the simple button, so getSuperButtonType is never
                    // called with 4 from this case.
                    style.showType == 4 -> {
                        val buttonType = ButtonParamsBuilder.buildParams(style, ActionBarLayoutRes.actionBarFooterLayout)
                        RightTopNumCommentButton<ButtonData>(context, buttonType)
                            .apply {
                                // Hot mode and the presenter state taken from the style's darkMode
                                // are both set before the operator binds.
                                enableHotMode = true
                                val presenter = CommentButtonPresenter2<ButtonData>(context)
                                presenter.state = style.darkMode
                                CommentOperator(param).bind(presenter, this)
                            }
                    }
                    else -> {
                        val buttonType = ButtonParamsBuilder.buildParams(style, getSuperButtonType(style.showType))
                        SimpleSuperButton<ButtonData>(context, buttonType)
                            .apply {
                                val presenter = SimpleActionButtonBase<ButtonData>(context)
                                CommentOperator(param).bind(presenter, this)
                            }
                    }
                }
                // 输入框
                9 -> {
                    // A style without an imageConfig gets the icon layout; one with an imageConfig
                    // gets the text layout.
                    val buttonType = ButtonParamsBuilder.buildParams(style, if (style.imageConfig == null) ActionBarLayoutRes.actionBarIconLayout else ActionBarLayoutRes.actionBarTextLayout)
                    StructInputButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = CommentActionButton<ButtonData>(context)
                            InputButtonOperator(param).bind(presenter, this)
                        }
                }
                // opType 24 uses an empty button, and EmojiOperator, unlike the other operators in
                // the switch, also receives the style itself.
                24 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, ActionButtonIds.buttonIdFifth)
                    EmptyButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = EmptyPresenterImpl<ButtonData>(context)
                            EmojiOperator(param, style).bind(presenter, this)
                        }
                }
                // opType 33 ignores showType and uses a fixed layout; the operator is given the
                // style's structWidget.
                33 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, TagResourceIdsA.resId080)
                    SimpleSuperButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = SimpleActionButtonBase<ButtonData>(context)
                            ColumnScenePayOperator(param, style.structWidget).bind(presenter, this)
                        }
                }
                // opType 37 builds a StructAskButton on the plain action bar layout with a
                // CommentActionButton presenter, the same presenter type as the input case.
                37 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, ActionBarLayoutRes.actionBarLayout)
                    StructAskButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = CommentActionButton<ButtonData>(context)
                            QaEventAskOperator(param).bind(presenter, this)
                        }
                }
                // opType 35 follows the showType-based simple button pattern of opType 4, binding
                // a ShareInfoOperator.
                35 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, getSuperButtonType(style.showType))
                    SimpleSuperButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = SimpleActionButtonBase<ButtonData>(context)
                            ShareInfoOperator(param).bind(presenter, this)
                        }
                }
                // opType 36 follows the same pattern, binding a TagFavoriteOperator.
                36 -> {
                    val buttonType = ButtonParamsBuilder.buildParams(style, getSuperButtonType(style.showType))
                    SimpleSuperButton<ButtonData>(context, buttonType)
                        .apply {
                            val presenter = SimpleActionButtonBase<ButtonData>(context)
                            TagFavoriteOperator(param).bind(presenter, this)
                        }
                }
                else -> null
            }
        }
    }
}
