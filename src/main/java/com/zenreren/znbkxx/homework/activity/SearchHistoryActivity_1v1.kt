/*
 * Shows a live search dropdown under a search box and passes a chosen keyword on to
 * SearchActivity_1v1. Text edits reach afterTextChanged, which calls searchPaperByKeyword; that
 * method throttles requests and picks the homework or the paper query based on the "isoneonone"
 * extra. Both queries rebuild the shared paperList from the response and either show it in the
 * popup below the header or show the empty image. The keyboard search action and a tap on a row
 * both start SearchActivity_1v1 with the isoneonone and layer extras, then close this screen.
 */
package com.zenreren.znbkxx.homework.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenreren.klgcourseware.utils.SharedPreferencesHelper
import com.zenreren.znbkk.base.base.BaseActivity
import com.zenreren.znbkk.base.model.UserInfoBean
import com.zenreren.znbkk.base.net.BkApiMethods
import com.zenreren.znbkk.base.net.URLConstant
import com.zenreren.znbkk.base.utils.KeyboardUtils
import com.zenreren.znbkk.base.utils.ZenrerenUtils
import com.zenreren.znbkk.base.view.SearchPopupWindow
import com.zenreren.znbkxx.homework.R
import com.zenreren.znbkxx.homework.adapter.SearchListAdapter
import com.zenreren.znbkxx.homework.bean.SearchListPaper

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * The activity is itself the editor-action listener, text watcher and item-click listener, and
 * initView registers this same instance in each of those roles.
 */
class SearchHistoryActivity_1v1 : BaseActivity(), TextView.OnEditorActionListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {

    //搜索列表
    private val paperList = mutableListOf<SearchListPaper>()
    //适配器
    private lateinit var adapter: SearchListAdapter
    //弹窗
    private val popupWindow by lazy { SearchPopupWindow(this) }


    override fun setLayout(): Int = R.layout.activity_search_histroy

    override fun isNeedToolBar(): Boolean = false

    /**
     * 是否为一对一
     */
    private val isOneonOne by lazy {
        // If the extra is missing, this is false, so the paper search is used.
        intent.getBooleanExtra("isoneonone", false)
    }

