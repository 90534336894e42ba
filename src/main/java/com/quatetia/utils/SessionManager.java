/*
 * Persists session state in one private SharedPreferences file: a login flag, plain values, and
 * Gson JSON snapshots of model objects and lists. Each store method writes through the shared
 * editor and commits at once. Each getter reads its key back with a default, so calling a getter
 * before its store returns that default, or null for JSON values. logoutUser ties these together:
 * it saves the pages list, wipes the file through clearData, writes the pages list back and opens
 * LoginActivity.
 */
package com.quatetia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatetia.credentials.LoginActivity;
import com.quatetia.model.NotificationModel;
import com.quatetia.model.banner.BannerData;
import com.quatetia.model.bidhistory.BidHistoryData;
import com.quatetia.model.game.GameData;
import com.quatetia.model.login.LoginModel;
import com.quatetia.model.pages.CMSPagesModel;
import com.quatetia.model.payment_method.PaymentMethodData;
import com.quatetia.model.todays_result.DataItem;
import com.quatetia.model.wallet_history.WalletHistoryData;
import com.quatetia.model.withdraw_history.WithdrawHistoryData;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    /**
     * Created once in the constructor and used by every getter.
     */
    SharedPreferences pref;

    /**
     * One editor is shared by all methods, so a put is saved only when a later commit runs.
     */
    SharedPreferences.Editor editor;

    Context _context;

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * Every key lives in this one file, including arbitrary keys written by storePagesData.
     */
    private static final String PREF_NAME = "Pref";

    private static final String IS_LOGIN = "IsLoggedIn";

    private static final String RESULT_LIST = "ResultList";

    private static final String GAME_LIST = "GameList";

    private static final String WALLET_TRANSACTIONS = "walletTransactions";

    private static final String BIDDING_HISTORY = "biddingHistory";

    private static final String WITHDRAW_HISTORY = "withdrawHistory";

    private static final String PAYMENT_METHOD_LIST = "paymentMethodList";

    private static final String TODAYS_RESULT = "todaysResult";

    private static final String KEY_LOGIN_MODEL = "LoginModel";

    private static final String KEY_LOG_OUT_POS = "LogOutPos";

    private static final String DASHBOARD_STATUS = "dashStatus";

    private static final String PAGES_LIST = "PagesList";

    private static final String BANNER_LIST = "bannerList";

    private static final String NOTI_STATUS = "notiStatus";

    private static final String USER_MOB_NO = "mobileNumber";

    private static final String NOTIFICATION_LIST = "notiList";

    public SessionManager(Context context) {
        // If this fails, the exception is only printed and pref and editor stay null, so any later
        // method call would throw NullPointerException.
        try {
            this._context = context;
            pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
            editor = pref.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeLogOutPos(int pos) {
        editor.putInt(KEY_LOG_OUT_POS, pos);
        // commit writes to disk on the calling thread; its success result is ignored here and in
        // every other store method.
        editor.commit();
    }

    public int getLogOutPos() {
        // Returns -1 if nothing was stored or after clearData.
        return this.pref.getInt(KEY_LOG_OUT_POS, -1);
    }

    public void storeDashboardStatus(String status) {
        editor.putString(DASHBOARD_STATUS, status);
        editor.commit();
    }

    public String getDashboardStatus() {
        // Defaults to "0" when no status has been stored.
        return this.pref.getString(DASHBOARD_STATUS, "0");
    }

    public void storeMobileNumber(String mobNumber) {
        editor.putString(USER_MOB_NO, mobNumber);
        editor.commit();
    }

    public String getMobileNumber() {
        // Strips every '-', '+', '.', '^', ':' and ',' from the stored text, so "+1-555.0100"
        // comes back as "15550100"; with nothing stored it returns "".
        return this.pref.getString(USER_MOB_NO, "").replaceAll("[-+.^:,]", "");
    }

    public void storeNotificationStatus(boolean status) {
        editor.putBoolean(NOTI_STATUS, status);
        editor.commit();
    }

    public Boolean getNotificationStatus() {
        // Defaults to true, so notifications count as enabled until false is stored; clearData
        // puts it back to true.
        return pref.getBoolean(NOTI_STATUS, true);
    }

    public void storeNotificationList(ArrayList<NotificationModel> list) {
        Gson gson = new Gson();
        // A null list is written as the JSON text "null", which reads back as null.
        String strList = gson.toJson(list);
        editor.putString(NOTIFICATION_LIST, strList);
        editor.commit();
    }

    public ArrayList<NotificationModel> getNotificationList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(NOTIFICATION_LIST, "");
        // With nothing stored, the default "" makes Gson return null rather than an empty list.
        // The anonymous TypeToken subclass keeps the element type at runtime, and Gson builds an
        // ArrayList for a List type, so the assignment works.
        ArrayList<NotificationModel> list = gson.fromJson(strList, new TypeToken<List<NotificationModel>>() {
        }.getType());
        return list;
    }

    public void storePagesData(String key, String value) {
        // The key is caller-supplied and shares the file with this class's own keys, so passing
        // one of those names overwrites that entry.
        editor.putString(key, value);
        editor.commit();
    }

    public String getPagesData(String key) {
        return this.pref.getString(key, "");
    }

    public void storePagesList(ArrayList<CMSPagesModel> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(PAGES_LIST, strList);
        editor.commit();
    }

    public ArrayList<CMSPagesModel> getPagesList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(PAGES_LIST, "");
        // Same pattern as getNotificationList: null when nothing was stored, which matters because
        // logoutUser writes this value back after clearing.
        ArrayList<CMSPagesModel> list = gson.fromJson(strList, new TypeToken<List<CMSPagesModel>>() {
        }.getType());
        return list;
    }

    public void storeBannerList(ArrayList<BannerData> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(BANNER_LIST, strList);
        editor.commit();
    }

    public ArrayList<BannerData> getBannerList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(BANNER_LIST, "");
        // Null until storeBannerList has been called.
        ArrayList<BannerData> list = gson.fromJson(strList, new TypeToken<List<BannerData>>() {
        }.getType());
        return list;
    }

    public void storeGameList(ArrayList<GameData> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(GAME_LIST, strList);
        editor.commit();
    }

    public ArrayList<GameData> getGameList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(GAME_LIST, "");
        // Null until storeGameList has been called.
        ArrayList<GameData> list = gson.fromJson(strList, new TypeToken<List<GameData>>() {
        }.getType());
        return list;
    }

    public void storeResultList(ArrayList<DataItem> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(RESULT_LIST, strList);
        editor.commit();
    }

    public ArrayList<DataItem> getResultList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(RESULT_LIST, "");
        // Null until storeResultList has been called.
        ArrayList<DataItem> list = gson.fromJson(strList, new TypeToken<List<DataItem>>() {
        }.getType());
        return list;
    }

    public void storeLatestTodaysResult(DataItem dataItem) {
        Gson gson = new Gson();
        // A single object is stored here, not a list; the getter returns null until this has run.
        String json = gson.toJson(dataItem);
        editor.putString(TODAYS_RESULT, json);
        editor.commit();
    }

    public DataItem getLatestTodaysResult() {
        Gson gson = new Gson();
        String json = this.pref.getString(TODAYS_RESULT, "");
        DataItem dataItem = gson.fromJson(json, DataItem.class);
        return dataItem;
    }

    public void storeWalletTransactions(WalletHistoryData walletHistoryData) {
        Gson gson = new Gson();
        String json = gson.toJson(walletHistoryData);
        editor.putString(WALLET_TRANSACTIONS, json);
        editor.commit();
    }

    public WalletHistoryData getWalletTransactions() {
        Gson gson = new Gson();
        String json = this.pref.getString(WALLET_TRANSACTIONS, "");
        // Parses one object; null when nothing was stored or after clearData.
        WalletHistoryData walletHistoryData = gson.fromJson(json, WalletHistoryData.class);
        return walletHistoryData;
    }

    public void storeBidHistoryList(ArrayList<BidHistoryData> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(BIDDING_HISTORY, strList);
        editor.commit();
    }

    public ArrayList<BidHistoryData> getBidHistoryList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(BIDDING_HISTORY, "");
        // Null until storeBidHistoryList has been called.
        ArrayList<BidHistoryData> list = gson.fromJson(strList, new TypeToken<List<BidHistoryData>>() {
        }.getType());
        return list;
    }

    public void storeWithdrawRequestList(ArrayList<WithdrawHistoryData> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(WITHDRAW_HISTORY, strList);
        editor.commit();
    }

    public ArrayList<WithdrawHistoryData> getWithdrawRequestList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(WITHDRAW_HISTORY, "");
        // Null until storeWithdrawRequestList has been called.
        ArrayList<WithdrawHistoryData> list = gson.fromJson(strList, new TypeToken<List<WithdrawHistoryData>>() {
        }.getType());
        return list;
    }

    public void storePaymentMethodList(ArrayList<PaymentMethodData> list) {
        Gson gson = new Gson();
        String strList = gson.toJson(list);
        editor.putString(PAYMENT_METHOD_LIST, strList);
        editor.commit();
    }

    public ArrayList<PaymentMethodData> getPaymentMethodList() {
        Gson gson = new Gson();
        String strList = this.pref.getString(PAYMENT_METHOD_LIST, "");
        // Null until storePaymentMethodList has been called.
        ArrayList<PaymentMethodData> list = gson.fromJson(strList, new TypeToken<List<PaymentMethodData>>() {
        }.getType());
        return list;
    }

    // Create login session
    public void createLoginSession() {
        // Sets only the flag that isLoggedIn reads; the user's data is saved separately through
        // storeLoginModel.
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
    }

    public void storeLoginModel(LoginModel userModel) {
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        editor.putString(KEY_LOGIN_MODEL, json);
        editor.commit();
    }

    public LoginModel getUserModel() {
        Gson gson = new Gson();
        String json = this.pref.getString(KEY_LOGIN_MODEL, "");
        // Null before storeLoginModel runs and after logout, so callers must check it.
        LoginModel userModel = gson.fromJson(json, LoginModel.class);
        return userModel;
    }

    public void logoutUser() {
        // Read before clearData, since clearing removes this key along with everything else.
        ArrayList<CMSPagesModel> pageList=getPagesList();
        clearData();
        // Writes the pages list back; if none was stored, it is saved as "null" and still reads
        // back as null.
        storePagesList(pageList);
        Intent i = new Intent(_context, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, and it removes the existing task so
        // Back cannot return to the logged-in screens. NEW_TASK also lets this start from a
        // context that is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        _context.startActivity(i);
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install or a cleared file counts as logged out.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void clearData() {
        // Removes every key in the file, including values written by storePagesData, the mobile
        // number and the notification setting.
        editor.clear().commit();
    }
}
