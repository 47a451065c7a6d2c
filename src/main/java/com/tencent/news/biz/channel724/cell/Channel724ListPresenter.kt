/*
 * Declares a list adapter that builds its view holders through Channel724ViewHolderFactory and
 * passes an empty string as its first argument.
 */
package com.tencent.news.biz.channel724.cell

import com.tencent.news.framework.list.mvp.ListDebugAdapter

class Channel724ListPresenter : ListDebugAdapter("", null, Channel724ViewHolderFactory())
