/*
 * A confirm/close dialog with a transparent window that a touch outside cannot dismiss. onCreate
 * sets up the window and then calls initViews, which inflates the layout. It then wires each
 * button to notify the registered BackDialogListener and dismiss the dialog. setListener must be
 * called before the user can tap a button, because the click handlers call the listener without
 * checking it.
 */
package com.bravotix.loveemijigifsticker.detial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bravotix.loveemijigifsticker.R;

public class BackDialog extends Dialog {
    public Button confirmButton;
    public Button closeButton;
    public Context context;
    public BackDialogListener listener;

    public BackDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Runs from onCreate, so the public button fields stay null until the dialog is first shown.
     */
    public void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_back, null);
        setContentView(view);
        confirmButton = view.findViewById(R.id.iv_comin);
        closeButton = view.findViewById(R.id.iv_close);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog on screen.
                listener.onConfirm();
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除外部触摸关闭
        setCanceledOnTouchOutside(false);
        //Window管理器，对Window进行设置
        Window window = getWindow();
        //背景全透明，去除原来未透明之前的效果
        window.setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }
    /**
     * 供外界设置监听（可以监听到返回的内容）
     *
     * @param listener
     */
    public void setListener( BackDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 点击按钮后需要回调到对应的Activity显示结果的接口
     *
     */
    public interface BackDialogListener {
         void onConfirm();
         void onClose();
    }

}
