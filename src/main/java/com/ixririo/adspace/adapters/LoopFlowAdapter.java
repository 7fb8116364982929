/*
 * Feeds an endlessly scrolling image banner: setLoops stores the list of Loop items and refreshes,
 * getCount reports Integer.MAX_VALUE, and getView maps any position onto the list with a modulo so
 * the items repeat. Each view shows the item's thumbnail through RequestUtil.loadImage and reports
 * taps to the OnLoopListener given at construction.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.LoopResponse;
import com.ixririo.adspace.utils.RequestUtil;

import java.util.List;

public class LoopFlowAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Overwritten by every getView call, so it holds the item of the last view built, not
     * necessarily the one on screen.
     */
    LoopResponse.Loop loop;
    private OnLoopListener loopListener;
    /**
     * Stays null until setLoops is called, and getView leaves views unfilled until then.
     */
    List<LoopResponse.Loop> loops;

    public int getDataSize(){
        return loops.size();
    }

    public void setLoops(List<LoopResponse.Loop> loops) {
        this.loops = loops;
        this.notifyDataSetChanged();
    }

    public LoopFlowAdapter(Context context, OnLoopListener loopListener) {
        // Cache the LayoutInflater to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.loopListener = loopListener;
    }

    /**
     * Effectively endless so the flow can loop; positions wrap around the data size.
     *
     * @see android.widget.ListAdapter#getCount()
     */
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Make a view to hold each item.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only inflate a new View when there is no convertView to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ad_pager, null);
        }

        // With a null or empty list the view is returned without loading an image or setting a
        // click listener.
        if (loops != null && loops.size() > 0){
            ImageView imgView = (ImageView) convertView.findViewById(R.id.item_ad_pager_view);
            // Position wraps around the data: with 3 loops, position 7 gives 7 % 3 = 1, the second
            // item.
            loop = loops.get(position % loops.size());
            // A final copy is captured so the click reports the item bound to this view, even
            // after the loop field changes for other positions.
            final LoopResponse.Loop currentLoop = loop;

                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loopListener.onLoop(currentLoop);
                    }
                });

            // Passes default_pic together with a size of ADSpaceApplication.width by
            // ADSpaceApplication.dimen * 20 to the image request.
            RequestUtil.loadImage(imgView,context,loop.getThumb(),R.drawable.default_pic, ADSpaceApplication.width, ADSpaceApplication.dimen * 20);
        }

        return convertView;
    }

    /**
     * Implemented by the host to react when a banner image is tapped.
     */
    public interface OnLoopListener{
        public void onLoop(LoopResponse.Loop loop);
    }

}
