/*
 * Fills a moment list item from a ParentMomentRes and a show-line flag. Each setter stores its
 * value, sets dirty bit 0x1 or 0x2, notifies property listeners and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, derives texts and visibilities,
 * and writes only the views whose inputs changed. The moment-driven views and the divider are
 * updated under separate masks, so changing isShowLine alone never rereads the moment, while bit
 * 0x4 forces a full pass.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class ItemParentMomnetsBindingImpl extends ItemParentMomnetsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have no binding expression are found by id and placed in fixed slots 8 to 13;
        // views with expressions occupy slots 0 to 7.
        sViewsWithIds.put(R.id.ivIconMoments, 8);
        sViewsWithIds.put(R.id.rlMoments, 9);
        sViewsWithIds.put(R.id.ivIconLocation, 10);
        sViewsWithIds.put(R.id.ivUserPhoto, 11);
        sViewsWithIds.put(R.id.rlUserInfo, 12);
        sViewsWithIds.put(R.id.rlvPhotoAndVideo, 13);
    }
    /**
     * The root layout, kept only so its tag can be cleared; no value is bound to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * An unnamed text view in slot 4 that shows the moment's time.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set. Bit 0x1 is the moment, 0x2 is isShowLine and 0x4 is a full
     * refresh, while bits 0x8 to 0x1000 record which branch each condition took during a pass.
     */
    private long mDirtyFlags = -1L;

    public ItemParentMomnetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 7 for tagged views and 8 to 13 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemParentMomnetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in constructor order; for example,
        // ivIconLocation comes from slot 10 and viewLine from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlvMomentsSkills.setTag(null);
        this.tvEvaluation.setTag(null);
        this.tvLocation.setTag(null);
        this.tvMomentsDesc.setTag(null);
        this.tvUserName.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which is in both mask 0x5 and mask 0x6, so the first pass binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 18 is the moment and id 14 is the show-line flag, and other ids return false. A value
        // of the wrong type fails at the cast with ClassCastException.
        if (18 == variableId) {
            setMoment((com.jaldedex.careconnect.model.ccm.ParentMomentRes) variable);
        }
        else if (14 == variableId) {
            setIsShowLine((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable com.jaldedex.careconnect.model.ccm.ParentMomentRes Moment) {
        // The field is stored before the dirty bit is set, so the pass that follows sees the new
        // moment.
        this.mMoment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIsShowLine(@Nullable java.lang.Boolean IsShowLine) {
        this.mIsShowLine = IsShowLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldedex.careconnect.model.ccm.ParentMomentRes moment = mMoment;
        java.lang.Boolean isShowLine = mIsShowLine;
        java.lang.String momentTime = null;
        java.lang.String momentNote = null;
        java.lang.String momentPublicNote = null;
        java.lang.String momentLocation = null;
        java.lang.String momentCreatedName = null;
        java.util.List<com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes> momentChildMomentSkills = null;
        boolean childMomentSkillsNull = false;
        int noteVisibility = 0;
        int publicNoteVisibility = 0;
        int skillsVisibility = 0;
        int lineVisibility = 0;

        // Mask 0x5 means the moment changed or a full refresh is pending. For example, after only
        // setIsShowLine the flags are 0x2, and 0x2 & 0x5 is 0, so this block and all moment views
        // are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null moment, every string and the skill list stay null, so the note,
                // public note and skills are all hidden below.
                if (moment != null) {
                    momentTime = moment.getTime();
                    momentNote = moment.note;
                    momentPublicNote = moment.publicNote;
                    momentLocation = moment.getMomentLocation();
                    momentCreatedName = moment.getCreatedName();
                    momentChildMomentSkills = moment.childMomentSkills;
                }

                // TextUtils.isEmpty is true for both null and a zero-length string, so either
                // hides the view, while a single space keeps it visible.
                boolean noteEmpty = android.text.TextUtils.isEmpty(momentNote);
                boolean publicNoteEmpty = android.text.TextUtils.isEmpty(momentPublicNote);
                childMomentSkillsNull = ((momentChildMomentSkills) == (null));
            // These branch bits live only in the local copy and never reach mDirtyFlags.
            if(noteEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            if(publicNoteEmpty) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if(childMomentSkillsNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

                // GONE rather than INVISIBLE, so an empty note takes no space in the item.
                if (noteEmpty) {
                    noteVisibility = android.view.View.GONE;
                } else {
                    noteVisibility = android.view.View.VISIBLE;
                }
                if (publicNoteEmpty) {
                    publicNoteVisibility = android.view.View.GONE;
                } else {
                    publicNoteVisibility = android.view.View.VISIBLE;
                }
        }

        // Mask 0x6 means isShowLine changed or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false, so a null flag hides the line instead
                // of throwing.
                boolean showLine = androidx.databinding.ViewDataBinding.safeUnbox(isShowLine);
            if(showLine) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

                if (showLine) {
                    lineVisibility = android.view.View.VISIBLE;
                } else {
                    lineVisibility = android.view.View.GONE;
                }
        }

        // the skill list only counts as empty when it was checked as non-null above
        boolean childMomentSkillsEmpty = ((dirtyFlags & 0x20L) != 0)
                && ((momentChildMomentSkills != null ? momentChildMomentSkills.size() : 0) == 0);
        // A null list also counts as empty. A null childMomentSkills sets 0x40 and leaves 0x20
        // clear, so the expression above is false and this branch sets it to true, while a
        // non-null list of size 0 is already caught above through 0x20.
        if ((dirtyFlags & 0x5L) != 0) {
                if (childMomentSkillsNull) {
                    childMomentSkillsEmpty = true;
                }
            if(childMomentSkillsEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

                if (childMomentSkillsEmpty) {
                    skillsVisibility = android.view.View.GONE;
                } else {
                    skillsVisibility = android.view.View.VISIBLE;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // All moment-driven texts and visibilities are written together, so a moment change
            // refreshes each of these views even when its own value is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, momentTime);
            this.rlvMomentsSkills.setVisibility(skillsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEvaluation, momentNote);
            this.tvEvaluation.setVisibility(noteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, momentLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMomentsDesc, momentPublicNote);
            this.tvMomentsDesc.setVisibility(publicNoteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, momentCreatedName);
        }
        // The divider is written only when the flag changed or on a full refresh, independent of
        // the moment.
        if ((dirtyFlags & 0x6L) != 0) {
            this.viewLine.setVisibility(lineVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): isShowLine
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(moment.note) is false
        flag 4 (0x10L): TextUtils.isEmpty(moment.note) is true
        flag 5 (0x20L): (moment.childMomentSkills) == (null) is false
        flag 6 (0x40L): (moment.childMomentSkills) == (null) is true
        flag 7 (0x80L): isShowLine is false
        flag 8 (0x100L): isShowLine is true
        flag 9 (0x200L): skill list empty is false
        flag 10 (0x400L): skill list empty is true
        flag 11 (0x800L): TextUtils.isEmpty(moment.publicNote) is false
        flag 12 (0x1000L): TextUtils.isEmpty(moment.publicNote) is true
    flag mapping end*/
}
