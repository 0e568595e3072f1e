/*
 * Runs the launch screen: once privacy consent is stored or given, it sets up the web view cache,
 * gets a device id (the OAID, else the Android ID), starts a 15-second progress timer and asks the
 * attribution SDK where this install came from. Attribution, whether stored earlier or just
 * returned, sets the ad segment channel, registers the user through the view model and shows a
 * splash ad. The ad's fail, dismiss and skip callbacks lead to navigateNext, as does the timer
 * when no attribution has been stored; navigateNext picks the next screen and finishes.
 * DeviceIdProvider preferences carry state between these steps and across launches.
 */
package com.rallelin.mopai.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.reyun.tracking.sdk.InitParameters
import com.reyun.tracking.sdk.Tracking
import com.rallelin.app_real.activity.RealMainActivity
import com.rallelin.app_real.activity.RealProcessActivity
import com.rallelin.common.CommonApplication
import com.rallelin.common.api.base.BaseResponse
import com.rallelin.common.model.CreateUserReq
import com.rallelin.common.model.ReYunBean
import com.rallelin.common.model.UserInfoModel
import com.rallelin.common.ui.base.BaseActivity
import com.rallelin.common.webView.WebViewCacheHolder
import com.rallelin.common.webView.WebViewInitTask
import com.rallelin.mopai.R
import com.rallelin.mopai.databinding.ActivitySplashBinding
import app.viewmodel.SplashViewModel
import ad.SplashAdHelper
import legal.DeviceIdProvider
import legal.EventReporter
import legal.OaidHelper
import legal.StatusBarHelper
import stats.StatsReporter
import dialog.PrivacyDialog

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * Created in onDeviceIdReady and cancelled by the ad callbacks, navigateNext and onDestroy.
     */
    private var timer: ProgressTimer? = null
    /**
     * Non-null once showSplashAd has run, so onAttributionResult uses it to avoid a second ad and
     * a second createUser.
     */
    private var splashAd: SplashAdHelper? = null
    /**
     * Set with channel "1" for a non-organic attribution; preloadPayPage does nothing while it is
     * false.
     */
    private var attributed = false
    private var payPageShown = false
    private val tag = "SplashActivity"
    /**
     * Inflating also sets the content view, so the first access to binding is what puts the layout
     * on screen.
     */
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<SplashViewModel>()

    /**
     * Read from the "launch_type" extra; navigateNext opens another screen only when it is 1.
     */
    private var launchType = 1

    private var deviceId = ""
    /**
     * "2" unless attribution marks the user as genuine, then "1"; passed to the ad segment and to
     * createUser.
     */
    private var channel = "2"

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * checkPrivacy must come last, since it may start the whole setup chain at once.
     */
    override fun initView() {
        launchType = intent?.getIntExtra("launch_type", 1) ?: 1
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.setLightMode(this, true)
        checkPrivacy()
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the countdown and frees the splash ad so neither calls back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        splashAd?.destroy()
    }

    override fun onBackPressed() {

    }

    /**
     * The OAID callback may arrive off the main thread, and the rest of the chain touches views
     * and starts the timer.
     */
    private fun handleOaid(oaid: String) {
        runOnUiThread { resolveDeviceId(oaid) }
    }

    private fun resolveDeviceId(oaid: String) {
        // An empty OAID or the all-zero id string falls back to the Android ID, so onDeviceIdReady
        // always gets an id.
        val id = if (!TextUtils.isEmpty(oaid) && "00000000-0000-0000-0000-000000000000" != oaid) {
            oaid
        } else {
            DeviceUtils.getAndroidID()
        }
        onDeviceIdReady(id)
    }

    /**
     * Listener for the attribution SDK. The raw result and today's date are stored first, whatever
     * the status, so ProgressTimer.onFinish sees a stored attribution and leaves navigation to the
     * splash ad.
     */
    private fun onAttributionResult(oaid: String, requestId: Int, result: String) {
        DeviceIdProvider.get()
            .putString("attribution", result)
        DeviceIdProvider.get()
            .putString("attribution_date", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))
        val segmentInfo = GMConfigUserInfoForSegment()
        // Only status 200 with a non-organic info.result marks the user as genuine; "isGenuine" is
        // set true here and never cleared in this class.
        if (requestId == 200) {
            val reYunBean = GsonUtils.fromJson(result, ReYunBean::class.java)
            if (reYunBean?.info != null && "organic" != reYunBean.info.result) {
                channel = "1"
                attributed = true
                DeviceIdProvider.get().putBoolean("isGenuine", true)
                EventReporter.report("2")
                preloadPayPage()
            }
        }
        segmentInfo.channel = channel
        segmentInfo.userId = oaid
        GMMediationAdSdk.setUserInfoForSegment(segmentInfo)
        // A stored attribution has already shown the splash ad and created the user.
        if (splashAd != null) return
        showSplashAd()
        createUser(oaid, channel)
    }

    private fun showPayWebView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        val webView = WebViewCacheHolder.acquireWebViewInternal(this)
        binding.webContainer.addView(webView)
        // The A/B flag from onDeviceIdReady selects which stored pay URL to load.
        val key = if (DeviceIdProvider.get().getBoolean("isStrategyA")) "isPayUrlA" else "isPayUrlB"
        webView.loadUrl(DeviceIdProvider.get().getString(key))
        payPageShown = true
    }

    private fun startSetup() {
        initSdks()
    }

    private fun createUser(oaid: String, channel: String) {
        // Source defaults to the organic label and becomes info.result only when a stored
        // attribution is non-organic.
        val attribution = DeviceIdProvider.get().getString("attribution")
        var source = "自然量"
        if (!TextUtils.isEmpty(attribution)) {
            val reyun = GsonUtils.fromJson(attribution, ReYunBean::class.java)
            source = if (reyun?.info != null && "organic" != reyun.info.result) reyun.info.result else "自然量"
        }
        val model = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
        val os = "安卓" + DeviceUtils.getSDKVersionName()
        // Sent empty when the id is really the Android ID fallback from resolveDeviceId.
        val oaId = if (oaid != DeviceUtils.getAndroidID()) oaid else ""
        val abTest = if (DeviceIdProvider.get().getBoolean("isStrategyA", false)) "A" else "B"
        val req = CreateUserReq(
            "",
            "01",
            oaid,
            channel,
            model,
            os,
            "V1.0.0",
            source,
            oaId,
            DeviceUtils.getAndroidID(),
            abTest
        )
        viewModel.createUserOrQuery(req)
    }

    private fun initSdks() {
        WebViewInitTask.init(application)
        WebViewCacheHolder.prepareWebViewNow()
        // The observer is registered before any createUser call, so every create-or-query response
        // is stored.
        viewModel.userInfo.observe(this, UserInfoCallback)
        requestOaid()
    }

    private fun requestOaid() {
        OaidHelper(
            //查询oaid回调
            { oaid -> handleOaid(oaid) },
            this
        ).fetch()
    }

    private fun onDeviceIdReady(oaid: String) {
        // 存储oaid
        DeviceIdProvider.get().putString("oaIdOrImei", oaid)
        StatsReporter.setUserId(CommonApplication.getApp(), oaid)
        deviceId = oaid

        // 15000 ms at 50 ms ticks gives about 300 ticks, and each adds a third of a percent, so
        // the bar nears 100 when the timer ends.
        timer = ProgressTimer(15000, 50)
        timer!!.start()
        if (oaid.isNotEmpty()) {
            // A/B bucket by the parity of the device id's last character.
            DeviceIdProvider.get().putBoolean("isStrategyA", oaid.last().code % 2 == 0)
        }
        val attribution = DeviceIdProvider.get().getString("attribution")
        // A stored attribution from an earlier launch lets the ad and user creation start at once
        // instead of waiting for the SDK.
        if (attribution.isNotEmpty()) {
            val currentTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            if (DeviceIdProvider.get().getBoolean("isGenuine")) {
                channel = "1"
                attributed = true
            }
            val segmentInfo = GMConfigUserInfoForSegment()
            segmentInfo.channel = channel
            segmentInfo.userId = oaid
            GMMediationAdSdk.setUserInfoForSegment(segmentInfo)
            createUser(oaid, channel)
            showSplashAd()
        }
        //热云归因
        val initParameters = InitParameters()
        initParameters.appKey = "YOUR_REYUN_APP_KEY"
        initParameters.channelId = ""
        initParameters.oid = ""
        initParameters.oaid = oaid
        // The callback can come after this block has already shown the ad; onAttributionResult
        // checks splashAd for that case.
        Tracking.setAttributionQueryListener { requestId, result ->
            onAttributionResult(oaid, requestId, result);
        }
        Tracking.initWithKeyAndChannelId(application, initParameters)
        Tracking.setLoginSuccessBusiness(oaid)
    }

    private fun navigateNext() {
        runOnUiThread {
            timer?.cancel()
            timer?.updateProgress(100)
            // Genuine users go to RealMainActivity if they are VIP or not new, else to
            // RealProcessActivity; all others go to MainActivity. finish runs for every launch
            // type.
            if (launchType == 1) {
                if (DeviceIdProvider.get().getBoolean("isGenuine")) {
                    //判断热云投放
                    if (DeviceIdProvider.get().getBoolean("is_vip") || DeviceIdProvider.get()
                            .getBoolean("is_not_new_people")
                    ) {
                        RealMainActivity.start()
                    } else {
                        RealProcessActivity.start()
                    }
                } else {
                    MainActivity.launch()
                }
            }
            finish()
        }
    }

    /**
     * 显示开屏广告
     */
    private fun showSplashAd() {
        // Every ad outcome except showing ends the splash; showing only fills the bar and stops
        // the timer so it cannot navigate on its own.
        splashAd = SplashAdHelper(this, object : SplashAdHelper.Listener {
            override fun onAdShow() {
                timer?.updateProgress(100)
                timer?.cancel()
            }

            override fun onAdFail() {
                navigateNext()
            }

            override fun onAdDismiss() {
                navigateNext()
            }

            override fun onAdSkip() {
                navigateNext()
            }
        })
        // The ad slot id and label both follow the "isGenuine" flag.
        splashAd?.loadAd(
            DeviceIdProvider.get().getString("oaIdOrImei"),
            if (DeviceIdProvider.get().getBoolean("isGenuine")) "YOUR_SPLASH_AD_ID" else "YOUR_SPLASH_AD_ID_ALT",
            if (DeviceIdProvider.get().getBoolean("isGenuine")) "开屏广告" else "开屏广告-假",
            binding.adContainer
        )
    }

    /**
     * 已归因且两个支付地址都存在时，加载支付页。
     */
    private fun preloadPayPage() {
        // Runs at most once, and only after genuine attribution with both pay URLs stored.
        if (payPageShown || !attributed) {
            return
        }
        if (DeviceIdProvider.get().getString("isPayUrlA").isEmpty()) {
            return
        }
        if (DeviceIdProvider.get().getString("isPayUrlB").isEmpty()) {
            return
        }
        EventReporter.report("101001")
        runOnUiThread { showPayWebView() }
    }

    private fun checkPrivacy() {
        // Consent is stored, so the dialog appears only until the user first agrees; cancelling
        // closes the activity.
        if (DeviceIdProvider.get().getBoolean("agreePrivacy")) {
            startSetup()
        } else {
            PrivacyDialog(object : PrivacyDialog.Listener {
                override fun onAgree() {
                    DeviceIdProvider.get().putBoolean("agreePrivacy", true)
                    startSetup()
                }

                override fun cancel() {
                    finish()
                }
            }).show(supportFragmentManager, "SplashDialog")
        }
    }

    private inner class ProgressTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        private var progress = 0f

        /**
         * A value of 100 or more pins the bar at 100; smaller values add a third of themselves, so
         * onTick's 1 adds 0.33 and three ticks show 1%.
         */
        fun updateProgress(i: Int) {
            progress = if (i >= 100) {
                100f
            } else {
                i * 1.0f / 3 + progress
            }
            binding.progressBar.progress = progress.toInt()

            val spannableString =
                SpannableString(resources.getString(R.string.mopai_common_slashTipDes) + progress.toInt() + "%")
            // The span covers the number between the character after "载" and the "%"; if "载" is
            // missing, indexOf gives -1 and the span starts at 0.
            val startIndex =
                spannableString.indexOf("载") + 1
            val endIndex: Int = spannableString.indexOf("%")
            spannableString.setSpan(LinkSpan(this@SplashActivity), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tipText.movementMethod = LinkMovementMethod.getInstance()
            binding.tipText.highlightColor = android.graphics.Color.TRANSPARENT
            binding.tipText.text = spannableString
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isFinishing) {
                updateProgress(1)
            }
        }

        /**
         * updateProgress(0) redraws without advancing. The fallback runs only when no attribution
         * was ever stored; otherwise the splash ad callbacks navigate.
         */
        override fun onFinish() {
            // 如果没有归因信息，再跳转
            if (!isFinishing) {
                updateProgress(0)
            }
            val attribution = DeviceIdProvider.get().getString("attribution")
            if (attribution.isEmpty()) {
                channel = if (DeviceIdProvider.get().getBoolean("isGenuine")) {
                    "1"
                } else {
                    "2"
                }
                val segmentInfo = GMConfigUserInfoForSegment()
                segmentInfo.channel = channel
                segmentInfo.userId = deviceId
                GMMediationAdSdk.setUserInfoForSegment(segmentInfo)
                createUser(deviceId, channel)
                navigateNext()
            }
        }

        /**
         * Clickable only so LinkMovementMethod applies the custom colour without an underline; a
         * tap does nothing.
         */
        private inner class LinkSpan(val context: Context) :
            ClickableSpan() {
            override fun onClick(widget: View) {
                // do nothing
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = context.resources.getColor(R.color.color_value)
                ds.isUnderlineText = false
            }
        }

    }

    /**
     * Stored "is_vip" is true only when isMember equals "1"; navigateNext reads it for genuine
     * users.
     */
    private object UserInfoCallback : (BaseResponse<UserInfoModel>) -> Unit {

        override fun invoke(response: BaseResponse<UserInfoModel>) {
            saveUserInfo(response)
        }

        private fun saveUserInfo(response: BaseResponse<UserInfoModel>) {
            if (response.succ) {
                DeviceIdProvider.get().putObject("user_info", response.data)
                DeviceIdProvider.get().putBoolean("is_vip", "1" == response.data.isMember)
            }
        }
    }
}
