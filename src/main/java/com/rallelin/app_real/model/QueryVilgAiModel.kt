package com.rallelin.app_real.model

/** AI 作画任务查询返回：status 0 为生成中（waiting 为预计等待），1 为完成（imgUrls 为生成的图片） */
data class QueryVilgAiModel(val data: Data) {
    data class Data(val status: Int, val waiting: String?, val imgUrls: List<ImgUrl>?)
}
