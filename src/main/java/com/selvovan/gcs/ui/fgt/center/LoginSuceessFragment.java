package com.selvovan.gcs.ui.fgt.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selvovan.gcs.R;
import com.selvovan.gcs.activity.EditUserInfoActivity;
import com.selvovan.gcs.adapter.RecordFragmentAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.callback.JsonCallback;
import com.selvovan.gcs.model.FlightHistorys;
import com.selvovan.gcs.model.HistoryItem;
import com.selvovan.gcs.model.UserModel;
import com.selvovan.gcs.ui.aty.usercenter.EmailBindActivity;
import com.selvovan.gcs.ui.aty.usercenter.PhoneBindActivity;
import com.selvovan.gcs.ui.aty.usercenter.SettingActivity;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.NetUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.CircleImageView;
import com.selvovan.okhttputil.OkHttpUtils;
import com.selvovan.okhttputil.cache.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The user centre page of a logged-in user: avatar and nickname, the kinds of aircraft the user
 * has flown (egg, eye, ray), the bound phone and e-mail (tap to bind), the settings button and one
 * page of flight records per aircraft, loaded from the server's flight history.
 */
public class LoginSuceessFragment extends BaseFragment {

    @BindView(R.id.rlv_usercenter)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_nickname)
    TextView text_nickname;
    @BindView(R.id.imageView_head)
    CircleImageView mHeadView;
    @BindView(R.id.image_ege)
    ImageView image_egg;
    @BindView(R.id.image_eye)
    ImageView image_eye;
    @BindView(R.id.image_ray)
    ImageView image_ray;

    private ViewPager mRecordPager;
    private SPHelperUtils mSPHelper;
    private AccountAdapter mAccountAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_login_success_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mSPHelper = SPHelperUtils.getInstance(mContext);
        mRecordPager = findViewById(R.id.vp_record);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAccountAdapter = new AccountAdapter();
        mRecyclerView.setAdapter(mAccountAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page also exists (as the pager's neighbour) while nobody is logged in.
        if (!mSPHelper.getUserLoginState()) {
            return;
        }
        UserModel user = mSPHelper.getUserInfo();
        text_nickname.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
        mAccountAdapter.notifyDataSetChanged();
        requestFlightHistory(user.getUserid());
    }

    @OnClick({R.id.text_nickname, R.id.imageView_head, R.id.img_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.text_nickname:
            case R.id.imageView_head:
                startActivity(EditUserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    private void requestFlightHistory(String userid) {
        if (!NetUtils.isConnected(mContext) || TextUtils.isEmpty(userid)) {
            return;
        }
        OkHttpUtils.post(ApiUrlConstant.Record_flyHistory)
                .tag(this)
                .cacheMode(CacheMode.DEFAULT)
                .params("appkey", "YOUR_APP_KEY")
                .params("device", "1")
                .params("charset", LanguageUtils.getLanguage(mContext))
                .params("version", "3")
                .params("params", "{\"userid\":\"" + userid + "\"}")
                .execute(new HistoryCallback(JSONObject.class));
    }

    /**
     * Groups the flights by aircraft (psn) for RecordFragmentAdapter: the items of each aircraft and
     * its DEVICE_ID / DEVICE_IMAGE / DEVICE_NAME header.
     */
    private void showHistory(FlightHistorys[] histories) {
        Map<String, List<HistoryItem>> items = new LinkedHashMap<>();
        Map<String, Map<String, String>> headers = new HashMap<>();
        boolean egg = false, eye = false, ray = false;
        for (FlightHistorys history : histories) {
            if (history.getHistoryitem() == null) {
                continue;
            }
            String name = history.getDevicename() == null ? "" : history.getDevicename().toLowerCase(Locale.ENGLISH);
            egg |= name.contains("egg");
            eye |= name.contains("eye");
            ray |= name.contains("ray");
            for (HistoryItem item : history.getHistoryitem()) {
                if (!items.containsKey(item.getPsn())) {
                    items.put(item.getPsn(), new ArrayList<HistoryItem>());
                    HashMap<String, String> header = new HashMap<>();
                    header.put("DEVICE_ID", history.getDeviceid());
                    header.put("DEVICE_IMAGE", history.getDeviceimage());
                    header.put("DEVICE_NAME", history.getDevicename());
                    headers.put(item.getPsn(), header);
                }
                items.get(item.getPsn()).add(item);
            }
        }
        image_egg.setAlpha(egg ? 1f : 0.3f);
        image_eye.setAlpha(eye ? 1f : 0.3f);
        image_ray.setAlpha(ray ? 1f : 0.3f);
        // The pages of the earlier answer are removed, also the detached ones; a new
        // FragmentPagerAdapter would find them by position and show them again.
        RecordFragmentAdapter oldAdapter = (RecordFragmentAdapter) mRecordPager.getAdapter();
        FragmentTransaction oldPages = getChildFragmentManager().beginTransaction();
        for (int i = 0; oldAdapter != null && i < oldAdapter.getCount(); i++) {
            Fragment page = oldAdapter.getItem(i);
            if (page.getFragmentManager() != null) {
                oldPages.remove(page);
            }
        }
        oldPages.commitNowAllowingStateLoss();
        mRecordPager.setAdapter(items.isEmpty() ? null : new RecordFragmentAdapter(getChildFragmentManager(), items, headers));
    }

    private class HistoryCallback extends JsonCallback<JSONObject> {

        HistoryCallback(Class<JSONObject> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, JSONObject object, Request request, @Nullable Response response) {
            if (!"1".equals(object.optString("status")) || !isAdded()) {
                return;
            }
            List<FlightHistorys> list = JSON.parseArray(object.optString("flighthistorys", "[]"), FlightHistorys.class);
            showHistory(list.toArray(new FlightHistorys[0]));
        }
    }

    /** Rows of the bound phone and e-mail; tapping one opens its bind screen. */
    private class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            UserModel user = mSPHelper.getUserInfo();
            holder.title.setText(position == 0 ? R.string.user_center_phone : R.string.user_center_email);
            String value = position == 0 ? user.getUserphone() : user.getUseremail();
            holder.value.setText(TextUtils.isEmpty(value) ? getString(R.string.user_center_not_bound) : value);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(position == 0 ? PhoneBindActivity.class : EmailBindActivity.class);
                }
            });
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title, value;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(android.R.id.text1);
                value = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
