/*
 * Runs a wallet screen with two tabs: a deposit flow in four steps (amount, payment method grid,
 * the chosen method's instructions, then a proof form with name, transaction id and screenshot)
 * and a withdraw form sent in one request. Each step method shows its own panel, hides the others
 * and sets a static flag in Constants. After the image picker rebuilds the view, onCreateView
 * reads those flags to reopen the right step. The amount, name, transaction id, chosen method and
 * screenshot base64 are also kept in Constants so they survive the rebuild, and deposit submit
 * reads them from there. Every request wraps its fields under a "data" key and posts them as JSON
 * through Retrofit; the payment method list is fetched this way each time the view is created.
 */
package com.quatetia.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatetia.R;
import com.quatetia.adapter.PaymentMethodAdapter;
import com.quatetia.adapter.PaymentTypeAdapter;
import com.quatetia.model.ChangePasswordModel;
import com.quatetia.model.pages.CMSPagesModel;
import com.quatetia.model.payment_method.PaymentMethodData;
import com.quatetia.model.payment_method.PaymentMethodModel;
import com.quatetia.retrofit.APIClient;
import com.quatetia.retrofit.APIInterface;
import com.quatetia.utils.AndroidLogger;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.Constants;
import com.quatetia.utils.ImageUtil;
import com.quatetia.utils.SessionManager;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click interface so a tapped payment method card reaches onCardClick
 * with its PaymentMethodData.
 */
