/*
 * Shows the details of one invoice record. createContentView inflates the layout and looks up
 * thirty-two children one by one by id. It builds the binding only if every one exists, and
 * otherwise throws with the name of the first missing id. onCreate shows a back button, reads the
 * invoice id from the intent, shows a loading dialog and posts that id to /cargo/invoice/detail.
 * The response is parsed as InvoiceModule and passed through InvoiceDetailCallback to an
 * InvoiceDetailsFetchListener bound to this activity. No view is filled in this class.
 */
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
import com.torteren.cargo.R;

public class InvoiceRecordDetailsActivity extends ShipperBaseActivity {
    public static final int DEFAULT_VALUE11 = 0;
    /**
     * Assigned only in createContentView, after every lookup has succeeded, and null before that.
     */
    public InvoiceRecordDetailsBinding binding;
    /**
     * Read from the id extra in onCreate and sent unchanged as the id parameter; it is null when
     * the extra is absent.
     */
    public String invoiceId;
    public InvoiceInfo invoiceInfo;

    /**
     * Each step records the next id in missingViewId before searching. Any null lookup therefore
     * falls through every closing brace to the throw at the end, which reports that id's name.
     */
    @Override
    public View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_invoice_record_details, null, false);

        // Starts at the first id, so a missing text_view is reported by name.
        int missingViewId = R.id.text_view;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView != null) {
            // From here on, each block repeats the same step of setting the id, looking it up and
            // checking it for null. Adding a required view means adding one more block in the same
            // shape.
            missingViewId = R.id.qc_base_action_view2;
            QcBaseActionView qcBaseActionView2 = (QcBaseActionView) ViewBindings.findChildViewById(rootView, R.id.qc_base_action_view2);
            if (qcBaseActionView2 != null) {
                missingViewId = R.id.base_key_value_view3;
                // findChildViewById searches the descendants of rootView, so these views may sit
                // inside the nested scroll view rather than being direct children.
                BaseKeyValueView baseKeyValueView3 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view3);
                // The cast runs before this null check, so a view with the right id but a
                // different class throws ClassCastException rather than the NullPointerException
                // at the end.
                if (baseKeyValueView3 != null) {
                    missingViewId = R.id.base_key_value_view4;
                    BaseKeyValueView baseKeyValueView4 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view4);
                    if (baseKeyValueView4 != null) {
                        missingViewId = R.id.base_key_value_view5;
                        BaseKeyValueView baseKeyValueView5 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view5);
                        if (baseKeyValueView5 != null) {
                            missingViewId = R.id.base_key_value_view6;
                            BaseKeyValueView baseKeyValueView6 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view6);
                            if (baseKeyValueView6 != null) {
                                missingViewId = R.id.base_key_value_view7;
                                BaseKeyValueView baseKeyValueView7 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view7);
                                if (baseKeyValueView7 != null) {
                                    missingViewId = R.id.base_key_value_view8;
                                    BaseKeyValueView baseKeyValueView8 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view8);
                                    if (baseKeyValueView8 != null) {
                                        missingViewId = R.id.base_key_value_view9;
                                        BaseKeyValueView baseKeyValueView9 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view9);
                                        if (baseKeyValueView9 != null) {
                                            missingViewId = R.id.base_key_value_view10;
                                            BaseKeyValueView baseKeyValueView10 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view10);
                                            if (baseKeyValueView10 != null) {
                                                missingViewId = R.id.base_key_value_view11;
                                                BaseKeyValueView baseKeyValueView11 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view11);
                                                if (baseKeyValueView11 != null) {
                                                    missingViewId = R.id.base_key_value_view12;
                                                    BaseKeyValueView baseKeyValueView12 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view12);
                                                    if (baseKeyValueView12 != null) {
                                                        missingViewId = R.id.base_key_value_view13;
                                                        BaseKeyValueView baseKeyValueView13 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view13);
                                                        if (baseKeyValueView13 != null) {
                                                            missingViewId = R.id.base_key_value_view14;
                                                            BaseKeyValueView baseKeyValueView14 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view14);
                                                            if (baseKeyValueView14 != null) {
                                                                // view15 to view18 are kept as plain View with no
                                                                // cast, so a widget of any type with these ids
                                                                // passes.
                                                                missingViewId = R.id.view15;
                                                                View view15 = ViewBindings.findChildViewById(rootView, R.id.view15);
                                                                if (view15 != null) {
                                                                    missingViewId = R.id.view16;
                                                                    View view16 = ViewBindings.findChildViewById(rootView, R.id.view16);
                                                                    if (view16 != null) {
                                                                        missingViewId = R.id.view17;
                                                                        View view17 = ViewBindings.findChildViewById(rootView, R.id.view17);
                                                                        if (view17 != null) {
                                                                            missingViewId = R.id.view18;
                                                                            View view18 = ViewBindings.findChildViewById(rootView, R.id.view18);
                                                                            if (view18 != null) {
                                                                                // The key/value rows continue from 19 to 26 after
                                                                                // the four plain views; the numbering follows the
                                                                                // binding's argument order.
                                                                                missingViewId = R.id.base_key_value_view19;
                                                                                BaseKeyValueView baseKeyValueView19 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view19);
                                                                                if (baseKeyValueView19 != null) {
                                                                                    missingViewId = R.id.base_key_value_view20;
                                                                                    BaseKeyValueView baseKeyValueView20 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view20);
                                                                                    if (baseKeyValueView20 != null) {
                                                                                        missingViewId = R.id.base_key_value_view21;
                                                                                        BaseKeyValueView baseKeyValueView21 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view21);
                                                                                        if (baseKeyValueView21 != null) {
                                                                                            missingViewId = R.id.base_key_value_view22;
                                                                                            BaseKeyValueView baseKeyValueView22 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view22);
                                                                                            if (baseKeyValueView22 != null) {
                                                                                                missingViewId = R.id.base_key_value_view23;
                                                                                                BaseKeyValueView baseKeyValueView23 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view23);
                                                                                                if (baseKeyValueView23 != null) {
                                                                                                    missingViewId = R.id.base_key_value_view24;
                                                                                                    BaseKeyValueView baseKeyValueView24 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view24);
                                                                                                    if (baseKeyValueView24 != null) {
                                                                                                        missingViewId = R.id.base_key_value_view25;
                                                                                                        BaseKeyValueView baseKeyValueView25 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view25);
                                                                                                        if (baseKeyValueView25 != null) {
                                                                                                            missingViewId = R.id.base_key_value_view26;
                                                                                                            BaseKeyValueView baseKeyValueView26 = (BaseKeyValueView) ViewBindings.findChildViewById(rootView, R.id.base_key_value_view26);
                                                                                                            if (baseKeyValueView26 != null) {
                                                                                                                // InvoiceWaybillRecyclerView has no import, so it is
                                                                                                                // a class in this same package.
                                                                                                                missingViewId = R.id.invoice_waybill_recycler_view;
                                                                                                                InvoiceWaybillRecyclerView invoiceWaybillRecyclerView = (InvoiceWaybillRecyclerView) ViewBindings.findChildViewById(rootView, R.id.invoice_waybill_recycler_view);
                                                                                                                if (invoiceWaybillRecyclerView != null) {
                                                                                                                    missingViewId = R.id.nested_scroll_view;
                                                                                                                    // NestedScrollView is the androidx.core scrolling
                                                                                                                    // container.
                                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
                                                                                                                    if (nestedScrollView != null) {
                                                                                                                        // The ids text_view2_2, text_view3_2 and
                                                                                                                        // text_view4_3 pair with the locals textView2,
                                                                                                                        // textView3 and textView4. Keep that pairing if the
                                                                                                                        // ids are renamed, since the binding receives the
                                                                                                                        // locals in this order.
                                                                                                                        missingViewId = R.id.text_view2_2;
                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view2_2);
                                                                                                                        if (textView2 != null) {
                                                                                                                            missingViewId = R.id.text_view3_2;
                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view3_2);
                                                                                                                            if (textView3 != null) {
                                                                                                                                // Group is the ConstraintLayout helper that controls
                                                                                                                                // the visibility of the views it references; it does
                                                                                                                                // not hold children of its own.
                                                                                                                                missingViewId = R.id.group;
                                                                                                                                Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group);
                                                                                                                                if (group != null) {
                                                                                                                                    missingViewId = R.id.text_view4_3;
                                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view4_3);
                                                                                                                                    if (textView4 != null) {
                                                                                                                                        // The cast assumes activity_invoice_record_details
                                                                                                                                        // has a RelativeLayout root. The same object is
                                                                                                                                        // returned as the content view.
                                                                                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView;
                                                                                                                                        // Arguments follow the lookup order, with the root
                                                                                                                                        // first and then all thirty-two children. A change
                                                                                                                                        // to the binding class must be mirrored here in the
                                                                                                                                        // same positions.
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

        // Reached only when some lookup returned null. getResourceName turns the int id into a
        // readable package:id/entry name, for example with entry group.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId)));

    }

    /**
     * Runs the base setup first, then requests the record. The loading dialog is shown before the
     * request is sent, so it covers the wait for the response.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        invoiceId = getIntent().getStringExtra("id");
        showLoadingDialog(false,false);

        CargoApi cargoApi = CargoApi.getInstance();
        String str = invoiceId;
        // The listener holds this activity and receives the parsed detail result by way of
        // InvoiceDetailCallback.
        InvoiceDetailsFetchListener fetchListener = new InvoiceDetailsFetchListener(this);
        // Throws NullPointerException if CargoApi.getInstance() returned null, before any request
        // is made.
        Objects.requireNonNull(cargoApi);
        WaybillRepository repository = WaybillRepository.getInstance();
        // Request parameters start from the repository's createParams map, and only id is added to
        // it here.
        ArrayMap<String,Object> params = repository.createParams();
        params.put("id",str);
        // The body is parsed into InvoiceModule. Unlike the preview requests, this ResponseHandler
        // is built without the third boolean argument.
        ApiClient.getInstance().requestWithParams(ApiConfig.baseUrl + "/cargo/invoice/detail",params,new ResponseHandler<>(new InvoiceDetailCallback(repository, fetchListener),InvoiceModule.class));
    }
}
