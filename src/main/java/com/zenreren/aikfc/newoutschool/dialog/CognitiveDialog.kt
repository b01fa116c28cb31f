/*
 * Shows a non-cancelable summary dialog for one paper and routes the user from it to three other
 * screens. The caller must hand in the brief data, the knowledge list and the paper id through the
 * setters before the dialog is shown. onViewCreated binds the views, fills them from the brief in
 * initData and then wires the click handlers. The blind-spots panel opens the knowledge list built
 * from klgList. The ability panel opens PaperBriefActivity with the paper id. The main button
 * plays a sound, starts the answer screen through ARouter and closes the dialog.
 */
package com.zenreren.aikfc.newoutschool.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.base.net.navigateTo
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.PaperBriefBean
import com.zenreren.aikfc.base.networkRequest.entity.outSchool.PaperKlgBean
import com.zenreren.aikfc.base.route.AibkKaofuPaperAnswerActivityService
import com.zenreren.aikfc.base.route.AibkKnowledgeListActivityUtil
import com.zenreren.aikfc.base.utils.ButtonUtils
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.activity.PaperBriefActivity
import com.zenreren.aikfc.newoutschool.utils.OsSoundUtil
import java.math.BigDecimal
import java.math.RoundingMode

class CognitiveDialog : DialogFragment() {

    private lateinit var blindSpotsNum: TextView
    private lateinit var abilityNum: TextView
    private lateinit var cognitiveNum: TextView
    private lateinit var gaokaoNum: TextView
    private lateinit var clBlindSpots: ConstraintLayout
    private lateinit var clAbility: ConstraintLayout
    private lateinit var goPrecise: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var ivNew: ImageView
    /**
     * Stays empty unless setPaperId is called, and is passed on as-is to both navigation targets.
     */
    private var paperId: String = ""
    private lateinit var osSoundUtil: OsSoundUtil
    private var paperBriefBean: PaperBriefBean? = null
    /**
     * Read only when the blind-spots panel is tapped, so it may be set after the view exists but
     * must be set before that tap.
     */
    var klgList = ObservableField<List<PaperKlgBean>>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.os_dialog_cognitive, container)
        //获取Dialog所在的窗体
        val dialogWindow = dialog?.window
        //设置Dialog的背景颜色
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only the close icon or the
        // main button can dismiss it.
        setCancelable(false)
        clBlindSpots = view.findViewById(R.id.cl_blind_spots)
        clAbility = view.findViewById(R.id.cl_ability)
        blindSpotsNum = view.findViewById(R.id.tv_blind_spots_num)
        abilityNum = view.findViewById(R.id.tv_ability_num)
        cognitiveNum = view.findViewById(R.id.tv_cognitive_num)
        gaokaoNum = view.findViewById(R.id.tv_gaokao_num)
        goPrecise = view.findViewById(R.id.iv_precise_go)
        ivClose = view.findViewById(R.id.iv_close)
        ivNew = view.findViewById(R.id.iv_new)
        // The sound helper is created and initialized per view, before any listener can call
        // playSound.
        osSoundUtil = OsSoundUtil(requireContext())
        osSoundUtil.init()
        // initData runs before the listeners are attached and dereferences paperBriefBean with !!,
        // so the dialog throws if setPaperBriefBean was not called first.
        initData()
        setClickListener()
        ButtonUtils.addClickScale(goPrecise)
    }

    private fun setClickListener() {
        clBlindSpots.setOnClickListener {
            // Builds three parallel lists in which each index refers to the same knowledge point,
            // the order the launcher receives them in.
            val codeList: ArrayList<String> = ArrayList()
            val nameList: ArrayList<String> = ArrayList()
            val uniqueCodeList: ArrayList<String> = ArrayList()
            klgList.get()!!.forEach {
                codeList.add(it.code)
                nameList.add(it.name)
                uniqueCodeList.add(it.uniqueCode)
            }
            AibkKnowledgeListActivityUtil.launch(
                requireActivity(),
                codeList,
                nameList,
                uniqueCodeList,
                UserInfoBean.SysId
            )
        }

        clAbility.setOnClickListener {
            activity?.navigateTo(PaperBriefActivity::class.java, Bundle().apply {
                putString("paperId", paperId)
            })
        }

        goPrecise.setOnClickListener {
            osSoundUtil.playSound(7)
            // The answer screen is found through ARouter by its service interface, and only the
            // paper id is given a real value.
            val paperAnswerService = ARouter.getInstance().navigation(
                AibkKaofuPaperAnswerActivityService::class.java
            )
            paperAnswerService.launch(requireActivity(), "", paperId, "", "")
            // Closes this dialog once the answer screen has been launched.
            dismiss()
        }

        ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {
        // Any answers already given switch the button to the continue image and hide the new
        // badge; zero answers show the start image with the badge.
        if (paperBriefBean!!.answeredCount > 0) {
            goPrecise.setImageDrawable(resources.getDrawable(R.mipmap.os_bg_continue_precise))
            ivNew.visibility = View.GONE
        } else {
            goPrecise.setImageDrawable(resources.getDrawable(R.mipmap.os_bg_start_precise))
            ivNew.visibility = View.VISIBLE
        }
        blindSpotsNum.text = paperBriefBean!!.klgCount.toString()

        // Joins the active skills with slashes. For example, reading plus listening gives "读/听/",
        // which is trimmed to "读/听". With no skills set, the text keeps its layout value.
        val sb = StringBuffer()
        if (paperBriefBean!!.isReading)
            sb.append("读/")
        if (paperBriefBean!!.isWriting)
            sb.append("写/")
        if (paperBriefBean!!.isListening)
            sb.append("听/")
        // 去掉末尾的分隔符
        if (sb.isNotEmpty())
            abilityNum.text = sb.substring(0, sb.length - 1)

        val cogDouble = BigDecimal(paperBriefBean!!.targetIncrIndex)
        // Rounds half up to a whole number, so 12.5 becomes 13 and 12.49 becomes 12.
        val cogBigDecimal = cogDouble.setScale(0, RoundingMode.HALF_UP)

        val gaoKaoDouble = BigDecimal(paperBriefBean!!.targetIncrScore)
        val gaoKaoBigDecimal = gaoKaoDouble.setScale(0, RoundingMode.HALF_UP)

        // A plus sign is prefixed to both rounded values, so 7 is shown as "+7".
        cognitiveNum.text = "+$cogBigDecimal"
        gaokaoNum.text = "+$gaoKaoBigDecimal"
    }

    fun setPaperId(paperId: String) {
        this.paperId = paperId
    }

    fun setKlgList(it: List<PaperKlgBean>) {
        klgList.set(it)
    }

    /**
     * Must be called before the dialog view is created, because initData reads this value in
     * onViewCreated.
     */
    fun setPaperBriefBean(paperBriefBean: PaperBriefBean) {
        this.paperBriefBean = paperBriefBean
    }
}
