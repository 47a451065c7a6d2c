/*
 * This is the key under which the provider passes an Item to the factory.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import androidx.lifecycle.viewmodel.CreationExtras
import com.tencent.news.model.pojo.Item

object ItemExtrasKey : CreationExtras.Key<Item>
