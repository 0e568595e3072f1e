/*
 * Main screen of the app: it hosts bottom-tab navigation through a NavHostFragment, runs a reward
 * video ad when the camera button is tapped, and preloads template images in the background.
 * initPage sets up navigation and, only when a device id is stored, the ad controller. A camera
 * tap goes through loadAd, and the ad listener's callbacks end in openCamera. onResume and each
 * download coroutine share pendingImages, and its remaining entries are saved so that failed URLs
 * are retried on a later resume.
 */
package com.rallelin.mopai.activity

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ActivityUtils
import com.reyun.tracking.sdk.Tracking
import com.rallelin.common.ui.base.BaseActivity
import com.rallelin.mopai.R
import com.rallelin.mopai.databinding.ActivityMainBinding
import com.rallelin.mopai.model.FailImageModel
import app.template.TemplateCatalog
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ad.AdManager
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.launch
import legal.DeviceIdProvider
import legal.ImageLoaderProvider
import legal.Logger
import legal.SdkInit
import legal.StatusBarHelper
import oa.EditType
import session.SessionStore

class MainActivity : BaseActivity() {

    companion object {
        fun launch() = ActivityUtils.startActivity(MainActivity::class.java)
    }

    /**
     * Reading binding for the first time also calls setContentView. setupNavigation reads binding
     * before findFragmentById, so the layout is already in place when the fragment is looked up.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private lateinit var navHostFragment: NavHostFragment
    private var adController: AdManager? = null
    /**
     * Holds the image URLs that have not loaded yet. onResume may replace it with the list
     * restored from storage.
     */
    private var pendingImages = mutableListOf<String>()

    override fun initSdk() {
        SdkInit.init()
    }

    override fun initPage() {
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this, true)
        setupNavigation()
        // Ads are set up only when a device id is stored; otherwise adController stays null and
        // the camera button opens the camera without an ad.
        if (!TextUtils.isEmpty(DeviceIdProvider.get().getString("oaIdOrImei"))) {
            initAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Tracking.exitSdk()
        adController?.destroy()
    }


    override fun onResume() {
        super.onResume()
        val imageLoader = ImageLoaderProvider.get(this)
        // Before the first download has begun, every template URL is queued. After that, only the
        // stored list of failed URLs is restored, and if nothing is stored the current list is
        // kept.
        if (!DeviceIdProvider.get().getBoolean("begin_download_image")) {
            pendingImages.addAll(TemplateCatalog.bgTemplateBeUrls)
        } else {
            pendingImages = DeviceIdProvider.get().getObject("image_fail_model", FailImageModel::class.java)?.imgList ?: pendingImages
        }
        if (pendingImages.size > 0) {
            DeviceIdProvider.get().putBoolean("begin_download_image", true)
            // The loop runs over a copy because each launched download removes its own URL from
            // pendingImages.
            pendingImages.toList().forEach { url -> downLoadTemplateImg(this, imageLoader, url) }
        }
    }


    private fun downLoadTemplateImg(activity: FragmentActivity, imageLoader: ImageLoader, url: String) {
        lifecycleScope.launch {
            val request = ImageRequest.Builder(activity).data(url).build()
            val result = imageLoader.execute(request)
            // Only the URLs that failed to load stay in the list for a later retry
            if (result is SuccessResult) {
                pendingImages.remove(url)
            }
            // The whole remaining list is saved after every download. For example, with 3 URLs
            // queued, a first success saves a list of 2.
            val model = FailImageModel(pendingImages)
            DeviceIdProvider.get().putObject("image_fail_model", model)
        }
    }

    private fun loadAd(adUnitId: String, pageName: String) {
        showLoading()
        val oaIdOrImei = DeviceIdProvider.get().getString("oaIdOrImei")
        Logger.log("loadAdWithCallback")
        // When adController is null, the safe call yields null and the elvis operator opens the
        // camera straight away.
        adController?.showRewardVideo(oaIdOrImei, adUnitId, pageName, 1) ?: openCamera()
    }

    private fun initAd() {
        adController = AdManager(
            this,
            false,
            object : AdManager.Listener {
                // Only the loading indicator is dismissed here. The camera opens from onAdClose
                // once the ad ends.
                override fun onShowSuccess() {
                    hideLoading()
                    Logger.log("onShowSuccess")
                }

                // If the ad cannot be shown, the camera opens anyway.
                override fun onShowFail() {
                    Logger.log("onShowFail")
                    hideLoading()
                    openCamera()
                }

                override fun onAdClose() {
                    Logger.log("onAdClose")
                    openCamera()
                }
            }
        )
    }

    private fun setupNavigation() {
        // A null tint keeps the icons in their own colours, and a null background removes the item
        // highlight.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.itemBackground = null
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentMain) as NavHostFragment
        binding.bottomNavigationView.setupWithNavController(navHostFragment.navController)
        binding.clCamera.setOnClickListener {
            // The button is disabled for 1000 ms so that a double tap cannot start two ad loads.
            binding.clCamera.isClickable = false
            Logger.log("准备开启广告")
            loadAd("YOUR_AD_CODE_ID", "假页面通用激励视频")
            binding.clCamera.postDelayed(
                { binding.clCamera.isClickable = true
                },
                1000
            )
        }
        setupBottomNavIcons()
    }

    private fun openCamera() {
        hideLoading()
        // The photo-filter edit type is stored before the camera screen starts.
        SessionStore.setEditType(EditType.PHOTO_FILTER_CODE.code)
        CameraActivity.companion.start()
    }

    private fun setupBottomNavIcons() {
        binding.bottomNavigationView.itemIconSize = resources.getDimensionPixelSize(R.dimen.dp_25)
        val menu = binding.bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // The sp_12 size is converted from pixels to dp and passed with dip = true, so each
            // title is drawn at that dp size across its full length.
            val textSpan = AbsoluteSizeSpan(SizeUtils.px2dp(resources.getDimension(R.dimen.sp_12)), true)
            val spannable = SpannableStringBuilder(menuItem.title)
            spannable.setSpan(textSpan, 0, spannable.length, 0)
            menuItem.title = spannable
        }
    }
}
