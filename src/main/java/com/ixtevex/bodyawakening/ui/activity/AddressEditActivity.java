/*
 * Turns the typed text into the address list and hands the chosen entry back as an
 * EventAddressEdit. Each text change rebuilds the adapter's data as either nothing or a single
 * PoiInfo named with the trimmed text. A row tap, a tap on a row's child view and the confirm
 * button all go through select, which posts the name with its coordinates and closes the screen.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.AddressEditAdapter;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.event.EventAddressEdit;
import com.ixtevex.bodyawakening.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址编辑：没有定位，按输入的文字列出地址；点选或确定后通过 EventAddressEdit 交回 InformationEditingActivity
 */
public class AddressEditActivity extends BaseTopActivity {
    EditText mEtSearch;
    RecyclerView mRecyclerView;
    AddressEditAdapter mAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("地址");
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        // 没有当前位置，距离无从计算
        mAdapter = new AddressEditAdapter(R.layout.item_address_edit, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                select(mAdapter.getData().get(position));
            }
        });
        // Child clicks do the same as row clicks, so either tap selects the row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                select(mAdapter.getData().get(position));
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入的地址作为唯一一行
                List<PoiInfo> list = new ArrayList<>();
                // Trimmed, so "  Park Rd " becomes one row named "Park Rd", and text made only of
                // spaces clears the list.
                String address = s.toString().trim();
                if (address.length() > 0) {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.name = address;
                    poiInfo.city = "";
                    list.add(poiInfo);
                }
                // replaceData swaps in the new list, so the adapter never holds more than one row.
                mAdapter.replaceData(list);
            }
        });
        setmToolBarRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty exactly when the trimmed text is empty, so this effectively
                // checks the input.
                if (mAdapter.getData().isEmpty()) {
                    MyToast.show("请输入地址");
                } else {
                    // Row 0 is the only row.
                    select(mAdapter.getData().get(0));
                }
            }
        });
    }

    /**
     * 交回所选地址，没有坐标时经纬度为 0
     */
    private void select(PoiInfo poiInfo) {
        // Rows built on this screen never get a location, so both values come out as 0 unless a
        // PoiInfo with coordinates reaches this method.
        double lat = poiInfo.getLocation() == null ? 0 : poiInfo.getLocation().latitude;
        double lng = poiInfo.getLocation() == null ? 0 : poiInfo.getLocation().longitude;
        EventBus.getDefault().post(new EventAddressEdit(poiInfo.getName(), lat, lng));
        // EventBus.post reaches only subscribers that are registered right now, so the receiving
        // screen must be registered before this screen finishes.
        finish();
    }
}
