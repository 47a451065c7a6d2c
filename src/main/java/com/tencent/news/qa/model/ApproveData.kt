package com.tencent.news.qa.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Payload of [AnswerApproveDto]; the answer-approve reply carries no field that the app reads.
 */
@Parcelize
class ApproveData : Parcelable
