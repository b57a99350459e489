/*
 * Builds an institution's profile screen: one header (background, head icon, name, fans, sign,
 * attention and edit buttons) above four ViewPager pages for information, introduction, teachers
 * and consultation messages. initViews copies the profile fields and author id from the Intent.
 * initData inflates the four pages, adds the shared header to their lists, wires tab clicks and
 * page changes, and requests the first information page. startWork fills the header either from
 * those Intent values or from a scanOtherInfo request. Each list request posts to its own endpoint
 * with a callback object that is given this activity and, for paged lists, the page number.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.adapter.InformationAdapter;
import com.norbelix.midou.adapter.MessageAdapter;
import com.norbelix.midou.adapter.TeacherListAdapter;
import com.norbelix.midou.entitys.TeacherPersonalHobbies;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for the header's attention, edit and fans views, which resumeWork
 * registers.
 */
public class CopyInstitutionHomeActivity extends BaseModeActivity implements View.OnClickListener
{
  List talkList;

  /**
   * page is the page number. It is sent as cuPage and also given to the callback, so the
   * response is tied to the page that was requested.
   */
  public void loadUserByType(int page)
  {
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("userId", authorId));
    // loginUserId is sent only when someone is logged in, so anonymous viewers still get the list.
    if (SocialApi.isLoggedIn())
     params.add(new BasicNameValuePair("loginUserId", AppState.currentUser.userId));
    // userType starts at 2 and no shown method changes it, so this request always asks for type 2.
    params.add(new BasicNameValuePair("type", "" + this.userType));
    params.add(new BasicNameValuePair("cuPage", page + ""));
    SocialApi.addPageRow(params);
    // The page number goes to the callback as well as into cuPage, so each response is handled
    // against the page it was requested for.
    InstitutionListCallback listCallback = new InstitutionListCallback(this, page);
    String url = "getUserByType.shtml";
    HttpRequestHelper.postRequest(CopyInstitutionHomeActivity.this.activityContext, url, params, listCallback);
  }

  private WebView summaryView;
  private TextView courseText;
  private TextView teachingMethodsText;
  private TextView feeScaleText;
  private TextView addressText;
  TeacherPersonalHobbies teacherProfile;
  XListView teacherList;
  com.norbelix.midou.adapter.TeacherListAdapter teacherAdapter;
  List teacherItems;
  int informationPage = 0;
  /**
   * Reset to 2 in initData just before the information list's footer is also set to 2, so the
   * field mirrors that footer state.
   */
  int footerState = 2; 
  /**
   * First page number asked for; initData passes it to loadInformationList, so paging starts at 1,
   * not 0.
   */
  int startPage = 1;
  int sharePage = 2;
  int defaultPage = 1;
  private int userType = 2;
  XListView mailListView = null;
   com.norbelix.midou.adapter.MessageAdapter mailAdapter = null;
  int mailPage = 1;
  protected int defaultTab = 2;
  /**
   * Stays null until some code outside the shown methods sets it; bindUserInfo and the consult
   * click dereference it, so it must be filled before either runs.
   */
  UserInfo userInfo = null;
  
  private LinearLayout consultLayout;
  private ImageView backgroundImage;
  private ImageView headImage;
  private TextView nameText;
  private TextView signText;
  TextView fansText;
  private LinearLayout fansLayout;
  Button attentionButton;
  private ImageView editButton;
  private View headerView;
  private ImageLoader imageLoader;
  private String name;
  private String sign;
  private int fans;
  private String backGround;
  private int type;
  private String headIcon;
  private String organizationCode;
  /**
   * A value of 1 means the viewer already follows this institution; the header then shows the
   * followed text and gray background.
   */
  private int isFocus;
  ViewPager viewPager;
  /**
   * Filled in initData with four tabs whose indexes match the order of pageViews, so tab i and
   * page i refer to the same content.
   */
  private TextView[] tabs;
  private List pageViews;
  int currentPage;
  XListView informationList;
  com.norbelix.midou.adapter.InformationAdapter informationAdapter;
  List informationItems;
  private ListView introduceList;
  /**
   * initViews overwrites this with the Intent extra; loadTalkPage runs Integer.parseInt on it, so
   * it must hold a numeric string there.
   */
  private String authorId = "0";  

  private void initHeaderViews(View view)
  {
    this.backgroundImage = ((ImageView)view.findViewById(R.id.institution_background));
    // Height is scaled from a 720 base through StringUtils.scaleSize against
    // AppConstants.maxImageSize, while the width is the full screen width.
    this.backgroundImage.getLayoutParams().height = StringUtils.scaleSize(this.activityContext, 720.0F, AppConstants.maxImageSize);
    this.backgroundImage.getLayoutParams().width = AppConstants.screenWidth;
    this.headImage =((ImageView) view.findViewById(R.id.institutionImage));
    this.nameText =((TextView) view.findViewById(R.id.institutionName));
    this.fansText = ((TextView)view.findViewById(R.id.fans));
    this.signText = ((TextView)view.findViewById(R.id.sign));
    this.attentionButton = ((Button)view.findViewById(R.id.attentionbtn));
    this.editButton = ((ImageView)view.findViewById(R.id.editInfor));
    this.fansLayout = ((LinearLayout)view.findViewById(R.id.fansLayout));
  }

  private void initInformationList(View view)
  {
    InformationRefreshListener listener = new InformationRefreshListener(this);
    this.informationList = ((XListView)view.findViewById(R.id.information_list)); 
    // The header is inflated only here, so this method must run before the other list init
    // methods, which add this.headerView to their own lists.
    this.headerView = getLayoutInflater().inflate(R.layout.institution_home_head, null);
    this.informationList.addHeaderView(this.headerView);
    // Binds the header's child views to fields; the bind methods and resumeWork use those fields
    // later.
    initHeaderViews(this.headerView);
    // Unlike the teacher and consult lists, this list allows both pull-to-refresh and load-more,
    // both handled by InformationRefreshListener.
    this.informationList.setPullLoadEnable(true);
    this.informationList.setPullRefreshEnable(true);
    this.informationList.setXListViewListener(listener);
    this. informationAdapter = new InformationAdapter(this.activityContext, this.informationList, this.imageLoader);
    this.informationList.setAdapter(informationAdapter);
    this.informationList.setOnItemClickListener(new InformationItemClickListener(this));
  }

  void loadTalkPage(final int tag)
  {
    List params = new ArrayList();
    // With nobody logged in, neither userId nor cuPage is added; only what SocialApi.addPageRow
    // appends is posted.
    if (SocialApi.isLoggedIn())
    {
      // Another user's page also sends that user's id as "otherId".
      if ((0 == Integer.parseInt(authorId)) || (Integer.parseInt(authorId) == Integer.parseInt(AppState.currentUser.userId)))
      {
       // Own page: authorId is 0 or equals the logged-in user's id once both are parsed as
       // integers, so otherId is left out.
       params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
       params.add(new BasicNameValuePair("cuPage", "" + tag));
      }
      else
      {
	   params.add(new BasicNameValuePair("otherId", "" + authorId));
       params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
       params.add(new BasicNameValuePair("cuPage", "" + tag));
      }
    }
    SocialApi.addPageRow(params);
    // The tag is passed on as the page number, the same way loadInformationList ties a callback to
    // its page.
    MessageCallback callback = new MessageCallback(this, tag);
    HttpRequestHelper.postRequest( this.activityContext, "getTalkByUser.shtml", params, callback);
  }
  
  private void initIntroduceList(View view)
  {
   this.introduceList =(ListView) view.findViewById(R.id.listView);
   // The header is added before the adapter is set, as ListView on older Android requires for
   // header views to appear.
   this.introduceList.addHeaderView(this.headerView);
    View introduceView= getLayoutInflater().inflate(R.layout.institution_introduce, null);
   this.summaryView = ((WebView)introduceView.findViewById(R.id.summary));
    this.courseText = ((TextView)introduceView.findViewById(R.id.course_offered));
    this.teachingMethodsText = ((TextView)introduceView.findViewById(R.id.teaching_methods));
    this.feeScaleText = ((TextView)introduceView.findViewById(R.id.fee_scale));
    this. addressText = ((TextView)introduceView.findViewById(R.id.address));
    this.introduceList.addHeaderView(introduceView);
    // An empty SimpleAdapter gives the list no rows of its own, so it shows only the two header
    // views with the introduction fields.
    this. introduceList.setAdapter(new SimpleAdapter(this.activityContext, new ArrayList<Map<String,String>>(), R.layout.institution_introduce, new String[0], new int[0]));
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("userId", authorId));
    HobbiesCallback callback = new HobbiesCallback(this); 
    // Asks getCourse for this author's data through HobbiesCallback; the introduction fields stay
    // empty until bindTeacherInfo fills them.
    HttpRequestHelper.postRequest(this.activityContext, "getCourse.shtml", params, callback);
  }

  void updateTabs(int tag)
  {
    // The loop has no condition of its own; it returns once j reaches tabs.length. For tag 2,
    // tabs[2] gets the app-color corners and main text color while tabs 0, 1 and 3 get the plain
    // style; a tag outside 0..3 leaves every tab plain.
    for (int j = 0; ; j++)
    {
      if (j >= this.tabs.length)
        return;
      if (j == tag)
      {
       this. tabs[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_corners_app_color));
      this.  tabs[j].setTextColor(this.activityContext.getResources().getColor(R.color.main_color));
      }
      else
      {
      this.  tabs[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_corners));
      this. tabs[j].setTextColor(this.activityContext.getResources().getColor(R.color.text_view_color));
      }
    }
  }

  private void initTeacherList(View view)
  {
    ListPagingListener listener = new ListPagingListener(this);
    this.teacherList =((XListView) view.findViewById(R.id.list)); 
    this.teacherList.addHeaderView(headerView);
    this.teacherList.setPullLoadEnable(true);
    // This list only loads further pages through ListPagingListener; pull-to-refresh is switched
    // off.
    this.teacherList.setPullRefreshEnable(false);
    this.teacherList.setXListViewListener(listener);
    // All three list adapters share this one imageLoader, so clearing the loading bitmap here
    // affects every list, not just the teacher list.
    this.imageLoader.setLoadingBitmap(null);
   this.teacherAdapter = new TeacherListAdapter(activityContext, teacherList, imageLoader);
    this.teacherList.setAdapter(teacherAdapter);
    this.teacherList.setOnItemClickListener(new UserItemClickListener(this));
  }

  // Lets the listener classes of this package load a talk page.
  static void requestTalkPage(CopyInstitutionHomeActivity activity, int tag)
  {
    activity.loadTalkPage(tag);
  }

  private void initConsultList(View view)
  {
    CopyInstitutionLoadMoreListener listener = new CopyInstitutionLoadMoreListener(this);
    this.mailListView = (XListView)view.findViewById(R.id.mailList);
    this. mailListView.addHeaderView(this.headerView);
    this. mailListView.setPullLoadEnable(true);
    // Like the teacher list, the consult list only pages forward; refresh is off.
    mailListView.setPullRefreshEnable(false);
    this.mailListView.setXListViewListener(listener);
    this. mailAdapter = new MessageAdapter(this, this.mailListView, this.imageLoader);
   this.mailListView.setAdapter(this.mailAdapter);
    this.mailListView.setOnItemClickListener(new MessageItemClickListener(this));
  }

  private void loadOtherInfo()
  {
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("userId", authorId));
    // Checks AppState.currentUser and its userId directly rather than SocialApi.isLoggedIn, so a
    // user object with no id sends no loginUserId.
    if ((AppState.currentUser != null) && (AppState.currentUser.userId != null))
    {
     params.add(new BasicNameValuePair("loginUserId", AppState.currentUser.userId));
    }
    CopyInstitutionInfoCallback callback = new CopyInstitutionInfoCallback(this);
    String url = "scanOtherInfo.shtml";
    HttpRequestHelper.postRequest(activityContext, url, params, callback);
  }

  // Lets the listener classes of this package highlight a tab.
  static void selectTab(CopyInstitutionHomeActivity activity, int tag)
  {
    activity.updateTabs(tag);
  }

  final void bindUserInfo()
  {
    // On the own page the consult area is hidden and edit shown; unlike bindLocalInfo, the
    // attention button stays visible here.
    if (SocialApi.isCurrentUser("" + authorId))
    {
      this.consultLayout.setVisibility(View.GONE);
      this.editButton.setVisibility(View.VISIBLE);
    }
    if (userInfo.getIsFocus() == 1)
    {
      this.attentionButton.setText(R.string.attentioned);
     this.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
    }
    this.nameText.setText(userInfo.getNikeName());
    this.fansText.setText(userInfo.getFansSum() + "");
    this.signText.setText(userInfo.getSign());
    // Reads the backGround field directly; an empty value falls back to the bundled tupian image,
    // and an empty head icon falls back to default_head.
    if (!StringUtils.isEmpty(userInfo.backGround))
      this.imageLoader.displayImage(userInfo.backGround, this.backgroundImage);
    else
      this. backgroundImage.setImageResource(R.drawable.tupian);
    if (!StringUtils.isEmpty(userInfo.getHeadIconUrl()))
      this.imageLoader.displayImage(userInfo.getHeadIconUrl(), this.headImage);
    else
      this. headImage.setImageResource(R.drawable.default_head);
  }

  private void bindLocalInfo()
  {
    // The owner sees edit instead of consult and follow, since neither applies to one's own page.
    if (SocialApi.isCurrentUser("" + authorId))
    {
      this.consultLayout.setVisibility(View.GONE);
      this.editButton.setVisibility(View.VISIBLE);
      this.attentionButton.setVisibility(View.GONE);
    }
    // isFocus comes from the Intent extra and defaults to 0 when absent, which leaves the
    // attention button in its unfollowed look.
    if (this.isFocus == 1)
    {
      this.attentionButton.setText(R.string.attentioned);
      this.attentionButton.setBackgroundResource(R.drawable.gray_colo_corners3);
    }
   this.nameText.setText(this.name);
   this.fansText.setText(this.fans + "");
   this.signText.setText(this.sign);
    if (!StringUtils.isEmpty(this.backGround))
     this.imageLoader.displayImage(this.backGround, this.backgroundImage);
    else
     this. backgroundImage.setImageResource(R.drawable.tupian);
    if (!StringUtils.isEmpty(this.headIcon))
    {
     this. imageLoader.displayImage(this.headIcon, this.headImage);
    }
    else
    {
    this.  headImage.setImageResource(R.drawable.default_head);
    }
  }

  final void bindTeacherInfo()
  {
    // A null vita becomes an empty string, so the WebView always receives a document; it is loaded
    // as UTF-8 HTML with no base URL.
    String str = this.teacherProfile.getVita() == null ? "" : this.teacherProfile.getVita();
    this.summaryView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
    this. courseText.setText(this.teacherProfile.getTeachingDirection() == null ? "" : this.teacherProfile.getTeachingDirection());
    this.teachingMethodsText.setText(this.teacherProfile.getTeachingMethod() == null ? "" : this.teacherProfile.getTeachingMethod());
    this.addressText.setText(this.teacherProfile.getAddress() == null ? "" : this.teacherProfile.getAddress());
    // The line above sets the address once; this branch then overrides it, so an empty or null
    // address shows the institution_address_text placeholder, for example "" shows the placeholder
    // and a real address shows as-is.
    if (StringUtils.isEmpty(this.teacherProfile.getAddress()))
    {
      this. addressText.setText(R.string.institution_address_text);
    }
    else
    {
      this.addressText.setText(this.teacherProfile.getAddress());
    }
    this. feeScaleText.setText(this.teacherProfile.getFeeScale() == null ? "" : this.teacherProfile.getFeeScale());
  }

  private void bindLoginUserInfo()
  {
    // Only sign, background and head icon are refreshed from AppState.currentUser; name and fan
    // count keep what was bound earlier.
    signText.setText(AppState.currentUser.getSign());
    if (!StringUtils.isEmpty(AppState.currentUser.backGround))
      this.imageLoader.displayImage(AppState.currentUser.backGround, this.backgroundImage);
    else
     this. backgroundImage.setImageResource(R.drawable.tupian);
    if (!StringUtils.isEmpty(AppState.currentUser.getHeadIconUrl()))
      this.imageLoader.displayImage(AppState.currentUser.getHeadIconUrl(), this.headImage);
    else
      this.headImage.setImageResource(R.drawable.default_head);
  }

  @Override
  protected void initViews()
  {
    setContentView(R.layout.copy_institution_home);
    this.imageLoader = new ImageLoader(this, 240);
    // A missing extra leaves authorId null, and the int extras fall back to the current field
    // values, which are 0 on a fresh activity.
    this.authorId = getIntent().getStringExtra("mAuthorId");
    this.type = getIntent().getIntExtra("type", this.type);
    this.name = getIntent().getStringExtra("name");
    this.sign = getIntent().getStringExtra("sign");
    this.backGround = getIntent().getStringExtra("backGround");
    // The extra key is read as "headIcom"; the sender must use the same key or the header falls
    // back to default_head.
    this.headIcon = getIntent().getStringExtra("headIcom");
    this.fans = getIntent().getIntExtra("fans", this.fans);
    this.isFocus = getIntent().getIntExtra("isFocus", this.isFocus);
    this.organizationCode = getIntent().getStringExtra("organizationCode");
  }

  protected void loadInformationList(final int tag)
  {
    ArrayList params = new ArrayList();
    // Information is filtered by "authorId", whereas the user and course requests send the same id
    // as "userId".
    params.add(new BasicNameValuePair("authorId", authorId));
    params.add(new BasicNameValuePair("cuPage", tag + ""));
    SocialApi.addPageRow(params);
    InformationCallback callback = new InformationCallback(this, tag);
    String url = "getInformationSharingList.shtml";
    HttpRequestHelper.postRequest(activityContext, url, params, callback);
  }

  @Override
  protected void initData()
  {
    this.imageLoader = new ImageLoader(this, 240);
    LayoutInflater inflater = getLayoutInflater();
    pageViews = new ArrayList();
    // Exactly four tabs, matching the four page views added below.
    this.tabs = new TextView[4];
    this.viewPager = ((ViewPager)findViewById(R.id.vPager));
    View listInformationView = inflater.inflate(R.layout.information_list, null);
    View introduceListView = inflater.inflate(R.layout.my_institution_introduce, null);
    View listShareTeacherView = inflater.inflate(R.layout.share_teacher_list, null);
    View listMailView = inflater.inflate(R.layout.institution_consult_list, null);
    Button consultBtn = (Button)listMailView.findViewById(R.id.consult);
   this.consultLayout = (LinearLayout)listMailView.findViewById(R.id.institutionConsult);
    // The order added here sets the page index: 0 information, 1 introduction, 2 teachers, 3
    // consultation.
    this.pageViews.add(listInformationView);
   this. pageViews.add(introduceListView);
   this. pageViews.add(listShareTeacherView);
   this.pageViews.add(listMailView);
   // initInformationList must come first because it inflates the header view that the next three
   // methods add to their lists.
   this. initInformationList(listInformationView);
   this. initIntroduceList(introduceListView);
    this.initTeacherList(listShareTeacherView);
    this. initConsultList(listMailView);
    ImagePagerAdapter adapter = new ImagePagerAdapter(this.pageViews);
    this.viewPager.setAdapter(adapter);
    // TabPageChangeListener2 receives this activity, so swiping pages can reach the tab
    // highlighting through selectTab.
    this.viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));
    this.tabs[0] = ((TextView)findViewById(R.id.institution_information));
    this.tabs[1] = ((TextView)findViewById(R.id.institution_introduce));
    this.tabs[2] = ((TextView)findViewById(R.id.institution_teacher));
    this.tabs[3] = ((TextView)findViewById(R.id.consult_institution));
    // Attaches a TabClickListener2 with each tab's index; when position reaches 4, it selects page
    // 0, highlights tab 0, sets the footer state and requests page 1 of the information list.
    for (int position = 0; ; position++)
    {
      if (position >= this.tabs.length)
      {
        this.viewPager.setCurrentItem(0);
        updateTabs(0);
        this. footerState = 2;
        this.informationList.setFooterState(2);
        loadInformationList(this.startPage);
        return;
      }
      this.tabs[position].setOnClickListener(new TabClickListener2(this, position));
    }
  }

  @Override
  protected void startWork()
  {
    // No organization code means the Intent already carried the profile, so the header is bound
    // locally; otherwise the profile is fetched from scanOtherInfo.
    if (this.organizationCode == null)
      bindLocalInfo();
    else
      loadOtherInfo();
  }

  @Override
  protected void resumeWork()
  {
    // Registered on each resume; the consult button found in initData gets no listener from the
    // shown methods.
    attentionButton.setOnClickListener(this);
    editButton.setOnClickListener(this);
    fansLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // The checks are separate ifs rather than else-ifs; since a view has one id, at most one
    // branch acts on each click.
    if (v.getId() == R.id.return_btn)
      finish();
    // Three outcomes: not logged in opens login; already followed only makes the button
    // non-focusable; otherwise the button is disabled until AttentionStateListener handles the
    // focusUser result, which blocks repeated taps.
    if (v.getId() == R.id.attentionbtn)
      if (!SocialApi.isLoggedIn())
        LoginActivity.start(this.activityContext);
      else if (this. isFocus == 1)
        this.attentionButton.setFocusable(false);
      else
      {
        this.attentionButton.setEnabled(false);
        SocialApi.focusUser(this.activityContext, AppState.currentUser.userId, this.authorId, "2", new AttentionStateListener(this));
      }
    if (v.getId() == R.id.consult)
    {
      if (!SocialApi.isLoggedIn())
      {
        LoginActivity.start(this.activityContext);
      }
      else if (this.name == null)
      {
        SendMessageActivity.start(this.activityContext, this.userInfo.getNikeName(), this.authorId, "咨询机构", "");
      }
      else
      {
        SendMessageActivity.start(this.activityContext, this.name, this.authorId, "咨询机构", "");
      }
    }
    if (v.getId() == R.id.editInfor)
    {
      InstitutionEditinforActivity.start(this.activityContext);
    }
    if (v.getId() == R.id.fansLayout)
    {
      // The owner sees their own fans list; a logged-in visitor's id is passed as the second
      // argument; an anonymous visitor passes null.
      if (SocialApi.isCurrentUser(this.authorId))
      {
        FansListActivity.start(this.activityContext, AppState.currentUser.userId, null);
      }
      else if (SocialApi.isLoggedIn())
      {
        FansListActivity.start(this.activityContext, this.authorId, AppState.currentUser.userId);
      }
      else
      {
        FansListActivity.start(this.activityContext, this.authorId, null);
      }
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // On the owner's page the header is refreshed from AppState.currentUser on every resume, so it
    // reflects the current profile data when the user comes back to this screen.
    if (SocialApi.isCurrentUser(this.authorId))
      bindLoginUserInfo();
  }
}
