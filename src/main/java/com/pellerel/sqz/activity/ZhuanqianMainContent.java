/*
 * Builds the earning screen's content: a root layout with two tab buttons above a container that
 * holds either the download panel or the browse panel. Each panel is created the first time it is
 * shown and reused afterwards; switching tabs empties the container and adds the chosen panel's
 * view. The host reads the view and title through IMainContent, refresh reloads only the download
 * panel, and the download panel is shown from construction on.
 */
package com.pellerel.sqz.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.zhuanjinbi.ZhuanqianLiuLanContent;
import com.pellerel.sqz.activity.zhuanjinbi.ZhuanqianXiaZaiContent;

public class ZhuanqianMainContent implements View.OnClickListener, IMainContent {
	private Context context;
	private Handler handler;
	private View rootView;
	private LinearLayout container;
	private Button downloadTab, browseTab;
	private ZhuanqianXiaZaiContent downloadContent;
	private ZhuanqianLiuLanContent browseContent;

	public ZhuanqianMainContent(Context context) {
		this.context = context;
		handler = new Handler();
		// Views are built in the constructor, so getView returns a ready root right after
		// construction.
		this.initViews();
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// 创建根视图
		if (rootView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with no parent; the host attaches the returned view itself.
			rootView = inflater.inflate(R.layout.zhuanqian_item_main, null);
		}
		// 查找容器
		if (container == null) {
			container = rootView.findViewById(R.id.zhuanqian_item_main_container);
		}
		// 绑定选项卡按钮
		bindTabs();
		// 主面板
		showDownloadPanel();
	}

	/**
	 * 绑定选项卡按钮
	 */
	public void bindTabs() {
		downloadTab = rootView.findViewById(R.id.zhuanqian_item_btn1);
		browseTab = rootView.findViewById(R.id.zhuanqian_item_btn2);
		downloadTab.setOnClickListener(this);
		browseTab.setOnClickListener(this);
	}

	/**
	 * 显示下载页面
	 */
	public void showDownloadPanel() {
		// Only one instance per panel is kept, so switching back shows the same view with whatever
		// state it had.
		if (downloadContent == null) {
			downloadContent = new ZhuanqianXiaZaiContent(context);
		}
		// Clearing first detaches the current panel, so re-adding the same panel view does not
		// fail because the view already has a parent.
		container.removeAllViews();
		container.addView(this.downloadContent.getContentView());
	}

	/**
	 * 显示浏览页面
	 */
	public void showBrowsePanel() {
		if (browseContent == null) {
			browseContent = new ZhuanqianLiuLanContent(context);
		}
		container.removeAllViews();
		container.addView(this.browseContent.getContentView());
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.zhuanqian_zhuanqian);
	}

	@Override
	public void refresh() {
		// Only the download panel is reloaded; the browse panel keeps the data it already has.
		if (downloadContent != null) {
			downloadContent.reloadData();
		}
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	public void onClick(View view) {
		// The selected tab gets orange text and the tab1 background, and the other tab gets black
		// text and tab2. initViews sets neither, so the tabs' look before the first click comes
		// from the layout.
		Resources res = context.getResources();
		ColorStateList tab_text_black = res.getColorStateList(R.color.tab_text_black);
		ColorStateList tab_text_orange = res.getColorStateList(R.color.tab_text_orange);

		switch (view.getId()) {
		case R.id.zhuanqian_item_btn1:
			this.showDownloadPanel();
			downloadTab.setTextColor(tab_text_orange);
			browseTab.setTextColor(tab_text_black);
			downloadTab.setBackgroundResource(R.drawable.tab1);
			browseTab.setBackgroundResource(R.drawable.tab2);
			break;
		case R.id.zhuanqian_item_btn2:
			this.showBrowsePanel();
			downloadTab.setTextColor(tab_text_black);
			browseTab.setTextColor(tab_text_orange);
			downloadTab.setBackgroundResource(R.drawable.tab2);
			browseTab.setBackgroundResource(R.drawable.tab1);
			break;
		}
	}
}
