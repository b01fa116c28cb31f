/*
 * Turns a ToConfirmBean into lazily created observable strings for a confirmation dialog. Progress
 * shows as completed over total, so completeProcess 3 with paperNum 30 reads "3/30". Each value is
 * read from bean once, on first access.
 */
package com.zenreren.aikfc.newoutschool.vm

import androidx.databinding.ObservableField

import com.zenreren.aikfc.newoutschool.bean.ToConfirmBean

class ConfirmDialogBean(val bean: ToConfirmBean){

    val mPaperName: ObservableField<String> by lazy {
        ObservableField(bean.paperName)
    }

    val paperNum: ObservableField<String> by lazy {
        ObservableField("试卷份数:${bean.paperNum}份")
    }

    val targetNum: ObservableField<String> by lazy {
        ObservableField("${bean.targetNum}分")
    }

    val mCompleteProcess: ObservableField<String> by lazy {
        ObservableField("${bean.completeProcess}/${bean.paperNum}")
    }

    val mCertification: ObservableField<String> by lazy {
        ObservableField("${bean.certificationIndex}分")
    }

}
