/*
 * Builds a reusable search screen: a numeric input with a phone-number filter and a submit button,
 * above a result list that each subclass supplies through createResultView. The submit button, the
 * keyboard's editor action and item clicks on the list each get a listener object bound to this
 * activity. The no-argument doSearch reads the input and passes only non-empty text to the
 * subclass's doSearch(String). Results go back through showResults, which fills the list and
 * closes the loading dialog. onCreate takes the title and a search type from the launching intent.
 */
package com.torteren.cargo.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.cargo.R;
import com.torteren.cargo.R2;

import java.util.List;

import app.callbacks.MultiActionListener;
import app.callbacks.SearchEditorActionListener;
import databinding.SearchBinding;
import app.filter.PhoneInputFilter;
import androidx.viewbinding.ViewBindings;
import app.listener.ViewActionClickListener;
import app.login2.SelectableListView;
import app.util.AppUtils;

/**
 * T is the element type of the lists passed to showResults and shown in resultView.
 */
public abstract class BaseSearchActivity<T> extends ShipperBaseActivity {

    public SearchBinding binding;


    public SelectableListView resultView;


    /**
     * Read from the intent extra "type" in onCreate; it falls back to 0, the same value as
     * DEFAULT_SEARCH_TYPE, when the extra is absent.
     */
    public int searchType;

    public static final int DEFAULT_SEARCH_TYPE = 0;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_base_search, null, false);
        // Starts as the input's id so the error names the first required view found missing; it
        // becomes the submit id only when the input exists but the button does not.
        int missingId = R.id.input_2;
        EditText input = (EditText) ViewBindings.findChildViewById(view, R.id.input_2);
        if (input != null) {
            // The layout's root must be a RelativeLayout; it is passed twice, as the binding's
            // root and as the container that the result view is added to.
            RelativeLayout root = (RelativeLayout) view;
            TextView submit = (TextView) ViewBindings.findChildViewById(view, R.id.submit);
            if (submit != null) {
                binding = new SearchBinding(root, input, root, submit);
                // Number-only input plus PhoneInputFilter limits keywords to phone-style digits.
                this.binding.input.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.binding.input.setFilters(new InputFilter[]{new PhoneInputFilter()});
                binding.submit.setOnClickListener(new ViewActionClickListener(this, 1));
                binding.input.setOnEditorActionListener(new SearchEditorActionListener(this));
                resultView = createResultView();
                resultView.setOnItemClickCallback(new MultiActionListener(this, 0));
                // The result view fills the space below the input with a 12dp gap; the BELOW rule
                // depends on the input having an id, which it has because it was found by id.
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mLayoutParams.topMargin = AppUtils.getDimensionPx(R.dimen.ui_12dp);
                mLayoutParams.addRule(RelativeLayout.BELOW, binding.input.getId());
                binding.container.addView(resultView, mLayoutParams);
                return binding.root;
            }
            missingId = R.id.submit;
        }
        // Reached only when a required view is missing; the exception names its resource, for
        // example the submit id when only the button is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public abstract void doSearch(String str);

    /**
     * doSearch(String) is only called with a non-empty keyword. Null or empty text shows a hint toast
     * instead.
     */
    public final void doSearch() {
        String keyword = null;
        if (this.binding.input.getText() != null) {
            keyword = this.binding.input.getText().toString();
        }
        if (TextUtils.isEmpty(keyword)) {
            showToast(AppUtils.getString2(R2.string.tip_please_input_search_keyword));
        } else {
            doSearch(keyword);
        }
    }

    public abstract SelectableListView createResultView();

    /**
     * Also dismisses the loading dialog, so subclasses can show one before searching and rely on
     * this call to close it.
     */
    public void showResults(List<T> list) {
        this.resultView.setDataList(list);
        dismissLoadingDialog();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDefaultBack();
        // The title is null when the launching intent has no "title" extra.
        setTitleText(getIntent().getStringExtra("title"));
        this.searchType = getIntent().getIntExtra("type", 0);
    }
}
