/*
 * Searches ships by text or captains by phone, depending on searchType, and lists the results. In
 * mode 1 the ship path calls CargoApi.assignShips with a SearchShipCallback; in mode 2 the captain
 * path calls searchByPhone, which posts the phone to the assign-captains endpoint and fills
 * resultView. onCreate sets the hint, input type and filters for the mode. It also attaches a
 * watcher that cancels the pending search on handler3 and posts a new one 200 ms after each edit
 * that is long enough; handler3 then dispatches on msg.what. doSearch applies the same length
 * checks and calls the search at once.
 */
package com.torteren.cargo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.account.ApiConfig;
import app.account.CaptainSuggestCallback;
import app.account.WaybillRepository;
import app.login2.SelectableListView;
import app.api.CargoApi;
import app.callbacks.SearchShipCallback;
import app.filter.PhoneInputFilter;
import app.http.ApiClient;
import app.http.ResponseHandler;
import http.ApiResponse;
import app.util.AppUtils;
import app.ui.widget.ValueTextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.XApi.XSuggestCaptain;
import com.torteren.qccore.bean.waybill.ShipList;
import com.torteren.qccore.bean.waybill.SuggestCaptain;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;
import java.util.Objects;

public class SearchShipOrCaptainActivity extends BaseSearchActivity {

    public static final int DEFAULT_WHAT = 0;
    /**
     * msg.what carries the searchType the watcher posted with. A value of 1 treats obj as ship
     * text, 2 treats it as a phone, and any other value is ignored.
     */
    public Handler handler3 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String shipId = (String) msg.obj;
                CargoApi.getInstance().assignShips(shipId, new SearchShipCallback(SearchShipOrCaptainActivity.this));
            } else if (msg.what == 2) {
                String phone = (String) msg.obj;
                searchByPhone(phone);
            }
        }
    };

    @Override
    public void doSearch(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Ship search needs at least 3 characters, and shorter input returns silently, while short
        // phone input gets a toast. Any other searchType does nothing.
        if (searchType == 1) {
            boolean valid = content.length() >= 3;
            if (!valid) {
                return;
            }
            CargoApi.getInstance().assignShips(content, new SearchShipCallback(this));
        } else if (searchType == 2) {
            boolean mobile = content.length() >= 11;
            if (!mobile) {
                showToast(AppUtils.getString2(R.string.tip_input_right_phone));
                return;
            }

            searchByPhone(content);
        }
    }

    @Override
    public SelectableListView createResultView() {
        // The row text depends on the data type. A ShipList shows the ship name, skipper phone and
        // skipper name separated by two spaces. A SuggestCaptain shows the captain's name. Any
        // other object leaves the text as it was.
        return new SelectableListView(this) {
            @Override
            public View createItemView(int viewType) {
                ValueTextView itemView = new ValueTextView(getContext()) {
                    @Override
                    public void setData(Object data) {
                        if (data instanceof ShipList) {
                            ShipList info = (ShipList) data;
                            setText(info.getShipname());
                            append("  ");
                            append(info.getSkipperphone());
                            append("  ");
                            append(info.getSkippername());
                        } else if (data instanceof SuggestCaptain) {
                            SuggestCaptain suggestCaptain = (SuggestCaptain) data;
                            setText(suggestCaptain.getCaptainname());
                        }
                    }
                };
                itemView.setBackgroundResource(R.drawable.item_selector);
                itemView.setTextSize(AppUtils.pxToSp(AppUtils.getDimensionPx(R.dimen.w_x33)));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = AppUtils.getDimensionPx(R.dimen.w_x15);
                layoutParams.leftMargin = AppUtils.getDimensionPx(R.dimen.w_x10);
                layoutParams.rightMargin = AppUtils.getDimensionPx(R.dimen.w_x10);
                itemView.setLayoutParams(layoutParams);
                return itemView;
            }
        };
    }

    public final void searchByPhone(String phone) {
        CargoApi cargoApi = CargoApi.getInstance();
        OnDataFetchListener listener = new OnDataFetchListener() {
            @Override
            public void onDataFetchError(ApiResponse response, int what, String info) {
                // A failed lookup clears the results and shows the not_find toast.
                showResults(null);
                showToast(AppUtils.getString2(R.string.not_find));
            }

            @Override
            public void onDataFetchSuccess(Object data) {
                // Each non-null captain gets the searched phone. A null or empty list is still
                // passed to setDataList.
                List<SuggestCaptain> dataList = (List<SuggestCaptain>) data;
                if (dataList != null && !dataList.isEmpty()) {
                    for (SuggestCaptain bean : dataList) {
                        if (bean != null) {
                            bean.setCaptainPhone(phone);
                        }
                    }
                }
                resultView.setDataList(dataList);
                dismissLoadingDialog();
            }
        };
        // Throws NullPointerException at this point if no CargoApi instance is available.
        Objects.requireNonNull(cargoApi);
        WaybillRepository repository = WaybillRepository.getInstance();
        // Starts from the repository's shared request parameters and adds the phone to them.
        ArrayMap params = repository.createParams();
        params.put("phone", phone);
        // The response is parsed as XSuggestCaptain and routed to the listener through a
        // CaptainSuggestCallback that also holds the repository.
        ApiClient.getInstance()
                .request(ApiConfig.baseUrl + "/cargo/sourceorder/assigncaptains",
                params, new ResponseHandler<>(new CaptainSuggestCallback(repository, listener), XSuggestCaptain.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 2 allows digits only, through PhoneInputFilter. Other modes allow free text, and
        // the empty filter array removes any earlier filters.
        if (searchType == 2) {
            binding.searchInput.setHint(AppUtils.getString2(R.string.search_hint_shipping_person));
            binding.searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.searchInput.setFilters(new InputFilter[]{new PhoneInputFilter()});
        } else {
            binding.searchInput.setHint(AppUtils.getString2(R.string.search_hint_shipping));
            binding.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.searchInput.setFilters(new InputFilter[0]);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不做任何操作
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不做任何操作
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || AppUtils.isBlank(s.toString())) {
                    handler3.removeMessages(searchType);
                    showResults(null);
                    return;
                }

                // Messages are removed and posted under what = searchType, so each edit cancels
                // the search queued by the previous one.
                handler3.removeMessages(searchType);
                // For example, in mode 1 "ab" posts nothing and "abc" posts a ship search. Mode 2
                // needs 11 characters. Unlike blank text, short text here leaves the current
                // results in place.
                boolean ship = (searchType == 1 && s.toString().length() >= 3);
                boolean shipMobile = (searchType == 2 && s.toString().length() >= 11);
                if (ship || shipMobile) {
                    Message message = new Message();
                    message.what = searchType;
                    message.obj = s.toString();
                    // The 200 ms delay debounces typing: a later edit removes this message before
                    // it runs.
                    handler3.sendMessageDelayed(message, 200);
                }
            }
        };
        binding.searchInput.addTextChangedListener(textWatcher);
    }
}
