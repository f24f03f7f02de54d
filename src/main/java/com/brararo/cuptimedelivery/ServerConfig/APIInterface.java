/*
 * Describes the delivery app's server endpoints as a Retrofit service. Each method sends one
 * request model as the POST body to a relative path and returns a Call typed to that endpoint's
 * response model. Nothing is sent until the returned Call is executed or enqueued. Each Call can
 * run only once, so a retry needs clone(). None of the methods declares header or query
 * parameters, so everything the server gets per call comes from the request model.
 */
package com.brararo.cuptimedelivery.ServerConfig;

import com.brararo.cuptimedelivery.Model.CompletedDeliveryRequest;
import com.brararo.cuptimedelivery.Model.CompletedResponse;
import com.brararo.cuptimedelivery.Model.DeliverStartRequest;
import com.brararo.cuptimedelivery.Model.DeliverStartResponse;
import com.brararo.cuptimedelivery.Model.DeliverySession.DeliverySessionRequest;
import com.brararo.cuptimedelivery.Model.DeliverySession.DeliverySessionResponse;
import com.brararo.cuptimedelivery.Model.InvoiceModel.InvoiceRequest;
import com.brararo.cuptimedelivery.Model.InvoiceModel.InvoiceResponse;
import com.brararo.cuptimedelivery.Model.LocationRequest;
import com.brararo.cuptimedelivery.Model.LocationResponse;
import com.brararo.cuptimedelivery.Model.LoginRequest;
import com.brararo.cuptimedelivery.Model.LoginResponse;
import com.brararo.cuptimedelivery.Model.LogoutRequest;
import com.brararo.cuptimedelivery.Model.LogoutResponse;
import com.brararo.cuptimedelivery.Model.OTPResponse;
import com.brararo.cuptimedelivery.Model.OTPVerifyRequest;
import com.brararo.cuptimedelivery.Model.ResendRequest;
import com.brararo.cuptimedelivery.Model.ResendResponse;
import com.brararo.cuptimedelivery.Model.TodayListRequest;
import com.brararo.cuptimedelivery.Model.TodayListResponse;
import com.brararo.cuptimedelivery.Model.UserLocationUpdate.UserUpdateDeliveryRequest;
import com.brararo.cuptimedelivery.Model.UserLocationUpdate.UserUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation at runtime from these annotations. The paths have no leading
 * slash, so each is appended to the base URL's path, which must end in a slash.
 */
public interface APIInterface {
    /**
     * A non-2xx reply still reaches onResponse with body() null, so callers should check
     * isSuccessful before reading the LoginResponse.
     */
    @POST("deliverylogin")
    Call<LoginResponse> login(
            @Body LoginRequest loginRequest
    );

    /**
     * The path holds a slash, so it resolves to a location segment under delivery, below the base
     * URL, like the other nested paths in this interface.
     */
    @POST("delivery/location")
    Call<LocationResponse> UpdateLocation(
            @Body LocationRequest locationRequest
    );
    // Check user is active or loggedout
    @POST("fcm_sessioncheck")
    Call<DeliverySessionResponse> UserSessionDataCheck(
            @Body DeliverySessionRequest deliverySessionRequest
    );
    // User LogOut
    @POST("fcm_deliverylogout")
    Call<LogoutResponse> logout(
            @Body LogoutRequest logoutRequest
    );
    // User OTP Verification
    @POST("deliveryverifyotp")
    Call<OTPResponse> verify_otp(
            @Body OTPVerifyRequest otpVerifyRequest
    );
    // User OTP Resend
    @POST("deliveryresendotp")
    Call<ResendResponse> resend_otp(
            @Body ResendRequest resendRequest
    );

    // Today's delivery list
    @POST("today_delivery")
    Call<TodayListResponse> getTodayList(
            @Body TodayListRequest todayListRequest
    );
    // Delivery Start
    @POST("today_delivery/status_update")
    Call<DeliverStartResponse> postDeliverStart(
            @Body DeliverStartRequest deliverStartRequest
    );
    // User Delivery Completed
    @POST("delivery/completed")
    Call<CompletedResponse> completeDelivery(
            @Body CompletedDeliveryRequest completedDeliveryRequest
    );

    // Invoice list
    @POST("invoice_list_exec")
    Call<InvoiceResponse> invoice(
            @Body InvoiceRequest invoiceRequest
    );

    // User Deliver Location Update
    @POST("deliveryupdateaddress")
    Call<UserUpdateResponse> UpdateCustomerLocation(
            @Body UserUpdateDeliveryRequest userUpdateDeliveryRequest
    );

}
