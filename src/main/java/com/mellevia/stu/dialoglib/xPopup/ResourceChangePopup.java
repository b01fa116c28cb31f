/*
 * Shows a bottom sheet titled as a materials list, holding a ListView of resource choices.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.xPopup.adapter.ResourceChangeAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ResourceChangePopup extends BottomPopupView {
    private long time;
    private List<String> resChoiceList;
    private int currentIndex;

    public ResourceChangePopup(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_resource_refrence;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.tv_refrence)).setText("资料列表");
        ListView listview  = (ListView)findViewById(R.id.listview);
        // The adapter takes resChoiceList and currentIndex as they stand at the moment onCreate
        // runs.
        listview.setAdapter(new ResourceChangeAdapter(resChoiceList, currentIndex));
    }
}
