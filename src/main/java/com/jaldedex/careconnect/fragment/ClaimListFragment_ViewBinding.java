/*
 * Attaches the claim list fragment's views to its fields and sends taps on its buttons, filter
 * panels, pickers and list controls to the fragment's one onClick, passing the tapped view. The
 * constructor looks up every id under source and remembers each clickable view. It fails at once,
 * with an exception naming the field or method, when an id is absent or has the wrong type. unbind
 * may follow at most once: it clears the fields and the stored views' listeners, so the views no
 * longer reach the fragment.
 */
package com.jaldedex.careconnect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the fragment's views to its fields and routes its click targets to onClick. Written by hand in
 * the form ButterKnife generates; every id must exist in the layout.
 */
public class ClaimListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; null means the bindings are
     * already cleared, which unbind checks before anything else.
     */
    private ClaimListFragment target;
    /**
     * Each of these keeps a view that was given a listener, whether or not the fragment also has a
     * field for it, so unbind can remove the listener without looking the id up again.
     */
    private View backClickView;
    private View filterClaimStatusClickView;
    private View filterSiteClickView;
    private View donePickerClickView;
    private View customerNameClickView;
    private View filterConditionViewClickView;
    private View cancelFilterConditionClickView;
    private View doneFilterConditionClickView;
    private View hideFilterClickView;
    private View filterSubmissionStatusClickView;
    private View claimClickView;
    private View eopClickView;
    private View filterClickView;
    private View selectCustomerClickView;
    private View selectTimeClickView;
    private View cancelPickerClickView;
    private View datePickerViewClickView;
    private View gotoTopClickView;
    private View downloadClickView;
    private View cancelFilterClickView;
    /**
     * For views that are both a field and a click target, such as no_result, this stored view and
     * the fragment's field point to the same view, and unbind clears both.
     */
    private View noResultClickView;
    private View selectAllClickView;

    /**
     * The only constructor: source must be the fragment's inflated root, or any view holding all
     * these ids. The fragment's fields are filled before it returns, so they are usable right
     * after binding.
     */
    public ClaimListFragment_ViewBinding(final ClaimListFragment target, View source) {
        this.target = target;

        // Reused for each clickable id: it holds the found view while it is cast, stored and given
        // its listener.
        View view;
        // Views the fragment only holds in fields come first. Each lookup throws
        // IllegalStateException naming the field if the id is absent, and the cast check fails the
        // same way on a view of another class.
        target.claim_list = Utils.findRequiredViewAsType(source, R.id.claim_list, "field 'claim_list'", RecyclerView.class);
        target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
        target.segment_view = Utils.findRequiredViewAsType(source, R.id.segment_view, "field 'segment_view'", LinearLayout.class);
        // Field and id names differ here (refresh_layout into mrefresh_layout), as with
        // date_picker into picker_container below; the id string in the layout is what has to
        // match.
        target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayout.class);
        target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
        target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.condition_view = Utils.findRequiredViewAsType(source, R.id.condition_view, "field 'condition_view'", LinearLayout.class);
        target.filter_img = Utils.findRequiredViewAsType(source, R.id.filter_img, "field 'filter_img'", ImageView.class);
        target.eop_list = Utils.findRequiredViewAsType(source, R.id.eop_list, "field 'eop_list'", RecyclerView.class);
        target.no_result_text = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'no_result_text'", TextView.class);
        target.select_mark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'select_mark'", ImageView.class);
        target.select_txt = Utils.findRequiredViewAsType(source, R.id.select_txt, "field 'select_txt'", TextView.class);
        // From here on, each clickable view gets ButterKnife's DebouncingOnClickListener, which
        // drops a tap arriving before the main thread has run the re-enable posted by the previous
        // one. That flag is shared by all such listeners, so a quick tap on a second button is
        // dropped as well.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onClick with the tapped view, so the fragment must
                // tell these targets apart by that view, for example by its id.
                target.onClick(p0);
            }
        });
        // filter_claim_status and filter_site, like back, have no field: the fragment sees them
        // only as the view handed to onClick.
        view = Utils.findRequiredView(source, R.id.filter_claim_status, "method 'onClick'");
        filterClaimStatusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_site, "method 'onClick'");
        filterSiteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A view that is both a field and a click target is looked up once; the same view is cast
        // into the field, stored and given the listener, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.done_picker, "field 'done_picker' and method 'onClick'");
        // castView throws IllegalStateException if done_picker is not a TextView in the layout,
        // before any listener is attached.
        target.done_picker = Utils.castView(view, R.id.done_picker, "field 'done_picker'", TextView.class);
        donePickerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_name, "field 'customer_name' and method 'onClick'");
        target.customer_name = Utils.castView(view, R.id.customer_name, "field 'customer_name'", TextView.class);
        customerNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This one is a RelativeLayout rather than a TextView, so changing its class in the layout
        // means changing the type here and in the fragment's field together.
        view = Utils.findRequiredView(source, R.id.filter_condition_view, "field 'filter_condition_view' and method 'onClick'");
        target.filter_condition_view = Utils.castView(view, R.id.filter_condition_view, "field 'filter_condition_view'", RelativeLayout.class);
        filterConditionViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cancel_filter_condition and done_filter_condition are click-only; both land in the same
        // onClick as the filter_condition_view tap above.
        view = Utils.findRequiredView(source, R.id.cancel_filter_condition, "method 'onClick'");
        cancelFilterConditionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.done_filter_condition, "method 'onClick'");
        doneFilterConditionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hide_filter, "method 'onClick'");
        hideFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_submission_status, "method 'onClick'");
        filterSubmissionStatusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // claim and eop are both fields and click targets, so the fragment can reach them directly
        // as well as through onClick.
        view = Utils.findRequiredView(source, R.id.claim, "field 'claim' and method 'onClick'");
        target.claim = Utils.castView(view, R.id.claim, "field 'claim'", TextView.class);
        claimClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.eop, "field 'eop' and method 'onClick'");
        target.eop = Utils.castView(view, R.id.eop, "field 'eop'", TextView.class);
        eopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // filter, select_customer and select_time have no field, but their ids must still exist in
        // the layout, or binding fails.
        view = Utils.findRequiredView(source, R.id.filter, "method 'onClick'");
        filterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_customer, "method 'onClick'");
        selectCustomerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_time, "method 'onClick'");
        selectTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cancel_picker and done_picker are separate ids with separate stored views, though both
        // reach the same onClick.
        view = Utils.findRequiredView(source, R.id.cancel_picker, "field 'cancel_picker' and method 'onClick'");
        target.cancel_picker = Utils.castView(view, R.id.cancel_picker, "field 'cancel_picker'", TextView.class);
        cancelPickerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A different id from date_picker, which was bound above as picker_container; both must be
        // present in the layout.
        view = Utils.findRequiredView(source, R.id.date_picker_view, "field 'date_picker_view' and method 'onClick'");
        target.date_picker_view = Utils.castView(view, R.id.date_picker_view, "field 'date_picker_view'", RelativeLayout.class);
        datePickerViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_top, "field 'goto_top' and method 'onClick'");
        target.goto_top = Utils.castView(view, R.id.goto_top, "field 'goto_top'", LinearLayout.class);
        gotoTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // download is an ImageView, unlike the TextView targets around it, and the cast checks it
        // against ImageView.
        view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'");
        target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
        downloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
        cancelFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // no_result is the clickable container; no_result_text, bound above, gets no listener
        // here.
        view = Utils.findRequiredView(source, R.id.no_result, "field 'no_result' and method 'onClick'");
        target.no_result = Utils.castView(view, R.id.no_result, "field 'no_result'", RelativeLayout.class);
        noResultClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // select_all is click-only, while select_mark and select_txt above are fields without
        // listeners.
        view = Utils.findRequiredView(source, R.id.select_all, "method 'onClick'");
        selectAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs at most once per binding, after the constructor has finished; afterwards the fragment's
     * view fields are null, so code touching them after this point gets null.
     */
    @Override
    public void unbind() {
        ClaimListFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails the check above even if the clearing
        // below stops partway.
        this.target = null;

        // The order differs from the binding order, but each field the constructor set is cleared
        // here; a new binding needs a line in both places.
        target.claim_list = null;
        target.search_view = null;
        target.claim = null;
        target.segment_view = null;
        target.goto_top = null;
        target.mrefresh_layout = null;
        target.header = null;
        target.filter_view = null;
        target.no_result = null;
        target.picker_container = null;
        target.date_picker_view = null;
        target.period = null;
        target.customer_name = null;
        target.filter_condition_view = null;
        target.list_view = null;
        target.title = null;
        target.condition_view = null;
        target.filter_img = null;
        target.done_picker = null;
        target.cancel_picker = null;
        target.eop_list = null;
        target.eop = null;
        target.no_result_text = null;
        target.download = null;
        target.select_mark = null;
        target.select_txt = null;

        // Each anonymous listener captures target, so removing them keeps the views from holding
        // the fragment after unbind; the stored views are then dropped too.
        backClickView.setOnClickListener(null);
        backClickView = null;
        filterClaimStatusClickView.setOnClickListener(null);
        filterClaimStatusClickView = null;
        filterSiteClickView.setOnClickListener(null);
        filterSiteClickView = null;
        donePickerClickView.setOnClickListener(null);
        donePickerClickView = null;
        customerNameClickView.setOnClickListener(null);
        customerNameClickView = null;
        filterConditionViewClickView.setOnClickListener(null);
        filterConditionViewClickView = null;
        cancelFilterConditionClickView.setOnClickListener(null);
        cancelFilterConditionClickView = null;
        doneFilterConditionClickView.setOnClickListener(null);
        doneFilterConditionClickView = null;
        hideFilterClickView.setOnClickListener(null);
        hideFilterClickView = null;
        filterSubmissionStatusClickView.setOnClickListener(null);
        filterSubmissionStatusClickView = null;
        claimClickView.setOnClickListener(null);
        claimClickView = null;
        eopClickView.setOnClickListener(null);
        eopClickView = null;
        filterClickView.setOnClickListener(null);
        filterClickView = null;
        selectCustomerClickView.setOnClickListener(null);
        selectCustomerClickView = null;
        selectTimeClickView.setOnClickListener(null);
        selectTimeClickView = null;
        cancelPickerClickView.setOnClickListener(null);
        cancelPickerClickView = null;
        datePickerViewClickView.setOnClickListener(null);
        datePickerViewClickView = null;
        gotoTopClickView.setOnClickListener(null);
        gotoTopClickView = null;
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
        cancelFilterClickView.setOnClickListener(null);
        cancelFilterClickView = null;
        noResultClickView.setOnClickListener(null);
        noResultClickView = null;
        selectAllClickView.setOnClickListener(null);
        // The last of the stored views; with it, every listener set in the constructor has been
        // removed.
        selectAllClickView = null;
    }
}
