/*
 * Lists every template from bgTemplateBeResIds in a two-column grid. Because the whole catalog is
 * loaded in order, an adapter position equals the catalog index. That index is passed straight to
 * RealSingleTempleActivity, which looks up its URLs with it. The adapter is lazy, so initData and
 * initView share one instance whichever runs first.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.app_real.R
import com.rallelin.app_real.databinding.ActivityRealTempleListBinding
import com.rallelin.common.ui.base.BaseActivity
import app.template.TemplateCatalog
import adapters.TemplateAdapter

class RealTempleListActivity : BaseActivity() {
    private val binding by lazy { ActivityRealTempleListBinding.inflate(layoutInflater)
        .also { setContentView(it.root) } }
    private val adapter by lazy { TemplateAdapter() }
    override fun initData() {
        adapter.setData(TemplateCatalog.bgTemplateBeResIds)
        // Only taps on the view with id iv_background open a template, and clicks on other child
        // views are ignored.
        adapter.setOnItemClickListener { view, position ->
            when (view.id) {
                R.id.iv_background -> {
                    RealSingleTempleActivity.start(position)
                }
            }
        }
    }

    override fun initView() {
        binding.titleBar.setTitle(resources.getString(R.string.temple_title))
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(0)
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // Every item spans one of the two columns, so each row holds exactly two templates.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = 1
        })
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Keeps up to 32 off-screen item views, so scrolling back can reuse them without
        // rebinding.
        binding.recyclerView.setItemViewCacheSize(32)
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(Intent(Utils.getApp(), RealTempleListActivity::class.java))
        }
    }
}
