/*
 * Reports an event by writing its code to the debug log through Logger.
 */
package legal

/**
 * 埋点事件上报：记录事件编码
 */
object EventReporter {
    @JvmStatic
    fun report(code: String) = Logger.logEvent(code)
}
