/*
 * Common marker type for ad view models, carrying the IKmmKeep marker.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.extension.IKmmKeep

interface IAdVM : IKmmKeep
