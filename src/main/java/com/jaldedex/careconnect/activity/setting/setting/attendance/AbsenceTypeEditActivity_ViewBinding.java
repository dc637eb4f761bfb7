/*
 * Connects AbsenceTypeEditActivity to its layout. The constructor looks up each annotated view by
 * id, assigns it to the matching field of the activity, and routes clicks on the back and submit
 * buttons to the activity's onClick. unbind reverses this by nulling those fields and removing the
 * listeners, and it may run only once.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

public class AbsenceTypeEditActivity_ViewBinding implements Unbinder {
    private AbsenceTypeEditActivity target;

    /**
     * The back and submit views are kept so unbind can detach their click listeners.
     */
    private View view2131296277;
    private View view2131296866;

    public AbsenceTypeEditActivity_ViewBinding(AbsenceTypeEditActivity target) {
        // Uses the window's decor view as the root for lookups, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AbsenceTypeEditActivity_ViewBinding(final AbsenceTypeEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // the view is not of the expected class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.dispaly_name = Utils.findRequiredViewAsType(source, R.id.dispaly_name, "field 'dispaly_name'", LastInputEditText.class);
        target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", LastInputEditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", LastInputEditText.class);
        target.provider_paid = Utils.findRequiredViewAsType(source, R.id.provider_paid, "field 'provider_paid'", Switch.class);
        target.enrolled_hour = Utils.findRequiredViewAsType(source, R.id.enrolled_hour, "field 'enrolled_hour'", Switch.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296277 = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap on submit
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AbsenceTypeEditActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.dispaly_name = null;
        target.full_name = null;
        target.description = null;
        target.provider_paid = null;
        target.enrolled_hour = null;

        view2131296277.setOnClickListener(null);
        view2131296277 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
    }
}
