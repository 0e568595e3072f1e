/*
 * Shows a title and a description passed as intent extras. The extra keys are private, so other
 * classes set them through start. A missing extra is shown as empty text rather than failing.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.app_real.databinding.ActivityTemplateBinding
import com.rallelin.common.ui.base.BaseActivity

class TemplateActivity : BaseActivity() {
    private val binding by lazy {
        ActivityTemplateBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun initData() {
    }

    override fun initView() {
        // getStringExtra returns null when the key is absent, and the elvis operator turns that
        // into an empty title or description.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val desc = intent.getStringExtra(EXTRA_DESC) ?: ""
        binding.titleBar.setTitle(title)
        binding.titleBar.setBackModel(0)
        binding.titleBar.setStatusBarHeight(true)
        binding.tvDesc.text = desc
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DESC = "extra_desc"

        fun start(title: String, desc: String) {
            val intent = Intent(Utils.getApp(), TemplateActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_DESC, desc)
            ActivityUtils.startActivity(intent)
        }
    }
}
