/*
 * Shows the shipper app's about screen. createContentView inflates the layout and wraps its three
 * text views in a ThreeTextRowBinding. onCreate then fills in the title, the ICP filing row and
 * the version row, and attaches their listeners. onCreate reads viewBinding, so createContentView
 * must already have run and succeeded before those lines touch it.
 */
package com.torteren.cargo.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.activity.ShipperBaseActivity;

import app.action.ViewActionClickListener;

import ui.binding.ThreeTextRowBinding;

import app.listener.DispatchingClickListener;

import login.AppInfoUtils;

import app.login.LongClickHintListener;

import app.util.AppUtils;

import androidx.viewbinding.ViewBindings;
import com.torteren.cargo.R;

/**
 * 货主端关于我们页面
 */
public class AboutAppActivity extends ShipperBaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ThreeTextRowBinding viewBinding;


    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_about_app, null, false);
        // missingId moves forward before each lookup. When a lookup returns null, the exception
        // names exactly that view; for example, an absent second view reports second_text_view_2
        // rather than the first ID.
        int missingId = R.id.first_text_view;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, R.id.first_text_view);
        if (firstTextView != null) {
            missingId = R.id.second_text_view_2;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, R.id.second_text_view_2);
            if (secondTextView != null) {
                missingId = R.id.third_text_view_2;
                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, R.id.third_text_view_2);
                if (thirdTextView != null) {
                    // The root is cast to RelativeLayout, so the layout's root element must be
                    // one, or this line throws ClassCastException.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    viewBinding = new ThreeTextRowBinding(rootLayout, firstTextView, secondTextView, thirdTextView);
                    return rootLayout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle bundle2) {
        super.onCreate(bundle2);

        setTitleText(String.format(AppUtils.getString2(R.string.about_app_format), AppUtils.getString2(R.string.platform_name)));
        showDefaultBack();

        // The " >" suffix is added to the number before it goes into the format string, so it
        // appears inside the formatted sentence rather than after it.
        String hint2 = AppUtils.getString2(R.string.app_icp_number) + " >";
        String hint = String.format(AppUtils.getString2(R.string.format_icp_number), hint2);
        viewBinding.secondText.setText(hint);
        viewBinding.secondText.setOnLongClickListener(LongClickHintListener.INSTANCE);
        viewBinding.secondText.setOnClickListener(new DispatchingClickListener(this, 9));

        String string = AppInfoUtils.getPackageVersion(this, getPackageName());
        // An empty or missing version string leaves the row with whatever text the layout gives
        // it, but it still gets the click listener below.
        if (!TextUtils.isEmpty(string)) {
            viewBinding.thirdText.setText(String.format(AppUtils.getString2(R.string.format_app_version), string));
        }

        // One listener instance serves both the version row and the first row.
        ViewActionClickListener viewActionListener = new ViewActionClickListener(this, 5);
        viewBinding.thirdText.setOnClickListener(viewActionListener);
        viewBinding.firstText.setOnClickListener(viewActionListener);
    }

}
