/*
 * Shows the user's referral code and two HTML texts taken from the session, and offers three
 * actions. Tapping the code box copies the code to the clipboard. The invite button shares a
 * message containing the code through a single messaging app. The referrals link opens
 * ReferralListActivity. Everything reads from SessionManager, which init creates before any click
 * handler can run.
 */
package com.quatetia.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetia.R;
import com.quatetia.ReferralListActivity;
import com.quatetia.utils.CommonUtils;
import com.quatetia.utils.SessionManager;

public class ReferralsFragment extends Fragment {
    public SessionManager sessionManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnInviteCode)
    RelativeLayout btnInviteCode;
    @BindView(R.id.txtCode)
    TextView txtCode;
    @BindView(R.id.earnCommission)
    TextView earnCommission;
    @BindView(R.id.referTerms)
    TextView referTerms;

    public ReferralsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_refer_friend, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        sessionManager = new SessionManager(getActivity());
        // Assumes a stored user model; if the session has none, this line throws while the
        // fragment starts.
        txtCode.setText(sessionManager.getUserModel().getData().getUser_unique_id());
        // The strings stored under these page keys are rendered as HTML, so their tags become
        // styled text in the TextViews.
        referTerms.setText(Html.fromHtml(sessionManager.getPagesData("how_to_refer_friend")));
        earnCommission.setText(Html.fromHtml(sessionManager.getPagesData("refer_commission_text")));
    }

    @OnClick(R.id.btnInviteCode)
    public void onInviteCodeClick() {

        // The code is read back from the displayed text and trimmed, so surrounding whitespace is
        // never copied.
        String copiedCode = txtCode.getText().toString().trim();

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("CopiedText", copiedCode);
        clipboard.setPrimaryClip(clip);
        CommonUtils.toastShort(getActivity(), "Code copied");
    }

    @OnClick(R.id.btnInvite)
    public void onInviteClick() {
        String inviteCode = txtCode.getText().toString().trim();

        String msg = "Please share this code with your friends.\n Referral Code: " + inviteCode + "\n\nhttps://www.game-portal.example/";

        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        // Restricting the intent to one package means no chooser appears; if that app is absent,
        // startActivity throws ActivityNotFoundException, which is caught below.
        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_TEXT, msg);

        try {
            getActivity().startActivity(waIntent);
        } catch (ActivityNotFoundException ex) {
            CommonUtils.toastLong(getActivity(), "WhatsApp is not installed.");
        }
    }

    @OnClick(R.id.txtYourReferrals)
    public void onReferralClick() {
        startActivity(new Intent(getActivity(), ReferralListActivity.class));
    }
}
