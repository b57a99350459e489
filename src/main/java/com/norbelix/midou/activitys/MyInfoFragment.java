/*
 * Builds the menu screen shown by this fragment and routes taps on its rows. onCreateView inflates
 * more_menu, looks up every row and calls refreshUserState; onResume calls it again, so a login or
 * log-off made on another screen shows on return. refreshUserState and the log-off dialog's
 * LogOffCallback both switch rows between the logged-in and logged-out layouts, through fields
 * kept package-private for that callback. onClick sends items that need an account to
 * LoginActivity when no user is logged in.
 */
package com.norbelix.midou.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.BaseFragment;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Package-private, like notLoggedItem, applyForItem and logOffDialog, so LogOffCallback can
     * hide or show it directly.
     */
    View logOffButton;
    View myHomeItem;
    private View feedbackItem;
    private View updateAppItem;
    private View serviceRuleItem;
    private View aboutUsItem;
    private View noticeItem;
    private View scoreRuleItem;
    View notLoggedItem;
    RelativeLayout applyForItem;
    private View nearbyItem;
    private ImageView userIconView;
    private TextView nickNameView;
    private ImageLoader imageLoader;
    ConfirmDialog logOffDialog;
    /**
     * One callback instance serves every log-off dialog the fragment creates.
     */
    private ConfirmDialogCallback logOffListener = new LogOffCallback(this);

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        logOffButton.setOnClickListener(this);
        notLoggedItem.setOnClickListener(this);
        myHomeItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        updateAppItem.setOnClickListener(this);
        serviceRuleItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        noticeItem.setOnClickListener(this);
        scoreRuleItem.setOnClickListener(this);
        applyForItem.setOnClickListener(this);
        nearbyItem.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 附近
            case R.id.nearby:
                // Logged-out users are sent to login instead of the nearby screen.
                if (SocialApi.isLoggedIn()) {
                    NearbyActivity.start(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            // 积分与达人
            case R.id.score_rule:
                WebActivity.start(context, "http://203.0.113.10:8081/scoreRuls.html", "积分与达人");
                break;
            // 公告
            case R.id.notice:
                PlatformNoticeActivity.start(context);
                break;
            // 申请认证
            case R.id.apply_for:
                // The flag is cleared before either destination opens, whether or not the user is
                // logged in.
                MainFragmentActivity.suppressRefresh = false;
                if (SocialApi.isLoggedIn()) {
                    TeacherAttestationInformationActivity.launch(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            // 个人主页
            case R.id.myHome:
                // There is no null check on currentUser because the myHome row is visible only
                // while refreshUserState sees a logged-in user. User type 3 opens
                // InstitutionHomeActivity with the profile fields passed directly, and every other
                // type opens MyHomeActivity by id and type.
                if (AppState.currentUser.getUserType() == 3) {
                    InstitutionHomeActivity.start(context,
                            AppState.currentUser.getUserId(), AppState.currentUser.getUserType(),
                            AppState.currentUser.getNikeName(), AppState.currentUser.getSign(),
                            AppState.currentUser.backGround,
                            AppState.currentUser.getHeadIconUrl(),
                            AppState.currentUser.getFansSum(), AppState.currentUser.isFocus);
                } else {
                    MyHomeActivity.launch(context, true, AppState.currentUser.userId,AppState.currentUser.getUserType());
                }

                break;
            // This row is visible only in the logged-out layout.
            case R.id.not_logged:
                LoginActivity.start(context);
                break;
            // 服务条款
            case R.id.serviceRule:
                WebActivity.start(context, "http://203.0.113.10:8081/disclaimer.html", "免责条款");
                break;
            case R.id.updateApp:
                UpdataAPKActivity.start(context);
                break;
            // 意见反馈
            case R.id.feedback:
                // As with apply_for, the flag is cleared before the login check.
                MainFragmentActivity.suppressRefresh = false;
                if (SocialApi.isLoggedIn()) {
                    FeedbackActivity.start(context);
                } else {
                    LoginActivity.start(context);
                }
                break;
            // 关于我们
            case R.id.aboutUs:
                WebActivity.start(context, "http://203.0.113.10:8081/about.html", "关于我们");
                break;
            // 退出登录
            case R.id.logOffButton:
                // A fresh dialog is built on each tap and stored in logOffDialog, which
                // LogOffCallback dismisses on either answer.
                logOffDialog = new ConfirmDialog(context, R.layout.alert_dialog);
                logOffDialog.setCallback(logOffListener);
                logOffDialog.setMessage("您确定要退出当前账号吗？");
                logOffDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_menu, container, false);
        logOffButton = rootView.findViewById(R.id.logOffButton);
        myHomeItem = rootView.findViewById(R.id.myHome);
        feedbackItem = rootView.findViewById(R.id.feedback);
        updateAppItem = rootView.findViewById(R.id.updateApp);
        serviceRuleItem = rootView.findViewById(R.id.serviceRule);
        aboutUsItem = rootView.findViewById(R.id.aboutUs);
        noticeItem = rootView.findViewById(R.id.notice);
        scoreRuleItem = rootView.findViewById(R.id.score_rule);
        userIconView = (ImageView) rootView.findViewById(R.id.userIcon);
        nickNameView = (TextView) rootView.findViewById(R.id.nickName);
        notLoggedItem = rootView.findViewById(R.id.not_logged);
        applyForItem = (RelativeLayout) rootView.findViewById(R.id.apply_for);
        nearbyItem = rootView.findViewById(R.id.nearby);
        imageLoader = new ImageLoader(context, 240);
        // Sets visibility from the current login state before the view is returned, so the first
        // frame already matches it.
        refreshUserState();
        return rootView;
    }

    private void refreshUserState() {
        // A user object without a userId counts as logged out.
        if (AppState.currentUser != null
                && AppState.currentUser.userId != null) {
            notLoggedItem.setVisibility(View.GONE);
            myHomeItem.setVisibility(View.VISIBLE);
            logOffButton.setVisibility(View.VISIBLE);
            // A null nickname is shown as an empty string.
            nickNameView.setText(AppState.currentUser.getNikeName() == null ? ""
                    : AppState.currentUser.getNikeName());
            // An empty head icon URL falls back to the bundled default_head image instead of a
            // network load.
            if (!StringUtils.isEmpty(AppState.currentUser.getHeadIconUrl())) {
                imageLoader.displayImage(AppState.currentUser.getHeadIconUrl(),
                        userIconView);
            } else {
                userIconView.setImageResource(R.drawable.default_head);
            }
            // The apply-for row is hidden for user types 2, 3 and 4 and shown for every other
            // type; for example, type 1 sees it and type 3 does not.
            if (AppState.currentUser.getUserType() != 2
                    && AppState.currentUser.getUserType() != 3
                    && AppState.currentUser.getUserType() != 4) {
                applyForItem.setVisibility(View.VISIBLE);
            } else {
                applyForItem.setVisibility(View.GONE);
            }
        } else {
            // While logged out, apply_for stays visible, and tapping it then leads to
            // LoginActivity.
            notLoggedItem.setVisibility(View.VISIBLE);
            myHomeItem.setVisibility(View.GONE);
            logOffButton.setVisibility(View.GONE);
            applyForItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks AppState each time the fragment returns to the foreground, since login and
        // log-off happen on other screens.
        refreshUserState();
    }
}
