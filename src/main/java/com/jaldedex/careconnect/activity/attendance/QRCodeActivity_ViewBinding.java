/*
 * Connects QRCodeActivity to its layout. The constructor fills fourteen view fields: the site
 * name, the PIN entry panel with its four digit boxes and their lines, the lock icon, the site
 * picker, the web view and the title. It sends clicks on six views to the activity's single
 * onClick. unbind nulls every field, detaches all six listeners and throws if called twice.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that is what makes a second unbind fail.
   */
  private QRCodeActivity target;

  /**
   * back, print, setting, cancel and done are click sources with no field in the activity. These
   * references are the only way unbind can reach them.
   */
  private View viewBack;

  private View viewSelectSite;

  private View viewPrint;

  private View viewSetting;

  private View viewCancel;

  private View viewDone;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException, with the quoted
    // field name in the message.
    target.site_name = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'site_name'", TextView.class);
    target.enter_teacher_pin_view = Utils.findRequiredViewAsType(source, R.id.enter_teacher_pin_view, "field 'enter_teacher_pin_view'", RelativeLayout.class);
    // The four digit boxes and the line under each are bound as pairs, num_1 through num_4.
    target.num_1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num_1'", EditText.class);
    target.num_1_line = Utils.findRequiredViewAsType(source, R.id.num_1_line, "field 'num_1_line'", LinearLayout.class);
    target.num_2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num_2'", EditText.class);
    target.num_2_line = Utils.findRequiredViewAsType(source, R.id.num_2_line, "field 'num_2_line'", LinearLayout.class);
    target.num_3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num_3'", EditText.class);
    target.num_3_line = Utils.findRequiredViewAsType(source, R.id.num_3_line, "field 'num_3_line'", LinearLayout.class);
    target.num_4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num_4'", EditText.class);
    target.num_4_line = Utils.findRequiredViewAsType(source, R.id.num_4_line, "field 'num_4_line'", LinearLayout.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    // select_site is both a field and a click source, so its description names both.
    view = Utils.findRequiredView(source, R.id.select_site, "field 'select_site' and method 'onClick'");
    target.select_site = Utils.castView(view, R.id.select_site, "field 'select_site'", LinearLayout.class);
    viewSelectSite = view;
    // The debouncing listener ignores a click that lands while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // webview and title are plain fields and get no listener.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Only the method is named in the description, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // print, setting, cancel and done follow the same pattern as back. Each forwards the clicked
    // view, so onClick has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.print, "method 'onClick'");
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    viewSetting = view;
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

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // target is nulled first, so any later unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound, though the order doesn't matter here.
    target.site_name = null;
    target.enter_teacher_pin_view = null;
    target.num_1 = null;
    target.num_1_line = null;
    target.num_2 = null;
    target.num_2_line = null;
    target.num_3 = null;
    target.num_3_line = null;
    target.num_4 = null;
    target.num_4_line = null;
    target.lock = null;
    target.select_site = null;
    target.webview = null;
    target.title = null;

    // Each listener is detached because it holds the activity. Otherwise the views would keep it
    // reachable after destruction.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectSite.setOnClickListener(null);
    viewSelectSite = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
