/*
 * Retrofit interface declaring the app's freight, certification, address, billing, recharge,
 * withdrawal, call-record, message and pay-password endpoints. Each method becomes one HTTP
 * request whose relative path is resolved against the creating Retrofit instance's base URL.
 * @Query values are appended to the URL, while @FormUrlEncoded methods send their @Field values as
 * a form body. Retrofit skips a @Query or @Field whose value is null, so passing null drops that
 * parameter rather than sending an empty one. Page numbers, ids and amounts are all passed as
 * Strings. Every method except getDataFromNet returns an RxJava 1 Observable wrapping BaseBean or
 * BaseSingleBean.
 */
package com.bralator.bralator.service;

import com.example.lf.applibrary.bean.BaseSingleBean;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.bralator.bralator.bean.AttestationBean;
import com.bralator.bralator.bean.AuthenticationBean;
import com.bralator.bralator.bean.BalanceBean;
import com.bralator.bralator.bean.BillBean;
import com.bralator.bralator.bean.CallBean;
import com.bralator.bralator.bean.CarBean;
import com.bralator.bralator.bean.CarOptionBean;
import com.bralator.bralator.bean.CarTypeBean;
import com.bralator.bralator.bean.CommodityBean;
import com.bralator.bralator.bean.DetailBean;
import com.bralator.bralator.bean.DetailsBean;
import com.bralator.bralator.bean.DetailsesBean;
import com.bralator.bralator.bean.DirectoryBean;
import com.bralator.bralator.bean.MySupplyBean;
import com.bralator.bralator.bean.MyevaluateBean;
import com.bralator.bralator.bean.OpenIdBean;
import com.bralator.bralator.bean.PersonaBean;
import com.bralator.bralator.bean.PhotoBean;
import com.bralator.bralator.bean.SystemBean;
import com.bralator.bralator.bean.WxBean;
import com.netease.nim.uikit.nim.custom.PayBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Callers get an implementation from Retrofit.create; an Observable method sends nothing until it
 * is subscribed to, and each new subscription sends the request again.
 */
public interface BusinessService {
    //货源
    @GET("v1/freight/hall")
    Observable<BaseSingleBean<CommodityBean>> getHall(@Query("page")String page
            , @Query("order")String order
            , @Query("lat")String lat
            , @Query("lng")String lng
            , @Query("use_type")String use_type
            , @Query("car_type_id")String car_type_id
            , @Query("car_length")String car_length

    );

    /**
     * The id goes into the query string, so an id of "12" requests v1/freight/hall/read?id=12, and
     * the body is parsed into DetailsesBean.
     */
    @GET("v1/freight/hall/read")
    Observable<BaseSingleBean<DetailsesBean>> getHallRead(@Query("id")String id);


    //用户
    @GET("v1/certification")
    Observable<BaseSingleBean<AttestationBean>> getCertification();

    @Multipart
    @POST("v1/certification")
    Observable<BaseBean> getCertification(@Part MultipartBody.Part front_side_of_driving_licence
            , @Part MultipartBody.Part back_sides_of_driving_licence
            , @Part MultipartBody.Part driving_access);



    /**
     * Takes no parameters, so each call requests the same URL, and the result is parsed into
     * AuthenticationBean.
     */
    @GET("v1/certification/status")
    Observable<BaseSingleBean<AuthenticationBean>> getCertificationStatus();

    //设置位置状态
    @FormUrlEncoded
    @POST("v1/user/set/location")
    Observable<BaseBean> getLocation(@Field("status")String status);

    /**
     * Paged by a single query value, so page "2" requests v1/user/assess?page=2.
     */
    @GET("v1/user/assess")
    Observable<BaseSingleBean<MyevaluateBean>> getUserAssess(@Query("page")String page);

    //获取个人上证件列表
    @GET("v1/user/driver")
    Observable<BaseSingleBean<PersonaBean>> getUserDriver(@Query("id")String id);

    //重新发布货源
    @FormUrlEncoded
    @POST("v1/freight/again_release")
    Observable<BaseBean> getAgain_release(@Field("id")String id);

    //添加地址
    @FormUrlEncoded
    @POST("v1/freight/address")
    Observable<BaseBean> getAddAddress(@Field("district_adcode")String district_adcode
            , @Field("address")String address);

    //添加货源
    @POST("v1/freight")
    Observable<BaseBean> getFreight(@Body RequestBody route);

    /**
     * Sends the three values as one form post. If pay_user_id is null it is left out of the body,
     * not sent empty.
     */
    @FormUrlEncoded
    @POST("v1/freight/edit_price")
    Observable<BaseBean> getEditPrice(@Field("id")String id
            , @Field("info_cost")String info_cost
            , @Field("pay_user_id")String pay_user_id);

    //货源关闭
    @FormUrlEncoded
    @POST("v1/freight/close")
    Observable<BaseBean> getClose(@Field("id")String id);

    //删除货源
    @FormUrlEncoded
    @POST("v1/freight/delete")
    Observable<BaseBean> getDelete(@Field("id")String id);

    //评价
    @FormUrlEncoded
    @POST("v1/freight/assess")
    Observable<BaseBean> getAssess(@Field("id")String id
            , @Field("star")String star
            , @Field("content")String content);

    //删除地址
    @FormUrlEncoded
    @POST("v1/freight/address/delete")
    Observable<BaseBean> getDeleteAddress(@Field("id")String id);

    //运单   ?status=ALL&search_text=d
    @GET("v1/freight")
    Observable<BaseSingleBean<MySupplyBean>> getFreightList(@Query("page")String page
            , @Query("status")String status
            , @Query("search_text")String search_text
            );

