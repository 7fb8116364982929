/*
 * Copies a bundled SQLite city database from the app's raw resources into the app data directory
 * the first time it is needed, opens it, and turns its city table into a list for an alphabetical
 * index. The constructor opens the database at once, so returnSortedCities can be called right
 * after construction. If the copy fails with an I/O error, the database stays null and
 * returnSortedCities returns null. The list it builds puts a header entry before each run of
 * cities that share a sort letter.
 */
package com.ixririo.adspace.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.City;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DataManager {
	private Context mContext;
	private SQLiteDatabase database;
	/**
	 * Copy chunk size in bytes; each read moves at most this many bytes from the resource into the
	 * file.
	 */
	private final int BUFFER_SIZE = 500000;
	public static final String DB_NAME = "adspace_city";//保存的数据库文件名    
	public static final String PACKAGE_NAME = "com.ixririo.adspace";
	/**
	 * With a data directory of /data this yields /data/data/com.ixririo.adspace.
	 */
	public static final String DB_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	public DataManager(Context context) {
		this.mContext = context;
		openDatabase();
	}

	/**
	 * Public so the database can be reopened; it replaces the field with whatever the private
	 * overload returns, which is null after a failed copy.
	 */
	public void openDatabase() { 
		this.database = openDatabase(DB_PATH + "/" + DB_NAME);
	}

	//打开数据库
	private SQLiteDatabase openDatabase(String dbfile) {
		SQLiteDatabase db = null;
		try {
			if (!(new File(dbfile).exists())) {// 判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
				InputStream is = mContext.getResources().openRawResource(
						R.raw.nuominew); // 欲导入的数据库
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			// An existing file is opened as it is and never recopied, so a changed bundled
			// resource is not picked up once the file exists.
			db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			return db;
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
			// A part-copied file would be opened as the database on every later start.
			new File(dbfile).delete();
		}
		return db;
	}
	
	
	/**
	 * Reads every row of the city table, sorts the rows by the pinyin field and inserts header
	 * entries. Example: pinyin beijing, baoding and changsha, with sort letters B, B and C, give
	 * [B header, baoding, beijing, C header, changsha].
	 */
	public ArrayList<City> returnSortedCities() {
		ArrayList<City> arr = null;//要返回的城市信息
		ArrayList<City> originArr = new ArrayList<City>();//原始城市信息
		String sql = "select city_name ,city_url from [city]";
		if (database != null) {
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.getCount() != 0) {
				//先把城市数据放到ArrayList里面
				while (cursor.moveToNext()) {
					String title = cursor.getString(cursor.getColumnIndex("city_name"));
					String pinyin = cursor.getString(cursor.getColumnIndex("city_url"));
					originArr.add(new City(title, pinyin));
				}
				cursor.close();
			}
			
			//按拼音排序
			Collections.sort(originArr, new Comparator<City>() {
				@Override
				public int compare(City lhs, City rhs) {
					// String.compareTo compares UTF-16 code units and is case-sensitive, so
					// uppercase pinyin sorts before lowercase.
					return lhs.getPinyin().compareTo(rhs.getPinyin());
				}
			});
			//在排序好的List里面插入放标题
			ArrayList<City> finalArr = new ArrayList<City>();
			// The first city's letter seeds the first header, so the loop below adds a header only
			// when the letter changes.
			String sort_letter = originArr.get(0).getSortLetter();
			finalArr.add(new City(sort_letter, true));
			
			City marker = finalArr.get(0);
			for (int i = 0; i < originArr.size(); i++) {
				City curt = originArr.get(i);
				// A header is added only on a change of letter, so each letter gets one header
				// only if the sort leaves cities grouped by letter.
				if (marker.getSortLetter().compareTo(curt.getSortLetter()) != 0) {
					sort_letter = originArr.get(i).getSortLetter();
					marker = new City(sort_letter,true);
					finalArr.add(marker);//添加标题
				}
				finalArr.add(curt);
			}
			
			arr = finalArr;
		}
		return arr;
	}

}
