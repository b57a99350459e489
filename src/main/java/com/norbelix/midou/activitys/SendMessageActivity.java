/*
 * Composes a private message to one user, whose nickname, id, title and markDate arrive through
 * start. The send button calls sendMessage, which requires a login, limits the text length and
 * posts the sender, recipient, content and markDate. The reply goes to SendMessageCallback, which
 * is created with this activity when the activity is constructed.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener{

    private String nikeName;
    private String userId;
    private String markDate;
    private String titleValue;
    private TextView titleText;
    private TextView titleView;
    private EditText contentInput;
    private Button sendButton;
    private LoadingDialog loadingDialog;
    private String content;

    public static void start(Context context,String nikeName,String userId,String title,String markDate){
        Intent starter = new Intent(context,SendMessageActivity.class);
        starter.putExtra("nikeName",nikeName);
        starter.putExtra("userId",userId);
        starter.putExtra("title",title);
        starter.putExtra("markDate",markDate);
        context.startActivity(starter);
    }

    /**
     * Returns silently when checkLogin fails, since checkLogin handles the not-logged-in case
     * itself.
     */
    private void sendMessage(){
        if(!SocialApi.checkLogin(context))return;
        // The loading dialog is created once and reused on later sends. Here it only receives its
        // message and is not shown.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessageRes(R.string.hint_mail);
        content =contentInput.getText().toString();
        // Accepts 1 to 100 characters. An empty box or 101 characters shows the send_mail hint and
        // sends nothing.
        if(content.length()>100 || content.length()<=0){
            SocialApi.showToastResource(context, R.string.send_mail, 0);
            return;
        }
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        // user1 is the sender, taken from the session, and user2 is the recipient id from the
        // intent.
        valuePairs.add(new BasicNameValuePair("user1",AppState.currentUser.userId));
        valuePairs.add(new BasicNameValuePair("user2",userId));
        valuePairs.add(new BasicNameValuePair("content",content));
        valuePairs.add(new BasicNameValuePair("markDate",markDate));
        HttpRequestHelper.request(context, "addTalk.shtml", valuePairs, sendCallback);
    }

    /**
     * Instance initialiser, so the callback exists before any click can call sendMessage.
     */
    private final ResultCallback sendCallback = new SendMessageCallback(this);

    @Override
    protected void initViews() {
        setContentView(R.layout.mail);
        Intent intent = getIntent();
        nikeName = intent.getStringExtra("nikeName");
        userId = intent.getStringExtra("userId");
        titleValue = intent.getStringExtra("title");
        markDate = intent.getStringExtra("markDate");
    }

    @Override
    protected void initData() {
        titleText = (TextView)findViewById(R.id.sendTo);
        contentInput = (EditText)findViewById(R.id.content);
        sendButton = (Button)findViewById(R.id.send);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(titleValue);
    }

    @Override
    protected void startWork() {
        titleText.setText("发给："+nikeName);
    }

    @Override
    protected void resumeWork() {
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.send:
                sendMessage();
                break;
        }
    }
}
