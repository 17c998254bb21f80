/*
 * Retrofit endpoints for account access: password login, logout, registration, password reset and
 * change, and phone-number change. Several methods only request an SMS captcha for a given phone,
 * and a later form post carries that captcha back. For example, getPhoneedit sends a captcha for
 * each of the old and new numbers, matching its two separate send endpoints. The send requests use
 * GET with the phone as a query parameter, while the submit requests use form-encoded POST.
 */
package com.bralator.bralator.service;

import com.example.lf.applibrary.bean.BaseSingleBean;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.bralator.bralator.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Only getLogin returns a payload, parsed into LoginBean. Every other call returns the status-only
 * BaseBean.
 */
public interface LoginService {

    //登录
    @FormUrlEncoded
    @POST("v1/login/password")
    Observable<BaseSingleBean<LoginBean>> getLogin(@Field("phone")String phone
            , @Field("password")String password);

    //注销
    @GET("v1/logout")
    Observable<BaseBean> getLogout();

    //发送手机验证（注册）
    @GET("v1/register/send_sms_captcha")
    Observable<BaseBean> getRegisterCode(@Query("phone")String phone);

    //注册
    @FormUrlEncoded
    @POST("v1/register/sms")
    Observable<BaseBean> getRegister(@Field("phone")String phone
                                    , @Field("captcha")String captcha
                                    , @Field("password")String password);
    //发送手机验证(登录)
    @GET("v1/login/send_sms_captcha")
    Observable<BaseBean> getSend_sms_captcha(@Query("phone")String phone);

    //找回密码
    @FormUrlEncoded
    @POST("v1/login/reset_password")
    Observable<BaseBean> getReset_password(@Field("phone")String phone
                                            , @Field("captcha")String captcha
                                            , @Field("password")String password);

    //发送旧的手机验证码
    @GET("v1/user/phone/send_old_phone_sms_captcha")
    Observable<BaseBean> getSend_old_phone_sms_captcha(@Query("old_phone")String old_phone);

    //发送新手机验证码
    @GET("v1/user/phone/send_new_phone_sms_captcha")
    Observable<BaseBean> getSend_new_phone_sms_captcha(@Query("new_phone")String new_phone);

    //更改手机号
    @FormUrlEncoded
    @POST("v1/user/phone/edit")
    Observable<BaseBean> getPhoneedit(@Field("old_phone")String old_phone
                                    , @Field("old_phone_captcha")String old_phone_captcha
                                    , @Field("new_phone")String new_phone
                                    , @Field("new_phone_captcha")String new_phone_captcha);
    //修改密码
    @FormUrlEncoded
    @POST("v1/user/password/edit")
    Observable<BaseBean> getChangePassword(@Field("old_password")String old_password
                                            , @Field("password")String password);
}
