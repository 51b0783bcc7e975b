/*
 * Runs the app's main screen: a bottom tab bar switches one window between a scrolling home page,
 * a paged doctor list and a personal centre, while other tabs open separate screens. onCreate
 * registers a location receiver and a push-message receiver, starts JPush, then init() binds views
 * and fires the HTTP requests whose results land in fields such as Category, linkip, webaddress,
 * telphone and Onecaseswt. openCategory later reads those fields to pick the target screen and
 * link, so taps made before a response arrives fall back or do nothing. A background thread ticks
 * the notice text every three seconds until onDestroy clears isRunning and unregisters both
 * receivers.
 */
package com.sollevik.dxterminal.activity;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.adapter.ActivitiesImgFlowAdapter;
import com.sollevik.dxterminal.adapter.HorizontalListView;
import com.sollevik.dxterminal.adapter.HorizontalListViewAdapterA;
import com.sollevik.dxterminal.adapter.ProfessorAdapter;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sollevik.dxterminal.application.MyApplication;
import com.sollevik.dxterminal.bean.Articlec;
import com.sollevik.dxterminal.bean.Category;
import com.sollevik.dxterminal.bean.Categorya;
import com.sollevik.dxterminal.bean.Categoryd;
import com.sollevik.dxterminal.bean.Contactus;
import com.sollevik.dxterminal.bean.Onecaseswt;
import com.sollevik.dxterminal.bean.ResponseData;
import com.sollevik.dxterminal.bean.Shuffling;
import com.sollevik.dxterminal.bean.User;
import com.sollevik.dxterminal.common.UpdateManager;
import com.sollevik.dxterminal.jpush.ExampleUtil;
import com.sollevik.dxterminal.qdyviews.MyScrollView;
import com.sollevik.dxterminal.qqlogin.AppConstant;
import com.sollevik.dxterminal.sui.ExplosionField;
import com.sollevik.dxterminal.util.ChannelUtil;
import com.sollevik.dxterminal.util.DeviceUtil;
import com.sollevik.dxterminal.util.GsonUtil;
import com.sollevik.dxterminal.util.JsonValidator;
import com.sollevik.dxterminal.util.StringUtil;
import com.sollevik.dxterminal.util.UIHelper;
import com.sollevik.dxterminal.util.UtanAlertDialog;
import com.sollevik.dxterminal.weidgt.AutoHorizontalScrollTextView;
import com.sollevik.dxterminal.weidgt.AutoVerticalScrollTextView;
import com.sollevik.dxterminal.weidgt.CircleFlowIndicator;
import com.sollevik.dxterminal.weidgt.QdyViewFlow;
import com.sollevik.dxterminal.weidgt.RippleLayout;
import com.sollevik.dxterminal.weidgt.RotateCard;
import com.sollevik.dxterminal.weidgt.SystemStatusManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * Serves as the click listener for the nickname and password dialogs and as the scroll listener
 * that fades the title bar on the home page; both callbacks run on the main thread and write
 * straight to the view fields below.
 */
