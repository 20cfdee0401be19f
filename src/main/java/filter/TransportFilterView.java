/*
 * Concrete BaseFilterView whose more-filter panel is a TimeRangeFilterView. Publish-time chips use
 * item types 15 (start) and 16 (end), and the times are mirrored into the panel's picker. The
 * panel's listener is a FilterSelectForwarder, so selections reach this view's
 * filterSelectListener, and a dropdown clear comes back here as updatePublishTime(null, null).
 */
package filter;

import android.content.Context;
import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.qcui.bean.IValue;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.ui.widget.CollapsibleLayout;

public class TransportFilterView extends BaseFilterView {
    /**
     * Assigned by getMoreFilterView while the superclass constructor runs. An initializer on this
     * field would run after super() returns and overwrite that panel.
     */
    public TimeRangeFilterView timeFilterView;
    public TransportFilterView(Context context) {
        super(context, null, 0);
        // Depends on getMoreFilterView having already set timeFilterView inside super().
        timeFilterView.setOnFilterSelectListener(new FilterSelectForwarder(this));
    }

    @Override
    public CollapsibleLayout getMoreFilterView() {
        timeFilterView = new TimeRangeFilterView(getContext());
        return timeFilterView;
    }

    public void setWaybillState(int state) {
        // Sets both the base filterType, used to match list view states after an address pick, and
        // the panel's waybillState.
        filterType = state;
        timeFilterView.setWaybillState(state);
    }

    /**
     * Updates the picker, then keeps chips of types 15 and 16 in step: an empty time removes its
     * chip, and a non-empty time renames the existing chip or appends a new one. Example: start
     * "A" with no type 15 chip appends the start title + "A", and a null end removes every type 16
     * chip.
     */
    public void updatePublishTime(String publishStartTime, String publishEndTime) {
        timeFilterView.setPublishStartTime(publishStartTime);
        timeFilterView.setPublishEndTime(publishEndTime);
        if (filterValues != null) {
            List<IValue> removes = new ArrayList<>();
            boolean hasStart = false;
            boolean hasEnd = false;
            for (int i = 0; i < filterValues.size(); i++) {
                IValue value = filterValues.get(i);
                if (value != null) {
                    if (value.getItemType() == 15) {
                        hasStart = true;
                        if (TextUtils.isEmpty(publishStartTime)) {
                            removes.add(value);
                        } else {
                            value.setItemName(formatFilterText(AppUtils.getString2(R.string.filter_publish_start_title), publishStartTime));
                        }

                    } else if (value.getItemType() == 16) {
                        hasEnd = true;
                        if (TextUtils.isEmpty(publishEndTime)) {
                            removes.add(value);
                        } else {
                            value.setItemName(formatFilterText(AppUtils.getString2(R.string.filter_publish_end_title), publishEndTime));
                        }
                    }
                }
            }
            if (!removes.isEmpty()) {
                for (int i = 0; i < removes.size(); i++) {
                    filterValues.remove(removes.get(i));
                }
            }
            if (!TextUtils.isEmpty(publishStartTime) && !hasStart) {
                filterValues.add(new IValue(formatFilterText(AppUtils.getString2(R.string.filter_publish_start_title), publishStartTime), 15));
            }
            if (!TextUtils.isEmpty(publishEndTime) && !hasEnd) {
                filterValues.add(new IValue(formatFilterText(AppUtils.getString2(R.string.filter_publish_end_title), publishEndTime), 16));
            }
            setFilterDataList(filterValues);
        }
    }

    /**
     * Unlike updatePublishTime, this uses the raw value as the chip text, with no title prefix,
     * through updateFilterItem.
     */
    public void setPublishStartTimeFilter(String value) {
        timeFilterView.setPublishStartTime(value);
        updateFilterItem(value, "", 15);
    }

    public void setPublishEndTimeFilter(String value) {
        timeFilterView.setPublishEndTime(value);
        updateFilterItem(value, "", 16);
    }

}
