/*
 * Publishes two fixed lists for a one-to-one content screen: four grammar papers and five
 * answer-skill entries. Each getter builds a new list rather than reusing one. It hands the list
 * to its LiveData with postValue, so it may run from any thread, and observers are updated later
 * on the main thread.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.newoutschool.bean.AnswerSkillBean
import com.zenreren.aikfc.newoutschool.bean.SpecialGrammarBean

class One2OneContentVM (application: Application): BaseViewModel(application) {
    val mSpecialGrammarBeanList = MutableLiveData<List<SpecialGrammarBean>>()
    val mAnswerSkillList = MutableLiveData<List<AnswerSkillBean>>()

    /**
     * The four papers differ only in their trailing number; the other two arguments are the same
     * for all of them.
     */
    fun getSpecialList() {
        val tmp = arrayListOf<SpecialGrammarBean>()
        val i1 = SpecialGrammarBean("语法专项卷1","考察点：被动语态等","2021年03月08日")
        val i2 = SpecialGrammarBean("语法专项卷2","考察点：被动语态等","2021年03月08日")
        val i3 = SpecialGrammarBean("语法专项卷3","考察点：被动语态等","2021年03月08日")
        val i4 = SpecialGrammarBean("语法专项卷4","考察点：被动语态等","2021年03月08日")
        tmp.add(i1)
        tmp.add(i2)
        tmp.add(i3)
        tmp.add(i4)
        mSpecialGrammarBeanList.postValue(tmp)
    }

    /**
     * The first entry differs in its first argument, while the other four are built from identical
     * arguments.
     */
    fun getSkillList() {
        val tmp = arrayListOf<AnswerSkillBean>()
        val i0 = AnswerSkillBean("书面表达",25,"85%")
        val i1 = AnswerSkillBean("阅读选择",25,"85%")
        val i2 = AnswerSkillBean("阅读选择",25,"85%")
        val i3 = AnswerSkillBean("阅读选择",25,"85%")
        val i4 = AnswerSkillBean("阅读选择",25,"85%")
        tmp.add(i0)
        tmp.add(i1)
        tmp.add(i2)
        tmp.add(i3)
        tmp.add(i4)
        mAnswerSkillList.postValue(tmp)
    }

}
