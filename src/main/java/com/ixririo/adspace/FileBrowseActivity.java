/*
 * Shows the files in the app's disk folder, newest first, and lets the user open a file or delete
 * it after a confirmation dialog. afterInject fills fileLists with a recursive scan, hides the
 * list when it is empty, then hands the same list to FileAdapter. Deleting a file edits that list,
 * refreshes the adapter and checks again whether the list is empty.
 */
package com.ixririo.adspace;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.FileAdapter;
import com.ixririo.adspace.utils.FileUtils;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileBrowseActivity extends TitleBarActivity {

    @Bind(R.id.file_browse_list)
    ListView mFileBrowse;
    /**
     * Absolute paths, ordered by modification time with the newest first. The adapter receives
     * this list, and deletions edit it in place.
     */
    List<String> fileLists;
    FileAdapter fileAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_file_browse;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);

        setTitle("下载记录");

        // The list must exist before the scan, because getFileName inserts into it.
        fileLists = new ArrayList<>();

        getFileList();

        // judge can only hide the list; nothing in this class makes it visible again.
        judge();

        fileAdapter = new FileAdapter(this, new FileAdapter.OnFileOpenListener() {
            @Override
            public void openFile(String path) {
                Intent intent = FileUtils.openFile(path);
                startActivity(intent);
            }

            @Override
            public void deleteFile(final String path) {
                // Example: "/d/监测报告/a.pdf" produces the message "删除监测报告：a.pdf文件". Paths with
                // neither keyword show only the part after the last "/".
                new CustomDialog.Builder(FileBrowseActivity.this)
                        .setMessage("删除" + (path.contains("监测报告") ? "监测报告：" + path.substring(path.lastIndexOf("/") + 1, path.length()) : path.contains("数据报告") ? "数据报告：" + path.substring(path.lastIndexOf("/") + 1, path.length()) : path.substring(path.lastIndexOf("/") + 1, path.length())) + "文件")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list and adapter change only when the file is actually
                                // removed; a failed delete leaves both unchanged.
                                if (new File(path).delete()) {
                                    MyToast.showBottom("删除成功!");
                                    fileLists.remove(path);
                                    fileAdapter.setList(fileLists);
                                    judge();
                                } else {
                                    MyToast.showBottom("删除失败!");
                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create(false).show();
            }
        });

        mFileBrowse.setAdapter(fileAdapter);

        fileAdapter.setList(fileLists);

    }

    public void judge() {
        // The list is hidden only when the scan or later deletions have left it empty.
        if (fileLists != null && fileLists.size() == 0) {
            mFileBrowse.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        Intent mIntent = new Intent(context, FileBrowseActivity.class);
        context.startActivity(mIntent);
    }


    /**
     * 获取文件
     */
    private void getFileList() {
        // When storage is not mounted, fileLists stays empty and judge hides the view.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //如果当前不是MOUNT_EXIST状态，就不往下执行了
            File files = new File(FileUtils.getDiskFolder(this)); //用一个File变量 来获得文件路径
            File[] listFiles = files.listFiles(); //用一个File列表 来获得一组文件
            getFileName(listFiles);
        }
    }

    /**
     * Walks directories depth-first and inserts each non-.apk file into fileLists in descending
     * lastModified order. Each file goes before the first entry that is older than it. A null
     * array from listFiles is skipped.
     */
    private void getFileName(File[] files){
        if (files != null) {
            for (File file : files) {//遍历文件File列表
                if (file.isDirectory()) { //目录
                    Log.i("filebrowse", "若是文件目录。继续读1" + file.getName().toString() + file.getPath().toString());
                    getFileName(file.listFiles());//递归读取目录
                    Log.i("filebrowse", "若是文件目录。继续读2" + file.getName().toString() + file.getPath().toString());

                } else { //文件 把符合的记录下来，按修改时间从新到旧排列
                    boolean insert = false;
                    if (!file.getName().endsWith(".apk")) {
                        if (fileLists.size() == 0) {
                            insert = true;
                            fileLists.add(file.getAbsolutePath());
                        } else {
                            for (int i = 0; i < fileLists.size(); i++) {

                                // Example: with stored times [300, 100] and a new file at 200,
                                // index 0 fails and index 1 inserts, giving [300, 200, 100]. Equal
                                // times are not greater, so the newer arrival goes after the
                                // existing entry.
                                if (file.lastModified() > new File(fileLists.get(i)).lastModified()) {
                                    // Inserting shifts later entries, so the loop keeps matching.
                                    // The flag stops a second insert of the same path.
                                    if (!insert) {
                                        insert = true;
                                        fileLists.add(i, file.getAbsolutePath());
                                    }
                                }
                            }
                        }

                        // A file older than every entry, or equal to it, goes to the end.
                        if (!insert) {
                            fileLists.add(file.getAbsolutePath());
                        }

                    }
                }
            }
        }
    }

}
