package com.tencent.news.core.list.model

/**
 * Test data that the integration-test mode attaches to an entry or a page: files to load in place
 * of the server's content and ads, and switches that lift limits during a test.
 */
interface ITestDto {
    val adFile: String?
    val contentFile: String?
    val forbidJumpTab2: Boolean
    val noFreqLimit: Boolean
}
