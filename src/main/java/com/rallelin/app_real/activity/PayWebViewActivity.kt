/*
 * Shows three membership plans, keeps the chosen plan's order code, asks the view model for a pay
 * order and passes that order to AlipayHelper. The Alipay result status is then turned into
 * success, a silent return or a toast. initView registers the observer before it binds clicks. The
 * layout is inflated lazily, the first time applyPaySelection touches binding. On success it
 * stores the VIP flags, opens RealMainActivity and finishes itself.
 */
package com.rallelin.app_real.activity

import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.rallelin.app_real.R
import com.rallelin.common.model.AlipayResultInfo
import com.rallelin.common.ui.base.BaseActivity
import legal.DeviceIdProvider
import legal.LegalTexts
import legal.Logger
import legal.AppEnvironment
import legal.ToastUtil
import com.rallelin.app_real.databinding.PayWebviewBinding
import v9.AlipayHelper
import app.transition.PayWebViewViewModel

class PayWebViewActivity : BaseActivity() {
    val TAG = "PayWebViewActivity"
    /**
     * The first access inflates the layout and calls setContentView, so the screen has no content
     * until something reads binding.
     */
    val binding: PayWebviewBinding by lazy {
        // 调用绑定类的静态方法创建视图
        PayWebviewBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    val viewModel: PayWebViewViewModel by viewModels()
    /**
     * payCode1 to payCode3 are only local keys for applyPaySelection; the code sent to the server
     * lives in selectedCode.
     */
    val payCode1 = "payM1"
    val payCode2 = "payM2"
    val payCode3 = "payM3"
    /**
     * The default matches payCode1's plan, so buying without a tap uses the first plan.
     */
    var selectedCode = "MB001001"

    override fun initData() {
    }

    override fun initView() {
        observeViewModel()
        bindClicks()
    }

    /**
     * Without a super call, the back button does nothing here; the screen is left through the
     * close button or a successful payment.
     */
    override fun onBackPressed() {
    }

    private fun bindClicks() {
        //默认选中第一个套餐
        applyPaySelection(payCode1)
        binding.tvPay1.setOnClickListener {
            // Each listener turns its view off for 1000 ms so a double tap fires only once.
            it.isClickable = false
            applyPaySelection(payCode1)
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.tvPay2.setOnClickListener {
            it.isClickable = false
            applyPaySelection(payCode2)
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.tvPay3.setOnClickListener {
            it.isClickable = false
            applyPaySelection(payCode3)
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.tvBtn.setOnClickListener {
            it.isClickable = false
            // The order result comes back through payOrderResult, which observeViewModel handles.
            viewModel.queryPayOrderInfo(selectedCode)
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.tvBottomDesc.setOnClickListener {
            it.isClickable = false
            TemplateActivity.start("会员协议", LegalTexts.getRenewalText())
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.ivClose.setOnClickListener {
            it.isClickable = false
            RealMainActivity.start()
            finish()
            it.postDelayed({ it.isClickable = true }, 1000)
        }
    }

    /**
     * Highlights one plan and greys out the other two. For example, payCode2 sets selectedCode to
     * MB001002 and gives tvPay2 white text on the no_check background, while tvPay1 and tvPay3 get
     * grey text on the check background. A code that matches no branch changes nothing.
     */
    private fun applyPaySelection(code: String) {
        when (code) {
            payCode1 -> {
                selectedCode = "MB001001"
                binding.tvPay1.setTextColor(resources.getColor(R.color.white))
                binding.tvPay2.setTextColor(resources.getColor(com.rallelin.common.R.color.color_9B9B9B))
                binding.tvPay3.setTextColor(resources.getColor(com.rallelin.common.R.color.color_9B9B9B))

                binding.tvPay1.setBackgroundResource(R.drawable.shape_no_check_order_bg)
                binding.tvPay2.setBackgroundResource(R.drawable.shape_check_order_bg)
                binding.tvPay3.setBackgroundResource(R.drawable.shape_check_order_bg)

                binding.tvBtn.text = "一分钱试用1天会员"
                binding.tvBottomDesc.text = "试用到期后将按¥98元/终身自动续费，可随时关闭\n点击购买即表示同意《会员协议》"
            }

            payCode2 -> {
                selectedCode = "MB001002"
                binding.tvPay1.setTextColor(resources.getColor(com.rallelin.common.R.color.color_9B9B9B))
                binding.tvPay2.setTextColor(resources.getColor(R.color.white))
                binding.tvPay3.setTextColor(resources.getColor(com.rallelin.common.R.color.color_9B9B9B))

                binding.tvPay1.setBackgroundResource(R.drawable.shape_check_order_bg)
                binding.tvPay2.setBackgroundResource(R.drawable.shape_no_check_order_bg)
                binding.tvPay3.setBackgroundResource(R.drawable.shape_check_order_bg)

                binding.tvBtn.text = "立即订阅"
                binding.tvBottomDesc.text = "点击购买表示同意《会员协议》"
            }

            payCode3 -> {
                selectedCode = "MB001003"
                binding.tvPay1.setTextColor(resources.getColor(com.rallelin.common.R.color.color_9B9B9B))
                binding.tvPay2.setTextColor(resources.getColor(com.rallelin.common.R.color.color_9B9B9B))
                binding.tvPay3.setTextColor(resources.getColor(R.color.white))

                binding.tvPay1.setBackgroundResource(R.drawable.shape_check_order_bg)
                binding.tvPay2.setBackgroundResource(R.drawable.shape_check_order_bg)
                binding.tvPay3.setBackgroundResource(R.drawable.shape_no_check_order_bg)

                binding.tvBtn.text = "立即订阅"
                binding.tvBottomDesc.text = "点击购买表示同意《会员协议》"

            }
        }
    }

    private fun observeViewModel() {
        viewModel.payOrderResult.observe(this) {
            // Each emitted order is handed to AlipayHelper, and the returned result map goes to
            // handlePayResult.
            AlipayHelper.pay(this, it) {
                handlePayResult(it)
            }
        }
    }

    private fun handlePayResult(result: Map<String, String>) {
        Logger.log(GsonUtils.toJson(result))
        val resultStatus = result["resultStatus"]
        val memo = result["memo"]
        // Only "9000" counts as success, and "6001" is ignored with no message. Any other status
        // is logged, and its "result" JSON, when present, is parsed so that sub_msg can be shown.
        when (resultStatus) {
            "9000" -> onPaySuccess()
            "6001" -> {}
            else -> {
                Logger.log("是否沙箱环境:${AppEnvironment.config.isSandbox}--支付宝Code:$resultStatus,$memo")
                val resultJson = result["result"]
                if (!resultJson.isNullOrEmpty()) {
                    val data: AlipayResultInfo = GsonUtils.fromJson(
                        resultJson,
                        AlipayResultInfo::class.java
                    )
                    ToastUtil.show(data.sub_msg)
                }
            }
        }
    }

    private fun onPaySuccess() {
        // Both flags are written before the activity leaves, so the next screen can read them.
        DeviceIdProvider.getInstance().put("is_vip", true)
        DeviceIdProvider.getInstance().put("is_not_new_people", true)
        RealMainActivity.start()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        fun start() {
            // Started with no extras, so the screen always opens with the first plan selected.
            ActivityUtils.startActivity(PayWebViewActivity::class.java)
        }
    }
}
