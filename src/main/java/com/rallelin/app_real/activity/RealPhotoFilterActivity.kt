/*
 * Shows the photo and a row of choices; a tap shows loading and hands the path and model to the
 * view model picked by type: 2 hair, 5 age, anything else the AI face model. Results come back
 * through the LiveData of BaseRealPhotoViewModel: a face result shows merge_image, an age result
 * its image, and an error hides loading and shows a toast. Except for type 5, the man and woman
 * labels swap the list of choices.
 */
package com.rallelin.app_real.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.age.AgeInfo
import app.transition.RealAiFaceViewModel
import app.transition.RealDesignHairViewModel
import app.transition.RealTimeAgeViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.rallelin.app_real.R
import com.rallelin.app_real.model.RealPhotoFilterModel
import com.rallelin.common.ui.base.BaseActivity
import legal.AppEnvironment
import legal.ImageFileUtil
import legal.ToastUtil
import utils.ImageFileDecoder

/**
 * AI 照片滤镜页：type 1 AI 脸、2 发型设计、5 年龄变换；选择条目后把照片交给对应的视图模型处理
 */
class RealPhotoFilterActivity : BaseActivity() {
    companion object {
        fun start(path: String, type: Int) {
            ActivityUtils.startActivity(bundleOf("path" to path, "type" to type), RealPhotoFilterActivity::class.java)
        }
    }

    /**
     * A missing path becomes an empty string rather than null.
     */
    private val path by lazy { intent.getStringExtra("path") ?: "" }
    private val type by lazy { intent.getIntExtra("type", 1) }
    /**
     * Lazy, so the type extra is read once the intent is there, and the chosen model stays for the
     * page's life.
     */
    private val viewModel by lazy {
        val provider = ViewModelProvider(this)
        when (type) {
            2 -> provider[RealDesignHairViewModel::class.java]
            5 -> provider[RealTimeAgeViewModel::class.java]
            else -> provider[RealAiFaceViewModel::class.java]
        }
    }
    /**
     * An inner adapter class, so taps can call onPick on this page.
     */
    private val adapter = FilterAdapter()
    private lateinit var ivPreView: ImageView

    override fun initView() {
        setContentView(R.layout.activity_real_photo_filter)
        ivPreView = findViewById(R.id.ivPreView)
        ivPreView.setImageBitmap(ImageFileUtil.decodeBitmap(this, path, true))
        findViewById<RecyclerView>(R.id.rvSelFilter).also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        val tvMan = findViewById<TextView>(R.id.tvMan)
        val tvWoman = findViewById<TextView>(R.id.tvWoman)
        // Age choices do not depend on gender, so both labels are hidden; other types hide the age
        // label instead.
        if (type == 5) {
            tvMan.visibility = View.GONE
            tvWoman.visibility = View.GONE
        } else {
            findViewById<View>(R.id.tvAgeLabel).visibility = View.GONE
            tvMan.setOnClickListener { showSex(true, tvMan, tvWoman) }
            tvWoman.setOnClickListener { showSex(false, tvWoman, tvMan) }
        }
        // Fills the list at start with the man entries and marks tvMan; type 5 ignores the man
        // flag.
        showSex(true, tvMan, tvWoman)
    }

    override fun initData() {
        viewModel.getFaceResultData().observe(this) { showResult(it.result?.merge_image) }
        viewModel.getAgeResultData().observe(this) { showResult(it.image) }
        viewModel.getErrorData().observe(this) {
            hideLoading()
            ToastUtil.show(it)
        }
    }

    /**
     * setData also clears the highlight, so switching gender leaves no row selected.
     */
    private fun showSex(man: Boolean, selected: TextView, other: TextView) {
        selected.alpha = 1f
        other.alpha = 0.5f
        adapter.setData(entries(man))
    }

    private fun entries(man: Boolean): List<RealPhotoFilterModel> = when (type) {
        // Each age becomes a label and an AgeInfo, e.g. 30 gives 30岁, AgeInfo(30) and the
        // ic_num_thirty icon.
        5 -> listOf(
            10 to R.mipmap.ic_num_ten, 18 to R.mipmap.ic_num_eighteen, 30 to R.mipmap.ic_num_thirty,
            40 to R.mipmap.ic_num_forty, 50 to R.mipmap.ic_num_fifty, 60 to R.mipmap.ic_num_sixty
        ).map { (age, id) -> RealPhotoFilterModel(id, "${age}岁", ageInfo = AgeInfo(age)) }
        // Hair design offers five previews per gender; the default branch offers six per gender.
        2 -> templates("发型", if (man) listOf(
            R.mipmap.design_hair_man_tiny_1, R.mipmap.design_hair_man_tiny_2, R.mipmap.design_hair_man_tiny_3,
            R.mipmap.design_hair_man_tiny_4, R.mipmap.design_hair_man_tiny_5
        ) else listOf(
            R.mipmap.design_hair_woman_tiny_1, R.mipmap.design_hair_woman_tiny_2, R.mipmap.design_hair_woman_tiny_3,
            R.mipmap.design_hair_woman_tiny_4, R.mipmap.design_hair_woman_tiny_5
        ))
        else -> templates("模板", if (man) listOf(
            R.mipmap.ai_man_1, R.mipmap.ai_man_2, R.mipmap.ai_man_3, R.mipmap.ai_man_4, R.mipmap.ai_man_5, R.mipmap.ai_man_6
        ) else listOf(
            R.mipmap.ai_woman_1, R.mipmap.ai_woman_2, R.mipmap.ai_woman_3, R.mipmap.ai_woman_4, R.mipmap.ai_woman_5, R.mipmap.ai_woman_6
        ))
    }

    /** 模板图由人脸服务按图片名提供 */
    private fun templates(label: String, ids: List<Int>) = ids.mapIndexed { i, id ->
        val url = AppEnvironment.config.urls.getValue("base_url") + "face/" + resources.getResourceEntryName(id) + ".png"
        // Labels count from 1 and the URL uses the resource's entry name: R.mipmap.ai_man_1 gives
        // 模板1 and base_url + face/ai_man_1.png.
        RealPhotoFilterModel(id, "$label${i + 1}", url)
    }

    private fun onPick(model: RealPhotoFilterModel) {
        showLoading()
        viewModel.applyFilter(path, model)
    }

    /**
     * A null result is passed on as an empty string.
     */
    private fun showResult(base64: String?) {
        hideLoading()
        ivPreView.setImageBitmap(ImageFileDecoder.decode(base64 ?: ""))
    }

    private inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var data = listOf<RealPhotoFilterModel>()
        /**
         * -1 means no row is highlighted.
         */
        private var selected = -1

        fun setData(list: List<RealPhotoFilterModel>) {
            data = list
            selected = -1
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_real_adapter_photo_filter, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = data[position]
            holder.itemView.findViewById<ImageView>(R.id.iv_item).setImageResource(model.imgId)
            holder.itemView.findViewById<TextView>(R.id.tv_item).text = model.text
            // The chosen row is fully opaque; the others are dimmed to 0.6.
            holder.itemView.alpha = if (position == selected) 1f else 0.6f
            holder.itemView.setOnClickListener {
                selected = holder.bindingAdapterPosition
                notifyDataSetChanged()
                // Sends the model captured when this row was bound.
                onPick(model)
            }
        }
    }
}
