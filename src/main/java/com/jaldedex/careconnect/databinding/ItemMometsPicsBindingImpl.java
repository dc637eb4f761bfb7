/*
 * Binds an image URL and a video flag to the picture row. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then reloads the cover only when the URL
 * bit or the invalidate bit is set, and changes the play mark's visibility only when the flag bit
 * or the invalidate bit is set.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class ItemMometsPicsBindingImpl extends ItemMometsPicsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only ivCover has an id entry, at slot 2. The play-mark ImageView at slot 1 is found by
        // mapBindings without an id.
        sViewsWithIds.put(R.id.ivCover, 2);
    }
    /**
     * The play mark that executeBindings shows for videos and removes otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * Bits: 0x1 for the URL, 0x2 for the video flag, 0x4 for invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMometsPicsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the play mark at 1, and ivCover at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMometsPicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        // Ids 32 and 33 go to setImgUrl and setIsVideo; any other id returns false.
        if (32 == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setIsVideo((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setIsVideo(@Nullable java.lang.Boolean IsVideo) {
        this.mIsVideo = IsVideo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imgUrl = mImgUrl;
        // safeUnbox turns a null Boolean into false.
        boolean isVideo = androidx.databinding.ViewDataBinding.safeUnbox(mIsVideo);
        // 0x5 is the URL bit or the invalidate bit. For example, after only setIsVideo(true) the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the cover is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            com.jaldedex.careconnect.base.ImageViewAdapter.setSrc(this.ivCover, imgUrl);
        }
        // 0x6 is the flag bit or the invalidate bit; in the same example 0x2 & 0x6 is 2, so the
        // visibility is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE removes the mark from layout entirely when the item is not a video.
            this.mboundView1.setVisibility(isVideo ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
