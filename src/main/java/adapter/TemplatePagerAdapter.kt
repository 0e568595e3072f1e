/*
 * Shows one page per entry of pages, each a string resource id set as the text of
 * item_process_banner's tvContent, inflated with the activity's layout inflater.
 */
package adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rallelin.app_real.R

/**
 * 引导页适配器，每页显示一条文案（字符串资源）
 */
class TemplatePagerAdapter(private val activity: Activity, private val pages: List<Int>) :
    RecyclerView.Adapter<TemplatePagerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tvContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(activity.layoutInflater.inflate(R.layout.item_process_banner, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // setText with an Int treats it as a resource id, so pages must hold string ids.
        holder.tvContent.setText(pages[position])
    }

    override fun getItemCount() = pages.size
}
