/*
 * Shows an author's home page: a header with the author's name, avatar, background image, praise,
 * fan and article counts and signature, above a paged list of that author's information posts.
 * When the static loadFromServer flag is false, the header values come from the launching intent's
 * extras; otherwise they are requested from the server in loadAuthorDetail. refreshHeader writes
 * whatever values the fields hold into the header views, and applyAuthorInfo first replaces those
 * values with an AuthorInfo's fields. The header views exist only after initData has run
 * initViews2, so refreshHeader needs that to have happened first; startWork then draws the header
 * and asks for list page 1.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.InformationListAdapter;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.AuthorInfo;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
* 第三方博客主页
*/
public class ThirdPartyInformationListActivity extends BaseActivity implements View.OnClickListener {	
	protected int loginRequestCode = 0;
	private ImageView returnButton;
	private TextView titleView;
	/**
	 * Replaced in initViews by the "mAuthorId" extra, which is null when the intent lacks it.
	 */
	private String authorId = "0";
		
	//专家 参数类型
	int expertType = 2;
	int institutionType = 1;
	private int authorType;
	private String authorTypeName;

	
	private ImageView headImage;
	private TextView nameView;
	private TextView contentView;
	private String backGroundUrl;
	private ScaleImageView backgroundImage;
	private Button detailButton;
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	private TextView praiseView;
	private TextView fansView;
	private TextView signView;
	/**
	 * Static, so one value is shared by every instance of this activity; it picks intent extras
	 * (false) or a server request (true) as the header's source.
	 */
	private static boolean loadFromServer = false;
	private String nickName;
	private String headIconUrl;
	private String worksSum;
	private String praiseSum;
	private String fans;
	private String sign;

	@Override
	protected void initViews() {
		setContentView(R.layout.information_exper_list);
		imageLoader = new com.norbelix.midou.util.image.ImageLoader(this,
				240);
		authorId = getIntent().getStringExtra("mAuthorId");
		
		if(!loadFromServer) {
			nickName = getIntent().getStringExtra("name");
			headIconUrl = getIntent().getStringExtra("headIco");
			worksSum = getIntent().getStringExtra("worksSum");			
			sign = getIntent().getStringExtra("sign");
			praiseSum = getIntent().getStringExtra("praiseSum");
			fans = getIntent().getStringExtra("fans");
			backGroundUrl = getIntent().getStringExtra("backGround");
			// The default is authorType's current value, 0 unless already set, so a missing "type"
			// extra leads refreshHeader to the generic information_list title.
			authorType = getIntent().getIntExtra("type", authorType);
		} else {
			loadAuthorDetail();
		}
		
	}
	
