/*
 * Shows a dialog where the user enters a score, prefilled from the current user's remaining score,
 * and hands the choice to a ScoreSelectListener. show builds the view and wires up
 * SearchClickListener and AllGiftClickListener, which read the package-visible scoreInput,
 * listener and dialog fields, report a score and dismiss. setListener may be called before or
 * after show, because the click handlers read the field at click time.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;

/**
 * @func 自定义弹出框
 */
public class GiftSearchDialog {
    private Button searchButton;
    private TextView remainderText;
    private Button allGiftButton;
    EditText scoreInput;
    /**
     * Created once in the constructor and reused by every show call; the click handlers dismiss
     * it.
     */
    Dialog dialog;
    private View dialogView = null;
    private Context context = null;
    ScoreSelectListener listener;

    public GiftSearchDialog(Context context) {
        super();
        this.context = context;
        dialog = new Dialog(context, R.style.loading_dialog);
    }

    public void show() {
        // The layout is inflated anew on each show, so the views and listeners from an earlier
        // call are replaced.
        dialogView = LayoutInflater.from(context).inflate(R.layout.gift_search_dialog, null);
        searchButton=(Button) dialogView.findViewById(R.id.search);
        allGiftButton=(Button) dialogView.findViewById(R.id.allGift);
        scoreInput=(EditText)dialogView.findViewById(R.id.score);
        remainderText=(TextView) dialogView.findViewById(R.id.score_remainder);
        // Without a logged-in user the remainder line shows a hint and the input stays empty.
        if(AppState.currentUser==null){
            remainderText.setText(R.string.hint_not_logged_in);
        }else{
            remainderText.setText(AppState.currentUser.remainScore+"");
        }

        // Only a positive remaining score is copied into the input; 0 or less leaves it blank.
        if((AppState.currentUser!=null)&&(AppState.currentUser.remainScore>0)){
            scoreInput.setText(AppState.currentUser.remainScore+"");
        }
        searchButton.setOnClickListener(new SearchClickListener(this));
        allGiftButton.setOnClickListener(new AllGiftClickListener(this));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);

        // The cast requires the context to be an Activity. Width becomes 95% of the display width,
        // e.g. 1080 pixels gives 1026.
        Display display =  ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        // The keyboard is requested for the score input both through the window's soft-input mode
        // and through the input method calls below.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(scoreInput,0);
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setListener(ScoreSelectListener listener) {
        this.listener = listener;
    }
}
