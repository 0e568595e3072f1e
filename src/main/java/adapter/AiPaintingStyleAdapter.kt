/*
 * Lists style models as an image with a label and highlights the chosen row. A tap on any row
 * stores its position, rebinds every row so the highlight moves, then passes the tapped view and
 * position to the listener given to setOnItemClickListener.
 */
package adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallelin.app_real.R
import com.rallelin.app_real.model.AiPaintingStyleModel

/**
 * AI 作画风格列表：点击单元格（R.id.cl_item_style）时选中并回调 (view, position)
 */
class AiPaintingStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data = listOf<AiPaintingStyleModel>()
    /**
     * -1 means no row is highlighted; setData keeps the old value, so the same position stays
     * highlighted in a new list.
     */
    private var selected = -1
    private var listener: ((View, Int) -> Unit)? = null

    fun setData(list: List<AiPaintingStyleModel>) {
        data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_real_ai_style, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = data[position]
        holder.itemView.findViewById<ImageView>(R.id.ivStylePhoto).setImageResource(model.resId)
        holder.itemView.findViewById<TextView>(R.id.tvStyleText).text = model.label
        holder.itemView.setBackgroundColor(if (position == selected) Color.parseColor("#FFFFC107") else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            // Read at tap time, so the position reflects moves made since the row was bound.
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
            listener?.invoke(it, selected)
        }
    }
}
