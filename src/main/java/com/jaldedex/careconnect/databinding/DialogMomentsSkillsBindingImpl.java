/*
 * Shows a skill's name and description in two text views of the skills dialog. setSkill, called
 * directly or through setVariable with id 31, stores the skill, sets dirty bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags
 * under the lock, and when either bit is set it reads both strings from the skill and writes them
 * into the two text views.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class DialogMomentsSkillsBindingImpl extends DialogMomentsSkillsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the close button has an id. The two text views reach slots 1 and 2 through the
        // layout's binding tags and the root holds slot 0, so mapBindings needs 4 slots.
        sViewsWithIds.put(R.id.tvSkillsClose, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;

    public DialogMomentsSkillsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMomentsSkillsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, so the caller can tell this binding has no such variable.
        if (31 == variableId) {
            setSkill((com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkill(@Nullable com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes Skill) {
        this.mSkill = Skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id matches the one setVariable accepts, so listeners on this binding learn
        // which variable changed.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skillName = null;
        java.lang.String skillDescription = null;
        com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes skill = mSkill;
        // The mask 0x3 covers both a new skill and a full invalidate. For example, after the
        // constructor the flags are 0x2, so the first pass sets both texts even if no skill was
        // given.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null skill leaves both strings null, which clears the texts instead of keeping the
            // old ones.
            if (skill != null) {
                skillName = skill.skillName;
                skillDescription = skill.skillDescription;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, skillName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, skillDescription);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
