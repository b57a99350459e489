/*
 * Base popup over a given content view: the constructor keeps the view, its context and any
 * non-null items, passes non-empty extras to onExtraArgs, enables outside-touch dismissal, and
 * then calls initViews, bindEvents and loadData in that order.
 */
package com.norbelix.midou.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow extends PopupWindow {
	
	protected View contentView;
	protected Context context;
	protected List items;
	
	
	public BasePopupWindow(View contentView, int width, int height, boolean focusable, List items) {
		// An empty extras array means onExtraArgs is not called.
		this(contentView, width, height, focusable, items, new Object[0]);
	}
	
	public BasePopupWindow(View contentView, int width, int height, boolean focusable, List items, Object...extras) {
		super(contentView, width, height, focusable);
		this.contentView = contentView;
		context = contentView.getContext();
		if (null != items) {
			this.items = items;
		}
		
		// 其他参数
		if (null != extras && extras.length > 0) {
			onExtraArgs(extras);
		}
		
		// 点击外部可关闭
        setBackgroundDrawable(new BitmapDrawable());  
        // Together with the background drawable set just above, this lets a touch outside the
        // popup dismiss it.
        setTouchable(true);  
        setOutsideTouchable(true);  
        // The hooks below run inside this constructor, before any subclass field initializers, so
        // subclasses must not rely on such fields in them.
        setTouchInterceptor(new TouchDismissListener(this));  
        
        // 初始化控件
        initViews();
        // 绑定事件
        bindEvents();
        // 加载数据
        loadData();
	}
	
	public View findView(int id) {
		return contentView.findViewById(id);
	}
	
	/**
	 * 初始化UI控件
	 */
	public abstract void initViews();
	
	/**
	 * 构造函数中除了contentView、width、height、focusable，如果还需要传入其他参数，可以在这里取
	 */
	protected abstract void onExtraArgs(Object...datas);
	
	/**
	 * 绑定各种事件
	 */
	public abstract void bindEvents();
	
	/**
	 * 加载并显示数据
	 */
	public abstract void loadData();

}
