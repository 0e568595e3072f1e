/*
 * Shows the outcome of a painting request: it reads the stored keyword and style, plays a rewarded
 * ad, asks viewModel to generate once the ad closes, and then shows the returned images. The
 * AdManager callbacks steer control: the first close, with needsAd true, clears needsAd and starts
 * generation, and later closes advance to the next image. The viewModel observers feed waiting
 * text, the timer, errors and the URL list into imageUrls and currentIndex. updateState is the
 * single place that switches the preview, loading and error layouts and the Save and Next buttons.
 */
package com.rallelin.app_real.activity

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.rallelin.app_real.model.ImgUrl
import image.ImageLoader
import ad.AdManager
import legal.DeviceIdProvider
import legal.ImageFileUtil
import legal.Logger
import legal.ToastUtil
import com.rallelin.app_real.databinding.ActivityRealAiPaintingResultBinding

class RealAiPaintingResultActivity : RealAIPaintingTimerManage() {
    companion object {
        fun startActivity() {
            ActivityUtils.startActivity(RealAiPaintingResultActivity::class.java)
        }
    }

    private val binding by lazy { ActivityRealAiPaintingResultBinding.inflate(layoutInflater).apply { setContentView(root) } }


    private var currentIndex = 0
    private var imageUrls = ArrayList<ImgUrl>()

    /**
     * State codes matched by updateState's when, so the three values must stay distinct.
     */
    private var stateSuccess = 0
    private val stateLoading = 1
    private val stateError = 2
    /**
     * True until the first ad close triggers generation; after that, Reset generates directly and
     * ad closes advance images.
     */
    private var needsAd: Boolean = true


    private var rewardAdManager: AdManager? = null


    /**
     * Each branch sets all three layouts and both buttons, so the result never depends on the
     * previous state; loading and error both dim to 0.5 and disable Save and Next.
     */
    private fun updateState(state: Int) {
        when (state) {
            stateSuccess -> {
                binding.ivPreView.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.GONE
                binding.errorLayout.visibility = View.GONE
                binding.btnSave.alpha = 1.0f
                binding.btnNext.alpha = 1.0f
                binding.btnSave.isEnabled = true
                binding.btnNext.isEnabled = true
            }

            stateLoading -> {
                binding.ivPreView.visibility = View.GONE
                binding.loadingLayout.visibility = View.VISIBLE
                binding.errorLayout.visibility = View.GONE
                binding.btnSave.alpha = 0.5f
                binding.btnNext.alpha = 0.5f
                binding.btnSave.isEnabled = false
                binding.btnNext.isEnabled = false
            }

            stateError -> {
                binding.ivPreView.visibility = View.GONE
                binding.loadingLayout.visibility = View.GONE
                binding.errorLayout.visibility = View.VISIBLE
                binding.btnSave.alpha = 0.5f
                binding.btnNext.alpha = 0.5f
                binding.btnSave.isEnabled = false
                binding.btnNext.isEnabled = false
            }
        }
    }

    override fun showErrorState() {
        updateState(stateError)
    }

    /**
     * 初始化广告管理器，并处理广告回调逻辑
     */
    private fun initAdManager() {
        // A failed show moves to the error state, while a successful show leaves the loading state
        // in place until onAdClose acts.
        rewardAdManager = AdManager(this, true, object : AdManager.Listener {
            override fun onShowSuccess() {
                Logger.log("onShowSuccess")
            }

            override fun onShowFail() {
                Logger.log("onShowFail")
                updateState(stateError)
            }

            override fun onAdClose() {
                Logger.log("onAdClose")
                //广告关闭后，应该根据needsAd决定是请求生成图片，还是显示下一张图片
                if (needsAd) {
                    // Cleared before requesting, so every later close goes to showNextImage
                    // instead of generating again.
                    needsAd = false
                    requestGeneration()
                } else {
                    showNextImage()
                }
            }
        })
    }

    /**
     * 绑定点击事件到各个UI组件
     */
    private fun bindClicks() {
        binding.btnSave.setOnClickListener {
            saveImage()
        }

        binding.btnNext.setOnClickListener {
            onNextOrAdClick(it)
        }

        binding.tvReset.apply {
            setOnClickListener {
                //添加延迟点击操作，防止误触
                isClickable = false
                // The same needsAd flag decides here whether Reset costs an ad.
                if (needsAd) {
                    //显示广告后获取新图片
                    showRewardAd()
                } else {
                    //直接请求生成新图片
                    requestGeneration()
                }
                // Clicks are re-enabled 1000 ms after the tap, whichever path was taken.
                postDelayed({ isClickable = true }, 1000)
            }
        }
    }

