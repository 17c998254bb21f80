/*
 * Shows three single-choice grids, for car type, car length and use type, filled from the
 * `getCarType` service call, and returns the chosen ids to the caller. On load, each grid
 * preselects the item whose id equals the value stored in `SpUtil` under the matching key. The
 * three id fields are also seeded from those stored values. Each tap moves the selection, saves
 * the new id back to `SpUtil` and updates its field, so the next opening starts from the last
 * choice. Confirming always finishes with `RESULT_OK` and a `CarTypesBean` under `CARTYPE_DATA`,
 * whether or not anything was chosen.
 */
package com.bralator.bralator.ui.fragment.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.adapter.recycler.OnDefaultClickListener;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarBean;
import com.bralator.bralator.bean.CarTypesBean;
import com.bralator.bralator.holder.CarLengthsHolder;
import com.bralator.bralator.holder.CarTypesHolder;
import com.bralator.bralator.holder.UsesHolder;

import java.util.List;

public class CarTypesFragment extends BaseDefaultFragment {

    /**
     * Intent extra key under which the caller reads the returned `CarTypesBean`.
     */
    public static final String CARTYPE_DATA = "cartype_data";
    @BindView(R.id.car_recyclerView)
    RecyclerView carRecyclerView;
    @BindView(R.id.carleng_recyclerView)
    RecyclerView carlengRecyclerView;
    @BindView(R.id.use_recyclerView)
    RecyclerView use_recyclerView;
    private BaseRecyclerAdapter<CarBean.CarTypeBean> carAdapter;
    private BaseRecyclerAdapter<CarBean.CarLengthBean> lengthAdapter;
    private BaseRecyclerAdapter<CarBean.UseTypeBean> useAdapter;
    /**
     * The three id fields start from the stored values during load and are overwritten by taps;
     * each stays null if neither has happened.
     */
    private String car_length;
    private String car_type_id;
    private String use_type;
    /**
     * Rebuilt on every confirm, so it only ever reflects the fields at that moment.
     */
    private CarTypesBean carTypeBean;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_cars;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setRightText("确定");
        carAdapter = new BaseRecyclerAdapter<>(R.layout.item_cartype, CarTypesHolder.class);
        carRecyclerView.setLayoutManager(new GridLayoutManager(context(), 4));
        carRecyclerView.setAdapter(carAdapter);

        lengthAdapter = new BaseRecyclerAdapter<>(R.layout.item_cartype, CarLengthsHolder.class);
        carlengRecyclerView.setLayoutManager(new GridLayoutManager(context(), 4));
        carlengRecyclerView.setAdapter(lengthAdapter);

