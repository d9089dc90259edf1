package com.selvovan.gcs.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.utils.SPHelperUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Accounts on the replacement cloud server, made and used through its own endpoints. */
public final class Cloud {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new Random();

    private Cloud() {
    }

    /**
     * Runs the main looper (where the app's network replies arrive, and layout passes) until cond
     * holds, at most 15 s of real time.
     */
    public static void until(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs what the screens left on the main looper, such as ButterKnife re-enabling clicks after
     * one (a static flag that would otherwise stay off for the next test).
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    public static String newEmail() {
        return "pilot" + RANDOM.nextInt(1000000000) + "@example.com";
    }

    /** Calls an endpoint of the server with params as the app sends them. */
    public static JSONObject call(String endpoint, String params) throws IOException {
        Stands.server();
        Request request = new Request.Builder()
                .url(System.getProperty("gcs.api") + "/app/" + endpoint)
                .post(new FormBody.Builder().add("appkey", "YOUR_APP_KEY").add("device", "1").add("params", params).build())
                .build();
        return JSON.parseObject(HTTP.newCall(request).execute().body().string());
    }

    /** Registers a phone number or e-mail with a code the server issues. */
    public static void register(String account, String password) throws IOException {
        boolean phone = !account.contains("@");
        String key = phone ? "phone" : "email";
        call(phone ? "VerificationCode_getVerificationCode" : "User_sendMail",
                "{\"" + key + "\":\"" + account + "\",\"type\":1}");
        JSONObject done = call(phone ? "User_phoneRegister" : "User_emailRegister", "{\"" + key + "\":\"" + account
                + "\",\"code\":\"" + server.CloudServer.lastCode(account) + "\",\"password\":\"" + password + "\",\"nickname\":\"Pilot\",\"countrycode\":\"86\"}");
        if (!"1".equals(done.getString("status"))) {
            throw new IllegalStateException("register failed: " + done);
        }
    }

    /** Logs in on the server and stores the user as the app's login does. */
    public static UserModel logIn(Context context, String phone, String password) throws IOException {
        JSONObject reply = call("User_login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        UserModel user = JSON.parseObject(reply.getString("userinfo"), UserModel.class);
        SPHelperUtils.getInstance(context).saveUserInfo(user);
        SPHelperUtils.getInstance(context).saveUserLoginState(true);
        return user;
    }
}
