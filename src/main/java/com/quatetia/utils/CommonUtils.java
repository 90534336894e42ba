/*
 * Static UI helpers for toasts, hiding the soft keyboard, bolding a toolbar title, checking mobile
 * numbers and passwords, and turning a month number into an English month name.
 */
package com.quatetia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class CommonUtils {

    public static void toastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a string resource id rather than text.
     */
    public static void toastShort(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * With nothing focused, a new unattached View stands in so the call never dereferences null;
     * its window token is null.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Gives the toolbar's title view the app's bold title style.
     */
    public static void applyFontForToolbarTitle(Activity activity, Toolbar toolbar) {
        // The title view is found by comparing each child's text with the toolbar's title; with no
        // title set nothing matches, and every TextView whose text equals the title turns bold.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView && ((TextView) view).getText().equals(toolbar.getTitle())) {
                ((TextView) view).setTypeface(((TextView) view).getTypeface(), android.graphics.Typeface.BOLD);
            }
        }
    }

    /**
     * A mobile number is exactly 10 digits.
     */
    public static boolean isValidMobile(String mobile) {
        // matches tests the whole string: "9876543210" passes, while "987654321", "+919876543210"
        // and null fail.
        return mobile != null && mobile.matches("[0-9]{10}");
    }

    /**
     * False when password is null; otherwise true only on an exact, case-sensitive match, so a
     * null confirmPassword gives false.
     */
    public static boolean checkPassWordAndConfirmPassword(String password, String confirmPassword) {
        return password != null && password.equals(confirmPassword);
    }

    /**
     * "1".."12" to the month's name, e.g. "3" -> "March".
     */
    public static String getMonth(String month) {
        // Locale.ENGLISH keeps the names English on any device. "12" gives index 11, "December";
        // "0" throws ArrayIndexOutOfBoundsException, and non-numeric text such as " 3" throws
        // NumberFormatException.
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[Integer.parseInt(month) - 1];
    }
}
