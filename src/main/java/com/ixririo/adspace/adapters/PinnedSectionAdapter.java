/*
 * Backs a city list with sticky headers: each City in the list is either a section header or a
 * city row, getItemViewType picks between the two layouts by isSection, and isItemViewTypePinned
 * tells PinnedSectionListView to pin the header type. getPositionBySection serves the side index,
 * turning a section string into the list position to jump to.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.City;
import com.miteno.framework.view.pinnedsetionlistview.PinnedSectionListView;
import com.miteno.framework.view.pinnedsetionlistview.SideIndexInterface;

import java.util.ArrayList;

/**
 * City list adapter with pinned section headers.
 */
public class PinnedSectionAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter, SideIndexInterface {

    /**
     * Held as passed in, so changes to this list appear once the owner calls notifyDataSetChanged.
     */
    private  ArrayList<City> list;
    private LayoutInflater inflater;
    /**
     * View type ids must lie in 0 to getViewTypeCount() - 1, so these two values fit the count of
     * 2.
     */
    private static final int TYPE_CATRGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;

    public PinnedSectionAdapter(Context mContext,
                                ArrayList<City> list) {
        super();
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The list view recycles views per type, so a non-null convertView has this type's layout
        // and its tag holds that layout's TextView.
        int type = getItemViewType(position);
        City itemData = (City)getItem(position);
        switch (type) {
            case TYPE_CATRGORY_ITEM:

                TextView sectionTitle;
                if(convertView == null){
                    view = inflater.inflate(R.layout.adapter_city_section_item, parent, false);
                    sectionTitle = (TextView) view.findViewById(R.id.tx_section);
                    // The TextView is stored as the tag so reused views skip findViewById.
                    view.setTag(sectionTitle);
                }else {
                    sectionTitle = (TextView) view.getTag();
                }

                sectionTitle.setText(itemData.getName());
                break;
            case TYPE_ITEM:

                TextView itemTitle;
                if(convertView == null){
                    view = inflater.inflate(R.layout.adapter_city_item, parent, false);
                    itemTitle = (TextView) view.findViewById(R.id.tx_contect);
                    view.setTag(itemTitle);
                }else {
                    itemTitle = (TextView) view.getTag();
                }
                 itemTitle.setText(itemData.getName());
                break;

        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        City itemData = list.get(position);
        // Section entries get type 0, which is pinned; all other entries get type 1.
        return itemData.isSection() ? TYPE_CATRGORY_ITEM : TYPE_ITEM;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_CATRGORY_ITEM;
    }

    @Override
    public int getPositionBySection(String sectionStr) {
        // Scans from the top and returns the first entry whose sort letter equals sectionStr, or
        // -1 when none does; with sort letters A, A, B, asking for "B" returns 2.
        for (int i = 0; i < getCount(); i++) {
            final String sortStr =  list.get(i).getSortLetter();
            if (sectionStr.equals(sortStr)) {
                return i;
            }
        }
        return -1;
    }
}
