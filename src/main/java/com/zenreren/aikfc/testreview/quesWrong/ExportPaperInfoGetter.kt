/*
 * Lets the export loading dialog start its data loading by asking the activity for the test-paper
 * zip path, passing the same dialog builder back.
 */
package com.zenreren.aikfc.testreview.quesWrong

import com.zenreren.aikfc.base.dialog.ExportLoadingDialog

class ExportPaperInfoGetter(private val activity: AibkQuesWrongActivity,private val exportDialog:ExportLoadingDialog.Builder) :
    ExportLoadingDialog.GetDate {

    override fun startGetInfor() {
        activity.getExportTestPaperZipPath(exportDialog)
    }

}
