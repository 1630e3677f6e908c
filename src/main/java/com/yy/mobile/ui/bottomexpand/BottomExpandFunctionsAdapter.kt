/*
 * Shows a fixed list of ActionInfo entries as RecyclerView cells, each with the entry's name, icon
 * and click listener, plus a red dot when the entry's tag is in the given set. Each cell's views
 * are looked up by id and may be null, so every access to them is null-safe. Binding always clears
 * the recycled holder before filling it, and subclasses can supply a different cell layout through
 * getRootViewResId.
 */
package com.yy.mobile.ui.bottomexpand

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.ActionInfo

open class BottomExpandFunctionsAdapter(private val basicFunctionList: List<ActionInfo>,
                                        private val showRedDotList: Set<String>) : RecyclerView.Adapter<BottomExpandFunctionsAdapter.FunctionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return FunctionViewHolder(layoutInflater.inflate(getRootViewResId(), parent, false))
    }

    /**
     * A replacement layout needs the same three view ids, or the holder's fields stay null and
     * those parts are silently skipped.
     */
    protected open fun getRootViewResId(): Int {
        return R.layout.item_bottom_expand_function
    }

    override fun getItemCount(): Int {
        return basicFunctionList.size
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        // Holders are recycled, and binding only ever makes the red dot visible, so without this
        // reset a dot from an earlier item would stay on.
        holder.reset()
        val functionInfo = basicFunctionList[position]
        holder.title?.setText(functionInfo.actionName)

        holder.icon?.setImageResource(functionInfo.actionIconResId)

        // A new listener is built on each bind, capturing this position's ActionInfo.
        holder.itemView.setOnClickListener(BottomExpandFunctionsAdapterOnClickListener(functionInfo))

        // For example, with the tag set {"a"}, an entry tagged "a" shows the dot and an entry
        // tagged "b" keeps it hidden from reset.
        if (showRedDotList.contains(functionInfo.actionTag)) {
            holder.moreRed?.visibility = View.VISIBLE
        }
    }

    class FunctionViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView? = itemView?.findViewById<ImageView>(R.id.bottom_expand_function_icon)
        var title: TextView? = itemView?.findViewById<TextView>(R.id.bottom_expand_function_title)
        var moreRed: ImageView? = itemView?.findViewById<ImageView>(R.id.bottom_expand_function_red_dot)

        fun reset() {
            title?.setText("")
            itemView.setOnClickListener(null)
            moreRed?.let {
                if (it.visibility != View.INVISIBLE) {
                    // INVISIBLE rather than GONE keeps the dot's space in the layout, so cells do
                    // not shift when the dot toggles.
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }
}
