/*
 * Retrofit interface for the server API: each method names an HTTP verb and a path relative to the
 * Retrofit base URL. Each returns an RxJava Observable that makes the request when it is
 * subscribed. The calls cover users, cards, card tags, payment and activation, and app update and
 * notice lookups. Methods typed Observable<Response> use the raw Response type, so their payload
 * has no declared type.
 */
package com.eltetor.component_base.network;

import com.eltetor.component_base.dao.data.Label;
import com.eltetor.component_base.network.bean.AppNoticeBean;
import com.eltetor.component_base.network.bean.CardInfoBean;
import com.eltetor.component_base.network.bean.ResultBean;
import com.eltetor.component_base.network.bean.UpdateInfoBean;
import com.eltetor.component_base.network.bean.UserBindDeviceBean;
import com.eltetor.component_base.network.bean.UserInfoBean;
import com.eltetor.component_base.network.bean.pay.PayInfoBean;
import com.eltetor.component_base.network.bean.pay.PriceBean;
import com.eltetor.component_base.network.params.AddUserRequest;
import com.eltetor.component_base.network.params.CardInfoRequest;
import com.eltetor.component_base.network.params.LabelRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HttpService {

    @POST("user")
    Observable<Response<ResultBean>> addUser(@Body AddUserRequest addUserRequest);

    @GET("user/{userId}")
    Observable<Response<UserInfoBean>> queryUser(@Path("userId") String userId);

    @POST("card")
    Observable<Response> addCard(@Body CardInfoRequest request);

    @POST("card/list")
    Observable<Response> addCardList(@Body List<CardInfoRequest> requestList);

    @PUT("card")
    Observable<Response> editCard(@Body CardInfoRequest request);

    @DELETE("card/{cardId}")
    Observable<Response<ResultBean>> deleteCard(@Path("cardId") String cardId);

    @GET("card/{userId}")
    Observable<Response<List<CardInfoBean>>> loadCardList(@Path("userId") String userId);

    @PUT("card/trashCard/{cardId}")
    Observable<Response<ResultBean>> putToTrash(@Path("cardId") String cardId);

    @POST("card/tag/list")
    Observable<Response> addTagList(@Body List<LabelRequest> requestList);

    @GET("card/tag/{uid}")
    Observable<Response<List<Label>>> getTags(@Path("uid") String uid);

    /**
     * addTag sends PUT and editTag sends POST to the same card/tag/ path, the opposite pairing
     * from addCard and editCard. Here id, uid and name go in the query string, not in a body.
     */
    @PUT("card/tag/")
    Observable<Response> addTag(@Query("id") String id, @Query("uid") String uid, @Query("name") String name);

    @POST("card/tag/")
    Observable<Response> editTag(@Query("id") String id, @Query("uid") String uid, @Query("name") String name);

    @DELETE("card/tag/{tagId}")
    Observable<Response> deleteTag(@Path("tagId") String tagId);

    @POST("card/importFromLeanCloud")
    Observable<Response> importFromLeanCloud(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("pay/queryOrder")
    Observable<Response<ResultBean>> queryOrder(@Field("paySysTradeNo") String paySysTradeNo);

    @FormUrlEncoded
    @POST("pay/requestOrder")
    Observable<Response<PayInfoBean>> requestOrder(@Field("payName") String userId, @Field("payPassword") String payPassword, @Field("payDevice") String payDevice, @Field("platform") int platform);

    @FormUrlEncoded
    @POST("pay/queryPayRecord")
    Observable<Response<ResultBean>> queryPayRecord(@Field("payName") String userId, @Field("payPassword") String payPassword, @Field("payDevice") String payDevice);

    @FormUrlEncoded
    @POST("pay/unlockByTradeNo")
    Observable<Response<ResultBean>> unlockByTradeNo(@Field("tradeNo") String tradeNo);

    @FormUrlEncoded
    @POST("pay/active")
    Observable<Response<ResultBean>> active(@Field("payName") String payName, @Field("payPassword") String payPassword, @Field("payDevice") String payDevice, @Field("activationCode") String activationCode);

    /**
     * payName, payDevice and secret are sent as form fields in the request body rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST("pay/queryBindDevices")
    Observable<Response<List<UserBindDeviceBean>>> getBindDevices(@Field("payName") String payName, @Field("payDevice") String payDevice, @Field("secret") String secret);

    @FormUrlEncoded
    @POST("pay/unBind")
    Observable<Response<ResultBean>> unBindDevice(@Field("payName") String payName, @Field("payDevice") String payDevice, @Field("secret") String secret);

    @GET("pay/query_price")
    Observable<Response<PriceBean>> queryPrice();

    /**
     * verCode is placed into the path, so a value of 42 requests conf/queryUpdate/42.
     */
    @GET("conf/queryUpdate/{verCode}")
    Observable<Response<UpdateInfoBean>> queryUpdate(@Path("verCode") int verCode);

    @GET("conf/queryNotice")
    Observable<Response<List<AppNoticeBean>>> queryNotice();

}
