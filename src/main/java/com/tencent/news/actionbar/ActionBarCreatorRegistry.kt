package com.tencent.news.actionbar

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.news.utils.LogUtils3

/**
 * Every class marked with ActionBarCreator is collected into creators below.
 */
@HighOrderRegister(ActionBarCreator::class)
object ActionBarCreatorRegistry {

    /**
     * Filled in from outside; reading it before then throws, which creatorList catches.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ActionButtonCreator>

    val creatorList: List<ActionButtonCreator>
        get() = try {
            // On any failure, including an unset table, an empty list is returned so no buttons
            // register.
            creators.getAll()
        } catch (e: Exception) {
            LogUtils3.logError(TAG, "getCreators Exception.", e)
            listOf()
        }

    private const val TAG = "ActionBarCreatorRegistry"
}
