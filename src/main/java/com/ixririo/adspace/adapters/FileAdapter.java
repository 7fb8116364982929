/*
 * Lists downloaded files by full path, showing each file's name and last-modified time.
 * SimpleAdapter inflates layout_file and gets a Holder per row. A tap on the open control calls
 * openFile and a long press on the row calls deleteFile, each with the full path.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixririo.adspace.R;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileAdapter extends SimpleAdapter<String> {
    OnFileOpenListener listener;

    public interface OnFileOpenListener {
        void openFile(String name);

        void deleteFile(String name);
    }

    public FileAdapter(Context context, OnFileOpenListener listener) {
        super(context, R.layout.layout_file);
        this.listener = listener;
    }

    @Override
    public ViewHolder<String> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<String> {
        @Bind(R.id.layout_file_name)
        TextView mFileName;
        @Bind(R.id.layout_file_modified_time)
        TextView mModifiedTime;

        @Override
        public void afterDataBind() {
            // The name is the text after the last "/", so "/sdcard/docs/report.pdf" shows
            // "report.pdf". A path with no slash is shown whole, because lastIndexOf returns -1
            // and the substring starts at 0.
            mFileName.setText(data.substring(data.lastIndexOf("/") + 1, data.length()));
            File file = new File(data);
            // File.lastModified returns 0 for a missing or unreadable file, which formats as the
            // start of the epoch in the device's time zone.
            mModifiedTime.setText("下载日期：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified())));
        }

        @OnClick(R.id.layout_file_open)
        public void open() {
            listener.openFile(data);
        }

        @OnLongClick(R.id.layout_file_root)
        public boolean delete() {
            listener.deleteFile(data);
            // Always returns true, so every long press on a row counts as handled.
            return true;
        }
    }
}
