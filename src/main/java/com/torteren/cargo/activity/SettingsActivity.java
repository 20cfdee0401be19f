/*
 * Settings screen that inflates its layout and binds every required child view into a
 * SettingsBinding. onCreate wires each row to a click listener and shows or hides the
 * employee-role and account-list rows depending on strings cached in CargoApi. It also fills in
 * the version, cache size, phone and app name. A launcher registered at construction opens the
 * company and subject search and hands its result to ChooseClickListener; an intent_action extra
 * of 1 opens that search as soon as the screen is created.
 */
package com.torteren.cargo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import app.action.ActionClickListener;
import app.action.ActionClickListener2;
import app.action.MenuClickListener;
import app.action.ViewActionClickListener;
import app.api.CargoApi;
import binding.SettingsBinding;
import app.callbacks.ChooseClickListener;
import app.callbacks.RoleListClickListener;
import app.callbacks.SettingsActionClickListener;
import app.callbacks.SettingsClickListener;
import app.callbacks.SettingsClickListener2;
import app.callbacks.SettingsLongClickListener;
import app.callbacks.SettingsResultListener;
import app.callbacks.ViewClickHandler;
import login.AppInfoUtils;
import app.listener.DispatchingClickListener;
import app.util.AppUtils;
import app.util.CacheManager;
import androidx.viewbinding.ViewBindings;

import com.torteren.qccore.bean.user.UserInfo;

import java.util.ArrayList;
import com.torteren.cargo.R;

public class SettingsActivity extends ShipperBaseActivity {
    public static final int NO_EXTRA = 0;
    /**
     * Set only in createContentView, and every access in onCreate depends on that having run
     * first. It stays null if a required view is missing, because createContentView throws
     * instead.
     */
    public SettingsBinding binding;

