/*
 * Holds the views of the proof screen in final fields, set once by the constructor and never
 * reassigned. The screen's code looks up each view and passes all twenty in; this class finds or
 * inflates nothing itself. Six more fields are aliases that point at the same two picture lists
 * and the unload date picker, so code using the alias names and code using the direct names act on
 * the very same view objects. A null passed in is stored as it is.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.view.PictureRecyclerView;
import com.torteren.qcui.view.QcBaseActionView;
import com.torteren.qcui.view.dateselect.RightDateSelectView;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;
import com.torteren.qcui.view.waybill.TabPictureView;

/**
 * Views of the proof screen (layout activity_proof), looked up by ProofActivity.createContentView.
 */
public final class ActivityProofBinding {
    /**
     * The top RelativeLayout of the layout, stored as passed.
     */
    public final RelativeLayout root;
    public final QcBaseActionView actionView;
    /**
     * Load and unload entries share one view type; the constructor takes them in load-then-unload
     * order, so swapping the two arguments compiles but wires each field to the other side's view.
     */
    public final RightEditWithDeleteIconTabView loadTonView;
    public final RightEditWithDeleteIconTabView unloadTonView;
    /**
     * Each of these two lists also sits behind alias fields further down: the load list behind
     * three, the unload list behind two. Anything done to a list through one name is seen through
     * all of its names.
     */
    public final PictureRecyclerView loadProofList;
    public final PictureRecyclerView unloadProofList;
    public final LinearLayout loadProofLayout;
    public final TabPictureView loadPortPicture;
    /**
     * The dividers are kept as TextView instances, so callers can change their visibility or text.
     */
    public final TextView loadTimeSelectDivider;
    public final TextView loadTimeDivider;
    /**
     * The two time-select fields are date pickers, while loadTimeView and receiptTimeView are edit
     * fields of another type; the alias unloadTimeView below refers to the unload date picker.
     */
    public final RightDateSelectView loadTimeSelect;
    public final RightEditWithDeleteIconTabView loadTimeView;
    public final RightEditWithDeleteIconTabView receiptTimeView;
    public final RightDateSelectView unloadTimeSelect;
    public final TextView receiptTimeDivider;
    public final TextView loadProofTitle;
    public final TextView unloadProofTitle;
    public final LinearLayout unloadProofLayout;
    public final TabPictureView unloadPortPicture;
    public final TextView unloadTimeSelectDivider;

    // Click handlers of the proof screen (app.listener.MultiActionClickListener,
    // app.listener.ViewActionClickListener, app.callbacks.ViewClickHandler,
    // app.action.MultiClickListener) read these views under the names below; each is one of the
    // views above.
    public final PictureRecyclerView loadPhotoView;
    public final PictureRecyclerView loadProofView;
    public final PictureRecyclerView proofImageView;
    public final PictureRecyclerView unloadPhotoView;
    public final PictureRecyclerView unloadProofView;
    public final RightDateSelectView unloadTimeView;

    /**
     * All parameters are positional and several share a type, so the caller's argument order alone
     * decides which view lands in which field.
     */
    public ActivityProofBinding(RelativeLayout root, QcBaseActionView actionView,
            RightEditWithDeleteIconTabView loadTonView, RightEditWithDeleteIconTabView unloadTonView,
            PictureRecyclerView loadProofList, PictureRecyclerView unloadProofList,
            LinearLayout loadProofLayout, TabPictureView loadPortPicture,
            TextView loadTimeSelectDivider, TextView loadTimeDivider,
            RightDateSelectView loadTimeSelect, RightEditWithDeleteIconTabView loadTimeView,
            RightEditWithDeleteIconTabView receiptTimeView, RightDateSelectView unloadTimeSelect,
            TextView receiptTimeDivider, TextView loadProofTitle, TextView unloadProofTitle,
            LinearLayout unloadProofLayout, TabPictureView unloadPortPicture,
            TextView unloadTimeSelectDivider) {
        this.root = root;
        this.actionView = actionView;
        this.loadTonView = loadTonView;
        this.unloadTonView = unloadTonView;
        this.loadProofList = loadProofList;
        this.unloadProofList = unloadProofList;
        this.loadProofLayout = loadProofLayout;
        this.loadPortPicture = loadPortPicture;
        this.loadTimeSelectDivider = loadTimeSelectDivider;
        this.loadTimeDivider = loadTimeDivider;
        this.loadTimeSelect = loadTimeSelect;
        this.loadTimeView = loadTimeView;
        this.receiptTimeView = receiptTimeView;
        this.unloadTimeSelect = unloadTimeSelect;
        this.receiptTimeDivider = receiptTimeDivider;
        this.loadProofTitle = loadProofTitle;
        this.unloadProofTitle = unloadProofTitle;
        this.unloadProofLayout = unloadProofLayout;
        this.unloadPortPicture = unloadPortPicture;
        this.unloadTimeSelectDivider = unloadTimeSelectDivider;
        // These three names are the same object as loadProofList, not copies.
        this.loadPhotoView = loadProofList;
        this.loadProofView = loadProofList;
        this.proofImageView = loadProofList;
        // Both names are the same object as unloadProofList.
        this.unloadPhotoView = unloadProofList;
        this.unloadProofView = unloadProofList;
        // unloadTimeView is the unload date picker (a RightDateSelectView), unlike loadTimeView,
        // which is an edit field.
        this.unloadTimeView = unloadTimeSelect;
    }
}