    private val layer by lazy {
        // This is null when the caller gave no "layer" extra, and it is passed on unchanged to the
        // paper query and to both outgoing intents.
        intent.getStringExtra("layer")
    }
    /**
     * 初始化控件
     */
    override fun initView() {
        //取消
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            KeyboardUtils.hideSoftKeyboard(this)
            finish()
        }
        val edtSearch = findViewById<EditText>(R.id.edt_search)
        edtSearch.setOnEditorActionListener(this)
        edtSearch.addTextChangedListener(this)
        //PopupWindow消失监听
        popupWindow.setOnDismissListener {
            // view_search is made visible only after results are shown, and it is hidden on every
            // dismissal, including the dismissal at the start of each new successful response.
            findViewById<View>(R.id.view_search).visibility = View.GONE
        }
        // The adapter starts empty and is filled only by setNewData in the search callbacks; it is
        // lateinit, so initView must run before any search result arrives.
        adapter = SearchListAdapter(mutableListOf())
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter.onItemClickListener = this
        popupWindow.rvSearch.layoutManager = layoutManager
        popupWindow.rvSearch.adapter = adapter
    }
    /**
     * 记录上一次搜索的时间，防止网络请求过于频繁
     */
    private var lastSearchTime: Long = 0

    /**
     * 根据输入的关键字搜索
     */
    private fun searchPaperByKeyword(keyWords: String) {
        // A call runs only if more than 1000 ms have passed since the last accepted call, and a
        // call inside that window is dropped, not queued; with lastSearchTime at 5000, a call at
        // 5800 does nothing and one at 6100 runs.
        if (System.currentTimeMillis() - lastSearchTime > 1000) {
            // The timestamp is taken before the empty check, so an empty keyword would also
            // restart the one-second window.
            lastSearchTime = System.currentTimeMillis()
            if (keyWords.isNotEmpty()) {
                if (isOneonOne) {
                    searchHomeWork(keyWords)
                } else {
                    searchPaper(keyWords)
                }
            }
        }
    }
    /**
     * 根据关键字搜索一对一作业
     */
    private fun searchHomeWork(keyWords: String) {
        // With no homework URL configured, no request is made and the user sees nothing.
        if (URLConstant.HOMEWORK_URL.isEmpty()) return
        val apiMethods = BkApiMethods(this)
        val paramas = BkApiMethods.Paramas()
        // Layer and Completed are fixed at -1 here; unlike searchPaper, this query does not use
        // the layer extra.
        paramas.put("Layer", -1)
        paramas.put("Completed", -1)
        paramas.put("KeyWords", keyWords)//关键字
        // The same outerSchoolID is sent as both SchoolID and OutsideSchoolID.
        paramas.put("SchoolID", UserInfoBean.outerSchoolID)
        paramas.put("OutsideSchoolID", UserInfoBean.outerSchoolID)
        paramas.put("PageIndex", 1)
        // A single page of up to 999 items is requested, and no further pages are fetched.
        paramas.put("PageSize", 999)
        apiMethods.getTaskList(URLConstant.HOMEWORK_URL, paramas)
                .subscribe({ response ->
                    if (response.code == 1) {
                        if (popupWindow.isShowing) {
                            // Dismissing triggers the dismiss listener, which hides view_search;
                            // it is shown again below only if results are displayed.
                            popupWindow.dismiss()
                        }
                        paperList.clear()
                        response.data!!.list.forEach {
                            paperList.add(SearchListPaper(it.layer, it.paperName))
                        }
                        val isAgree = SharedPreferencesHelper.getBoolean("isAgreePermissions", false)
                        // Results are shown only when the list is non-empty and the stored
                        // isAgreePermissions flag is true; otherwise the empty image appears and
                        // the adapter is cleared, even if the server returned items.
                        if (response.data!!.list.size != 0&&isAgree) {
                            findViewById<AppCompatImageView>(R.id.iv_empty).visibility = View.GONE
                            adapter.setNewData(paperList)
                            // The popup is anchored under the header layout with zero x and y
                            // offsets.
                            popupWindow.showAsDropDown(findViewById<LinearLayout>(R.id.linearLayout), 0, 0)
                            findViewById<View>(R.id.view_search).visibility = View.VISIBLE
                        } else {
                            findViewById<AppCompatImageView>(R.id.iv_empty).visibility = View.VISIBLE
                            adapter.setNewData(null)
                        }
                    }
                }, { e ->
                    val content = if (e is TimeoutException || e is SocketTimeoutException
                            || e is ConnectException) {
                        getString(R.string.aibk_network_timeout)
                    } else {
                        getString(R.string.aibk_server_sick)
                    }
                    ZenrerenUtils.showShort(this, content)
                })
    }
    /**
     * 根据关键字搜索试卷
     */
    private fun searchPaper(keyWords: String) {
        val apiMethods = BkApiMethods(this)
        val paramas = BkApiMethods.Paramas()
        paramas.put("KeyWords", keyWords)
        paramas.put("Layer", layer)
        paramas.put("State", -1)
        // ScoreField is sent as the string "0", while the other numeric fields are sent as
        // numbers.
        paramas.put("ScoreField", "0")
        // This request pages with PageNumber, whereas the homework request uses PageIndex.
        paramas.put("PageNumber", 1)
        paramas.put("PageSize", 999)
        apiMethods.getPapersBySearch(URLConstant.BASE_URL, paramas)
                .subscribe({ response ->
                    if (response.code == 1) {
                        if (popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                        paperList.clear()
                        response.data!!.list.forEach {
                            // The display name joins both fields, e.g. paperName "Unit 3" and
                            // setName "Set A" give "Unit 3(Set A)"; a row click searches for the
                            // paper name alone.
                            paperList.add(SearchListPaper(it.layer, "${it.paperName}(${it.setName})", it.paperName))
                        }
                        val isAgree = SharedPreferencesHelper.getBoolean("isAgreePermissions", false)
                        if (response.data!!.list.size != 0&&isAgree) {
                            findViewById<AppCompatImageView>(R.id.iv_empty).visibility = View.GONE
                            adapter.setNewData(paperList)
                            popupWindow.showAsDropDown(findViewById<LinearLayout>(R.id.linearLayout), 0, 0)
                            findViewById<View>(R.id.view_search).visibility = View.VISIBLE
                        } else {
                            findViewById<AppCompatImageView>(R.id.iv_empty).visibility = View.VISIBLE
                            adapter.setNewData(null)
                        }
                    } else {
                        // For a code other than 1, the server's own message is shown as a toast.
                        ZenrerenUtils.showShort(this, response.msg)
                    }
                }, { e ->
                    val content = if (e is TimeoutException || e is SocketTimeoutException
                            || e is ConnectException) {
                        getString(R.string.aibk_network_timeout)
                    } else {
                        getString(R.string.aibk_server_sick)
                    }
                    ZenrerenUtils.showShort(this, content)
                })
    }


    /**
     * Only afterTextChanged is used, so this method and onTextChanged are left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the box sends no request and leaves any open popup as it is.
        if (s.toString().isNotEmpty()) {
            searchPaperByKeyword(s.toString())
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the editor keeps its default handling for them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val intent = Intent(this,SearchActivity_1v1::class.java)
            intent.putExtra("isoneonone",isOneonOne)
            val edtSearch = findViewById<EditText>(R.id.edt_search)
            // The typed text is trimmed and passed on even if it ends up empty.
            intent.putExtra("keywords",edtSearch.text.toString().trim())
            intent.putExtra("layer",layer)
            startActivity(intent)
            // Finishing removes this screen, so going back from the results does not return to it.
            finish()
            return true
        }
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The popup is dismissed before the activity finishes so it does not stay attached to a
        // closing window.
        popupWindow.dismiss()
        val intent = Intent(this,SearchActivity_1v1::class.java)
        intent.putExtra("isoneonone",isOneonOne)
        // Position indexes paperList, which matches the adapter only because the adapter was given
        // paperList. In paper mode the keyword passed on is the paper name, not the shown
        // "name(set)" text.
        intent.putExtra("keywords",paperList[position].KeyWords)
        intent.putExtra("layer",layer)
        startActivity(intent)
        finish()
    }
}
