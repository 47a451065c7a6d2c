/*
 * Tester contract that chooses one ComponentCandidate from a candidate list, given a request and a
 * mode.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IAbTester

interface CandidateSelector : IAbTester<ComponentCandidate?, List<ComponentCandidate?>, ComponentRequest?>
