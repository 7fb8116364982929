/*
 * Attaches an exchange-record row holder to its views. bind stores the root view and six typed
 * child views in the holder. It also makes a long press on the root call the holder's delete,
 * whose boolean becomes the long-click result. unbind nulls all seven fields.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class ExchangeRecordAdapter$Holder$$ViewBinder<T extends ExchangeRecordAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_exchange_record_root, "field 'mRoot' and method 'delete'");
        // The root is kept as a plain View, so no cast is needed.
        target.mRoot = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // Returning true marks the long press as consumed, while false lets it pass on.
                // delete returns false when the adapter has no listener.
                return target.delete();
            }
        });
        // Each remaining view is found, which throws if the id is absent, and then cast to its
        // field's type. The quoted text names the field in any error.
        view = finder.findRequiredView(source, R.id.item_exchange_record_icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.item_exchange_record_icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.item_exchange_record_title, "field 'mName'");
        target.mName = finder.castView(view, R.id.item_exchange_record_title, "field 'mName'");
        view = finder.findRequiredView(source, R.id.item_exchange_record_score, "field 'mScore'");
        target.mScore = finder.castView(view, R.id.item_exchange_record_score, "field 'mScore'");
        view = finder.findRequiredView(source, R.id.item_exchange_record_publish_time, "field 'mPublish'");
        target.mPublish = finder.castView(view, R.id.item_exchange_record_publish_time, "field 'mPublish'");
        view = finder.findRequiredView(source, R.id.item_exchange_record_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.item_exchange_record_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.item_exchange_record_state, "field 'mState'");
        target.mState = finder.castView(view, R.id.item_exchange_record_state, "field 'mState'");
    }

    @Override
    public void unbind(T target) {
        target.mRoot = null;
        target.mIcon = null;
        target.mName = null;
        target.mScore = null;
        target.mPublish = null;
        target.mTime = null;
        target.mState = null;
    }
}
