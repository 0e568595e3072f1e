/*
 * Keeps one edit session's type and result path in process-wide fields; the type starts at the
 * photo-filter code until setEditType replaces it.
 */
package session

import oa.EditType

/**
 * 一次编辑会话的状态：编辑类型、背景图路径、结果图路径
 */
object SessionStore {
    private var editType = EditType.PHOTO_FILTER_CODE.code
    private var backgroundPath = ""
    private var resultPath = ""

    fun setEditType(type: Int) {
        editType = type
    }

    fun getEditType() = editType

    fun getBackgroundPath() = backgroundPath

    fun setResultPath(path: String) {
        resultPath = path
    }

    fun getResultPath() = resultPath
}
