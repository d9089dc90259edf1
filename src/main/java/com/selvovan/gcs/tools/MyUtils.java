package com.selvovan.gcs.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvovan.gcs.utils.LanguageUtils;

/**
 * Language of the requests, and calls and mails to the service centre.
 */
public class MyUtils {

    /** The language the server and the screens use: "zh", "jp" or "en". */
    public static String getLanguage(Context context) {
        return LanguageUtils.getLanguage(context);
    }

    /** Opens the dialler with the number. */
    public static void callTelephone(Context context, String telephone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a new mail to the address. */
    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
