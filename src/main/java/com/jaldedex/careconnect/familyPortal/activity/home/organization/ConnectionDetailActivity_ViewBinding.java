/*
 * Links ConnectionDetailActivity's tab bar field to the bottom_bar view and clears it again on
 * unbind. The one-argument constructor looks the view up in the activity's decor view.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.jaldedex.careconnect.R;

public class ConnectionDetailActivity_ViewBinding implements Unbinder
{
    private ConnectionDetailActivity target;

    public ConnectionDetailActivity_ViewBinding(ConnectionDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ConnectionDetailActivity_ViewBinding(ConnectionDetailActivity target, View source)
    {
        this.target = target;

        // Butter Knife throws if bottom_bar is missing or is not a BottomTabBar.
        target.mbottom_tab_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mbottom_tab_bar'", BottomTabBar.class);
    }

    @Override
    public void unbind()
    {
        ConnectionDetailActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mbottom_tab_bar = null;
    }
}
