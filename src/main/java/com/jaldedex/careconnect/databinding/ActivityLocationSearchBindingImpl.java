/*
 * Implements the location search binding, where one Boolean, isEmpty, decides which of two views
 * is shown. setIsEmpty stores the value, marks bit 0x1 and requests a rebind. When 0x1 or the
 * invalidate-all bit 0x2 is set, executeBindings takes and clears the bits and applies the
 * visibilities. For true it shows mboundView2 and hides rlvLocations; for false or null it does
 * the reverse. The constructor maps six slots, passes four views to the parent and calls
 * invalidateAll, so the first pass sets both visibilities.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class ActivityLocationSearchBindingImpl extends ActivityLocationSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from ids; slots 0 to 2 are the root, rlvLocations and mboundView2.
        sViewsWithIds.put(R.id.tvCancelSearch, 3);
        sViewsWithIds.put(R.id.edtSearchLocation, 4);
        sViewsWithIds.put(R.id.ivSearchClear, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityLocationSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLocationSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlvLocations.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which the 0x3 mask in executeBindings accepts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is handled here; every other id returns false and changes nothing.
        if (13 == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;

        boolean isEmpty1 = false;
        int isEmptytvFromTouristAndroidStringIsNoLocationViewVISIBLEViewGONE = 0;
        boolean isEmptyIsEmptygetBoolean = false;
        int isEmptyrlvLocationsAndroidViewGONEjavaLangObjectrlvLocationsAndroidViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                isEmpty1 = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                // read !(androidx.databinding.ViewDataBinding.safeUnbox(isEmpty))
                isEmptyIsEmptygetBoolean = !isEmpty1;
                // The bits set in these two blocks change only the local copy; the visibility
                // writes test mask 0x3 alone.
                if((dirtyFlags & 0x3L) != 0) {
                    if(isEmpty1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(isEmptyIsEmptygetBoolean) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read !(androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)) ? android.view.View.GONE : android.view.View.VISIBLE
            isEmptytvFromTouristAndroidStringIsNoLocationViewVISIBLEViewGONE = ((isEmptyIsEmptygetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? android.view.View.GONE : android.view.View.VISIBLE
            isEmptyrlvLocationsAndroidViewGONEjavaLangObjectrlvLocationsAndroidViewVISIBLE = ((isEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: setIsEmpty(true) gives isEmpty1 true and its negation false, so mboundView2 is
        // VISIBLE and rlvLocations is GONE. A null value unboxes to false and shows the list
        // instead.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(isEmptytvFromTouristAndroidStringIsNoLocationViewVISIBLEViewGONE);
            this.rlvLocations.setVisibility(isEmptyrlvLocationsAndroidViewGONEjavaLangObjectrlvLocationsAndroidViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