public class HomeActivity extends BaseActivity implements DialogInterface.OnClickListener,
        MyScrollView.ScrollViewListener {

    /**
     * Action that MessageReceiver filters on; KEY_MESSAGE and KEY_EXTRAS name the intent extras it
     * reads, and KEY_TITLE is declared alongside them.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static QQ state shared by every instance: mAppid is filled by LoginQQ and nicknameString by
     * mHandler1, so values outlive a single activity.
     */
    public static QQAuth mQQAuth;
    public static String openidString;
    public static String nicknameString;
    public static String mAppid;
    private static final String TAG = "Start";
    /**
     * One client carries every request on this screen; its handlers are created on the main
     * thread, which is why each callback updates views directly without posting back.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    public static ImageButton add;


    /**
     * Holds the login record; throughout the class a user counts as logged in only when
     * StringUtil.toInt of getLoginInfo().getId() is non-zero.
     */
    public static MyApplication appContext = (MyApplication) MyApplication
            .getContext();
    boolean flag = false;
    /**
     * Action of the location broadcast handled in registerBroadCastReceiver, whose extras carry
     * address, province, city, longitude and latitude.
     */
    public static String LOCATION_BCR = "location_bcr";
    String address, address1;
    String province;
    /**
     * Starts with a default value but is overwritten by every location broadcast with whatever the
     * "city" extra holds, including null.
     */
    String city = "北京";
    String longitude;
    String latitude;
    String phoneId;
    String diseasetype;
    /**
     * Filled by getUsPhone: telphone is the number dialled by openCategory style "5", webaddress
     * is the last-resort link for web and booking screens; both stay null until that request
     * succeeds.
     */
    public static String telphone;
    public static String webaddress;
    int width;
    int height;
    ImageView img;
    Intent intent;
    float density;
    Resources resources;
    LinearLayout user_head,user_name,user_pwd,user_collect,aboutme,personcenter_activity,user_check;
    Button personcenter_outapp_btn;
    Button find_doctor_ring_btn;

    Display display;
    /**
     * Category tiles from getcategory, read by fixed index: 0 tel, 1 professor, 2 booking, 3 tel1,
     * 4 professor1, 5 booking1, 6 online, 7 online1; null until the response arrives.
     */
    private ArrayList<Category> Category;
    ZrcListView listView;
    ExplosionField explosionField;
    ImageView oneiv, twoiv, threeiv, fouriv, fiveiv;
    ImageView main_gv_img_tel, main_gv_img2_booking, main_gv_img2_online, main_gv_img1_professor;
    ImageView main_gv_img_tel1, main_gv_img2_booking1, main_gv_img2_online1, main_gv_img1_professor1;
    LinearLayout main_gv_ll_tel, main_gv_ll_tel1, main_gv_ll_professor, main_gv_ll_professor1,main_gv_ll_booking, main_gv_ll_booking1;
    ImageView search_btn,search_btn1;
    ImageView login_iv;
    LinearLayout activity_home1;
    LinearLayout qiehuan_ll;
    LinearLayout categoryll;
    LinearLayout more_btn3;
    ImageView qiehuan_iv;
    LinearLayout  activity_home_news_addview_id;
    public static RippleLayout ripple;
    RotateCard card;
    ViewStub viewStub;
    ArrayList<View> views;
    private ImageView title_mv;
    Button qqchart_ll,qqchart_ll_right;

    DisplayImageOptions options2;
    private QdyViewFlow main_viewflow;
    private CircleFlowIndicator main_viewflowindic;
    RelativeLayout title1,category_home_head_ll,yjjc_h_a1_ll;
    int heightvf;
    FrameLayout viewFlowFrame;
    private MessageReceiver mMessageReceiver;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Banner items from getshuffling; their count also sets the flow's side buffer and indicator
     * dots.
     */
    ArrayList<Shuffling> shuffling;
    private HorizontalListView hlv;
    private HorizontalListViewAdapterA hlva;
    /**
     * Categoryan holds the news list read by the home news item click handlers; Categoryd holds
     * the "全部专家" result from RecommendDoctor.
     */
    ArrayList<Categorya> Categoryan;
     ArrayList<Categoryd> Categoryd;




    private AutoVerticalScrollTextView verticalScrollTV;
    private AutoHorizontalScrollTextView horizontalScrollTV;
    AbsListView.LayoutParams footerParams;
    ArrayList<Articlec> Articlec ;
    /**
     * Set by getcityaddress; the ask tab opens the link of its first entry, or passes an empty
     * link when the list is null or empty.
     */
    ArrayList<Onecaseswt> Onecaseswt;
    /**
     * City-specific web link from getcityip, also reset to webaddress on some failures;
     * openCategory prefers it over webaddress when no explicit link is given.
     */
    String linkip;

    /**
     * Counts notice ticks; the shown entry is number modulo strings.length, so with 7 entries the
     * eighth tick (number 8) shows index 1.
     */
    private int number = 0;
    /**
     * Read in a loop by the ticker thread started in init; onDestroy sets it false so the loop
     * ends after its current three-second sleep.
     */
    private boolean isRunning = true;
    /**
     * Default entries for the vertical notice; getnotice replaces the array with the server notice
     * split into pieces.
     */
    private String[] strings = {"我的剑，就是你的剑!", "俺也是从石头里蹦出来得!", "我用双手成就你的梦想!", "人在塔在!",
            "犯我德邦者，虽远必诛!", "我会让你看看什么叫残忍!", "我的大刀早已饥渴难耐了!"};
    /**
     * Default horizontal notice text; getnotice replaces it with the server's notice before
     * splitting or showing it.
     */
    private String string1 = "我的剑，就是你的剑!   俺也是从石头里蹦出来得!    我用双手成就你的梦想!    人在塔在!    犯我德邦者，虽远必诛!    我会让你看看什么叫残忍!    我的大刀早已饥渴难耐了!";

    // 竖向滚动公告，每次切换到下一条
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 199 is posted every three seconds by the ticker thread; the counter is
            // bumped before indexing, so the first tick already moves past entry 0, and the modulo
            // uses the current array length, so replacing strings with a shorter array cannot
            // index out of range.
            if (msg.what == 199) {
                verticalScrollTV.next();
                number++;
                verticalScrollTV.setText(strings[number % strings.length]);
            }
        }
    };


    /**
     * Both receivers are registered and JPush started before init() fires its requests;
     * initTabIndicator must run before init because the tab-switch handlers set up there recolour
     * the icon fields it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mian_avtivity);
        registerMessageReceiver();
        registerBroadCastReceiver();
        initjpush();
        initTabIndicator();
        init();
    }
    /**
     * Each location broadcast stores the location fields, gathers device data and reports it
     * through postphone, then shows the province in the title and reloads everything
     * city-dependent (linkip, Onecaseswt and the hospital strip) using the province, not the city.
     */
    private void registerBroadCastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                address = intent.getStringExtra("address");
                province = intent.getStringExtra("province");
                city = intent.getStringExtra("city");
                longitude = intent.getStringExtra("longitude");
                latitude = intent.getStringExtra("latitude");
                String mtyb = Build.BRAND;// 手机品牌
                TelephonyManager tm = (TelephonyManager)
                        HomeActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                // String concatenation makes phoneId a non-null String even when getLine1Number
                // returns null, in which case it holds the text "null".
                phoneId = "" + tm.getLine1Number();
                // Screen size is measured again here so the report sends the current pixel width,
                // height and density, which also overwrite the fields set in init.
                DisplayMetrics metircs = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metircs);
                width = metircs.widthPixels;
                height = metircs.heightPixels;
                density = metircs.density;
                // Argument order must match postphone's parameter list exactly, since every value
                // is a String and a swap would not be caught at compile time.
                postphone(phoneId, UIHelper.getImei(HomeActivity.this), address, province, city, longitude, latitude, ChannelUtil.getChannel(HomeActivity.this), mtyb, height + "", width + "", DeviceUtil.getInstance(appContext).getMacAddress(), DeviceUtil.getInstance(appContext).addHttpHeader(), DeviceUtil.getInstance(appContext).getAppId(), DeviceUtil.getInstance(appContext).getUserAgentForRequest());

                // Makes the province label visible at once, although onScrollChanged may hide it
                // again when the page is scrolled near the top.
                show_tv1.setVisibility(View.VISIBLE);
                show_tv1.setText(province);
                // The province is passed where the methods take a city, so the city-specific link
                // and consult data are keyed by province here but by the picked city in
                // onActivityResult.
                getcityip(province);
                getcityaddress(province);
                RecommendDoctor(HttpConstants.articlec,"相关医院",province);
            }
        };
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction(LOCATION_BCR);
        registerReceiver(broadcastReceiver, intentToReceiveFilter);
    }
    private void initjpush(){
        // Uses the application context so the push library does not hold on to this activity.
        JPushInterface.init(getApplicationContext());
    }
    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible, so returning from login or the avatar picker
        // reloads the face image into both the title icon and the personal-centre head.
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            ImageLoader.getInstance().displayImage(appContext.getLoginInfo().getFace(), login_iv);
            ImageLoader.getInstance().displayImage(appContext.getLoginInfo().getFace(), user_head_img);
        } else {
            login_iv.setBackgroundResource(R.drawable.sale_nopic);
        }
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        // isForeground is a static flag other code can read; JPush and Umeng page tracking are
        // started here and ended in onPause with the same page name so each visit is paired.
        isForeground = true;
        JPushInterface.onResume(getApplicationContext());
        super.onResume();
        MobclickAgent.onPageStart("shouye"); // 统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        isForeground = false;
        JPushInterface.onPause(getApplicationContext());
        super.onPause();
        MobclickAgent.onPageEnd("shouye"); // 结束页面统计
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Unregisters both receivers registered in onCreate and stops the notice loop; a receiver
        // left registered would keep this destroyed activity alive.
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(mMessageReceiver);
        isRunning = false;
    }

    /**
     * Routes a category code to a screen: "0" news, "1" hospitals, "2" experts, "3" web page, "4"
     * booking, "5" dial the contact number, anything else the Organization screen; each tap is
     * first logged as a Umeng event named after Categoryname.
     */
    private void openCategory(String Categorystyle,String Categoryname,String link) {
        MobclickAgent.onEvent(this, Categoryname);
        Intent intent=null;
        if(Categorystyle.equals("0")) {//健康资讯
            intent = new Intent(this, ReasonActivity.class);
        }else if(Categorystyle.equals("1")) {//医院
            intent = new Intent(this, ReasonActivity1.class);
        }else if(Categorystyle.equals("2")){//专家
            intent = new Intent(this, ProfessorActivity.class);
            // The expert screen always receives this fixed title in its KEY extra, whatever name
            // the category carried, and the Umeng event above keeps the original name.
            Categoryname="癫痫专家";
        }else if(Categorystyle.equals("3")){//web
            intent = new Intent(this, WebViewActivity.class);
            try {
                // Link choice: a non-empty link argument wins, then linkip if non-empty, else
                // webaddress; if linkip is still null because getcityip has not answered, equals
                // throws and the catch falls back to webaddress, so the screen always gets some
                // link extra.
                if(link.equals("")) {
                    if(linkip.equals("")){
                        intent.putExtra("link", webaddress);
                    }else {
                        intent.putExtra("link", linkip);
                    }
                }else{
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
        }else if(Categorystyle.equals("4")){
            // Booking additionally receives the current province (null before any location
            // broadcast) and a fixed disease type, using the same link fallback as the web branch.
            intent = new Intent(this, BookingActivity.class);
            intent.putExtra("city",province);
            try {
                if(link.equals("")) {
                    if(linkip.equals("")){
                        intent.putExtra("link", webaddress);
                    }else {
                        intent.putExtra("link", linkip);
                    }
                }else{
                    intent.putExtra("link", link);
                }
            } catch (Exception e) {
                intent.putExtra("link", webaddress);
            }
            intent.putExtra("diseasetype", "癫痫");
        }else if(Categorystyle.equals("5")){//拨号
            // Dialling uses ACTION_DIAL, which only opens the dialler with the number filled in;
            // it returns early so the KEY extra and slide animation are skipped.
            Intent phoneIntent = new Intent();
            phoneIntent.setAction(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse("tel:" + telphone));
            startActivity(phoneIntent);
            return;
        }else{
            intent = new Intent(this, Organization.class);
        }
        // Every branch except dialling assigns intent, so this block runs for all of them and
        // attaches the category name as the KEY extra read by the target screen.
        if(intent!=null) {
            intent.putExtra("KEY", Categoryname);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        }
    }

    /**
     * Tells the professorlist callbacks whether the running request came from pull-to-refresh
     * (true) or load-more (false), which decides which list completion call is made.
     */
    boolean refresh=false;
    /**
     * Fetches the notice; a result message of "1" shows the whole text in the horizontal marquee,
     * any other value splits it into entries for the vertical ticker, and in both cases a tap
     * opens the notice address as a web page.
     */
    public void getnotice(){
        asyncHttpClient.get(HttpConstants.notice, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset before validation.
                String result=new String(responseBody);
                JsonValidator jsonValidator=new JsonValidator();
                // Malformed JSON is caught here and only a toast is shown, so Gson is never handed
                // an invalid body and the current notice stays on screen.
                if(!jsonValidator.validate(result)){
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData= GsonUtil.fromJson(result,ResponseData.class);
                if(responseData.getResultcode().equals("200")){//200成功
                    // address1 is a field, so the click handlers read whichever notice address
                    // arrived last, not the one current when they were attached.
                    string1=responseData.getResultvalue().getNotice();
                    address1=responseData.getResultvalue().getAddress();

                    if(responseData.getResultmsg().equals("1")){
                        horizontalScrollTV.setText(string1);
                        horizontalScrollTV.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCategory("3", "告知", address1);
                            }
                        });
                        verticalScrollTV.setVisibility(View.GONE);
                        horizontalScrollTV.setVisibility(View.VISIBLE);
                    }else{
                        // Splits only on the full-width comma; for example "A，B，C" gives three
                        // ticker entries, while text with ASCII commas only stays a single entry.
                        if(string1.contains("，")){
                            strings=string1.split("，");
                        }else{
                            strings=new String[]{string1};
                        }
                        // Shows the first piece at once; later ticks continue from number modulo
                        // the new length rather than restarting at zero.
                        verticalScrollTV.setText(strings[0]);
                        verticalScrollTV.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCategory("3", "告知", address1);
                            }
                        });
                        horizontalScrollTV.setVisibility(View.GONE);
                        verticalScrollTV.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Binds views, starts the notice ticker, fires the notice, news, category and banner requests,
     * wires every tile and tab listener, and ends with home() so the home page is shown first.
     */
    private void init() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The notice request is sent before the marquee views are looked up below; that works
        // because its callback runs on the main thread only after init has returned and both
        // fields are set.
        getnotice();

        horizontalScrollTV = (AutoHorizontalScrollTextView) findViewById(R.id.ahstv);
        verticalScrollTV = (AutoVerticalScrollTextView) findViewById(R.id.avstv);
        // Views may only be touched on the main thread, so this thread only sleeps three seconds
        // and posts message 199; the Handler performs the actual text change.
        new Thread() {
            public void run() {

                while (isRunning) {//isRunning 在页面销毁时置为 false，停止切换消息
                    SystemClock.sleep(3000);
                    handler.sendEmptyMessage(199);
                }

            }
        }.start();

        yjjc_h_a1_ll = (RelativeLayout) findViewById(R.id.yjjc_h_a1_ll);
        // Options for the news thumbnails: cached in memory and on disc, full ARGB_8888 colour,
        // and a rounded displayer with radius 0, i.e. square corners.
        options2 = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        show_tv1 = (TextView)findViewById(R.id.show_tv1);
        title1=(RelativeLayout)findViewById(R.id.title);
        // Asks the application for the device location; this screen takes its location from the
        // LOCATION_BCR broadcast handled in registerBroadCastReceiver.
        MyApplication.getInstance().requestLocationInfo();
        main_center_sv = (MyScrollView) findViewById(R.id.main_center_sv);


        qiehuan_ll=(LinearLayout) findViewById(R.id.qiehuan_ll);
        dialog1 = new ProgressDialog(this);
        qqchart_ll_right=(Button)findViewById(R.id.qqchart_ll_right);
        qqchart_ll=(Button)findViewById(R.id.qqchart_ll);
        main_gv_ll_tel = (LinearLayout) findViewById(R.id.main_gv_ll_tel);
        // Each tile opens one fixed index of Category; the empty catch means a tap before
        // getcategory has answered, or on an index the server did not send, simply does nothing.
        main_gv_ll_tel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    openCategory(Category.get(0).getSort(), Category.get(0).getName(),"");
                }catch (Exception e){

                }

            }
        });
        // Second row of tiles uses indexes 3, 4 and 5 for tel1, professor1 and booking1, the same
        // mapping getcategory uses for their images.
        main_gv_ll_tel1= (LinearLayout) findViewById(R.id.main_gv_ll_tel1);
        main_gv_ll_tel1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(3).getSort(), Category.get(3).getName(), "");
                }catch (Exception e){

                }
            }
        });
        main_gv_img_tel = (ImageView) findViewById(R.id.main_gv_img_tel);
        main_gv_img_tel1 = (ImageView) findViewById(R.id.main_gv_img_tel1);
        main_gv_ll_professor = (LinearLayout) findViewById(R.id.main_gv_ll_professor);
        main_gv_ll_professor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(1).getSort(), Category.get(1).getName(), "");
                }catch (Exception e){

                }
            }
        });
        main_gv_ll_professor1 = (LinearLayout) findViewById(R.id.main_gv_ll_professor1);
        main_gv_ll_professor1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(4).getSort(), Category.get(4).getName(), "");
                }catch (Exception e){

                }
            }
        });
        main_gv_img1_professor = (ImageView) findViewById(R.id.main_gv_img1_professor);
        main_gv_img1_professor1 = (ImageView) findViewById(R.id.main_gv_img1_professor1);
        main_gv_ll_booking = (LinearLayout) findViewById(R.id.main_gv_ll_booking);
        main_gv_ll_booking.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(2).getSort(), Category.get(2).getName(), "");
                }catch (Exception e){

                }
            }
        });
        main_gv_ll_booking1 = (LinearLayout) findViewById(R.id.main_gv_ll_booking1);
        main_gv_ll_booking1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(5).getSort(), Category.get(5).getName(), "");
                }catch (Exception e){

                }
            }
        });
        main_gv_img2_booking = (ImageView) findViewById(R.id.main_gv_img2_booking);
        main_gv_img2_booking1 = (ImageView) findViewById(R.id.main_gv_img2_booking1);
        main_gv_img2_online = (ImageView) findViewById(R.id.main_gv_img2_online);
        main_gv_img2_online1 = (ImageView) findViewById(R.id.main_gv_img2_online1);
        LinearLayout main_gv_ll_online = (LinearLayout) findViewById(R.id.main_gv_ll_online);
        // The online tiles use indexes 6 and 7, which getcategory treats as optional, so with only
        // six categories these taps fall into the empty catch.
        main_gv_ll_online.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(6).getSort(), Category.get(6).getName(), "");
                }catch (Exception e){

                }
            }
        });
        LinearLayout main_gv_ll_online1 = (LinearLayout) findViewById(R.id.main_gv_ll_online1);
        main_gv_ll_online1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    openCategory(Category.get(7).getSort(), Category.get(7).getName(), "");
                }catch (Exception e){

                }
            }
        });

        // Container that RecommendDoctor fills with news rows; it must be bound before the news
        // request is sent further down.
        activity_home_news_addview_id = (LinearLayout) findViewById(R.id.activity_home_news_addview_id);

        qiehuan_iv = (ImageView) findViewById(R.id.qiehuan_iv);
        qiehuan_ll.setVisibility(View.VISIBLE);
        qiehuan_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city list with request code 2; onActivityResult accepts the pick only
                // when the result code is also 2 and reads the "city" extra.
                Intent itent = new Intent(HomeActivity.this, CityListActivity.class);
                startActivityForResult(itent, 2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        title_tv_center = (TextView) findViewById(R.id.title_tv_center);
        // Screen metrics are stored in fields here, and each location broadcast measures them
        // again for its report.
        DisplayMetrics metircs = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metircs);
        width = metircs.widthPixels;
        height = metircs.heightPixels;
        density = metircs.density;
        user_name_tv=(TextView)findViewById(R.id.user_name_tv_id);
        user_head_img=(ImageView)findViewById(R.id.user_head_img_id);
        login_iv=(ImageView)findViewById(R.id.login_iv);
        login_iv.setVisibility(View.VISIBLE);
        // Not logged in shows the login choice dialog; logged in switches straight to the
        // personal-centre tab, recolouring its icon first.
        login_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) == 0) {
                    personcentershowlogin();
                } else {
                    resetOtherTabs();
                    fouriv.setImageResource(R.drawable.my_bottom_red);
                    personcenter();
                }
            }
        });
        // Without a network the user is sent to the Wi-Fi picker and neither the update check nor
        // getUsPhone runs, so telphone and webaddress stay null for this session.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(HomeActivity.this, "没有网络，请获取网络！", Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent();
            intent.setAction(android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK);
            intent.putExtra("extra_prefs_show_button_bar", true);
            intent.putExtra("wifi_enable_next_on_connect", true);
            startActivity(intent);
        } else {
            if (appContext.isCheckUp()) {
                UpdateManager.getUpdateManager()
                        .checkAppUpdate(HomeActivity.this, false);
                getUsPhone();
            }
        }
        // Also uses request code 2, so if Community ever returned result code 2 it would be
        // handled by the city branch of onActivityResult.
        qqchart_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(HomeActivity.this, Community.class);
                startActivityForResult(itent, 2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        // Starts QQ login; on completion LoginQQ goes on to the join-group flow.
        qqchart_ll_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginQQ();
            }
        });
        listView = (ZrcListView) findViewById(R.id.dynamic_listview);
        search_btn = (ImageView) findViewById(R.id.title_iv_center);
        search_btn1 = (ImageView) findViewById(R.id.title_iv_center_home);
        title_mv = (ImageView) findViewById(R.id.title_mv);
        title_mv.setVisibility(View.GONE);
        personcenter_outapp_btn=(Button)findViewById(R.id.personcenter_outapp_btn_id);
        personcenter_activity=(LinearLayout)findViewById(R.id.personcenter_activity_id);
        user_head =(LinearLayout)findViewById(R.id.user_head_id);
        user_name=(LinearLayout)findViewById(R.id.user_name_id);
        user_pwd=(LinearLayout)findViewById(R.id.user_pwd_id);
        user_collect=(LinearLayout)findViewById(R.id.user_collect_id);
        aboutme=(LinearLayout)findViewById(R.id.aboutme);
        user_check=(LinearLayout)findViewById(R.id.user_check_id);
        layout_no_data=(RelativeLayout) findViewById(R.id.layout_no_data);
        // The hospital strip; RecommendDoctor with the "相关医院" title swaps a new adapter into it.
        hlv=(HorizontalListView)findViewById(R.id.horizontallistview2);

        // Loads the news rows with an empty province; hlv and the news container are already bound
        // above, which the callbacks need.
        RecommendDoctor(HttpConstants.articlec, "健康资讯", "");

        // Uses whatever province the location receiver has stored so far, which is null before the
        // first broadcast.
        getcityaddress(province);
        getcategory();

        main_viewflow = (QdyViewFlow) findViewById(R.id.main_viewflow1);
        main_viewflowindic = (CircleFlowIndicator) findViewById(R.id.main_viewflowindic);
        main_viewflow.setFlowIndicator(main_viewflowindic);

        // Banner auto-advances every 5000 ms; the timer starts before getshuffling has set an
        // adapter or side buffer.
        main_viewflow.setTimeSpan(5000);

        main_viewflow.setSelection(0);
        main_viewflow.startAutoFlowTimer(); // 启动自动播放

        display = getWindowManager().getDefaultDisplay();
        viewFlowFrame = (FrameLayout) findViewById(R.id.viewFlowFrame);

        // The banner request sets the adapter and the side buffer count once it answers.
        getshuffling();
        LinearLayout more_btn2 = (LinearLayout) findViewById(R.id.more_btn2);
        more_btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg1) {
                // Code "6" matches no named branch in openCategory, so this opens the Organization
                // screen.
                openCategory("6", "专科医院", "");
            }
        });
        LinearLayout more_btn4 = (LinearLayout) findViewById(R.id.more_btn4);
        more_btn4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                openCategory("0", "健康资讯", "");
            }
        });
        // Tab switching is animated: tapping a view inside the bottom list explodes it, and the
        // tab action runs only when that animation ends.
        explosionField = new ExplosionField(this);

        explosionField.addListener(findViewById(R.id.bottomlist));
        explosionField.setExplodeAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Compares the exploded view's id minus one with the tab layout ids, so each
                // tappable view must have a generated id exactly one above its tab layout's id;
                // any other view matches no case and nothing happens.
                switch (explosionField.view.getId() - 1) {
                    case R.id.home_page:
                        resetOtherTabs();
                        oneiv.setImageResource(R.drawable.home_bottom_red);
                        home();
                        break;
                    case R.id.professor_page:
                        resetOtherTabs();
                        twoiv.setImageResource(R.drawable.professor_bottom_red);
                        professor();
                        break;
                    case R.id.ask_page:
                        // The ask tab opens the first consult link, or an empty link that
                        // openCategory resolves to linkip or webaddress; it leaves this screen's
                        // panes as they are.
                        openCategory("3", "在线咨询", Onecaseswt == null || Onecaseswt.isEmpty() ? "" : Onecaseswt.get(0).getLink());
                        resetOtherTabs();
                        threeiv.setImageResource(R.drawable.ask_bottom_red);
                        break;
                    case R.id.my_page:
                        resetOtherTabs();
                        fouriv.setImageResource(R.drawable.my_bottom_red);
                        personcenter();
                        break;
                    case R.id.community_page:
                        resetOtherTabs();
                        fiveiv.setImageResource(R.drawable.bbs_bottom_red);
                        Intent itent = new Intent(HomeActivity.this, Community.class);
                        startActivityForResult(itent, 2);
                        overridePendingTransition(R.anim.push_left_in,
                                R.anim.push_left_out);
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Shows the home page last, after every view field it touches has been bound above.
        home();

    }
    /**
     * Loads the tile categories; images are set only when at least six arrive, indexes 6 and 7
     * only when present, so seven entries fill every tile except online1.
     */
    protected void getcategory(){
        asyncHttpClient.get(HttpConstants.category, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result=new String(responseBody);
                JsonValidator jsonValidator=new JsonValidator();
                if(!jsonValidator.validate(result)){
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData= GsonUtil.fromJson(result,ResponseData.class);
                if(responseData.getResultcode().equals("200")){//200成功
                    // The field is replaced even when the list is too short, so the tap handlers
                    // still open whatever indexes exist.
                    Category=responseData.getResultvalue().getCategory();
                    if(Category!=null&&Category.size()>5){
                        ImageLoader.getInstance().displayImage(Category.get(0).getImg(), main_gv_img_tel);
                        ImageLoader.getInstance().displayImage(Category.get(3).getImg(), main_gv_img_tel1);
                        ImageLoader.getInstance().displayImage(Category.get(1).getImg(), main_gv_img1_professor);
                        ImageLoader.getInstance().displayImage(Category.get(4).getImg(), main_gv_img1_professor1);
                        ImageLoader.getInstance().displayImage(Category.get(2).getImg(), main_gv_img2_booking);
                        ImageLoader.getInstance().displayImage(Category.get(5).getImg(), main_gv_img2_booking1);
                        if(Category.size()>6) ImageLoader.getInstance().displayImage(Category.get(6).getImg(), main_gv_img2_online);
                        if(Category.size()>7) ImageLoader.getInstance().displayImage(Category.get(7).getImg(), main_gv_img2_online1);
                    }else{
                        Toast.makeText(HomeActivity.this, "填写6个类才能显示", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
    /**
     * Reports the device and location to the server with every value sent as a string; the
     * response is ignored and failures are silent.
     */
    protected  void postphone(String phone,String imei,String addresss,String province,String city,String longitude,String Latitude,String channel,String mtyb,String height,String width,String mac,String HttpHeader,String AppId,String UserAgentForRequest){
        asyncHttpClient.get(HttpConstants.Add_ClientS, HttpConstants.Add_ClientS(phone, imei, addresss, province, city, longitude, Latitude, channel, mtyb, height, width, mac, HttpHeader, AppId, UserAgentForRequest), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
    /**
     * Fetches the city-specific web link into linkip; a non-200 result or a failed request sets
     * linkip to webaddress instead, which may itself still be null.
     */
    protected void getcityip(String city) {
        asyncHttpClient.get(HttpConstants.selswt,HttpConstants.indexpic(city), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    linkip = "" + responseData.getResultvalue().getSelswt();
                }else {
                    linkip=webaddress;

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                linkip=webaddress;
            }
        });
    }
        /**
         * Fetches the consult list used by the ask tab; on a non-200 result or a failed request it
         * resets linkip to webaddress and leaves Onecaseswt unchanged.
         */
        protected void getcityaddress(String city) {
        asyncHttpClient.get(HttpConstants.onecaseswt,HttpConstants.indexpic(city), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    Onecaseswt = responseData.getResultvalue().getOnecaseswt();
                }else {
                    linkip=webaddress;

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                linkip=webaddress;
            }
        });
    }
    /**
     * One request method for three lists: the title picks which resultvalue field is read and
     * where it goes; "全部专家" only stores Categoryd, "健康资讯" builds news rows, and "相关医院" fills the
     * hospital strip.
     */
    protected void RecommendDoctor(String address, final String title,String province) {


        asyncHttpClient.get(address,HttpConstants.indexpic(title,province), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    if (title.equals("全部专家")) {
                        Categoryd = responseData.getResultvalue().getCategoryd();
                    }
                    if (title.equals("健康资讯")) {
                        // Each call appends rows without removing earlier children, so the
                        // container shows every row added by earlier calls as well.
                        Categoryan = responseData.getResultvalue().getCategorya();
                        if (Categoryan.size() > 0) {
                            for (int i = 0; i < Categoryan.size(); i++) {
                                LinearLayout home_activity_item = (LinearLayout) View.inflate(HomeActivity.this, R.layout.home_activity_item, null);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                layoutParams.setMargins(10, 10, 10, 10);
                                TextView main_gv_text = (TextView) home_activity_item.findViewById(R.id.main_gv_text);
                                main_gv_text.setText(Categoryan.get(i).getTitle());
                                TextView main_gv_text1 = (TextView) home_activity_item.findViewById(R.id.main_gv_text1);
                                main_gv_text1.setText(Categoryan.get(i).getDescribe());
                                TextView hys_right_tv = (TextView) home_activity_item.findViewById(R.id.hys_right_tv);
                                hys_right_tv.setText(Categoryan.get(i).getTime());
                                ImageView reason_item_img = (ImageView) home_activity_item.findViewById(R.id.reason_item_img);
                                // The thumbnail is loaded only when an image URL is present;
                                // otherwise the row keeps the visibility set in its layout.
                                if (!StringUtil.isEmpty(Categoryan.get(i).getImg())) {
                                    reason_item_img.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(Categoryan.get(i).getImg(), reason_item_img, options2);
                                }

                                // The row's position is stored as its tag so one shared listener
                                // can find its item; the lookup reads Categoryan at tap time, so
                                // it uses whatever list the field holds then.
                                home_activity_item.setTag(i);
                                home_activity_item.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(HomeActivity.this, DetailActivity.class);
                                        intent.putExtra("id", "" + Categoryan.get((Integer) v.getTag()).getId());
                                        intent.putExtra("title", "" + Categoryan.get((Integer) v.getTag()).getTitle());
                                        intent.putExtra("desc", "" + Categoryan.get((Integer) v.getTag()).getDescribe());
                                        intent.putExtra("photo", "" + Categoryan.get((Integer) v.getTag()).getImg());
                                        // The title of this request ("健康资讯") becomes the detail
                                        // screen's KEY extra.
                                        intent.putExtra("KEY", title);
                                        startActivity(intent);
                                    }
                                });
                                activity_home_news_addview_id.addView(home_activity_item);
                            }
                        }
                    }
                    if (title.equals("相关医院")) {
                        Articlec = responseData.getResultvalue().getArticlec();
                        // A fresh adapter is built for every response rather than updating the old
                        // one, so the strip always shows only the latest city's hospitals.
                        hlva=new HorizontalListViewAdapterA(HomeActivity.this,Articlec,"相关医院");
                        hlva.notifyDataSetChanged();
                        hlv.setAdapter(hlva);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Back press exits only when pressed twice within three seconds: with exitTime 10000 a press
     * at 12500 (2500 ms later) kills the process, one at 14000 only shows the toast and resets the
     * clock; exitTime starts at 0, so the first press always warns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (System.currentTimeMillis() - exitTime > 3000) {
                Toast.makeText(this, "再按一次将离开程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return false;
            }
            // Umeng is told before the process is killed so its data is saved; killProcess ends
            // the app without finishing the remaining activities.
            MobclickAgent.onKillProcess(this);
            // 完全退出程序
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重置其余标签
     */
    private void resetOtherTabs() {
        // Sets every tab icon to its plain drawable; callers then set just the chosen tab's red
        // icon.
        oneiv.setImageResource(R.drawable.home_bottom);
        twoiv.setImageResource(R.drawable.professor_bottom);
        threeiv.setImageResource(R.drawable.ask_bottom);
        fouriv.setImageResource(R.drawable.my_bottom);
        fiveiv.setImageResource(R.drawable.bbs_bottom);
    }

    /**
     * 初始化标签
     */
    private void initTabIndicator() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.home_page);
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.professor_page);
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.ask_page);
        LinearLayout layout3 = (LinearLayout) findViewById(R.id.my_page);
        LinearLayout layout4 = (LinearLayout) findViewById(R.id.community_page);

        // Binds the five tab icons used by resetOtherTabs and the tab switch, and marks home as
        // the selected tab.
        oneiv = (ImageView) findViewById(R.id.img_home_page);
        twoiv = (ImageView) findViewById(R.id.img_professor_page);
        threeiv = (ImageView) findViewById(R.id.img_ask_page);
        fouriv = (ImageView) findViewById(R.id.img_my_page);
        fiveiv = (ImageView) findViewById(R.id.img_community_page);
        oneiv.setImageResource(R.drawable.home_bottom_red);
    }

    TextView show_tv1;
    TextView title_tv_center;
    MyScrollView main_center_sv;

    /**
     * Shows the home scroll view, hides the doctor list and personal centre, makes the title
     * background fully clear, and lets onScrollChanged take over the title once the header height
     * is known.
     */
    public void home() {
        listView.setVisibility(View.GONE);
        personcenter_activity.setVisibility(View.GONE);
        show_tv1.setAlpha(0);
        login_iv.setVisibility(View.GONE);
        show_tv1.setVisibility(View.VISIBLE);
        qiehuan_iv.setVisibility(View.GONE);
        search_btn.setVisibility(View.GONE);
        search_btn1.setVisibility(View.VISIBLE);
        title_tv_center.setVisibility(View.GONE);
        main_center_sv.setVisibility(View.VISIBLE);
        title1.getBackground().setAlpha(0);

        ViewTreeObserver vto= yjjc_h_a1_ll.getViewTreeObserver();
        // The header has no height until layout has run, so this listener waits for layout,
        // records the height in heightvf and only then attaches the scroll listener, so
        // onScrollChanged always scales against a measured height.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each home() call measures the header only
                // once.
                yjjc_h_a1_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                heightvf= yjjc_h_a1_ll.getHeight();
                viewFlowFrame.getWidth();
                main_center_sv.setScrollViewListener(HomeActivity.this);
            }
        });

        // Both search icons open the same search screen; which one is visible depends on the
        // scroll position.
        search_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(HomeActivity.this, SearchThing.class);
                startActivityForResult(itent, 2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        search_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(HomeActivity.this, SearchThing.class);
                startActivityForResult(itent, 2);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
    }

    /**
     * adapter is rebuilt every time the doctor tab opens; professors holds the last page received;
     * pageNo counts pages, reset to 1 on refresh; pageSize is fixed at 10.
     */
    private ProfessorAdapter adapter;
    ArrayList<Categoryd> professors;
    private int pageNo = 1;
    private int pageSize = 10;
    ProgressDialog dialog1 = null;
    private RelativeLayout layout_no_data;

    /**
     * Shows the doctor list and rebuilds its header, footer, listeners and adapter on every call;
     * listView.refresh() then triggers the refresh listener, which loads page 1.
     */
    public void professor() {
        title_tv_center.setText("癫痫专家");
        main_center_sv.setVisibility(View.GONE);
        personcenter_activity.setVisibility(View.GONE);
        search_btn.setVisibility(View.GONE);
        title1.getBackground().setAlpha(255);
        title_tv_center.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
        header.setCircleColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
        listView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(MyApplication.getContext().getResources().getColor(R.color.title_color));
        listView.setFootable(footer);
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                refresh();
            }
        });

        listView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                loadMore();
            }
        });

        adapter = new ProfessorAdapter(this);
        listView.setAdapter(adapter);
        listView.refresh();
        listView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position,
                                    long id) {
                Categoryd professor = (Categoryd) adapter
                        .getItem(position);
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, DetailActivity.class);
                intent.putExtra("id", "" + professor.getId());
                intent.putExtra("title", "" + professor.getName());
                intent.putExtra("desc", "" + professor.getDescribe());
                intent.putExtra("photo", "" + professor.getImg());
                intent.putExtra("KEY","癫痫专家");
                startActivity(intent);
            }

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });
    }

    /**
     * Clears the adapter before requesting page 1, so professorlist's empty-adapter check also
     * sends page 1.
     */
    private void refresh() {
        refresh=true;
        pageNo = 1;
        adapter.clearAdapter();
        professorlist("癫痫专家", pageNo, pageSize);
    }

    /**
     * Increments the page field before the request; nothing lowers it if the request fails, so the
     * next load-more asks for the following page.
     */
    private void loadMore() {
        refresh=false;
        pageNo++;
        professorlist("癫痫专家", pageNo, pageSize);
    }
    /**
     * The pageNo parameter hides the field; when the adapter is empty page 1 is always sent, e.g.
     * a load-more with pageNo 3 after a failed first load still requests page 1.
     */
    protected void professorlist(final String title,int pageNo, int pageSize) {
        int pageNo1;
        if (adapter.getCount() == 0) {
            pageNo1 = 1;
        } else {
            pageNo1 = pageNo;
        }
        asyncHttpClient.get(HttpConstants.categoryd,HttpConstants.sortsel(title,pageNo1 + "", pageSize + ""), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    professors = responseData.getResultvalue().getCategoryd();
                    // A non-empty page is appended; after a refresh the list reports success and
                    // starts loading the next page, after a load-more it marks that load finished.
                    if (professors!=null&&professors.size()>0) {
                        adapter.addData(professors);
                        adapter.notifyDataSetChanged();
                        if (refresh) {//下拉刷新
                            listView.setRefreshSuccess("加载成功");
                            listView.startLoadMore();
                        } else {//上拉加载
                            listView.setLoadMoreSuccess();
                        }
                    } else {
                        // An empty page stops further loading, marking the end of the list.
                        listView.stopLoadMore();
                        if (refresh) {
                            listView.setRefreshSuccess("加载成功");
                        }
                    }
                } else {
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    listView.stopLoadMore();
                    if (refresh) {
                        listView.setRefreshFail("加载失败");
                    }
                }
            }
            // Runs after success and failure alike: the no-data layout is shown exactly when the
            // adapter is empty, and a load-more stops when the last successful page held no list.
            @Override
            public void onFinish() {
                super.onFinish();
                if(adapter.getCount()==0){
                    layout_no_data.setVisibility(View.VISIBLE);
                }else {
                    layout_no_data.setVisibility(View.GONE);
                }

                if (!refresh && professors == null) {
                    listView.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                if (refresh) {
                    listView.setRefreshFail("加载失败");
                } else {
                    listView.stopLoadMore();
                }
            }
        });
    }

    public void ask() {

    }

    /**
     * Shows the personal centre pane and hides the home and doctor panes; logged-in users get
     * their details, others get the login choice dialog.
     */
    public void personcenter() {
        title_tv_center.setText("个人中心");
        listView.setVisibility(View.GONE);
        search_btn.setVisibility(View.GONE);
        title_tv_center.setVisibility(View.VISIBLE);
        title1.getBackground().setAlpha(255);
        personcenter_activity.setVisibility(View.VISIBLE);
        main_center_sv.setVisibility(View.GONE);
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            personcenterloginin();
        } else {
            personcentershowlogin();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is used for both the login screen and the avatar picker, so either one
        // returning RESULT_OK refreshes the personal-centre details.
        if (resultCode == RESULT_OK && requestCode == 1) {
            personcenterloginin();
        }
        // A picked city replaces the title label and reloads the city link, the consult list and
        // the hospital strip for that city.
        if (requestCode==2&&resultCode==2) {
            show_tv1.setText(data.getStringExtra("city"));
            getcityip(data.getStringExtra("city"));
            getcityaddress(data.getStringExtra("city"));
            RecommendDoctor(HttpConstants.articlec,"相关医院",data.getStringExtra("city"));
        }
    }
    ImageView user_head_img;
    TextView user_name_tv;
    /**
     * Fills name and avatar only when logged in, but always rebinds the row listeners; each
     * listener checks login again at tap time, so calling this while logged out is harmless.
     */
    public void personcenterloginin() {
        if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
            user_name_tv.setText(appContext.getLoginInfo().username);
            ImageLoader.getInstance().displayImage(appContext.getLoginInfo().getFace(), user_head_img);
            ImageLoader.getInstance().displayImage(appContext.getLoginInfo().getFace(), login_iv);
        }
        user_head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    Intent itent = new Intent(HomeActivity.this, GridviewHeadPic.class);
                    startActivityForResult(itent, 1);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    // The nickname dialog uses the current name as its hint, and addDialog sees
                    // that text is not the password hint, so it builds the single-field layout.
                    addDialog("修改昵称",user_name_tv.getText().toString());
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.toInt(appContext.getLoginInfo().getId()) != 0) {
                    // This hint text is what addDialog checks to build the two-field password
                    // layout, so the two must stay identical.
                    addDialog("修改密码", "输入旧密码");
                } else {
                    personcentershowlogin();
                }
            }
        });
        user_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent collectIntent = new Intent(HomeActivity.this, MycollectActivity.class);
                collectIntent.putExtra("KEY", "我的收藏");
                startActivity(collectIntent);

                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        user_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates are checked only when isCheckUp allows it; true asks the update manager
                // for the variant used by this button, false is used at start-up.
                if (appContext.isCheckUp()) {
                    UpdateManager.getUpdateManager()
                            .checkAppUpdate(HomeActivity.this, true);
                }
            }
        });
        aboutme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itent = new Intent(HomeActivity.this, FeedBack.class);
                startActivity(itent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        personcenter_outapp_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares exitTime with the back key, so a back press followed by this button
                // within three seconds already counts as the second tap; the second tap shows the
                // exit dialog instead of killing the process.
                if ((System.currentTimeMillis() - exitTime) > 3000) {
                    Toast.makeText(HomeActivity.this, "再按一次将离开应用", Toast.LENGTH_SHORT)
                            .show();
                    exitTime = System.currentTimeMillis();
                } else {
                   UtanAlertDialog.showExitDialog(HomeActivity.this,appContext);
                }
            }
        });
    }

    private long exitTime = 0;
    private String type;
    /**
     * Builds and shows a one- or two-field edit dialog; the title is stored in type so onClick
     * knows which change to send, and both buttons report to this activity's onClick.
     */
    private Dialog addDialog(String title, String text) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setIcon(R.drawable.ic_launcher);
        mBuilder.setTitle(title);
        this.type = title;
        // The password variant holds two fields, old password first and new password second; the
        // nickname variant holds only editTextAdd, and editTextAdd1 keeps whatever the last
        // password dialog left.
        if (text.equals("输入旧密码")){
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams llparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(text);
            editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ll.addView(editTextAdd, llparams);
            editTextAdd1 = new EditText(this);
            editTextAdd1.setSingleLine(true);
            editTextAdd1.setFocusable(true);
            editTextAdd1.setSelectAllOnFocus(false);
            editTextAdd1.setHint("请输入新密码");
            editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ll.addView(editTextAdd1, llparams);
            mBuilder.setView(ll);
        } else {
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(text);
            mBuilder.setView(editTextAdd);
        }


        mBuilder.setPositiveButton("修改", this);
        mBuilder.setNegativeButton("取消", this);
        dialogAdd = mBuilder.show();

        return dialogAdd;
    }

    private AlertDialog dialogAdd;
    private EditText editTextAdd,editTextAdd1;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {

            case DialogInterface.BUTTON_POSITIVE:
                // The nickname change sends the stored phone number and the new name; the password
                // change sends old password, phone and new password, reading the second field that
                // only the password dialog creates.
                if(type.equals("修改昵称")){
                    ChangeUsername("" + appContext.getLoginInfo().getTelphone(), editTextAdd.getText().toString());
                }
                if(type.equals("修改密码")){
                    ChangeUserpwd(""+editTextAdd.getText().toString(), "" + appContext.getLoginInfo().getTelphone(),editTextAdd1.getText().toString());
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:

                break;
        }
    }

    String username, pwd;

    /**
     * Unlike the other requests this body is parsed without the JSON check; on a 200 result the
     * stored user is rebuilt with every field copied except the new name, saved, and the label is
     * read back from the saved record.
     */
    protected void ChangeUsername(String telphone, final String username) {
        this.username = username;
        asyncHttpClient.get(HttpConstants.rename, HttpConstants.ChangeNickname(telphone, username), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(appContext.getLoginInfo().getPwd());
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(username);
                    appContext.saveLoginInfo(user);
                    user_name_tv.setText(appContext.getLoginInfo().getUsername());
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void ChangeUserpwd(String pwd, String telphone, final String newPwd) {
        // The new password is kept in a field before the request so the success callback can save
        // it into the rebuilt user record.
        this.pwd = newPwd;
        // Sent as a POST, while every other request on this screen is a GET.
        asyncHttpClient.post(HttpConstants.ChangePassword, HttpConstants.ChangePassword(pwd, telphone, newPwd), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(HomeActivity.this.pwd);
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(appContext.getLoginInfo().getUsername());
                    appContext.saveLoginInfo(user);
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the contact number and about link into the static telphone and webaddress fallbacks;
     * only reached when the network is up and isCheckUp is true.
     */
    protected void getUsPhone() {
        asyncHttpClient.get(HttpConstants.contactus, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    Contactus = responseData.getResultvalue().getContactus();
                    // A 200 result with no contact object leaves both fallbacks unchanged.
                    if (Contactus!=null){
                        telphone=""+Contactus.getPhone();
                        webaddress=""+Contactus.getAbout();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    Contactus Contactus;
    /**
     * Shows the login choice dialog; its buttons are found through UIHelper.CustomView after the
     * dialog is shown, and touching outside does not close it.
     */
    public void personcentershowlogin(){
        AlertDialog.Builder builder = UIHelper.myBuilder(this);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        Button ortherbtnemil=(Button) UIHelper.CustomView.findViewById(R.id.ortherbtnemil);
        ortherbtnemil.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 1 makes onActivityResult refresh the personal centre once login
                // returns RESULT_OK.
                Intent itent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivityForResult(itent, 1);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                dialog.dismiss();
            }
        });
        Button ortherbtnweb=(Button)UIHelper.CustomView.findViewById(R.id.ortherbtnweb);
        ortherbtnweb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The second choice and the close icon both just bind the personal-centre rows and
                // close the dialog.
                personcenterloginin();
                dialog.dismiss();
            }
        });
        ImageButton customviewtvimgCancel=(ImageButton) UIHelper.CustomView.findViewById(R.id.customviewtvimgCancel);
        customviewtvimgCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }
    /**
     * Static, so it reflects whichever instance was last resumed or paused.
     */
    public static boolean isForeground = false;
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only orders ordered broadcasts among receivers for this action; the receiver is
        // registered at runtime, so it only works while this activity is alive.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again because onReceive gets any intent delivered to this
            // receiver.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                // Extras are added only when ExampleUtil reports them non-empty; the built text
                // goes to the log.
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }
    private void setCostomMsg(String msg){

        Log.e(TAG,"MessageReceiver=="+msg);
    }

    /**
     * Performs the actual JPush alias and tag calls; the callbacks below post the same messages
     * again after a timeout, which gives a retry loop.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 means success; code 6002 means a timeout and re-posts the same tags after 1000 * 60 =
     * 60000 ms if a network is present; any other code is only logged.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Same policy as mTagsCallback but for the alias, re-posting MSG_SET_ALIAS with the alias
     * after 60 seconds on code 6002.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias successid=";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Message codes for mHandler only; handler and mHandler1 use their own codes and are separate
     * Handlers, so the numbers never meet.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * An empty alias returns at once and an alias failing ExampleUtil's check is dropped; a valid
     * one goes through mHandler, which calls JPush and gets its retry callback.
     */
    private void setAlias() {
        String alias="";
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }

        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Tags are split on ASCII commas and collected in insertion order with duplicates removed, so
     * "a,b,a" becomes {a, b}; one invalid tag drops the whole set.
     */
    private void setTag() {
        String tag = "";
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        String[] sArray = tag.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return;
            }
            tagSet.add(sTagItme);
        }

        //调用JPush API设置Tag
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));

    }

    /**
     * 根据滚动距离改变标题栏透明度及标题栏控件的显示
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only scroll positions within the header height change the title; scrolling past it keeps
        // the last state applied, so a fast fling can leave the bar partly faded.
        if (y <= heightvf) {
            // Fade factor from scroll position: with heightvf 400 and y 100, scale is 0.25 and the
            // background alpha is 255 * 0.25 = 63.75, cast down to 63.
            float scale = (float) y / heightvf;
            float alpha = (255 * scale);
            // 只改变标题栏背景透明度
            title1.getBackground().setAlpha((int) alpha);
            show_tv1.setAlpha(scale);
            qiehuan_iv.setAlpha(scale);
            // Below 10 percent (y under 40 when heightvf is 400) the title controls are hidden and
            // only the in-page search icon shows; above it the title's own controls appear.
            if (scale < 0.1) {
                login_iv.setVisibility(View.GONE);
                show_tv1.setVisibility(View.GONE);
                qiehuan_iv.setVisibility(View.GONE);
                search_btn.setVisibility(View.GONE);
                search_btn1.setVisibility(View.VISIBLE);
            }else {
                login_iv.setVisibility(View.VISIBLE);
                show_tv1.setVisibility(View.VISIBLE);
                qiehuan_iv.setVisibility(View.VISIBLE);
                search_btn.setVisibility(View.VISIBLE);
                search_btn1.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Loads the banner images; on success the adapter and side buffer follow the item count, while
     * the error paths keep shufflingsize as it was (3 or the last count) and a network failure
     * installs the adapter built without a list.
     */
    protected void getshuffling() {

        asyncHttpClient.get(HttpConstants.listpic, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(result)) {
                    Toast.makeText(HomeActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    // Even on bad JSON the flow and indicator get a side buffer, so the auto-flow
                    // timer started in init runs with a known count.
                    main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数
                    main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
                    return;
                }
                final ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (responseData.getResultcode().equals("200")) {//200成功
                    shuffling = responseData.getResultvalue().getShuffling();
                    if (shuffling!=null) {
                        main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(
                                HomeActivity.this, shuffling));
                        shufflingsize = shuffling.size();
                        main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数
                        main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
                    }
                } else {
                    Toast.makeText(HomeActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
                    main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数
                    main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(HomeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(
                        HomeActivity.this));
                main_viewflow.setmSideBuffer(shufflingsize); // 实际图片张数
                main_viewflowindic.setCircleCount(display.getWidth(), shufflingsize);
            }
        });
    }
    /**
     * Default banner count used by the error paths until a successful response sets the real
     * number.
     */
    int shufflingsize=3;
