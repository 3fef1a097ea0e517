/*
 * Builds a whole screen in code: a colored header with a back button, centered title, arrow and
 * count, then three tabs each with a text and an underline indicator, then a load-more list and an
 * empty-state view. initViews creates every view, keeps the ones later code needs in public
 * fields, and ends with setContentView. It must therefore run before any of those fields are read,
 * and onCreate does not call it. The click, item-click and load-more hooks are empty, so behaviour
 * comes from subclasses. onDestroy releases the list if it was built.
 */
package com.jaldalio.bg.creditswall;

import static com.jaldalio.bg.view.builder.text.EncodedStrings.WALL_TITLE;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.TAB_HOT;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.TAB_RECOMMENDED;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.TAB_INSTALLS;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.BACK_IMAGE;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.ARROW_IMAGE;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.DIVIDER_IMAGE;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.TAB_DIVIDER_IMAGE;
import static com.jaldalio.bg.view.builder.text.EncodedStrings.INDICATOR_IMAGE;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalio.bg.view.builder.activity.BaseActivity;
import com.jaldalio.bg.view.builder.common.util.DisplayUtil;
import com.jaldalio.bg.view.builder.common.util.DrawableLoader;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.view.EmptyViewHelper;
import com.jaldalio.bg.view.builder.view.LoadMoreListView;
import com.jaldalio.bg.view.builder.view.LoadMoreListener;

import java.util.List;

/**
 * Serves as the click listener for the back button and tabs, the item listener for the list and
 * the load-more listener, so every callback lands in the empty methods below.
 */
public class BaseWallActivity extends BaseActivity implements OnClickListener, OnItemClickListener, LoadMoreListener {

    public LinearLayout rootLayout;//界面所有子view的root

    public Button backButton;
    public TextView countText;
    public TextView arrowView;
    public View topDivider; //Header与tab之间的分割线
    /**
     * After initViews only tabIndicatorOne is visible; the second and third are INVISIBLE.
     */
    public TextView tabIndicatorOne;//tab下标，下方的横线
    public TextView tabIndicatorTwo;//tab下标，下方的横线
    public TextView tabIndicatorThree;//tab下标，下方的横线
    public View bottomDivider;// tab与下方view的分隔线
    public View firstTabDivider;// tab为1,2的分隔线
    public View secondTabDivider;// tab为2,3的分隔线
    public TextView tabThreeText;//tab3的文本
    public LoadMoreListView listView; //列表
    public EmptyViewHelper emptyViewHelper;
    public View emptyView;

    /**
     * Never assigned in this class, so it stays null until other code sets it.
     */
    public List<CreditsWallAdInfo> creditsList;

    /**
     * Creates a fresh view tree on each call, replacing the view fields and the content view.
     * Views are added to rootLayout in the final block, and that order is the on-screen
     * top-to-bottom order.
     */
    public void initViews() {
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        //常量
        int secondViewHeaderHeight = DisplayUtil.dip2px(this, 53.3f);

        /*
        HEADER的内容
         */
        //头部topView
        RelativeLayout topView = new RelativeLayout(this);
        topView.setBackgroundColor(Color.rgb(179, 201, 103));
        // dip2px scales 53.3dp by screen density, for example roughly 107 pixels at density 2.0;
        // these params are applied only when the header is added to rootLayout.
        LinearLayout.LayoutParams topViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DisplayUtil.dip2px(this, 53.3f));
        topView.setId(153);
        topView.setGravity(Gravity.CENTER);

