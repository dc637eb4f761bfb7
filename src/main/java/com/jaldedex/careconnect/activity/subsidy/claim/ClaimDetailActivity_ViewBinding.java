package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's views to its fields and routes its click targets to onClick. Written by hand in
 * the form ButterKnife generates; every id must exist in the layout.
 */
public class ClaimDetailActivity_ViewBinding implements Unbinder {
    private ClaimDetailActivity target;
    private View backClickView;
    private View sendToParentClickView;
    private View revokeClickView;
    private View viewAttendanceRecordClickView;
    private View viewLogClickView;
    private View submitClickView;
    private View viewAttendanceWithDailySignatureClickView;
    private View viewSubmissionRecordClickView;
    private View claimInfoClickView;
    private View claimAttachmentClickView;
    private View blankTimesheetClickView;
    private View printAttendanceRecordClickView;

    public ClaimDetailActivity_ViewBinding(ClaimDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClaimDetailActivity_ViewBinding(final ClaimDetailActivity target, View source) {
        this.target = target;

        View view;
        target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", FloatingActionsMenu.class);
        target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
        target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", RelativeLayout.class);
        target.menu_img = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'menu_img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_to_parent, "field 'send_to_parent' and method 'onClick'");
        target.send_to_parent = Utils.castView(view, R.id.send_to_parent, "field 'send_to_parent'", FloatingActionButton.class);
        sendToParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revoke, "field 'revoke' and method 'onClick'");
        target.revoke = Utils.castView(view, R.id.revoke, "field 'revoke'", FloatingActionButton.class);
        revokeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_attendance_record, "field 'view_attendance_record' and method 'onClick'");
        target.view_attendance_record = Utils.castView(view, R.id.view_attendance_record, "field 'view_attendance_record'", FloatingActionButton.class);
        viewAttendanceRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_log, "field 'view_log' and method 'onClick'");
        target.view_log = Utils.castView(view, R.id.view_log, "field 'view_log'", FloatingActionButton.class);
        viewLogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", FloatingActionButton.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_attendance_with_daily_signature, "field 'view_attendance_with_daily_signature' and method 'onClick'");
        target.view_attendance_with_daily_signature = Utils.castView(view, R.id.view_attendance_with_daily_signature, "field 'view_attendance_with_daily_signature'", FloatingActionButton.class);
        viewAttendanceWithDailySignatureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_submission_record, "field 'view_submission_record' and method 'onClick'");
        target.view_submission_record = Utils.castView(view, R.id.view_submission_record, "field 'view_submission_record'", FloatingActionButton.class);
        viewSubmissionRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.claim_info, "field 'claim_info' and method 'onClick'");
        target.claim_info = Utils.castView(view, R.id.claim_info, "field 'claim_info'", TextView.class);
        claimInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.claim_attachment, "field 'claim_attachment' and method 'onClick'");
        target.claim_attachment = Utils.castView(view, R.id.claim_attachment, "field 'claim_attachment'", TextView.class);
        claimAttachmentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.blank_timesheet, "method 'onClick'");
        blankTimesheetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_attendance_record, "method 'onClick'");
        printAttendanceRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClaimDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.float_menu = null;
        target.fragment_container = null;
        target.shadow = null;
        target.send_to_parent = null;
        target.revoke = null;
        target.view_attendance_record = null;
        target.view_attendance_with_daily_signature = null;
        target.view_log = null;
        target.view_submission_record = null;
        target.submit = null;
        target.menu_img = null;
        target.claim_info = null;
        target.claim_attachment = null;
        target.title = null;
        target.subtitle = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        sendToParentClickView.setOnClickListener(null);
        sendToParentClickView = null;
        revokeClickView.setOnClickListener(null);
        revokeClickView = null;
        viewAttendanceRecordClickView.setOnClickListener(null);
        viewAttendanceRecordClickView = null;
        viewLogClickView.setOnClickListener(null);
        viewLogClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        viewAttendanceWithDailySignatureClickView.setOnClickListener(null);
        viewAttendanceWithDailySignatureClickView = null;
        viewSubmissionRecordClickView.setOnClickListener(null);
        viewSubmissionRecordClickView = null;
        claimInfoClickView.setOnClickListener(null);
        claimInfoClickView = null;
        claimAttachmentClickView.setOnClickListener(null);
        claimAttachmentClickView = null;
        blankTimesheetClickView.setOnClickListener(null);
        blankTimesheetClickView = null;
        printAttendanceRecordClickView.setOnClickListener(null);
        printAttendanceRecordClickView = null;
    }
}
