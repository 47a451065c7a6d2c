package com.tencent.news.actionbar

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.utils.LogUtils

/**
 * Every class marked with ActionBarCreator is collected into creators below.
 */
@HighOrderRegister(ActionBarCreator::class)
object ActionBarCreatorRegistry {

    /**
     * Filled from the generated registry table under the ActionBarCreator key.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ActionButtonCreator>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(ActionBarCreator::class.java.name)
    }

    val creatorList: List<ActionButtonCreator>
        get() = try {
            // On any failure an empty list is returned so no buttons register.
            creators.getAll()
        } catch (e: Exception) {
            LogUtils.logError(TAG, "getCreators Exception.", e)
            listOf()
        }

    private const val TAG = "ActionBarCreatorRegistry"
}
