package com.quatetia;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quatetia.model.ChangePasswordModel;
import com.quatetia.model.game.GameData;
import com.quatetia.model.game.GameModel;
import com.quatetia.model.game_time.GameTimeData;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The games of one time slot (extra "gameTimeData", a GameTimeData) from games.php, and a bet on
 * one of them: game, number and amount go to addbetting.php.
 */
public class GameListActivity extends BaseActivity {

    GameTimeData gameTimeData;
    ArrayList<GameData> gameList = new ArrayList<>();
    Spinner spinnerGame;
    EditText etBetNumber, etBetAmount;
    TextView lbError;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        gameTimeData = (GameTimeData) getIntent().getSerializableExtra("gameTimeData");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(gameTimeData.getGt_title());
        getSupportActionBar().setSubtitle(gameTimeData.getGt_start_time() + " - " + gameTimeData.getGt_end_time());
        spinnerGame = findViewById(R.id.spinnerGame);
        etBetNumber = findViewById(R.id.etBetNumber);
        etBetAmount = findViewById(R.id.etBetAmount);
        lbError = findViewById(R.id.lbBetError);
        findViewById(R.id.btnBet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBetClick();
            }
        });
        getGames();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getGames() {
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        jsonParams.put("gt_id", gameTimeData.getGt_id());
        showProgress();
        apiInterface.getGames(body(jsonParams)).enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> rawResponse) {
                progressDialog.dismiss();
                GameModel gameModel = rawResponse.body();
                if (gameModel == null) {
                    CommonUtils.toastShort(GameListActivity.this, R.string.alert_try_again);
                } else if (gameModel.getSuccess().equalsIgnoreCase("1")) {
                    gameList = gameModel.getData();
                    sessionManager.storeGameList(gameList);
                    ArrayList<String> titles = new ArrayList<>();
                    for (GameData game : gameList) {
                        titles.add(game.getGame_title());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(GameListActivity.this, android.R.layout.simple_spinner_item, titles);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerGame.setAdapter(adapter);
                    if (gameList.isEmpty()) {
                        showError(gameModel.getMessage());
                    }
                } else if (gameModel.getSuccess().equalsIgnoreCase("2")) {
                    logout();
                } else {
                    showError(gameModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                progressDialog.dismiss();
                CommonUtils.toastShort(GameListActivity.this, R.string.alert_no_network);
            }
        });
    }

    void onBetClick() {
        CommonUtils.hideKeyboard(this);
        String number = etBetNumber.getText().toString().trim();
        String amount = etBetAmount.getText().toString().trim();
        int position = spinnerGame.getSelectedItemPosition();
        if (position < 0 || position >= gameList.size()) {
            showError("Please select a game.");
        } else if (TextUtils.isEmpty(number)) {
            showError("Please enter a number.");
        } else if (TextUtils.isEmpty(amount)) {
            showError("Please enter an amount.");
        } else {
            lbError.setVisibility(View.GONE);
            Map<String, Object> jsonParams = new HashMap<String, Object>();
            jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
            jsonParams.put("gt_id", gameTimeData.getGt_id());
            jsonParams.put("game_id", gameList.get(position).getGame_id());
            jsonParams.put("bet_number", number);
            jsonParams.put("bet_amount", amount);
            addBetting(jsonParams);
        }
    }

    private void addBetting(Map<String, Object> jsonParams) {
        showProgress();
        apiInterface.addBetting(body(jsonParams)).enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> rawResponse) {
                progressDialog.dismiss();
                ChangePasswordModel model = rawResponse.body();
                if (model == null) {
                    CommonUtils.toastShort(GameListActivity.this, R.string.alert_try_again);
                } else if (model.getSuccess().equalsIgnoreCase("1")) {
                    etBetNumber.setText("");
                    etBetAmount.setText("");
                    CommonUtils.toastShort(GameListActivity.this, model.getMessage());
                } else if (model.getSuccess().equalsIgnoreCase("2")) {
                    logout();
                } else {
                    showError(model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                progressDialog.dismiss();
                CommonUtils.toastShort(GameListActivity.this, R.string.alert_no_network);
            }
        });
    }

    /** The body is sent as {"data":{...}}. */
    private static RequestBody body(Map<String, Object> jsonParams) {
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParamsData)).toString());
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showError(String message) {
        lbError.setText(message);
        lbError.setVisibility(View.VISIBLE);
    }

    private void logout() {
        sessionManager.logoutUser();
        finish();
    }
}
