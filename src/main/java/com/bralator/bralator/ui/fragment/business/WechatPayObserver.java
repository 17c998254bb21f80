/*
 * Handles the server's reply to a WeChat Pay recharge request. With data and status 1 it stores
 * the prepay data on RechargeFragment, then builds a PayReq from it and sends it through the
 * fragment's WeChat API on a new thread. The payment outcome comes back later as a WxPayEventBean
 * handled by the fragment; errors become a toast.
 */
package com.bralator.bralator.ui.fragment.business;

import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.util.ToolUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;
import com.bralator.bralator.bean.WxBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

class WechatPayObserver
  extends SimpleObserver {
  /**
   * Receives the prepay data and supplies the WeChat API and the activity for toasts.
   */
  final RechargeFragment fragment;

  WechatPayObserver(RechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onSuccess(BaseBean bean)
  {
    startWechatPay((BaseSingleBean<WxBean>) bean);
  }

  protected void startWechatPay(BaseSingleBean<WxBean> bean)
  {
    // Any other status, or missing data, does nothing and gives no feedback.
    if ((bean.getData() != null) && (bean.getStatus() == 1)) {
          // Stored before the request is sent so the fragment can read the trade number when the
          // result event arrives.
          fragment.wxBean = bean.getData();

        new Thread(()->{
          PayReq request = new PayReq();
          request.appId = "YOUR_WECHAT_APP_ID";
          request.nonceStr = bean.getData().getNoncestr();
          // A fixed package value, not taken from the reply; the other fields all come from the
          // server's data.
          request.packageValue = "Sign=WXPay";
          request.partnerId = bean.getData().getPartnerid();
          request.sign = bean.getData().getSign();
          request.prepayId = bean.getData().getPrepayid();
          request.timeStamp = bean.getData().getTimestamp();
          // Uses the api the fragment created and registered in initView.
          fragment.api.sendReq(request);
        }).start();
    }

  }

  @Override
  protected void handleError(ExceptionCause cause)
  {
    super.handleError(cause);
    ToolUtil.getToast(this.fragment.getActivity(), cause.showMsg());
  }
}
