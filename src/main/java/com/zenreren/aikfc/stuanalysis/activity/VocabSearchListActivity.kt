/*
 * Searches vocabulary within the area given by the "zsdArea" intent extra. When the keyboard's
 * search action fires, the keyboard is hidden and non-empty text is sent as a request; the results
 * replace the adapter list along with the keyword. Tapping a result requests courseware for that
 * entry's klgUniqueID and opens the knowledge card screen, configured with the user's details from
 * UserInfoBean. The adapter is created in initView, before any callback can use it.
 */
package com.zenreren.aikfc.stuanalysis.activity

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenreren.aikfc.base.base.BaseActivity
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.bindLifeCycle
import com.zenreren.aikfc.base.networkRequest.entity.FirstVocab
import com.zenreren.aikfc.base.networkRequest.viewModel.MarkViewModel
import com.zenreren.aikfc.base.utils.InputManager
import com.zenreren.answer.util.ZenrerenUtils
import com.zenreren.aikfc.stuanalysis.R
import com.zenreren.aikfc.stuanalysis.adapter.VocabSearchListAdapter
import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean
import com.zenreren.klgcourseware.ui.newKlg.KlgManager
import kotlinx.android.synthetic.main.activity_search_study_plan.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 词汇搜索列表
 */
class VocabSearchListActivity : BaseActivity(), TextView.OnEditorActionListener,
    OnItemClickListener {
    private lateinit var adapter: VocabSearchListAdapter
    /**
     * Read once, on first use; getStringExtra gives null when the extra is absent, and the value
     * is passed on unchanged.
     */
    private val zsdArea by lazy {
        intent.getStringExtra("zsdArea")
    }
    private val viewmodel by viewModel<MarkViewModel>()
    override fun setLayout(): Int {
        return R.layout.activity_search_study_plan
    }

    override fun initView() {
        adapter = VocabSearchListAdapter(mutableListOf())
        adapter.setOnItemClickListener(this)
        edt_search.setOnEditorActionListener(this)
        // The search field gets focus at once, so typing can start without a tap.
        edt_search.requestFocus()
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = adapter
        tv_cancel.setOnClickListener {
            // The keyboard is hidden before finishing, so it does not stay open over the previous
            // screen.
            InputManager(this@VocabSearchListActivity).hideALlSoftInput()
            finish()
        }
    }

    /**
     * Only the search action is consumed, by returning true; every other action returns false and
     * gets default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击搜索按键后的操作
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Only fully empty text is rejected; whitespace-only text is still searched.
            if (edt_search.text.isEmpty()) {
                ZenrerenUtils.showShort(this, "搜索栏不能为空！")
            } else {
                searchByKeyWords(edt_search.text.toString())
            }
            return true
        }
        return false
    }

    private fun searchByKeyWords(s: String) {
        loadingDialog.show()
        viewmodel.getStuSearchVocabInfoList(zsdArea, s, -1)
            .doOnSubscribe { return@doOnSubscribe }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    // The keyword is set before setList, so rows bound from the new list see the
                    // current keyword.
                    adapter.setKetWord(s)
                    // The results replace earlier ones instead of being appended.
                    adapter.setList(it.data)
                } else {
                    ZenrerenUtils.showShort(this, it.message)
                }
                loadingDialog.dismiss()
            }, {
                loadingDialog.dismiss()
                ZenrerenUtils.showShort(this, it.message)
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, which this cast treats as FirstVocab
        // entries; no loading dialog is shown for this request.
        viewmodel.getZSDCourseware(
            (adapter.data as MutableList<FirstVocab>)[position].klgUniqueID
        )
            .doOnSubscribe { return@doOnSubscribe }
            .bindLifeCycle(this)
            .subscribe({
                if (it.code == 1) {
                    KlgManager.gotoKlgCardMainActivity(
                        this,
                        KlgConfigBean().apply {
                            // The courseware code returned by the server becomes the card screen's
                            // klgCode, while the other fields come from the logged-in user's
                            // UserInfoBean values.
                            klgCode = it.data
                            basePlateUrl = UserInfoBean.baseAdress
                            userID = UserInfoBean.userID
                            userName = UserInfoBean.OuterUserIDName
                            userPhoto = UserInfoBean.photoPath
                        }
                    )
                }
            }, { err ->
                ZenrerenUtils.showShort(this, err.message)
            })

    }

    /**
     * No toolbar; the layout's cancel text closes the screen.
     */
    override fun isNeedToolBar(): Boolean {
        return false
    }

}
