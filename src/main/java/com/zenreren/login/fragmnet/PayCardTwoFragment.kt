/*
 * Shows two selectable price options, LayoutPrice1 with the TvA texts and LayoutPrice2 with the
 * TvB texts, and reports the chosen option's price to a listener. initView sends taps on both
 * layouts to this fragment's onClick, strikes through TvA6 and TvB6, reports TvA3 as the starting
 * price and styles the corner tag images. Each click repaints both options: the tapped one gets
 * the highlight fill, border and text colours, the other is reset, the price is reported again,
 * and only the tapped side's tag image stays visible. No selection is stored in fields, because
 * the views themselves hold it.
 */
package com.zenreren.login.fragmnet

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.control.ShapeCornerBgView
import com.zenreren.aikfc.base.control.UserDefinedCircleImageView
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.login.R

class PayCardTwoFragment : KBaseFragment(), View.OnClickListener {
    /**
     * Receives the selected price text; while it is null, price changes are dropped without
     * notice.
     */
    private var cardListener: OnCardListener? = null

    interface OnCardListener {
        fun showCardPrice(price: String)
    }

    override fun createLayout(): Int {
        return R.layout.fragment_pay_card_two
    }

    override fun initView(view: View) {
        // Both layouts send taps to onClick below, which tells them apart by view id;
        // addClickAlpha is applied to each layout before its listener is set.
        ButtonUtils.addClickAlpha(requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice1))
        requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice1).setOnClickListener(this)
        ButtonUtils.addClickAlpha(requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice2))
        requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice2).setOnClickListener(this)
        //添加删除线
        requireView().findViewById<TextView>(R.id.TvA6).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // Assigning flags replaces whatever flags the paint had, so TvB6, like TvA6, ends up with
        // exactly strike-through and anti-aliasing.
        requireView().findViewById<TextView>(R.id.TvB6).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The starting report uses TvA3, so option 1 counts as the default; colours and tag
        // visibility are not set here and stay as the layout defines them until the first click.
        cardListener?.showCardPrice(requireView().findViewById<TextView>(R.id.TvA3).text.toString())

        //设置角标样式
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsLeft)
            .setType(1, 2, 4, 3)
        // These are the same setType arguments and radius 8 used in PayCardOneFragment.
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsLeft)
            .setBorderRadius(8)
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsRight)
            .setType(1, 2, 4, 3)
        requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsRight)
            .setBorderRadius(8)
    }

    /**
     * A null view or any other id matches no branch and changes nothing. Each branch sets every
     * colour outright rather than toggling, so tapping the same option twice gives the same
     * result.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // When option 1 is selected, LayoutPrice1 gets the #ffe6b5 fill and #ffd478 border,
            // and LayoutPrice2 returns to white with a #f5f5f5 border.
            R.id.LayoutPrice1 -> {
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice1)
                    .setBgColor(Color.parseColor("#ffe6b5"))
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice1)
                    .setBorderColor(Color.parseColor("#ffd478"))
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice2)
                    .setBgColor(Color.parseColor("#ffffff"))
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice2)
                    .setBorderColor(Color.parseColor("#f5f5f5"))
                requireView().findViewById<TextView>(R.id.TvA1)
                    .setTextColor(Color.parseColor("#702d04"))
                requireView().findViewById<TextView>(R.id.TvA2)
                    .setTextColor(Color.parseColor("#722f05"))
                requireView().findViewById<TextView>(R.id.TvA3)
                    .setTextColor(Color.parseColor("#722f05"))
                // The leading 80 is the ARGB alpha byte (128 of 255), so TvA4 to TvA6 are drawn at
                // about 50% opacity.
                requireView().findViewById<TextView>(R.id.TvA4)
                    .setTextColor(Color.parseColor("#80702d04"))
                requireView().findViewById<TextView>(R.id.TvA5)
                    .setTextColor(Color.parseColor("#80733006"))
                requireView().findViewById<TextView>(R.id.TvA6)
                    .setTextColor(Color.parseColor("#80733006"))
                // The unselected option's texts get the same grey set that the other branch gives
                // to TvA1 to TvA6.
                requireView().findViewById<TextView>(R.id.TvB1)
                    .setTextColor(Color.parseColor("#666666"))
                requireView().findViewById<TextView>(R.id.TvB2)
                    .setTextColor(Color.parseColor("#333333"))
                requireView().findViewById<TextView>(R.id.TvB3)
                    .setTextColor(Color.parseColor("#333333"))
                requireView().findViewById<TextView>(R.id.TvB4)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<TextView>(R.id.TvB5)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<TextView>(R.id.TvB6)
                    .setTextColor(Color.parseColor("#999999"))
                // The price is read after the recolouring, which changed only the text colour, so
                // the string reported is TvA3's current text.
                cardListener?.showCardPrice(
                    requireView().findViewById<TextView>(R.id.TvA3).text.toString()
                )
                // INVISIBLE keeps the hidden tag's space in the layout, so neither option shifts
                // when the tag moves to the other side.
                requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsRight).visibility =
                    View.INVISIBLE
            }

            // This branch mirrors the first one with the A and B roles swapped; any colour change
            // must be made in both branches to keep them matching.
            R.id.LayoutPrice2 -> {
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice1)
                    .setBgColor(Color.parseColor("#ffffff"))
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice1)
                    .setBorderColor(Color.parseColor("#f5f5f5"))
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice2)
                    .setBgColor(Color.parseColor("#ffe6b5"))
                requireView().findViewById<ShapeCornerBgView>(R.id.LayoutPrice2)
                    .setBorderColor(Color.parseColor("#ffd478"))
                requireView().findViewById<TextView>(R.id.TvA1)
                    .setTextColor(Color.parseColor("#666666"))
                requireView().findViewById<TextView>(R.id.TvA2)
                    .setTextColor(Color.parseColor("#333333"))
                requireView().findViewById<TextView>(R.id.TvA3)
                    .setTextColor(Color.parseColor("#333333"))
                requireView().findViewById<TextView>(R.id.TvA4)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<TextView>(R.id.TvA5)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<TextView>(R.id.TvA6)
                    .setTextColor(Color.parseColor("#999999"))
                requireView().findViewById<TextView>(R.id.TvB1)
                    .setTextColor(Color.parseColor("#702d04"))
                requireView().findViewById<TextView>(R.id.TvB2)
                    .setTextColor(Color.parseColor("#722f05"))
                requireView().findViewById<TextView>(R.id.TvB3)
                    .setTextColor(Color.parseColor("#722f05"))
                requireView().findViewById<TextView>(R.id.TvB4)
                    .setTextColor(Color.parseColor("#80702d04"))
                requireView().findViewById<TextView>(R.id.TvB5)
                    .setTextColor(Color.parseColor("#80733006"))
                requireView().findViewById<TextView>(R.id.TvB6)
                    .setTextColor(Color.parseColor("#80733006"))
                // Reports TvB3, which holds the price text of option 2.
                cardListener?.showCardPrice(
                    requireView().findViewById<TextView>(R.id.TvB3).text.toString()
                )
                requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsLeft).visibility =
                    View.INVISIBLE
                requireView().findViewById<UserDefinedCircleImageView>(R.id.IvFootTagsRight).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Replaces any earlier listener; set it before initView to receive the starting TvA3 price.
     */
    fun setClickListener(cardListener: OnCardListener?) {
        this.cardListener = cardListener
    }
}
