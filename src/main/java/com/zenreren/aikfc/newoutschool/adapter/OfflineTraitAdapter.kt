/*
 * Binds offline trait rows, setting each row's data-binding item, a label built from the current
 * user's name, and a styling theme chosen by UserInfoBean.isUniversity. Each holder keeps its
 * view's context so that binding can resolve colors from it.
 */
package com.zenreren.aikfc.newoutschool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.OfflineTraitBean
import com.zenreren.aikfc.newoutschool.databinding.OsOfflineItemTraitBinding
import com.zenreren.cpbase.authentication.base.CurrentUser

class OfflineTraitAdapter(val list: List<OfflineTraitBean>?) :
    RecyclerView.Adapter<OfflineTraitAdapter.OfflineTraitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineTraitViewHolder {
        val binding: OsOfflineItemTraitBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.os_offline_item_trait, parent, false
        )
        // The binding stays attached to the root view, and onBindViewHolder fetches it again with
        // DataBindingUtil.getBinding.
        return OfflineTraitViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: OfflineTraitViewHolder, position: Int) {
        val binding: OsOfflineItemTraitBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.item = list!![position]
        // The label is rebuilt on every bind as the current user name followed by a fixed suffix.
        binding?.tvUserExclusive?.text = "${CurrentUser.UserName}专属"

        // When isUniversity is true, the row uses the luxury paper icon, the luxury label
        // background and grid-title colored counts. Otherwise it uses the basic volume icon and
        // label with blue counts. Both branches set every styled view, so a recycled row never
        // keeps the other theme.
        if (UserInfoBean.isUniversity) {
            // binding!! relies on the row having been inflated through DataBindingUtil in
            // onCreateViewHolder.
            binding!!.viewBg.setBackgroundResource(R.drawable.os_shape_bg_f8f8f8)
            binding.ivLeftIcon.setBackgroundResource(R.mipmap.os_luxury_paper)
            binding.tvUserExclusive.setBackgroundResource(R.drawable.os_shape_luxury_user_exclusive)
            binding.tvUserExclusive.setTextColor(holder.context.resources.getColor(R.color.os_color_976018))
            binding.tvCommonNum.setTextColor(holder.context.resources.getColor(R.color.os_color_grid_title))
            binding.tvDifficultNum.setTextColor(holder.context.resources.getColor(R.color.os_color_grid_title))
            binding.tvReceiverNum.setTextColor(holder.context.resources.getColor(R.color.os_color_grid_title))
        } else {
            binding!!.viewBg.setBackgroundResource(R.drawable.os_shape_bg_f8f8f8)
            binding.ivLeftIcon.setBackgroundResource(R.mipmap.os_basic_volumes)
            binding.tvUserExclusive.setBackgroundResource(R.drawable.os_shape_basic_user_exclusive)
            binding.tvUserExclusive.setTextColor(holder.context.resources.getColor(R.color.os_color_ffc26b))

            binding.tvCommonNum.setTextColor(holder.context.resources.getColor(R.color.os_color_0099ff))
            binding.tvDifficultNum.setTextColor(holder.context.resources.getColor(R.color.os_color_0099ff))
            binding.tvReceiverNum.setTextColor(holder.context.resources.getColor(R.color.os_color_0099ff))
        }
    }

    /**
     * The list must be non-null, because here and in onBindViewHolder it is dereferenced with !!.
     */
    override fun getItemCount(): Int = list!!.size

    class OfflineTraitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context

        init {
            context = itemView.context
        }
    }
}
