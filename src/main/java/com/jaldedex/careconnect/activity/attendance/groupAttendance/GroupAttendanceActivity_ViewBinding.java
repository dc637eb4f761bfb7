/*
 * Wires the group attendance activity's fields and click handling to its layout. The constructor
 * finds each required view by id, casts it into the matching activity field, and attaches a
 * debouncing listener to every clickable view. Each of those listeners hands the click to the
 * activity's one onClick(View). Clickable views are remembered in this object's fields, whether or
 * not the activity also has a field for them. That lets unbind null the activity's fields first
 * and still reach every view to remove its listener afterwards. Binding happens once per instance,
 * and a second unbind call throws.
 */
package com.jaldedex.careconnect.activity.attendance.groupAttendance;

import android.view.View;
import android.widget.EditText;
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
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class GroupAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled at the start of unbind, and that null doubles as the
   * already-unbound flag.
   */
  private GroupAttendanceActivity target;

  /**
   * Every View field below exists only so unbind can clear a listener. Several of these views,
   * from back through done, are never stored on the activity, so without these fields their
   * listeners could not be reached.
   */
  private View viewBack;

  private View viewSelectAll;

  private View viewSignIn;

  private View viewSignOut;

  private View viewShowAction;

  private View viewChildAll;

  private View viewChildIn;

  private View viewChildOut;

  private View viewSelectAllClass;

  private View viewCancelFilterCondition;

  private View viewDoneFilterCondition;

  private View viewHideFilter;

  private View viewFilterClass;

  private View viewFilterTag;

  private View viewSearch;

  private View viewCancelFilter;

  private View viewActionView;

  private View viewFilterContent;

  private View viewCancel;

  private View viewDone;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * layout before this runs. Otherwise every required lookup fails.
   */
  public GroupAttendanceActivity_ViewBinding(GroupAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id not found, or any view whose class does not match the stated type, throws
   * IllegalStateException with the field description. Binding therefore stops at the first
   * mismatch, and the later fields stay unset.
   */
  public GroupAttendanceActivity_ViewBinding(final GroupAttendanceActivity target, View source) {
    this.target = target;

    // Temporary holder for each view that is both a field and a click target: it is cast into the
    // activity field, then kept in a binding field for unbind.
    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // child_all, child_in and child_out are each both a TextView field and a click target, so all
    // three clicks reach onClick and the activity must distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.child_all, "field 'child_all' and method 'onClick'");
    target.child_all = Utils.castView(view, R.id.child_all, "field 'child_all'", TextView.class);
    viewChildAll = view;
    // The listener captures target, which keeps the activity reachable from this view until unbind
    // removes the listener. The debouncing base class filters out rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_in, "field 'child_in' and method 'onClick'");
    target.child_in = Utils.castView(view, R.id.child_in, "field 'child_in'", TextView.class);
    viewChildIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_out, "field 'child_out' and method 'onClick'");
    target.child_out = Utils.castView(view, R.id.child_out, "field 'child_out'", TextView.class);
    viewChildOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refresh_layout must be a TwinklingRefreshLayout from the tkrefreshlayout library. A plain
    // layout under this id would fail the cast.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", TwinklingRefreshLayout.class);
    // select_all, sign_in and sign_out follow the same pattern: find once, cast into the field,
    // save the view, attach a listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onClick'");
    target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'sign_in' and method 'onClick'");
    target.sign_in = Utils.castView(view, R.id.sign_in, "field 'sign_in'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'sign_out' and method 'onClick'");
    target.sign_out = Utils.castView(view, R.id.sign_out, "field 'sign_out'", TextView.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selected_child = Utils.findRequiredViewAsType(source, R.id.selected_child, "field 'selected_child'", TextView.class);
    // show_action is a RelativeLayout rather than a text view, so a tap anywhere inside it that is
    // not consumed by a child reaches onClick.
    view = Utils.findRequiredView(source, R.id.show_action, "field 'show_action' and method 'onClick'");
    target.show_action = Utils.castView(view, R.id.show_action, "field 'show_action'", RelativeLayout.class);
    viewShowAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tag_text is an EditText, so the activity can read typed input from it. It gets no listener
    // here.
    target.tag_text = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tag_text'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.classes = Utils.findRequiredViewAsType(source, R.id.classes, "field 'classes'", TextView.class);
    // search is bound both as an ImageView field and as a click source. search_view below is a
    // separate SearchView with no listener from this class.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_view uses the androidx SearchView, so the layout must declare that class, not the
    // framework android.widget.SearchView, or the cast fails.
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", RelativeLayout.class);
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayout.class);
    target.filter_condition_view = Utils.findRequiredViewAsType(source, R.id.filter_condition_view, "field 'filter_condition_view'", RelativeLayout.class);
    target.select_mark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'select_mark'", ImageView.class);
    target.select_txt = Utils.findRequiredViewAsType(source, R.id.select_txt, "field 'select_txt'", TextView.class);
    target.condition_view = Utils.findRequiredViewAsType(source, R.id.condition_view, "field 'condition_view'", LinearLayout.class);
    // From here on, each view is bound for its click only. Its description names just the method,
    // no cast is done, and only the binding field keeps it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_class, "method 'onClick'");
    viewSelectAllClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter_condition, "method 'onClick'");
    viewCancelFilterCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_filter_condition, "method 'onClick'");
    viewDoneFilterCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hide_filter, filter_class, filter_tag and cancel_filter are click-only as well. Their
    // visible state, if any, is reached through other fields such as filter_view and
    // condition_view.
    view = Utils.findRequiredView(source, R.id.hide_filter, "method 'onClick'");
    viewHideFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_class, "method 'onClick'");
    viewFilterClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tag, "method 'onClick'");
    viewFilterTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
    viewCancelFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // action_view and filter_content take clicks even though they are container ids. Any tap on
    // them that is not consumed by a child also goes to onClick.
    view = Utils.findRequiredView(source, R.id.action_view, "method 'onClick'");
    viewActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_content, "method 'onClick'");
    viewFilterContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Takes a local copy of the target before nulling the field, so the clearing below still has the
   * activity while later calls see null and throw.
   */
  @Override
  public void unbind() {
    GroupAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field bound in the constructor, so the activity no longer holds the
    // view tree. Code that runs after unbind must not touch them.
    target.list_view = null;
    target.child_list = null;
    target.header = null;
    target.child_all = null;
    target.child_in = null;
    target.child_out = null;
    target.refresh_layout = null;
    target.select_all = null;
    target.sign_in = null;
    target.sign_out = null;
    target.selected_child = null;
    target.show_action = null;
    target.tag_text = null;
    target.title = null;
    target.classes = null;
    target.search = null;
    target.search_view = null;
    target.tag = null;
    target.tag_view = null;
    target.filter_view = null;
    target.filter_condition_view = null;
    target.select_mark = null;
    target.select_txt = null;
    target.condition_view = null;

    // Removes each listener through its saved view. The activity's fields are already null at this
    // point, and many of these views never had one. Clearing the listener also drops the reference
    // each anonymous listener holds to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewShowAction.setOnClickListener(null);
    viewShowAction = null;
    viewChildAll.setOnClickListener(null);
    viewChildAll = null;
    viewChildIn.setOnClickListener(null);
    viewChildIn = null;
    viewChildOut.setOnClickListener(null);
    viewChildOut = null;
    viewSelectAllClass.setOnClickListener(null);
    viewSelectAllClass = null;
    viewCancelFilterCondition.setOnClickListener(null);
    viewCancelFilterCondition = null;
    viewDoneFilterCondition.setOnClickListener(null);
    viewDoneFilterCondition = null;
    viewHideFilter.setOnClickListener(null);
    viewHideFilter = null;
    viewFilterClass.setOnClickListener(null);
    viewFilterClass = null;
    viewFilterTag.setOnClickListener(null);
    viewFilterTag = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCancelFilter.setOnClickListener(null);
    viewCancelFilter = null;
    viewActionView.setOnClickListener(null);
    viewActionView = null;
    viewFilterContent.setOnClickListener(null);
    viewFilterContent = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