public class AddMoneyFragment extends Fragment implements PaymentMethodAdapter.OnGameClick {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.recyclerViewPaymentMethods)
    RecyclerView recyclerViewPaymentMethods;
    @BindView(R.id.lbAddMoney)
    TextView lbAddMoney;
    @BindView(R.id.lbWithdraw)
    TextView lbWithdraw;
    @BindView(R.id.rlAddMoney)
    RelativeLayout rlAddMoney;
    @BindView(R.id.rlWithdrawMoney)
    RelativeLayout rlWithdrawMoney;
    @BindView(R.id.linearEnterAmount)
    LinearLayout linearEnterAmount;
    @BindView(R.id.linearPaymentMethod)
    LinearLayout linearPaymentMethod;
    @BindView(R.id.linearDepositView)
    LinearLayout linearDepositView;
    @BindView(R.id.btnAddAmount)
    Button btnAddAmount;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txtPaymentDesc)
    TextView txtPaymentDesc;
    @BindView(R.id.txtCode)
    TextView txtCode;
    @BindView(R.id.btnInviteCode)
    RelativeLayout btnInviteCode;
    @BindView(R.id.txtAlert)
    TextView txtAlert;
    @BindView(R.id.txtDesc)
    TextView txtDesc;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etTxId)
    EditText etTxId;
    @BindView(R.id.txtImagePath)
    TextView txtImagePath;
    @BindView(R.id.btnBack2)
    Button btnBack2;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.rlAddMoneyMain)
    RelativeLayout rlAddMoneyMain;
    @BindView(R.id.rlWithdrawMoneyMain)
    RelativeLayout rlWithdrawMoneyMain;
    @BindView(R.id.etWithdrawAmount)
    EditText etWithdrawAmount;
    @BindView(R.id.txtWithdrawDesc)
    TextView txtWithdrawDesc;
    @BindView(R.id.btnWithdrawSubmit)
    Button btnWithdrawSubmit;
    @BindView(R.id.txtAmountNote)
    TextView txtAmountNote;
    @BindView(R.id.txtSupport)
    TextView txtSupport;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.linearUpload)
    LinearLayout linearUpload;

    /**
     * Spinner entries for the withdraw form. Index 0 is a prompt, not a real type, and spinner
     * positions map one to one onto this list.
     */
    ArrayList<String> paymentTypeList = new ArrayList<>();
    /**
     * Label of the spinner row last reported as selected. It is sent verbatim as the withdraw
     * "type" field.
     */
    String selectedPaymentType = "";
    /**
     * CMS page whose title matches "Withdraw Fund", ignoring case. When several pages match, the
     * last one in the stored list wins.
     */
    CMSPagesModel pageModel;
    /**
     * Read once in onCreateView to pick the starting tab: false opens deposit, true opens
     * withdraw.
     */
    boolean isWithdraw = false;
    public SessionManager sessionManager;
    public APIInterface apiInterface;
    /**
     * Shared by both submit requests. Each request replaces it with a new dialog, and the
     * callbacks dismiss whichever one is current.
     */
    private ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Latest method list from the server, kept for the adapter that draws the grid.
     */
    ArrayList<PaymentMethodData> list;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Position 0 highlights the deposit tab and shows its panel; 1 does the same for withdraw. Any
     * other value changes nothing, so the previous tab stays visible.
     */
    private void setTabs(int pos){
        if(pos==0){
            rlAddMoney.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            rlWithdrawMoney.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.opacity_colorPrimary));
            lbAddMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            lbWithdraw.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            rlAddMoneyMain.setVisibility(View.VISIBLE);
            rlWithdrawMoneyMain.setVisibility(View.GONE);
        }else if(pos==1){
            rlAddMoney.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.opacity_colorPrimary));
            rlWithdrawMoney.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            lbAddMoney.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            lbWithdraw.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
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
    /**
     * One instance serves both camera and gallery. onActivityResult and onRequestPermissionsResult
     * forward to it, and without that forwarding its callbacks never fire.
     */
    ImagePicker imagePicker = new ImagePicker();
    /**
     * Local copy of the last encoded screenshot. Deposit submit reads Constants.constBase64
     * instead, because that value survives the view being rebuilt.
     */
    private String base64String = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_money, container, false);
        ButterKnife.bind(this, view);
        AndroidLogger.error("create");
        sessionManager = new SessionManager(getActivity());
        toolbar.setVisibility(View.GONE);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "HOME FRAGMENT", null);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "AddMoney", null);
        // Payment methods are laid out two per row. Nested scrolling is off so the grid scrolls
        // together with its parent.
        recyclerViewPaymentMethods.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        recyclerViewPaymentMethods.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPaymentMethods.setNestedScrollingEnabled(false);
        setTabs(isWithdraw ? 1 : 0);
        // Return to the step that was open before the image picker left the screen
        if (!Constants.isImagePickerClicked) {
            setAmountView();
        } else {
            // The flags are checked in a fixed order: proof form, then instructions, then grid.
            // None of the step methods clears another step's flag, so when several are true this
            // order decides which step reopens.
            if (Constants.isAddTxView) {
                setAddMoneyView();

            } else if (Constants.isTxView) {
                setMoneyDepositView(Constants.mPaymentMethod);
            } else if (Constants.isPaymentSelectionView) {
                setPaymentMethodView();
            } else {
                setAmountView();
            }
        }
        recyclerViewPaymentMethods.setHasFixedSize(false);

        // The first entry is only a prompt. Withdraw submit refuses the request while it is the
        // selected label.
        paymentTypeList.add("Select Payment Type");
        paymentTypeList.add("Paytm");
        paymentTypeList.add("Google Pay");
        paymentTypeList.add("Phone Pay");
        paymentTypeList.add("Bank Transfer");
        spinner.setAdapter(new PaymentTypeAdapter(getActivity(), paymentTypeList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label text rather than the position, because the text is what the
                // request sends.
                selectedPaymentType = paymentTypeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The grid loads in the background whichever step is showing, so it is ready once
        // setPaymentMethodView reveals it.
        refreshData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AndroidLogger.error("activity created");
        btnWithdrawSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = etWithdrawAmount.getText().toString().trim();
                String desc = etDesc.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                // Checks run in order and only the first failure is shown. With amount and mobile
                // both empty, only "Please enter amount." appears. Mobile format is validated only
                // after every field is present.
                if (TextUtils.isEmpty(amount)) {
                    CommonUtils.toastShort(getActivity(), "Please enter amount.");
                } else if (TextUtils.isEmpty(mobile)) {
                    CommonUtils.toastShort(getActivity(), "Please enter mobile number.");
                } else if (selectedPaymentType.equalsIgnoreCase("Select Payment Type")) {
                    CommonUtils.toastShort(getActivity(), "Please select payment type.");
                } else if (TextUtils.isEmpty(desc)) {
                    CommonUtils.toastShort(getActivity(), "Please enter description.");
                } else if (!CommonUtils.isValidMobile(mobile)) {
                    CommonUtils.toastShort(getActivity(), "Please enter valid mobile number.");
                } else {
                    // The request body has the shape
                    // {"data":{"user_id","amount","description","mobile","type"}}, where every
                    // value except user_id is the trimmed text from the form.
                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
                    jsonParams.put("amount", amount);
                    jsonParams.put("description", desc);
                    jsonParams.put("mobile", mobile);
                    jsonParams.put("type", selectedPaymentType);
                    Map<String, Object> jsonParamsData = new HashMap<String, Object>();
                    jsonParamsData.put("data", jsonParams);
                    addWithdrawRequest(jsonParamsData);
                }

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reads the static Constants values, which outlive the view that is rebuilt
                // after the image picker returns; what is typed in now is put into them first.
                Constants.entredName = etName.getText().toString().trim();
                Constants.entredTxnId = etTxId.getText().toString().trim();
                String amount = Constants.entredAmount;
                String name = Constants.entredName;
                String txnId = Constants.entredTxnId;
                // Either a screenshot or a transaction id is enough. Only when both are empty is
                // the deposit refused.
                if (TextUtils.isEmpty(amount)) {
                    CommonUtils.toastShort(getActivity(), "Please enter amount.");
                } else if (TextUtils.isEmpty(name)) {
                    CommonUtils.toastShort(getActivity(), "Please enter name.");
                } else if (TextUtils.isEmpty(Constants.constBase64) && TextUtils.isEmpty(txnId)) {
                    CommonUtils.toastShort(getActivity(), "Please upload screenshot or Please enter txnId.");
                } else {
                    Map<String, Object> jsonParams = new HashMap<String, Object>();
                    jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
                    // Uses the method stored by onCardClick, which also survives a view rebuild
                    // because it lives in Constants.
                    jsonParams.put("payment_id", Constants.mPaymentMethod.getPayment_id());
                    jsonParams.put("txn_id", txnId);
                    jsonParams.put("money_name", name);
                    jsonParams.put("money_amount", amount);
                    // Sends the base64 screenshot as a string. It is empty when the user supplied
                    // only a transaction id.
                    jsonParams.put("money_image", Constants.constBase64);
                    Map<String, Object> jsonParamsData = new HashMap<String, Object>();
                    jsonParamsData.put("data", jsonParams);
                    addMoneyRequest(jsonParamsData);
                }
            }
        });
        // Nothing here runs when the page list is null or empty, so txtWithdrawDesc keeps its
        // layout text in that case.
        ArrayList<CMSPagesModel> pageList = sessionManager.getPagesList();
        if (pageList != null && pageList.size() > 0) {
            for (int i = 0; i < pageList.size(); i++) {
                if (pageList.get(i).getPage_title().equalsIgnoreCase("Withdraw Fund")) {
                    pageModel = pageList.get(i);
                }
            }
            if (pageModel != null) {
                // A missing description is rendered as empty HTML rather than passed on as null.
                setData(TextUtils.isEmpty(pageModel.getPage_desc()) ? "" : pageModel.getPage_desc());
            } else {
                txtWithdrawDesc.setVisibility(View.GONE);
            }
        }
        // Shows the same "add_money_minimum_amount" value that setAmountView parses and checks
        // against.
        txtAmountNote.setText("Note: Minimum add amount " + getString(R.string.rs) + sessionManager.getPagesData("add_money_minimum_amount"));
        txtSupport.setText(sessionManager.getPagesData("support_number"));
    }

    /**
     * Renders the withdraw page HTML. Each image tag gets a placeholder drawable at level 0 sized
     * to the launcher icon, and LoadPagesImage later adds the downloaded bitmap at level 1.
     */
    private void setData(String html) {
        txtWithdrawDesc.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                LevelListDrawable d = new LevelListDrawable();
                Drawable empty = getResources().getDrawable(R.mipmap.ic_launcher);
                d.addLevel(0, 0, empty);
                d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
                // The drawable returned below is the same object the task changes later, so the
                // span updates in place without building the HTML again.
                new LoadPagesImage().execute(source, d);

                return d;
            }
        }, null));
    }

    @Override
    public void onCardClick(int pos, PaymentMethodData paymentMethod) {
        Constants.mPaymentMethod=paymentMethod;
        setMoneyDepositView(paymentMethod);

    }

    /**
     * The dialog cannot be cancelled, which blocks input until a callback dismisses it. Code "1"
     * clears the stored screenshot and closes the activity, code "2" logs the user out and closes
     * it, and every parsed response toasts the server message.
     */
    public void addMoneyRequest(Map<String, Object> jsonParams) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // JSONObject turns the nested map into a nested object, producing {"data":{...}} as the
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<ChangePasswordModel> response = apiInterface.addMoneyRequest(body);

        response.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> rawResponse) {

                // Dismissed before parsing so the dialog also goes away when the body cannot be
                // read.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    ChangePasswordModel changePasswordModel = rawResponse.body();
                    // A null body makes this call throw, which lands in the catch block and shows
                    // the try-again toast.
                    if (changePasswordModel.getSuccess().equalsIgnoreCase("1")) {
                        // The screenshot went with this deposit; the next one needs its own.
                        Constants.constBase64 = Constants.constImagePath = "";
                        sessionManager.storePagesData("imageUri", "");
                        getActivity().finish();

                    } else if (changePasswordModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        getActivity().finish();
                    }
                    // Shown for every parsed code. For codes other than "1" and "2" the form stays
                    // open with the server message.
                    CommonUtils.toastShort(getActivity(), changePasswordModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.toastShort(getActivity(), R.string.alert_try_again);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                // Cancels the failed call and then reports the failure with the try-again toast.
                call.cancel();
                CommonUtils.toastShort(getActivity(), R.string.alert_try_again);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * First deposit step. Its flag lets onCreateView return here after a rebuild.
     */
    private void setAmountView() {
        Constants.isAmountView = true;
        linearEnterAmount.setVisibility(View.VISIBLE);
        linearPaymentMethod.setVisibility(View.GONE);
        linearDepositView.setVisibility(View.GONE);
        nestedScroll.setVisibility(View.GONE);
        // Parsed once while the view is set up, and the click listener captures it. The stored
        // value must be an integer string, or parseInt throws here.
        int minAmount = Integer.parseInt(sessionManager.getPagesData("add_money_minimum_amount"));
        btnAddAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(getActivity());
                boolean isAmountValid = false;
                String amount = etAmount.getText().toString().trim();
                if (!TextUtils.isEmpty(amount)) {
                    // The amount must be a number at least minAmount. With a minimum of 100,
                    // "100" passes and "99" shows the minimum toast.
                    isAmountValid = Double.parseDouble(amount) >= minAmount;
                }
                if (TextUtils.isEmpty(amount)) {
                    CommonUtils.toastShort(getActivity(), "Please enter amount");
                } else if (!isAmountValid) {
                    CommonUtils.toastShort(getActivity(), "Minimum add amount " + minAmount);
                } else {
                    // Kept exactly as typed, so "100.50" stays "100.50". That text is later shown
                    // on both following steps and sent as money_amount.
                    Constants.entredAmount = amount;
                    setPaymentMethodView();
                }
            }
        });
    }

    /**
     * This shows only the payment method grid, loaded by getPaymentMethods.
     */
    private void setPaymentMethodView() {
        // This flag lets onCreateView reopen the grid after the picker rebuilds the view.
        Constants.isPaymentSelectionView = true;
        linearEnterAmount.setVisibility(View.GONE);
        linearPaymentMethod.setVisibility(View.VISIBLE);
        linearDepositView.setVisibility(View.GONE);
        nestedScroll.setVisibility(View.GONE);
    }

    /**
     * Goes from the method instructions back to the grid, keeping the stored method and amount.
     */
    @OnClick(R.id.btnBack)
    public void onBackClick() {
        setPaymentMethodView();
    }

    /**
     * Moves on from the instructions to the proof form.
     */
    @OnClick(R.id.btnNext)
    public void onNextClick() {
        setAddMoneyView();
    }

    /**
     * Opens the link stored under "support_number_link" with a VIEW intent. If no installed app
     * can handle it, a toast is shown instead of a crash.
     */
    @OnClick(R.id.cardSupport)
    public void onSUpportClick() {
        String number = sessionManager.getPagesData("support_number_link");
        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
        whatsappIntent.setData(Uri.parse(number));
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            CommonUtils.toastLong(getActivity(), "WhatsApp is not installed.");
        }
    }

    /**
     * Third deposit step: shows the chosen method's image, instructions, number and alert. An
     * empty image URL leaves img showing whatever it had before.
     */
    private void setMoneyDepositView(PaymentMethodData paymentMethod) {
        Constants.isTxView = true;
        linearEnterAmount.setVisibility(View.GONE);
        linearPaymentMethod.setVisibility(View.GONE);
        linearDepositView.setVisibility(View.VISIBLE);
        nestedScroll.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(paymentMethod.getPayment_image())) {

            Picasso.get().load(paymentMethod.getPayment_image()).into(img);
        }
        // This text replaces "####" in the method description. With amount "500" and title "UPI",
        // it is the rs string followed by "500 UPI".
        String amomunt = getString(R.string.rs) + Constants.entredAmount + " " + paymentMethod.getPayment_title();
        // A null or empty description, number or alert each becomes empty text rather than showing
        // stale content.
        txtPaymentDesc.setText(paymentMethod.getPayment_desc() != null && !TextUtils.isEmpty(paymentMethod.getPayment_desc()) ? Html.fromHtml(paymentMethod.getPayment_desc().replace("####", amomunt)) : "");
        txtCode.setText(paymentMethod.getPayment_mobile() != null && !TextUtils.isEmpty(paymentMethod.getPayment_mobile()) ? paymentMethod.getPayment_mobile() : "");
        txtAlert.setText(paymentMethod.getPayment_alert() != null && !TextUtils.isEmpty(paymentMethod.getPayment_alert()) ? Html.fromHtml(paymentMethod.getPayment_alert()) : "");
        // Copies the shown number, the method's payment_mobile, to the clipboard as plain text.
        btnInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = txtCode.getText().toString().trim();
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copiedNumber", code);
                clipboard.setPrimaryClip(clip);
                CommonUtils.toastShort(getActivity(), "Copied");
            }
        });
    }

    /**
     * Fourth deposit step. It refills every field from Constants, so values typed before the
     * picker rebuilt the view reappear.
     */
    private void setAddMoneyView() {
        Constants.isAddTxView = true;
        linearEnterAmount.setVisibility(View.GONE);
        linearPaymentMethod.setVisibility(View.GONE);
        linearDepositView.setVisibility(View.GONE);
        nestedScroll.setVisibility(View.VISIBLE);
        String amountDesc = getString(R.string.rs) + Constants.entredAmount + " Payment ka clear screenshot Upload kare phir CONFIRM pe click kare";
        txt.setText(amountDesc);
        txtAmount.setText(Constants.entredAmount);
        etName.setText(Constants.entredName);
        // Only the local copy is reset here. Constants.constBase64 keeps this deposit's upload
        // across the picker until the deposit is sent.
        base64String = "";
        txtImagePath.setText("Upload Screenshot");
        etTxId.setText(Constants.entredTxnId);
        // The screenshot label comes from session storage. It is cleared only after a successful
        // deposit, so a picked path keeps showing until then.
        Constants.constImagePath=sessionManager.getPagesData("imageUri");
        if (!TextUtils.isEmpty(Constants.constImagePath)) {
            txtImagePath.setText(Constants.constImagePath);
        }
        // Both the upload row and the path label open the picker. Each first saves the typed name
        // and transaction id, because setAddMoneyView refills the fields from Constants once the
        // view is rebuilt.
        linearUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.entredName = etName.getText().toString().trim();
                Constants.entredTxnId = etTxId.getText().toString().trim();
                chooseImage();
            }
        });
        txtImagePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.entredName = etName.getText().toString().trim();
                Constants.entredTxnId = etTxId.getText().toString().trim();
                chooseImage();
            }
        });
        // Returns to the instructions for the method stored in Constants.
        btnBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoneyDepositView(Constants.mPaymentMethod);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the camera and gallery results on to the picker, which then calls the callback
        // given in cameraIntent or galleryIntent.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so the picker can continue once camera or storage access is
        // granted.
        imagePicker.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Cropping is off. Choosing a source sets isImagePickerClicked so onCreateView restores the
     * proof form. Picking Cancel, pressing back or tapping outside resets the flag, so the next
     * rebuild opens the amount step.
     */
    private void chooseImage() {
        imagePicker.setCropImage(false);
        imagePicker.setTitle("Select Source");
        final CharSequence items[] = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    Constants.isImagePickerClicked = true;
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    Constants.isImagePickerClicked = true;
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    Constants.isImagePickerClicked = false;
                    dialog.dismiss();
                }
            }
        });
        // Called when the dialog is dismissed with back or by tapping outside, rather than by one
        // of the items.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AndroidLogger.error("cancel");
                Constants.isImagePickerClicked = false;
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AndroidLogger.error("dismiss");
            }
        });
        builder.show();
    }

    /**
     * The picked photo arrives in onCropImage, where it is compressed, encoded to base64, saved in
     * Constants, and its path is stored under "imageUri".
     */
    private void cameraIntent() {
        ImagePicker.Callback imagePickerCallback = new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                AndroidLogger.error("onPickImage imageUri" + imageUri);
            }

            @Override
            public void onCropImage(Uri imageUri) {
                AndroidLogger.error("imageUri" + imageUri);
                try {
                    Bitmap imageBitmap = new Compressor(getActivity())
                            .compressToBitmap(new File(imageUri.getPath()));
                    base64String = ImageUtil.convert(imageBitmap);
                    txtImagePath.setText(imageUri.getPath());
                    // The path is kept in session storage so setAddMoneyView can show it again
                    // after a rebuild.
                    sessionManager.storePagesData("imageUri", imageUri.getPath());
                    Constants.constBase64 = base64String;
                    Constants.constImagePath=imageUri.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                builder.setMultiTouchEnabled(true)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }
        };
        imagePicker.startCamera(getActivity(), imagePickerCallback);
    }

    /**
     * Same handling as cameraIntent, but the image comes from the gallery.
     */
    private void galleryIntent() {
        ImagePicker.Callback imagePickerCallback = new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                AndroidLogger.error("onPickImage imageUri" + imageUri);
            }

            @Override
            public void onCropImage(Uri imageUri) {
                AndroidLogger.error("imageUri" + imageUri);
                try {
                    Bitmap imageBitmap = new Compressor(getActivity())
                            .compressToBitmap(new File(imageUri.getPath()));
                    base64String = ImageUtil.convert(imageBitmap);
                    txtImagePath.setText(imageUri.getPath());
                    sessionManager.storePagesData("imageUri", imageUri.getPath());
                    Constants.constBase64=base64String;
                    Constants.constImagePath=imageUri.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                builder.setMultiTouchEnabled(true)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }
        };
        imagePicker.startGallery(getActivity(), imagePickerCallback);
    }

    /**
     * The only parameter is the user id. The body is wrapped under "data" like every other request
     * here.
     */
    private void refreshData() {
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("user_id", sessionManager.getUserModel().getData().getUserId());
        Map<String, Object> jsonParamsData = new HashMap<String, Object>();
        jsonParamsData.put("data", jsonParams);
        getPaymentMethods(jsonParamsData);
    }

    /**
     * The screen moves through four states: loading, grid, a server message, and a network error
     * text. Code "1" with items stores the list in the session and shows the grid. An empty list
     * shows the server message, and code "2" logs out. Any other code leaves the loading state as
     * it is.
     */
    public void getPaymentMethods(Map<String, Object> jsonParams) {
        progressBar.setVisibility(View.VISIBLE);
        txtStatus.setVisibility(View.GONE);
        recyclerViewPaymentMethods.setVisibility(View.GONE);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<PaymentMethodModel> response = apiInterface.getPaymentMethod(body);
        response.enqueue(new Callback<PaymentMethodModel>() {
            @Override
            public void onResponse(Call<PaymentMethodModel> call, Response<PaymentMethodModel> rawResponse) {

                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    PaymentMethodModel paymentMethodModel = rawResponse.body();
                    if (paymentMethodModel.getSuccess().equalsIgnoreCase("1")) {
                        list = paymentMethodModel.getData();
                        if (list.size() > 0) {
                            sessionManager.storePaymentMethodList(list);
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.GONE);
                            recyclerViewPaymentMethods.setVisibility(View.VISIBLE);
                            // The adapter gets this fragment as its listener, so card taps come
                            // back to onCardClick.
                            recyclerViewPaymentMethods.setAdapter(new PaymentMethodAdapter(getActivity(), list,AddMoneyFragment.this));
                        } else {
                            progressBar.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.VISIBLE);
                            recyclerViewPaymentMethods.setVisibility(View.GONE);
                            txtStatus.setText(paymentMethodModel.getMessage());
                        }

                    } else if (paymentMethodModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.VISIBLE);
                    recyclerViewPaymentMethods.setVisibility(View.GONE);
                    txtStatus.setText(R.string.alert_no_network);
                }
            }

            @Override
            public void onFailure(Call<PaymentMethodModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                call.cancel();
                progressBar.setVisibility(View.GONE);
                txtStatus.setVisibility(View.VISIBLE);
                recyclerViewPaymentMethods.setVisibility(View.GONE);
                txtStatus.setText(R.string.alert_no_network);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidLogger.error("resume");
    }

    /**
     * Same flow as addMoneyRequest, without any screenshot state to clear. Code "1" closes the
     * activity, code "2" logs out, and every parsed response toasts the server message.
     */
    public void addWithdrawRequest(Map<String, Object> jsonParams) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.progress_msg));
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(jsonParams)).toString());
        Call<ChangePasswordModel> response = apiInterface.addWithdrawRequest(body);

        response.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> rawResponse) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    AndroidLogger.debug("RetroFit2.0 :RetroGetLogin: " + rawResponse.body());
                    ChangePasswordModel changePasswordModel = rawResponse.body();
                    if (changePasswordModel.getSuccess().equalsIgnoreCase("1")) {
                        getActivity().finish();

                    } else if (changePasswordModel.getSuccess().equalsIgnoreCase("2")) {
                        sessionManager.logoutUser();
                        getActivity().finish();
                    }
                    CommonUtils.toastShort(getActivity(), changePasswordModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.toastShort(getActivity(), R.string.alert_try_again);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable throwable) {
                AndroidLogger.error("exception", "" + throwable);
                call.cancel();
                CommonUtils.toastShort(getActivity(), R.string.alert_try_again);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Downloads an image referenced in the withdraw page HTML and swaps it into the placeholder drawable
    class LoadPagesImage extends AsyncTask<Object, Void, Bitmap> {
        /**
         * The placeholder created in setData. This task fills it and redraws the text.
         */
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            // The parameter order, source then drawable, must match the execute call in setData.
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            // The stream is closed automatically. Any failure returns null, which leaves the
            // launcher placeholder in place.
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
                DisplayMetrics dm = txtWithdrawDesc.getResources().getDisplayMetrics();
                // The image fills the screen width minus 60 pixels and keeps its aspect ratio. On
                // a 1080-pixel screen, a 400×200 bitmap becomes 1020×510.
                int width = dm.widthPixels-60;
                int height = (bitmap.getHeight() * width) / bitmap.getWidth();
                mDrawable.setBounds(0, 0, width, height);
                // Switching to level 1 makes the drawable show the bitmap instead of the
                // placeholder.
                mDrawable.setLevel(1);
                CharSequence t = txtWithdrawDesc.getText();
                // Setting the same text again makes the TextView lay out and draw its spans anew,
                // so the new bounds take effect.
                txtWithdrawDesc.setText(t);
                // Makes links in the rendered HTML respond to taps.
                txtWithdrawDesc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
