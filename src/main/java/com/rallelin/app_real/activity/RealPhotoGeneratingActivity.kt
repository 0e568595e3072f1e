/*
 * Shows a waiting screen with an animated loading image while an uploaded photo is turned into a
 * generated picture, then hands the resulting bitmap to RealResultActivity and closes. The caller
 * passes the file path, entry type and template URL through start(); initView reads them back,
 * builds the ad helper and subscribes to the view model. initData then either runs a reward video
 * first (non-VIP users) or calls processFile directly. Whichever result LiveData fires first opens
 * the result screen, and a message closes the screen with a toast.
 */
package com.rallelin.app_real.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.viewModels
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.app_real.R
import com.rallelin.app_real.databinding.LayoutRealGeneratePictureWaitingBinding
import com.rallelin.common.ui.base.BaseActivity
import ad.AdManager
import legal.DeviceIdProvider
import utils.ImageFileDecoder
import legal.ToastUtil
import app.transition.RealTransitionModel

class RealPhotoGeneratingActivity : BaseActivity() {

    companion object {

        /**
         * A null templateUrl is stored as an empty string, so initView reads back "" rather than
         * null.
         */
        fun start(filePath: String, enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealPhotoGeneratingActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            intent.putExtra("templateUrl", templateUrl ?: "")
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and sets it as the content view; initView touches
     * binding before anything else, which puts the layout on screen.
     */
    private val binding: LayoutRealGeneratePictureWaitingBinding by lazy {
        LayoutRealGeneratePictureWaitingBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }

    private val viewModel: RealTransitionModel by viewModels()

    private var adHelper: AdManager? = null
    /**
     * Set by whichever ad callback fires first, so processFile runs once per generation even when
     * both reward and close are delivered.
     */
    private var processing = false

    private var filePath: String? = ""
    /**
     * Matches the default used by getIntExtra in initView.
     */
    private var enterType = 3
    private var templateUrl: String? = ""
    private var generateType = -1
    private var startTime = System.currentTimeMillis()

    override fun initView() {
        enterType = intent.getIntExtra("enterType", 3)
        filePath = intent.getStringExtra("filePath")
        templateUrl = intent.getStringExtra("templateUrl")
        val loadingView = binding.ivLoading
        // The animated loading image needs a GIF-capable decoder.
        val imageLoader = ImageLoader.Builder(loadingView.context)
            .components {
                // From API 28 the platform ImageDecoder is used; older devices fall back to Coil's
                // GifDecoder.
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }
            .build()
        loadingView.load(R.drawable.icon_generate_photo_loading, imageLoader)
        initAdHelper()
        observeViewModel()
    }

    override fun initData() {
        // Only entry types 3 and 4 start a generation; any other value leaves the loading screen
        // showing with no work started.
        when (enterType) {
            3 -> startGeneration("YOUR_REWARD_AD_UNIT_ID", "首页替换背景生成结果激励视频", 3)
            4 -> startGeneration("YOUR_REWARD_AD_UNIT_ID", "首页漫画脸生成结果激励视频", 4)
        }
    }

    private fun initAdHelper() {
        adHelper = AdManager(this, true, object : AdManager.Listener {
            override fun onAdShow() {}
            // A watched video fires reward, then close: only the first of them starts the generation.
            override fun onAdReward() {
                if (processing) return
                processing = true
                // The !! throws if the intent carried no filePath extra.
                viewModel.processFile(filePath!!, enterType, templateUrl)
            }
            override fun onAdClose() {
                if (processing) return
                processing = true
                viewModel.processFile(filePath!!, enterType, templateUrl)
            }
        })
    }

    private fun observeViewModel() {
        // Any message, error or otherwise, shows a toast and closes the screen without a result.
        viewModel.message.observe(this) { message ->
            ToastUtil.show(message)
            finish()
        }
        viewModel.commonResult.observe(this) { model ->
            openResultFromPath(model.image)
        }
        // The image path is asserted non-null here, unlike commonResult.
        viewModel.cartoonFaceResult.observe(this) { model ->
            openResultFromPath(model.image!!)
        }
        viewModel.bitmapResult.observe(this) { bitmap ->
            openResult(bitmap)
        }
    }

    private fun startGeneration(posId: String, rewardName: String, type: Int) {
        startTime = System.currentTimeMillis()
        generateType = type
        // Non-VIP users watch a reward video before the result is generated.
        if (!DeviceIdProvider.getInstance().getBoolean("is_vip")) {
            val oaIdOrImei = DeviceIdProvider.getInstance().getString("oaIdOrImei")
            if (adHelper == null) {
                initAdHelper()
            }
            // The device id read from shared storage goes with the ad request; generation starts
            // only from the listener callbacks above.
            adHelper?.showRewardVideo(oaIdOrImei, posId, rewardName, 1)
        } else {
            // enterType 4 calls startGeneration with type 4, so this branch and the ad callbacks
            // pass the same type to processFile.
            viewModel.processFile(filePath!!, type, templateUrl)
        }
    }

    private fun openResult(bitmap: Bitmap) {
        RealResultActivity.start(bitmap, enterType)
        finish()
    }

    private fun openResultFromPath(imagePath: String) {
        // If decoding returns null, the screen still finishes but no result screen opens.
        val bitmap: Bitmap? = ImageFileDecoder.decode(imagePath)
        if (bitmap != null) {
            RealResultActivity.start(bitmap, enterType)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad helper after the base class has run its own teardown.
        adHelper?.destroy()
    }
}
