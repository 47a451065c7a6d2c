/*
 * Marks a button view that can also store and play an animator set.
 */
package com.tencent.news.actionbutton.animsimple

import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.behavior.AnimBehavior

interface AnimSimpleTarget<Data : ButtonData>: ButtonView<Data>, AnimBehavior
