package com.torteren.cargo.invoice;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.account.ApiConfig;
import app.account.InvoiceDetailCallback;
import app.account.WaybillRepository;

import app.api.CargoApi;

import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.invoice.InvoiceInfo;
import com.torteren.qccore.bean.invoice.InvoiceModule;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.tab.BaseKeyValueView;

import databinding.InvoiceRecordDetailsBinding;

import app.http.ApiClient;
import app.http.ResponseHandler;

import app.invoice.InvoiceDetailsFetchListener;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

public class InvoiceRecordDetailsActivity extends ShipperBaseActivity {
    public static final int DEFAULT_VALUE11 = 0;
    public InvoiceRecordDetailsBinding binding;
    public String invoiceId;
    public InvoiceInfo invoiceInfo;

    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(2131492906, null, false);

        int missingViewId = 2131296435;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296435);
        if (textView != null) {
            missingViewId = 2131296731;
            QcBaseActionView qcBaseActionView2 = (QcBaseActionView) ViewBindings.findChildViewById(rootView, 2131296731);
            if (qcBaseActionView2 != null) {
                missingViewId = 2131296736;
                BaseKeyValueView baseKeyValueView3 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296736);
                if (baseKeyValueView3 != null) {
                    missingViewId = 2131296737;
                    BaseKeyValueView baseKeyValueView4 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296737);
                    if (baseKeyValueView4 != null) {
                        missingViewId = 2131296738;
                        BaseKeyValueView baseKeyValueView5 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296738);
                        if (baseKeyValueView5 != null) {
                            missingViewId = 2131296739;
                            BaseKeyValueView baseKeyValueView6 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296739);
                            if (baseKeyValueView6 != null) {
                                missingViewId = 2131296740;
                                BaseKeyValueView baseKeyValueView7 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296740);
                                if (baseKeyValueView7 != null) {
                                    missingViewId = 2131296741;
                                    BaseKeyValueView baseKeyValueView8 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296741);
                                    if (baseKeyValueView8 != null) {
                                        missingViewId = 2131296742;
                                        BaseKeyValueView baseKeyValueView9 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296742);
                                        if (baseKeyValueView9 != null) {
                                            missingViewId = 2131296743;
                                            BaseKeyValueView baseKeyValueView10 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296743);
                                            if (baseKeyValueView10 != null) {
                                                missingViewId = 2131296744;
                                                BaseKeyValueView baseKeyValueView11 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296744);
                                                if (baseKeyValueView11 != null) {
                                                    missingViewId = 2131296745;
                                                    BaseKeyValueView baseKeyValueView12 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296745);
                                                    if (baseKeyValueView12 != null) {
                                                        missingViewId = 2131296746;
                                                        BaseKeyValueView baseKeyValueView13 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296746);
                                                        if (baseKeyValueView13 != null) {
                                                            missingViewId = 2131296747;
                                                            BaseKeyValueView baseKeyValueView14 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296747);
                                                            if (baseKeyValueView14 != null) {
                                                                missingViewId = 2131296748;
                                                                View view15 = ViewBindings.findChildViewById(rootView, 2131296748);
                                                                if (view15 != null) {
                                                                    missingViewId = 2131296749;
                                                                    View view16 = ViewBindings.findChildViewById(rootView, 2131296749);
                                                                    if (view16 != null) {
                                                                        missingViewId = 2131296750;
                                                                        View view17 = ViewBindings.findChildViewById(rootView, 2131296750);
                                                                        if (view17 != null) {
                                                                            missingViewId = 2131296751;
                                                                            View view18 = ViewBindings.findChildViewById(rootView, 2131296751);
                                                                            if (view18 != null) {
                                                                                missingViewId = 2131296752;
                                                                                BaseKeyValueView baseKeyValueView19 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296752);
                                                                                if (baseKeyValueView19 != null) {
                                                                                    missingViewId = 2131296753;
                                                                                    BaseKeyValueView baseKeyValueView20 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296753);
                                                                                    if (baseKeyValueView20 != null) {
                                                                                        missingViewId = 2131296754;
                                                                                        BaseKeyValueView baseKeyValueView21 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296754);
                                                                                        if (baseKeyValueView21 != null) {
                                                                                            missingViewId = 2131296755;
                                                                                            BaseKeyValueView baseKeyValueView22 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296755);
                                                                                            if (baseKeyValueView22 != null) {
                                                                                                missingViewId = 2131296756;
                                                                                                BaseKeyValueView baseKeyValueView23 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296756);
                                                                                                if (baseKeyValueView23 != null) {
                                                                                                    missingViewId = 2131296767;
                                                                                                    BaseKeyValueView baseKeyValueView24 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296767);
                                                                                                    if (baseKeyValueView24 != null) {
                                                                                                        missingViewId = 2131296770;
                                                                                                        BaseKeyValueView baseKeyValueView25 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296770);
                                                                                                        if (baseKeyValueView25 != null) {
                                                                                                            missingViewId = 2131296771;
                                                                                                            BaseKeyValueView baseKeyValueView26 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, 2131296771);
                                                                                                            if (baseKeyValueView26 != null) {
                                                                                                                missingViewId = 2131296774;
                                                                                                                InvoiceWaybillRecyclerView invoiceWaybillRecyclerView = (InvoiceWaybillRecyclerView) ViewBindings.findChildViewById(rootView, 2131296774);
                                                                                                                if (invoiceWaybillRecyclerView != null) {
                                                                                                                    missingViewId = 2131297115;
                                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131297115);
                                                                                                                    if (nestedScrollView != null) {
                                                                                                                        missingViewId = 2131297308;
                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131297308);
                                                                                                                        if (textView2 != null) {
                                                                                                                            missingViewId = 2131297327;
                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131297327);
                                                                                                                            if (textView3 != null) {
                                                                                                                                missingViewId = 2131297454;
                                                                                                                                Group group = (Group) ViewBindings.findChildViewById(rootView, 2131297454);
                                                                                                                                if (group != null) {
                                                                                                                                    missingViewId = 2131297457;
                                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131297457);
                                                                                                                                    if (textView4 != null) {
                                                                                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView;
                                                                                                                                        this.binding = new InvoiceRecordDetailsBinding(relativeLayout2, textView, qcBaseActionView2, baseKeyValueView3, baseKeyValueView4, baseKeyValueView5, baseKeyValueView6, baseKeyValueView7, baseKeyValueView8, baseKeyValueView9, baseKeyValueView10, baseKeyValueView11, baseKeyValueView12, baseKeyValueView13, baseKeyValueView14, view15, view16, view17, view18, baseKeyValueView19, baseKeyValueView20, baseKeyValueView21, baseKeyValueView22, baseKeyValueView23, baseKeyValueView24, baseKeyValueView25, baseKeyValueView26, invoiceWaybillRecyclerView, nestedScrollView, textView2, textView3, group, textView4);
                                                                                                                                        return relativeLayout2;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId)));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        invoiceId = getIntent().getStringExtra("id");
        showLoadingDialog(false,false);

        CargoApi cargoApi = CargoApi.getInstance();
        String str = invoiceId;
        InvoiceDetailsFetchListener fetchListener = new InvoiceDetailsFetchListener(this);
        Objects.requireNonNull(cargoApi);
        WaybillRepository repository = WaybillRepository.getInstance();
        ArrayMap<String,Object> params = repository.createParams();
        params.put("id",str);
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/invoice/detail",params,new ResponseHandler<>(new InvoiceDetailCallback(repository, fetchListener),InvoiceModule.class));
    }
}
