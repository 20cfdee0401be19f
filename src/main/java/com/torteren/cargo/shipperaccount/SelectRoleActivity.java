/*
 * Lets the user pick roles for the employee whose id arrives in the "id" extra. The embedded
 * SelectRoleRecyclerView loads that employee's roles. Through applyResult, it pre-ticks the roles
 * passed in the "data" extra and sets up the select-all checkbox and the bottom bar. Each tap in
 * onItemClick toggles one role and recounts the selection, keeping the checkbox tick and text in
 * step.
 */
package com.torteren.cargo.shipperaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.ShipperBaseActivity;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.view.check.CheckboxView;

import java.util.List;

import app.callbacks.ViewClickHandler;
import app.sourceorder.FieldActionListener;
import app.util.AppUtils;
import ui.binding.SelectRoleBinding;

/**
 * Function: 选择角色
 */
public class SelectRoleActivity extends ShipperBaseActivity implements OnItemClickListener, SelectRoleRecyclerView.DataChangeListener {

    /**
     * Set only by createContentView; onCreate, onItemClick and SelectRoleRecyclerView.applyResult
     * all read it.
     */
    public SelectRoleBinding binding;


    /**
     * 默认来源
     */
    public static final int DEFAULT_SOURCE = 0;

    /**
     * 来源类型码
     */
    public int actionSource = DEFAULT_SOURCE;

    /**
     * 参数类型数据
     */
    public List<QcRole> roles;

    public String id;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_role, null, false);
        // viewId tracks the view being looked up, so the exception names the first one that is
        // missing.
        int viewId = R.id.action_text_2;
        TextView confirmView = (TextView) ViewBindings.findChildViewById(view, R.id.action_text_2);
        if (confirmView != null) {
            viewId = R.id.checkbox_view;
            CheckboxView selectAllCheckbox = (CheckboxView) ViewBindings.findChildViewById(view, R.id.checkbox_view);
            if (selectAllCheckbox != null) {
                viewId = R.id.bottom_layout_2;
                RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout_2);
                if (bottomLayout != null) {
                    viewId = R.id.role_list_2;
                    SelectRoleRecyclerView roleList = (SelectRoleRecyclerView) ViewBindings.findChildViewById(view, R.id.role_list_2);
                    if (roleList != null) {
                        binding = new SelectRoleBinding((RelativeLayout) view, confirmView, selectAllCheckbox, bottomLayout, roleList);
                        // applyResult casts this listener back to SelectRoleActivity to reach
                        // binding and roles, so the activity must register itself here.
                        roleList.setDataChangeListener(this);
                        binding.roleList.setOnItemClickListener(this);
                        // The sp_14 dimension is read in pixels and converted back to sp for
                        // setCheckTextSize.
                        binding.selectAllCheckbox.setCheckTextSize(AppUtils.px2sp(AppUtils.getDimension(R.dimen.sp_14)));
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        setTitleText(AppUtils.getString2(R.string.choose_role));

        actionSource = getIntent().getIntExtra("actionSource", DEFAULT_SOURCE);
        // This cast is unchecked. Without a "data" extra, roles stays null and no role is
        // pre-ticked.
        roles = (List<QcRole>) getIntent().getSerializableExtra("data");

        id = getIntent().getStringExtra("id");
        // The employee id must be set before refresh, because the list's loadData sends it to
        // getEmployeeRoles.
        binding.roleList.setEmployeeid(id);
        binding.roleList.refresh();

        binding.selectAllCheckbox.centerVertically();
        binding.selectAllCheckbox.setOnCheckChangeListener(new FieldActionListener(this, 3));

        binding.confirmView.setText(AppUtils.getString2(R.string.Determine));
        binding.confirmView.setOnClickListener(new ViewClickHandler(this, 7));
    }

    /**
     * Flips the tapped role by matching ids, then recounts the selected rows. For example, with 4
     * roles of which 2 are selected, tapping an unselected one gives 3 of 4, and the select-all
     * tick stays off. Tapping the last unselected role then gives 4 of 4 and turns the tick on.
     */
    @Override
    public void onItemClick(Object object) {
        QcRole queryData = (QcRole) object;

        if (queryData != null) {
            List<QcRole> items = binding.roleList.getDataList();

            if (items != null) {
                int totalLength = items.size();

                int selectedLength = 0;

                for (int i = 0; i < items.size(); i++) {

                    QcRole role = items.get(i);

                    if(role!=null) {

                        if (role.getId().equals(queryData.getId())) {
                            // The new value is the opposite of the tapped item's state, read
                            // before the assignment. So this works whether queryData is the same
                            // object as role or a different one with the same id.
                            role.isSelect = !queryData.isSelect;
                        }

                        if (role.isSelect) {
                            selectedLength++;
                        }
                    }
                }

                // Rows are redrawn once after the loop rather than once per change.
                binding.roleList.notifyAdapterChanged();

                binding.selectAllCheckbox.setCheckDrawableSelect(selectedLength == totalLength);
                binding.selectAllCheckbox.setCheckText(String.format(AppUtils.getString2(R.string.owner_selected_some_objects_of_they),selectedLength, totalLength));
            }

        }
    }

}
