/*
 * Shows a waiting screen with an animated loader and a timed progress bar while a photo edit runs
 * behind a reward video ad. The companion launchers pass the file path and options as extras, and
 * initView reads them along with the edit type from SessionStore. initView then sets up the ad
 * manager, countdown and LiveData observers, while initData prepares the image on a worker thread
 * and asks for the ad. When the ad closes or fails, runEdit sends the matching request to
 * PhotoGeneratingViewModel, and every result LiveData ends in handleResult, which stops the timer
 * and routes the path onward.
 */
package com.rallelin.mopai.activity

import ad.AdManager
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.rallelin.common.ui.base.BaseActivity
import com.rallelin.mopai.R
import com.rallelin.mopai.model.rgbModel
import oa.EditType
import com.rallelin.mopai.databinding.LayoutGeneratePictureWaitingBinding
import legal.BitmapEffects
import legal.DeviceIdProvider
import legal.ImageFileUtil
import legal.ToastUtil
import session.SessionStore
import app.viewmodel.PhotoGeneratingViewModel

class PhotoGeneratingActivity : BaseActivity() {

    companion object {
        /**
         * Launches for a result without an enterType extra, so enterType stays 0 and initData
         * shows the ad without rotating or reprocessing the file. The photo_filter extra is read
         * only when SessionStore's edit type is the photo filter code.
         */
        fun openPhotoFilter(activity: Activity, filePath: String, photoFilter: Int, isResult: Boolean, requestCode: Int) {
            val intent = Intent(activity, PhotoGeneratingActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("isResult", isResult)
            intent.putExtra("photo_filter", photoFilter)
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
        }

        /**
         * Works like openPhotoFilter but passes the lip colours as a Serializable rgbModel under
         * change_lips.
         */
        fun openChangeLips(activity: Activity, filePath: String, changeLipsParams: rgbModel, isResult: Boolean, requestCode: Int) {
            val intent = Intent(activity, PhotoGeneratingActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("isResult", isResult)
            intent.putExtra("change_lips", changeLipsParams)
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
        }

        /**
         * Starts from the application context with no caller activity, so isResult stays false and
         * handleResult launches the next screen instead of returning a result. A null isBackLens
         * is sent as false.
         */
        fun openFromBackground(
            filePath: String,
            enterType: Int,
            isBackLens: Boolean? = null
        ) {
            val intent = Intent(Utils.getApp(), PhotoGeneratingActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            intent.putExtra("isBackLens", isBackLens ?: false)
            ActivityUtils.startActivity(intent)
        }
    }

    // 调用绑定类的 inflate 方法，并设置为内容视图
    private val binding: LayoutGeneratePictureWaitingBinding by lazy {
        // Whichever member touches binding first inflates the layout and installs it as the
        // content view.
        LayoutGeneratePictureWaitingBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel: PhotoGeneratingViewModel by viewModels()

    private var filePath = ""
    private var isResult = false
    private var isBackLens = false
    /**
     * At 0 the ad is shown right away. Any other value first runs rotateImage, and 3 also saves
     * the prepared image to the album.
     */
    private var enterType = 0

    /**
     * 编辑类型
     */
    private var editType: Int = EditType.PHOTO_FILTER_CODE.code

    /**
     * Fallback filter value, used when the photo_filter extra is absent.
     */
    private var filterCode: Int = 9

    /**
     * Filled only for the replace-background type; runEdit does not pass it on.
     */
    private var backgroundPath = ""

    private var lipsParams: rgbModel? = null

    /**
     * Percentage drawn by updateProgressText: timer ticks build it up, and a result forces it to
     * 100.
     */
    private var progress = 0

    private var adManager: AdManager? = null

    override fun initData() {
        // 子线程处理图片，完成后展示广告
        Thread {
            if (enterType == 0) {
                // 直接展示广告
                showAd("YOUR_REWARD_AD_CODE_ID", "假页面通用激励视频")
            } else {
                // 先处理图片（角度校正等），再展示广告
                filePath = rotateImage(filePath)
                // rotateImage returns an empty string on any decode or save failure, and that ends
                // the screen before an ad is requested.
                if (filePath.isNullOrEmpty()) {
                    // 图片处理失败
                    finish()
                    return@Thread
                }
                // 对处理后的图片进行入相册处理
                if (enterType == 3) {
                    ImageFileUtil.saveToAlbum(this, filePath) {}
                }
                showAd("YOUR_REWARD_AD_CODE_ID", "假页面通用激励视频")
            }
        }.start()

    }

    override fun initView() {
        // editType comes from SessionStore, not the intent, so a launcher's extras only take
        // effect when they match the stored type.
        editType = SessionStore.getEditType()
        filePath = intent.getStringExtra("filePath") ?: ""
        isResult = intent.getBooleanExtra("isResult", false)
        isBackLens = intent.getBooleanExtra("isBackLens", false)
        enterType = intent.getIntExtra("enterType", 0)
        if (editType == EditType.PHOTO_FILTER_CODE.code) {
            filterCode = intent.getIntExtra("photo_filter", 9)
        } else if (editType == EditType.CHANGE_LIPS_CODE.code) {
            if (intent.getSerializableExtra("change_lips") != null) {
                lipsParams = intent.getSerializableExtra("change_lips") as rgbModel
            }
            // Covers both a missing extra and an absent value, so runEdit has lip parameters for
            // this type.
            if (lipsParams == null) {
                lipsParams = ChangeLipsActivity.getDefaultRgb()
            }
        } else if (editType == EditType.REPLACE_BG_CODE.code) {
            backgroundPath = SessionStore.getBackgroundPath()
        }

        // 加载动图：Android P 及以上用 ImageDecoder 解码，否则用 GIF 解码
        val loadingView = binding.ivLoading
        val imageLoader = ImageLoader.Builder(loadingView.context)
            .components {
                add(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ImageDecoderDecoder.Factory()
                    } else {
                        GifDecoder.Factory()
                    }
                )
            }
            .build()
        imageLoader.enqueue(
            ImageRequest.Builder(loadingView.context)
                .data(R.drawable.real_time_music_homepage_page_loading_diamond)
                .target(loadingView)
                .build()
        )

        // adManager must exist before showAd runs, or adManager?. skips the ad and runEdit never
        // fires.
        initAdManager()
        startCountDown()
        observeViewModel()
    }

    /**
     * Returns originalPath untouched unless the image is from the back lens or has transparency.
     * In those cases the bitmap is decoded, processed where transparency demands it, and saved to
     * a new path. Any failure yields an empty string.
     */
    private fun processImage(originalPath: String): String {
        var resultPath = originalPath
        val hasTransparent = BitmapEffects.hasTransparency(originalPath)
        if (isBackLens || hasTransparent) {
            val bitmap = if (isBackLens) {
                val origin = ImageFileUtil.decodeBitmap(this, originalPath, true)
                if (hasTransparent) {
                    origin?.let { BitmapEffects.processBitmap(it) }
                } else {
                    origin
                }
            } else {
                // This branch covers transparency alone: BitmapEffects decodes and processes the
                // file in one call.
                BitmapEffects.decodeAndProcess(originalPath)
            }
            if (bitmap == null) {
                ToastUtil.show("图片生成出错")
                resultPath = ""
            }
            // resultPath is whatever saveBitmap's callbacks set before it returns. Success gives
            // the new path; an error shows a toast and empties the path.
            bitmap?.let {
                ImageFileUtil.saveBitmap(it, { path ->
                    resultPath = path
                }) { error -> ToastUtil.show(error)
                    resultPath = ""
                }
            }
        }
        return resultPath
    }

    /**
     * 按图片的旋转角度校正后再处理
     */
    private fun rotateImage(originalPath: String): String {
        var resultPath = ""
        // For example, a degree of 90 rotates the decoded bitmap about (0,0), saves it to a new
        // file and sends that file through processImage. A degree of 0 processes the original
        // directly. If the save fails, the path stays empty.
        val degree = ImageUtils.getRotateDegree(originalPath)
        if (degree > 0) {
            val rotateBitmap = ImageUtils.rotate(BitmapFactory.decodeFile(originalPath), degree, 0f, 0f)
            ImageFileUtil.saveBitmap(rotateBitmap, { path ->
                resultPath = processImage(path)
            }) { error -> ToastUtil.show(error) }
        } else {
            resultPath = processImage(originalPath)
        }
        return resultPath
    }

    private fun initAdManager() {
        // Both ad failure and ad close start the edit, so it runs whether or not the video was
        // watched. Loading alone does nothing.
        adManager = AdManager(this, true, object : AdManager.Listener {
            override fun onAdLoaded() {
            }

            override fun onAdFailed() {
                runEdit()
            }

            override fun onAdClose() {
                runEdit()
            }
        })
    }

    private fun observeViewModel() {
        // Any request error stops the countdown and closes the screen without a result.
        viewModel.error.observe(this) { error ->
            ToastUtil.show(error)
            cancelCountDown()
            finish()
        }
        // All four edit results share handleResult, so routing depends only on editType.
        viewModel.blackAndWhiteResult.observe(this) { path ->
            handleResult(path)
        }
        viewModel.photoFilterResult.observe(this) { path ->
            handleResult(path)
        }
        viewModel.changeLipsResult.observe(this) { path ->
            handleResult(path)
        }
        viewModel.blurResult.observe(this) { path ->
            handleResult(path)
        }
    }

    private fun showAd(codeId: String, parentPageName: String) {
        // The stored device id string is read fresh on every call and handed to the ad manager.
        val oaIdOrImei = DeviceIdProvider.getInstance().getString("oaIdOrImei")
        adManager?.showRewardVideo(oaIdOrImei, codeId, parentPageName, 1)
    }

    private fun updateProgressText(plus: Int) {
        // For example, progress 37 with plus 1 becomes 38, and any plus of 100 or more sets it to
        // exactly 100.
        progress = if (plus < 100) {
            progress + plus
        } else {
            100
        }
        binding.progressBar.setProgress(progress)
        val spannable = SpannableString(resources.getString(R.string.draw_microfilm) + progress + "%")
        // The span runs from just after the first 片 up to, but not including, the %, which colours
        // the number. If 片 is missing, indexOf gives -1 and the span starts at 0.
        val startIndex = spannable.indexOf("片") + 1
        val endIndex = spannable.indexOf("%")
        // 创建一个 “可点击部分”的内容部分
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_0097FF)
                // 去除超链接的下划线
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // LinkMovementMethod lets the span receive clicks, and the transparent highlight hides the
        // press flash. onClick is empty, so a tap changes nothing.
        binding.tvProgress.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProgress.highlightColor = Color.TRANSPARENT
        binding.tvProgress.text = spannable
    }

    private fun runEdit() {
        // Each edit type maps to one view-model request. Other types send nothing, and the screen
        // then only runs the timer.
        if (editType == EditType.PHOTO_FILTER_CODE.code) {
            viewModel.requestPhotoFilterData(filePath, filterCode)
        } else if (editType == EditType.REPLACE_BG_CODE.code) {
            viewModel.requestBlurBecomesClearData( filePath)
        } else if (editType == EditType.PHOTO_UP_COLOR_CODE.code) {
            viewModel.requestBlackAndWhiteData(filePath)
        } else if (editType == EditType.CHANGE_LIPS_CODE.code) {
            viewModel.requestChangeLipsData(filePath, lipsParams!!)
        }
    }

    private lateinit var countDownTimer: CountDownTimer

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // Ticks come roughly every 50 ms for 5 s, so about 100 ticks add one percent each.
        countDownTimer = object : CountDownTimer(5000L, 50L) {
            /**
             * 结束计时执行的任务
             */
            override fun onFinish() {
                // Adds 0, so it only redraws the current value.
                updateProgressText(0)
            }

            /**
             * 计时中需要执行任务的动作
             */
            override fun onTick(millisUntilFinished: Long) {
                updateProgressText(1)
            }
        }
        countDownTimer.start()
    }

    /**
     * countDownTimer is lateinit, so startCountDown must have run before this call.
     */
    private fun cancelCountDown() {
        countDownTimer.cancel()
    }

    private fun handleResult(path: String?) {
        // The timer stops before progress is forced to 100, so a late tick cannot push it past
        // 100.
        cancelCountDown()
        updateProgressText(100)
        if (path.isNullOrEmpty()) {
            ToastUtil.show("图片生成失败")
            finish()
        } else {
            SessionStore.setResultPath(path)
            // Background and colour edits open ResultActivity, which reads the path just stored.
            // Filter and lip edits return to their editors through finishWithAction.
            if (editType == EditType.REPLACE_BG_CODE.code || editType == EditType.PHOTO_UP_COLOR_CODE.code) {
                ResultActivity.start()
            } else if (editType == EditType.PHOTO_FILTER_CODE.code) {
                finishWithAction {
                    PhotoFilterActivity.launcher.launch(filePath)
                }
            } else if (editType == EditType.CHANGE_LIPS_CODE.code) {
                finishWithAction {
                    ChangeLipsActivity.launcher.launch(filePath)
                }
            }
            // finish runs after every routing branch, so setResult is already in place when the
            // caller resumes.
            finish()
        }
    }

    /**
     * 作为结果页打开时返回文件路径，否则执行 [action]
     */
    private fun finishWithAction(action: () -> Unit) {
        // The returned extra_file_path is filePath, the prepared input. The edited image is
        // reached through SessionStore.
        if (isResult) {
            val intent = Intent()
            intent.putExtra("extra_file_path", filePath)
            setResult(RESULT_OK, intent)
        } else {
            action()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad manager created in initAdManager, and stops the progress countdown.
        adManager?.destroy()
        cancelCountDown()
    }

}
