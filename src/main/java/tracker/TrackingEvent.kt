package tracker

/**
 * 埋点事件，value 为上报的值
 */
enum class TrackingEvent(val value: String) {
    /** 从新人引导页进入支付页 */
    NEW_PEOPLE_PROCESS("new_people_process")
}
