/*
 * Handles the server's reply to an Alipay recharge request for RechargeFragment. On a status-1
 * reply with data it runs the Alipay SDK payment on a new thread and hands the SDK's result map to
 * the fragment's handler as message 0; errors become a toast.
 */
package com.bralator.bralator.ui.fragment.business;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.example.lf.applibrary.util.ToolUtil;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.SimpleObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionCause;

import java.util.Map;

class RechargeAlipayObserver
  extends SimpleObserver {
  /**
   * Supplies the activity for the pay task and toasts, and owns the handler that receives the
   * result.
   */
  final RechargeFragment fragment;

  RechargeAlipayObserver(RechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void onSuccess(BaseBean bean)
  {
    startAlipay((BaseSingleBean)bean);
  }

  protected void startAlipay(BaseSingleBean bean)
  {
    // Any other status, or missing data, does nothing and gives no feedback.
    if ((bean.getStatus() == 1) && (bean.getData() != null)) {
          // payV2 waits for the payment to finish, so it runs off the main thread; the result
          // returns to the main thread through the handler.
          new Thread(()->{
                //参数：订单字符串、是否显示支付宝加载框
                PayTask alipay = new PayTask(fragment.getActivity());
                // The order string passed is the data's toString with its first six characters
                // removed.
                Map<String, String> result = alipay.payV2(bean.getData().toString().substring(6), true);

                Message msg = new Message();
                // 0 matches the fragment's SDK_ALI_PAY_FLAG, the only what value its handler acts
                // on.
                msg.what = 0;
                msg.obj = result;
                fragment.mHandler.sendMessage(msg);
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
