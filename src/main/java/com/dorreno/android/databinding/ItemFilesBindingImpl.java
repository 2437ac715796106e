/*
 * Concrete binding for item_files that fills three text views from an Attachments. setAttachment
 * stores the value, raises dirty bit 0x1L, notifies property 1 and requests a rebind;
 * invalidateAll sets bit 0x2L instead. executeBindings takes and clears the flags under
 * synchronized(this), and when either bit is set it reads file name, uploader and upload time from
 * the attachment and writes them to mboundView1 to mboundView3. photoHolder, picturePreview and
 * progress are only handed to the parent and get no data here.
 */
package com.dorreno.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFilesBindingImpl extends ItemFilesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 and 5 come from ids in this table; slots 1 to 3 hold the three bound text
     * views, which the table does not list, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296742, 4);
        sViewsWithIds.put(2131296757, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the three bound text views and the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // photoHolder takes slot 4, picturePreview the root in slot 0, and progress slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.picturePreview.setTag("");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L alone is enough for executeBindings to rewrite all three texts, since
                // the pass tests the 0x3L mask.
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
        // Only variable id 1 is accepted and goes to setAttachment; other ids return false.
        if (1 == variableId) {
            setAttachment((com.dorreno.android.data.db.entities.Attachments) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable com.dorreno.android.data.db.entities.Attachments Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // Bit 0x1L marks the attachment as changed; the lock is the same one executeBindings
            // takes when reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that property 1 changed, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setAttachment arriving during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every value below comes from the same Attachments even if it
        // is replaced mid-pass.
        com.dorreno.android.data.db.entities.Attachments attachment = mAttachment;
        java.lang.Integer attachmentUploadedByJavaLangObjectNull = null;
        java.lang.String attachmentUploadedByJavaLangObjectNullAttachmentGetFileName = null;
        java.lang.String attachmentUploadedAt = null;
        java.lang.String attachmentUploadedBy = null;
        java.lang.String attachmentUploadedByJavaLangObjectNullAttachmentGetUploadedDateTimeAttachmentUploadedAt = null;

        // 0x3L covers both bits: after setAttachment the flags are 0x1L, after invalidateAll 0x2L,
        // and both 0x1L & 0x3L and 0x2L & 0x3L are non-zero, so either path rebinds.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null attachment the three reads are skipped and every value stays null.
                if (attachment != null) {
                    // read attachment.uploadedBy
                    attachmentUploadedByJavaLangObjectNull = attachment.getUploadedBy();
                    // read attachment.fileName
                    attachmentUploadedByJavaLangObjectNullAttachmentGetFileName = attachment.getFileName();
                    // read attachment.uploadedAt
                    attachmentUploadedAt = attachment.getUploadedAt();
                }


                // read (attachment.uploadedBy)?.toString()
                attachmentUploadedBy = (attachmentUploadedByJavaLangObjectNull)!= null ? attachmentUploadedByJavaLangObjectNull.toString() : null;
            // Called only on a non-null attachment, with the uploadedAt string read above;
            // otherwise the third text stays null.
            if(attachment != null) {
                // read attachment.getUploadedDateTime(attachment.uploadedAt)
                attachmentUploadedByJavaLangObjectNullAttachmentGetUploadedDateTimeAttachmentUploadedAt = attachment.getUploadedDateTime(attachmentUploadedAt);
            }
        }
        // Same mask as above, so the texts are written exactly when their values were computed; a
        // null value leaves the TextView showing no text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, attachmentUploadedByJavaLangObjectNullAttachmentGetFileName);
            // uploadedBy is an Integer shown through toString, so 42 becomes "42"; a null uploader
            // yields null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, attachmentUploadedBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, attachmentUploadedByJavaLangObjectNullAttachmentGetUploadedDateTimeAttachmentUploadedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): null
    flag mapping end*/
}
