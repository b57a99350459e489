/*
 * A three-page share screen: a grid of share types, a teacher list with search, and a talent list,
 * each topped by an auto-scrolling ad gallery and a tab bar that switches pages. initViews
 * inflates the pages into the ViewPager and wires their galleries, lists and listeners, and it
 * reads rootView from onCreateView, so it must run after that. It also needs imageLoader from
 * initData, which it hands to every gallery and adapter. Data comes from HttpRequestHelper posts
 * whose callback objects write replies into package-private fields such as adList and userList and
 * then update the adapters. Share types come from the AppState.items cache when it is large
 * enough, and from a request otherwise.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.AdHeaderAdapter;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.adapter.ShareTypeAdapter;
import com.norbelix.midou.adapter.TeacherListAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.views.GuideGallery;
import com.norbelix.midou.views.IndexSelectListener;
import com.norbelix.midou.widgets.BaseFragment;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.widgets.XMultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShareFragment extends BaseFragment implements View.OnClickListener {

    /**
     * A single loader shared by all galleries, both list adapters and the share-type images, so
     * settings made on it reach all of them.
     */
    private ImageLoader imageLoader;
    /**
     * Each page's init method rebinds these three fields to its own tab bar, so after initViews
     * they hold the talent page's bar.
     */
    private TextView shareTypeTab, teacherTab, talentTab;// 分享类型tab，老师tab，达人tab
    private GuideGallery shareTypeAdGallery, teacherAdGallery, talentAdGallery;
    private View rootView;

    private ViewPager viewPager;// 横向的ViewPager
    /**
     * The order is share type, teacher, talent; onClick's tab ids rely on pager indexes 0, 1 and
     * 2.
     */
    private List<View> pages;// ViewPager中的一个个内容页

    // 老师tab的分享
    XListView teacherListView;
    private EditText searchEditText;
    private LinearLayout searchLayout;
    List teacherList = null;

    // 达人tab的分享
    XListView talentListView;

    /**
     * Written by UserListCallback.verifyResult from each reply and read back in its onResult; it
     * holds only the latest page, not the whole list.
     */
    List userList;// 分享者列表

    // 分页配置
    int currentPage = 1;

    /**
     * Dismissed in onHiddenChanged whenever it is set.
     */
    GoToTopDialog refreshListener;
    private TextView[] tabTitles;

    // 广告
    List adList;
    TeacherListAdapter talentAdapter;
    TeacherListAdapter teacherAdapter;
    /**
     * Created in setupGallery, one per gallery; AdListCallback3 appends to whichever one its tab
     * type selects.
     */
    AdHeaderAdapter shareTypeGalleryAdapter, teacherGalleryAdapter,
            talentGalleryAdapter;
    /**
     * Dot rows under each gallery; addPointViews only adds children to them.
     */
    LinearLayout shareTypePoints, teacherPoints, talentPoints;

    // 以下为最新多列动态列表界面布局
    private XMultiColumnListView multiColumnListView = null;
    private ShareTypeAdapter multiColumnAdapter = null;
    /**
     * Chooses the list that goToTop scrolls: 1 is the teacher list, 2 the talent list, and any
     * other value does nothing.
     */
    int scrollPosition = 0;

    protected int initialTab = 2;
    // 分享类型tab
    private TextView topicName, paintingName, handworkName, photographName,
            phoneticsName, voiceName;
    private ScaleImageView topicImage, paintingImage, handworkImage,
            photographImage, phoneticsImage, voiceImage;
    private FrameLayout topicFrame, paintingFrame, handworkFrame,
            photographFrame, phoneticsFrame, voiceFrame;

    private TextView topicDescription, paintingDescription,
            handworkDescription, photographDescription, phoneticsDescription,
            voiceDescription;
    List cachedUsers;

    private LoadingDialog loadingDialog;

    /* 搜索栏，老师搜索，达人搜索 */
    int listMode = 2;// 列表的加载模式，1表示刷新加载数据，2表示在原先数据的基础上一页页延续加载
    int teacherPage = 1;
    /**
     * Sent as the type parameter of the teacher search; it starts at 2.
     */
    private int searchUserType = 2;
    int loadMode = 2;// 达人tab的列表加载模式，1表示刷新加载，2表示分页加载

    int talentPage = 1;

    /* 达人列表的数据加载 */
    int talentType = 1;
    /**
     * Search text kept between pages, so a load-more page repeats the text of page 1.
     */
    private String filterWords;
    protected String title = null;

    // tab设置
    int[] tabScrollPositions = new int[] { 0, 0, 0 };

    /**
     * Appends size dots without removing old ones. The first new dot gets feature_point and the
     * rest get feature_point_cur, so size 3 adds one of the first kind and two of the second. A
     * size of zero or less adds nothing.
     */
    private void addPointViews(int size, LinearLayout points) {
        for (int ii = 0; ii < size; ii++) {
            ImageView pointView = new ImageView(context);
            if (ii == 0) {
                pointView.setBackgroundResource(R.drawable.feature_point);
            } else {
                pointView.setBackgroundResource(R.drawable.feature_point_cur);
            }
            points.addView(pointView);
        }
    }

    /**
     * Binds the share-type page: its ad gallery as tab 1, its tab bar, and the six type frames,
     * whose clicks go through onClick.
     */
    private void initShareTypeView(View contentLayout) {
        shareTypeAdGallery = (GuideGallery) contentLayout
                .findViewById(R.id.ad);
        shareTypePoints = (LinearLayout) contentLayout
                .findViewById(R.id.gallery_point_linear);
        setupGallery(shareTypeAdGallery, 1);

        shareTypeTab = (TextView) contentLayout.findViewById(R.id.shareType);
        teacherTab = (TextView) contentLayout.findViewById(R.id.teacher);
        talentTab = (TextView) contentLayout.findViewById(R.id.talent);

        shareTypeTab.setOnClickListener(this);
        teacherTab.setOnClickListener(this);
        talentTab.setOnClickListener(this);

        /* 分享类型 */
        topicFrame = (FrameLayout) contentLayout.findViewById(R.id.topic);
        topicFrame.setOnClickListener(this);
        topicImage = (ScaleImageView) contentLayout.findViewById(R.id.topicImage);
        topicName = (TextView) contentLayout.findViewById(R.id.topicName);
        topicDescription = (TextView) contentLayout
                .findViewById(R.id.topicDescription);

        paintingFrame = (FrameLayout) contentLayout
                .findViewById(R.id.paintingAndCalligraphy);
        paintingFrame.setOnClickListener(this);
        paintingImage = (ScaleImageView) contentLayout
                .findViewById(R.id.paintingAndCalligraphyImageImage);
        paintingName = (TextView) contentLayout
                .findViewById(R.id.paintingAndCalligraphyImageName);
        paintingDescription = (TextView) contentLayout
                .findViewById(R.id.paintingAndCalligraphyImageDescription);

        handworkFrame = (FrameLayout) contentLayout.findViewById(R.id.handwork);
        handworkFrame.setOnClickListener(this);
        handworkImage = (ScaleImageView) contentLayout
                .findViewById(R.id.handworkImage);
        handworkName = (TextView) contentLayout
                .findViewById(R.id.handworkName);
        handworkDescription = (TextView) contentLayout
                .findViewById(R.id.handworkDescription);

        photographFrame = (FrameLayout) contentLayout
                .findViewById(R.id.photograph);
        photographFrame.setOnClickListener(this);
        photographImage = (ScaleImageView) contentLayout
                .findViewById(R.id.photographImage);
        photographName = (TextView) contentLayout
                .findViewById(R.id.photographName);
        photographDescription = (TextView) contentLayout
                .findViewById(R.id.photographDescription);

        phoneticsFrame = (FrameLayout) contentLayout
                .findViewById(R.id.phonetics);
        phoneticsFrame.setOnClickListener(this);
        phoneticsImage = (ScaleImageView) contentLayout
                .findViewById(R.id.phoneticsImage);
        phoneticsName = (TextView) contentLayout
                .findViewById(R.id.phoneticsName);
        phoneticsDescription = (TextView) contentLayout
                .findViewById(R.id.phoneticsDescription);

        voiceFrame = (FrameLayout) contentLayout.findViewById(R.id.voice);
        voiceFrame.setOnClickListener(this);
        voiceImage = (ScaleImageView) contentLayout.findViewById(R.id.voiceImage);
        voiceName = (TextView) contentLayout.findViewById(R.id.voiceName);
        voiceDescription = (TextView) contentLayout
                .findViewById(R.id.voiceDescription);

        // The page's own tab gets the selected style and the other two the normal one; the teacher
        // and talent pages do the same for their own tab.
        shareTypeTab.setBackgroundResource(R.drawable.maincolor_corners18);
        shareTypeTab.setTextColor(context.getResources().getColor(R.color.white));
        teacherTab.setBackgroundResource(R.color.app_bg_color);
        teacherTab.setTextColor(context.getResources().getColor(R.color.login_text));
        talentTab.setBackgroundResource(R.color.app_bg_color);
        talentTab.setTextColor(context.getResources().getColor(R.color.login_text));
    }

    // 供同包的回调类调用私有方法
    static void addPointViews(ShareFragment fragment, int size, LinearLayout points) {
        fragment.addPointViews(size, points);
    }

    /**
     * Sizes, fills and starts one ad gallery. selectedPage 1, 2 or 3 picks which adapter field is
     * created and which point listener is attached.
     */
    private void setupGallery(GuideGallery gallery, int selectedPage) {
        // The height is AppConstants.thumbWidth in dp converted to px; the same value is also
        // passed to the adapter.
        gallery.getLayoutParams().height = StringUtils.dipToPx(context,
                AppConstants.thumbWidth);

        switch (selectedPage) {
            case 1:
                shareTypeGalleryAdapter = new AdHeaderAdapter(context, gallery,
                        imageLoader, AppConstants.thumbWidth);
                gallery.setAdapter(shareTypeGalleryAdapter);

                gallery.setChangePointViewListener(pointListener1);

                break;
            case 2:
                teacherGalleryAdapter = new AdHeaderAdapter(context, gallery,
                        imageLoader, AppConstants.thumbWidth);
                gallery.setAdapter(teacherGalleryAdapter);

                gallery.setChangePointViewListener(pointListener2);
                break;
            case 3:

                talentGalleryAdapter = new AdHeaderAdapter(context, gallery,
                        imageLoader, AppConstants.thumbWidth);
                gallery.setAdapter(talentGalleryAdapter);

                gallery.setChangePointViewListener(pointListener3);
                break;
            // Other values create no adapter, yet auto scroll and the click listener below are
            // still set.
            default:
                break;
        }

        gallery.startAutoScroll();

        // The click listener reads ads through gallery.getAdapter(), so taps resolve against the
        // adapter set above.
        gallery.setOnItemClickListener(new AdItemClickListener2(this, gallery));
    }

    /**
     * Field initializers run when the fragment is constructed, so these listeners exist before
     * initViews calls setupGallery, even though they are declared after it.
     */
    IndexSelectListener pointListener1 = new FirstPointIndicatorListener(
            this);
    IndexSelectListener pointListener2 = new SecondPointIndicatorListener(
            this);
    IndexSelectListener pointListener3 = new ThirdPointIndicatorListener(
            this);

    /**
     * 初始化达人界面组件
     */
    private void initTalentView(View contentLayout) {
        // Headers are added in order, ad gallery then tab bar, above the list rows; load more is
        // enabled and pull to refresh is disabled.
        PagedRefreshListener pagedRefreshListener = new PagedRefreshListener(
                this);
        PopupToggleListener popupToggleListener = new PopupToggleListener(this);
        talentListView = (XListView) contentLayout.findViewById(R.id.list);

        View adHead = getActivity().getLayoutInflater().inflate(
                R.layout.ad_head, null);
        talentAdGallery = (GuideGallery) adHead.findViewById(R.id.ad);
        talentPoints = (LinearLayout) adHead.findViewById(R.id.gallery_point_linear);
        setupGallery(talentAdGallery, 3);
        talentListView.addHeaderView(adHead);

        View shareBar = getActivity().getLayoutInflater().inflate(
                R.layout.share_bar, null);
        // initShareTabs points the three tab fields at this page's bar, replacing the ones set by
        // earlier pages.
        initShareTabs(shareBar);
        talentTab.setBackgroundResource(R.drawable.maincolor_corners18);
        talentTab.setTextColor(context.getResources().getColor(R.color.white));
        shareTypeTab.setBackgroundResource(R.color.app_bg_color);
        shareTypeTab.setTextColor(context.getResources().getColor(R.color.login_text));
        teacherTab.setBackgroundResource(R.color.app_bg_color);
        teacherTab.setTextColor(context.getResources().getColor(R.color.login_text));
        talentListView.addHeaderView(shareBar);

        talentListView.setPullLoadEnable(true);
        talentListView.setPullRefreshEnable(false);
        talentListView.setXListViewListener(pagedRefreshListener);
        talentListView.setXListViewGoTopListener(popupToggleListener);

        // This setting is made on the loader instance that the other pages also use.
        imageLoader.setLoadingImage((Bitmap) null);
        talentAdapter = new TeacherListAdapter(context, talentListView, imageLoader);
        talentListView.setAdapter(talentAdapter);

        talentListView.setOnItemClickListener(new UserListItemClickListener(
                this));

    }

    /**
     * Rebinds the tab fields to the given bar and sets this fragment as their click listener.
     * Views previously held in the fields keep their own listener, so every page's bar still
     * switches pages.
     */
    private void initShareTabs(View contentLayout) {
        shareTypeTab = (TextView) contentLayout.findViewById(R.id.shareType);
        shareTypeTab.setOnClickListener(this);

        talentTab = (TextView) contentLayout.findViewById(R.id.talent);
        talentTab.setOnClickListener(this);

        teacherTab = (TextView) contentLayout.findViewById(R.id.teacher);
        teacherTab.setOnClickListener(this);
    }

    /**
     * page is not sent: the request carries no parameters, and the reply goes to
     * ShareTypeCallback.
     */
    void loadShareTypes(int page) {
        ShareTypeCallback shareTypeCallback = new ShareTypeCallback(this);
        HttpRequestHelper.postRequest(context, "getSharingTypeList.shtml", null,
                shareTypeCallback);
    }

    /**
     * 初始化老师界面组件
     */
    private void initTeacherView(final View contentLayout) {
        // Same setup as the talent page, using the Second listener variants, plus a third header
        // holding the search box.
        SecondPagedRefreshListener pagedRefreshListener = new SecondPagedRefreshListener(
                this);
        SecondPopupToggleListener popupToggleListener = new SecondPopupToggleListener(
                this);
        teacherListView = (XListView) contentLayout.findViewById(R.id.list);// 列表加载数据

        View adHead = getActivity().getLayoutInflater().inflate(
                R.layout.ad_head, null);// 广告gallery组件配置并初始化
        teacherAdGallery = (GuideGallery) adHead.findViewById(R.id.ad);
        teacherPoints = (LinearLayout) adHead.findViewById(R.id.gallery_point_linear);
        setupGallery(teacherAdGallery, 2);
        teacherListView.addHeaderView(adHead);

        View shareBar = getActivity().getLayoutInflater().inflate(
                R.layout.share_bar, null);// tab初始化
        initShareTabs(shareBar);
        teacherTab.setBackgroundResource(R.drawable.maincolor_corners18);
        teacherTab.setTextColor(context.getResources().getColor(R.color.white));
        shareTypeTab.setBackgroundResource(R.color.app_bg_color);
        shareTypeTab.setTextColor(context.getResources().getColor(R.color.login_text));
        talentTab.setBackgroundResource(R.color.app_bg_color);
        talentTab.setTextColor(context.getResources().getColor(R.color.login_text));
        teacherListView.addHeaderView(shareBar);

        View searchHead = getActivity().getLayoutInflater().inflate(
                R.layout.search_head, null);// 老师分享头部搜索按钮区初始化
        searchEditText = (EditText) searchHead.findViewById(R.id.searchTeacher);
        searchLayout = (LinearLayout) searchHead.findViewById(R.id.search);
        // searchLayout gets its click listener in initListeners, which must therefore run after
        // this.
        teacherListView.addHeaderView(searchHead);

        teacherListView.setPullLoadEnable(true);
        teacherListView.setPullRefreshEnable(false);
        teacherListView.setXListViewListener(pagedRefreshListener);
        teacherListView.setXListViewGoTopListener(popupToggleListener);

        teacherAdapter = new TeacherListAdapter(context, teacherListView, imageLoader);
        teacherListView.setAdapter(teacherAdapter);

        teacherListView
                .setOnItemClickListener(new SecondUserListItemClickListener(
                        this));
    }

    // 供同包的回调类调用私有方法
    static void loadShareTypes(ShareFragment fragment, int page) {
        fragment.loadShareTypes(page);
    }

    /**
     * Needs AppState.items to hold at least six ShareType objects; items 0 to 5 go to topic,
     * painting, handwork, photograph, phonetics and voice, in that order. Each frame's tag gets
     * its ShareType for onClick. An empty image string shows the tupian drawable; otherwise the
     * view is sized 200 by 200 before loading.
     */
    final void bindShareTypes() {
        // A list with fewer than six items throws IndexOutOfBoundsException at the first missing
        // index, which is why initViews checks the size first.
        ShareType type1 = (ShareType) AppState.items.get(0);
        topicFrame.setTag(type1);
        if (!StringUtils.isEmpty(type1.getImage())) {

            topicImage.setImageWidth(200);
            topicImage.setImageHeight(200);
            imageLoader.loadImage(type1.getImage(), topicImage);
        } else {
            topicImage.setImageResource(R.drawable.tupian);
        }

        topicName.setText(type1.getName());
        topicDescription.setText(type1.getDescription());

        ShareType type2 = (ShareType) AppState.items.get(1);
        paintingFrame.setTag(type2);
        if (!StringUtils.isEmpty(type2.getImage())) {
            paintingImage.setImageWidth(200);
            paintingImage.setImageHeight(200);
            imageLoader.loadImage(type2.getImage(), paintingImage);
        } else {
            paintingImage.setImageResource(R.drawable.tupian);
        }

        paintingName.setText(type2.getName());
        paintingDescription.setText(type2.getDescription());

        ShareType type3 = (ShareType) AppState.items.get(2);
        handworkFrame.setTag(type3);
        if (!StringUtils.isEmpty(type3.getImage())) {
            handworkImage.setImageWidth(200);
            handworkImage.setImageHeight(200);
            imageLoader.loadImage(type3.getImage(), handworkImage);
        } else {
            handworkImage.setImageResource(R.drawable.tupian);
        }

        handworkName.setText(type3.getName());
        handworkDescription.setText(type3.getDescription());

        ShareType type4 = (ShareType) AppState.items.get(3);
        photographFrame.setTag(type4);
        if (!StringUtils.isEmpty(type4.getImage())) {
            photographImage.setImageWidth(200);
            photographImage.setImageHeight(200);
            imageLoader.loadImage(type4.getImage(), photographImage);
        } else {
            photographImage.setImageResource(R.drawable.tupian);
        }

        photographName.setText(type4.getName());
        photographDescription.setText(type4.getDescription());

        ShareType type5 = (ShareType) AppState.items.get(4);
        phoneticsFrame.setTag(type5);
        if (!StringUtils.isEmpty(type5.getImage())) {
            phoneticsImage.setImageWidth(200);
            phoneticsImage.setImageHeight(200);
            imageLoader.loadImage(type5.getImage(), phoneticsImage);
        } else {
            phoneticsImage.setImageResource(R.drawable.tupian);
        }

        phoneticsName.setText(type5.getName());
        phoneticsDescription.setText(type5.getDescription());

        ShareType type6 = (ShareType) AppState.items.get(5);
        voiceFrame.setTag(type6);
        if (!StringUtils.isEmpty(type6.getImage())) {
            voiceImage.setImageWidth(200);
            voiceImage.setImageHeight(200);
            imageLoader.loadImage(type6.getImage(), voiceImage);
        } else {
            voiceImage.setImageResource(R.drawable.tupian);
        }

        voiceName.setText(type6.getName());
        voiceDescription.setText(type6.getDescription());
    }

    /**
     * whichTab 1 is the teacher list and 2 the talent list; setSelection(0) moves to the first
     * position, and other values do nothing.
     */
    private void scrollListToTop(int whichTab) {
        switch (whichTab) {
            case 1:
                teacherListView.setSelection(0);
                break;
            case 2:
                talentListView.setSelection(0);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {

        // The loader must exist before initViews, which passes it to the galleries and adapters.
        imageLoader = new ImageLoader(context, 480);
    }

    /**
     * Sends the search box text as filterWords, including empty text, read for page 1 only so that
     * a load-more page uses the same text. loginUserId is added only for a logged in user. The
     * reply goes to UserListCallback2 together with page.
     */
    public void searchUsers(int page) {
        if (page == 1 || filterWords == null) {
            filterWords = searchEditText.getText().toString();
        }
        List params = new ArrayList();
        params.add(new BasicNameValuePair("type", "" + searchUserType));
        params.add(new BasicNameValuePair("filterWords", filterWords));
        if (SocialApi.isLoggedIn()) {
            params.add(new BasicNameValuePair("loginUserId",
                    AppState.currentUser.userId));
        }
        params.add(new BasicNameValuePair("cuPage", "" + page));

        SocialApi.addPageRow(params);
        UserListCallback2 listCallback = new UserListCallback2(this, page);
        HttpRequestHelper.postRequest(context, "getUserByType.shtml", params,
                listCallback);

    }

    @Override
    protected void initListeners() {
        searchLayout.setOnClickListener(this);

    }

    /* 加载达人列表 */
    public void loadTalentList(int page) {
        // The same request as searchUsers but without filterWords; the reply goes to
        // UserListCallback, which uses page to tell an empty first page from an empty later one.
        List params = new ArrayList();
        params.add(new BasicNameValuePair("type", "" + talentType));
        if (SocialApi.isLoggedIn()) {
            params.add(new BasicNameValuePair("loginUserId",
                    AppState.currentUser.userId));
        }
        params.add(new BasicNameValuePair("cuPage", "" + page));

        SocialApi.addPageRow(params);
        UserListCallback listCallback = new UserListCallback(this, page);
        HttpRequestHelper.postRequest(context, "getUserByType.shtml", params,
                listCallback);

    }

    @Override
    protected void loadData() {

        // 加载广告
        loadAds(1);
    }

    /**
     * moduleField is 1 for every tab; tabType only decides which gallery AdListCallback3 fills.
     */
    protected void loadAds(int tabType) {

        List params = new ArrayList();
        params.add(new BasicNameValuePair("moduleField", "1"));

        AdListCallback3 adListCallback = new AdListCallback3(this, tabType);
        HttpRequestHelper.postRequest(context, "getAdList.shtml", params,
                adListCallback);
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        pages = new ArrayList<View>();
        tabTitles = new TextView[3];


        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        // The teacher and talent pages inflate the same layout separately, giving two view trees
        // with the same ids but separate views.
        View shareType = inflater.inflate(R.layout.share_type_new, null);
        View teacher = inflater.inflate(R.layout.share_teacher_list, null);
        View talent = inflater.inflate(R.layout.share_teacher_list, null);
        pages.add(shareType);

        pages.add(teacher);

        pages.add(talent);


        // Order matters: each init rebinds the shared tab fields, so the talent page's bar is the
        // one they end up holding.
        initShareTypeView(shareType);
        initTeacherView(teacher);
        initTalentView(talent);

        viewPager.setAdapter(new ImagePagerAdapter(pages));

        viewPager.setOnPageChangeListener(new TabPageChangeListener4(this));
        viewPager.setCurrentItem(0);
        initialTab = 2;
        // bindShareTypes reads indexes 0 to 5, so the cache is used only when it has six or more
        // types. Otherwise the types are requested and the frames stay untagged until bound.
        if (AppState.items != null && AppState.items.size() >= 6) {// 读取分享类型缓存数据
            bindShareTypes();
        } else {
            SocialApi.getSharingTypes(context);
            loadShareTypes(currentPage);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:// 搜索老师按钮
                // The dialog is created once and then reused.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.setMessageRes(R.string.hint_search);
                listMode = 1;// 搜索模式属于列表下拉刷新模式，下次搜索的内容会显示在列表最前面
                // Page 1 rereads the search box, so each press sends the current text.
                searchUsers(1);

                // This runs right after the request is sent, before any reply arrives.
                teacherAdapter.notifyDataSetChanged();
                break;
            case R.id.shareType:
                viewPager.setCurrentItem(0);
                break;
            case R.id.voice:
            case R.id.photograph:
            case R.id.topic:
            case R.id.paintingAndCalligraphy:
            case R.id.handwork:
            case R.id.phonetics:/* 分享类型项目的点击监听 */
                // The tag is null until bindShareTypes has run; such clicks are ignored.
                if (v.getTag() != null) {
                    ShareList
                            .start(context, ((ShareType) v.getTag()).getId(),
                                    ((ShareType) v.getTag()).getName(), "");
                }
                break;
            case R.id.goToTop:// 各tab的弹出浮动的“返回顶部”,用于列表定位顶端
                scrollListToTop(scrollPosition);
                break;
            case R.id.teacher:
                // Tab ids map to pager indexes in the order the pages were added.
                viewPager.setCurrentItem(1);
                break;
            case R.id.talent:
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the view is
        // returned for the framework to attach.
        rootView = inflater.inflate(R.layout.activity_share_main, container,
                false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The dialog is dismissed on every visibility change, hiding or showing, before
        // delegating.
        if (refreshListener != null) {
            refreshListener.dismiss();
        }

        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Unpauses the shared loader on each resume.
        imageLoader.setPaused(false);
        switch (scrollPosition) {
            default:
                break;
        }
    }

}
