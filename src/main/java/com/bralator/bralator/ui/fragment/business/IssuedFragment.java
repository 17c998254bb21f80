/*
 * Builds and submits a freight listing form. It first checks a stored authentication flag, and
 * only when that flag is "2" does it set up two address lists, one for loading points and one for
 * unloading points. Address, vehicle and time come from separate screens started with request
 * codes 0 to 4, and onActivityResult writes their results back into the adapters and fields. When
 * the publish button is pressed, getFreight reads every text field, the chosen time and vehicle,
 * and every row of both lists into one JSON body and posts it. A response status of 1 closes the
 * host activity.
 */
package com.bralator.bralator.ui.fragment.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.EditTextUtil;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.DialogUtils;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.view.personalutil.PersonalTools;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.AddressBean;
import com.bralator.bralator.bean.EditAddressBean;
import com.bralator.bralator.holder.AddressHolder;
import com.bralator.bralator.holder.UnAddressHolder;
import com.bralator.bralator.ui.activity.business.CarTypeActivity;
import com.bralator.bralator.ui.activity.business.DirectoryActivity;
import com.bralator.bralator.ui.activity.business.NewAddressActivity;
import com.bralator.bralator.util.IntentUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IssuedFragment extends BaseDefaultFragment {
    @BindView(R.id.et_supply)
    EditText etSupply;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.load_recyclerView)
    RecyclerView loadRecyclerView;
    @BindView(R.id.ll_addaddress)
    LinearLayout llAddaddress;
    @BindView(R.id.unload_recyclerView)
    RecyclerView unloadRecyclerView;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_cartype)
    LinearLayout llCartype;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.et_nomey)
    EditText etNomey;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.et_infonomey)
    EditText etInfonomey;
    @BindView(R.id.tv_issued)
    TextView tvIssued;
    @BindView(R.id.tv_car)
    TextView tvCar;


    /**
     * Holds the loading-point rows. It is created only in initRecyView, so it stays null when the
     * account is not approved.
     */
    private BaseRecyclerAdapter<AddressBean> addressAdapter;
    /**
     * Holds the unloading-point rows, with the same lifecycle and null rule as addressAdapter.
     */
    private BaseRecyclerAdapter<AddressBean> unloadAddressAdapter;
 /**
  * Last address picked for loading.
  */
 String  startAddressCode;
 /**
  * Detail text of the last loading address picked. It is set together with startAddressCode from
  * request 0 and copied into the new row.
  */
 String  startAddressDetail;
    /**
     * Vehicle length and type id returned by the vehicle screen under request 2. Both stay null
     * until a vehicle is picked. org.json's put removes a key whose value is null, so until then
     * the request carries neither key.
     */
    private String car_length;
    private String car_type_id;
    /**
     * Code and detail of the last unloading address. They are set from request 1 in the same way
     * the start fields are set from request 0.
     */
    String  endAddressCode;
    String  endAddressDetail;
    /**
     * Display text of the chosen vehicle, shown in tvCar.
     */
    private String text;
    /**
     * Kept as a field so the button lambdas can dismiss the same dialog that was built and shown.
     */
    private DialogUtils dialogUtils;
    /**
     * Shipping time string from the time picker. It is null until a time is chosen and follows the
     * same null rule as car_length.
     */
    private String DayTime;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_issued;
    }

    @Override
    public String initHeadTitle() {
        return "发布货源";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs before the emoji filters. For an unapproved account it shows a blocking dialog, and
        // the rest of initView still runs.
        initAuthentication();
        // Each of the seven free-text fields that getFreight reads gets the same emoji filter.
        EditTextUtil.addEmojiFilter(getActivity(),etSupply);
        EditTextUtil.addEmojiFilter(getActivity(),etNumber);
        EditTextUtil.addEmojiFilter(getActivity(),etNomey);
        EditTextUtil.addEmojiFilter(getActivity(),etName);
        EditTextUtil.addEmojiFilter(getActivity(),etPhone);
        EditTextUtil.addEmojiFilter(getActivity(),etComment);
        EditTextUtil.addEmojiFilter(getActivity(),etInfonomey);

    }

    /**
     * Branches on the stored "authentication" string. "2" sets up the address lists. "0", "1" and
     * "3" each show the same non-cancelable notice, which differs only in the activity its
     * positive button opens. Any other value matches no case, so nothing is set up and both
     * adapters stay null.
     */
    private void initAuthentication() {
        String authentication = SpUtil.getString("authentication");
        switch (authentication){
            case "2"://有权限
                initRecyView();
                break;
            case "0"://未上传审核

                // setCancelable(false) leaves the two buttons as the only way out of the dialog.
                // Both buttons finish the host activity, so the form is left either way.
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setTitle("温馨提示", getResources().getColor(R.color.sd_color_black))
                        .setSubTitle("抱歉,您的账户还未通过认证,暂时无法使用此功能。")
                        .setCancelable(false)
                        .setNegativeButton("取消", view -> {
                            getActivity().finish();
                            dialogUtils.dismiss();
                        })
                        .setPositiveButton("查看", getResources().getColor(R.color.color_0D4FC7), view -> {
                            // The target activity is started before the host activity is finished
                            // and the dialog is dismissed.
                            IntentUtil.getIntentActivity(getActivity(), "PapersActivity");
                            getActivity().finish();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
            case "1"://证件审核中
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setTitle("温馨提示", getResources().getColor(R.color.sd_color_black))
                        .setSubTitle("抱歉,您的账户还未通过认证,暂时无法使用此功能。")
                        .setCancelable(false)
                        .setNegativeButton("取消", view -> {
                            getActivity().finish();
                            dialogUtils.dismiss();
                        })
                        .setPositiveButton("查看", getResources().getColor(R.color.color_0D4FC7), view -> {
                            IntentUtil.getIntentActivity(getActivity(), "AuditActivity");
                            getActivity().finish();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;
            case "3"://证件审核失败
                dialogUtils = new DialogUtils(getActivity()).builder()
                        .setTitle("温馨提示", getResources().getColor(R.color.sd_color_black))
                        .setSubTitle("抱歉,您的账户还未通过认证,暂时无法使用此功能。")
                        .setCancelable(false)
                        .setNegativeButton("取消", view -> {
                            getActivity().finish();
                            dialogUtils.dismiss();
                        })
                        .setPositiveButton("查看", getResources().getColor(R.color.color_0D4FC7), view -> {
                            IntentUtil.getIntentActivity(getActivity(), "AuthenticationfailureActivity");
                            getActivity().finish();
                            dialogUtils.dismiss();
                        });
                dialogUtils.show();
                break;

        }

    }

    /**
     * Sets up both lists with the same pattern. Tapping a row's ll_addaddress (or ll_unaddaddress)
     * reopens the address editor with that row's data and index, and tapping iv_delete removes the
     * row. Loading edits return under request 4 and unloading edits under request 3, so
     * onActivityResult knows which list to update.
     */
    private void initRecyView() {
        addressAdapter = new BaseRecyclerAdapter<>(R.layout.item_address, AddressHolder.class);
        loadRecyclerView.setLayoutManager(new LinearLayoutManager(context()));
        loadRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setClickListener(new OnDefaultClickListener<AddressBean>() {
            @Override
            public void onClick(View view, View ChildView, AddressBean addressBean, int position) {
                switch (ChildView.getId()) {
                    case R.id.ll_addaddress:
                        Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                        // The row position travels to the editor and back. onActivityResult uses
                        // it under request 4 to find the row to replace.
                        EditAddressBean bean = new EditAddressBean("Address", addressBean.getRegion(), addressBean.getAddress_detail(),addressBean.getCode(),position);

                        intent.putExtra("address_data", bean);
                        startActivityForResult(intent, 4);
                        break;

                    case R.id.iv_delete:
                        addressAdapter.remove(addressBean);
                        break;

                }
            }
        });

        unloadAddressAdapter = new BaseRecyclerAdapter<>(R.layout.item_unaddress, UnAddressHolder.class);
        unloadRecyclerView.setLayoutManager(new LinearLayoutManager(context()));
        unloadRecyclerView.setAdapter(unloadAddressAdapter);
        unloadAddressAdapter.setClickListener(new OnDefaultClickListener<AddressBean>() {
            @Override
            public void onClick(View view, View ChildView, AddressBean addressBean, int position) {
                switch (ChildView.getId()) {
                    case R.id.ll_unaddaddress:
                        Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                        EditAddressBean bean = new EditAddressBean("unAddress", addressBean.getRegion(), addressBean.getAddress_detail(), addressBean.getCode(),position);

                        intent.putExtra("address_data", bean);
                        startActivityForResult(intent, 3);
                        break;

                    case R.id.iv_delete:
                        unloadAddressAdapter.remove(addressBean);
                        break;

                }
            }
        });
        


    }

    /**
     * Dispatches on the request code alone. Requests 0 and 1 append a new loading or unloading
     * row, 2 stores the vehicle choice, and 3 and 4 replace an edited unloading or loading row.
     * resultCode is not checked, so any returned Intent is applied, and a missing Intent leaves
     * everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            EditAddressBean address_data = (EditAddressBean) data.getSerializableExtra("address_data");
            startAddressDetail=address_data.getEtAdd();
            startAddressCode = address_data.getAddcode();
            if (addressAdapter != null) {
                // The row text is the region with every "-" removed, followed by the detail. For
                // example, region "A-B-C" and detail "No. 5" give "ABCNo. 5". The adapter check
                // skips the add when the lists were never set up.
                addressAdapter.addData(new AddressBean(address_data.getAddress().replace("-","") + address_data.getEtAdd(),startAddressCode,startAddressDetail));
            }
        }else  if (requestCode == 1 && data != null) {
            EditAddressBean unaddress_data = (EditAddressBean) data.getSerializableExtra("address_data");
            endAddressDetail=unaddress_data.getEtAdd();
            endAddressCode = unaddress_data.getAddcode();
            if (unloadAddressAdapter != null) {
                unloadAddressAdapter.addData(new AddressBean(unaddress_data.getAddress().replace("-","") + unaddress_data.getEtAdd(),endAddressCode,endAddressDetail));
            }
        }else if (requestCode == 2 && data != null) {
            // The three extras are read as strings and later sent unchanged. tvCar shows only the
            // text.
            text =data.getStringExtra("text");
            car_length=   data.getStringExtra("car_length");
             car_type_id=  data.getStringExtra("car_type_id");
            tvCar.setText(text);

        }else if (requestCode == 3 && data != null) {
            EditAddressBean unaddress_data = (EditAddressBean) data.getSerializableExtra("address_data");
            // The returned index must still point at an existing row, or the edit is dropped. For
            // example, with two rows, position 1 is replaced while position 2 is ignored.
            if (unaddress_data.getPosition() >= 0 && unloadAddressAdapter.getItemCount() > unaddress_data.getPosition()) {
                // The row takes the edited text, code and detail, as a new row does.
                unloadAddressAdapter.setData(unaddress_data.getPosition(), new AddressBean(unaddress_data.getAddress().replace("-","")+unaddress_data.getEtAdd(),unaddress_data.getAddcode(),unaddress_data.getEtAdd()));
            }
        }else if (requestCode == 4 && data != null) {
            EditAddressBean address_data = (EditAddressBean) data.getSerializableExtra("address_data");
            if (address_data.getPosition() >= 0 && addressAdapter.getItemCount() > address_data.getPosition()) {
                // Performs the same replacement as request 3, but on the loading list. An edit
                // does not update startAddressCode or startAddressDetail.
                addressAdapter.setData(address_data.getPosition(), new AddressBean(address_data.getAddress().replace("-","")+address_data.getEtAdd(),address_data.getAddcode(),address_data.getEtAdd()));
            }
        }
    }

    /**
     * Assembles the request from the current form state and both adapters, then posts it through
     * MainActivity.service.getFreight. Both adapters are iterated, so this relies on initRecyView
     * having run.
     */
    private void getFreight() {
        JSONObject jo=new JSONObject();
        JSONObject jsonStart=new JSONObject();
        JSONObject jsonEnd=new JSONObject();
        try {
            jo.put("freight_type",EditTextUtil.getEditText(etSupply));
            jo.put("weight",EditTextUtil.getEditText(etNumber));
            jo.put("info_cost",EditTextUtil.getEditText(etInfonomey));
            jo.put("money",EditTextUtil.getEditText(etNomey));
            jo.put("shipping_time",DayTime);
            jo.put("car_length",car_length);
            jo.put("car_type_id",car_type_id);
            jo.put("owner_name",EditTextUtil.getEditText(etName));
            jo.put("owner_phone",EditTextUtil.getEditText(etPhone));
            jo.put("freight_remark",EditTextUtil.getEditText(etComment));
            JSONObject joStart;
            // Each list becomes a JSON object keyed by row index as a string, not a JSON array.
            // Two loading rows give {"0":{...},"1":{...}}, and an empty list gives {}. Keys follow
            // the adapter's row order.
            for (int i = 0; i < addressAdapter.getItemCount(); i++) {
                joStart=new JSONObject();
                joStart.put("district_adcode",addressAdapter.get(i).getCode());
                // "address" carries the combined display text built in onActivityResult, while
                // address_detail carries the detail alone.
                joStart.put("address",addressAdapter.get(i).getAddress());
                joStart.put("address_detail",addressAdapter.get(i).getAddress_detail());
                jsonStart.put(i+"",joStart);
            }
            JSONObject joEnd;
            for (int i = 0; i < unloadAddressAdapter.getItemCount(); i++) {
                joEnd=new JSONObject();
                joEnd.put("district_adcode",unloadAddressAdapter.get(i).getCode());
                joEnd.put("address",unloadAddressAdapter.get(i).getAddress());
                joEnd.put("address_detail",unloadAddressAdapter.get(i).getAddress_detail());
                jsonEnd.put(i+"",joEnd);
            }

            jo.put("start_address_list",jsonStart);
            jo.put("end_address_list",jsonEnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the body with an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        ObserverUtil.transform(MainActivity.service.getFreight(requestBody), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>(this) {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                // Only status 1 shows the server message and finishes the host activity. Any other
                // status leaves the form open with no message.
                if (baseBean.getStatus() == 1) {
                    ToastUtil.showShort(baseBean.getMsg());
                    getActivity().finish();
                }
            }

            @Override
            protected void handleError(ExceptionCause error) {
                // The superclass handling runs first, then the error's message is shown as a
                // toast.
                super.handleError(error);
                ToolUtil.getToast(getActivity(), error.showMsg());
            }
        }));
    }

    /**
     * The request codes used here must match the branches in onActivityResult: 0 is a new loading
     * address, 1 is a new unloading address and 2 is the vehicle type.
     */
    @OnClick({R.id.ll_addaddress, R.id.ll_address, R.id.ll_cartype,R.id.ll_car, R.id.tv_issued, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_car:
               startActivityForResult(new Intent(getActivity(), CarTypeActivity.class),2);

                break;
            case R.id.ll_addaddress:
                startActivityForResult(new Intent(getActivity(), DirectoryActivity.class),0);
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(getActivity(), DirectoryActivity.class),1);
                break;

            case R.id.tv_time:
                // The picker callback stores the formatted time in DayTime for getFreight and
                // shows the same string in tvTime.
                new TimePickerBuilder(getActivity(), (date, v) -> {
                    DayTime = PersonalTools.getTime(date);
                    tvTime.setText(DayTime);
                })
                        .build()
                        .show();
                break;
            case R.id.tv_issued://确认发布

                getFreight();
                break;
        }
    }
}
