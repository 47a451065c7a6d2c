/*
 * Router @Service class implementing the empty GuideMaskApi and adding no behaviour.
 */
package com.tencent.news.ui.guidemask

import com.tencent.news.qnrouter.annotation.Service

@Service
class GuideMaskService : GuideMaskApi