    /**
     * Registered in a field initializer, that is during construction, which meets the AndroidX
     * rule that registerForActivityResult is called before the activity reaches STARTED;
     * registering later, for example from a click, throws IllegalStateException. Results are
     * delivered to ChooseClickListener with NO_EXTRA.
     */
    public ActivityResultLauncher<Intent> searchLauncher
        = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new ChooseClickListener(this, NO_EXTRA));

    @Override
    public View createContentView() {
        // Inflated with a null parent and attachToRoot false, so the layout's own root becomes the
        // returned content view and must be a NestedScrollView for the cast below.
        View view = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // Reassigned to each id just before its lookup, so when the block is left by break it
        // still names the view that was not found and the error message can report it.
        int missingId;
        // Look up every required child view; stop at the first one that is missing
        missing:
        {
            // The labeled block works as an early exit: break missing jumps past the return to the
            // throw at the end, while a full pass returns from inside the block.
            missingId = R.id.text_view270;
            // ViewBindings.findChildViewById searches the inflated tree for the id and returns
            // null when it is absent, which is what each check tests.
            TextView textView270 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView270 == null) {
                break missing;
            }
            missingId = R.id.layout271;
            RelativeLayout layout271 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
            if (layout271 == null) {
                break missing;
            }
            missingId = R.id.text_view272;
            TextView textView272 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView272 == null) {
                break missing;
            }
            missingId = R.id.text_view328;
            TextView textView328 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView328 == null) {
                break missing;
            }
            missingId = R.id.text_view332;
            TextView textView332 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView332 == null) {
                break missing;
            }
            missingId = R.id.group333;
            // The cast runs before the null check, so a view with this id but another type fails
            // with ClassCastException instead of reaching the break.
            Group group333 = (Group) ViewBindings.findChildViewById(view, missingId);
            if (group333 == null) {
                break missing;
            }
            missingId = R.id.text_view334;
            TextView textView334 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView334 == null) {
                break missing;
            }
            missingId = R.id.text_view337;
            TextView textView337 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView337 == null) {
                break missing;
            }
            missingId = R.id.text_view467;
            TextView textView467 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView467 == null) {
                break missing;
            }
            missingId = R.id.text_view468;
            TextView textView468 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView468 == null) {
                break missing;
            }
            missingId = R.id.text_view470;
            TextView textView470 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView470 == null) {
                break missing;
            }
            missingId = R.id.layout472;
            RelativeLayout layout472 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
            if (layout472 == null) {
                break missing;
            }
            missingId = R.id.text_view486;
            TextView textView486 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView486 == null) {
                break missing;
            }
            missingId = R.id.layout503;
            RelativeLayout layout503 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
            if (layout503 == null) {
                break missing;
            }
            missingId = R.id.text_view511;
            TextView textView511 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView511 == null) {
                break missing;
            }
            missingId = R.id.group512;
            Group group512 = (Group) ViewBindings.findChildViewById(view, missingId);
            if (group512 == null) {
                break missing;
            }
            missingId = R.id.text_view513;
            TextView textView513 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView513 == null) {
                break missing;
            }
            missingId = R.id.text_view862;
            TextView textView862 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView862 == null) {
                break missing;
            }
            missingId = R.id.text_view886;
            TextView textView886 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView886 == null) {
                break missing;
            }
            missingId = R.id.text_view1034;
            TextView textView1034 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1034 == null) {
                break missing;
            }
            missingId = R.id.text_view1088;
            TextView textView1088 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1088 == null) {
                break missing;
            }
            missingId = R.id.group1089;
            Group group1089 = (Group) ViewBindings.findChildViewById(view, missingId);
            if (group1089 == null) {
                break missing;
            }
            missingId = R.id.text_view1090;
            TextView textView1090 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1090 == null) {
                break missing;
            }
            missingId = R.id.text_view1116;
            TextView textView1116 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1116 == null) {
                break missing;
            }
            missingId = R.id.text_view1142;
            TextView textView1142 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1142 == null) {
                break missing;
            }
            // The three line views are looked up as plain View, so any view type with these ids is
            // accepted.
            missingId = R.id.line1179;
            View line1179 = ViewBindings.findChildViewById(view, missingId);
            if (line1179 == null) {
                break missing;
            }
            missingId = R.id.line1180;
            View line1180 = ViewBindings.findChildViewById(view, missingId);
            if (line1180 == null) {
                break missing;
            }
            missingId = R.id.line1181;
            View line1181 = ViewBindings.findChildViewById(view, missingId);
            if (line1181 == null) {
                break missing;
            }
            missingId = R.id.layout1372;
            ConstraintLayout layout1372 = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
            if (layout1372 == null) {
                break missing;
            }
            missingId = R.id.text_view1386;
            TextView textView1386 = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (textView1386 == null) {
                break missing;
            }
            // Only reached when every lookup found its view; the cast throws ClassCastException if
            // the root is not a NestedScrollView.
            NestedScrollView rootView = (NestedScrollView) view;
            // Arguments are positional and must stay in the order of the SettingsBinding
            // constructor; swapping two views of the same type would still compile but bind the
            // wrong rows.
            binding = new SettingsBinding(rootView, textView270, layout271, textView272, textView328,
                textView332, group333, textView334, textView337, textView467,
                textView468, textView470, layout472, textView486, layout503,
                textView511, group512, textView513, textView862, textView886,
                textView1034, textView1088, group1089, textView1090, textView1116,
                textView1142, line1179, line1180, line1181, layout1372,
                textView1386);
            return rootView;
        }
        // Example: if text_view332 is absent, every earlier check passes, missingId holds
        // R.id.text_view332, and the message ends with that resource's full name as returned by
        // getResourceName.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // The screen cannot be built without all of its views, so creation fails here instead of
        // returning a partial binding.
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.title_settings));
        binding.accountItem.setOnClickListener(new SettingsClickListener(this, NO_EXTRA));
        // CargoApi.cachedStrings is cast to the raw ArrayList, so it must hold an ArrayList when
        // this runs. The row is shown and made clickable only if the list contains
        // "employee_role", and is otherwise hidden with GONE.
        if (((ArrayList) CargoApi.cachedStrings).contains("employee_role")) {
            binding.employeeRoleGroup.setVisibility(View.VISIBLE);
            binding.employeeRoleItem.setOnClickListener(new RoleListClickListener(this, NO_EXTRA));
        } else {
            binding.employeeRoleGroup.setVisibility(View.GONE);
        }
        // The same rule applies to the account-list row keyed by "account_list". Each row is
        // decided on its own, so either, both or neither may show.
        if (((ArrayList) CargoApi.cachedStrings).contains("account_list")) {
            binding.accountListGroup.setVisibility(View.VISIBLE);
            binding.accountListItem.setOnClickListener(new ViewClickHandler(this, 1));
        } else {
            binding.accountListGroup.setVisibility(View.GONE);
        }
        String versionName = AppInfoUtils.getPackageVersion(this, getPackageName());
        // A null or empty version name leaves the version text as laid out.
        if (!TextUtils.isEmpty(versionName)) {
            binding.versionText.setText(String.format(AppUtils.getString2(R.string.format_app_version), versionName));
        }
        binding.versionText.setOnLongClickListener(new SettingsLongClickListener(this));
        // One listener instance serves both the version text and its row, so tapping either does
        // the same thing; a long press on the text goes to SettingsLongClickListener instead.
        ActionClickListener actionClickListener = new ActionClickListener(this, 1);
        binding.versionText.setOnClickListener(actionClickListener);
        binding.versionItem.setOnClickListener(actionClickListener);
        try {
            // The text is first set to the formatted size for 0.0, then getCacheSize is asked for
            // the measured size with SettingsResultListener as receiver. An exception from either
            // call is printed and setup carries on with the remaining rows.
            binding.cacheSizeText.setText(CacheManager.formatFileSize(0.0));
            CacheManager.getCacheSize(new SettingsResultListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.logoutItem.setOnClickListener(new ActionClickListener2(this, 1));
        binding.phoneItem.setOnClickListener(new DispatchingClickListener(this, 2));
        // When getUserInfo returns null, the phone text keeps its layout value.
        if (binding.phoneText != null) {
            UserInfo userInfo = CargoApi.getInstance().getUserInfo();
            if (userInfo != null) {
                binding.phoneText.setText(userInfo.getPhone());
            }
        }
        binding.cancelAccountItem.setOnClickListener(new ViewActionClickListener(this, 1));
        binding.appNameText.setText(String.format(
            AppUtils.getString2(R.string.about_app_format),
            AppUtils.getString2(R.string.platform_name)));
        binding.policyItem.setOnClickListener(new MenuClickListener(this, 2));
        binding.agreementItem.setOnClickListener(new SettingsClickListener(this, 1));
        binding.cancelNoticeItem.setOnClickListener(new SettingsClickListener2(this, NO_EXTRA));
        binding.feedbackItem.setOnClickListener(new SettingsActionClickListener(this, NO_EXTRA));
        // Read from the intent only at creation time; any value other than 1, including a missing
        // extra that defaults to 0, leaves the search closed.
        if (getIntent().getIntExtra("intent_action", 0) == 1) {
            openSearch();
        }
    }

    /**
     * Launches the search screen through the registered launcher with no options. Any exception
     * from launch is printed and swallowed, so the settings screen stays open.
     */
    public final void openSearch() {
        try {
            Intent intent = new Intent(this, SearchCompanyAndSubjectActivity.class);
            searchLauncher.launch(intent, null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