public Bitmap bitmap = null;

    /**
     * Message 0 carries a JSON object and copies its nickname into the static field and extra "a";
     * message 1 carries a bitmap as extra "b", then starts intent and finishes this activity, so
     * intent must be set before either arrives.
     */
    Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                if (response.has("nickname")) {
                    try {
                        nicknameString = response.getString("nickname");
                        intent.putExtra("a", nicknameString);
                        Log.e(TAG, "--" + nicknameString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                intent.putExtra("b", bitmap);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * On API 19 and later makes the status and navigation bars translucent, tints the status bar
     * with the title colour, and lets the decor view fit system windows so content stays clear of
     * the bars.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.title_color);//通知栏所需颜色
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }
    private Tencent mTencent;
    /**
     * Creates a new Tencent instance on every call and requests the "all" scope; only a completed
     * login leads on to joining the QQ group, and errors or cancels do nothing.
     */
    public void LoginQQ(){
        mAppid = AppConstant.APP_ID;
        mTencent = Tencent.createInstance(mAppid,getApplicationContext());

        mTencent.login(this, "all", new IUiListener() {

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onComplete(Object response) {
                joinQQGroup("YOUR_QQ_GROUP_KEY");
            }

            @Override
            public void onCancel() {
            }
        });
    }
    // 注销登录
    public void Logout() {
        // Uses the instance created by LoginQQ, so it must only be called after a login attempt.
        mTencent.logout(this);
    }
    /****************
     *
     * 发起添加群流程，调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key  由官网生成的群key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group key is appended to the end of the encoded URL inside the URI, so it is passed
        // through unchanged.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Every exception from starting the activity is caught, so the method returns false
        // instead of throwing when nothing can handle the URI.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

}
