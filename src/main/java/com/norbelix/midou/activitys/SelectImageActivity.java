/*
 * Multi-select image picker that groups the device's images by folder. onCreate reads the
 * "remainder" extra as the selection limit. scanImages then starts ImageScanRunnable on a new
 * thread behind a progress dialog, and results reach the UI thread through SelectImageHandler.
 * Choosing a folder in the popup swaps in an adapter for that folder. The select button returns
 * selectedPaths to the caller with result code 101.
 */
package com.norbelix.midou.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ImageSelectAdapter;
import com.norbelix.midou.dialog.DirPopupWindow;
import com.norbelix.midou.dialog.DirSelectListener;
import com.norbelix.midou.entitys.ImageFolder;
import com.norbelix.midou.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 实现多选图片并分文件夹展示
 *
 */
public class SelectImageActivity extends Activity implements View.OnClickListener,
		DirSelectListener {
	private GridView gridView;
	private ImageSelectAdapter imageAdapter;
	private RelativeLayout bottomLayout;	
	private DirPopupWindow folderPopup;
	private int screenWidth;
	private TextView chooseDirText;
	private TextView totalCountText;
	private List currentImages;
	File currentDir;
	private TextView titleText;	
	TextView selectImagesText;
	ProgressDialog loadingDialog;
	List allImages;
	String firstImagePath;
	int maxCount;
	ArrayList selectedPaths;
	int selectedCount = 0;
	HashSet selectedSet = new HashSet();	
	List folderList = new ArrayList();
	int totalImages = 0;
	/**
	 * The same callback is set on every adapter built in showAllImages and onFolderSelected.
	 */
	private OnImagesSelectedListener adapterCallback = new SelectImageCallback(this);
	
	/**
	 * 用来扫描完成手机图片，在ui线程中显示
	 */
  Handler uiHandler = new SelectImageHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);
		allImages = new ArrayList();
		// Selection limit passed to each adapter; 6 when the caller supplies no extra.
		maxCount = getIntent().getIntExtra("remainder", 6);
		screenWidth = StringUtils.getScreenWidth(this);
		initViews();
		scanImages();
	}


	/**
	 * 显示所有的图片
	 */
	final void showAllImages() {
		// A null currentDir is taken to mean the scan found no image, so only a toast is shown.
		if(currentDir == null) {
			Toast.makeText(getApplicationContext(), "糟糕，一张图片都没扫描到", Toast.LENGTH_SHORT).show();
		} else {
		// The all-images adapter gets no directory, whereas the folder adapter gets the folder
		// path along with the bare names File.list returns.
		imageAdapter = new ImageSelectAdapter(getApplicationContext(),
				allImages, R.layout.grid_item, null);
		imageAdapter.setSelectListener(adapterCallback);
		imageAdapter.setMaxSelect(maxCount);
		gridView.setAdapter(imageAdapter);
		totalCountText.setText(totalImages + "张");
		}
	}

	/**
	 * 创建弹出的ListView
	 */
	final void buildFolderPopup() {
		// Adds a synthetic entry at index 0 of the folder list, using the first scanned image as
		// its cover and the overall total as its count. onFolderSelected checks getName() against
		// the same string to route back to showAllImages.
		ImageFolder allFolder = new ImageFolder();
		allFolder.setDir("/所有图片");
		allFolder.setFirstImagePath(firstImagePath);
		allFolder.setCount(totalImages);
		folderList.add(0,allFolder);

		folderPopup = new DirPopupWindow(LayoutParams.MATCH_PARENT, screenWidth,
				folderList, LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.list_dir, null));
		folderPopup.setListener(this);
	}

	/**
	 * 在子线程中扫描手机中的图片
	 */
	private void scanImages() {
		// Without mounted external storage only a toast is shown; no dialog opens and no thread
		// starts.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// 显示进度条
		loadingDialog = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new ImageScanRunnable(this)).start();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		gridView = (GridView) findViewById(R.id.id_gridView);
		chooseDirText = (TextView) findViewById(R.id.id_choose_dir);
		totalCountText = (TextView) findViewById(R.id.id_total_count);
		selectImagesText = (TextView) findViewById(R.id.selectImages);
		bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
		titleText = (TextView) findViewById(R.id.title);
		
		titleText.setText("所有图片");		
	}


	@Override
	public void onFolderSelected(ImageFolder folder) {
		if(folder.getName().equals("/所有图片")) {
			showAllImages();
			titleText.setText(folder.getName());		
			folderPopup.dismiss();
		} else {
		currentDir = new File(folder.getDir());
		// File.list with ImageFileFilter yields bare file names; Arrays.asList wraps them in a
		// fixed-size list.
		currentImages = Arrays.asList(currentDir
				.list(new ImageFileFilter(this)));
		imageAdapter = new ImageSelectAdapter(getApplicationContext(),
				currentImages, R.layout.grid_item, currentDir.getAbsolutePath());
		imageAdapter.setSelectListener(adapterCallback);
		imageAdapter.setMaxSelect(maxCount);
		gridView.setAdapter(imageAdapter);
		// The count shown comes from the folder entry, not from the length of the listed names.
		totalCountText.setText(folder.getCount() + "张");
		titleText.setText(folder.getName());		
		folderPopup.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_choose_dir:
			folderPopup.setAnimationStyle(R.style.anim_popup_dir);
			folderPopup.showAsDropDown(bottomLayout, 0, 0);
			break;
		case R.id.selectImages:
			Intent intent = new Intent();
			// The caller receives the chosen paths under the "selectImages" extra, with result
			// code 101.
			intent.putStringArrayListExtra("selectImages", selectedPaths);
			setResult(101, intent);
			finish();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	
}
