/*
 * Shows the classic wrong questions passed in the arguments as a vertical RecyclerView list,
 * adding top spacing to each item. The "typeName" and "list" arguments are read lazily and given
 * to ExampleWrongQuesAdapter when the view is set up.
 */
package com.zenreren.aikfc.oneonone

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreren.aikfc.base.base.BaseFragment
import com.zenreren.aikfc.base.bean.ClassicWrongQue
import com.zenreren.aikfc.base.helper.SpacesItemDecoration
import com.zenreren.aikfc.base.utils.DensityUtils

class ExampleWrongQuesFragment : BaseFragment() {
    override fun createLayout(): Int = com.zenreren.aikfc.R.layout.fragment_ctfd_list_nt
    /**
     * Uses requireView, so it is valid only after the fragment's view exists; initView is where it
     * is first read.
     */
    private val rv by lazy {
        // The RecyclerView id is resolved from the login module's resources, not this module's.
        requireView().findViewById<RecyclerView>(com.zenreren.login.R.id.rv)
    }
    private val typeName by lazy {
        arguments?.getString("typeName")
    }
    private val quesList by lazy {
        arguments?.getParcelableArrayList<ClassicWrongQue>("list")
    }
    private lateinit var adapter: ExampleWrongQuesAdapter
    override fun initView(view: View) {
        val context = requireContext()
        rv.layoutManager = LinearLayoutManager(context)
        // Both arguments are asserted non-null, so this throws if a caller leaves out "typeName"
        // or "list".
        adapter = ExampleWrongQuesAdapter(typeName!!, quesList!!)
        // 间距
        val map = HashMap<String, Int>()
        // Converts 5dp to pixels for the device density and uses it as the top gap of each item.
        map[SpacesItemDecoration.TOP_SPACE] = DensityUtils.dp2px(context, 5F)
        rv.addItemDecoration(
            SpacesItemDecoration(
                map
            )
        )
        rv.adapter = adapter
    }
}
