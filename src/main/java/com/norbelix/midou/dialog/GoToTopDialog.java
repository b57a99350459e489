/*
 * Shows a small, round, semi-transparent floating button near the bottom-right corner while the
 * page underneath stays usable. show takes the action to run on tap and wraps it in
 * GoToTopClickListener, and dismiss cancels the dialog.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norbelix.midou.R;

/**
 * @func 悬浮的置顶按钮
 */
public class GoToTopDialog {
    Dialog dialog;
    private View dialogView = null;
    private Context context = null;
    private ImageView goToTopView;

    public GoToTopDialog(Context context) {
        super();
        this.context = context;
        dialog = new Dialog(context, R.style.UploaDialogStyle);
    }

    public void dismiss(){
        if(dialog!=null){
            dialog.cancel();
        }
    }

    public void show(View.OnClickListener listener) {

        dialogView = LayoutInflater.from(context).inflate(R.layout.goto_top_dialog, null);

        goToTopView=(ImageView) dialogView.findViewById(R.id.goToTop);
        goToTopView.setOnClickListener(new GoToTopClickListener(this,listener));
        dialog.show();
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        //设置透明度为0.8
        params.alpha=0.8f;
        // With RIGHT|BOTTOM gravity, the x and y values below are offsets inward from the right
        // and bottom edges.
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Width and height both come from head_icon_size, giving a square window.
        int w=context.getResources().getDimensionPixelOffset(R.dimen.head_icon_size);
        int h=context.getResources().getDimensionPixelOffset(R.dimen.head_icon_size);
        params.height=w;
        params.width=h;
        int margin_x=context.getResources().getDimensionPixelOffset(R.dimen.go_to_top_dialog_x);
        int margin_y=context.getResources().getDimensionPixelOffset(R.dimen.go_to_to_dialog_y);
        params.x=margin_x;
        params.y=margin_y;


        // The window is neither focusable nor touch-modal, so touches outside the button reach the
        // activity below and the dialog does not take input focus.
        params.flags=params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawableResource(R.drawable.main_color_stroke_circle);
    }
}
