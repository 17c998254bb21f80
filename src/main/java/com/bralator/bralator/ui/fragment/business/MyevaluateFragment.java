/*
 * Lists the records returned by the getUserAssess service call in a RecyclerView inside a
 * SmartRefreshLayout, one page at a time. initView builds the adapter, attaches the refresh and
 * load-more listeners and asks for page 1. A single observer handles each reply. onSuccess fills
 * or extends the adapter and toggles the empty-message view, onEnd moves loadpage forward and
 * tells the layout whether more pages exist, and handleError shows a toast. loadpage is the state
 * the listeners and onEnd share.
 */
package com.bralator.bralator.ui.fragment.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.base.BaseRecyclerAdapter;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.MyevaluateBean;
import com.bralator.bralator.holder.MyevaluateHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyevaluateFragment  extends BaseDefaultFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseRecyclerAdapter<MyevaluateBean.ListBean> myAdapter;
    /**
     * Next page to request. Pull-to-refresh resets it to 1, and onEnd adds one after each reply
     * that is not the last page, so after page 1 of 3 it holds 2.
     */
    private int loadpage=1;
    @Override
    public String initHeadTitle() {
        return "我的评价";
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_myevaluate;
    }


    @BindView(R.id.ll_message)
    LinearLayout ll_message;

    @Override
    public void initView(View view) {
        super.initView(view);
        myAdapter = new BaseRecyclerAdapter<>(R.layout.item_myevaluate, MyevaluateHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context()));
        recyclerView.setAdapter(myAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes at once, before the request goes out, not when the
            // reply arrives.
            smartRefreshLayout.finishRefresh();
            loadpage=1;
            getUserAssess(String.valueOf(loadpage));
        });
        // Automatic load-more is switched off along with nested scrolling, so further pages come
        // through the load-more listener below.
        smartRefreshLayout.setEnableNestedScroll(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
            // Requests the page that onEnd last advanced loadpage to; a reply on the last page
            // leaves loadpage unchanged.
            getUserAssess(String.valueOf(loadpage));
        });
        // The first load uses page 1 directly; loadpage already starts at 1.
        getUserAssess("1");
    }
    /**
     * 我的评价
     *
     */
    private void getUserAssess(String page) {
        ObserverUtil.transform(MainActivity.service.getUserAssess(page), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver() {
            @Override
            public void onEnd(BaseBean baseBean) {
                // The raw cast makes Java pick the typed onEnd overload below rather than this
                // one, so the call does not recurse.
                onEnd((BaseSingleBean) baseBean);
            }

            @Override
            protected void onSuccess(BaseBean baseBean) {
                showEvaluations((BaseSingleBean<MyevaluateBean>) baseBean);
            }

            protected void showEvaluations(BaseSingleBean<MyevaluateBean> bean) {
                // An empty first page shows the empty-message view, and the adapter contents are
                // replaced by the returned list; an empty later page keeps the rows shown.
                if(bean.getData().getList().size()==0||bean.getStatus()!=1){
                    // A status other than 1 is handled like an empty list: on page 1 the empty
                    // message shows and clearAdd still takes whatever list came back.
                    if(bean.getData().getCurrent_page()==1){
                        ll_message.setVisibility(View.VISIBLE);
                        myAdapter.clearAdd(bean.getData().getList());
                    }
                }else {
                    if(bean.getData().getCurrent_page()==1){
                        myAdapter.clearAdd(bean.getData().getList());
                    }else {
                        myAdapter.addAll(bean.getData().getList());
                    }
                    ll_message.setVisibility(View.GONE);
                }

            }

            // A null bean or one without data leaves paging as it is. With current_page 2 and
            // last_page 3, loadpage becomes 3 and load-more stays on. With current_page 3 of 3, no
            // more data is signalled.
            public void onEnd(BaseSingleBean<MyevaluateBean> baseBean) {
                super.onEnd(baseBean);
                if (baseBean != null && baseBean.getData() != null) {
                    if(baseBean.getData().getCurrent_page() <baseBean.getData().getLast_page()){
                        loadpage++;
                        smartRefreshLayout.setNoMoreData(false);
                    }else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void handleError(ExceptionCause exceptionCause) {
                super.handleError(exceptionCause);
                // After the base handling, the error's display message is shown as a toast.
                ToolUtil.getToast(getActivity(),exceptionCause.showMsg());
            }
        }));
    }
}
