package com.quatetia.retrofit;

import com.quatetia.model.ChangePasswordModel;
import com.quatetia.model.addrequestlist.AddRequestListModel;
import com.quatetia.model.banner.BannerModel;
import com.quatetia.model.bidhistory.BidHistoryModel;
import com.quatetia.model.forgotpw.ForgotPWModel;
import com.quatetia.model.game.GameModel;
import com.quatetia.model.game_time.GameTimeModel;
import com.quatetia.model.login.LoginModel;
import com.quatetia.model.offers.OffersModel;
import com.quatetia.model.pages.CMSModel;
import com.quatetia.model.payment_method.PaymentMethodModel;
import com.quatetia.model.referral_list.ReferralModel;
import com.quatetia.model.result.ResultModel;
import com.quatetia.model.resulthistory.ResultHistoryModel;
import com.quatetia.model.todays_result.TodaysResultModel;
import com.quatetia.model.wallet.WalletModel;
import com.quatetia.model.wallet_history.WalletHistoryModel;
import com.quatetia.model.withdraw_history.WithdrawHistoryModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint declarations. Each path has no leading slash, so it resolves relative to the
 * base URL. That base URL must end in "/" or Retrofit rejects it. Every call is a POST with a
 * caller-built RequestBody, so the body's content type and JSON keys are entirely the caller's
 * job. A returned Call runs once; to retry, use clone() instead of executing it again.
 */
public interface APIInterface {

    //get all dynamic pages
    @POST("pagelist.php")
    Call<CMSModel> getPages(@Body RequestBody jsonBodyRequestBody);

    //user signup api
    @POST("signup.php")
    Call<LoginModel> doSignUp(@Body RequestBody jsonBodyRequestBody);

    //do user login
    @POST("login.php")
    Call<LoginModel> doLogin(@Body RequestBody jsonBodyRequestBody);

    //do user OTP verify
    @POST("verifyOtp.php")
    Call<LoginModel> doOTPVerify(@Body RequestBody jsonBodyRequestBody);

    //do user OTP Resend
    @POST("resendOtp.php")
    Call<LoginModel> doResendOTP(@Body RequestBody jsonBodyRequestBody);

    //user forgot password
    @POST("forgotPassword.php")
    Call<ForgotPWModel> doForgotPW(@Body RequestBody jsonBodyRequestBody);

    //user change password
    @POST("changePassword.php")
    Call<ChangePasswordModel> doChangePassword(@Body RequestBody jsonBodyRequestBody);

    //user reset password
    @POST("resetPassword.php")
    Call<ChangePasswordModel> doResetPW(@Body RequestBody jsonBodyRequestBody);

    //user edit profile
    @POST("updateProfile.php")
    Call<LoginModel> doEditProfile(@Body RequestBody jsonBodyRequestBody);

    //user get game list
    @POST("games.php")
    Call<GameModel> getGames(@Body RequestBody jsonBodyRequestBody);

    //banner list
    @POST("bannerlist.php")
    Call<BannerModel> getBanners(@Body RequestBody jsonBodyRequestBody);

    //payment method list
    @POST("paymentlist.php")
    Call<PaymentMethodModel> getPaymentMethod(@Body RequestBody jsonBodyRequestBody);

    //get user add request list
    @POST("addmoneyrequestlist.php")
    Call<AddRequestListModel> addMoneyRequestList(@Body RequestBody jsonBodyRequestBody);

    //user add money request store
    @POST("addmoneyrequest.php")
    Call<ChangePasswordModel> addMoneyRequest(@Body RequestBody jsonBodyRequestBody);

    //result history list
    @POST("resulthistory.php")
    Call<ResultHistoryModel> getResultHistoryList(@Body RequestBody jsonBodyRequestBody);

    //game time list
    @POST("gametimelist.php")
    Call<GameTimeModel> getGameTimeList(@Body RequestBody jsonBodyRequestBody);

    //bid history list
    @POST("bidhistory.php")
    Call<BidHistoryModel> getBidHistory(@Body RequestBody jsonBodyRequestBody);

    //withdraw history list
    @POST("withdrawhistory.php")
    Call<WithdrawHistoryModel> getWithdrawHistory(@Body RequestBody jsonBodyRequestBody);

    //wallet history list
    @POST("wallethistory.php")
    Call<WalletHistoryModel> getWalletHistory(@Body RequestBody jsonBodyRequestBody);

    //do user add withdraw request
    @POST("withdrawrequest.php")
    Call<ChangePasswordModel> addWithdrawRequest(@Body RequestBody jsonBodyRequestBody);

    //game result list
    @POST("result.php")
    Call<ResultModel> getResultList(@Body RequestBody jsonBodyRequestBody);

    //offer list
    @POST("offerlist.php")
    Call<OffersModel> getOfferList(@Body RequestBody jsonBodyRequestBody);

    //get referral data
    @POST("referrallist.php")
    Call<ReferralModel> getReferralList(@Body RequestBody jsonBodyRequestBody);

    //today's result
    @POST("todayresult.php")
    Call<TodaysResultModel> getTodaysResult(@Body RequestBody jsonBodyRequestBody);

    //add betting
    @POST("addbetting.php")
    Call<ChangePasswordModel> addBetting(@Body RequestBody jsonBodyRequestBody);

    //get wallet balance
    @POST("walletbalance.php")
    Call<WalletModel> getWalletBalance(@Body RequestBody jsonBodyRequestBody);

}
