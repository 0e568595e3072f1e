/*
 * Shows each image resource id as a template preview; only the image view takes taps, and the
 * callback gets that view and the row's position at tap time.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rallelin.app_real.R

/**
 * 背景模板列表：显示模板预览图，点击预览图回调该视图与位置
 */
class TemplateAdapter : RecyclerView.Adapter<TemplateAdapter.Holder>() {
    /**
     * setData copies the given list into this one, so later changes to the caller's list show only
     * after setData runs again.
     */
    private val data = ArrayList<Int>()
    private var onItemClick: ((View, Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivBackground: ImageView = view.findViewById(R.id.iv_background)
    }

    fun setData(list: List<Int>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_real_background_template, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.ivBackground.setImageResource(data[position])
        holder.ivBackground.setOnClickListener { onItemClick?.invoke(it, holder.bindingAdapterPosition) }
    }
}
