/*
 * Hosts the bottom-tab navigation and drives user registration, the new-user reward ad and
 * background caching of template images. `initView` sets up the status bar, the tabs and
 * `AdManager`. `initData` starts the SDKs, observes the view model's user-info and config results
 * and the refresh event, then sends a create-or-query request built from stored device and
 * attribution values. A successful user-info result for a non-member without the dismissed flag
 * opens the new-user dialog. Confirming it plays a reward video, and closing that video opens the
 * camera. Each `onResume` starts downloads for pending images and stores whatever is still not
 * downloaded.
 */
package com.rallelin.app_real.activity

import ad.AdManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.reyun.tracking.sdk.Tracking
import com.rallelin.app_real.R
import com.rallelin.app_real.databinding.ActivityRealMainBinding
import com.rallelin.app_real.home.RealHomeFragment
import com.rallelin.mopai.model.FailImageModel
import com.rallelin.app_real.model.event.RefreshUserInfoEvent
import com.rallelin.common.model.CreateUserReq
import com.rallelin.common.model.ReYunBean
import com.rallelin.common.ui.base.BaseActivity
import dialog.NewPeopleDialog
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import legal.DeviceIdProvider
import legal.ImageLoaderProvider
import legal.Logger
import legal.StatusBarHelper
import legal.SdkInit
import template.TabFragmentNavigator
import app.template.TemplateCatalog
import app.transition.RealMainViewModel

