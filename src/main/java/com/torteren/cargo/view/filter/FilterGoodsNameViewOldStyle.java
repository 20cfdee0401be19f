/*
 * Lets the user pick a goods name on a separate search screen and shows it in the select row.
 * Tapping the input launches SearchGoodsNameActivity through a launcher registered at
 * construction. The returned GoodsName is stored in selectedGoodsName and its full name is written
 * to the input, while the clear icon resets both to null.
 */
package com.torteren.cargo.view.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.SearchGoodsNameActivity;
import com.torteren.qccore.bean.sourceorder.GoodsName;

/**
 * 货名选择
 */
public class FilterGoodsNameViewOldStyle extends BaseSelectFilterView{
    public static final int DEFAULT_VALUE = 0;
    public ActivityResultLauncher<Intent> goodsNameLauncher;
    public GoodsName selectedGoodsName;

    public FilterGoodsNameViewOldStyle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The context must be an Activity because the result launcher is registered on it; the
        // cast below further requires an AppCompatActivity.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context must be an Activity");
        }

        AppCompatActivity activity = (AppCompatActivity) context;

        // The Activity Result API requires registration before the activity is started, so this
        // view has to be created early, for example by being inflated in onCreate. A result
        // without data leaves the selection unchanged.
        goodsNameLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (data != null) {
                        GoodsName goodsName = (GoodsName) data.getSerializableExtra("data");
                        setSelectGoodsName(goodsName);
                    }
                }
        );
        configure(
                AppUtils.getString(R.string.filter_goods_name),
                AppUtils.getString(R.string.filter_goods_name_select_hint),
                4,
                v -> goodsNameLauncher.launch(new Intent(getContext(), SearchGoodsNameActivity.class))
        );
        this.setOnDrawableRightListener(view -> setSelectGoodsName(null));
    }

    public GoodsName getSelectGoodsName() {
        return selectedGoodsName;
    }

    public void setSelectGoodsName(GoodsName selectGoodsName) {
        this.selectedGoodsName = selectGoodsName;
        setValue(selectGoodsName != null ? selectGoodsName.getHoleName() : null);
    }
}
