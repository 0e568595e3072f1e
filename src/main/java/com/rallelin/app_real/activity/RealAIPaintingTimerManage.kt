/*
 * Base page for text-to-image tasks. generate submits a task; each task id from viewModel.progress
 * resets seconds to 0 and starts a tick that adds one per second, and updateTimer turns a count
 * into a result query. A view model message, stopTimer or a count above 120 stops the ticking.
 */
package com.rallelin.app_real.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.transition.RealTransitionModel
import com.rallelin.common.ui.base.BaseActivity

/**
 * AI 作画任务计时：提交任务后每秒计时一次并查询任务结果，直到页面调用 stopTimer
 */
abstract class RealAIPaintingTimerManage : BaseActivity() {
    val viewModel: RealTransitionModel by viewModels()
    private val seconds = MutableLiveData<Int>()
    private val handler = Handler(Looper.getMainLooper())
    private var taskId = 0
    private val tick = object : Runnable {
        override fun run() {
            // A null count starts from 0, so the first tick gives 1.
            seconds.value = (seconds.value ?: 0) + 1
            handler.postDelayed(this, 1000)
        }
    }

    val RealTransitionModel.errorMessage: LiveData<String> get() = message
    val RealTransitionModel.queryResult get() = vilgAiResult
    /** 已等待的秒数 */
    val RealTransitionModel.timer: LiveData<Int> get() = seconds

    /**
     * Stops any running tick first, so an earlier task does not keep counting.
     */
    fun RealTransitionModel.generate(keyword: String, style: String) {
        stopTimer()
        requestVilgAiTask(keyword, style)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 任务提交后得到任务 id，开始计时查询
        viewModel.progress.observe(this) {
            taskId = it
            seconds.value = 0
            handler.postDelayed(tick, 1000)
        }
        viewModel.message.observe(this) { stopTimer() }
    }

    fun stopTimer() = handler.removeCallbacks(tick)

    /** 每秒查询一次任务结果，超过两分钟按失败处理 */
    fun updateTimer(second: Int) {
        // 0 is the value set when a task starts, so no query is sent for it.
        if (second == 0) return
        if (second > 120) {
            stopTimer()
            showErrorState()
        } else {
            viewModel.requestVilgAiTaskData(taskId)
        }
    }

    abstract fun showErrorState()
}
