/*
 * Builds a full-width popup that lists ZsdArea choices in a vertical RecyclerView and passes the
 * caller's listener straight to ZsdAreaAdapter, so selection handling stays with the caller. All
 * setup runs in the constructor, so the window is ready to show once it is built. The third entry
 * is pre-checked before the adapter first binds. The window closes from the close icon or from a
 * touch outside it.
 */
package com.zenreren.aikfc.stuanalysis.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.bean.ZsdArea
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.utils.DensityUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.adapter.ZsdAreaAdapter
import java.util.HashMap

/**
 *
 *
 * 知识点统计的范围
 *
 *
 */
class ZsdAreaPopupWindow(
    val data: MutableList<ZsdArea>,
    val listener: ZsdAreaAdapter.OnSelectListener,
    val context: Context,

    ) : PopupWindow(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_zsdarea, null)
        // Requires at least three entries, since fewer throws IndexOutOfBoundsException; it is set
        // before the adapter is created so the first bind already shows it checked.
        data[2].checked = true
        val adapter = ZsdAreaAdapter(data, listener)
        view.findViewById<RecyclerView>(R.id.rv_zsd).layoutManager =
            LinearLayoutManager(context)

        view.findViewById<RecyclerView>(R.id.rv_zsd).adapter = adapter
        val paramsMap = HashMap<String, Int>()
        // Asks for a 12dp gap above each item, converted to pixels because the item decoration
        // works in pixels.
        paramsMap.put(SpacesItemDecoration.TOP_SPACE, DensityUtils.dp2px(context, 12f).toInt())
        view.findViewById<RecyclerView>(R.id.rv_zsd)
            .addItemDecoration(SpacesItemDecoration(paramsMap))

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        contentView = view
        isFocusable = true
        // A non-null, fully transparent background keeps outside-touch dismissal working without
        // drawing any fill behind the layout.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        animationStyle = R.style.PopupWindow
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Applies the focus, touch, animation and size settings changed above.
        update()
    }
}