    /**
     * 观察ViewModel中数据的变化并做出相应的UI更新
     */
    private fun observeViewModel() {
        // Any error value gives the error state; the message itself is not shown.
        viewModel.errorMessage.observe(this) {
            //更新UI为错误状态
            updateState(stateError)
        }

        //监听计时变化以更新UI
        viewModel.timer.observe(this) {
            updateTimer(it)
        }

        //监听队列查询结果的变化
        viewModel.queryResult.observe(this) { model ->
            if (model.data.status == 0) {
                //更新等待状态
                binding.tvStatus.text = "正在生成中…预计等待${model.data.waiting}"
            } else {
                //停止计时器并处理查询结果
                stopTimer()
                // A non-zero status ends the wait, and a null or empty list is treated as failure.
                val imgUrls = model.data.imgUrls
                if (imgUrls.isNullOrEmpty()) {
                    ToastUtil.show("生成失败，请重新输入关键词、或另选风格！")
                    //更新UI为错误状态
                    updateState(stateError)
                } else {
                    //清空并填充新的图片URL列表
                    imageUrls.clear()
                    // A new list starts again at its first image.
                    currentIndex = 0
                    // Showing index 0 also switches to the success state, which enables Save and
                    // Next.
                    imageUrls.addAll(imgUrls)
                    //显示当前索引的图片
                    showImageAt(currentIndex)
                }
            }
        }
    }

    /**
     * This flag latches: once currentIndex reaches the last index it stays true, even after
     * wrapping or after a new list arrives. With 3 images it becomes true at index 2, and from
     * then on Next cycles without ads. An empty list gives size - 1 = -1, so the flag stays false.
     */
    private var lastReached = false
    private fun isLastImage(): Boolean {
        if (!lastReached) {
            lastReached = imageUrls.size - 1 == currentIndex
        }
        return lastReached
    }

    //请求生成新图片并更新UI
    private fun requestGeneration() {
        updateState(stateLoading)
        viewModel.generate(keyword, style)
    }

    //显示激励广告，广告关闭事件在回调中处理
    private fun showRewardAd() {
        updateState(stateLoading)
        // The loading state set above disables the buttons while the ad runs, and only the fail or
        // close callbacks leave it. If rewardAdManager is still null, nothing is shown and the
        // loading state remains.
        rewardAdManager?.showRewardVideo(
            DeviceIdProvider.get().getString("oaIdOrImei"),
            "YOUR_AD_SLOT_ID",
            "首页漫画脸生成结果激励视频",
            1
        )
    }

    private var keyword = ""
    private var style = ""
    override fun initData() {
        // Generation does not start here; it waits for the ad's onAdClose.
        showRewardAd()
    }

    override fun initView() {
        binding.titleBar.setTitle("创作成功")
        binding.titleBar.setStatusBarHeight(true)
        // These values are written by RealAiPaintingActivity.onGenerateClick just before it starts
        // this screen.
        keyword = DeviceIdProvider.get().getString("ai_painting_keyword")
        style = DeviceIdProvider.get().getString("ai_painting_style")
        binding.tvKeyword.text = "关键词: $keyword"
        binding.tvStyle.text = "风格: $style"

        initAdManager()
        bindClicks()
        observeViewModel()
    }

    private fun saveImage() {
        val drawable = binding.ivPreView.drawable
        // Only a BitmapDrawable can be saved; no drawable, or any other drawable type, leads to
        // the failure toast.
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            null
        }
        if (bitmap == null) {
            ToastUtil.show("保存失败")
            return
        }
        showProgress()
        // Both callbacks hide the progress and then show the message from ImageFileUtil on the UI
        // thread.
        ImageFileUtil.save(bitmap, {
            hideProgress()
            runOnUiThread {
                ToastUtil.show(it)
            }
        }) {
            hideProgress()
            runOnUiThread {
                ToastUtil.show(it)
            }
        }
    }

    /**
     * 显示下一张图片，到达最后一张后回到第一张
     */
    private fun showNextImage() {
        //更新当前图片索引，循环显示图片
        currentIndex = if (imageUrls.size - 1 != currentIndex) {
            // With 3 images, index 2 wraps to 0; any other index moves forward by one.
            currentIndex + 1
        } else {
            0
        }
        showImageAt(currentIndex)
    }

    /**
     * 加载并显示指定索引的图片
     *
     * @param index 图片在列表中的索引
     */
    private fun showImageAt(index: Int) {
        // index must be valid for imageUrls, and both callers pass currentIndex after the list has
        // been filled.
        ImageLoader.load(binding.ivPreView, imageUrls[index].image)
        updateState(stateSuccess)
    }

    /**
     * Next is enabled only after images arrive, which happens after needsAd has been cleared, so
     * the ad shown here ends in showNextImage.
     */
    private fun onNextOrAdClick(view: View) {
        if (isLastImage()) {
            //显示下一张图片
            showNextImage()
        } else {
            showRewardAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理资源
        stopTimer()
        // The timer and the ad manager are released after super.onDestroy.
        rewardAdManager?.destroy()
    }

    override fun onResume() {
        super.onResume()

    }
}
