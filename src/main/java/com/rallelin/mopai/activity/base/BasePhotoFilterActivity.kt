/*
 * Base screen for choosing one option from a horizontal list and showing its image. Subclasses
 * supply the options and the source image path. The option selected on entry counts as already
 * generated, so its SessionStore result is cached under the current edit type. Choosing another
 * option shows the source for index 0, a cached result if one exists, or else starts
 * PhotoGeneratingActivity and caches what it reports. Save writes the image currently shown to the
 * album.
 */
package com.rallelin.mopai.activity.base

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallelin.mopai.R
import com.rallelin.mopai.activity.PhotoGeneratingActivity
import com.rallelin.mopai.model.PhotoFilterModel
import legal.ImageFileUtil
import legal.ToastUtil
import oa.EditType
import session.SessionStore

/**
 * 滤镜/唇彩选择页：展示图片与选项列表，选中项的结果图按编号缓存，第一项为原图
 */
abstract class BasePhotoFilterActivity : TencentApiCacheActivity() {
    /**
     * Tags requests to PhotoGeneratingActivity so onActivityResult acts only on their results.
     */
    private val requestCode = 100
    private lateinit var filters: ArrayList<PhotoFilterModel>
    private lateinit var ivPhoto: ImageView
    private var editType = EditType.PHOTO_FILTER_CODE.code
    private var shownPath = ""
    /**
     * Option awaiting a generated result; null when none is in flight, which makes
     * onActivityResult ignore the result.
     */
    private var pending: PhotoFilterModel? = null
    /**
     * Option selected before the latest choice, restored when generation fails or is cancelled.
     */
    private var previous: PhotoFilterModel? = null

    abstract fun createFilters(): ArrayList<PhotoFilterModel>

    abstract fun getFilePath(): String

    override fun initView() {
        setContentView(R.layout.activity_photo_filter)
        editType = SessionStore.getEditType()
        filters = createFilters()
        ivPhoto = findViewById(R.id.ivPhoto)
        // 生成页已按默认选中项生成了结果
        val selected = filters.first { it.isSelect }
        putResult(editType, selected.code, SessionStore.getResultPath())
        show(SessionStore.getResultPath())
        val list = findViewById<RecyclerView>(R.id.rvSelFilter)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = FilterAdapter()
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            ImageFileUtil.saveToAlbum(this, shownPath) { ToastUtil.show(it) }
        }
    }

    private fun show(path: String) {
        shownPath = path
        ivPhoto.setImageBitmap(ImageFileUtil.decodeBitmap(this, path, true))
    }

    private fun select(model: PhotoFilterModel) {
        previous = filters.first { it.isSelect }
        mark(model)
        val cached = getResult(editType, model.code)
        // Index 0 is the source image itself, so it is shown straight from getFilePath and never
        // generated.
        if (model.index == 0) {
            show(getFilePath())
        } else if (cached.isNotEmpty()) {
            show(cached)
        } else {
            pending = model
            // A null rgb marks a filter option, which is sent by code; otherwise the colour is
            // sent for a lip change.
            if (model.rgb == null) {
                PhotoGeneratingActivity.openPhotoFilter(this, getFilePath(), model.code, true, requestCode)
            } else {
                PhotoGeneratingActivity.openChangeLips(this, getFilePath(), model.rgb, true, requestCode)
            }
        }
    }

    private fun mark(model: PhotoFilterModel) {
        // Compares by identity, so only this instance is marked even if another option is equal as
        // a data class.
        filters.forEach { it.isSelect = it === model }
        findViewById<RecyclerView>(R.id.rvSelFilter).adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val model = pending ?: return
        if (requestCode != this.requestCode) return
        pending = null
        if (resultCode == RESULT_OK) {
            // Cached for this option in any case, but shown only if it is still the selected one.
            putResult(editType, model.code, SessionStore.getResultPath())
            if (model.isSelect) show(SessionStore.getResultPath())
        } else {
            // 生成失败或取消：恢复仍在显示的上一项，可再次点选失败项
            previous?.let { mark(it) }
        }
    }

    private inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_photo_filter, parent, false)
        ) {}

        override fun getItemCount() = filters.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = filters[position]
            holder.itemView.findViewById<ImageView>(R.id.ivFilterContent).setImageResource(model.imgId)
            val text = holder.itemView.findViewById<TextView>(R.id.tvFilter)
            text.text = model.text
            text.setTextColor(getColor(if (model.isSelect) R.color.color_0097FF else R.color.color_9B9B9B))
            // Tapping the selected item does nothing, so it is never regenerated.
            holder.itemView.setOnClickListener { if (!model.isSelect) select(model) }
        }
    }
}
