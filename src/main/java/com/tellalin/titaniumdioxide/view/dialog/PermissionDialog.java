/*
 * AlertDialog with a fixed title, message and two buttons; the positive button hands control to
 * the listener set through the chaining setter.
 */
package com.tellalin.titaniumdioxide.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells why the storage and camera permissions are needed; 去授权 closes it and runs the listener
 * (which asks for them), 取消 just closes it.
 */
public class PermissionDialog extends AlertDialog {

    private OnPermissionClickListener listener;

    public PermissionDialog(Activity activity) {
        super(activity);
        setTitle("权限申请");
        setMessage("上传图片和视频需要存储和相机权限，请授权后使用。");
        // The listener is read when 去授权 is tapped, so it must be set before then; AlertDialog
        // closes itself after either button.
        setButton(BUTTON_POSITIVE, "去授权", (dialog, which) -> listener.onClick());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }

    public PermissionDialog setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPermissionClickListener {
        void onClick();
    }
}
