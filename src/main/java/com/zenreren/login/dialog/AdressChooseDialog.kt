/*
 * Shows a bottom-sheet dialog for picking a province and then a city from the bundled region.json,
 * using a two-page pager: page 0 lists provinces and page 1 lists the cities of the chosen
 * province. Both lists are sorted with a Chinese collator, and each row gets a first-letter header
 * that appears only where the letter changes. Tapping a province rebuilds the city page and moves
 * to it, and tapping a city only records it. The current choice lives in mProvince and mCity. The
 * caller's listener receives the pair only when both are non-empty and the confirm button is
 * pressed.
 */
package com.zenreren.login.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenreren.aikfc.base.base.ViewPagerAdapter
import com.zenreren.aikfc.base.bean.RegionBean
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.base.utils.MyToast
import com.zenreren.aikfc.base.widget.YyCustomViewPager
import com.zenreren.login.R
import com.zenreren.login.adapter.RegionListCityAdapter
import com.zenreren.login.adapter.RegionListProvinceAdapter
import com.zenreren.login.util.JsonToBeanUtil
import com.zenreren.login.util.PinYinUtil
import java.text.Collator
import java.util.Arrays
import java.util.Locale

class AdressChooseDialog(
    context: Context?,
    val activity: AppCompatActivity,
    var mProvince: String,    //省份
    var mCity: String        //城市
) :
    Dialog(context!!, R.style.CustomBottomSheetDialogTheme), View.OnClickListener {
    /**
     * Built from the activity rather than the dialog context and used only in init to inflate the
     * two pages.
     */
    val inflater: LayoutInflater
    /**
     * Pages handed to ViewPagerAdapter; view1 must stay at index 0 and view2 at index 1, because
     * onPageSelected and onClick treat position 0 as the province page and 1 as the city page.
     */
    var listView = ArrayList<View>()
    var view1: View//第一屏
    var view2: View//第二屏
    /**
     * Stays null until setClickListener is called; the confirm branch of onClick dereferences it
     * with !!, so it must be set before a complete choice can be confirmed.
     */
    private var clickListener: OnClickListener? = null


    /**
     * Receives the final province and city together, never one without the other.
     */
    interface OnClickListener {
        fun showAdress(province: String, city: String)
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }




    /**
     * initView must run after setContentView, since it looks up the header views and the pager by
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_layout_adress_choose)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.Anim_Dialog_Bottom)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reapplies the changed attributes so the dialog fills the screen width and wraps its
        // height at the bottom.
        onWindowAttributesChanged(lp)
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Runs during construction, before onCreate, so view1 and view2 already exist when initView
     * adds them to listView.
     */
    init {
        inflater = LayoutInflater.from(activity)
        view1 = inflater.inflate(R.layout.fragment_list_province, null) //第一屏
        view2 = inflater.inflate(R.layout.fragment_list_city, null) ///第二屏
    }


    private fun initView() {
        ButtonUtils.addClickScale(findViewById<TextView>(R.id.TvCancel))
        findViewById<TextView>(R.id.TvCancel).setOnClickListener(this)

        ButtonUtils.addClickScale(findViewById<TextView>(R.id.TvSure))
        findViewById<TextView>(R.id.TvSure).setOnClickListener(this)

        ButtonUtils.addClickScale(findViewById<TextView>(R.id.TvProvince))
        findViewById<TextView>(R.id.TvProvince).setOnClickListener(this)

        ButtonUtils.addClickScale(findViewById<TextView>(R.id.TvCity))
        findViewById<TextView>(R.id.TvCity).setOnClickListener(this)

        /*滑屏*/
        listView.add(view1)
        listView.add(view2)

        val vpAdapter= ViewPagerAdapter(listView,activity)
        findViewById<YyCustomViewPager>(R.id.VpRegion).adapter = vpAdapter
        findViewById<YyCustomViewPager>(R.id.VpRegion).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Highlights the header tab that matches the visible page (0 = province, 1 = city) and
            // greys the other one.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    findViewById<TextView>(R.id.TvProvince)
                        .setTextColor(activity.resources.getColor(R.color.c_blue_1))
                    findViewById<TextView>(R.id.TvCity)
                        .setTextColor(activity.resources.getColor(R.color.c_black_1))
                } else {
                    findViewById<TextView>(R.id.TvProvince)
                        .setTextColor(activity.resources.getColor(R.color.c_black_1))
                    findViewById<TextView>(R.id.TvCity)
                        .setTextColor(activity.resources.getColor(R.color.c_blue_1))
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The province page is always built. When a province was passed in, the city page is built
        // for it with isRefresh true, which also jumps to page 1.
        showRegionView1(view1)//第一屏
        if (mProvince.isNotEmpty()) {//默认展示之前选择的地区
            findViewById<YyCustomViewPager>(R.id.VpRegion).setPagingEnabled(true)
            findViewById<TextView>(R.id.TvProvince).text = mProvince
            findViewById<TextView>(R.id.TvCity).text = mCity
            showRegionView2(view2, mProvince,true)
        }else{//地区为空默认隐藏“城市”
            // With no province yet, swiping to the city page is switched off and the city tab is
            // hidden, so the only way forward is tapping a province row.
            findViewById<YyCustomViewPager>(R.id.VpRegion).setPagingEnabled(false)
            findViewById<TextView>(R.id.TvProvince).setTextColor(activity.resources.getColor(R.color.c_blue_1))
            findViewById<TextView>(R.id.TvProvince).text ="请选择省份/地区"
            findViewById<TextView>(R.id.TvCity).text ="请选择城市"
            findViewById<TextView>(R.id.TvCity).visibility =View.GONE
        }

    }


    //修改底部地区 （省市）
    private fun showRegionView1(view1: View) {
        // Parses region.json on every call, sorts the province names with Locale.CHINA collation,
        // and builds two parallel arrays: listIndex holds the sorted names and listWord holds the
        // header letter for each row.
        val reginoBeans: RegionBean =
            JsonToBeanUtil.getRegionBean("region.json", activity)
        // All three arrays are prefilled with "" so requireNoNulls succeeds later, even for
        // entries the loops leave untouched.
        val listIndex = arrayOfNulls<String>(reginoBeans.size)
        for (i in listIndex.indices) {
            listIndex[i] = ""
        }
        val listWord = arrayOfNulls<String>(reginoBeans.size)
        for (i in listWord.indices) {
            listWord[i] = ""
        }
        val listSortCity = arrayOfNulls<String>(reginoBeans.size)
        for (i in listSortCity.indices) {
            listSortCity[i] = ""
        }
        val provinceCount = reginoBeans.size
        if (provinceCount>0) {
            for (j in 0 until provinceCount) {
                listSortCity[j] = reginoBeans[j].province
            }
        }
        val comparator = Collator.getInstance(Locale.CHINA)
        Arrays.sort(listSortCity, comparator)

        // Starts as "#" so the first row always shows its letter unless that letter is itself "#".
        var tempNum = "#"
        val lastIndex = reginoBeans.size-1
        if (lastIndex>=0) {
            for (i in 0..lastIndex) {
                listIndex[i] = listSortCity[i]
                Log.e("==XYZ==",
                    "===拼音缩写===" + PinYinUtil.getFirstLetter(listSortCity[i]) + "===地区==" + listSortCity[i]
                )
                var firstPy = PinYinUtil.getFirstLetter(listSortCity[i])
                //重庆市首字母固定为 C
                if (listIndex[i] == "重庆市"){
                    // Chongqing's header is forced to "C" whatever getFirstLetter returns for it.
                    firstPy = "C"
                }
                // 与上一项首字母相同则不重复显示
                listWord[i] = if (firstPy == tempNum) " " else firstPy
                // Example: sorted rows whose letters are A, A, B produce listWord "A", " ", "B",
                // so the adapter sees a blank header on the repeated A.
                tempNum = firstPy
            }
        }

        /*列表*/
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        view1.findViewById<RecyclerView>(R.id.RvProvince).layoutManager = manager
        // listWord and listIndex have the same length and order, so row i pairs header listWord[i]
        // with name listIndex[i].
        val audioAdapter = RegionListProvinceAdapter(activity, listWord.requireNoNulls(), listIndex.requireNoNulls())
        audioAdapter.setClickListener(object : RegionListProvinceAdapter.OnClickListener {
            override fun showProvincePosition(province: String) {
                findViewById<TextView>(R.id.TvProvince).text = province
                // isRefresh is false here because the jump to page 1 is done below, after the city
                // text has been reset.
                showRegionView2(view2, province,false)
                findViewById<YyCustomViewPager>(R.id.VpRegion).setPagingEnabled(true)
                findViewById<TextView>(R.id.TvCity).visibility =View.VISIBLE
                // Compares against the old mProvince, so the assignment at the end must stay last.
                // Picking the same province again keeps the chosen city.
                if (province != mProvince) { //切换省份
                    mCity = ""
                    findViewById<TextView>(R.id.TvCity).text = "请选择城市"
                }
                findViewById<YyCustomViewPager>(R.id.VpRegion).currentItem =1//跳到第二屏
                mProvince = province
            }
        })
        view1.findViewById<RecyclerView>(R.id.RvProvince).adapter = audioAdapter
    }


    //修改底部地区 （城市）
    private fun showRegionView2(view2: View, province: String,isRefresh:Boolean) {
        // Reparses region.json and searches for the entry whose province matches. n starts at 0,
        // so an unmatched name or a one-entry file falls back to the first entry's cities.
        val reginoBeans: RegionBean = JsonToBeanUtil.getRegionBean("region.json", activity)
        var n = 0

        val lastRegionIndex = reginoBeans.size-1
        if (lastRegionIndex>0){
            for (i in  0..lastRegionIndex) {
                if (reginoBeans[i].province == province){
                    n =i
                    break
                }
            }
        }
        // Same scheme as the province list. Example: a province whose cities sort to letters B, B,
        // C yields headers "B", " ", "C".
        val size = reginoBeans[n].cityList.size
        val listIndex = arrayOfNulls<String>(size)
        for (i in listIndex.indices) {
            listIndex[i] = ""
        }
        val listWord = arrayOfNulls<String>(size)
        for (i in listWord.indices) {
            listWord[i] = ""
        }
        val listSortCity = arrayOfNulls<String>(size)
        for (i in listSortCity.indices) {
            listSortCity[i] = ""
        }
        if (size>0) {
            for (j in 0 until size) {
                listSortCity[j] = reginoBeans[n].cityList[j].city
            }
        }
        val comparator = Collator.getInstance(Locale.CHINA)
        Arrays.sort(listSortCity, comparator)
        var tempNum = "#"

        val lastIndex = size-1
        if (lastIndex>=0) {
            for (i in 0..lastIndex) {
                listIndex[i] = listSortCity[i]
                val firstPy = PinYinUtil.getFirstLetter(listSortCity[i])
                // 与上一项首字母相同则不重复显示
                listWord[i] = if (firstPy == tempNum) " " else firstPy
                tempNum = firstPy
                Log.e("Arrays222", "$i===ggg=====" + listWord[i])
            }
        }
        /*列表*/

        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        view2.findViewById<RecyclerView>(R.id.RvCity).layoutManager = manager
        // Each call installs a fresh adapter on RvCity, replacing the city list from any earlier
        // province.
        val audioAdapter = RegionListCityAdapter(activity, listWord.requireNoNulls(), listIndex.requireNoNulls())
        audioAdapter.setClickListener(object : RegionListCityAdapter.OnClickListener {
            override fun showCityPosition(city: String) {
                // A city tap only records and displays the choice; the dialog stays open until the
                // confirm button is pressed.
                mCity = city
                findViewById<TextView>(R.id.TvCity).text = mCity
            }
        })
        view2.findViewById<RecyclerView>(R.id.RvCity).adapter = audioAdapter
        // Only the initial build from a preset province jumps here; province taps do their own
        // jump.
        if (isRefresh){
            findViewById<YyCustomViewPager>(R.id.VpRegion).currentItem =1//跳到第二屏
        }

    }



    /**
     * Tapping a header tab switches pages directly, independent of swipe paging.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.TvCancel -> {
                dismiss()
            }
            R.id.TvSure -> {
                // Both parts must be non-empty; otherwise a toast asks for a complete region and
                // the dialog stays open.
                if (mProvince.isNotEmpty() && mCity.isNotEmpty()) { //地区选择完整
                    clickListener!!.showAdress(mProvince, mCity)
                    dismiss()
                } else {
                    MyToast.showToast("请选择完整地区")
                }
            }
           
            R.id.TvProvince -> { //省份
                findViewById<YyCustomViewPager>(R.id.VpRegion).currentItem = 0
            }
            R.id.TvCity -> { //城市
                findViewById<YyCustomViewPager>(R.id.VpRegion).currentItem = 1
            }
        }
    }


}
