// Stand-in for BRV's BindingAdapter (com.drake.brv): a RecyclerView adapter that picks each row's layout by its model's class, binds and clicks through blocks, and expands ItemExpand models in place.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemExpand

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Model class to row layout, filled by addType. */
    val typePool = LinkedHashMap<Class<*>, Int>()
    private val clickBlocks = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private val rows = ArrayList<Any?>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickBlocks[viewId] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    /** The rows shown: each model, followed by the sublist of those that are expanded. */
    fun setModels(models: List<Any?>?) {
        // Models are set through this function rather than through BRV's models property, and
        // there is no getter, so the current list cannot be read back here.
        rows.clear()
        rows.addAll(flatten(models.orEmpty()))
        notifyDataSetChanged()
    }

    private fun flatten(models: List<Any?>): List<Any?> {
        val out = ArrayList<Any?>()
        models.forEachIndexed { index, model ->
            out.add(model)
            if (model is ItemExpand) {
                model.itemGroupPosition = index
                if (model.itemExpand) out.addAll(flatten(model.itemSublist.orEmpty()))
            }
        }
        return out
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        val model = rows[position] ?: error("null model at $position")
        return typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("no addType for ${model.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((viewId, block) in clickBlocks) {
            holder.itemView.findViewById<View>(viewId)?.setOnClickListener { holder.block(viewId) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = rows[position]
        bindBlock?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var _data: Any? = null

        /** Shows or hides the sublist of this row's ItemExpand model. */
        fun expandOrCollapse() {
            // Takes no scrollTop or depth arguments and returns nothing, unlike BRV's
            // expandOrCollapse, which takes both and returns the number of rows changed.
            val position = bindingAdapterPosition
            val model = rows.getOrNull(position) as? ItemExpand ?: return
            if (model.itemExpand) {
                val count = flatten(model.itemSublist.orEmpty()).size
                repeat(count) { rows.removeAt(position + 1) }
                model.itemExpand = false
                notifyItemRangeRemoved(position + 1, count)
            } else {
                val sub = flatten(model.itemSublist.orEmpty())
                rows.addAll(position + 1, sub)
                model.itemExpand = true
                notifyItemRangeInserted(position + 1, sub.size)
            }
            notifyItemChanged(position)
        }
    }
}
