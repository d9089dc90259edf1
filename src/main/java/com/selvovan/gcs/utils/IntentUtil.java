/*
 * Opens the system dialer or an email app from any context, with the number or address already
 * filled in.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvovan.gcs.R;

public class IntentUtil {


    public static void callTelephone(Context context, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no CALL_PHONE permission is needed.
        Uri uri = Uri.parse("tel:" + phoneNum);

        Intent datIntent = new Intent(Intent.ACTION_DIAL, uri);
        // NEW_TASK lets the activity start from a non-activity context.
        datIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(datIntent);
    }

    /**
     * 发送邮件
     *
     * @param context
     */
    public static void sendEmail(Context context, String address) {
        Intent datinent = new Intent(Intent.ACTION_SENDTO);
        datinent.setData(Uri.parse("mailto:" + address));
        datinent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pre-fills the subject from question_feedback and an empty body. startActivity throws if
        // no app handles mailto.
        datinent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.question_feedback));
        datinent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(datinent);
    }
}