class RealMainActivity : BaseActivity() {
    private val TAG = "RealMainActivity"
    override fun initView() {
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this, true)
        // A `ClassCastException` from `initBottomNav`, such as a host fragment that is not a
        // `NavHostFragment`, is ignored. This lets `initAdReward` still run, which sets the
        // `adRewardManager` that `onDestroy` and `showRewardAd` use.
        try {
            initBottomNav()
        } catch (e: ClassCastException) {
        }
        initAdReward()
    }

    // Inflates the binding and sets its root as the content view
    private val binding: ActivityRealMainBinding by lazy {
        ActivityRealMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private lateinit var adRewardManager: AdManager

    private fun initAdReward() {
        adRewardManager = AdManager(this, false, object : AdManager.Listener {
            override fun onAdShow() {
            }

            override fun onShowFail() {
                Logger.logEvent("onShowFail")
                hideProgress()
            }

            // Closing the ad is the shown route to the camera: `openCamera` hides progress and
            // starts `RealCameraActivity` with 1.
            override fun onAdClose() {
                Logger.logEvent("onAdClose")
                openCamera()
            }
        })
    }

    private fun initBottomNav() {
        // A null tint and background keep each menu icon's own drawable colors and leave no item
        // background.
        binding.realBottomNavigationView.itemIconTintList = null
        binding.realBottomNavigationView.itemBackground = null

        val host = supportFragmentManager
            .findFragmentById(R.id.real_nav_host_fragment) as NavHostFragment
        val navController = host.navController

        // The custom navigator is added before `setGraph` so that graph destinations using it can
        // be resolved when the graph is inflated.
        val tabNavigator = TabFragmentNavigator(this, supportFragmentManager, host.id)
        host.navController.navigatorProvider.addNavigator(tabNavigator)
        host.navController.setGraph(R.navigation.real_nav_graph)

        binding.realBottomNavigationView.setupWithNavController(navController)
        setupBottomNavIcons()
    }

    override fun onDestroy() {
        super.onDestroy()
        Tracking.exitSdk()
        adRewardManager.destroy()
        EventBusProvider.get(EventBus::class.java).unregister(RefreshUserInfoEvent::class.java.name)
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealMainActivity::class.java)
        }
    }

    private val viewModel: RealMainViewModel by viewModels()

    private fun openCamera() {
        hideProgress()
        RealCameraActivity.start(1)
    }

    private fun setupBottomNavIcons() {
        binding.realBottomNavigationView.itemIconSize =
            resources.getDimensionPixelSize(com.rallelin.common.R.dimen.dp_25)
        for (index in 0 until binding.realBottomNavigationView.menu.size()) {
            val menuItem = binding.realBottomNavigationView.menu.getItem(index)
            // Each title gets a size span over all its characters. With `dip` true,
            // `AbsoluteSizeSpan` expects dp, so the `sp_12` pixel size is converted back with
            // `px2dp`; for example, 36px on a density-3 screen gives 12.
            menuItem.title = SpannableStringBuilder(menuItem.title).apply {
                setSpan(
                    AbsoluteSizeSpan(
                        com.blankj.utilcode.util.SizeUtils.px2dp(resources.getDimension(com.rallelin.common.R.dimen.sp_12)),
                        true
                    ),
                    0,
                    length,
                    0
                )
            }
        }
    }

    private fun showNewPeopleDialog() {
        NewPeopleDialog(object : NewPeopleDialog.Callback {
            override fun onConfirm() {
                showRewardAd()
            }

            override fun cancel() {
                // Both flags are stored, so later user-info results no longer open the dialog.
                // Only `RealHomeFragment` instances currently in the fragment manager are
                // notified.
                DeviceIdProvider.instance().putBoolean("is_not_new_people", true)
                DeviceIdProvider.instance().putBoolean("not_show_interstitial_flag", true)

                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is RealHomeFragment) {
                        fragment.onNewPeopleDialogCancel()
                    }
                }
            }

        }).show(supportFragmentManager, "NewPeopleDialog")
    }

    private fun showRewardAd() {
        // The user id sent is the stored `oaIdOrImei` value, the same one `reportUserInfo` uses as
        // the device id.
        adRewardManager.showRewardVideo(
            user_id = DeviceIdProvider.instance().getString("oaIdOrImei"),
            mediaId = "AD_CODE_ID_PLACEHOLDER",
            title = "新人福利弹窗激励视频",
            templateId = 1
        )
    }

    override fun initData() {
        SdkInit.init()
        // On success, it stores the user object and sets `is_vip` true only when `isMember` is
        // exactly "1". It then calls `onResume` on every fragment in the manager directly, outside
        // the lifecycle.
        viewModel.getUserInfoLiveData().observe(this) { response ->
            if (response.succ) {
                DeviceIdProvider.instance().putObject("user_info", response.data)
                DeviceIdProvider.instance().putBoolean("is_vip", "1" == response.data.isMember)

                val isNotNewPeople =
                    DeviceIdProvider.instance().getBoolean("is_not_new_people")

                // Confirming the dialog sets no flag, so any later successful result for a
                // non-member opens it again until cancel stores `is_not_new_people`.
                if ("1" != response.data.isMember && !isNotNewPeople) {
                    showNewPeopleDialog()
                }
                for (fragment in supportFragmentManager.fragments) {
                    fragment.onResume()
                }
            }
        }
        // Sent after the observer is registered, so the result of this request reaches the
        // observer above.
        reportUserInfo()

        viewModel.getConfigLiveData().observe(this) { response ->
            if (response.succ) {
                DeviceIdProvider.instance().putObject("config_info", response.data)
                // `refund_url` is overwritten with an empty string whenever the returned
                // `profileKey` is not "refund_url".
                DeviceIdProvider.instance().putString(
                    "refund_url", if ("refund_url" == response.data.profileKey) {
                        response.data.profileValue
                    } else ""
                )
                Logger.log(response.data.profileValue)
            }
        }

        // Receives the event posted from `RealCommonWebActivity.onDestroy`, delivered on the main
        // thread while at least STARTED. `onDestroy` unregisters the same name key.
        EventBusProvider.get(EventBus::class.java).observe(
            this,
            RefreshUserInfoEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: RefreshUserInfoEvent ->
            if (event.refresh) {
                reportUserInfo()
            }
        }

    }

    override fun onResume() {
        super.onResume()

        val imageLoader = ImageLoaderProvider.get(this@RealMainActivity)

        // Before the first download, the list is seeded from `TemplateCatalog.bgTemplateBeUrls`.
        // After that, it is replaced by the stored `image_fail_model` list when one exists, and
        // otherwise keeps its in-memory content.
        if (!DeviceIdProvider.instance().getBoolean("begin_download_image")) {
            imageList.addAll(TemplateCatalog.bgTemplateBeUrls)
        } else {
            val failImageModel = DeviceIdProvider.instance().getObject(
                "image_fail_model",
                FailImageModel::class.java
            )
            failImageModel?.imgList?.let {
                imageList = it
            }
        }

        // The flag is set only when there is something to download, so an empty list keeps the
        // seeding path for the next resume.
        if (imageList.size > 0) {
            DeviceIdProvider.instance().putBoolean("begin_download_image", true)
            // The loop walks a snapshot because `downloadImage` coroutines remove entries from
            // `imageList` as their downloads succeed.
            for (url in imageList.toList()) {
                downloadImage(this@RealMainActivity, imageLoader, url)
            }
        }
    }

    /**
     * Shared by `onResume` and the `downloadImage` coroutines. Both run on the main thread through
     * `lifecycleScope`.
     */
    var imageList = mutableListOf<String>()

    private var startTime: Long = System.currentTimeMillis()

    private fun reportUserInfo() {
        val deviceId = DeviceIdProvider.instance().getString("oaIdOrImei")
        // channel is "1" only when isGenuine is set, and "2" otherwise, including when the flag is
        // missing.
        val channel = if (DeviceIdProvider.instance().getBoolean("isGenuine")) "1" else "2"
        var channelCode = ""
        val attributionValue = DeviceIdProvider.instance().getString("attribution")
        // `channelCode` is the fixed label when the attribution string is empty, parses without
        // `info`, or has the result "organic"; any other result text is sent as is, so "abc" gives
        // "abc".
        if (!TextUtils.isEmpty(attributionValue)) {
            val bean = GsonUtils.fromJson(attributionValue, ReYunBean::class.java)
            channelCode =
                if (bean?.info == null || "organic" == bean.info.result) "自然量" else bean.info.result
        } else {
            channelCode = "自然量"
        }

        val model = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
        val os = "安卓" + DeviceUtils.getSDKVersionName()

        // When the stored device id equals the Android ID, `oaId` is sent empty, and that value
        // appears only as `deviceId` and as the last-but-one argument.
        val oaId = if (deviceId != DeviceUtils.getAndroidID()) {
            deviceId
        } else ""

        // If `isStrategyA` is unset it defaults to false, which gives "B".
        val strategyType =
            if (DeviceIdProvider.instance().getBoolean("isStrategyA", false)) "A" else "B"

        // The arguments are positional, so their order must match `CreateUserReq`'s constructor.
        val req = CreateUserReq(
            "",
            "01",
            deviceId,
            channel,
            model,
            os,
            "V1.0.0",
            channelCode,
            oaId,
            DeviceUtils.getAndroidID(), strategyType
        )
        viewModel.createUserOrQuery(req)
    }

    // Downloaded images leave the list; the rest is stored to be retried later
    private fun downloadImage(
        activity: FragmentActivity,
        imageLoader: ImageLoader,
        url: String
    ) {
        lifecycleScope.launch {
            val request = ImageRequest.Builder(activity)
                .data(url)
                .build()

            // An `ErrorResult` leaves the URL in the list.
            when (imageLoader.execute(request)) {
                is SuccessResult -> {
                    imageList.remove(url)
                }

                is ErrorResult ->
                    Unit
            }
            // Stores the whole remaining list after each result, including URLs whose downloads
            // are still running, so a later `onResume` retries all of them.
            val failImageModel = FailImageModel(imageList)
            DeviceIdProvider.instance().putObject("image_fail_model", failImageModel)
        }
    }
}
