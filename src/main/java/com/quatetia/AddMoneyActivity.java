/*
 * Drives a two-tab wallet screen: one tab walks the user through adding money in four stages
 * (enter an amount, pick a payment method, read that method's deposit instructions, then upload a
 * screenshot with a name and transaction id), and the other sends a withdraw request. Each
 * add-money stage is one container, and each of the four stage methods makes its own container
 * visible and hides the other three. onBackPressed reads which container is visible to step back
 * one stage, so these visibilities act as the screen's state. Payment methods are fetched on each
 * onResume through refreshData and getPaymentMethods, and a card click stores the chosen method in
 * mPaymentMethod, which the deposit view and the final submit both read. Both requests wrap their
 * fields in a "data" object and post it as JSON; result code "1" closes the screen and "2" logs
 * the user out.
 */
package com.quatetia;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.quatetia.adapter.PaymentMethodAdapter;
import com.quatetia.adapter.PaymentTypeAdapter;
import com.quatetia.model.ChangePasswordModel;
import com.quatetia.model.pages.CMSPagesModel;
import com.quatetia.model.payment_method.PaymentMethodData;
import com.quatetia.model.payment_method.PaymentMethodModel;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.ImageUtil;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's card callback, so a tapped payment-method card reaches onCardClick with
 * its data and this activity can move to the deposit stage.
 */
