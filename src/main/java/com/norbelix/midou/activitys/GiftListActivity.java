/*
 * Shows the gifts of one batch in a paged list, under a header that carries the batch image, its
 * rules and the user's remaining score, with search, go-to-top and share actions. The launch
 * extras are read in initViews, and initData builds the list, its header and the adapter.
 * startWork then fills the header, either from the extras or from a server request, and asks for
 * the first page. Paging, item clicks, search and server replies are handled by helper classes
 * that receive this activity, so they share its package-visible fields such as scoreFilter,
 * showScore, batchId and the adapter. The views that startWork and onResume write to are found in
 * initData, so initData has to run first.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.GiftListAdapter;
import com.norbelix.midou.dialog.GiftSearchDialog;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.dialog.ScoreSelectListener;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.GiftByStagesInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GiftListActivity extends BaseShareActivity implements View.OnClickListener{
	TextView rulesText;
	ScaleImageView headerImage;
	XListView giftListView;
	List gifts;
	GiftListAdapter giftAdapter;
	GoToTopDialog filterPanel;
	GiftByStagesInfo stagesInfo;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			GiftSearchDialog giftFilterDialog = new GiftSearchDialog(context);
			giftFilterDialog.setListener(searchListener);
			giftFilterDialog.show();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.goToTop:
			giftListView.setSelection(0);
			break;
		case R.id.share:
			ShareDialog.show(this, "分享到：", this, false);
			break;
		case R.id.shareToQQ:
			shareToQq();
			break;
		case R.id.shareToQzone:
			shareToQzone();
			break;			
		case R.id.shareToWeichat:
			shareToWeChat();
			break;	
		case R.id.shareToWeibo:
			shareToWeibo();
			break;
		case R.id.allGift:
			// Showing all gifts goes through the same search listener with a score of "0", so the
			// reset follows the same path as any search choice.
			searchListener.onScoreSelected("0");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both values come from the launch intent. A batchId of 0 means none was given, and loadGifts
	 * then leaves out presentBatchId.
	 */
	int status, batchId;
	
	
	ScoreSelectListener searchListener = new GiftListSearchListener(this);

	
	private TextView titleText;
	private TextView scoreText; 
	private Button selectButton;
	
	/**
	 * Sends only the batch id, with no name, rules or image. Passing reloaddata as true makes
	 * startWork fetch the header from the server instead.
	 */
	public static void startByBatchId(Context packageContext, int batchId,boolean reloaddata) {
		Intent intent = new Intent(packageContext, GiftListActivity.class);
		intent.putExtra("batchId", batchId);
		intent.putExtra("reloadHeadData", reloaddata);
		packageContext.startActivity(intent);
	}
	
	/**
	 * Supplies everything the header needs; reloadHeadData is left at its default of false here,
	 * so startWork shows these rules and this image directly.
	 */
	public static void startByBatchInfo(
			Context packageContext, 
			String batchName, 
			int status, 
			String rules, 
			String bigImage, 
			int batchId) {
		Intent intent = new Intent(packageContext, GiftListActivity.class);
		intent.putExtra("batchName", batchName);
		intent.putExtra("status", status);
		intent.putExtra("rules", rules);
		intent.putExtra("bigImage", bigImage);
		intent.putExtra("batchId", batchId);
		packageContext.startActivity(intent);
	}

	/**
	 * Pull-to-refresh is off and pull-to-load is on, so the list only grows by pages that
	 * GiftListPullListener asks for. The adapter takes status and batchId, so initViews must
	 * already have read them.
	 */
	private void initList() {
		final GiftListPullListener pullListener = new GiftListPullListener(this);
		
		final GiftListLoadingController goToTopListener = new GiftListLoadingController(this);

		
		giftListView = (XListView) findViewById(R.id.giftList);
		
		LayoutInflater inflater = getLayoutInflater();
		View giftListHeadView = inflater.inflate(R.layout.gift_list_head, null);
		headerImage = (ScaleImageView) giftListHeadView.findViewById(R.id.giftBigImage);
		rulesText = (TextView) giftListHeadView.findViewById(R.id.giftRuls);
		scoreText = (TextView)giftListHeadView.findViewById(R.id.laveScore);
		giftListView.addHeaderView(giftListHeadView);
		
		
		giftListView.setPullLoadEnable(true);
		giftListView.setPullRefreshEnable(false);
		giftListView.setXListViewListener(pullListener);
		giftListView.setXListViewGoTopListener(goToTopListener);
		
		imageLoader = new ImageLoader(this, 240);
		giftAdapter = new GiftListAdapter(this, giftListView, imageLoader, status, batchId);
		giftListView.setAdapter(giftAdapter);
		giftListView.setOnItemClickListener(new GiftListItemClickListener(this));
	}
	
	/**
	 * Only posts the request; GiftRuleCallback receives the reply, so the rules text and image are
	 * filled there rather than here.
	 */
	private void loadHead() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("presentBatchId", "" + batchId));

		GiftRuleCallback callback = new GiftRuleCallback(this);
		HttpRequestHelper.postRequest(context, "getPresentListHead.shtml", params, callback);
	}
	
	
	@Override
	protected void initViews() {
		setContentView(R.layout.gift_list);
		
		batchName = getIntent().getStringExtra("batchName");
		status = getIntent().getIntExtra("status", 0);
		rules = getIntent().getStringExtra("rules");
		bigImageUrl = getIntent().getStringExtra("bigImage");
		batchId = getIntent().getIntExtra("batchId", 0);
		reloadHeadData = getIntent().getBooleanExtra("reloadHeadData", false);
	}
	
	int pageSize = 2;
	
	/**
	 * Builds one page request. The remaining score is sent only when a user exists, the score is
	 * positive and showScore is on. The batch id is sent only when it is non-zero, and a non-empty
	 * scoreFilter goes as a "score" pair. Example: score 500, showScore true, batchId 12, empty
	 * filter, page 1 gives score=500, presentBatchId=12, cuPage=1, plus the row count from
	 * SocialApi.addPageRow.
	 */
	protected void loadGifts(int currentPage) {
		List params = new ArrayList();
		if (AppState.currentUser != null && AppState.currentUser.remainScore>0 && showScore) {
			params.add(new BasicNameValuePair("score", "" + AppState.currentUser.remainScore));
		}
		if (batchId != 0) {
			params.add(new BasicNameValuePair("presentBatchId", "" + batchId));
		}
		if(!StringUtils.isEmpty(scoreFilter)){
			params.add(new BasicNameValuePair("score", scoreFilter));
		}

		params.add(new BasicNameValuePair("cuPage", "" + currentPage));
		SocialApi.addPageRow(params);
		GiftListLoadCallback loadCallback = new GiftListLoadCallback(this, currentPage);
		HttpRequestHelper.postRequest(context, "getPresentsByBatchId.shtml", params, loadCallback);
	}
	
	int firstPage = 1;
	
	/**
	 * A boxed Boolean, so the && in loadGifts unboxes it, and setting it to null would throw
	 * there.
	 */
	Boolean showScore = false;

	
	ImageLoader imageLoader;

	
	
	private String batchName;
	
	/**
	 * Package-visible so other classes in this package can change the filter; loadGifts sends it
	 * only when it is not empty.
	 */
	String scoreFilter;
	
	private String rules;
	
	private String bigImageUrl;
	
	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title);
		selectButton = (Button) findViewById(R.id.select);
		
		initList();
	}

	@Override
	protected void startWork() {
		titleText.setText(R.string.gift);
		
		// Shows "0" when there is no current user or the score is not positive.
		if (AppState.currentUser != null && AppState.currentUser.remainScore>0) {
			scoreText.setText(""+AppState.currentUser.remainScore);
		} else {
			scoreText.setText("0");
		}
			
		headerImage.setImageHeight(StringUtils.scaleSize(context, 720, 400));
		headerImage.setImageWidth(AppConstants.screenWidth);
		// reloadHeadData picks where the header comes from: true fetches it with loadHead, false
		// uses the rules and image extras, each skipped when null.
		if(reloadHeadData){
			loadHead();
		}else{
			if(rules!=null) rulesText.setText(rules);
			if(bigImageUrl!=null) imageLoader.display(bigImageUrl, headerImage);
		}
		
		
		giftListView.setFooterState(2);
		loadGifts(firstPage);
		
		// data used by the share actions
		shareType=1;
		// The share link embeds batchId, so each batch shares its own page.
		shareUrl = "http://www.giftshop.example:8080/huaer/page/sharePresentBatch.html?batchId=" + batchId;
		shareImageUrl = bigImageUrl;
		shareImage = headerImage;
		shareTitle = batchName;
	}

	@Override
	protected void resumeWork() {
		selectButton.setOnClickListener(new GiftListShareClickListener(this));
	}

	private boolean reloadHeadData = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Rewrites the score on every resume while logged in, so a score changed while this screen
		// was hidden shows on return.
		if(SocialApi.isLoggedIn()){
			scoreText.setText(""+AppState.currentUser.remainScore);	
		}
	}
	
	
}
