/*
 * Lists the seventeen bundled preview images and builds two URL lists from base_url that match
 * them by position.
 */
package app.template

import com.rallelin.mopai.R
import legal.AppEnvironment

/**
 * 背景模板：预览图资源、预览图地址与背景图地址，三者按序号一一对应
 */
object TemplateCatalog {
    val bgTemplateBeResIds = listOf(
        R.mipmap.bg_template_be_1, R.mipmap.bg_template_be_2, R.mipmap.bg_template_be_3,
        R.mipmap.bg_template_be_4, R.mipmap.bg_template_be_5, R.mipmap.bg_template_be_6,
        R.mipmap.bg_template_be_7, R.mipmap.bg_template_be_8, R.mipmap.bg_template_be_9,
        R.mipmap.bg_template_be_10, R.mipmap.bg_template_be_11, R.mipmap.bg_template_be_12,
        R.mipmap.bg_template_be_13, R.mipmap.bg_template_be_14, R.mipmap.bg_template_be_15,
        R.mipmap.bg_template_be_16, R.mipmap.bg_template_be_17
    )

    /**
     * One URL per preview resource, numbered from 1: index 0 of bgTemplateBeResIds pairs with
     * template/be_1.png and template/bg_1.png.
     */
    private fun urls(kind: String) = (1..bgTemplateBeResIds.size).map {
        AppEnvironment.config.urls.getValue("base_url") + "template/${kind}_$it.png"
    }

    /**
     * Lazy, so the config is first read when a list is used.
     */
    val bgTemplateBeUrls by lazy { urls("be") }

    val bgTemplateBgUrls by lazy { urls("bg") }
}
