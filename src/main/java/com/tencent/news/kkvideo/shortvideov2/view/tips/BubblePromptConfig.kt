package com.tencent.news.kkvideo.shortvideov2.view.tips

/**
 * 通用气泡提示配置
 * @param bubblePromptContent 气泡提示文案
 * @param bubblePromptDuration 气泡持续显示时长
 * @param bubblePromptElementId 气泡曝光点击上报的元素 ID，为空时不上报
 * @param bubblePromptElementParams 上报时附带的其他自定义参数
 */
data class BubblePromptConfig(
    val bubblePromptContent: String,
    val bubblePromptDuration: Long,
    val bubblePromptElementId: String,
    val bubblePromptElementParams: Map<String, String> = emptyMap()
) {
    /**
     * Prints the class name as CareShareButtonBubbleConfig rather than BubblePromptConfig.
     */
    override fun toString(): String {
        return "CareShareButtonBubbleConfig(bubblePromptContent=$bubblePromptContent, bubblePromptDuration=$bubblePromptDuration, bubblePromptElementId=$bubblePromptElementId, bubblePromptElementParams=$bubblePromptElementParams)"
    }
}
