/*
 * Shows two support phone numbers and, when one is tapped, asks in a dialog whether to call it. It
 * then requests the CALL_PHONE permission and places the call directly. onViewClicked picks the
 * number, getPhone builds the dialog, and callDirectly starts the call only after the permission
 * is granted.
 */
package com.bralator.bralator.ui.activity.business;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultActivity;
import com.example.lf.applibrary.utils.DialogUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.R;

public class ServiceActivity extends BaseDefaultActivity {


    @BindView(R.id.tv_fixation)
    TextView tvFixation;
    @BindView(R.id.tv_move)
    TextView tvMove;
    /**
     * Created in initView; getPhone relies on it being set before any click.
     */
    private RxPermissions mPermissions;

    /**
     * Kept in a field so the button lambdas can dismiss the dialog they belong to.
     */
    private DialogUtils dialogUtils;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public String initHeadTitle() {
        return "联系客服";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPermissions=new RxPermissions(this);
        tvFixation.setText("0000-12345678");
        tvMove.setText("13000000000");
    }

    private void getPhone(String phone) {
        dialogUtils = new DialogUtils(this).builder().setCancelable(false)
                .setSubTitle("是否拨打客服电话?")
                .setNegativeButton("取消", v -> {
                    dialogUtils.dismiss();
                })
                .setPositiveButton("拨打", getResources().getColor(R.color.color_0D4FC7), v -> {
                    // The dialog is dismissed straight after the request is issued. The call
                    // happens later and only if the permission is granted; a denial does nothing.
                    mPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                        if (granted){
                            callDirectly(phone);
                        }
                    });

                    dialogUtils.dismiss();
                });

        dialogUtils.show();
    }

    private void callDirectly(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials without a further confirmation screen, which is why the CALL_PHONE
        // permission is requested first.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @OnClick({R.id.tv_fixation, R.id.tv_move})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fixation:
                getPhone("0000-12345678");
                break;
            case R.id.tv_move:
                getPhone("13000000000");
                break;
        }
    }
}