public class AddMoneyActivity extends BaseActivity implements PaymentMethodAdapter.OnGameClick {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.recyclerViewPaymentMethods)
    RecyclerView recyclerViewPaymentMethods;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txtPaymentDesc)
    TextView txtPaymentDesc;
    @BindView(R.id.btnInviteCode)
    RelativeLayout btnInviteCode;
    @BindView(R.id.txtCode)
    TextView txtCode;
    @BindView(R.id.txtAlert)
    TextView txtAlert;
    @BindView(R.id.btnAddAmount)
    Button btnAddAmount;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.linearEnterAmount)
    LinearLayout linearEnterAmount;
    @BindView(R.id.linearPaymentMethod)
    LinearLayout linearPaymentMethod;
    @BindView(R.id.linearDepositView)
    LinearLayout linearDepositView;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.btnBack2)
    Button btnBack2;
    @BindView(R.id.txtAmountNote)
    TextView txtAmountNote;
    /**
     * Payment methods from the last successful fetch; it is replaced on each refresh triggered by
     * onResume.
     */
    ArrayList<PaymentMethodData> list;
    /**
     * Method chosen by the last card click and null until a card is tapped. The add-money submit
     * reads its payment_id, and back navigation from the upload stage passes it to
     * setMoneyDepositView.
     */
    PaymentMethodData mPaymentMethod;
    @BindView(R.id.lbAddMoney)
    TextView lbAddMoney;
    @BindView(R.id.lbWithdraw)
    TextView lbWithdraw;
    @BindView(R.id.rlAddMoney)
    RelativeLayout rlAddMoney;
    @BindView(R.id.rlWithdrawMoney)
    RelativeLayout rlWithdrawMoney;
    @BindView(R.id.rlAddMoneyMain)
    RelativeLayout rlAddMoneyMain;
    @BindView(R.id.rlWithdrawMoneyMain)
    RelativeLayout rlWithdrawMoneyMain;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.etWithdrawAmount)
    EditText etWithdrawAmount;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.btnWithdrawSubmit)
    Button btnWithdrawSubmit;
    @BindView(R.id.txtSupport)
    TextView txtSupport;
    /**
     * Spinner entries in a fixed order: index 0 is a placeholder that the withdraw submit rejects
     * by its text, and index 4 is the entry whose selection shows the description field.
     */
    ArrayList<String> paymentTypeList = new ArrayList<String>();
    /**
     * Text of the spinner entry last reported by the selection listener; it is sent unchanged as
     * the withdraw "type".
     */
    String selectedPaymentType = "";
    /**
     * Taken from the launching intent; it picks which tab is shown first.
     */
    boolean isWithdraw = false;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    /**
     * CMS page whose title matches "Withdraw Fund" ignoring case; if several pages match, the loop
     * keeps the last one.
     */
    CMSPagesModel pageModel;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.linearUpload)
    LinearLayout linearUpload;
    @BindView(R.id.txtImagePath)
    TextView txtImagePath;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etTxId)
    EditText etTxId;
    /**
     * Camera and crop helper; onActivityResult and onRequestPermissionsResult forward their
     * results to it so its flow can complete.
     */
    ImagePicker imagePicker = new ImagePicker();
    /**
     * Request code for the gallery chooser. onActivityResult handles a successful result with this
     * code itself and hands everything else to imagePicker.
     */
    int REQUEST_GET_SINGLE_FILE = 777;
    /**
     * Compressed screenshot encoded as text for the JSON body. An empty value means no screenshot
     * and blocks the add-money submit, and each entry into the upload stage resets it to empty.
     */
    private String base64String = "";

    /**
     * A new non-cancellable dialog is created for each request; the callbacks dismiss it only
     * while it is still showing.
     */
    private ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it steps back one stage instead of
        // closing the screen outright.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setTabs(int pos) {
        // Position 0 is the add tab and 1 the withdraw tab. The selected tab gets the accent
        // background and white text, and only its main container is shown. Any other value changes
        // nothing.
        if (pos == 0) {
            rlAddMoney.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
            rlWithdrawMoney.setBackgroundColor(ContextCompat.getColor(this, R.color.opacity_colorPrimary));
            lbAddMoney.setTextColor(ContextCompat.getColor(this, R.color.white));
            lbWithdraw.setTextColor(ContextCompat.getColor(this, R.color.black));
            rlAddMoneyMain.setVisibility(View.VISIBLE);
            rlWithdrawMoneyMain.setVisibility(View.GONE);
        } else if (pos == 1) {
            rlAddMoney.setBackgroundColor(ContextCompat.getColor(this, R.color.opacity_colorPrimary));
            rlWithdrawMoney.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
            lbAddMoney.setTextColor(ContextCompat.getColor(this, R.color.black));
            lbWithdraw.setTextColor(ContextCompat.getColor(this, R.color.white));
            rlAddMoneyMain.setVisibility(View.GONE);
            rlWithdrawMoneyMain.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rlAddMoney)
    public void onAddMoneyClick() {
        setTabs(0);
    }

    @OnClick(R.id.rlWithdrawMoney)
    public void onWIthdrawClick() {
        setTabs(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        // Binding must follow setContentView, because every @BindView field stays null until then
        // and the code below uses them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.add_money);
            CommonUtils.applyFontForToolbarTitle(this, toolbar);
        }
        Intent intent = getIntent();
        // Whenever the extra is present, true or false, the title switches to the withdraw string;
        // the flag itself decides the opening tab at the end of onCreate.
        if (intent != null && intent.hasExtra("isWithdraw")) {
            isWithdraw = intent.getBooleanExtra("isWithdraw", false);
            getSupportActionBar().setTitle(R.string.withdraw);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Reports this screen to analytics under the name "AddMoney".
        mFirebaseAnalytics.setCurrentScreen(this, "AddMoney", null);


        // Payment cards are laid out in a two-column vertical grid. Nested scrolling is off so the
        // grid moves with its scrolling parent.
        recyclerViewPaymentMethods.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerViewPaymentMethods.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPaymentMethods.setNestedScrollingEnabled(false);
        recyclerViewPaymentMethods.setHasFixedSize(false);

        // Order matters: the selection listener below treats position 4 as the bank-transfer
        // entry, so inserting an entry earlier shifts that check.
        paymentTypeList.add("Select Payment Type");
        paymentTypeList.add("Paytm");
        paymentTypeList.add("Google Pay");
        paymentTypeList.add("Phone Pay");
        paymentTypeList.add("Bank Transfer");
        PaymentTypeAdapter adapter = new PaymentTypeAdapter(getApplicationContext(), paymentTypeList);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedPaymentType = paymentTypeList.get(position);
                // The description field is shown only for the bank-transfer entry, which is the
                // only type the submit requires a description for.
                if (position == 4) {
                    etDesc.setVisibility(View.VISIBLE);
                } else {
                    etDesc.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnWithdrawSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so only one toast shows
                // at a time. The mobile format check comes last, after all the emptiness checks.
                String amount = etWithdrawAmount.getText().toString().trim();
                String desc = etDesc.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();

                if (TextUtils.isEmpty(amount)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter amount.");
                } else if (TextUtils.isEmpty(mobile)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter mobile number.");
                } else if (selectedPaymentType.equalsIgnoreCase("Select Payment Type")) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please select payment type.");
                } else if (selectedPaymentType.equalsIgnoreCase("Bank Transfer") && TextUtils.isEmpty(desc)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter description.");
                } else if (!CommonUtils.isValidMobile(mobile)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter valid mobile number.");
                } else {
                    // Body sent is {"data": {user_id, amount, description, mobile, type}}, with
                    // the amount kept as the typed string.
                    Map<String, Object> jsonParams = new HashMap<>();
                    jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
                    jsonParams.put("amount", amount);
                    jsonParams.put("description", desc);
                    jsonParams.put("mobile", mobile);
                    jsonParams.put("type", selectedPaymentType);

                    Map<String, Object> jsonParamsData = new HashMap<>();
                    jsonParamsData.put("data", jsonParams);

                    addWithdrawRequest(jsonParamsData);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Final submit from the upload stage. etAmount is the field filled in the first
                // stage, and the payment_id comes from the method tapped in the second.
                String amount = etAmount.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String txnId = etTxId.getText().toString().trim();

                if (TextUtils.isEmpty(amount)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter amount.");
                } else if (TextUtils.isEmpty(name)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter name.");
                } else if (TextUtils.isEmpty(base64String)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please upload screenshot.");
                } else if (TextUtils.isEmpty(txnId)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter txnId.");
                } else {
                    // Body sent is {"data": {user_id, payment_id, txn_id, money_name,
                    // money_amount, money_image}}, with the encoded screenshot as money_image.
                    Map<String, Object> jsonParams = new HashMap<>();
                    jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
                    jsonParams.put("payment_id", mPaymentMethod.getPayment_id());
                    jsonParams.put("txn_id", txnId);
                    jsonParams.put("money_name", name);
                    jsonParams.put("money_amount", amount);
                    jsonParams.put("money_image", base64String);

                    Map<String, Object> jsonParamsData = new HashMap<>();
                    jsonParamsData.put("data", jsonParams);

                    addMoneyRequest(jsonParamsData);
                }
            }
        });
        // Show the "Withdraw Fund" CMS page as the withdraw description
        ArrayList<CMSPagesModel> pageList = sessionManager.getPagesList();
        // A null or empty page list leaves the description view as laid out; only a list with no
        // matching page hides it.
        if (pageList != null && pageList.size() > 0) {
            for (int i = 0; i < pageList.size(); i++) {
                if (pageList.get(i).getPage_title().equalsIgnoreCase("Withdraw Fund")) {
                    pageModel = pageList.get(i);
                }
            }
            if (pageModel != null) {
                // A null description becomes "" so that Html.fromHtml always receives a string.
                setData(TextUtils.isEmpty(pageModel.getPage_desc()) ? "" : pageModel.getPage_desc());
            } else {
                txtWithdrawDesc.setVisibility(View.GONE);
            }
        }

        // Both texts come from stored CMS data; the minimum shown here is read from the same key
        // that setAmountView parses for its check.
        txtAmountNote.setText("Note: Minimum add amount " + getString(R.string.rs) + sessionManager.getPagesData("add_money_minimum_amount"));
        txtSupport.setText(sessionManager.getPagesData("support_number"));

        // The add flow starts at the amount stage; the tab call that follows decides only which of
        // the two main containers is visible.
        setAmountView();

        setTabs(isWithdraw ? 1 : 0);
    }

    @BindView(R.id.txtWithdrawDesc)
    TextView txtWithdrawDesc;

    /**
     * Renders the page HTML into the withdraw description. Each image source gets a placeholder
     * drawable at once, and LoadPagesImage later swaps in the downloaded bitmap.
     */
    private void setData(String mHtmlString) {
        txtWithdrawDesc.setText(Html.fromHtml(mHtmlString, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                // Level 0 holds the launcher icon at its intrinsic size, so the text can lay out
                // before any download finishes; level 1 is added when the bitmap arrives.
                LevelListDrawable lld = new LevelListDrawable();
                Drawable empty = getResources().getDrawable(R.mipmap.ic_launcher);
                lld.addLevel(0, 0, empty);
                lld.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
                // One background task per image. The same drawable is passed in, so the task
                // updates the object the text already holds.
                new LoadPagesImage().execute(s, lld);
                return lld;
            }
        }, null));

    }


    /**
     * Inner class, so onPostExecute can reach the window manager and txtWithdrawDesc. Params are
     * [image URL string, LevelListDrawable].
     */
    class LoadPagesImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            // Any failure to open or read the URL ends in a null return, which onPostExecute
            // ignores, leaving the placeholder in place.
            try (InputStream is = new URL(source).openStream()) {
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);


                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The image is scaled to the screen width minus 60 pixels with its aspect ratio
                // kept. For example, a 1000x500 bitmap on a 1080-pixel-wide screen becomes 1020
                // wide and 500*1020/1000 = 510 high.
                int widthPixels = metrics.widthPixels - 60;

                // Multiplying before dividing keeps the integer result exact enough; dividing
                // first would truncate the ratio toward zero.
                int newImageHeight = bitmap.getHeight() * widthPixels / bitmap.getWidth();

                mDrawable.setBounds(0, 0, widthPixels, newImageHeight);
                // Switching to level 1 makes the bitmap the layer that is drawn, at the new
                // bounds.
                mDrawable.setLevel(1);
                // Re-set the text so the TextView lays out the loaded image
                CharSequence t = txtWithdrawDesc.getText();

                txtWithdrawDesc.setText(t);
                // Link movement lets links in the page respond to taps.
                txtWithdrawDesc.setMovementMethod(LinkMovementMethod.getInstance());

            }
        }
    }

    @Override
    public void onCardClick(int pos, PaymentMethodData paymentMethod) {
        // The method is stored before the view changes, because submit and back navigation read it
        // later.
        mPaymentMethod = paymentMethod;
        setMoneyDepositView(paymentMethod);
    }


    /**
     * Posts the wrapped fields as JSON. Because the dialog cannot be cancelled, the screen stays
     * blocked until one of the callbacks dismisses it.
     */
    public void addMoneyRequest(Map<String, Object> jsonParams) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        Call<ChangePasswordModel> response = apiInterface.addMoneyRequest(body);
        response.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(@NonNull Call<ChangePasswordModel> call, @NonNull Response<ChangePasswordModel> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + response.body());
                    final ChangePasswordModel changePasswordModel = response.body();
                    // Code "1" closes the screen, and "2" logs out and closes; any other code
                    // leaves the user on this stage. The server message is toasted in each of
                    // these cases. A null body throws inside the try and shows the retry toast
                    // instead.
                    if (changePasswordModel.getSuccess().equalsIgnoreCase("1")) {
                        finish();

                    } else if (changePasswordModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        finish();
                    }
                    CommonUtils.toastShort(AddMoneyActivity.this, changePasswordModel.getMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.toastShort(AddMoneyActivity.this, R.string.alert_try_again);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangePasswordModel> call, @NonNull Throwable t) {
                AndroidLogger.error("exception", "" + t);
                // A failed call is cancelled and the user sees a retry toast; the dialog is
                // dismissed so the stage can be used again.
                call.cancel();
                CommonUtils.toastShort(AddMoneyActivity.this, R.string.alert_try_again);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }

    /**
     * First stage. The minimum is parsed when this stage is shown and captured by the click
     * listener, and an empty setting means a minimum of 0.
     */
    private void setAmountView() {
        linearEnterAmount.setVisibility(View.VISIBLE);
        linearPaymentMethod.setVisibility(View.GONE);
        linearDepositView.setVisibility(View.GONE);
        nestedScroll.setVisibility(View.GONE);
        int minAmount = Integer.parseInt(TextUtils.isEmpty(sessionManager.getPagesData("add_money_minimum_amount")) ? "0" : sessionManager.getPagesData("add_money_minimum_amount"));

        // Re-registered on each call, replacing the earlier listener, so the captured minimum is
        // refreshed whenever the user returns to this stage.
        btnAddAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(AddMoneyActivity.this);
                boolean validAmount = false;
                String amount = etAmount.getText().toString().trim();

                if (!TextUtils.isEmpty(amount)) {
                    // The typed amount is compared as a double. With a minimum of 100, "99.5"
                    // fails and "100" passes.
                    if (Double.parseDouble(amount) >= minAmount) {
                        validAmount = true;
                    }
                }
                if (TextUtils.isEmpty(amount)) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Please enter amount");
                } else if (!validAmount) {
                    CommonUtils.toastShort(AddMoneyActivity.this, "Minimum add amount " + minAmount);
                } else {
                    setPaymentMethodView();
                }
            }
        });
    }

    private void setPaymentMethodView() {
        // Second stage; the grid shown here holds whatever the latest fetch bound to it.
        linearEnterAmount.setVisibility(View.GONE);
        linearPaymentMethod.setVisibility(View.VISIBLE);
        linearDepositView.setVisibility(View.GONE);
        nestedScroll.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnBack2)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btnNext)
    public void onNextClick() {
        // Moves from the deposit instructions to the upload stage.
        setAddMoneyView();
    }

    @OnClick(R.id.txtSupport)
    public void onSUpportClick() {

        // Opens the stored support link in the app named by the package set on the intent. If that
        // app is absent, startActivity throws and a toast explains instead.
        String url = sessionManager.getPagesData("support_number_link");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setPackage("com.whatsapp");
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            CommonUtils.toastLong(this, "WhatsApp is not installed.");
        }

    }


    /**
     * Third stage, filled from the chosen method. Each "####" in its HTML description is replaced
     * by the currency sign, the typed amount, a space and the method title; for example, a typed
     * 500 gives the sign, then "500 " and the title.
     */
    private void setMoneyDepositView(PaymentMethodData paymentMethod) {
        linearEnterAmount.setVisibility(View.GONE);
        linearPaymentMethod.setVisibility(View.GONE);
        linearDepositView.setVisibility(View.VISIBLE);
        nestedScroll.setVisibility(View.GONE);

        // Picasso loads asynchronously; an empty image URL leaves img showing whatever it showed
        // before.
        if (!TextUtils.isEmpty(paymentMethod.getPayment_image()))
            Picasso.get().load(paymentMethod.getPayment_image()).into(img);
        String amomunt = getString(R.string.rs) + etAmount.getText().toString().trim() + " " + paymentMethod.getPayment_title();
        txtPaymentDesc.setText(paymentMethod.getPayment_desc() != null && !TextUtils.isEmpty(paymentMethod.getPayment_desc()) ? Html.fromHtml(paymentMethod.getPayment_desc().replace("####", amomunt)) : "");
        // Null or empty fields become "" so that no stale text from an earlier method stays on
        // screen.
        txtCode.setText(paymentMethod.getPayment_mobile() != null && !TextUtils.isEmpty(paymentMethod.getPayment_mobile()) ? paymentMethod.getPayment_mobile() : "");
        txtAlert.setText(paymentMethod.getPayment_alert() != null && !TextUtils.isEmpty(paymentMethod.getPayment_alert()) ? Html.fromHtml(paymentMethod.getPayment_alert()) : "");

        btnInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code copied is the method's mobile text shown in txtCode.
                String value = txtCode.getText().toString().trim();
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard
                        = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("copiedNumber", value);
                // Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                CommonUtils.toastShort(AddMoneyActivity.this, "Copied");
            }
        });
    }

    private void setAddMoneyView() {
        // Fourth stage. Name, transaction id and screenshot are cleared on each entry, so going
        // back to the deposit view and pressing Next again starts the upload fresh.
        linearEnterAmount.setVisibility(View.GONE);
        linearPaymentMethod.setVisibility(View.GONE);
        linearDepositView.setVisibility(View.GONE);
        nestedScroll.setVisibility(View.VISIBLE);

        // The amount is shown both inside this instruction sentence and on its own in txtAmount.
        String amount = getString(R.string.rs) + etAmount.getText().toString().trim() + " Payment ka clear screenshot Upload kare phir CONFIRM pe click kare";
        txt.setText(amount);
        txtAmount.setText(etAmount.getText().toString().trim());
        etName.setText("");
        base64String = "";
        txtImagePath.setText("Upload Screenshot");
        etTxId.setText("");


        // Tapping the upload area opens the source chooser directly, while tapping the path text
        // first asks for storage permissions.
        linearUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();

            }
        });
        txtImagePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withActivity(AddMoneyActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    chooseImage();
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // show alert dialog navigating to Settings
                                    showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing without showing a rationale lets the system
                                // permission prompt appear.
                                token.continuePermissionRequest();
                            }
                        }).
                        withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                CommonUtils.toastShort(AddMoneyActivity.this, "Error occurred! ");
                            }
                        })
                        .onSameThread()
                        .check();


            }
        });
        // Goes through onBackClick, which steps back like the system back key.
        btnBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick is handled here. Anything else, including a cancelled
        // pick with this code, goes to imagePicker.
        if (resultCode == RESULT_OK && requestCode == REQUEST_GET_SINGLE_FILE) {
            Uri _uri = data.getData();

            AndroidLogger.error(_uri.toString());

            // A media content URI becomes a file URI when its DATA column gives a path; otherwise
            // the URI comes back unchanged and the branch below copies it.
            final Uri uri = handleUri(getApplicationContext(), _uri);

            AndroidLogger.error(uri.getPath());

            try {
                File file = new File(uri.getPath());
                if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    // A content address with no file path is read through the content resolver
                    // into the cache, and compressed from there.
                    file = new File(getCacheDir(), "screenshot");
                    // The stream is copied into a fixed cache file, replacing the previous pick,
                    // because the compressor reads from a File.
                    try (Source in = Okio.source(getContentResolver().openInputStream(uri));
                         BufferedSink out = Okio.buffer(Okio.sink(file))) {
                        out.writeAll(in);
                    }
                }
                // The compressed bitmap is encoded for the JSON body; the path shown to the user
                // is only a label.
                Bitmap b = new Compressor(this).compressToBitmap(file);
                base64String = ImageUtil.convert(b);
                txtImagePath.setText(uri.getPath());

            } catch (IOException e) {
                // On a read or compression failure, base64String and the label keep their previous
                // values.
                e.printStackTrace();
            }

        } else {
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Only content-scheme URIs are resolved. Other schemes, and content URIs with no DATA path or
     * column, are returned unchanged.
     */
    private Uri handleUri(final Context context, final Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = getPathFromURI(context, uri);
            if (!TextUtils.isEmpty(path)) {
                return Uri.fromFile(new File(path));
            }
        }
        return uri;
    }

    /**
     * Queries only the DATA column and reads it from the first row. A missing column gives null,
     * and the finally block closes the cursor on every path, including exceptions.
     */
    public String getPathFromURI(final Context context, final Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {android.provider.MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndex(
                    MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return column_index < 0 ? null : cursor.getString(column_index);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can continue its own permission requests.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Shown when a storage permission is permanently denied: the app can't ask again, so the
     * alert's action opens this app's page in the system settings, where it can be granted.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_title);
        builder.setMessage(R.string.permission_message);
        builder.setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void chooseImage() {
        // Cropping is switched on before the picker is used for the camera flow.
        imagePicker.setCropImage(true);
        imagePicker.setTitle("Select Source");
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their text, so renaming an entry in items needs the same
                // change in these checks.
                if (items[item].equals("Take Photo")) {
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    // The library pick goes through a system chooser with REQUEST_GET_SINGLE_FILE,
                    // and its result is handled in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                            REQUEST_GET_SINGLE_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    private void cameraIntent() {
        // onPickImage does nothing; the image is taken from onCropImage, then compressed and
        // encoded the same way as a gallery pick.
        ImagePicker.Callback callback = new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
            }

            @Override
            public void onCropImage(Uri imageUri) {
                try {
                    // The cropped image is read from the path of the URI the picker returns.
                    Bitmap b = new Compressor(AddMoneyActivity.this).compressToBitmap(new File(imageUri.getPath()));
                    base64String = ImageUtil.convert(b);
                    txtImagePath.setText(imageUri.getPath());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // Free-form rectangular crop that can be resized with multi-touch gestures.
                builder
                        .setMultiTouchEnabled(true)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }
        };
        imagePicker.startCamera(this, callback);
    }

    private void galleryIntent() {
        ImagePicker.Callback callback = new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
            }

            @Override
            public void onCropImage(Uri imageUri) {
                try {
                    Bitmap b = new Compressor(AddMoneyActivity.this).compressToBitmap(new File(imageUri.getPath()));
                    base64String = ImageUtil.convert(b);
                    txtImagePath.setText(imageUri.getPath());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                builder
                        .setMultiTouchEnabled(true)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }
        };
        imagePicker.startGallery(this, callback);
    }

    /**
     * Runs from onResume, so the method list reloads each time the screen comes back to the front,
     * for example after the gallery or settings screens close.
     */
    private void refreshData() {
        Map<String, Object> jsonParams = new HashMap<>();
        // Body sent is {"data": {user_id}}.
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());

        Map<String, Object> jsonParamsData = new HashMap<>();
        jsonParamsData.put("data", jsonParams);

        getPaymentMethods(jsonParamsData);

    }

    public void getPaymentMethods(Map<String, Object> jsonParams) {

        // While loading, only the progress bar shows. Each outcome below then hides it and shows
        // either the list or the status text.
        progressBar.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.GONE);
        recyclerViewPaymentMethods.setVisibility(View.GONE);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        Call<PaymentMethodModel> response = apiInterface.getPaymentMethod(body);
        response.enqueue(new Callback<PaymentMethodModel>() {
            @Override
            public void onResponse(@NonNull Call<PaymentMethodModel> call, @NonNull Response<PaymentMethodModel> response) {
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + response.body());
                    final PaymentMethodModel paymentMethodModel = response.body();
                    if (paymentMethodModel.getSuccess().equalsIgnoreCase("1")) {
                        // A non-empty list is also stored in the session and bound to a new
                        // adapter with this activity as its click listener; an empty one shows the
                        // server message instead.
                        list = paymentMethodModel.getData();
                        if (list.size() > 0) {
                            sessionManager.storePaymentMethodList(list);
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.GONE);
                            recyclerViewPaymentMethods.setVisibility(View.VISIBLE);
                            recyclerViewPaymentMethods.setAdapter(new PaymentMethodAdapter(AddMoneyActivity.this, list, AddMoneyActivity.this));
                        } else {

                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.VISIBLE);
                            recyclerViewPaymentMethods.setVisibility(View.GONE);
                            txtStatus.setText(paymentMethodModel.getMessage());
                        }
                    } else if (paymentMethodModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        finish();
                    }

                } catch (Exception e) {
                    // Any exception, such as one from a null body, falls back to the no-network
                    // text.
                    e.printStackTrace();

                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.VISIBLE);
                    recyclerViewPaymentMethods.setVisibility(View.GONE);
                    txtStatus.setText(R.string.alert_no_network);
                }

            }

            @Override
            public void onFailure(@NonNull Call<PaymentMethodModel> call, @NonNull Throwable t) {
                AndroidLogger.error("exception", "" + t);
                // Network failure shows the same no-network text as a failed parse.
                call.cancel();
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                recyclerViewPaymentMethods.setVisibility(View.GONE);
                txtStatus.setText(R.string.alert_no_network);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onBackPressed() {
        // Steps back one stage by checking which container is visible, in this order. The last
        // branch covers the upload stage and returns to the deposit view using the stored method.
        if (linearEnterAmount.getVisibility() == View.VISIBLE) {
            finish();
        } else if (linearPaymentMethod.getVisibility() == View.VISIBLE) {
            setAmountView();
        } else if (linearDepositView.getVisibility() == View.VISIBLE) {

            setPaymentMethodView();
        } else {
            setMoneyDepositView(mPaymentMethod);
        }
    }

    /**
     * Same dialog handling and result codes as addMoneyRequest, but it posts the withdraw body to
     * the withdraw endpoint.
     */
    public void addWithdrawRequest(Map<String, Object> jsonParams) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());

        Call<ChangePasswordModel> response = apiInterface.addWithdrawRequest(body);
        response.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(@NonNull Call<ChangePasswordModel> call, @NonNull Response<ChangePasswordModel> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + response.body());
                    final ChangePasswordModel changePasswordModel = response.body();
                    // Code "1" closes the screen, and "2" logs out and closes; the server message
                    // is toasted in both cases.
                    if (changePasswordModel.getSuccess().equalsIgnoreCase("1")) {
                        finish();

                    } else if (changePasswordModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        finish();
                    }
                    CommonUtils.toastShort(AddMoneyActivity.this, changePasswordModel.getMessage());

                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.toastShort(AddMoneyActivity.this, R.string.alert_try_again);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangePasswordModel> call, @NonNull Throwable t) {
                AndroidLogger.error("exception", "" + t);
                call.cancel();
                CommonUtils.toastShort(AddMoneyActivity.this, R.string.alert_try_again);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }
}
