/*
 * Connects the views of a SystemMessageHolder row to the holder's fields and click handler, and
 * later undoes that connection. The constructor finds each id in the source view, casts it to the
 * field's declared type and stores it in the target holder. For the fourteen ids handled by
 * OnClickView, it also keeps its own reference to the view and installs a
 * DebouncingOnClickListener that calls target.OnClickView. unbind nulls every holder field, then
 * removes those listeners through the kept references and clears target. Because target is
 * cleared, a second unbind call throws IllegalStateException.
 */
package com.bralator.bralator.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lf.applibrary.view.personalutil.CircleImageView;
import com.bralator.bralator.R;

public class SystemMessageHolder_ViewBinding<T extends SystemMessageHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in. It is set once in the constructor, and unbind sets it
   * back to null, which is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the thirteen View fields below each keep one clickable view, so that unbind can
   * still reach it to remove its listener after the matching holder field has been set to null.
   */
  private View llSystemView;

  private View llMessageView;

  private View llTypeView;

  private View typePhoneView;

  private View typeOnlineMessageView;

  private View typeLocationView;

  private View opposeView;

  private View agreeView;

  private View llTypecompleteView;

  private View completeTypePhoneView;

  private View completeTypemessageView;

  private View completeTypeLocationView;

  private View completeAgreeView;

  private View llMoneyView;

  /**
   * Must run on the UI thread, as the annotation declares. Every lookup is "required": if an id is
   * missing from the source view or has the wrong type, the lookup fails, and the description
   * string names the field (and method) involved in the resulting error.
   */
  @UiThread
  public SystemMessageHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local variable is reused for every clickable id, because each one needs the untyped
    // view as well as the cast field.
    View view;
    // A clickable view is found first and cast afterwards, instead of in one typed call, because
    // the uncast View is also stored in a private field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_System, "field 'll_System' and method 'OnClickView'");
    target.ll_System = Utils.castView(view, R.id.ll_System, "field 'll_System'", LinearLayout.class);
    llSystemView = view;
    // ButterKnife's debouncing listener ignores further clicks, on any of its listeners, until the
    // main thread has processed the first one; this stops a fast double tap from calling
    // OnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the anonymous class, and p0 is the
        // view that was tapped, so OnClickView receives the exact control that was pressed.
        target.OnClickView(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no extra reference to them
    // is kept, because unbind has no listener to remove from them.
    target.tv_SystemTime = Utils.findRequiredViewAsType(source, R.id.tv_SystemTime, "field 'tv_SystemTime'", TextView.class);
    target.tv_SystemText = Utils.findRequiredViewAsType(source, R.id.tv_SystemText, "field 'tv_SystemText'", TextView.class);
    target.tv_System = Utils.findRequiredViewAsType(source, R.id.tv_System, "field 'tv_System'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Message, "field 'll_Message' and method 'OnClickView'");
    target.ll_Message = Utils.castView(view, R.id.ll_Message, "field 'll_Message'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.iv_Picture = Utils.findRequiredViewAsType(source, R.id.iv_Picture, "field 'iv_Picture'", ImageView.class);
    target.tv_InformTitle = Utils.findRequiredViewAsType(source, R.id.tv_InformTitle, "field 'tv_InformTitle'", TextView.class);
    target.tv_InformTime = Utils.findRequiredViewAsType(source, R.id.tv_InformTime, "field 'tv_InformTime'", TextView.class);
    target.tv_InformText = Utils.findRequiredViewAsType(source, R.id.tv_InformText, "field 'tv_InformText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Type, "field 'll_Type' and method 'OnClickView'");
    target.ll_Type = Utils.castView(view, R.id.ll_Type, "field 'll_Type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_TypeRemind = Utils.findRequiredViewAsType(source, R.id.tv_TypeRemind, "field 'tv_TypeRemind'", TextView.class);
    target.civ_Photo = Utils.findRequiredViewAsType(source, R.id.civ_Photo, "field 'civ_Photo'", CircleImageView.class);
    target.tv_TypeTime = Utils.findRequiredViewAsType(source, R.id.tv_TypeTime, "field 'tv_TypeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_TypePhone, "field 'iv_TypePhone' and method 'OnClickView'");
    target.iv_TypePhone = Utils.castView(view, R.id.iv_TypePhone, "field 'iv_TypePhone'", ImageView.class);
    typePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_TypeOnlineMessage, "field 'iv_TypeOnlineMessage' and method 'OnClickView'");
    target.iv_TypeOnlineMessage = Utils.castView(view, R.id.iv_TypeOnlineMessage, "field 'iv_TypeOnlineMessage'", ImageView.class);
    typeOnlineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_TypeLocation, "field 'iv_TypeLocation' and method 'OnClickView'");
    target.iv_TypeLocation = Utils.castView(view, R.id.iv_TypeLocation, "field 'iv_TypeLocation'", ImageView.class);
    typeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_FirstAddress = Utils.findRequiredViewAsType(source, R.id.tv_FirstAddress, "field 'tv_FirstAddress'", TextView.class);
    target.tv_ArriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_ArriveAddress, "field 'tv_ArriveAddress'", TextView.class);
    target.tv_TypeCar = Utils.findRequiredViewAsType(source, R.id.tv_TypeCar, "field 'tv_TypeCar'", TextView.class);
    target.tv_TypeName = Utils.findRequiredViewAsType(source, R.id.tv_TypeName, "field 'tv_TypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Oppose, "field 'tv_Oppose' and method 'OnClickView'");
    target.tv_Oppose = Utils.castView(view, R.id.tv_Oppose, "field 'tv_Oppose'", TextView.class);
    opposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Agree, "field 'tv_Agree' and method 'OnClickView'");
    target.tv_Agree = Utils.castView(view, R.id.tv_Agree, "field 'tv_Agree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // tv_Agree1 and tv_Agree2 are only looked up. They get no listener, so tapping them never
    // reaches OnClickView.
    target.tv_Agree1 = Utils.findRequiredViewAsType(source, R.id.tv_Agree1, "field 'tv_Agree1'", TextView.class);
    target.tv_Agree2 = Utils.findRequiredViewAsType(source, R.id.tv_Agree2, "field 'tv_Agree2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Typecomplete, "field 'll_Typecomplete' and method 'OnClickView'");
    target.ll_Typecomplete = Utils.castView(view, R.id.ll_Typecomplete, "field 'll_Typecomplete'", LinearLayout.class);
    llTypecompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_CompleteType = Utils.findRequiredViewAsType(source, R.id.tv_CompleteType, "field 'tv_CompleteType'", TextView.class);
    target.tv_CompleteTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_CompleteTypeTime, "field 'tv_CompleteTypeTime'", TextView.class);
    target.tv_CompleteFirstAddress = Utils.findRequiredViewAsType(source, R.id.tv_CompleteFirstAddress, "field 'tv_CompleteFirstAddress'", TextView.class);
    target.tv_CompleteArriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_CompleteArriveAddress, "field 'tv_CompleteArriveAddress'", TextView.class);
    target.tv_CompleteTypeCar = Utils.findRequiredViewAsType(source, R.id.tv_CompleteTypeCar, "field 'tv_CompleteTypeCar'", TextView.class);
    target.civ_CompletePhoto = Utils.findRequiredViewAsType(source, R.id.civ_CompletePhoto, "field 'civ_CompletePhoto'", CircleImageView.class);
    target.tv_CompleteTypeName = Utils.findRequiredViewAsType(source, R.id.tv_CompleteTypeName, "field 'tv_CompleteTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_CompleteTypePhone, "field 'iv_CompleteTypePhone' and method 'OnClickView'");
    target.iv_CompleteTypePhone = Utils.castView(view, R.id.iv_CompleteTypePhone, "field 'iv_CompleteTypePhone'", ImageView.class);
    completeTypePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_CompleteTypemessage, "field 'iv_CompleteTypemessage' and method 'OnClickView'");
    target.iv_CompleteTypemessage = Utils.castView(view, R.id.iv_CompleteTypemessage, "field 'iv_CompleteTypemessage'", ImageView.class);
    completeTypemessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_CompleteTypeLocation, "field 'iv_CompleteTypeLocation' and method 'OnClickView'");
    target.iv_CompleteTypeLocation = Utils.castView(view, R.id.iv_CompleteTypeLocation, "field 'iv_CompleteTypeLocation'", ImageView.class);
    completeTypeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CompleteAgree, "field 'tv_CompleteAgree' and method 'OnClickView'");
    target.tv_CompleteAgree = Utils.castView(view, R.id.tv_CompleteAgree, "field 'tv_CompleteAgree'", TextView.class);
    completeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // tv_CompleteAgree1 likewise gets no listener, unlike its neighbour tv_CompleteAgree.
    target.tv_CompleteAgree1 = Utils.findRequiredViewAsType(source, R.id.tv_CompleteAgree1, "field 'tv_CompleteAgree1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'll_money' and method 'OnClickView'");
    target.ll_money = Utils.castView(view, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_moneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_moneyDetail, "field 'tv_moneyDetail'", TextView.class);
    target.tv_moneyNotify = Utils.findRequiredViewAsType(source, R.id.tv_moneyNotify, "field 'tv_moneyNotify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read once so that the check and all the field clears below act on the same
    // holder.
    T target = this.target;
    // The null target left by an earlier unbind is how a repeated call is detected; the listener
    // removal below would fail anyway once the kept views are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields drops its references to the views; using any of them afterwards
    // in bindItem throws.
    target.ll_System = null;
    target.tv_SystemTime = null;
    target.tv_SystemText = null;
    target.tv_System = null;
    target.ll_Message = null;
    target.iv_Picture = null;
    target.tv_InformTitle = null;
    target.tv_InformTime = null;
    target.tv_InformText = null;
    target.ll_Type = null;
    target.tv_TypeRemind = null;
    target.civ_Photo = null;
    target.tv_TypeTime = null;
    target.iv_TypePhone = null;
    target.iv_TypeOnlineMessage = null;
    target.iv_TypeLocation = null;
    target.tv_FirstAddress = null;
    target.tv_ArriveAddress = null;
    target.tv_TypeCar = null;
    target.tv_TypeName = null;
    target.tv_Oppose = null;
    target.tv_Agree = null;
    target.tv_Agree1 = null;
    target.tv_Agree2 = null;
    target.ll_Typecomplete = null;
    target.tv_CompleteType = null;
    target.tv_CompleteTypeTime = null;
    target.tv_CompleteFirstAddress = null;
    target.tv_CompleteArriveAddress = null;
    target.tv_CompleteTypeCar = null;
    target.civ_CompletePhoto = null;
    target.tv_CompleteTypeName = null;
    target.iv_CompleteTypePhone = null;
    target.iv_CompleteTypemessage = null;
    target.iv_CompleteTypeLocation = null;
    target.tv_CompleteAgree = null;
    target.tv_CompleteAgree1 = null;
    target.ll_money = null;
    target.tv_moneyDetail = null;
    target.tv_moneyNotify = null;

    // Listeners are removed through the private copies, because the holder's fields were already
    // cleared above. Removing them also drops each anonymous listener's captured reference to
    // target from the view.
    llSystemView.setOnClickListener(null);
    llSystemView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    typePhoneView.setOnClickListener(null);
    typePhoneView = null;
    typeOnlineMessageView.setOnClickListener(null);
    typeOnlineMessageView = null;
    typeLocationView.setOnClickListener(null);
    typeLocationView = null;
    opposeView.setOnClickListener(null);
    opposeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    llTypecompleteView.setOnClickListener(null);
    llTypecompleteView = null;
    completeTypePhoneView.setOnClickListener(null);
    completeTypePhoneView = null;
    completeTypemessageView.setOnClickListener(null);
    completeTypemessageView = null;
    completeTypeLocationView.setOnClickListener(null);
    completeTypeLocationView = null;
    completeAgreeView.setOnClickListener(null);
    completeAgreeView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;

    // Cleared last, after every view and listener reference is gone, so that the check at the top
    // of unbind rejects any later call.
    this.target = null;
  }
}
