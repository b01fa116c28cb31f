/*
 * Shows a dialog that explains which permission a feature needs and, when the user confirms, asks
 * the hosting activity to request it. showDialog puts an integer type into the fragment arguments.
 * onViewCreated reads that type into permissionType and picks the message text. requestPermission
 * later reads the same field to build the permission list. Both buttons share a 500 ms click guard
 * kept in clickTime.
 */
package com.mellevia.stu.dialoglib.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mellevia.stu.dialoglib.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes the guard.
     */
    private long clickTime;

    private int permissionType;// 1 拍照 2 存储 3 拍照和存储 4 录音

    public static void showDialog(FragmentManager manager, int permissionType) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle bundle = new Bundle();
        // The type goes into the arguments bundle rather than a field, because the fragment
        // manager restores arguments when it recreates the fragment.
        bundle.putInt("permissionType", permissionType);
        dialog.setArguments(bundle);
        dialog.show(manager, "PermissionDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_switch_answer_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, the layout keeps its default text and no click listeners are
        // attached, so neither button responds.
        if (getArguments() == null) {
            return;
        }
        permissionType = getArguments().getInt("permissionType");
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("申请权限");
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // A type outside 1 to 4 leaves the content text unchanged.
        if (permissionType == 1) {
            tvContent.setText("使用此功能需要拍照权限，是否设置？");
        } else if (permissionType == 2) {
            tvContent.setText("使用此功能需要存储权限，是否设置？");
        } else if (permissionType == 3) {
            tvContent.setText("使用此功能需要拍照权限、存储权限，是否设置？");
        } else if (permissionType == 4) {
            tvContent.setText("使用此功能需要麦克风权限，是否设置？");
        }

        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setText("去设置");
        tvSure.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted click are dropped; for example, a click at
        // t=1000 sets clickTime, and a click at t=1300 gives 300 < 500, so it is ignored.
        if (System.currentTimeMillis() - clickTime < 500) {
            return;
        }
        clickTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            dismiss();
            requestPermission();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        if (getActivity() == null) {
            return;
        }
        List<String> permission = new ArrayList<>();
        // From API level 33, the notification permission is added for every type, including a type
        // that matches no branch.
        if (Build.VERSION.SDK_INT >= 33) {
            permission.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (permissionType == 1) {
            permission.add(Manifest.permission.CAMERA);
        } else if (permissionType == 2) {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (permissionType == 3) {
            permission.add(Manifest.permission.CAMERA);
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (permissionType == 4) {
            permission.add(Manifest.permission.RECORD_AUDIO);
        }
        // For an unmatched type below API level 33 the array is empty; request code 10 is passed
        // to the activity's permission result callback to identify this request.
        String[] permissions = permission.toArray(new String[permission.size()]);
        ActivityCompat.requestPermissions(getActivity(), permissions, 10);
    }
}