	/**
	 * 加载作者详细资料
	 * */
	private void loadAuthorDetail() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("infomationAuthorId", authorId));
		params.add(new BasicNameValuePair("isAllInfo", "1"));
		
		if(AppState.currentUser != null && AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		}
		
		AuthorDetailCallback handler = new AuthorDetailCallback(this);
		
		HttpRequestHelper.postRequest(context, "getInforAuthorDetail.shtml", params,
				handler);
	}

	@Override
	protected void initData() {
		returnButton = (ImageView) findViewById(R.id.return_btn);
		titleView = (TextView) findViewById(R.id.title);
		
		initViews2();

	}
		
		XListView listView;
		InformationListAdapter adapter;
		List items;
		/**
		 * 初始化列表及头部视图
		 */
		private void initViews2() {
			InfoListPullListener listener = new InfoListPullListener(this);
			listView = (XListView) findViewById(R.id.informationList);
			
			//头信息
			View v = getLayoutInflater().inflate(R.layout.information_list_head, null);
			listView.addHeaderView(v);
			headImage = (ImageView)v.findViewById(R.id.expertImage);
			nameView = (TextView)v.findViewById(R.id.expertName);
			contentView = (TextView)v.findViewById(R.id.expertContent);
			praiseView = (TextView)v.findViewById(R.id.praise_sum);
			fansView = (TextView)v.findViewById(R.id.fans);
			signView = (TextView)v.findViewById(R.id.sign);
			detailButton = (Button)v.findViewById(R.id.detail);
			backgroundImage = (ScaleImageView)v.findViewById(R.id.expert_background);
			
			// Paging only grows downward: load-more is on and pull-to-refresh is off.
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(false);
			
			listView.setXListViewListener(listener);
	
			adapter = new InformationListAdapter(this,listView,
					imageLoader);
			listView.setAdapter(adapter);
	
			listView.setOnItemClickListener(new InfoItemClickListener(this));
		}		

    /**
     * typeId is always "-1" here, and authorId is sent only when non-empty. The callback is given
     * pageindex so the response is handled for the page that was asked for.
     */
    protected void loadInformationList(int pageindex) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("typeId", "-1"));

        if (!StringUtils.isEmpty(authorId)) {
            params.add(new BasicNameValuePair("authorId", authorId));            
        }
        
        params.add(new BasicNameValuePair("cuPage",  "" + pageindex));

        SocialApi.addPageRow(params);
        
        InfoListCallback handler = new InfoListCallback(this, pageindex);

        HttpRequestHelper.postRequest(context, "getInformationSharingList.shtml", params,
                handler);
    }

	@Override
	protected void startWork() {
		refreshHeader();
		loadInformationList(1);
	}
	
	/**
	 * Title: with loadFromServer it is the server's type name, or "" if none; otherwise type 2
	 * gives expert_home, 3 gives institution_home and any other value gives information_list.
	 */
	private void refreshHeader() {
		if(loadFromServer) {
			titleView.setText(authorTypeName == null ? "" : authorTypeName);
		} else {
			if (authorType == 2) {
				titleView.setText(R.string.expert_home);	
			} else if (authorType == 3) {
				titleView.setText(R.string.institution_home);
			} else {
				titleView.setText(R.string.information_list);
				
			}
		}
		
		nameView.setText(nickName);
		
		// For example, praiseSum "12" shows "/被赞12次", and null shows "/被赞0次".
		praiseView.setText(praiseSum == null ? "/被赞0次" : "/被赞" + praiseSum + "次");
		
		signView.setText(sign);
		fansView.setText(fans == null ? "0" : fans);
		contentView.setText(worksSum == null ? "文章数：" : "文章数："+worksSum);
		
		// The background is sized to the screen width before any image is loaded into it. An empty
		// URL falls back to a bundled drawable.
		backgroundImage.setImageWidth(AppConstants.screenWidth);
		backgroundImage.setImageHeight(StringUtils.scaleSize(context, 720f, AppConstants.maxImageSize));
		if (!StringUtils.isEmpty(backGroundUrl)) {
			imageLoader.display(backGroundUrl,
					backgroundImage);
		} else {
			backgroundImage.setImageResource(R.drawable.tupian);
		}
		
		if (!StringUtils.isEmpty(headIconUrl)) {
			imageLoader.display(headIconUrl, headImage);
		
		} else {
			headImage.setImageResource(R.drawable.default_head);
		}
	}

	@Override
	protected void resumeWork() {

		returnButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
	}
	
	AuthorInfo authorInfo;
	/**
	 * Expects authorInfo to have been set first. It overwrites every header field, including the
	 * type name that the title uses only when loadFromServer is true.
	 */
	protected void applyAuthorInfo() {
		nickName = authorInfo.getNickName();
		headIconUrl = authorInfo.getHeadIcon();
		worksSum = authorInfo.getWorksSum();			
		sign = authorInfo.getSign();
		praiseSum = authorInfo.getPraiseSum();
		fans = authorInfo.getFansSum();
		backGroundUrl = authorInfo.getBackGround();
		authorTypeName = authorInfo.getAuthorType();
		
		refreshHeader();
	}

	@Override
	public void onClick(View v) {
		// The return and back ids both close the page. "detail" opens AuthorDetailActivity with
		// the current authorId, which may be null if the extra was missing.
		switch (v.getId()) {
            case R.id.return_btn:
            case R.id.back:
                finish();

                break;
            case R.id.detail:
                AuthorDetailActivity.start(context, authorId);
                
                break;
		}
	}
}
