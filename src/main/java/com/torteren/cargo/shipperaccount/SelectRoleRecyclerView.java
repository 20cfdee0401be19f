/*
 * Loads the roles of one employee and shows them for SelectRoleActivity as a single list, with no
 * paging and no swipe refresh. loadData calls CargoApi.getEmployeeRoles with employeeid, and both
 * outcomes go through applyResult. applyResult keeps the server list in primaryDataList and shows
 * a copy made by AppUtils.deepCopyList. It also pre-ticks rows that match the activity's passed
 * roles and updates the activity's select-all checkbox and bottom bar. Taps are forwarded to
 * itemClickListener.
 */
package com.torteren.cargo.shipperaccount;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.accountconfig.AccountRoleList;
import com.torteren.qccore.bean.accountconfig.QcRole;
import com.torteren.qccore.listener.OnDataFetchListener;
import com.torteren.qcui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import accountui.RoleSelectItemView;
import app.api.CargoApi;
import app.list.BaseListLayout;
import http.ApiResponse;
import app.util.AppUtils;

/**
 * Function: 角色列表
 */
public class SelectRoleRecyclerView extends BaseListLayout {

    public SelectRoleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setSwipeRefreshEnable(false);
    }

    @Override
    public boolean isPagingEnabled(){
        return false;
    }


    /**
     * The list as received from the server; the rows shown come from a copy of it, or from a new
     * empty list.
     */
    public List<QcRole> primaryDataList;
    public void setPrimaryDataList(List<QcRole> data) {
        this.primaryDataList = data;
    }

    /**
     * roleList is null after a failed request. That case shows an empty list and, with a
     * registered listener, hides the bottom bar because the total is 0.
     */
    public static void applyResult(SelectRoleRecyclerView view, AccountRoleList roleList){

        view.setPrimaryDataList(roleList == null ? null : roleList.getRoles());

        List<QcRole> data  = new ArrayList<>();
        if(view.primaryDataList !=null && !view.primaryDataList.isEmpty()){
            data = AppUtils.deepCopyList(view.primaryDataList);
        }

        view.setDataList(data);

        if(view.dataChangeListener != null){

            // total counts the server's roles. selected first counts roleids, but a non-empty
            // activity.roles replaces it with the number of passed roles. For example, 5 roles, 2
            // roleids and 3 passed roles give "3 of 5" and no select-all tick.
            int totalLength = roleList != null && roleList.getRoles() != null ? roleList.getRoles().size() : 0;

            int selectedLength = roleList != null && roleList.getRoleids() != null ? roleList.getRoleids().size() : 0;

            // Any registered listener must be a SelectRoleActivity, or this cast throws.
            SelectRoleActivity activity = (SelectRoleActivity) view.dataChangeListener;
            if (activity.binding.selectAllCheckbox != null) {
                if (totalLength > 0) {
                    if(activity.roles !=null && !activity.roles.isEmpty()) {
                        selectedLength = activity.roles.size();

                        // Every row whose id equals the id of any passed role is ticked; rows or
                        // roles with null or empty ids are skipped.
                        List<QcRole> items = activity.binding.roleList.getDataList();
                        if (items != null) {
                            for (int i = 0; i < items.size(); i++) {
                                QcRole queryData = items.get(i);
                                if (queryData != null && !TextUtils.isEmpty(queryData.getId())) {
                                    for (QcRole role : activity.roles) {
                                        if(role!=null && !TextUtils.isEmpty(role.getId())) {
                                            if (role.getId().equals(queryData.getId())) {
                                                queryData.isSelect = true;
                                            }
                                        }
                                    }
                                }
                            }
                            activity.binding.roleList.notifyAdapterChanged();
                        }
                    }

                    // The tick shows only when selected equals total, as in 5 of 5.
                    activity.binding.selectAllCheckbox.setCheckDrawableSelect(selectedLength == totalLength);
                    activity.binding.selectAllCheckbox.setCheckText(String.format(AppUtils.getString2(R.string.owner_selected_some_objects_of_they),selectedLength, totalLength));
                    activity.binding.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no roles, the bottom bar is hidden instead of showing 0 of 0.
                    activity.binding.bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取角色
     */
    @Override
    public void loadData() {
        // employeeid must be set through setEmployeeid before refresh triggers this request.
        CargoApi.getInstance().getEmployeeRoles(employeeid, new OnDataFetchListener() {
            @Override
            public void onDataFetchError(ApiResponse apiResponse, int code, String message) {

                // A failure is handled as an empty result.
                applyResult(SelectRoleRecyclerView.this, null);
            }

            @Override
            public void onDataFetchSuccess(Object o) {
                AccountRoleList roleList = (AccountRoleList) o;

                applyResult(SelectRoleRecyclerView.this, roleList);
            }
        });
    }

    @Override
    public View createItemView(int viewType) {
        return new RoleSelectItemView(getContext());
    }

    public OnItemClickListener<QcRole> itemClickListener;

    public DataChangeListener dataChangeListener;

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Declares no methods; it only marks the listener, which applyResult casts to
     * SelectRoleActivity.
     */
    public interface DataChangeListener{
    }

    public void setOnItemClickListener(OnItemClickListener<QcRole> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Forwards the tapped role only when a listener is set; a non-QcRole item makes the cast
     * throw.
     */
    @Override
    public void onItemClick(View itemView, Object data) {
        QcRole t = (QcRole)data;
        if(itemClickListener!=null){
            itemClickListener.onItemClick(t);
        }
    }

    public String employeeid;

    public void setEmployeeid(String id) {
        this.employeeid = id;
    }
}
