/*
 * Looks up a payee by phone number and shows the match as a one-row list. Input is limited to
 * digits by a PhoneInputFilter. Each edit cancels any pending search on handler2 and, once the
 * text has at least 11 characters, posts a new search 200 ms later, so only the last edit of a
 * quick burst reaches searchByPhone. doSearch runs the same lookup at once, or shows a hint toast
 * for shorter input. searchByPhone shows a loading dialog, posts the phone to the payee endpoint
 * and, through its listener, either fills resultView or shows an error toast.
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

import app.account.AgentCallback;
import app.account.ApiConfig;
import app.account.WaybillRepository;
import app.login2.SelectableListView;
import app.api.CargoApi;
import app.filter.PhoneInputFilter;
import app.http.ApiClient;
import app.http.ResponseHandler;
import http.ApiResponse;
import app.util.AppUtils;
import app.ui.widget.ValueTextView;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.XApi.XAgentModule;
import com.torteren.qccore.bean.user.AgentInfo;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchReceiptPersonActivity extends BaseSearchActivity {

    public static final int DEFAULT_WHAT = 0;
    /**
     * Ignores msg.what and reads msg.obj as the phone text; afterTextChanged posts messages in
     * that form.
     */
    public Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = (String) msg.obj;
            searchByPhone(content);
        }
    };

    @Override
    public void doSearch(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Only the length is checked. A 10-character entry gets the hint toast, while 11 or more
        // characters start the lookup.
        boolean mobile = content.length() >= 11;
        if (mobile) {
            searchByPhone(content);
        } else {
            showToast(AppUtils.getString2(R.string.tip_input_right_phone));
        }
    }

    @Override
    public SelectableListView createResultView() {
        // Each row shows only the agent's name, on the item_selector background, with side and
        // bottom margins.
        return new SelectableListView<AgentInfo>(this) {
            @Override
            public View createItemView(int viewType) {
                ValueTextView itemView = new ValueTextView(getContext()) {
                    @Override
                    public void setData(Object data) {
                        AgentInfo info = (AgentInfo) data;
                        setText(info.getName());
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
        // The dialog is shown before the request; both listener callbacks dismiss it.
        showLoadingDialog(false, false);
        CargoApi cargoApi = CargoApi.getInstance();
        OnDataFetchListener listener = new OnDataFetchListener() {

            @Override
            public void onDataFetchError(ApiResponse response, int what, String info) {
                dismissLoadingDialog();
                // An empty server message is replaced with a fixed error string, so a failed
                // lookup always ends in a visible toast.
                if (TextUtils.isEmpty(info)) {
                    info = AppUtils.getString2(R.string.error_invalid_shipping_mobile);
                }
                showToast(info);
            }

            @Override
            public void onDataFetchSuccess(Object data) {
                AgentInfo info = (AgentInfo) data;
                dismissLoadingDialog();
                // The single AgentInfo result is wrapped in a list. A null result yields an empty
                // list, which clears earlier rows instead of leaving them on screen. The searched
                // phone is copied onto the result.
                List<AgentInfo> infoList = new ArrayList<>();
                if (info != null) {
                    info.setPhone(phone);
                    infoList.add(info);
                }
                resultView.setDataList(infoList);
                dismissLoadingDialog();
            }
        };
        // Throws NullPointerException at this point if no CargoApi instance is available.
        Objects.requireNonNull(cargoApi);
        WaybillRepository repository = WaybillRepository.getInstance();
        // Starts from the repository's shared request parameters and adds the phone to them.
        ArrayMap params = repository.createParams();
        params.put("phone", phone);
        // The response is parsed as XAgentModule and passed through an AgentCallback that also
        // holds the repository and the listener above.
        ApiClient.getInstance()
                .request(ApiConfig.baseUrl + "/cargo/sourceorder/payee", params,
                new ResponseHandler<>(new AgentCallback(repository, listener), XAgentModule.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(AppUtils.getString2(R.string.title_bill_receipt_people));
        binding.searchInput.setHint(AppUtils.getString2(R.string.search_hint_receipt_person));
        // Number input plus PhoneInputFilter restrict what can be typed before any length check
        // runs.
        binding.searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.searchInput.setFilters(new InputFilter[]{new PhoneInputFilter()});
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
                // Blank or missing text cancels any pending search and clears the results.
                if (s == null || AppUtils.isBlank(s.toString())) {
                    // Messages are both removed and posted under what = searchType, so this cancel
                    // always targets the search queued by the previous edit.
                    handler2.removeMessages(searchType);
                    showResults(null);
                    return;
                }
                handler2.removeMessages(searchType);
                // For example, typing the 11th digit posts a search. Deleting back to 10 digits
                // cancels it and clears the list.
                boolean mobile = s.toString().length() >= 11;
                if (mobile) {
                    Message message = new Message();
                    message.what = searchType;
                    message.obj = s.toString();
                    // The 200 ms delay debounces typing: every later edit removes this message
                    // before it runs.
                    handler2.sendMessageDelayed(message, 200);
                } else {
                    showResults(null);
                }
            }
        };
        binding.searchInput.addTextChangedListener(textWatcher);
    }
}