        //返回键
        backButton = new Button(BaseWallActivity.this);
        // A fixed 48dp square, vertically centered; no horizontal rule is added, so it sits at the
        // header's left edge.
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 48), DisplayUtil.dip2px(this, 48));
        backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setLayoutParams(backButtonParams);
        // Ids 0x102 to 0x105 mark the back button and the three tabs. All four use this activity
        // as click listener, so an onClick override can branch on v.getId().
        backButton.setId(0x102);
        backButton.setOnClickListener(this);
        backButton.setGravity(Gravity.CENTER_VERTICAL);
        backButton.setBackgroundDrawable(DrawableLoader.load(this, BACK_IMAGE));
        topView.addView(backButton);
        //标题
        TextView topTitle = new TextView(this);
        topView.setId(0x100);
        // The title fills the whole header and centers its text, so it spans the area behind the
        // button and the count. It is added after the button, so it is drawn above it.
        topTitle.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        topTitle.setGravity(Gravity.CENTER);
        topTitle.setText(WALL_TITLE);
        topTitle.setTextSize(18.6f);
        topTitle.setTextColor(Color.WHITE);
        topTitle.getPaint().setFakeBoldText(true);// 设置粗体
        topView.addView(topTitle);

        // header右边的数目
        countText = new TextView(this);
        countText.setId(0x101);
        countText.setTextColor(Color.WHITE);
        countText.setTextSize(15f);
        // Starts at "0"; any real count has to be written into this field after initViews.
        countText.setText("0");
        countText.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams countTextPar = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countTextPar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countTextPar.addRule(RelativeLayout.CENTER_VERTICAL);
        countTextPar.setMargins(0, 0, DisplayUtil.dip2px(this, 5), 0);
        topView.addView(countText, countTextPar);

        // header的向右箭头
        arrowView = new TextView(this);
        RelativeLayout.LayoutParams arrowViewPar = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 24), DisplayUtil.dip2px(this,
                24));
        arrowViewPar.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the arrow directly left of the view with id 0x101, which is countText. countText
        // must keep that id or the arrow loses its position beside the number.
        arrowViewPar.addRule(RelativeLayout.LEFT_OF, 0x101);
        arrowView.setLayoutParams(arrowViewPar);
        arrowView.setBackgroundDrawable(DrawableLoader.load(this, ARROW_IMAGE));
        topView.addView(arrowView);

        /******************
            Tabs
         ******************/
        //header与tabs的分界
        topDivider = new View(this);
        topDivider.setBackgroundDrawable(DrawableLoader.load(this, DIVIDER_IMAGE));
        topDivider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DisplayUtil.dip2px(this, 2)));
        //三个tabs的布局
        LinearLayout tabs = new LinearLayout(BaseWallActivity.this);
        // The row's height is the shared 53.3dp value; the params are applied when the row is
        // added to rootLayout.
        LinearLayout.LayoutParams stlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                secondViewHeaderHeight);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // ////////////TAB 一////////////
        LinearLayout tab = new LinearLayout(BaseWallActivity.this);
        tab.setId(0x103);
        tab.setOnClickListener(this);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each of the three tabs has FILL_PARENT width and weight 1. Equal weights split the row
        // width left after the two 2dp dividers into three equal parts.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1);
        tab.setLayoutParams(tabParams);
        TextView tabText = new TextView(BaseWallActivity.this);
        tabText.getPaint().setFakeBoldText(true);// 设置粗体
        // Weight 1 lets the text take all of the tab's height except the 5dp indicator strip below
        // it.
        tabText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        tabText.setText(TAB_HOT);
        tabText.setTextSize(18.0f);
        tabText.setTextColor(Color.rgb(129, 171, 45));
        tabText.setGravity(Gravity.CENTER);
        tab.addView(tabText);
        //tab下标
        tabIndicatorOne = new TextView(this);
        tabIndicatorOne.setId(0x106);
        tabIndicatorOne.setBackgroundDrawable(DrawableLoader.load(this, INDICATOR_IMAGE));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                DisplayUtil.dip2px(this, 5));
        tabIndicatorOne.setLayoutParams(params1);
        tab.addView(tabIndicatorOne);

        tabs.addView(tab);
        //分隔线
        firstTabDivider = new View(BaseWallActivity.this);
        // Tab dividers are 2dp wide and 40dp tall, centered vertically inside the 53.3dp row.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 2),
                DisplayUtil.dip2px(this, 40));
        llp.gravity = Gravity.CENTER_VERTICAL;
        firstTabDivider.setLayoutParams(llp);
        firstTabDivider.setBackgroundDrawable(DrawableLoader.load(this, TAB_DIVIDER_IMAGE));
        tabs.addView(firstTabDivider);
        // ////////////TAB 二////////////
        LinearLayout tab2 = new LinearLayout(BaseWallActivity.this);
        tab2.setId(0x104);
        tab2.setOnClickListener(this);
        tab2.setOrientation(LinearLayout.VERTICAL);
        tab2.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tab2Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, 1);
        tab2.setLayoutParams(tab2Params);
        TextView tab2TextV = new TextView(BaseWallActivity.this);
        tab2TextV.getPaint().setFakeBoldText(true);// 设置粗体
        tab2TextV.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                1));
        tab2TextV.setText(TAB_RECOMMENDED);
        tab2TextV.setTextSize(18.0f);
        tab2TextV.setTextColor(Color.rgb(129, 171, 45));
        tab2TextV.setBackgroundColor(Color.TRANSPARENT);
        tab2TextV.setGravity(Gravity.CENTER);

        tab2.addView(tab2TextV);

        tabIndicatorTwo = new TextView(this);
        tabIndicatorTwo.setId(0x107);
        tabIndicatorTwo.setBackgroundDrawable(DrawableLoader.load(this, INDICATOR_IMAGE));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                DisplayUtil.dip2px(this, 5));
        tabIndicatorTwo.setLayoutParams(params2);
        tab2.addView(tabIndicatorTwo);
        // INVISIBLE rather than GONE keeps the 5dp strip's space, so all three tab texts have the
        // same height whichever indicator is shown.
        tabIndicatorTwo.setVisibility(View.INVISIBLE);

        tabs.addView(tab2);

        //分隔线
        secondTabDivider = new View(BaseWallActivity.this);
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 2),
                DisplayUtil.dip2px(this, 40));
        llp2.gravity = Gravity.CENTER_VERTICAL;
        secondTabDivider.setLayoutParams(llp2);
        secondTabDivider.setBackgroundDrawable(DrawableLoader.load(this, TAB_DIVIDER_IMAGE));
        tabs.addView(secondTabDivider);


        // ////////////TAB 三////////////
        LinearLayout tab3 = new LinearLayout(BaseWallActivity.this);
        tab3.setId(0x105);
        tab3.setOnClickListener(this);
        tab3.setOrientation(LinearLayout.VERTICAL);
        tab3.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams tab3Params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, 1);
        tab3.setLayoutParams(tab3Params);
        tabThreeText = new TextView(BaseWallActivity.this);
        tabThreeText.getPaint().setFakeBoldText(true);// 设置粗体
        LinearLayout.LayoutParams tab3TextVLLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                1);
        tabThreeText.setLayoutParams(tab3TextVLLp);
        tabThreeText.setText(TAB_INSTALLS);
        tabThreeText.setTextSize(18.0f);
        tabThreeText.setTextColor(Color.rgb(129, 171, 45));
        tabThreeText.setBackgroundColor(Color.TRANSPARENT);
        tabThreeText.setGravity(Gravity.CENTER);
        tab3.addView(tabThreeText);
        tabIndicatorThree = new TextView(this);
        tabIndicatorThree.setId(0x108);
        tabIndicatorThree.setBackgroundDrawable(DrawableLoader.load(this, INDICATOR_IMAGE));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                DisplayUtil.dip2px(this, 5));
        tabIndicatorThree.setLayoutParams(params3);
        tab3.addView(tabIndicatorThree);
        tabIndicatorThree.setVisibility(View.INVISIBLE);

        tabs.addView(tab3);

        bottomDivider = new View(BaseWallActivity.this);
        bottomDivider.setBackgroundDrawable(DrawableLoader.load(this, DIVIDER_IMAGE));
        // This divider is 2 raw pixels high, whereas topDivider converts 2dp with dip2px.
        bottomDivider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 2));
        /******************
        LISTVIEW
         ******************/
        listView = new LoadMoreListView(this);
        listView.setId(0x109);
        // Weight 1 in the vertical root gives the list all the height left after the header, tabs
        // and dividers.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));

        // A transparent cache hint stops the list from filling a solid color behind rows while
        // scrolling over the white background.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(DrawableLoader.load(this, DIVIDER_IMAGE)); //线的颜色
        listView.setDividerHeight(DisplayUtil.dip2px(this, 2));
        listView.setOnItemClickListener(this);
        // Enables load-more on the list and registers this activity for it; onLoadMore below is
        // empty, so loading is left to a subclass override.
        listView.setCanLoadMore(true);
        listView.setLoadMoreListener(this);
        /******************
        EMPTY VIEW
         ******************/
        emptyViewHelper = new EmptyViewHelper(this);
        emptyView = emptyViewHelper.getView();

        emptyViewHelper.setListener(this);

        LinearLayout.LayoutParams emptyVlp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // These 20-pixel side margins are raw pixels, not converted with dip2px like the other
        // sizes.
        emptyVlp.setMargins(20, 0, 20, 0);


        // Starts GONE, so it takes no space and the list's weight covers the remaining height.
        emptyView.setVisibility(View.GONE);
        //组装到ROOT
        rootLayout.addView(topView, topViewLp);
        rootLayout.addView(topDivider);
        rootLayout.addView(tabs, stlp);
        rootLayout.addView(bottomDivider);
        rootLayout.addView(listView);
        rootLayout.addView(emptyView, emptyVlp);
        // The content view is set only here, so nothing from this layout shows until initViews
        // runs.
        setContentView(rootLayout);

    }


    /**
     * Empty; the back button and the three tabs all arrive here and differ only by their ids.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Empty; position is the tapped row's index in listView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only forwards to the superclass. It does not call initViews, so a subclass must call it
        // before using any view field.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // listView is assigned only in initViews, so it is null if that never ran. The check
        // avoids calling release on null.
        if (listView != null) {
            listView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
