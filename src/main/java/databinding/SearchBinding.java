package databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the keyword search screen (layout activity_base_search). The root RelativeLayout is
 * also the container the result list is added to. The input is read as input by
 * BaseSearchActivity and as searchInput by its subclasses: both are the same EditText.
 */
public final class SearchBinding {
    public final RelativeLayout root;
    public final EditText input;
    public final EditText searchInput;
    public final RelativeLayout container;
    public final TextView submit;

    public SearchBinding(RelativeLayout root, EditText input, RelativeLayout container, TextView submit) {
        this.root = root;
        this.input = input;
        this.searchInput = input;
        this.container = container;
        this.submit = submit;
    }
}
