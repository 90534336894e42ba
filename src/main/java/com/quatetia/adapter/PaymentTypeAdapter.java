/*
 * An ArrayAdapter over a list of strings, using item_payment_type as the row layout; each string
 * is shown as the row's text.
 */
package com.quatetia.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quatetia.R;

import java.util.ArrayList;

/**
 * The withdraw form's payment type spinner: one text row per type.
 */
public class PaymentTypeAdapter extends ArrayAdapter<String> {

    public PaymentTypeAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.item_payment_type, list);
    }
}
