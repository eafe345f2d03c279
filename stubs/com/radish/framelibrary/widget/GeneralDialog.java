// Stand-in for com.radish.framelibrary.widget.GeneralDialog (an unserved library): a small working
// replacement written for this project. Its views are built in code (the stand-ins have no res).
package com.radish.framelibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: title, content, a cancel ("cure") button and a confirm ("yes") button. A button
 * without a listener just dismisses the dialog; a listener receives the dialog.
 */
public class GeneralDialog extends Dialog {
    private final TextView titleTv;
    private final TextView contentTv;
    private final Button cureBtn;
    private final Button yesBtn;
    private OnSureButtonClickListener sureListener;
    private OnCureButtonClickListener cureListener;

    public GeneralDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(activity);
        titleTv.setText("提示");
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.BLACK);
        titleTv.setGravity(Gravity.CENTER);
        contentTv = new TextView(activity);
        contentTv.setTextSize(15);
        contentTv.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(activity);
        cureBtn = new Button(activity);
        cureBtn.setText("取消");
        yesBtn = new Button(activity);
        yesBtn.setText("确定");
        buttons.addView(cureBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleTv);
        root.addView(contentTv);
        root.addView(buttons);
        setContentView(root);
        getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        cureBtn.setOnClickListener(v -> {
            if (cureListener != null) {
                cureListener.onClick(this);
            } else {
                dismiss();
            }
        });
        yesBtn.setOnClickListener(v -> {
            if (sureListener != null) {
                sureListener.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    public void setTitleTxt(String title) {
        titleTv.setText(title);
    }

    public void setContentTxt(String content) {
        contentTv.setText(content);
    }

    /** Visibility of the cancel button (View.VISIBLE / View.GONE). */
    public void setCure(int visibility) {
        cureBtn.setVisibility(visibility);
    }

    public void setCureTxt(String text) {
        cureBtn.setText(text);
    }

    public void setYesTxt(String text) {
        yesBtn.setText(text);
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        sureListener = listener;
    }

    public void setOnCureButtonClickListener(OnCureButtonClickListener listener) {
        cureListener = listener;
    }

    public interface OnSureButtonClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnCureButtonClickListener {
        void onClick(Dialog dialog);
    }
}
