/*
 * Shows a finished image that arrives in the intent as a RealBitmapBinder, with a rounded preview,
 * a save button and a title-bar action that opens it full size. start packs the bitmap, enterType
 * and templateUrl into the intent, and initView reads them back before setupTitle uses enterType
 * and previewBitmap. When enterType is 3, it also shows four consecutive catalog templates in a
 * two-column grid. Tapping one opens RealSingleTempleActivity at that template's catalog index.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.rallelin.app_real.R
import com.rallelin.app_real.databinding.ActivityRealResultBinding
import com.rallelin.app_real.utils.RealBitmapBinder
import com.rallelin.common.ui.base.BaseActivity
import app.template.TemplateCatalog
import adapters.TemplateAdapter
import legal.ImageFileUtil
import legal.ToastUtil
import java.util.Random

class RealResultActivity : BaseActivity() {

    private val binding by lazy { ActivityRealResultBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private var enterType: Int = 0
    private var previewBitmap: Bitmap? = null
    private var templateUrl: String? = ""
    override fun initData() {}

    override fun initView() {
        // A missing extra defaults to 3, so the template grid is shown unless the caller passes
        // another type.
        enterType = intent.getIntExtra("enterType", 3)
        if (enterType == 3) {
            binding.templates.root.visibility = View.VISIBLE
            val templateAdapter = TemplateAdapter()
            // Four consecutive templates starting at a random position
            val startIndex = Random().nextInt(TemplateCatalog.bgTemplateBeResIds.size - 3)
            val sources = ArrayList(TemplateCatalog.bgTemplateBeResIds.subList(startIndex, startIndex + 4))
            // pos counts only within the four shown items, so adding startIndex turns it back into
            // a full catalog index.
            templateAdapter.setOnItemClickListener { view, pos ->
                RealSingleTempleActivity.start(startIndex + pos)
            }
            templateAdapter.setData(sources)

            val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
            binding.templates.rvTemplates.layoutManager = layoutManager
            binding.templates.rvTemplates.adapter = templateAdapter
        }
        templateUrl = intent.getStringExtra("templateUrl")
        // The binder extra must be present, because a missing one makes this non-null cast throw.
        previewBitmap = (intent.extras?.getBinder("imgBitmap") as RealBitmapBinder).bitmap
        // This runs after enterType and previewBitmap are assigned, because setupTitle reads both.
        setupTitle()
        previewBitmap?.let {
            // The 10dp corner radius is converted to pixels for the current screen density.
            binding.ivPreView.load(it) { transformations(RoundedCornersTransformation(SizeUtils.dp2px(10f).toFloat())) }
        }
        binding.tvSave.setOnClickListener {
            // Disabling the button for one second blocks repeat taps from starting overlapping
            // saves, however long the save itself takes.
            binding.tvSave.isClickable = false
            // saveBitmap writes the file first, and only its success callback passes the path on
            // to saveToAlbum. Every outcome is reported as a toast, and a null bitmap shows a
            // fixed failure message without saving.
            previewBitmap
                ?.let { ImageFileUtil.saveBitmap(it, { path -> ImageFileUtil.saveToAlbum(this, path) { msg -> ToastUtil.show(msg) } }) { msg -> ToastUtil.show(msg) } }
                ?: ToastUtil.show("保存失败")
            binding.tvSave.postDelayed({ binding.tvSave.isClickable = true }, 1000)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    private fun setupTitle() {
        // Types 3 and 4 get their own titles, and any other type gets an empty title.
        val title = when (enterType) {
            3 -> resources.getString(R.string.result_title_template)
            4 -> resources.getString(R.string.result_title_cartoon_face)
            else -> ""
        }
        binding.titleBar.setTitle(title)
        binding.titleBar.setStatusBarHeight(true)
        // The full-size view action is added for every type except 0.
        if (enterType != 0) {
            binding.titleBar.setRightText(resources.getString(R.string.look_large_photo)) {
                previewBitmap?.let { RealBigImageActivity.start(it) }
            }
        }
    }

    companion object {

        fun start(bitmap: Bitmap, enterType: Int, templateUrl: String? = null) {
            Intent(Utils.getApp(), RealResultActivity::class.java).let {
                it.putExtra("enterType", enterType)
                // A null templateUrl is stored as an empty string. Because of this, initView reads
                // back "" rather than null when the caller omits it.
                it.putExtra("templateUrl", templateUrl ?: "")
                val bundle = Bundle()
                bundle.putBinder("imgBitmap", RealBitmapBinder(bitmap))
                it.putExtras(bundle)
                ActivityUtils.startActivity(it)
            }
        }
    }
}
