package app.support;

import android.text.TextUtils;

import com.torteren.qccore.bean.sourceorder.SourceOrder;
import com.torteren.qccore.bean.waybill.WaybillInfo;

import java.util.Arrays;
import java.util.List;

import app.util.AppUtils;

/**
 * What a waybill's state, units and price flags allow, and the labels that go with them.
 * <ul>
 *   <li>Waybill states: 1 to accept, 2 to transport, 3 in transport, 4 to sign, 5 sign under
 *   review, 6 to pay, 7 payment under review, 8 done.</li>
 *   <li>Price: containtaxprice is the tax-included unit price; when it is not positive the plain
 *   price applies.</li>
 *   <li>Load units: 1 (or unset) is tons; the others are counted.</li>
 * </ul>
 */
public final class WaybillStateUtil {

    private static final String UNIT_TON = "吨";
    private static final String UNIT_TRIP = "趟";
    /** Unit names that are counted in trips like 趟. */
    private static final String TRIP_UNIT_NAMES = "车次、船次、航次";

    private WaybillStateUtil() {
    }

    // ---- price ----

    /** The shown unit price of a source order: tax-included when positive, else the plain price. */
    public static double getSourceUnitPrice(SourceOrder order) {
        return order.getContaintaxprice() > 0 ? order.getContaintaxprice() : order.getPrice();
    }

    /** The shown unit price of a waybill: tax-included when positive, else the plain price. */
    public static double getWaybillUnitPrice(WaybillInfo waybill) {
        return waybill.getContaintaxprice() > 0 ? waybill.getContaintaxprice() : waybill.getPrice();
    }

    public static String getPriceUnitLabel(double containtaxprice) {
        return containtaxprice > 0 ? "含税单价" : "不含税单价";
    }

    /** Label of the price row in the waybill lists; the same in every state. */
    public static String getPriceLabel(double containtaxprice, int state) {
        return getPriceUnitLabel(containtaxprice);
    }

    /** The unit price with its unit, e.g. "350元/吨". */
    public static String getPriceText(WaybillInfo waybill) {
        return AppUtils.formatAmount(getWaybillUnitPrice(waybill)) + "元/"
                + (TextUtils.isEmpty(waybill.getUnitsstr()) ? "" : waybill.getUnitsstr());
    }

    // ---- units ----

    /** True for units without a ton/trip count type (anything but 吨, 趟 and the trip names). */
    public static boolean isNotSpecialUnit(String unitsstr) {
        if (TextUtils.isEmpty(unitsstr)) {
            return true;
        }
        return !(UNIT_TON.equals(unitsstr) || UNIT_TRIP.equals(unitsstr)
                || Arrays.asList(TRIP_UNIT_NAMES.split("、")).contains(unitsstr));
    }

    /**
     * True when the goods price and loss rows do not apply: the price unit is not tons. The tax
     * flag does not change it.
     */
    public static boolean isUnitAllowed(String unitsstr, double containtaxprice) {
        return !UNIT_TON.equals(unitsstr);
    }

    /** Loaded and unloaded quantities are weighed in tons. */
    public static boolean isTonUnit(WaybillInfo waybill) {
        return isTonLoadUnit(waybill.getLoadunits());
    }

    public static String getLoadUnitLabel(int loadunits) {
        return isTonLoadUnit(loadunits) ? "装货吨位" : "装货数量";
    }

    public static String getLoadUnitHint(int loadunits) {
        return isTonLoadUnit(loadunits) ? "请输入装货吨位" : "请输入装货数量";
    }

    public static String getUnloadLabel(int loadunits) {
        return isTonLoadUnit(loadunits) ? "卸货吨位" : "卸货数量";
    }

    public static String getUnloadHint(int loadunits) {
        return isTonLoadUnit(loadunits) ? "请输入卸货吨位" : "请输入卸货数量";
    }

    private static boolean isTonLoadUnit(int loadunits) {
        return loadunits <= 1;
    }

    // ---- actions ----

    /** The waybill can be signed: both proofs and ports are in and the tonnage is entered. */
    public static boolean isReadyForSubmit(WaybillInfo waybill) {
        return !isEmpty(waybill.getLoadproofs())
                && !isEmpty(waybill.getUnloadproofs())
                && !TextUtils.isEmpty(waybill.getLoadport())
                && !TextUtils.isEmpty(waybill.getUnloadport())
                && waybill.getLoadton() > 0
                && !(isTonUnit(waybill) && waybill.getUnloadton() <= 0);
    }

    /** An invoice application can be recalled while it is being applied for (invoice state 1). */
    public static boolean isCancelAllowed(int invoiceState) {
        return invoiceState == 1;
    }

    /** A finished waybill (state 8) with no invoice applied for yet (invoicestate 0). */
    public static boolean isInvoiceAllowed(int state, int invoicestate) {
        return state == 8 && invoicestate == 0;
    }

    /** The waybill is an alteration of an earlier order. */
    public static boolean isAlterOrder(WaybillInfo waybill) {
        return waybill.getAlterorder() == 1;
    }

    /** An alteration waits for the other side, so it can still be cancelled. */
    public static boolean isAlterPending(WaybillInfo waybill) {
        return waybill.getAlterorder() == 1;
    }

    /** In transport with an alteration of the receipt side on it. */
    public static boolean isAlteredInTransit(WaybillInfo waybill) {
        return waybill.getState() == 3 && waybill.getAlterreceipt() == 1;
    }

    // ---- payments (pay types 1 departure, 2 advance, 3 final) ----

    /** The departure payment (起航金) can be paid once the ship is under way (states 3 to 5). */
    public static boolean isPartiallyPaid(WaybillInfo waybill) {
        return waybill.getState() >= 3 && waybill.getState() <= 5;
    }

    /** An advance payment (预付款) can be paid from acceptance until signing (states 2 to 5). */
    public static boolean isPayable(WaybillInfo waybill) {
        return waybill.getState() >= 2 && waybill.getState() <= 5;
    }

    /** The final payment (尾款) is due in state 6. */
    public static boolean isStateSixPaid(WaybillInfo waybill) {
        return waybill.getState() == 6;
    }

    /**
     * A payable waybill (states 2 to 5) whose payment is overdue: the platform has put it under a
     * pay limit (limittype above 0, the flag that also keeps it out of invoicing). Its row offers
     * 催单 and its details 逾期支付.
     */
    public static boolean isPayOverdue(WaybillInfo waybill) {
        return isPayable(waybill) && waybill.getLimittype() > 0;
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
