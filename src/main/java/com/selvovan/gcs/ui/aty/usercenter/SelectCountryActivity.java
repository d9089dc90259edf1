/*
 * Lets the user pick a country and returns its name and code to the caller as an activity result.
 * Country data is read from a language-specific JSON asset into UserEntity items that fill an
 * indexed list. Typing in the search view swaps that list for a plain ListView of prefix matches
 * held in mFindList. A tap in either list puts "country_name" and "country_code" into the result
 * intent with RESULT_OK and finishes. mCountryList is built once in setData and read by the search
 * filter.
 */
package com.selvovan.gcs.ui.aty.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ContactAdapter;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.model.CountryModel;
import com.selvovan.gcs.model.ResultModel;
import com.selvovan.gcs.model.UserEntity;
import com.selvovan.gcs.utils.FileUtil;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class SelectCountryActivity extends BaseActivity {
    @BindView(R.id.indexableLayout)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.searchEdit)
    SearchView mSearchView;
    @BindView(R.id.search_list)
    ListView mSearchList;

    private ContactAdapter mAdapter;
    /**
     * Full list built by setData; the indexed adapter shows it and search filtering reads it.
     */
    private List<UserEntity> mCountryList;
    /**
     * Current search matches, in the same order as the rows of mSearchList, which onItemClick
     * relies on.
     */
    private List<UserEntity> mFindList = new ArrayList<>();

    private ArrayAdapter<String> mArrayAdapter;

    /**
     * Colors the system bars here as well as returning the layout id.
     */
    @Override
    protected int getContentView() {
        initSystemBar(Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"));
        return R.layout.activity_select_country;
    }

    /**
     * Order matters: initAdapter builds mAdapter and mCountryList, which setOnListener and the
     * search filter then use.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initSearchView();
        initAdapter();
        setSearchListener();
        setOnListener();
    }

    private void initSearchView() {
        // Keeps the search field expanded rather than collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(android.R.string.search_go));
    }

    private void initAdapter() {
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(this);
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(setData());
        mIndexableLayout.setCompareMode(0);
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * position indexes mFindList. This holds because the search list adapter is rebuilt from
     * mFindList, in the same order, on every query change.
     */
    @OnItemClick(R.id.search_list)
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("country_name", mFindList.get(position).getNick());
        intent.putExtra("country_code", mFindList.get(position).getMobile());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setSearchListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing extra; filtering already happens on every text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query restores the indexed list; any other query rebuilds mFindList
                // from scratch.
                if (s.isEmpty()) {
                    mIndexableLayout.setVisibility(View.VISIBLE);
                    mSearchList.setVisibility(View.GONE);
                } else {
                    mFindList.clear();
                    for (int i = 0; i < mCountryList.size(); i++) {
                        UserEntity userEntity = mCountryList.get(i);
                        // Case-sensitive prefix test on the display name or the pinyin field; for
                        // example, "Ch" matches "China" but not "china".
                        if (userEntity.getNick().startsWith(s) || userEntity.getFieldPinyinIndexBy().startsWith(s)) {
                            mFindList.add(userEntity);
                        }
                    }
                    mIndexableLayout.setVisibility(View.GONE);
                    mSearchList.setVisibility(View.VISIBLE);
                    // A new adapter of names is built on each change, with rows in mFindList
                    // order.
                    String[] list = new String[mFindList.size()];
                    for (int i = 0; i < mFindList.size(); i++) {
                        list[i] = mFindList.get(i).getNick();
                    }
                    mArrayAdapter = new ArrayAdapter<>(SelectCountryActivity.this, android.R.layout.simple_list_item_1, list);
                    mSearchList.setAdapter(mArrayAdapter);
                }
                return true;
            }
        });
    }

    /**
     * Picks the Chinese or English asset by app language and parses it with fastjson into a
     * ResultModel holding a list of CountryModel. Each CountryModel becomes a UserEntity with the
     * name as nick, the code as mobile and the pinyin as the index field. An empty asset shows a
     * toast but does not return early. A null result or null data shows a toast and returns an
     * empty list.
     */
    private List<UserEntity> setData() {
        String jsonStr;
        if (LanguageUtils.getLanguage(getApplicationContext()).equalsIgnoreCase("zh")) {
            jsonStr = FileUtil.getFromAssets(this, "chineseCountryJson.txt");
        } else {
            jsonStr = FileUtil.getFromAssets(this, "englishCountryJson.txt");
        }
        if (TextUtils.isEmpty(jsonStr)) {
            ToastUtil.longToast(this, getString(R.string.get_data_error));
        }
        ResultModel<List<CountryModel>> result = JSON.parseObject(jsonStr, new TypeReference<ResultModel<List<CountryModel>>>() {
        });
        List<CountryModel> countryModels = result != null ? result.getData() : null;
        mCountryList = new ArrayList<>();
        if (countryModels != null) {
            for (int i = 0; i < countryModels.size(); i++) {
                UserEntity userEntity = new UserEntity(countryModels.get(i).getCountryName(), countryModels.get(i).getCountryCode());
                userEntity.setFieldPinyinIndexBy(countryModels.get(i).getCountryPinyin());
                mCountryList.add(userEntity);
            }
        } else {
            ToastUtil.longToast(this, getString(R.string.get_data_error));
        }
        return mCountryList;
    }

    /**
     * Taps with an originalPosition below zero are ignored. Other taps return the entity's nick
     * and mobile as the country name and code.
     */
    private void setOnListener() {
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("country_name", entity.getNick());
                    intent.putExtra("country_code", entity.getMobile());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
