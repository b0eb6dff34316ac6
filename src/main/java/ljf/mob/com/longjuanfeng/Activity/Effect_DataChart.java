package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.ChannelAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.JsonInfo.ChartModeTotals;
import ljf.mob.com.longjuanfeng.JsonInfo.SeriesForClick;
import ljf.mob.com.longjuanfeng.JsonInfo.SeriesForCost;
import ljf.mob.com.longjuanfeng.JsonInfo.SeriesForShow;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own click listener for the channel header and for the area that closes the dropdown.
 * The series fields start as new instances, and each successful chart response replaces them
 * whole.
 */
public class Effect_DataChart extends BaseActivity implements View.OnClickListener {
    /**
     * Scale values computed by the most recent MyView constructor. Every chart build overwrites
     * them, and getView builds the flag 3 chart last, so afterwards they hold that chart's values.
     */
    private int data_1_1,data_2_2,data_3_3,data_4_4,data_5_5;
    private int num;
    private LinearLayout view, view1, view2;
    /**
     * Latest chart response. getView and MyView read the three series and the categories, so
     * getchartdata replaces all of them together before drawing.
     */
    private ChartModeTotals chartModeTotals = new ChartModeTotals();
    private SeriesForShow seriesForShow = new SeriesForShow();
    private SeriesForClick seriesForClick = new SeriesForClick();
    private SeriesForCost seriesForCost = new SeriesForCost();
    /**
     * One label per chart point. onDraw takes substring(5, 10) of each entry, so every entry needs
     * at least 10 characters.
     */
    private List<String> categories;
    private Action_bar actionBar;
    /**
     * Five scale labels per chart, filled from top (max) to bottom by the MyView constructor for
     * that chart's flag.
     */
    private TextView show_data_1, show_data_2, show_data_3, show_data_4, show_data_5;
    private TextView click_data_1, click_data_2, click_data_3, click_data_4, click_data_5;
    private TextView signup_data_1, signup_data_2, signup_data_3, signup_data_4, signup_data_5;
    /**
     * Headline totals: the sum of each series, written by getchartdata.
     */
    private TextView textView_show, textView_click, textView_signup;
    private TextView textView_qudao;
    /**
     * view3 is the channel dropdown panel, which the channel header toggles. Clicking view4 hides
     * it.
     */
    private View view3, view4;
    private ChannelAdapter adapter;
    /**
     * Channel names that back the adapter. After a successful channel load, index 0 is always the
     * inserted all-channels entry, which the item listener sends as mode "1".
     */
    private List<String> list;
    private ListView listView;
    private View effect_channel;
    private ResultModle resultModle;
    /**
     * Order id from the launching intent. It is the key for both the chart request and the channel
     * request.
     */
    private String todOrderUnid;
    /**
     * Screen width in pixels, read once in onCreate. It sets the chart widths in getView and picks
     * the coordinate set in MyView.onDraw: above 1000, above 700, or no drawing at all.
     */
    int width_1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_datachart);
        // The width is stored before findview because the chart request started there ends in
        // getView and onDraw, which both read it.
        Display display = getWindowManager().getDefaultDisplay();
        width_1 = display.getWidth();
        todOrderUnid = getIntent().getStringExtra("todOrderUnid");
        findview();
    }

    /**
     * Rebuilds the three chart containers, each with a fresh MyView for one series (flag 1 show, 2
     * click, 3 cost), and clears the old charts first so they do not stack. Width rule: use the
     * screen width while categories * 150 + 80 stays below it, otherwise use categories * 150 +
     * 120. For example, with width 1080, 5 categories give 830 < 1080 and a width of 1080, while
     * 10 categories give 1580 and a width of 1620.
     */
    private void getView() {
        view.removeAllViews();
        // Constructing the view already writes the show scale labels, so findview must have bound
        // those TextViews before this runs.
        MyView myView = new MyView(Effect_DataChart.this, categories, seriesForShow.getDataForShow(),1);

        LinearLayout.LayoutParams params;
        // A null category list falls back to the screen width, the same as a short list.
        if (categories == null) {
            params = new LinearLayout.LayoutParams(width_1, ViewGroup.LayoutParams.MATCH_PARENT);

        } else if (categories.size() * 150 + 80 < width_1) {
            params = new LinearLayout.LayoutParams(width_1, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            params = new LinearLayout.LayoutParams((categories.size() * 150 + 40 * 3), ViewGroup.LayoutParams.MATCH_PARENT);

        }
        myView.setLayoutParams(params);
        view.addView(myView);

        view1.removeAllViews();
        // The click chart uses the same width rule, filling the click_data scale row.
        MyView myView1 = new MyView(Effect_DataChart.this, categories, seriesForClick.getDataForClick(),2);

        LinearLayout.LayoutParams para;
        if (categories == null) {
            para = new LinearLayout.LayoutParams(width_1, ViewGroup.LayoutParams.MATCH_PARENT);

        } else if (categories.size() * 150 + 80 < width_1) {
            para = new LinearLayout.LayoutParams(width_1, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            para = new LinearLayout.LayoutParams((categories.size() * 150 + 40 * 3), ViewGroup.LayoutParams.MATCH_PARENT);

        }
        myView1.setLayoutParams(para);
        view1.addView(myView1);

        view2.removeAllViews();
        // The cost series feeds the sign-up chart. Built last, it leaves its own scale values in
        // the shared data_*_* fields.
        MyView myView2 = new MyView(Effect_DataChart.this, categories, seriesForCost.getDataForCost(),3);

        LinearLayout.LayoutParams pa;
        if (categories == null) {
            pa = new LinearLayout.LayoutParams(width_1, ViewGroup.LayoutParams.MATCH_PARENT);

        } else if (categories.size() * 150 + 80 < width_1) {
            pa = new LinearLayout.LayoutParams(width_1, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            pa = new LinearLayout.LayoutParams((categories.size() * 150 + 40 * 3), ViewGroup.LayoutParams.MATCH_PARENT);

        }
        myView2.setLayoutParams(pa);
        view2.addView(myView2);
    }

    /**
     * Posts the order id and a channel mode: "1" for all channels, otherwise a channel name from
     * the dropdown. Each total is a plain sum of its series; for example, show data [3, 7, 5]
     * yields 展现数：15 （人）. The charts are rebuilt only when categories is non-empty. Otherwise a
     * 暂无数据 ("no data yet") toast appears, and the earlier charts and totals stay on screen while
     * the fields already hold the new response.
     */
    private void getchartdata(String ModeName) {
        RequestParams params = new RequestParams("http://api.example/tornado/chart/chartModeTotals.do");
        params.addBodyParameter("id", todOrderUnid);
        params.addBodyParameter("ModeName", ModeName);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is ignored without feedback, as is any code other than the three
                // checked below.
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        // Stores the returned objects by reference. MyView later keeps these same
                        // series lists as its mdata.
                        chartModeTotals = resultModle.getData().getChartModeTotals();

                        seriesForShow = chartModeTotals.getSeriesForShow();
                        seriesForClick = chartModeTotals.getSeriesForClick();
                        seriesForCost = chartModeTotals.getSeriesForCost();
                        categories = chartModeTotals.getCategories();
                        // An empty or missing category list skips both the totals and the redraw.
                        if(categories == null || categories.size()==0){
                            Toast.makeText(Effect_DataChart.this,"暂无数据",Toast.LENGTH_SHORT).show();
                        }else{
                            int showTotal = 0;
                            // Each series list is summed as ints, so the series must be non-null
                            // whenever categories is non-empty.
                            for (int i = 0; i < seriesForShow.getDataForShow().size(); i++) {
                                showTotal += seriesForShow.getDataForShow().get(i);
                            }
                            textView_show.setText("展现数：" + showTotal + " （人）");

                            int clickTotal = 0;
                            for (int i = 0; i < seriesForClick.getDataForClick().size(); i++) {
                                clickTotal += seriesForClick.getDataForClick().get(i);
                            }
                            textView_click.setText("点击数：" + clickTotal + " （人）");

                            int signupTotal = 0;
                            for (int i = 0; i < seriesForCost.getDataForCost().size(); i++) {
                                signupTotal += seriesForCost.getDataForCost().get(i);
                            }
                            textView_signup.setText("报名数：" + signupTotal + " （人）");
                            // Drawing runs after the totals, so the charts and the headline
                            // numbers come from the same response.
                            getView();
                        }

                    } else if ("000001".equals(resultModle.getCode())) {
                        // Codes 000001 and 000002 both show the server's message as a toast and
                        // leave the screen unchanged.
                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("000002".equals(resultModle.getCode())) {
                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the earlier charts stay on screen and a 网络异常 ("network
                // error") toast appears.
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sets the bar title and a left back icon whose action closes this activity. The left button
     * returns no text and a text size of 0.
     */
    private void initbar() {
        actionBar.setTitleName("推广计划");
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {
            @Override
            public int getLBgimg() {
                return R.drawable.goback;
            }

            @Override
            public String getLText() {
                return null;
            }

            @Override
            public void performAction() {
                finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds every view and listener, then issues the first chart request for all channels and
     * configures the bar. The request is asynchronous, so its callback can run after initbar.
     */
    private void findview() {
        actionBar = (Action_bar) findViewById(R.id.plan_datachart_bar);
        effect_channel = findViewById(R.id.effect_channel);
        // The channel header goes to onClick, which loads channels and toggles the dropdown.
        effect_channel.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.effect_view1);
        view3 = findViewById(R.id.effect_view);
        view4 = findViewById(R.id.effect_view2);
        view4.setOnClickListener(this);

        // Created once and changed in place, so the adapter made later keeps seeing this same
        // instance.
        list = new ArrayList<>();
        view = (LinearLayout) findViewById(R.id.plan_datachart_show);
        view1 = (LinearLayout) findViewById(R.id.plan_datachart_click);
        view2 = (LinearLayout) findViewById(R.id.plan_datachart_signup);

        show_data_1 = (TextView) findViewById(R.id.show_data_1);
        show_data_2 = (TextView) findViewById(R.id.show_data_2);
        show_data_3 = (TextView) findViewById(R.id.show_data_3);
        show_data_4 = (TextView) findViewById(R.id.show_data_4);
        show_data_5 = (TextView) findViewById(R.id.show_data_5);

        click_data_1 = (TextView) findViewById(R.id.click_data_1);
        click_data_2 = (TextView) findViewById(R.id.click_data_2);
        click_data_3 = (TextView) findViewById(R.id.click_data_3);
        click_data_4 = (TextView) findViewById(R.id.click_data_4);
        click_data_5 = (TextView) findViewById(R.id.click_data_5);

        signup_data_1 = (TextView) findViewById(R.id.signup_data_1);
        signup_data_2 = (TextView) findViewById(R.id.signup_data_2);
        signup_data_3 = (TextView) findViewById(R.id.signup_data_3);
        signup_data_4 = (TextView) findViewById(R.id.signup_data_4);
        signup_data_5 = (TextView) findViewById(R.id.signup_data_5);

        textView_show = (TextView) findViewById(R.id.show_people_num);
        textView_click = (TextView) findViewById(R.id.click_people_num);
        textView_signup = (TextView) findViewById(R.id.signup_people_num);
        textView_qudao = (TextView) findViewById(R.id.effect_datachart_qudao);

        // Choosing a channel closes the dropdown and reloads the charts. Position 0 is the
        // prepended all-channels entry and is sent as mode "1"; any other position sends its own
        // channel name.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view3.setVisibility(View.GONE);
                if (position == 0) {
                    getchartdata("1");
                    // The chosen channel name, followed by two spaces, becomes the header label.
                    textView_qudao.setText(list.get(position).toString()+"  ");
                } else {
                    getchartdata(list.get(position));
                    textView_qudao.setText(list.get(position).toString()+"  ");
                }

            }
        });
        // The initial load always covers all channels; the dropdown is filled only when the header
        // is clicked.
        getchartdata("1");
        initbar();
    }


    /**
     * The channel header fetches the channel list on every click and toggles the dropdown
     * immediately, before the response arrives, so an opening panel may briefly show the previous
     * list. Clicking the dismiss area only hides the panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.effect_channel:
                // The channel list is requested for the same order id that the chart request uses.
                RequestParams params = new RequestParams("http://api.example/tornado/outOrder/getOrderMode.do");
                params.addBodyParameter("todOrderUnid", todOrderUnid);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            resultModle = JsonPluginsUtil.fromJson(result);
                            if ("000000".equals(resultModle.getCode())) {
                                // Clearing and refilling the same list, then inserting 全部渠道 ("all
                                // channels") first, keeps index 0 as the entry the item listener
                                // maps to mode "1". For example, server channels [A, B] become
                                // [全部渠道, A, B].
                                list.clear();
                                list.addAll(resultModle.getData().getGetOrderMode());
                                list.add(0, "全部渠道");
                                // The adapter is created on the first successful load and only
                                // notified on later loads, since it already holds this list
                                // instance.
                                if (adapter == null) {
                                    adapter = new ChannelAdapter(Effect_DataChart.this, list);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                            } else if ("000001".equals(resultModle.getCode())) {
                                Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if ("000002".equals(resultModle.getCode())) {
                                Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                // The panel toggles regardless of the request's outcome.
                if (view3.getVisibility() == View.VISIBLE) {
                    view3.setVisibility(View.GONE);
                } else {
                    view3.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.effect_view2:
                view3.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Line chart for one series. The constructor derives the scale values and writes them into the
     * enclosing activity's TextViews and shared data_*_* fields, so it must be created after
     * findview. flag picks which scale row it fills; in onDraw the three flag branches draw
     * identically.
     */
    public class MyView extends View {
        /**
         * min and max come from getMax and getMin, num is their spread, and standard is the
         * pixels-per-unit factor times 1000, computed in onDraw.
         */
        int min, max, average, num, standard, flag;
        List<String> mdate;
        List<Integer> mdata;

        public MyView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Stores the list references as given, so later changes to those lists show up on the next
         * draw.
         */
        public MyView(Context context, List<String> date, List<Integer> data,int flag) {
            super(context);
            mdata = data;
            mdate = date;
            this.flag = flag;
            // getMax and getMin both start from 0, so for non-negative data max is the largest
            // value and min is 0. For example, [3, 7, 5] gives max 7 and min 0.
            max = getMax(mdata);
            min = getMin(mdata);
            // Integer step between the five scale values. For example, max 23 gives step 4 and
            // labels 23, 19, 15, 11, 7; a max below 5 gives step 0 and five equal labels.
            average = max / 5;
            data_1_1 = max;
            data_2_2 = max - average * 1;
            data_3_3 = max - average * 2;
            data_4_4 = max - average * 3;
            data_5_5 = max - average * 4;
            // This chart's five scale values go to its own scale views (flag: 1 show, 2 click, 3 sign-up).
            TextView[] scale = flag == 1 ? new TextView[]{show_data_1, show_data_2, show_data_3, show_data_4, show_data_5}
                    : flag == 2 ? new TextView[]{click_data_1, click_data_2, click_data_3, click_data_4, click_data_5}
                    : new TextView[]{signup_data_1, signup_data_2, signup_data_3, signup_data_4, signup_data_5};
            // Index 0, the top label, receives max; each following index is one step lower.
            int[] values = {data_1_1, data_2_2, data_3_3, data_4_4, data_5_5};
            for (int i = 0; i < 5; i++) scale[i].setText(String.valueOf(values[i]));
            // The value range that onDraw maps onto the chart height.
            num = max - min;
        }

        /**
         * Draws only when there is at least one category and the stored width is above 700; at 700
         * or less nothing is drawn. Points are 150 px apart starting at x = 174. Each point rises
         * (value - min) * standard / 1000 px above the baseline, and a point that reaches the
         * clamp height is pinned at a fixed top y, with its value label above it.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Paint paint = new Paint();
            TextPaint paint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            // paint1 (30 px, translucent white) draws the axis labels, paint2 (20 px, white) draws
            // the value labels, and paint draws the lines and dots.
            paint1.setTextSize(30);
            TextPaint paint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint2.setTextSize(20);
            paint2.setColor(Color.parseColor("#FFFFFF"));
            paint2.setTypeface(Typeface.MONOSPACE);
            paint1.setColor(Color.parseColor("#90FFFFFF"));
            paint1.setTypeface(Typeface.MONOSPACE);
            paint.setColor(Color.WHITE);
            if (mdate.size() != 0) {
                // Guards the divisions below: a series whose values all equal min, for example all
                // zero, gets num 1.
                if (num == 0) num = 1;
                if(1==flag){
                    if (width_1 > 1000) {

                        // 700 px of chart height, scaled by 1000 to keep precision in integer
                        // maths. For example, num 7 gives standard 100000, so value 5 rises 5 *
                        // 100000 / 1000 = 500 px and sits at y = 200. standard is forced to at
                        // least 1 once num exceeds 700000.
                        standard = (700 * 1000) / num;
                        if (standard == 0) {
                            standard = 1;
                        }
                        //X轴
                        if (((50 * 3 + (mdate.size() - 1) * 150) - 40) > width_1) {
                            // The axis runs from x = 120 to 80 px past the points' span when n *
                            // 150 - 40 exceeds the screen width, otherwise to the screen edge. For
                            // example, width 1080 and 8 points give 1160 > 1080, so the axis ends
                            // at 1280.
                            canvas.drawLine(120, 700, (50 * 3 + (mdate.size() - 1) * 150) + 80, 700, paint);
                        } else {
                            canvas.drawLine(120, 700, (width_1), 700, paint);

                        }

                        // Each label sits at x = 130 + 150 * (i - 1), y = 730, showing characters
                        // 5 to 9 of its category.
                        for (int i = 1; i <= mdate.size(); i++) {
                            //X轴线上的坐标值显示
                            canvas.drawText(mdate.get(i - 1).substring(5, 10), 80 + 50 + ((i - 1) * 150), 730, paint1);

                        }


                        // flag: whether the previous point was clamped to the top of the chart
                        boolean flag = false;
                        // The clamp test at 640 px keeps the top labels inside the view. For a
                        // small range the maximum maps to about 700 px, so with num 7 the peak
                        // gives 700 >= 640 and is drawn at y = 60.
                        for (int i = 1; i <= mdate.size(); i++) {
                            //点
                            if ((mdata.get(i - 1) - min) * standard / 1000 >= 640) {
                                // prev is read before updating, so the connecting line starts at
                                // the previous point's drawn y: 60 if that point was clamped,
                                // otherwise its computed height.
                                boolean prev = flag;
                                flag =true;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 60, 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 40, paint2);
                                // Each line joins a point to its predecessor, so the first point
                                // gets none.
                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 60, 170 + (i - 1) * 150 + 4, 60, paint);

                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 700 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 60, paint);

                                    }


                                }

                            } else {
                                boolean prev = flag;
                                flag = false;
                                // An unclamped point is drawn at baseline 700 minus its scaled
                                // height, with its label 30 px above it.
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000) -30, paint2);
                                if (i > 1) {

                                    //线
                                    if (prev){
                                        // The previous point was clamped, so the line starts at
                                        // the top row rather than at its computed height.
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 60, 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), paint);

                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 700 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), paint);

                                    }

                                }
                            }

                        }
                    } else if (width_1 > 700) {
                        // Mid-width layout: 460 px of chart height, baseline y = 460, axis from x
                        // = 80, clamp at 420 with clamped points at y = 40 and their labels at y =
                        // 20. For example, num 7 gives standard 65714, so value 5 rises 328 px and
                        // sits at y = 132.
                        standard = (460 * 1000) / num;
                        if (standard == 0) {
                            standard = 1;
                        }
                        // Here the axis extends past the points when n * 150 exceeds the width,
                        // with no 40 px allowance.
                        if ((50 * 3 + (mdate.size() - 1) * 150) > width_1) {
                            canvas.drawLine(80, 460, (50 * 3 + (mdate.size() - 1) * 150) + 80, 460, paint);

                        } else {
                            canvas.drawLine(80, 460, (width_1), 460, paint);

                        }
                        for (int i = 1; i <= mdate.size(); i++) {
                            //X轴线上的坐标值显示
                            canvas.drawText(mdate.get(i - 1).substring(5, 10), 80 + 50 + ((i - 1) * 150), 490, paint1);

                        }

                        // Reset for each draw, so the first point never counts as following a
                        // clamped one.
                        boolean flag = false;
                        for (int i = 1; i <= mdate.size(); i++) {
                            // With the shorter height, the peak of a small range maps to about 460
                            // px and is pinned at y = 40.
                            if ((mdata.get(i - 1) - min) * standard / 1000 >= 420) {
                                boolean prev = flag;
                                flag =true;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 40, 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 20, paint2);
                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 40, 170 + (i - 1) * 150 + 4, 40, paint);


                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 460 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 40, paint);

                                    }
                                }
                            } else {
                                boolean prev = flag;
                                flag = false;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), 5, paint);
                                // Unclamped labels sit 20 px above their point, 10 px closer than
                                // in the wide layout.
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000) - 20, paint2);

                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 40, 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), paint);
                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 460 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), paint);
                                    }

                                }
                            }

                        }
                    }
                } else if(2 == flag){
                    // The click series (flag 2) uses the same layout and arithmetic as the show
                    // branch above.
                    if (width_1 > 1000) {

                        // Same wide-screen factor: num 7 again gives 100000.
                        standard = (700 * 1000) / num;
                        if (standard == 0) {
                            standard = 1;
                        }
                        //X轴
                        if (((50 * 3 + (mdate.size() - 1) * 150) - 40) > width_1) {
                            canvas.drawLine(120, 700, (50 * 3 + (mdate.size() - 1) * 150) + 80, 700, paint);
                        } else {
                            canvas.drawLine(120, 700, (width_1), 700, paint);

                        }

                        for (int i = 1; i <= mdate.size(); i++) {
                            //X轴线上的坐标值显示
                            canvas.drawText(mdate.get(i - 1).substring(5, 10), 80 + 50 + ((i - 1) * 150), 730, paint1);

                        }


                        // Clamp state for this draw only; it hides the field flag inside this
                        // block.
                        boolean flag = false;
                        for (int i = 1; i <= mdate.size(); i++) {
                            //点
                            if ((mdata.get(i - 1) - min) * standard / 1000 >= 640) {
                                boolean prev = flag;
                                flag =true;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 60, 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 40, paint2);
                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 60, 170 + (i - 1) * 150 + 4, 60, paint);

                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 700 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 60, paint);

                                    }


                                }

                            } else {
                                boolean prev = flag;
                                flag = false;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000) -30, paint2);
                                if (i > 1) {

                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 60, 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), paint);

                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 700 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), paint);

                                    }

                                }
                            }

                        }
                    } else if (width_1 > 700) {
                        // Same mid-width factor: 460000 / num, at least 1.
                        standard = (460 * 1000) / num;
                        if (standard == 0) {
                            standard = 1;
                        }
                        if ((50 * 3 + (mdate.size() - 1) * 150) > width_1) {
                            canvas.drawLine(80, 460, (50 * 3 + (mdate.size() - 1) * 150) + 80, 460, paint);

                        } else {
                            canvas.drawLine(80, 460, (width_1), 460, paint);

                        }
                        for (int i = 1; i <= mdate.size(); i++) {
                            //X轴线上的坐标值显示
                            canvas.drawText(mdate.get(i - 1).substring(5, 10), 80 + 50 + ((i - 1) * 150), 490, paint1);

                        }

                        // Reset per draw, as in the show branch.
                        boolean flag = false;
                        for (int i = 1; i <= mdate.size(); i++) {
                            if ((mdata.get(i - 1) - min) * standard / 1000 >= 420) {
                                boolean prev = flag;
                                flag =true;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 40, 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 20, paint2);
                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 40, 170 + (i - 1) * 150 + 4, 40, paint);


                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 460 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 40, paint);

                                    }
                                }
                            } else {
                                boolean prev = flag;
                                flag = false;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000) - 20, paint2);

                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 40, 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), paint);
                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 460 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), paint);
                                    }

                                }
                            }

                        }
                    }
                } else if(3 == flag){
                    // The cost series (flag 3), shown as sign-ups, uses the same layout and
                    // arithmetic as the other two branches.
                    if (width_1 > 1000) {

                        standard = (700 * 1000) / num;
                        if (standard == 0) {
                            standard = 1;
                        }
                        //X轴
                        if (((50 * 3 + (mdate.size() - 1) * 150) - 40) > width_1) {
                            canvas.drawLine(120, 700, (50 * 3 + (mdate.size() - 1) * 150) + 80, 700, paint);
                        } else {
                            canvas.drawLine(120, 700, (width_1), 700, paint);

                        }

                        for (int i = 1; i <= mdate.size(); i++) {
                            //X轴线上的坐标值显示
                            canvas.drawText(mdate.get(i - 1).substring(5, 10), 80 + 50 + ((i - 1) * 150), 730, paint1);

                        }


                        // Clamp state for this draw, starting unclamped.
                        boolean flag = false;
                        for (int i = 1; i <= mdate.size(); i++) {
                            //点
                            if ((mdata.get(i - 1) - min) * standard / 1000 >= 640) {
                                boolean prev = flag;
                                flag =true;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 60, 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 40, paint2);
                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 60, 170 + (i - 1) * 150 + 4, 60, paint);

                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 700 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 60, paint);

                                    }


                                }

                            } else {
                                boolean prev = flag;
                                flag = false;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000) -30, paint2);
                                if (i > 1) {

                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 60, 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), paint);

                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 700 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 700 - ((mdata.get(i - 1) - min) * standard / 1000), paint);

                                    }

                                }
                            }

                        }
                    } else if (width_1 > 700) {
                        // Mid-width factor for the sign-up chart, computed as in the other
                        // branches.
                        standard = (460 * 1000) / num;
                        if (standard == 0) {
                            standard = 1;
                        }
                        if ((50 * 3 + (mdate.size() - 1) * 150) > width_1) {
                            canvas.drawLine(80, 460, (50 * 3 + (mdate.size() - 1) * 150) + 80, 460, paint);

                        } else {
                            canvas.drawLine(80, 460, (width_1), 460, paint);

                        }
                        for (int i = 1; i <= mdate.size(); i++) {
                            //X轴线上的坐标值显示
                            canvas.drawText(mdate.get(i - 1).substring(5, 10), 80 + 50 + ((i - 1) * 150), 490, paint1);

                        }

                        // Reset per draw, so the line logic for point 1 starts from an unclamped
                        // state.
                        boolean flag = false;
                        for (int i = 1; i <= mdate.size(); i++) {
                            if ((mdata.get(i - 1) - min) * standard / 1000 >= 420) {
                                boolean prev = flag;
                                flag =true;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 40, 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 20, paint2);
                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 40, 170 + (i - 1) * 150 + 4, 40, paint);


                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 460 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 40, paint);

                                    }
                                }
                            } else {
                                boolean prev = flag;
                                flag = false;
                                canvas.drawCircle(170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), 5, paint);
                                canvas.drawText(String.valueOf(mdata.get(i - 1))+"人", 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000) - 20, paint2);

                                if (i > 1) {
                                    //线
                                    if (prev){
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 40, 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), paint);
                                    } else {
                                        canvas.drawLine(170 + (i - 2) * 150 + 4, 460 - ((mdata.get(i - 2) - min) * standard / 1000), 170 + (i - 1) * 150 + 4, 460 - ((mdata.get(i - 1) - min) * standard / 1000), paint);
                                    }

                                }
                            }

                        }
                    }
                }

            }

        }

        /**
         * Returns the largest value, but never less than 0 because the scan starts at 0; an empty
         * or all-negative list yields 0. The <= comparison means duplicate maxima simply reassign
         * the same value.
         */
        private int getMax(List<Integer> list) {
            int max = 0;
            for (int i = 0; i < list.size(); i++) {
                if (max <= list.get(i)) {
                    max = list.get(i);
                }
            }

            return max;
        }

        /**
         * Returns the smallest value, but never more than 0. For example, [-2, 4] gives -2 and [3,
         * 7] gives 0, which anchors non-negative charts at zero height.
         */
        private int getMin(List<Integer> list) {
            int min = 0;
            for (int i = 0; i < list.size(); i++) {
                if (min >= list.get(i)) {
                    min = list.get(i);
                }
            }
            return min;
        }

    }
}
