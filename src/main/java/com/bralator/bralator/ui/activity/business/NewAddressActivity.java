/*
 * Lets the user enter an address in one of three modes: adding one, editing one on the server, or
 * handing one back to the caller. A one-shot location fix or a three-level province/city/area
 * picker fills the region text and its area code, and an edit box holds the street detail.
 * initView starts location, posts MSG_LOAD_DATA so AddressHandler parses address.json on a worker
 * thread into the picker lists, and reads an EditAddressBean extra whose name sets addressMode.
 * The picker opens only after the handler sets isLoaded. Submit then returns the bean with result
 * code 100 or calls the edit service, and checking the save box calls the add service.
 */
package com.bralator.bralator.ui.activity.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.google.gson.Gson;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.EditAddressBean;
import com.bralator.bralator.bean.JsonAddressBean;
import com.bralator.bralator.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NewAddressActivity extends BaseDefaultActivity {

  @BindView(R.id.iv_location)
  ImageView ivLocation;
  @BindView(R.id.et_address)
  EditText etAddress;
  @BindView(R.id.cb_save)
  CheckBox cbSave;
  @BindView(R.id.tv_address)
  TextView tvAddress;

  @BindView(R.id.tv_sub)
  TextView tvSub;
  /**
   * Read from the intent in initView; modes 2 and 3 fill it with the chosen region, detail and
   * code and return it to the caller.
   */
  private EditAddressBean bean;
  private static final int MSG_LOAD_DATA = 0x0001;
  private static final int MSG_LOAD_SUCCESS = 0x0002;
  private static final int MSG_LOAD_FAILED = 0x0003;
  /**
   * The three lists are parallel. options2Items[i] holds the cities of province i and
   * options3Items[i][j] holds the areas of city j in province i, which is the shape setPicker and
   * the selection callback index into.
   */
  private List<JsonAddressBean> options1Items = new ArrayList<>();
  private List<List<JsonAddressBean.CityBean>> options2Items = new ArrayList<>();
  private List<List<List<JsonAddressBean.CityBean.AreaBean>>> options3Items = new ArrayList<>();
  String address,addressId;
  String adCode;
  String detailAddress;
  /**
   * 1 edits through the server, 2 adds and returns, and 3 returns the shown address. If the bean
   * name matches none of the four known names it stays 0, and submit then does nothing.
   */
  int addressMode;

  /**
   * Assigned once by the handler, so a repeated MSG_LOAD_DATA does not start a second parsing
   * thread.
   */
  Thread thread;

  /**
   * Written only by the handler on the main thread after parsing posts success; until then the
   * picker is not shown.
   */
  boolean isLoaded = false;

  /**
   * A static nested class holding an explicit activity reference. Created by a field initialiser
   * during activity construction, it handles messages on the main thread's looper.
   */
  private static class AddressHandler extends Handler{
    final NewAddressActivity activity;

    AddressHandler(NewAddressActivity activity){
      super();
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        //0x0001
        case MSG_LOAD_DATA: {
          if (activity.thread == null) {//如果已创建就不再重新创建子线程了
            // initJsonData runs off the main thread, appends to the picker lists, and posts
            // MSG_LOAD_SUCCESS back through this handler when it is done.
            activity.thread=new Thread(() -> activity.initJsonData());
            activity.thread.start();
          }
          break;
        }

        //0x0002
        case MSG_LOAD_SUCCESS: {
          activity.isLoaded = true;
          break;
        }

        default:
          break;
      }
    }
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new AddressHandler(this);

  @OnClick({R.id.tv_address, R.id.iv_location, R.id.cb_save, R.id.tv_sub})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_location:
          // Replaces the listener set in initView with one that has the same body, then restarts
          // location, so each tap re-runs the fix and overwrites address, adCode and
          // detailAddress.
          mlocationClient.setLocationListener(aMapLocation -> {
            if (null != aMapLocation) {
              //解析定位结果
              if (aMapLocation.getErrorCode() == 0) {
                address = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
                adCode = aMapLocation.getAdCode();
                detailAddress = aMapLocation.getStreet() + aMapLocation.getStreetNum();
                tvAddress.setText(address);
                // Stops updates once one fix has succeeded; on an error the toast is shown.
                mlocationClient.stopLocation();
              }else{
                ToastUtil.showShort("获取当前位置失败,请检查是否打开GPS");
              }
            }
          });
          //开始定位
          mlocationClient.startLocation();
        break;
      case R.id.tv_address:
        // Until background parsing has finished, a tap shows a wait toast instead of opening the
        // picker.
        if (isLoaded){
          showPickerView();
        }else{
          ToastUtil.showShort("请稍后");
        }

        break;
      case R.id.cb_save:
        // CheckBox toggles before its click listener runs, so the add request is sent only when
        // the tap checked the box, not when it cleared it.
        if (cbSave.isChecked()){
          getAddAddress(adCode, EditTextUtil.getEditText(etAddress));
        }
        break;
      case R.id.tv_sub:
        if (addressMode == 2){
          // Only mode 2 checks that a region was chosen and that the detail text is non-null;
          // otherwise it shows a toast asking for a complete address.
          if (address != null && EditTextUtil.getEditText(etAddress) != null){
            Intent intent = getIntent();
            bean.setAddress(address);
            bean.setEtAdd(EditTextUtil.getEditText(etAddress));
            bean.setAddcode(adCode);
            intent.putExtra(ADDRESS_DATA, bean);
            // Hands the updated bean back to the starting activity under ADDRESS_DATA with result
            // code 100, then closes.
            setResult(100, intent);
            finish();
          }else{
            ToastUtil.showShort("请填写完整的地址");
          }
        }else if (addressMode == 1){
          // Mode 1 does not finish here; getEdit closes the screen only when the server replies
          // with status 1.
          getEdit(addressId, adCode, EditTextUtil.getEditText(etAddress));
        }else if (addressMode == 3){
          // Mode 3 returns the bean without checking whether a region or detail is set.
          Intent intent = getIntent();
          bean.setAddress(address);
          bean.setEtAdd(EditTextUtil.getEditText(etAddress));
          bean.setAddcode(adCode);
          intent.putExtra(ADDRESS_DATA, bean);
          setResult(100, intent);
          finish();
        }

        break;
    }
  }

  public AMapLocationClient mlocationClient;
  public AMapLocationClientOption mLocationOption = null;
  @Override
  public void initView(View root) {
    super.initView(root);
    // Location starts on every open, in every mode, so a successful fix that arrives after the
    // bean has prefilled the fields replaces address, adCode and the region text.
    mlocationClient = new AMapLocationClient(this);
    //初始化定位参数
    mLocationOption = new AMapLocationClientOption();
    //获取一次定位结果
    mLocationOption.setOnceLocation(true);

    mlocationClient.setLocationListener(aMapLocation -> {
      if (null != aMapLocation) {
        //解析定位结果
        if (aMapLocation.getErrorCode() == 0) {
          address = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
          adCode = aMapLocation.getAdCode();
          detailAddress = aMapLocation.getStreet() + aMapLocation.getStreetNum();
          tvAddress.setText(address);
          mlocationClient.stopLocation();
        }else{
          ToastUtil.showShort("获取当前位置失败,请检查是否打开GPS");
        }
      }
    });
    mlocationClient.setLocationOption(mLocationOption);
    mlocationClient.startLocation();//启动定位
    // The parse is started through the handler, so isLoaded becomes true only later, after the
    // worker thread finishes.
    mHandler.sendEmptyMessage(MSG_LOAD_DATA);//提前加载数据
    Intent intent = getIntent();
    bean = (EditAddressBean) intent.getSerializableExtra(ADDRESS_DATA);
    // The bean extra must be present with a non-null name or this throws a NullPointerException;
    // "Edit" also reads an "id" string extra as the server address id.
    if (bean.getName().equals("Edit")){
      addressId = intent.getStringExtra("id");
      address = bean.getAddress();
      tvAddress.setText(address);
      detailAddress = bean.getEtAdd();
      etAddress.setText(detailAddress);
      adCode = bean.getAddcode();
      // Edit mode hides the save box because its submit path already writes the change to the
      // server.
      cbSave.setVisibility(View.GONE);
      addressMode=1;
    }else if (bean.getName().equals("Add")){
        addressMode=2;
    }else if (bean.getName().equals("Address")){
        addressMode=3;
        address = bean.getAddress();
        tvAddress.setText(address);
        detailAddress = bean.getEtAdd();
        etAddress.setText(detailAddress);
        adCode = bean.getAddcode();
    }else if (bean.getName().equals("unAddress")){
        addressMode=3;
        address = bean.getAddress();
        tvAddress.setText(address);
        detailAddress = bean.getEtAdd();
        etAddress.setText(detailAddress);
        adCode = bean.getAddcode();
    }
  }

  public static final String ADDRESS_DATA = "address_data";
  @Override
  public int getResLayoutId() {
    return R.layout.activity_newaddress;
  }

  private void showPickerView() {// 弹出选择器
    // The callback gets the three selected indices. For example, (0, 2, 1) takes province 0, its
    // city 2 and that city's area 1, joins their picker texts into address, and reads the area
    // code along the same path.
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->{
      //返回的分别是三个级别的选中位置
      address = options1Items.get(options1).getPickerViewText()+
        options2Items.get(options1).get(options2).getPickerViewText()+
        options3Items.get(options1).get(options2).get(options3).getPickerViewText();
      tvAddress.setText(address);
      // Walks the province bean's own city and area lists, which are the same lists stored in
      // options2Items and options3Items, so the code matches the text shown.
      adCode = options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode();//地址编码
    })
      .setTitleText("城市选择")
      .setDividerColor(Color.BLACK)
      .setTextColorCenter(Color.BLACK)
      .setContentTextSize(20)
      .build();
    pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    pvOptions.show();
  }

  final void initJsonData() {//解析数据

    // Runs on the worker thread, so nothing here touches views; results reach the UI only through
    // the handler.
    String JsonData = new GetJsonDataUtil().getJson(this, "address.json");//获取json文件数据

    // parseData returns whatever entries it read before any exception, for example an empty list
    // when the text is not a JSON array, and the loops below then add fewer provinces.
    ArrayList<JsonAddressBean> jsonBean = parseData(JsonData);//用Gson 转成实体

    /**
     * 添加省份数据
     */
    options1Items.addAll(jsonBean);

    // Adds one entry per province to options2Items and options3Items, keeping both index-aligned
    // with options1Items.
    for (JsonAddressBean addressBean : jsonBean) {
      /**
       * 添加城市数据
       */
      options2Items.add(addressBean.getCity());
      /**
       * 添加地区数据
       */
      List<List<JsonAddressBean.CityBean.AreaBean>> area = new ArrayList<>();
      for (JsonAddressBean.CityBean aCity : addressBean.getCity()) {
        area.add(aCity.getArea());
      }
      options3Items.add(area);
    }

    // Tells the main thread the lists are filled; the picker reads them only after this message
    // sets isLoaded.
    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

  }

  private ArrayList<JsonAddressBean> parseData(String result) {//Gson 解析
    ArrayList<JsonAddressBean> detail = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(result);
      Gson gson = new Gson();
      for (int i = 0; i < data.length(); i++) {
        // Each array element is turned back into a string and mapped by Gson. A non-object element
        // makes optJSONObject return null, and the resulting exception ends the loop.
        JsonAddressBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonAddressBean.class);
        detail.add(entity);
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Posts MSG_LOAD_FAILED, which AddressHandler has no case for, and the partial list is still
      // returned.
      mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
    }
    return detail;
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null){
      // Dropping pending messages stops the handler from acting on queued work after destruction;
      // a parse thread that is still running can post again afterwards.
      mHandler.removeCallbacksAndMessages(null);
    }
    mlocationClient.stopLocation();
    // Stops and releases the location client created in initView.
    mlocationClient.onDestroy();
  }

  @Override
  public String initHeadTitle() {
    return "新增地址";
  }

  //保存新增地址
  private void getAddAddress(String adCode,String etAdd){
    // ObserverUtil.transform ties the add request to this activity. Success shows the server's
    // message and failure shows the cause's message; neither closes the screen.
    ObserverUtil.transform(MainActivity.service.getAddAddress(adCode,etAdd),this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
      @Override
      protected void onSuccess(BaseBean baseBean) {
        ToastUtil.showShort(baseBean.getMsg());
      }
      @Override
      protected void handleError(ExceptionCause cause) {
        super.handleError(cause);
        ToolUtil.getToast(NewAddressActivity.this, cause.showMsg());
      }
    }));
  }
//  修改地址
  private void getEdit(String addressId,String adCode,String etAdd){
    ObserverUtil.transform(MainActivity.service.getEdit(addressId,adCode,etAdd),this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>() {
      @Override
      protected void onSuccess(BaseBean baseBean) {
        // Only status 1 closes the screen; any other status leaves it open with no message.
        if (baseBean.getStatus() == 1){
          NewAddressActivity.this.finish();
        }
      }
      @Override
      protected void handleError(ExceptionCause cause) {
        super.handleError(cause);
        ToolUtil.getToast(NewAddressActivity.this, cause.showMsg());
      }
    }));
  }

}
