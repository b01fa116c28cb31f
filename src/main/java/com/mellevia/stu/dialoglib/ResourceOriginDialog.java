/*
 * Shows a bottom-anchored dialog listing reference entries. It inflates the dialog layout, builds
 * and shows an AlertDialog, and then resizes its window to full screen width and half the screen
 * height. The given list goes straight to a RefrenceAdapter on the dialog's ListView. Both the
 * close text and the empty area dismiss the dialog.
 */
package com.mellevia.stu.dialoglib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.adapter.RefrenceAdapter;
import com.mellevia.stu.dialoglib.bean.ReferenceBean;

import java.util.List;

/**
 *   desc   : 资源来源
 */
public class ResourceOriginDialog {
    /**
     * 链接规则
     */
    private static final String REG_ALINK_HEAD = "((https|http)?://)";

    private static long time;


    /**
     * The list is handed to the adapter without copying, and a null list gives an empty dialog
     * because the adapter counts null as zero rows.
     */
    public static void showResourceRefrenceDialog(Context context, List<ReferenceBean> referenceList){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_resource_refrence, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_NoBgColorStyle);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // The window animation, gravity and size are set only after show(), so they apply to a
        // dialog that is already displayed.
        dialog.show();
        //-------设置window属性------
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.lg_DialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);  //可设置dialog的位置
        params.width = ToolsUtils.getWidthInPx(context);              //宽全屏
        // Half the screen height in pixels; for example, a 1920 px tall screen gives 960 px.
        params.height = ToolsUtils.getHeightInPx(context)/2;  //高
        window.setAttributes(params);
        //------设置内容属性------
        LinearLayout layout = view.findViewById(R.id.rl_parent);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The content root is given the same half-screen height so that it fills the resized
        // window. The params object is changed in place.
        layoutParams.height = ToolsUtils.getHeightInPx(context)/2;
        ListView listview = view.findViewById(R.id.listview);
        RefrenceAdapter customerAdapter = new RefrenceAdapter(referenceList);
        listview.setAdapter(customerAdapter);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the view_empty area dismisses the dialog exactly as the close text does.
        view.findViewById(R.id.view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
