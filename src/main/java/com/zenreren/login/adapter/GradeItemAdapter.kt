/*
 * Draws a fixed row of three grade buttons, labelled from arrayGrade, and tracks the chosen one in
 * currentPosition. A tap records the new position, tells the listener and posts a refresh so every
 * button restyles. The chosen button is enlarged on a gray background, and the others shrink with
 * their distance from it. setClickListener must be set before the first tap.
 */
package com.zenreren.login.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseRecyclerAdapter
import com.zenreren.aikfc.base.base.KBaseRecyclerViewHolder
import com.zenreren.login.R

class GradeItemAdapter(
    val activity: AppCompatActivity, val arrayGrade: Array<String>,
    var currentPosition: Int
) : KBaseRecyclerAdapter() {
    private var clickListener: OnClickListener? = null

    override fun getHolderView(parent: ViewGroup?, position: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.adapter_item_grade, parent, false)
    }

    override fun onBindViewHolder(holder: KBaseRecyclerViewHolder, position: Int) {
        holder.convertView.findViewById<Button>(R.id.BtnGradeName).text = arrayGrade[position]
        holder.convertView.findViewById<Button>(R.id.BtnGradeName).setOnClickListener {
            currentPosition = position
            clickListener!!.showGradePosition(position)

            Handler().post { notifyDataSetChanged() }
        }

        if (currentPosition == position) {
            holder.convertView.findViewById<Button>(R.id.BtnGradeName).textSize = 15f
            holder.convertView.findViewById<Button>(R.id.BtnGradeName)
                .setTextColor(activity.resources.getColor(R.color.c_black_1))
            holder.convertView.findViewById<Button>(R.id.BtnGradeName)
                .setBackgroundResource(R.drawable.drawable_bg_radius_gray_10)
        } else {
            // Unselected sizes fall by one per step away from the selection. With currentPosition
            // 0, rows 1 and 2 get 14 and 13; with 2, rows 0 and 1 get 13 and 14; with 1, both
            // neighbours get 14. Any other currentPosition gives 13.
            val textSize = when (currentPosition) {
                0 -> 15f - position
                1 -> 14f
                2 -> 13f + position
                else -> 13f
            }
            holder.convertView.findViewById<Button>(R.id.BtnGradeName).textSize = textSize
            holder.convertView.findViewById<Button>(R.id.BtnGradeName)
                .setTextColor(activity.resources.getColor(R.color.c_gray_1))
            holder.convertView.findViewById<Button>(R.id.BtnGradeName)
                .setBackgroundResource(R.drawable.drawable_bg_radius_transparent_10)
        }
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        // Always three rows regardless of arrayGrade, which therefore needs at least three
        // entries.
        return 3
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickListener {
        fun showGradePosition(gradePosition: Int)
    }
}
