/*
 * Shows the signed-in user's personal page: an avatar and name read from SpUtil, a certification
 * badge refreshed from the server, and rows that open other screens. Each time the fragment
 * resumes or becomes visible it calls getCertificationStatus, and updateCertificationStatus writes
 * the result into the badge, the authenticationBean field and SpUtil. onViewClicked later reads
 * authenticationBean to pick which certification screen to open. Tapping the avatar asks for
 * storage permission and opens PictureSelector with request code PHOTO. onActivityResult then
 * uploads the picked compressed image and saves the returned photo address under "login_photo",
 * which initView loads the next time the view is created.
 */
package com.bralator.bralator.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.example.lf.applibrary.view.personalutil.ImageUtil;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.DrawableUtil;
import com.brarotro.micoe.applibrary.utils.SpUtil;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.bean.AuthenticationBean;
import com.bralator.bralator.bean.PhotoBean;
import com.bralator.bralator.bean.WebViewBean;
import com.bralator.bralator.util.IntentUtil;
import com.bralator.bralator.webview.WebView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人
 */
public class PersonalFragment extends BaseDefaultFragment {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_certificate)
    ImageView iv_certificate;
    @BindView(R.id.iv_myphone)
    CircleImageView ivMyphone;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;
    @BindView(R.id.ll_supply)
    LinearLayout llSupply;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_clause)
    LinearLayout llClause;
    @BindView(R.id.ll_myevaluate)
    LinearLayout llMyevaluate;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    /**
     * Request code passed to PictureSelector.forResult and matched in onActivityResult; only this
     * code triggers the upload.
     */
    public static final int PHOTO = 1;
    /**
     * Compressed path of the last picked image, set in onActivityResult just before the upload.
     */
    String photoPath;
    /**
     * One Intent shared by the clause and about rows; each click resets its class and overwrites
     * the WEB_VIEW extra before starting it.
     */
    Intent intent = new Intent();
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Creates mPermissions here because the avatar click handler uses it and it needs the host
     * activity. Then loads the cached avatar address from "login_photo" with Glide, or the bundled
     * default icon when that value is empty.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        mPermissions = new RxPermissions(getActivity());
        if(!SpUtil.getString("login_photo").equals("")) {
            Glide.with(getActivity()).load(SpUtil.getString("login_photo")).into(ivMyphone);
        }else {
            Glide.with(getActivity()).load(R.mipmap.icon_myphoto).into(ivMyphone);
        }

    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    /**
     * Last certification record received with status 1 and non-null data; stays null until the
     * first such response, which onViewClicked checks before routing.
     */
    private AuthenticationBean authenticationBean;
    /**
     * Fetches the status through MainActivity.service, tied to this fragment by
     * ObserverUtil.transform. Success goes to updateCertificationStatus. Failure toasts the
     * error's message and leaves the badge and authenticationBean unchanged.
     */
    private void getCertificationStatus(){
        ObserverUtil.transform(MainActivity.service.getCertificationStatus(), this)
                .subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<AuthenticationBean>>() {
                    @Override
                    protected void onSuccess(BaseSingleBean<AuthenticationBean> bean) {
                        updateCertificationStatus(bean);
                    }
                    @Override
                    protected void handleError(ExceptionCause exceptionCause) {
                        super.handleError(exceptionCause);
                        ToolUtil.getToast(getActivity(),exceptionCause.showMsg());
                    }
                }));


    }
    /**
     * 更新认证状态
     * @param bean
     */
    protected void updateCertificationStatus(BaseSingleBean<AuthenticationBean> bean) {
        // Only a response with status 1 and data changes anything; otherwise the badge, the cached
        // value and authenticationBean keep their previous state.
        if (bean.getStatus() == 1 && bean.getData() != null) {
            authenticationBean=bean.getData();
            // Each known status sets the icon and label and caches the same number as a string
            // under "authentication", e.g. status 2 stores "2". Any other value leaves the badge
            // as it was, although authenticationBean has already been replaced.
            switch (bean.getData().getStatus()) {
                case 0://未认证
                    iv_certificate.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_unverified));
                    tvCertificate.setText("未认证");
                    SpUtil.putString("authentication", "0");
                    break;
                case 1://审核中
                    iv_certificate.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_inreview));
                    tvCertificate.setText("审核中");
                    SpUtil.putString("authentication", "1");
                    break;
                case 2://已认证
                    iv_certificate.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_authentication));
                    tvCertificate.setText("已认证");
                    SpUtil.putString("authentication", "2");
                    break;
                case 3://认证失败
                    iv_certificate.setImageDrawable(DrawableUtil.getDrawable(R.mipmap.icon_authenticationfailure));
                    tvCertificate.setText("认证失败");
                    SpUtil.putString("authentication", "3");
                    // Only the failed case also caches the server's reason under "fail_reason".
                    SpUtil.putString("fail_reason", bean.getData().getFail_reason());
                    break;

            }
        }
    }

    /**
     * Created in initView; used by the avatar click to ask for storage permission.
     */
    private RxPermissions mPermissions;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return a different result code and are ignored. The bitmap comes from
        // the first selected item's compressed path, scaled to 60 by 60, before the request code
        // is checked.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            Bitmap bit = ImageUtil.getScaledBitmap(list.get(0).getCompressPath(), 60, 60);
            switch (requestCode) {
                case PHOTO:
                    photoPath =  list.get(0).getCompressPath();
                    ivMyphone.setImageBitmap(bit);
                    // The compressed file is sent as a multipart form part named "photo" under the
                    // file's own name. The preview bitmap is already set, so the avatar changes
                    // before the server answers.
                    if (photoPath != null) {
                        File file = new File(photoPath);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part photo = MultipartBody.Part.createFormData("photo", file.getName(), requestBody);
                        ObserverUtil.transform(MainActivity.service.getPhoto(photo), PersonalFragment.this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseSingleBean<PhotoBean>>(PersonalFragment.this) {



                            @Override
                            protected void onSuccess(BaseSingleBean<PhotoBean> bean) {
                                handlePhotoResult(bean);
                            }

                            @Override
                            protected void handleError(ExceptionCause exceptionCause) {
                                super.handleError(exceptionCause);
                                ToolUtil.getToast(getActivity(),exceptionCause.showMsg());
                            }

                            /**
                             * 处理结果
                             * @param bean
                             */
                            protected void handlePhotoResult(BaseSingleBean<PhotoBean> bean) {
                                // The new address is saved only when the server reports status 1
                                // with data, so initView loads it on the next creation. The
                                // server's message is toasted in every case.
                                if (bean.getData() !=null && bean.getStatus() ==1) {
                                    SpUtil.putString("login_photo", bean.getData().getPhoto());
                                }
                                ToastUtil.showShort(bean.getMsg());
                            }
                        }));
                    }
                    break;

            }

        }
    }

    /**
     * Refreshes the certification badge and shows the name cached under "login_name" each time the
     * page returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCertificationStatus();
        tvPhone.setText(SpUtil.getString("login_name"));
    }

    /**
     * Also refreshes the badge whenever the page is marked visible to the user, as happens when a
     * ViewPager switches to it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
           getCertificationStatus();
        }
    }

    /**
     * One handler for all eight clickable views. Most rows open a screen through IntentUtil by a
     * name string, while clause and about open WebView with a WebViewBean naming the page.
     */
    @OnClick({R.id.iv_myphone, R.id.ll_supply, R.id.ll_setting, R.id.ll_clause,
            R.id.ll_myevaluate, R.id.ll_about, R.id.ll_yue, R.id.ll_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_myphone:
                // The gallery opens only if the permission is granted; a denial does nothing.
                // Images are picked without cropping and compressed, with 100 as the minimum
                // compress size, and the result returns to onActivityResult under PHOTO.
                mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
                    if (b) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .minimumCompressSize(100)
                                .compress(true)
                                .forResult(PHOTO);
                    }
                });

                break;
            case R.id.ll_supply:
                IntentUtil.getIntentActivity(getActivity(), "mySupply");
                break;
            case R.id.ll_yue:
                IntentUtil.getIntentActivity(getActivity(), "BalanceActivity");
                break;
            case R.id.ll_setting:
                IntentUtil.getIntentActivity(getActivity(), "SettingActivity");
                break;
            case R.id.ll_clause:
                intent.setClass(getActivity(), WebView.class);
                intent.putExtra(WebView.WEB_VIEW, new WebViewBean("clause"));
                startActivity(intent);
                break;
            case R.id.ll_myevaluate:
                IntentUtil.getIntentActivity(getActivity(), "MyevaluateActivity");
                break;
            case R.id.ll_about:
                intent.setClass(getActivity(), WebView.class);
                intent.putExtra(WebView.WEB_VIEW, new WebViewBean("about"));
                startActivity(intent);
                break;
            case R.id.ll_certificate:
                // status not loaded yet (request pending or failed)
                if (authenticationBean == null) {
                    break;
                }

                // The screen follows the last loaded status: 0 opens PapersActivity, 1
                // AuditActivity, 2 AttestationActivity and 3 AuthenticationfailureActivity. Any
                // other value opens nothing.
                switch (authenticationBean.getStatus()){
                    case 0:
                        IntentUtil.getIntentActivity(getActivity(),"PapersActivity");
                        break;
                    case 1:
                        IntentUtil.getIntentActivity(getActivity(),"AuditActivity");
                        break;
                    case 2:
                        IntentUtil.getIntentActivity(getActivity(),"AttestationActivity");
                        break;
                    case 3:
                        IntentUtil.getIntentActivity(getActivity(),"AuthenticationfailureActivity");

                        break;
                }
                break;
        }
    }
}
