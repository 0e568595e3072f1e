/*
 * Returns the three onboarding string resource ids in page order, first to third.
 */
package data

import com.rallelin.app_real.R

/**
 * 新人引导页的三页文案
 */
object TemplateRepository {
    fun getPages(): List<Int> = listOf(
        R.string.new_process_activity_first,
        R.string.new_process_activity_second,
        R.string.new_process_activity_third
    )
}
