/*
 * Shows one template full screen, chosen by a catalog position taken from the intent. The preview
 * image comes from bgTemplateBeUrls, and the edit button sends the matching bgTemplateBgUrls entry
 * to RealCameraActivity as type 3. A loading indicator is shown before each load and hidden on
 * success, error or cancel. onNewIntent calls showTemplate again, so an existing instance switches
 * to the newly requested position.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.app_real.databinding.ActivityRealTempleSingleBinding
import com.rallelin.common.R
import com.rallelin.common.ui.base.BaseActivity
import app.template.TemplateCatalog
import legal.ImageLoaderProvider
import legal.Logger
import legal.StatusBarHelper

class RealSingleTempleActivity : BaseActivity() {
    private val binding by lazy { ActivityRealTempleSingleBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    override fun initData() {

    }

    override fun initView() {
        StatusBarHelper.setLightMode(this, false)
        // A missing position extra falls back to template 0.
        showTemplate(intent.getIntExtra("position", 0))
    }

    /**
     * It is assigned only inside showTemplate, so reading it before the first call throws.
     */
    private lateinit var imageUrl: String

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity's intent property still holds the first intent, so the new position is read
        // from the parameter, with 0 when it is null.
        showTemplate(intent?.getIntExtra("position", 0) ?: 0)
    }

    /**
     * The listeners are re-set on every call, so the edit button always uses the position
     * currently shown. position must be valid in both bgTemplateBgUrls and bgTemplateBeUrls.
     */
    private fun showTemplate(position: Int) {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnEdit.setOnClickListener {
            val templateUrl =TemplateCatalog.bgTemplateBgUrls[position]
            RealCameraActivity.start(3, templateUrl)
        }
        // Each of the three listener callbacks calls hideLoading, so the indicator is cleared
        // whatever way the request ends.
        showLoading()
        imageUrl = TemplateCatalog.bgTemplateBeUrls[position]
        binding.imageView.load(imageUrl, ImageLoaderProvider.get(this)) {
            crossfade(true)
            placeholder(R.mipmap.mine_logo)
            listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    // Failures are only logged, and the placeholder stays in view.
                    Logger.log(result.toString())
                    hideLoading()
                }

                override fun onCancel(request: ImageRequest) {
                    hideLoading()
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    hideLoading()
                }
            })
        }
    }

    companion object {

        fun start(position: Int) {
            Intent(Utils.getApp(), RealSingleTempleActivity::class.java).let {
                it.putExtra("position", position)
                ActivityUtils.startActivity(it)
            }
        }
    }
}