    //确认货到（抢单）
    @FormUrlEncoded
    @POST("v1/freight/confirm")
    Observable<BaseBean> getConfirm(@Field("id")String id);



    //运单详情
    @GET("v1/freight/read")
    Observable<BaseSingleBean<DetailsBean>> getRead(@Query("id")String id);

    //货源中心----车辆位置(默认获取所有的)
    //司机列表
    @GET("v1/car")
    Observable<BaseSingleBean<CarOptionBean>> getCarList(@Query("page")String page
            , @Query("lat")String lat
            , @Query("lng")String lng
            , @Query("search_text")String search_text
            );

    //车辆类型选项
    @GET("v1/freight/item")
    Observable<BaseSingleBean<CarTypeBean>> getCar();

    //筛选查询条件
    @GET("v1/freight/hall/filter/item")
    Observable<BaseSingleBean<CarBean>> getCarType();

    //通讯录
    @GET("v1/user/call/record")
    Observable<BaseSingleBean<CallBean>> getCall(@Query("page")String page);

    //修改保存地址
    @FormUrlEncoded
    @POST("v1/freight/address/edit")
    Observable<BaseBean> getEdit(@Field("id")String id
            , @Field("district_adcode")String district_adcode
            , @Field("address")String address);

    //地址列表
    @GET("v1/freight/address")
    Observable<BaseSingleBean<DirectoryBean>> getAddress(@Query("search_text")String search_text);

    //拨打司机电话
    @FormUrlEncoded
    @POST("v1/user/call/driver")
    Observable<BaseBean> getdriver(@Field("call_user_id")String driver);

    //拨打货主电话
    @FormUrlEncoded
    @POST("v1/user/call/owner")
    Observable<BaseBean> getOwner(@Field("call_phone")String call_phone
                                    , @Field("call_name")String call_name);

    //上传头像
    @Multipart
    @POST("v1/user/photo")
    Observable<BaseSingleBean<PhotoBean>> getPhoto(@Part MultipartBody.Part part);

    //司机注销货源
    @FormUrlEncoded
    @POST("v1/freight/refuse_close")
    Observable<BaseBean> getRefuse_Close(@Field("id")String id);

    //收发管理列表
    @GET("v1/bill")
    Observable<BaseSingleBean<DetailBean>> getBill(@Query("page")String page);

    //余额
    @GET("v1/bill/balance")
    Observable<BaseSingleBean<BalanceBean>> getBalance();

    //充值结果通知
    @FormUrlEncoded
    @POST("v1/recharge/notify")
    Observable<BaseBean> getPay_notify(@Field("out_trade_no")String out_trade_no);

    //微信微充值
    @FormUrlEncoded
    @POST("v1/recharge/wechat")
    Observable<BaseSingleBean<WxBean>> getWechatPay(@Field("money")String money);

    //收发管理统计
    @GET("v1/bill/statistics")
    Observable<BaseSingleBean<BillBean>> getBillStatistics();

    //系统消息
    @GET("v1/system/message")
    Observable<BaseSingleBean<SystemBean>> getMessage(@Query("page")String page);

    /**
     * Posts client_id as a single form field and gets back only the status-level BaseBean, with no
     * payload type.
     */
    @FormUrlEncoded
    @POST("v1/user/set/client_id")
    Observable<BaseBean> getClientId(@Field("client_id")String client_id);

    /**
     * Paged like the other list calls. Its payload type, PayBean, comes from the NIM uikit custom
     * package rather than this app's bean package.
     */
    @GET("v1/freight/req_pay_list")
    Observable<BaseSingleBean<PayBean>> getReq_pay_list(@Query("page")String page);

    //修改密码
    @FormUrlEncoded
    @POST("v1/pay_password/edit")
    Observable<BaseBean> getPayEdit(@Field("old_password")String old_password
            , @Field("new_password")String new_password);

    //验证身份信息
    @FormUrlEncoded
    @POST("v1/pay_password/check_find")
    Observable<BaseBean> getCheckFind(@Field("name")String name
                                        ,@Field("id_card")String id_card
                                        ,@Field("phone")String phone);

    //重置密码（找回）
    @FormUrlEncoded
    @POST("v1/pay_password/find")
    Observable<BaseBean> getPayFind(@Field("captcha")String captcha
            ,@Field("new_password")String new_password);

    //设置密码
    @FormUrlEncoded
    @POST("v1/pay_password")
    Observable<BaseBean> getPaypassword(@Field("password")String password);

/**
 * Unlike the rest of the interface, this returns a retrofit Call, so the caller must execute or
 * enqueue it itself. Its path has no v1 prefix, so it resolves directly under whatever base URL
 * the creating Retrofit instance was given, with all four values sent as query parameters.
 */
@GET("access_token")
    Call<OpenIdBean>getDataFromNet(@Query("appid")String appid
                                        , @Query("secret")String secret
                                        , @Query("code")String code
                                        , @Query("grant_type")String grant_type);

    //支付宝充值
    @FormUrlEncoded
    @POST("v1/recharge/alipay")
    Observable<BaseSingleBean> getRechargeAlipay(@Field("money")String money);

    //添加提现信息 微信
    @FormUrlEncoded
    @POST("v1/withdraw/wechat")
    Observable<BaseSingleBean> getWithdraw(@Field("openid")String openid
                                        , @Field("money")String money
                                        , @Field("password")String password);
    //提现时支付宝登录授权
    @POST("v1/withdraw/alipay/auth")
    Observable<BaseSingleBean> getAuth();

    //支付宝提现
    @FormUrlEncoded
    @POST("v1/withdraw/alipay")
    Observable<BaseSingleBean> getWithdrawAlipay(@Field("alipay_user_id")String alipay_user_id
            , @Field("money")String money
            , @Field("password")String password);


}
