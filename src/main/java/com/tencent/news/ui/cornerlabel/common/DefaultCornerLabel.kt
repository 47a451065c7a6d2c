/*
 * Binds a CommonCornerLabel view through CornerLabelBinder using the providers list.
 */
package com.tencent.news.ui.cornerlabel.common

class DefaultCornerLabel(label: CommonCornerLabel) : CornerLabelBinder(label, providers)
