/*
 * Collects images of both sides of an identity card and of a business licence, previews them and
 * uploads all three in one multipart request. Tapping an image view first asks for storage write
 * permission through RxPermissions, then opens the PictureSelector gallery with a request code
 * naming the slot. onActivityResult uses that code to store the compressed file path and show a
 * scaled preview. The submit button sends the request only once all three paths are set. A status
 * of 1 in the reply opens AuditActivity and finishes the host activity.
 */
package com.bralator.bralator.ui.fragment.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lf.applibrary.base.BaseDefaultFragment;
import com.example.lf.applibrary.engine.SubscriberFactory;
import com.example.lf.applibrary.util.ToolUtil;
import com.example.lf.applibrary.utils.ObserverUtil;
import com.example.lf.applibrary.view.personalutil.ImageUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.brarotro.micoe.applibrary.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.bralator.bralator.MainActivity;
import com.bralator.bralator.R;
import com.bralator.bralator.util.IntentUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*
* 身份证上传界面
*
* */
public class PapersFragment extends BaseDefaultFragment {


    @BindView(R.id.iv_shengfengzheng)
    ImageView ivShengfengzheng;
    @BindView(R.id.iv_unshengfengzheng)
    ImageView ivUnshengfengzheng;
    @BindView(R.id.iv_charter)
    ImageView ivCharter;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    /**
     * Compressed image paths, null until an image is picked for each slot; submission checks all
     * three.
     */
    String idCardFrontPath;
    String idCardBackPath;
    String businessLicensePath;
    /**
     * Built from the paths only at submission.
     */
    File idCardFrontFile;
    File idCardBackFile;
    File businessLicenseFile;
    /**
     * Created in initView; the click handlers use it, so they rely on initView having run.
     */
    private RxPermissions mPermissions;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_papers;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mPermissions = new RxPermissions(getActivity());
    }

    @Override
    public String initHeadTitle() {
        return "上传证件";
    }

    /**
     * Request codes passed to forResult and matched in onActivityResult to decide which slot an
     * image fills.
     */
    public static final int ID_CARD_FRONT = 1;
    public static final int ID_CARD_BACK = 2;
    public static final int BUSINESS_LICENSE = 3;

    @OnClick({R.id.iv_shengfengzheng, R.id.iv_unshengfengzheng, R.id.iv_charter, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shengfengzheng:
                // If permission is refused, nothing opens and the slot stays as it was.
                mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // This picker sets a minimum compress size of 100 and does not set
                        // maxSelectNum; only the first picked item is used afterwards.
                        PictureSelector.create(PapersFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .minimumCompressSize(100)
                                .compress(true)
                                .forResult(ID_CARD_FRONT);
                    }
                });
                break;
            case R.id.iv_unshengfengzheng:
                mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // Back-side picker: one image, compressed, no cropping.
                        PictureSelector.create(PapersFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .maxSelectNum(1)
                                .compress(true)
                                .forResult(ID_CARD_BACK);
                    }
                });
                break;
            case R.id.iv_charter:
                mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // Licence picker, with the same settings as the back side.
                        PictureSelector.create(PapersFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .enableCrop(false)
                                .maxSelectNum(1)
                                .compress(true)
                                .forResult(BUSINESS_LICENSE);
                    }
                });
                break;
            case R.id.tv_sub:
                getCertification();
                break;
            default:
                break;
        }

    }

    /**
     * Result list from the latest gallery pick; only its first entry is read.
     */
    private List<LocalMedia> localMediaList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, which keeps the previous path and preview for that slot.
        if (resultCode == Activity.RESULT_OK) {
            localMediaList = PictureSelector.obtainMultipleResult(data);
            // Reads the compressed path, which every picker provides through compress(true), and
            // scales the image to the front image view's width and height, whichever slot it goes
            // into.
            Bitmap bitmap = ImageUtil.getScaledBitmap(localMediaList.get(0).getCompressPath(), ivShengfengzheng.getWidth(), ivShengfengzheng.getHeight());
            // A request code other than the three constants leaves the paths and previews
            // unchanged.
            switch (requestCode) {
                case ID_CARD_FRONT:
                    idCardFrontPath = localMediaList.get(0).getCompressPath();
                    ivShengfengzheng.setImageBitmap(bitmap);
                    break;
                case ID_CARD_BACK:
                    idCardBackPath = localMediaList.get(0).getCompressPath();
                    ivUnshengfengzheng.setImageBitmap(bitmap);
                    break;
                case BUSINESS_LICENSE:
                    businessLicensePath = localMediaList.get(0).getCompressPath();
                    ivCharter.setImageBitmap(bitmap);
                    break;

            }
        }
    }


    /**
     * 证件
     */
    private void getCertification() {
        // Any slot still null stops submission with a toast asking for all documents.
        if (idCardFrontPath == null || idCardBackPath == null || businessLicensePath == null) {
            ToastUtil.showShort("请上传全部证件再提交");
        } else {
            idCardFrontFile = new File(idCardFrontPath);
            idCardBackFile = new File(idCardBackPath);
            businessLicenseFile = new File(businessLicensePath);
            // Each file becomes a multipart/form-data body, wrapped in a form part named
            // id_card_front_img, id_card_back_img or business_license_img that carries the file's
            // own name.
            RequestBody idCardFrontBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardFrontFile);
            MultipartBody.Part id_card_front_img = MultipartBody.Part.createFormData("id_card_front_img", idCardFrontFile.getName(), idCardFrontBody);
            RequestBody idCardBackBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardBackFile);
            MultipartBody.Part id_card_back_img = MultipartBody.Part.createFormData("id_card_back_img", idCardBackFile.getName(), idCardBackBody);
            RequestBody businessLicenseBody = RequestBody.create(MediaType.parse("multipart/form-data"), businessLicenseFile);
            MultipartBody.Part business_license_img = MultipartBody.Part.createFormData("business_license_img", businessLicenseFile.getName(), businessLicenseBody);
            // The three parts go to getCertification in the order front, back, licence.
            ObserverUtil.transform(MainActivity.service.getCertification(id_card_front_img, id_card_back_img, business_license_img), this).subscribe(SubscriberFactory.newInstance(new SimpleObserver<BaseBean>(this) {
                @Override
                protected void onSuccess(BaseBean baseBean) {
                    ToastUtil.showShort(baseBean.getMsg());
                    // Only status 1 moves on; any other status leaves the user here with the
                    // server message already shown.
                    if (baseBean.getStatus()==1) {
                        // Opens the audit screen by its class name and closes the activity hosting
                        // this fragment.
                        IntentUtil.getIntentActivity(getActivity(), "AuditActivity");
                        getActivity().finish();
                    }
                }

                @Override
                protected void handleError(ExceptionCause exceptionCause) {
                    super.handleError(exceptionCause);
                    // Failures show their display message as a toast after the base handling.
                    ToolUtil.getToast(getActivity(), exceptionCause.showMsg());
                }
            }));
        }
    }
}
