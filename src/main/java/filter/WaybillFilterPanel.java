/*
 * Shows the active waybill filter as a row of removable chips and keeps it in step with a
 * WaybillMoreFilterView panel, which holds both the input widgets and the WaybillListFilter being
 * edited. buildFilterItems turns a filter into chips, each tagged with an integer type code.
 * notifyItemRemoved uses the same code to clear the matching widget and filter field, drops the
 * chip, and republishes the filter through the panel's postFilter. The panel in moreView2 is the
 * shared state; it is set only when getMoreFilterView runs, so getWaybillListFilter, resetFilter,
 * resetItem and setSourceIdFilter check it for null first. Resetting clears chips, filter and
 * widgets together.
 */
package filter;

import android.content.Context;
import android.text.TextUtils;

import com.torteren.cargo.R;
import com.torteren.qccore.bean.waybill.WaybillListFilter;
import com.torteren.qcui.bean.IValue;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * Takes filterRecycler, filterValues and setFilterDataList from BaseFilterView; moreView2 is
 * filled only by the getMoreFilterView override.
 */
public class WaybillFilterPanel extends BaseFilterView {


    /**
     * Null until getMoreFilterView runs. This class writes the panel's filter and binding
     * directly, so a chip removal here and an edit in the panel act on the same WaybillListFilter
     * object.
     */
    public WaybillMoreFilterView moreView2;

    /**
     * The inflated bar must contain tvLoadAddress and tvUnloadAddress, since findViewById would
     * return null for a missing id and the setVisibility calls would then throw.
     */
    public WaybillFilterPanel(Context context) {
        super(context, null, 0);
        setMoreViewHolderVisible(GONE);
        // The dock pickers of the bar serve the source-order list; waybills pick docks in moreView2.
        findViewById(R.id.tvLoadAddress).setVisibility(GONE);
        findViewById(R.id.tvUnloadAddress).setVisibility(GONE);

    }

    /**
     * Creates a new panel on each call and stores it in moreView2, replacing any earlier one. The
     * anonymous subclass runs the base show or hide first, then passes the panel's current
     * expanded flag to a hook: show calls onCollapse and hide calls onExpand.
     */
    @Override
    public WaybillMoreFilterView getMoreFilterView() {
        return moreView2 = new WaybillMoreFilterView(getContext()) {
            @Override
            public void show() {
                super.show();
                onCollapse(moreView2.expanded);
            }

            @Override
            public void hide() {
                super.hide();
                onExpand(moreView2.expanded);
            }
        };
    }

    /**
     * Hook run after the panel hides, given its expanded flag; empty here, so a subclass must
     * override it to react.
     */
    public void onExpand(boolean expanded) {


    }

    /**
     * Hook run after the panel shows, given its expanded flag; empty here, so a subclass must
     * override it to react.
     */
    public void onCollapse(boolean expanded) {

    }

    /**
     * Resets with posting on, so observers of the panel's channel receive a null filter.
     */
    @Override
    public void onReset() {
        resetFilter(true);
    }

    /**
     * Handles a chip the user removes. The switch keys on the type code that buildFilterItems
     * assigned, clearing the panel widget and, when a filter exists, the matching field. Codes 26,
     * 27 and 32 (sign-verify times and remark) have no widget here and clear only the filter
     * field; unknown codes clear nothing. Either way the chip is removed and the filter reposted.
     * Example: the chip built from shipNo with type 31 clears shipNoView and filter.shipNo, then
     * the filter is posted without it.
     */
    @Override
    public void notifyItemRemoved(IValue item) {
        // A null item returns before any state changes and before any post.
        if (item == null)
            return;
        int type = item.getItemType();
        switch (type) {
            case 14:
                moreView2.binding.startReceiptPhoneView.setValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setStartReceiptPhone(null);
                }
                break;
            case 17:
                moreView2.binding.endReceiptPhoneView.setValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setEndReceiptPhone(null);
                }

