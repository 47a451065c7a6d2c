package com.tencent.news.actionbutton.empty

import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter

/**
 * 占位按钮，Presenter
 */
interface EmptyPresenter<Data : ButtonData> : ButtonPresenter<Data>