        useAdapter = new BaseRecyclerAdapter<>(R.layout.item_cartype, UsesHolder.class);
        use_recyclerView.setLayoutManager(new GridLayoutManager(context(), 4));
        use_recyclerView.setAdapter(useAdapter);
        // The request starts only after all three adapters exist, because the success callback
        // writes into them.
        getCar();
    }

    @Override
    public void clickHeadView(View view) {
        super.clickHeadView(view);
        if (view.getId() == R.id.head_right_text) {
            // A fresh intent carries only the `CARTYPE_DATA` extra, unlike returning the
            // activity's launch intent.
            Intent data = new Intent();
            // No check is made here, so the bean carries whatever the fields hold, including null
            // when neither load nor tap has set them.
            carTypeBean = new CarTypesBean();
            carTypeBean.setUse_type(use_type);
            carTypeBean.setCar_type_id(car_type_id);
            carTypeBean.setCar_length(car_length);
            // This `putExtra` overload needs `CarTypesBean` to be `Serializable` or `Parcelable`.
            data.putExtra(CARTYPE_DATA, carTypeBean);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public String initHeadTitle() {
        return "车型车长";
    }

    private void getCar() {
        ObserverUtil.transform(MainActivity.service.getCarType(), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Unchecked cast: the payload is assumed to be a `BaseSingleBean` wrapping
                        // a `CarBean`.
                        bindCarOptions((BaseSingleBean) baseBean);
                    }

                    protected void bindCarOptions(BaseSingleBean<CarBean> result) {

                        // If the status is not 1 or there is no data, nothing is bound, no
                        // listener is attached and no message is shown.
                        if (result.getStatus() == 1 && result.getData() != null) {
                            List<CarBean.CarTypeBean> carTypes = result.getData().getCar_type();
                            for (CarBean.CarTypeBean bean : carTypes) {
                                // An item is preselected only when its id equals the stored one,
                                // e.g. a stored "3" against ids "1" and "3" gives false, true; if
                                // nothing matches, nothing is selected.
                                boolean isIds = bean.getId().equals(SpUtil.getString("car_type_id")) ?
                                        true : false;
                                bean.setSelected(isIds);
                                // Assigned on every pass whether or not this item matched, so a
                                // non-empty list sets the field to the stored value even when no
                                // item shows as selected.
                                car_type_id = SpUtil.getString("car_type_id");
                            }
                            List<CarBean.CarLengthBean> carLengths = result.getData().getCar_length();
                            for (CarBean.CarLengthBean bean : carLengths) {
                                boolean isIds = bean.getId().equals(SpUtil.getString("car_length")) ?
                                        true : false;
                                bean.setSelected(isIds);
                                // Same rule as for car type: the field takes the stored length id
                                // if the list has at least one item.
                                car_length = SpUtil.getString("car_length");
                            }
                            List<CarBean.UseTypeBean> useTypes = result.getData().getUse_type();
                            for (CarBean.UseTypeBean bean : useTypes) {
                                boolean isIds = bean.getId().equals(SpUtil.getString("use_type")) ?
                                        true : false;
                                bean.setSelected(isIds);
                                // Same rule again for the use type field and its stored key.
                                use_type = SpUtil.getString("use_type");
                            }
                            if (result.getStatus() == 1) {
                                // The flags set above travel with these items, so the grids open
                                // with the stored choices highlighted.
                                carAdapter.clearAdd(result.getData().getCar_type());
                                lengthAdapter.clearAdd(result.getData().getCar_length());
                                useAdapter.clearAdd(result.getData().getUse_type());

                                carAdapter.setClickListener(new OnDefaultClickListener<CarBean.CarTypeBean>() {
                                    @Override
                                    public void onClick(View view, View v, CarBean.CarTypeBean carBean, int position) {
                                        // Unlike `CarTypeFragment`, a tap on the already selected
                                        // item is not skipped; it rewrites the same flag and id,
                                        // and exactly one item stays selected.
                                        for (int i = 0; i < carAdapter.getItemCount(); i++) {
                                            carAdapter.get(i).setSelected(i == position ? true : false);
                                        }
                                        // Saving here is what lets the next load preselect this
                                        // item through the id match above.
                                        SpUtil.putString("car_type_id", carAdapter.get(position).getId());
                                        // Reads the id from the adapter at the tapped position,
                                        // which is the same object as the `carBean` argument the
                                        // listener receives.
                                        car_type_id = carAdapter.get(position).getId();
                                        carAdapter.notifyDataSetChanged();
                                    }
                                });
                                lengthAdapter.setClickListener(new OnDefaultClickListener<CarBean.CarLengthBean>() {
                                    @Override
                                    public void onClick(View view, View v, CarBean.CarLengthBean carLengthBean, int position) {
                                        for (int i = 0; i < lengthAdapter.getItemCount(); i++) {
                                            lengthAdapter.get(i).setSelected(i == position ? true : false);
                                        }
                                        // Persists the length choice under "car_length", the key
                                        // the load step reads back.
                                        SpUtil.putString("car_length", lengthAdapter.get(position).getId());
                                        car_length = lengthAdapter.get(position).getId();
                                        lengthAdapter.notifyDataSetChanged();
                                    }
                                });
                                useAdapter.setClickListener(new OnDefaultClickListener<CarBean.UseTypeBean>() {
                                    @Override
                                    public void onClick(View view, View v, CarBean.UseTypeBean useTypeBean, int position) {
                                        for (int i = 0; i < useAdapter.getItemCount(); i++) {
                                            useAdapter.get(i).setSelected(i == position ? true : false);
                                        }
                                        // Persists the use choice under "use_type", the key the
                                        // load step reads back.
                                        SpUtil.putString("use_type", useAdapter.get(position).getId());
                                        use_type = useAdapter.get(position).getId();
                                        // Redraws the whole grid so the previously selected item
                                        // is rebound with its cleared flag.
                                        useAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                ToastUtil.showShort(result.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause ex) {
                        super.handleError(ex);
                        // After the base error handling, shows the exception's message; the fields
                        // keep whatever they held before.
                        ToolUtil.getToast(getActivity(),ex.showMsg());

                    }
                }));
    }
}
