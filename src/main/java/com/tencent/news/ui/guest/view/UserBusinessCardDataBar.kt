/*
 * Binds a guest data bar to the business-card layout; all other behaviour is inherited from
 * GuestUserDataBarNew.
 */
package com.tencent.news.ui.guest.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz.user.UserLayoutIds

class UserBusinessCardDataBar: GuestUserDataBarNew {


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs)

    override fun getLayoutId(): Int = UserLayoutIds.businessCardDataBar

}
