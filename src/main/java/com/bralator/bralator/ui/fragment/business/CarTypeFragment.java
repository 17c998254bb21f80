/*
 * Lets the user pick one car type and one car length from two four-column grids filled by the
 * `getCar` service call, then hands the choice back to the calling activity. `initView` attaches
 * empty adapters and `initData` starts the load. The success callback fills both grids and
 * attaches click listeners, which are the only writers of the four selection fields.
 * `clickHeadView` reads those fields when the right header text is tapped. It returns the joined
 * titles plus both ids with result code 100, and it refuses to finish until both grids have a
 * tapped item.
 */
package com.bralator.bralator.ui.fragment.business;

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
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.CarTypeBean;
import com.bralator.bralator.holder.CarLengthHolder;
import com.bralator.bralator.holder.CarTypeHolder;

public class CarTypeFragment extends BaseDefaultFragment {

    @BindView(R.id.car_recyclerView)
    RecyclerView carRecyclerView;
    @BindView(R.id.carleng_recyclerView)
    RecyclerView carlengRecyclerView;
    /**
     * The `selected` flag on each adapter item is the grid's selection state; the click listener
     * keeps exactly one flag true.
     */
    private BaseRecyclerAdapter<CarTypeBean.CarTypeListBean> carAdapter;
    private BaseRecyclerAdapter<CarTypeBean.CarLengthListBean> lengthAdapter;
    /**
     * carText and lengthText stay null until the user taps an item in the matching grid; the confirm
     * check relies on that.
     */
    private String carText;
    private String lengthText;
    /**
     * Records the last tapped index, including taps on an item that is already selected.
     */
    private int carPosition;
    private int lengthPosition;
    /**
     * Holds the chosen length's id, not its title; it is written together with `lengthText`, so it
     * is null exactly when `lengthText` is.
     */
    private String car_length;
    /**
     * Holds the chosen car type's id; it is written together with `carText` in the car grid's
     * listener.
     */
    private String car_type_id;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_car;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Both grids share one item layout and differ only in the holder class that binds their
        // item type.
        carAdapter = new BaseRecyclerAdapter<>(R.layout.item_cartype, CarTypeHolder.class);
        carRecyclerView.setLayoutManager(new GridLayoutManager(context(), 4));
        carRecyclerView.setAdapter(carAdapter);

        lengthAdapter = new BaseRecyclerAdapter<>(R.layout.item_cartype, CarLengthHolder.class);
        carlengRecyclerView.setLayoutManager(new GridLayoutManager(context(), 4));
        carlengRecyclerView.setAdapter(lengthAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // If the load fails or returns no usable data, no listener is attached, the selection
        // fields stay null, and confirming only shows the toast.
        getCar();
        setRightText("确定");
    }

    @Override
    public void clickHeadView(View view) {
        super.clickHeadView(view);
        switch (view.getId()) {
            case R.id.head_right_text:
                // Only the titles are checked, because each id is set in the same click handler as
                // its title.
                if (carText == null || lengthText == null) {
                    ToastUtil.showShort("您还未选择车型车长");
                } else {
                    //这是返回给上一个页面的值
                    Intent intent = getActivity().getIntent();
                    // The titles are joined with no separator, e.g. titles "X" and "Y" give "XY".
                    intent.putExtra("text", carText + lengthText);
                    intent.putExtra("car_length", car_length);
                    intent.putExtra("car_type_id", car_type_id);
                    // The caller must test for result code 100, not `Activity.RESULT_OK`.
                    getActivity().setResult(100, intent);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public String initHeadTitle() {
        return "车型车长";
    }

    private void getCar() {
        ObserverUtil.transform(MainActivity.service.getCar(), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Unchecked cast: the payload is assumed to be a `BaseSingleBean` wrapping
                        // a `CarTypeBean`.
                        bindCars((BaseSingleBean) baseBean);
                    }

                    protected void bindCars(BaseSingleBean<CarTypeBean> result) {
                        // If either list is empty or the status is not 1, neither grid is filled
                        // and no listener is attached, so nothing can be selected.
                        if (result.getData().getCar_type_list().size() == 0 || result.getData().getCar_length_list().size() == 0 ||
                                result.getStatus() != 1) {
                            return;
                        } else {
                            carAdapter.clearAdd(result.getData().getCar_type_list());
                            lengthAdapter.clearAdd(result.getData().getCar_length_list());
                            // The listener is attached only after the items are in place, so every
                            // position it receives indexes a loaded item.
                            carAdapter.setClickListener(new OnDefaultClickListener<CarTypeBean.CarTypeListBean>() {
                                @Override
                                public void onClick(View view, View v, CarTypeBean.CarTypeListBean carTypeListBean, int position) {
                                    carPosition = position;
                                    // Tapping the already selected item does nothing; there is no
                                    // way to deselect back to nothing.
                                    if (carTypeListBean.isSelected()) {
                                        return;
                                    } else {
                                        // Rewrites every flag so only the tapped one is true, e.g.
                                        // four items and a tap on position 2 give false, false,
                                        // true, false.
                                        for (int i = 0; i < carAdapter.getItemCount(); i++) {
                                            carAdapter.get(i).setSelected(i == position ? true : false);
                                        }
                                        carText = carAdapter.get(carPosition).getTitle();
                                        car_type_id=carAdapter.get(carPosition).getId();
                                        // The whole grid is redrawn, so the item that lost its
                                        // flag is rebound along with the new one.
                                        carAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            lengthAdapter.setClickListener(new OnDefaultClickListener<CarTypeBean.CarLengthListBean>() {
                                @Override
                                public void onClick(View view, View v, CarTypeBean.CarLengthListBean carLengthListBean, int position) {
                                    // Same single-choice logic as the car type grid, applied to
                                    // the length grid and its two fields.
                                    lengthPosition = position;
                                    if (carLengthListBean.isSelected()) {
                                        return;
                                    } else {
                                        for (int i = 0; i < lengthAdapter.getItemCount(); i++) {
                                            lengthAdapter.get(i).setSelected(i == position ? true : false);
                                        }
                                        lengthText = lengthAdapter.get(lengthPosition).getTitle();
                                        // The id goes back to the caller as "car_length"; the
                                        // title only feeds the combined "text" extra.
                                        car_length=lengthAdapter.get(lengthPosition).getId();
                                        lengthAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    protected void handleError(ExceptionCause ex) {
                        super.handleError(ex);
                        // After the base error handling, shows the exception's message to the
                        // user; the grids stay empty.
                        ToolUtil.getToast(getActivity(),ex.showMsg());

                    }
                }));
    }
}
