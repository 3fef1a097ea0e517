/*
 * Builds, entirely in code, a details screen: a green header with a back button and a centred
 * title, a scrollable body, a bottom bar holding an action button, and a second content view that
 * starts hidden. buildLayout creates every view, stores the ones callers need in public fields,
 * links siblings through fixed numeric ids used in RelativeLayout rules, and installs the tree
 * with setContentView. The activity itself is the click listener for the back button, the action
 * button and the ContentViewBuilder. onCreate does not call buildLayout, so the public fields stay
 * null until something else invokes it.
 */
package com.jaldalio.bg.creditswall;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldalio.bg.view.builder.activity.BaseActivity;
import com.jaldalio.bg.view.builder.util.ReflectionUtil;
import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.ui.DensityUtil;
import com.jaldalio.bg.view.builder.util.ui.DrawableLoader;
import com.jaldalio.bg.view.builder.util.ui.SelectorFactory;
import com.jaldalio.bg.view.builder.view.ContentViewBuilder;

public class BaseWallDetailsActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * These public view fields are assigned only inside buildLayout, so reading them before that
	 * call yields null; calling buildLayout again replaces every one with a new view.
	 */
	public LinearLayout headerLayout;
	public TextView titleView;
	public View headerDivider;
	public ScrollView scrollView;

	public ImageView thumbnailView;
	public TextView trailingText;

	public TextView primaryText;
	public TextView secondaryText;

	public LinearLayout detailsLayout;
	public TextView bodyText;

	public View separatorView;

	public TextView noticeText;
	public TextView amountText;

	public ImageView leftImage;
	public ImageView rightImage;

	public RelativeLayout bottomBar;
	public View bottomDivider;
	public TextView actionButton;
	public ProgressBar progressBar;
	public TextView statusText;

	public View contentView;
	public ContentViewBuilder contentBuilder;
	
	//layout margin set
	private int horizontalMargin = 10;

	/*
	 * 构建详情页界面
	 */
	public void buildLayout(){
		// White root RelativeLayout; every sibling below is positioned against the others through
		// the ids set in this method, so an id changed in one place must be changed in every
		// addRule that names it.
		RelativeLayout rootView = new RelativeLayout(this); 
		rootView.setBackgroundColor(Color.WHITE);//背景颜色

		/*
		 * 标题设置
		 */
		headerLayout = new LinearLayout(this);
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 53.3f));
		headerLayout.setBackgroundColor(Color.rgb(179, 201, 103));
		// Id 278 is the anchor for headerDivider (BELOW 278) and for contentView (BELOW 278); the
		// other ids used in rules are 290, 280, 291, 512 and 305.
		headerLayout.setId(278);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setGravity(Gravity.CENTER);

		/*
		 * 标题栏按钮
		 */
		Button button = new Button(this);
		// The back button's 48 x 48 dip size is matched by the invisible placeholder added after
		// the title, so the title is centred on the full header width.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 48), DensityUtil.dipToPx(this, 48));
		button.setLayoutParams(buttonParams);
		button.setId(279);
		button.setOnClickListener(this);
		button.setBackgroundDrawable(DrawableLoader.load(this, EncodedStrings.backButtonImage));
		headerLayout.addView(button);
		/*
		 * 标题
		 */
		titleView = new TextView(this);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18.6f);
		titleView.setSingleLine(true);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setTextColor(Color.WHITE);
		// With weight 1 the title takes whatever width the two 48 dip side views leave, and
		// single-line text is cut with an ellipsis at the end.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		headerLayout.addView(titleView, titleParams);
		/*
		 * 占位视图，使标题居中
		 */
		TextView mDivider = new TextView(this);
		// Same 48 x 48 dip as the back button; INVISIBLE rather than GONE, so it still takes its
		// space and balances the row.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 48), DensityUtil.dipToPx(this, 48));
		mDivider.setVisibility(View.INVISIBLE);
		headerLayout.addView(mDivider, dividerParams);
		/*
		 * 标题界面下线颜色等设置
		 */
		headerDivider = new View(this);
		headerDivider.setId(290);
		RelativeLayout.LayoutParams headerDividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 2));
		// The divider is 2 dip tall and sits under the header; scrollView is in turn placed BELOW
		// 290, so the scroll area starts under this line.
		headerDividerParams.addRule(RelativeLayout.BELOW, 278);
		headerDivider.setBackgroundDrawable(DrawableLoader.load(this, EncodedStrings.dividerImage));		
		/*
		 * ScrollView属性设置
		 */
		scrollView = new ScrollView(this);
		scrollView.setId(289);
		RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Anchored BELOW the header divider (290) and ABOVE the bottom bar (280), so the scroll
		// area fills exactly the space between them.
		scrollViewParams.addRule(RelativeLayout.BELOW, 290);
		scrollViewParams.addRule(RelativeLayout.ABOVE, 280);

		/*
		 * 线性布局设置
		 */
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout appInfoRow = new RelativeLayout(this);
		/*
		 * Linear布局设置
		 */
		LinearLayout.LayoutParams appInfoRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// horizontalMargin (10) is scaled by DensityUtil.dipToPx and used for the side margins of
		// this row, detailsLayout, noticeText and amountText and the side padding of the image
		// row, so changing it moves all of them together.
		appInfoRowParams.setMargins(DensityUtil.dipToPx(this, horizontalMargin), 0, DensityUtil.dipToPx(this, horizontalMargin), 0);
		/*
		 * 显示图片设置
		 */
		thumbnailView = new ImageView(this);
		thumbnailView.setId(291);
		RelativeLayout.LayoutParams thumbnailParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(this, 40), DensityUtil.dipToPx(this, 40));
		thumbnailParams.setMargins(0, DensityUtil.dipToPx(this, 10), 0, 0);
		thumbnailView.setLayoutParams(thumbnailParams);
		trailingText = new TextView(this);
		trailingText.setId(512);
		RelativeLayout.LayoutParams trailingTextParams = new RelativeLayout.LayoutParams(DensityUtil.dipToPx(this, 53.3f), DensityUtil.dipToPx(this, 53.3f));
		// The right margin here is a raw 10 passed straight to setMargins, which Android reads as
		// pixels, unlike the dipToPx values around it.
		trailingTextParams.setMargins(0, 0, 10, 0);
		trailingTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		/*
		 * 新Linear布局
		 */
		LinearLayout mInfoLayout = new LinearLayout(this);
		mInfoLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams mInfoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 40));
		mInfoLayoutParams.setMargins(0, DensityUtil.dipToPx(this, 10), 0, 0);
		// RIGHT_OF the thumbnail (291) and LEFT_OF trailingText (512), so the two text lines fill
		// only the width between those views.
		mInfoLayoutParams.addRule(RelativeLayout.RIGHT_OF, 291);
		mInfoLayoutParams.addRule(RelativeLayout.LEFT_OF, 512);
		/*
		 * 显示文字
		 */
		primaryText = new TextView(this);
		primaryText.setId(292);
		primaryText.setPadding(15, 0, 10, 0);
		primaryText.setTextSize(16.0f);
		primaryText.setSingleLine(true);
		primaryText.setEllipsize(TextUtils.TruncateAt.END);
		primaryText.setTextColor(Color.rgb(93, 79, 61));
		// Inside the 40 dip tall mInfoLayout, primaryText has weight 1 and secondaryText is
		// WRAP_CONTENT, so the second line keeps its own height and the first takes the rest.
		primaryText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
		/*
		 * 第二次显示文字
		 */
		secondaryText = new TextView(this);
		secondaryText.setId(293);
		secondaryText.setPadding(15, 0, 0, 0);
		secondaryText.setSingleLine(true);
		secondaryText.setEllipsize(TextUtils.TruncateAt.END);
		secondaryText.setTextSize(12);
		secondaryText.setTextColor(Color.rgb(128, 115, 103));
		secondaryText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mInfoLayout.addView(primaryText);
		mInfoLayout.addView(secondaryText);

		/*
		 * Detail设置
		 */
		appInfoRow.addView(thumbnailView);
		appInfoRow.addView(mInfoLayout, mInfoLayoutParams);	
		appInfoRow.addView(trailingText, trailingTextParams);
		/*
		 * Detail of Linear Layout
		 */
		detailsLayout = new LinearLayout(this);
		LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Side margins go through dipToPx but the top margin of 10 is raw pixels.
		detailsParams.setMargins(DensityUtil.dipToPx(this, horizontalMargin), 10, DensityUtil.dipToPx(this, horizontalMargin), 0);

		//Body Part
		bodyText = new TextView(this);
		bodyText.setId(294);
		bodyText.setPadding(20, 0, 10, 20);
		// Adds 1.5 px between lines with a multiplier of 1, so spacing barely changes from the
		// default.
		bodyText.setLineSpacing(1.5f, 1);
		bodyText.setTextSize(16.0f);
		LinearLayout.LayoutParams bodyTextD = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bodyText.setLayoutParams(bodyTextD);

		detailsLayout.addView(bodyText); //添加了这个Text

		separatorView = new View(this);
		separatorView.setId(295);
		LinearLayout.LayoutParams separatorViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 2));
		separatorViewParams.setMargins(0, 5, 0, 0);
		separatorView.setLayoutParams(separatorViewParams);

		/*
		 * Notice Layout
		 */
		noticeText = new TextView(this);
		LinearLayout.LayoutParams mNoticeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mNoticeLayoutParams.setMargins(DensityUtil.dipToPx(this, horizontalMargin), 5, DensityUtil.dipToPx(this, horizontalMargin), 0);
		noticeText.setId(296);
		// Adds 2 px and multiplies line height by 1.2, so notice text is spaced wider than
		// bodyText.
		noticeText.setLineSpacing(2f, 1.2f);
		noticeText.setTextSize(16.0f);
		/*
		 * 右对齐文字
		 */
		amountText = new TextView(this);
		amountText.setGravity(Gravity.RIGHT);
		amountText.setTextSize(16.0f);
		amountText.setTextColor(Color.rgb(179, 201, 103));
		LinearLayout.LayoutParams amountTextD = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amountTextD.setMargins(DensityUtil.dipToPx(this, horizontalMargin), 5, DensityUtil.dipToPx(this, horizontalMargin), 0);
		amountText.setLayoutParams(amountTextD);
		/*
		 * 两张图片并排显示
		 */
		LinearLayout l = new LinearLayout(this);
		l.setGravity(Gravity.CENTER_HORIZONTAL);
		l.setPadding(DensityUtil.dipToPx(this, horizontalMargin), 10, DensityUtil.dipToPx(this, horizontalMargin), 0);
		l.setOrientation(LinearLayout.HORIZONTAL);
		leftImage = new ImageView(this);
		leftImage.setId(297);
		// Two fixed 147 x 244 dip images with the 15 dip spacer between them make a row 309 dip
		// wide, or 329 dip with the 10 dip padding on each side; on narrower screens the row can't
		// shrink to fit, because the weights are 0.
		LinearLayout.LayoutParams leftImageParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 147), DensityUtil.dipToPx(this, 244), 0);		
		leftImage.setLayoutParams(leftImageParams);
		rightImage = new ImageView(this);
		rightImage.setId(304);
		LinearLayout.LayoutParams rightImageParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 147), DensityUtil.dipToPx(this, 244), 0);
		rightImage.setLayoutParams(rightImageParams);
		View mView = new View(this);
		LinearLayout.LayoutParams mViewParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 15), DensityUtil.dipToPx(this, 244));
		mView.setLayoutParams(mViewParams);
		mView.setBackgroundColor(Color.TRANSPARENT);
		l.addView(leftImage);
		l.addView(mView);
		l.addView(rightImage);
		TextView footView = new TextView(this);
		// An invisible 15 px strip at the end of the scrolled content, keeping blank space under
		// the images.
		LinearLayout.LayoutParams dividerD = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 15);
		footView.setLayoutParams(dividerD);
		footView.setVisibility(View.INVISIBLE);

		layout.addView(appInfoRow, appInfoRowParams);	
		layout.addView(detailsLayout, detailsParams);
		layout.addView(separatorView);
		layout.addView(noticeText, mNoticeLayoutParams);
		layout.addView(amountText);
		layout.addView(l);
		layout.addView(footView);

		scrollView.addView(layout);

		/*
		 * 底部栏
		 */
		bottomBar = new RelativeLayout(this);
		bottomBar.setId(280);
		RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtil.dipToPx(this,45));
		// 45 dip tall and pinned to the bottom of the root; scrollView and contentView both use
		// ABOVE 280 to stop at its top edge.
		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		/*
		 * 边框设置
		 */
		bottomDivider = new View(this);
		bottomDivider.setId(305);
		RelativeLayout.LayoutParams bottomDividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 2));
		bottomDividerParams.setMargins(0,0 , 0, 0);
		bottomDivider.setLayoutParams(bottomDividerParams);
		bottomDivider.setBackgroundDrawable(DrawableLoader.load(this, EncodedStrings.dividerImage));
		/*
		 * 底部按钮设置
		 */
		actionButton = new TextView(this);
		actionButton.setId(306);
		actionButton.setOnClickListener(this);
		actionButton.setTextSize(18.0f);
		actionButton.setGravity(Gravity.CENTER);
		actionButton.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams actionButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 35));
		actionButtonParams.setMargins(DensityUtil.dipToPx(this, 20), 5, DensityUtil.dipToPx(this, 20), 5);
		// The action button is 35 dip tall with 5 px top and bottom margins inside the 45 dip bar,
		// and its background comes from SelectorFactory built with two images.
		actionButtonParams.addRule(RelativeLayout.BELOW, 305);
		actionButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		actionButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		actionButton.setBackgroundDrawable(SelectorFactory.create(this, EncodedStrings.actionImage, EncodedStrings.actionPressedImage, null, null));

		/*
		 * Progress Bar 设置
		 */
		progressBar = new ProgressBar(this);
		// The progress bar and statusText take the same centred 35 dip slot as actionButton, so
		// the three overlap and which one shows depends on their visibility; both start INVISIBLE
		// here.
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 35));
		progressBarParams.setMargins(DensityUtil.dipToPx(this, 20), 10, DensityUtil.dipToPx(this, 20), 10);
		progressBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		progressBarParams.addRule(RelativeLayout.CENTER_VERTICAL);

		// 通过反射关闭仅不确定模式，使进度条可显示具体进度
		ReflectionUtil.setField(progressBar, "mOnlyIndeterminate", new Boolean(false));
		progressBar.setIndeterminate(false);
		progressBar.setProgressDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
		progressBar.setIndeterminateDrawable(getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
		// With a maximum of 100, progress values map directly to percentages, for example
		// setProgress(40) fills 40 percent of the bar.
		progressBar.setMax(100);
		progressBar.setVisibility(View.INVISIBLE);

		/*
		 * 状态文字
		 */
		statusText = new TextView(this);
		statusText.setId(308);
		// statusText starts INVISIBLE, with white 18 sp text and 30 px side margins, in the same
		// centred slot as the action button.
		statusText.setVisibility(View.INVISIBLE);
		statusText.setGravity(Gravity.CENTER);
		statusText.setTextSize(18.0f);
		statusText.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams statusDrawableParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 35));
		statusDrawableParams.setMargins(30, 0, 30, 0);
		statusDrawableParams.addRule(RelativeLayout.CENTER_VERTICAL);
		statusDrawableParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		bottomBar.addView(bottomDivider, bottomDividerParams);
		bottomBar.addView(actionButton, actionButtonParams);
		bottomBar.addView(progressBar, progressBarParams);
		bottomBar.addView(statusText, statusDrawableParams);


		//Build Content Builder
		contentBuilder = new ContentViewBuilder(this);
		// The builder's view gets the same vertical bounds as the scroll area, except that it
		// starts BELOW the header (278) instead of the divider, and it has 20 px margins on every
		// side.
		contentView = contentBuilder.createView();
		contentBuilder.setOnClickListener(this);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.BELOW, 278);
		contentParams.addRule(RelativeLayout.ABOVE, 280);
		contentParams.setMargins(20, 20, 20, 20);
		// GONE, so it takes no space and receives no touches until code sets it visible.
		contentView.setVisibility(View.GONE);
		
		// Children are drawn in the order they are added, so contentView, added last, draws over
		// scrollView when both are visible; the RelativeLayout rules resolve regardless of this
		// order.
		rootView.addView(headerLayout,headerLayoutParams);
		rootView.addView(headerDivider,headerDividerParams);
		rootView.addView(bottomBar,bottomBarParams);
		rootView.addView(scrollView,scrollViewParams);
		rootView.addView(contentView,contentParams);
		
		// Installs the finished tree; the public fields now point at views attached to this
		// activity.
		setContentView(rootView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only forwards to BaseActivity; buildLayout must be invoked separately for any of the
		// views to exist.
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Clicks from the back button (279), the action button (306) and the ContentViewBuilder all
	 * reach this method, and its body takes no action for any of them.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	

}
