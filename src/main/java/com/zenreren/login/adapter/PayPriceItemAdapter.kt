/*
 * Shows a list of price options whose selection lives in the caller's clickState array, one
 * Boolean per row, and writes to it in place. Tapping a row makes it the only true entry and
 * refreshes at once. Each bind colours the row's marker blue when selected and light gray
 * otherwise.
 */
package com.zenreren.login.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.aikfc.base.control.ShapeCornerBgView
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.R

class PayPriceItemAdapter(
    private val context: Context, private val clickState: Array<Boolean>
) : KBaseRecyclerAdapter() {

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.adapter_item_pay_price, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        if (clickState[position]) {
            holder.convertView.findViewById<ShapeCornerBgView>(R.id.TvItemColor).setBgColor(Color.parseColor("#0077ff"))
        } else {
            holder.convertView.findViewById<ShapeCornerBgView>(R.id.TvItemColor).setBgColor(Color.parseColor("#eeeeee"))
        }

        ButtonUtils.addClickScale(holder.convertView.findViewById<RelativeLayout>(R.id.RlItem))
        holder.convertView.findViewById<RelativeLayout>(R.id.RlItem).setOnClickListener {
            // Clears every other entry, so at most one row stays selected.
            for (i in 0 until clickState.size) {
                clickState[i] = i == position
            }
            notifyDataSetChanged()
        }
        // Assigning flags replaces any existing paint flags with strike-through and anti-aliasing,
        // so the original price is drawn crossed out.
        holder.convertView.findViewById<TextView>(R.id.TvOriginalPrice).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    override fun getItemCount(): Int {
        return clickState.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