                break;
            case 3:
                moreView2.binding.loadAddressLayout.setLoadAddressValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setLoadDock(null);
                }
                break;
            case 6:
                moreView2.binding.loadAddressLayout.setUnLoadAddressValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setUnLoadDock(null);
                }

                break;
            case 31:
                moreView2.binding.shipNoView.setValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setShipNo(null);
                }
                break;
            case 11:
                moreView2.binding.shipNameView.setValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setShipName(null);
                }
                break;
            case 24:
                moreView2.binding.waybillIdView.setValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setWaybillId(null);
                }
                break;
            case 18:
                moreView2.binding.sourceIdView.setValue(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setSourceId(null);
                }
                break;

            case 25:
                moreView2.binding.goodsNameView.setSelectGoodsName(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setGoodsName(null);
                }

                break;
            case 7:
                moreView2.binding.loadTimeView.setStartTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setLoadStartTime(null);
                }
                break;
            case 8:
                moreView2.binding.loadTimeView.setEndTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setLoadEndTime(null);
                }
                break;
            case 12:
                moreView2.binding.unloadTimeView.setStartTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setUnloadStartTime(null);
                }
                break;
            case 13:
                moreView2.binding.unloadTimeView.setEndTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setUnloadEndTime(null);
                }
                break;
            case 20:
                moreView2.binding.signTimeView.setStartTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setSignStartTime(null);
                }
                break;
            case 21:
                moreView2.binding.signTimeView.setEndTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setSignEndTime(null);
                }
                break;
            case 22:
                moreView2.binding.payTimeView.setStartTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setPayStartTime(null);
                }
                break;
            case 23:
                moreView2.binding.payTimeView.setEndTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setPayEndTime(null);
                }
                break;
            case 26:
                if (moreView2.filter != null) {
                    moreView2.filter.setSignVerifyStartTime(null);
                }
                break;
            case 27:
                if (moreView2.filter != null) {
                    moreView2.filter.setSignVerifyEndTime(null);
                }
                break;
            case 28:
                moreView2.binding.invoiceTimeView.setStartTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setInvoiceStartTime(null);
                }
                break;
            case 29:
                moreView2.binding.invoiceTimeView.setEndTime(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setInvoiceEndTime(null);
                }
                break;
            case 30:
                moreView2.binding.invoiceStateView.setInvoiceState(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setInvoicestate(null);
                }
                break;
            case 32:
                if (moreView2.filter != null) {
                    moreView2.filter.setRemark(null);
                }
                break;

            case 33:
                moreView2.binding.unloadCommandStateView.setUnloadCommandState(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setUnloadCommandState(null);
                }
                break;
            case 19: {
                moreView2.binding.taxSourceView.setTaxSource(null);
                if (moreView2.filter != null) {
                    moreView2.filter.setTaxsources(null);
                }
            }
            break;

            default:
        }
        // Runs after the fields are cleared and before the post, so the chip row and the posted
        // filter agree.
        filterRecycler.removeData(item);

        if (moreView2 != null) {
            moreView2.postFilter();
        }
    }

    /**
     * Returns the panel's own filter object as held, or null when there is no panel or no filter
     * is set.
     */
    public WaybillListFilter getWaybillListFilter() {
        return moreView2 != null ? moreView2.getFilter() : null;
    }

    /**
     * Clears the chips through buildFilterItems(null), then drops the panel's filter before
     * calling clearFilterValues(true). Because filter is already null at that point, only the
     * widgets are cleared, and a post sends null. With post false, observers keep the last filter
     * they received until something posts again.
     */
    public void resetFilter(boolean post) {
        buildFilterItems(null);

        if (moreView2 != null) {
            moreView2.setFilter(null);
            moreView2.clearFilterValues(true);
            if (post) {
                moreView2.postFilter();
            }
        }
    }

    /**
     * Hides the panel and, for the tax source chip, also opens its picker dialog; other types only
     * hide the panel. Does nothing when there is no panel.
     */
    public void resetItem(int itemType) {
        if (moreView2 != null) {
            moreView2.hide();
            // 19 is the tax source item
            if (itemType == 19) {
                moreView2.binding.taxSourceView.showTaxSourceDialog();
            }
        }
    }

    /**
     * Returns without change when filterValues is null. Otherwise it builds one chip per set field
     * in a fixed order, tax source first and time bounds last. Each chip is labelled from a string
     * resource and tagged with the code notifyItemRemoved switches on. Receipt phones and times
     * are skipped when null or empty; ship number, ship name, waybill id, source id and remark go
     * through AppUtils.isBlank; the rest are skipped only when null. Example: shipNo A1 plus a
     * load start time yields [ship no A1 type 31, load start time type 7].
     */
    public void buildFilterItems(WaybillListFilter filter) {
        if (filterValues == null)
            return;

        if (filter != null) {
            List<IValue> items = new ArrayList<>();
            if (filter.getTaxsources() != null) {
                items.add(new IValue(AppUtils.getString(R.string.tax_source_label), filter.getTaxsources().getName(), 19));
            }

            if (!TextUtils.isEmpty(filter.getStartReceiptPhone())) {
                items.add(new IValue(AppUtils.getString(R.string.send_receipt_waybill_label), filter.getStartReceiptPhone(), 14));
            }
            if (!TextUtils.isEmpty(filter.getEndReceiptPhone())) {
                items.add(new IValue(AppUtils.getString(R.string.unload_received_receipt_waybill_label), filter.getEndReceiptPhone(), 17));
            }

            // Dock chips display getDockWholeName(); codes 3 and 6 must match the cases that clear
            // loadAddressLayout in notifyItemRemoved.
            if ((filter.getLoadDock()) != null) {
                items.add(new IValue(AppUtils.getString(R.string.send_place_waybill_label),
                        filter.getLoadDock().getDockWholeName(), 3));
            }
            if ((filter.getUnLoadDock()) != null) {
                items.add(new IValue(AppUtils.getString(R.string.recieve_place_way_bill_label), filter.getUnLoadDock().getDockWholeName(), 6));
            }
            if (!AppUtils.isBlank(filter.getShipNo())) {
                items.add(new IValue(AppUtils.getString(R.string.ship_no_label), filter.getShipNo(), 31));
            }
            if (!AppUtils.isBlank(filter.getShipName())) {
                items.add(new IValue(AppUtils.getString(R.string.ship_name_label), filter.getShipName(), 11));
            }
            if (!AppUtils.isBlank(filter.getWaybillId())) {
                items.add(new IValue(AppUtils.getString(R.string.waybillno_label), filter.getWaybillId(), 24));
            }
            if (!AppUtils.isBlank(filter.getSourceId())) {
                items.add(new IValue(AppUtils.getString(R.string.source_id_label), filter.getSourceId(), 18));
            }
            if (filter.getGoodsName() != null) {
                items.add(new IValue(AppUtils.getString(R.string.goods_label), filter.getGoodsName().getName(), 25));
            }

            if (filter.getInvoicestate() != null) {
                items.add(new IValue(AppUtils.getString(R.string.invoice_state_label), filter.getInvoicestate().getName(), 30));
            }
            if (filter.getUnloadCommandState() != null) {
                items.add(new IValue(AppUtils.getString(R.string.unload_state_label), filter.getUnloadCommandState().getName(), 33));
            }

            if (!AppUtils.isBlank(filter.getRemark())) {
                items.add(new IValue(AppUtils.getString(R.string.remark_label), filter.getRemark(), 32));
            }

            if (!TextUtils.isEmpty(filter.getLoadStartTime())) {
                items.add(new IValue(AppUtils.getString(R.string.load_start_time_label), filter.getLoadStartTime(), 7));

            }
            if (!TextUtils.isEmpty(filter.getLoadEndTime())) {
                items.add(new IValue(AppUtils.getString(R.string.load_end_time_label), filter.getLoadEndTime(), 8));
            }

            if (!TextUtils.isEmpty(filter.getUnloadStartTime())) {
                items.add(new IValue(AppUtils.getString(R.string.unload_start_time_label), filter.getUnloadStartTime(), 12));
            }
            if (!TextUtils.isEmpty(filter.getUnloadEndTime())) {
                items.add(new IValue(AppUtils.getString(R.string.unload_end_time_label), filter.getUnloadEndTime(), 13));
            }
            if (!TextUtils.isEmpty(filter.getSignStartTime())) {
                items.add(new IValue(AppUtils.getString(R.string.sign_start_time_label), filter.getSignStartTime(), 20));
            }
            if (!TextUtils.isEmpty(filter.getSignEndTime())) {
                items.add(new IValue(AppUtils.getString(R.string.sign_end_time_label), filter.getSignEndTime(), 21));
            }

            if (!TextUtils.isEmpty(filter.getSignVerifyStartTime())) {
                items.add(new IValue(AppUtils.getString(R.string.sign_verify_start_time_label), filter.getSignVerifyStartTime(), 26));
            }
            if (!TextUtils.isEmpty(filter.getSignVerifyEndTime())) {
                items.add(new IValue(AppUtils.getString(R.string.sign_verify_end_time_label), filter.getSignVerifyEndTime(), 27));
            }
            if (!TextUtils.isEmpty(filter.getPayStartTime())) {
                items.add(new IValue(AppUtils.getString(R.string.pay_start_time_label), filter.getPayStartTime(), 22));
            }
            if (!TextUtils.isEmpty(filter.getPayEndTime())) {
                items.add(new IValue(AppUtils.getString(R.string.pay_end_time_label), filter.getPayEndTime(), 23));
            }
            if (!TextUtils.isEmpty(filter.getInvoiceStartTime())) {
                items.add(new IValue(AppUtils.getString(R.string.invoice_start_time_label), filter.getInvoiceStartTime(), 28));
            }
            if (!TextUtils.isEmpty(filter.getInvoiceEndTime())) {
                items.add(new IValue(AppUtils.getString(R.string.invoice_end_time_label), filter.getInvoiceEndTime(), 29));
            }

            // A filter with no set fields passes an empty list, while a null filter passes null.
            setFilterDataList(items);
        } else {
            setFilterDataList(null);
        }

    }

    /**
     * Forwards to the panel, which creates a filter if none exists, and is ignored before the
     * panel is made. No chips are rebuilt and nothing is posted here.
     */
    public void setSourceIdFilter(String sourceId) {
        if (moreView2 != null) {
            moreView2.setSourceIdFilter(sourceId);
        }
    }
}
