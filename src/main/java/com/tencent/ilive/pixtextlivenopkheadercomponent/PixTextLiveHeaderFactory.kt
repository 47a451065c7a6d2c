/*
 * A class built from a ServiceBundle that setMatchInfoListener accepts.
 */
package com.tencent.ilive.pixtextlivenopkheadercomponent

import com.tencent.ilive.base.component.ServiceBundle

class PixTextLiveHeaderFactory(serviceBundle: ServiceBundle) {

}
