package com.rallelin.app_real.model

/** AI 作画风格：resId 为示例图，label 为风格名 */
data class AiPaintingStyleModel(val resId: Int, val label: String)
