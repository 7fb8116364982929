/*
 * Hooks a file row holder to its layout. bind stores the name and modified-time text views and
 * sends debounced taps on the open control to open. It also sends long presses on the row root to
 * delete, whose result decides whether the press is consumed. unbind clears only the two text
 * fields, because the open and root views are never stored in the holder.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class FileAdapter$Holder$$ViewBinder<T extends FileAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_file_name, "field 'mFileName'");
        target.mFileName = finder.castView(view, R.id.layout_file_name, "field 'mFileName'");
        view = finder.findRequiredView(source, R.id.layout_file_modified_time, "field 'mModifiedTime'");
        target.mModifiedTime = finder.castView(view, R.id.layout_file_modified_time, "field 'mModifiedTime'");
        // No holder field keeps this view, so the error text names only the method it triggers.
        view = finder.findRequiredView(source, R.id.layout_file_open, "method 'open'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_file_root, "method 'delete'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.delete();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mFileName = null;
        target.mModifiedTime = null;
    }
}
