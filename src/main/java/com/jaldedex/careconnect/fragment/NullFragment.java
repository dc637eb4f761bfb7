package com.jaldedex.careconnect.fragment;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;

/**
 * Empty page behind the tab-bar items that open an overlay or a screen instead of a page (the
 * provider's "sign in" and "more", the parent's placeholder tab).
 */
public class NullFragment extends BaseFragment {
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_null;
    }
}
