/*
 * Collects a drawing prompt and a style, then either opens the payment page or stores both values
 * and opens the result screen. initData fills the nine-item style grid, and a click on an item
 * records its label in selectedStyle. initView wires the character counter, the tip cycling and
 * the buttons. The tip handlers share selectedIndex, which after initView always sits one past the
 * tip currently shown. onGenerateClick requires non-empty input and a chosen style before it reads
 * the "is_vip" flag.
 */
package com.rallelin.app_real.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.rallelin.app_real.R
import com.rallelin.app_real.model.AiPaintingStyleModel
import com.rallelin.common.ui.base.BaseActivity
import legal.DeviceIdProvider
import legal.ToastUtil
import adapter.AiPaintingStyleAdapter
import com.rallelin.app_real.databinding.ActivityRealAiPaintingBinding

class RealAiPaintingActivity : BaseActivity() {

    companion object {
        fun startActivity() {
            ActivityUtils.startActivity(RealAiPaintingActivity::class.java)
        }
    }

    /**
     * The lazy block inflates the layout and calls setContentView on first access, so the first
     * use of binding, in initView, is what attaches the layout.
     */
    private val binding by lazy { ActivityRealAiPaintingBinding.inflate(layoutInflater).apply { setContentView(root) } }

    private val adapter by lazy { AiPaintingStyleAdapter() }
    /**
     * Index of the next tip to show; after initView it stays in 1..prompts.size.
     */
    private var selectedIndex: Int = 0
    /**
     * Stays null until a grid item is clicked, and onGenerateClick refuses to continue while it is
     * null or empty.
     */
    private var selectedStyle: String? = null

    private val prompts = mutableListOf(
        "花花草草", "高清大自然美景", "梦幻的世界",
        "夜晚的星空", "山林的冬天",
        "热闹的街景", "海边的日落",
        "江南乡水"
    )

    override fun initData() {
        val data = mutableListOf(
            AiPaintingStyleModel(R.mipmap.ai_style_1, "古风"),
            AiPaintingStyleModel(R.mipmap.ai_style_2, "二次元"),
            AiPaintingStyleModel(R.mipmap.ai_style_3, "油画"),
            AiPaintingStyleModel(R.mipmap.ai_style_4, "卡通画"),
            AiPaintingStyleModel(R.mipmap.ai_style_5, "赛博朋克"),
            AiPaintingStyleModel(R.mipmap.ai_style_6, "写实风格"),
            AiPaintingStyleModel(R.mipmap.ai_style_7, "浮世绘"),
            AiPaintingStyleModel(R.mipmap.ai_style_8, "水彩画"),
            AiPaintingStyleModel(R.mipmap.ai_style_9, "蒸汽波艺术"),
        )
        adapter.setData(data)
        // Only clicks on cl_item_style change the style, and position indexes the same local list
        // given to the adapter, so the two lists must stay the same.
        adapter.setOnItemClickListener { view, position ->
            when (view.id) {
                R.id.cl_item_style -> {
                    selectedStyle = data[position].label
                }
            }
        }
    }

    override fun initView() {
        binding.titleBar.run {
            setTitle("创作")
            setStatusBarHeight(true)
        }
        // Every item takes 1 of the 3 columns, so the nine styles form three full rows.
        val layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setItemViewCacheSize(32)

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Shows the length over 30; that limit appears only as text here and in
                // onClearClick.
                binding.tvCount.text = "$length/30"
            }

        })
        binding.btnGenerate.setOnClickListener {
            this.onGenerateClick(it)
        }
        // Tapping the tip copies the suggestion into the input box.
        binding.tvTip.setOnClickListener {
            this.onPrevPromptClick(it)
        }
        // Shows prompts[0] and leaves selectedIndex at 1.
        binding.tvTip.text = "提示: ${prompts[selectedIndex++]}"
        binding.btnNext.setOnClickListener {
            this.onNextPromptClick(it)
        }
        // Tapping the counter clears the input.
        binding.tvCount.setOnClickListener {
            this.onClearClick(it)
        }
    }

    private fun onClearClick(view: View) {
        binding.etInput.text?.clear()
        binding.tvCount.text = "0/30"
    }

    private fun onNextPromptClick(view: View) {
        // With 8 prompts, after the eighth tip is shown the index is 8, so the next click resets
        // it to 0, shows prompts[0] and leaves the index at 1.
        if(selectedIndex == prompts.size) {
            selectedIndex = 0
        }
        binding.tvTip.text = "提示: ${prompts[selectedIndex]}"
        selectedIndex++
    }

    private fun onPrevPromptClick(view: View) {
        // initView leaves selectedIndex one past prompts[0], so index 0 does not occur here.
        if(selectedIndex != 0) {
            // selectedIndex - 1 is the tip on screen, so the input receives exactly the visible
            // suggestion.
            binding.etInput.setText(prompts[selectedIndex - 1])
        } else {
            binding.etInput.setText(prompts[0])
        }
    }

    private fun onGenerateClick(view: View) {
        val text = binding.etInput.text
        // An empty theme is reported before the style is checked, so only one toast appears.
        if (text.isNullOrEmpty()) {
            ToastUtil.show("请输入作画主题")
            return
        }
        if (selectedStyle.isNullOrEmpty()) {
            ToastUtil.show("请选择作画风格")
            return
        }

        val isVip = DeviceIdProvider.get().getBoolean("is_vip")
        // Non-VIP users go to payment without keyword or style being stored.
        if (!isVip) {
            PayWebViewActivity.start()
        } else {
            //前往生成页
            DeviceIdProvider.get().put("ai_painting_keyword", binding.etInput.text.toString())
            DeviceIdProvider.get().put("ai_painting_style", selectedStyle)
            // This starts only after both puts, because the result screen reads
            // ai_painting_keyword and ai_painting_style in its initView.
            RealAiPaintingResultActivity.startActivity()
        }
    }
}
