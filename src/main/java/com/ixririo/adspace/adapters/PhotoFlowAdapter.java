/*
 * Pages through a list of photos. getItem builds a new PhotoFragment each time and gives it, as
 * arguments, the photo for that position and the whole list. PhotoFlow is the Parcelable url,
 * title and position record carried in those Bundles.
 */
package com.ixririo.adspace.adapters;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixririo.adspace.fragments.common.PhotoFragment;

import java.util.ArrayList;

/**
 * One PhotoFragment per photo. Each page gets its photo and the whole list, for PhotoDetail.
 */
public class PhotoFlowAdapter extends FragmentStatePagerAdapter {

    private ArrayList<PhotoFlow> list;

    public PhotoFlowAdapter(FragmentManager fm, ArrayList<PhotoFlow> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The stored position may differ from the index, so a copy with the index is sent.
        PhotoFlow flow = list.get(position);
        Bundle bundle = new Bundle();
        // PhotoDetail opens at getPosition(), so it must be the index in the list it pages through.
        bundle.putParcelable("image", new PhotoFlow(flow.getUrl(), flow.getTitle(), position));
        // Every page gets the same full list, which PhotoDetail pages through.
        bundle.putParcelableArrayList("images", list);
        Fragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * A url, title and list index that can travel in a Bundle.
     */
    public static class PhotoFlow implements Parcelable {
        private String url;
        private String title;
        private int position;

        public PhotoFlow(String url, String title, int position) {
            this.url = url;
            this.title = title;
            this.position = position;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public int describeContents() {
            // 0 because the record holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as url, title, position; createFromParcel must read them back in the same
            // order.
            dest.writeString(url);
            dest.writeString(title);
            dest.writeInt(position);
        }

        public static final Creator<PhotoFlow> CREATOR = new Creator<PhotoFlow>() {
            @Override
            public PhotoFlow createFromParcel(Parcel source) {
                // Java evaluates the arguments left to right, so the reads line up with url, title
                // and position.
                return new PhotoFlow(source.readString(), source.readString(), source.readInt());
            }

            @Override
            public PhotoFlow[] newArray(int size) {
                return new PhotoFlow[size];
            }
        };
    }
}
