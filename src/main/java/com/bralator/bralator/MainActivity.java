package com.bralator.bralator;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.engine.RetrofitFactory;
import com.example.lf.applibrary.util.BadgeView;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.CustomViewPager;
import com.brarotro.micoe.applibrary.adapter.SimpleStatePageAdapter;
import com.brarotro.micoe.applibrary.engine.impl.Click;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.bean.CountBean;
import com.bralator.bralator.service.BusinessService;
import com.bralator.bralator.ui.activity.business.DetailsActivity;
import com.bralator.bralator.util.FactoryManager;
import com.bralator.bralator.util.IntentUtil;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseDefaultActivity {
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;


    @BindView(R.id.tv_issued)
    TextView tv_issued;

    @BindView(R.id.btn_message)
    Button btnMessage;

    // 服务
    public static BusinessService service;

    /**
     * Time of the last back press. Starting at 0 means the first press always shows the toast.
     */
    private long exitTime = 0;

    @BindView(R.id.fragment_index)
    FrameLayout fragment_index;
    BadgeView badgeView;

    private View rootView; // 这个屏幕的根布局,整个Activity的根布局
    private TextView titleView; // 标题
    private View headTextView; // Fragment 头布局
    private View statusBarView; // 状态栏
    private int statusBarHeight; // 状态栏的高度
    String jumpPage;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View v) {


        // Stored statically and rebuilt every time this activity initialises.
        service = RetrofitFactory.newRetrofitInstance("https://app.example/info/").create(BusinessService.class);
        /**
         * 推送跳转
         */
        String fromName = getIntent().getStringExtra("name");
        // The "name" extra tells how the activity was started. Only the SplashActivity path reads
        // the notification bundle.
        if (fromName.equals("SplashActivity")){
            Bundle bundle = getIntent().getBundleExtra("extra_bundle");
            if (bundle != null) {
                //android通知中心代码
                String id = bundle.getString("id");
                String jump_page = bundle.getString("jump_page");
                jumpPage = jump_page;
                // "freight_detail" opens DetailsActivity with the pushed id. "message_list" starts
                // this activity again with CLEAR_TOP.
                if ("freight_detail".equals(jump_page)) {
                    Intent intent = new Intent(this, DetailsActivity.class);
                    intent.putExtra("id", id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if ("message_list".equals(jump_page)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }else if (fromName.equals("WelcomeActivity")){

        }else if (fromName.equals("LoginActivity")){

        }

        mViewPager.setCanScroll(false);
        // Five pages. The radio group children, FactoryManager positions and index 4, the page
        // without a head, must all follow this order.
        SimpleStatePageAdapter adapter = new SimpleStatePageAdapter(getSupportFragmentManager(),
                5);
        adapter.setCallback(new SimpleViewPagerCallback() {

            @Override
            public Fragment onRequestFragment(int position) {
                //初始化 index 指定到这个位置
                return FactoryManager.getFragment(position);
            }
        });
        mViewPager.setAdapter(adapter);
        // A limit of 5 keeps every page alive once it has been created.
        mViewPager.setOffscreenPageLimit(5);

        int childCount = mRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each radio child passes its own index, which is used as the page position too.
            mRadioGroup.getChildAt(i).setOnClickListener(new Click.IndexOnClickListener(i) {
                @Override
                public void onClick(View v, int index) {
                    updateFragmentStatus(index);
                }
            });
        }
        // 默认选中第一项
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        // Keeps the radio buttons and the status bar in step with page changes that do not come
        // from a tap.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateFragmentStatus(position);
            }
        });

        //设置消息数
        badgeView = new BadgeView(this);
        badgeView.setTargetView(btnMessage);
        // 设置下相对于目标的位置
        badgeView.setBadgeGravity(Gravity.CENTER);
        badgeView.setBadgeMargin(40, 0, 20, 15);
        // Registered only after badgeView exists, because onMessageEvent uses it. Unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Switches to page 3. onPageSelected then updates the tabs if the page actually changes.
        mViewPager.setCurrentItem(3);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountBean event) {

        if (event != null && event.isSuccess()) {
            int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            // Counts of 1 to 99 are shown as numbers, higher counts as "99+", and 0 hides the
            // badge. A negative count leaves the badge unchanged.
            if (count > 0 && count <= 99) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadgeCount(count);
            } else if (count > 99) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadgeText("99+");
            } else if (count == 0) {
                badgeView.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        requestBasicPermission();
    }

    /**
     * This code ties the annotated result methods below to this request.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(MainActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        // MPermission dispatches the result to the methods annotated with the matching request
        // code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            Toast.makeText(this, "未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * An instance field, so it is set during construction, before initData uses it.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @OnClick(R.id.tv_issued)
    public void onViewClicked() {
        // Opens IssuedActivity only while the text is not selectable.
        if (!tv_issued.isTextSelectable()) {
            IntentUtil.getIntentActivity(this, "IssuedActivity");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // A second back press within 2000 ms exits. The back key is always consumed here.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                //弹出提示，可以有多种方式
                ToastUtil.showShort("再按一次退出星河信息");
                exitTime = System.currentTimeMillis();
            } else {
                ToolUtil.exitApp(MainActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment last chosen through updateFragmentStatus.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            // 尚未切换过页面时交给第一个fragment
            FactoryManager.getFragment(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Set only in updateFragmentStatus, and null until the first page change.
     */
    private Fragment currentFragment;

    /**
     * Returns null for both fragment and title; subclasses override what they need.
     */
    public static abstract class SimpleViewPagerCallback implements SimpleStatePageAdapter.Callback {

        @Override
        public Fragment onRequestFragment(int position) {
            return null;
        }

        @Override
        public String onRequestTitle(int position) {
            return null;
        }

    }

    private void updateFragmentStatus(int position) {
        ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
        // false switches without scrolling. A real page change fires onPageSelected, which calls
        // back here once with the same index.
        mViewPager.setCurrentItem(position, false); // 不平滑滚动
        currentFragment = FactoryManager.getFragment(position);
        // Page 4 hides the status bar view and drops the top padding.
        showStatusBarAndUpdateHeadTitle(position == 4, "");
    }

    /**
     * 显示状态栏
     */
    private void showStatusBarAndUpdateHeadTitle(boolean isMe, String title) {
        // The views and the system status_bar_height dimension are looked up once, on the first
        // call.
        if (statusBarView == null) {
            statusBarView = findViewById(R.id.status_bar_view);
            headTextView = findViewById(R.id.head);
            ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
            rootView = contentFrameLayout.getChildAt(0);
            titleView = (TextView) findViewById(R.id.head_title);
            int resourceId = getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (isMe) {
            headTextView.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
            rootView.setPadding(0, 0, 0, 0);
        } else {
            titleView.setText(title);
            statusBarView.setVisibility(View.VISIBLE);
            headTextView.setVisibility(View.GONE);
            // The top padding equals the status bar height, which leaves room for statusBarView.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }
}
