/*
 * Opens the app's SQLite database and moves its schema forward by running SQL scripts stored under
 * the assets folder fpiSQL. On upgrade, the asset names are listed and sorted by the version
 * number in each name. Each script whose version lies above the old version and at or below the
 * new one is run line by line, inside its own transaction, which also records that version.
 * onCreate only logs, and checkVersionCreate lets a caller force creation or upgrade toward a
 * given version inside one outer transaction.
 */
package com.zenvobex.epma.product.common.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvobex.epma.product.common.app.CommonConstants;
import com.zenvobex.epma.product.common.tools.DebugTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 功  能: 数据库初始化创建类
 * 简介：
 * 		用于升级时，能够更新对应的数据表
 * 		原理简介：
 * 			打开数据库版本，判断出差异，从而执行assets/fpiSQL下对应版本的SQL文件
 */
public class FpiSLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Kept so the asset manager can be reached when listing and opening the SQL scripts.
     */
    private Context context;

    public FpiSLiteOpenHelper(Context context) {
        // The framework compares DATABASE_VERSION with the version stored in the file, and calls
        // onUpgrade when the stored one is lower.
        super(context, CommonConstants.DB_DIR + CommonConstants.DATABASE_NAME, null, CommonConstants.DATABASE_VERSION);
        this.context = context;
    }

    public FpiSLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugTool.info("onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        updateSQL(db, oldVersion, newVersion);
    }

    private void updateSQL(SQLiteDatabase db, int oldVersion, int newVersion){
        // A null list, which happens when listing the assets failed, means no script runs and the
        // version stays as it was.
        String[] fileNameArray = getSQLFileList();
        if (fileNameArray != null) {
            executeSQL(db, oldVersion, newVersion, fileNameArray);
        }
    }

    /**
     * Files run in the order of their version numbers, whatever order the asset list returns them in.
     */
    private void executeSQL(SQLiteDatabase db, int oldVersion, int newVersion, String[] fileNameArray){
        // The counter is not reset between files, so the rowNum in the error log counts lines
        // across every file read so far.
        int lineNum = 0;
        Arrays.sort(fileNameArray, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return getSQLVersion(a) - getSQLVersion(b);
            }
        });
        try {
            for(String file:fileNameArray) {
                int currentVersion = getSQLVersion(file);
                // For example, with oldVersion 2 and newVersion 4, scripts numbered 3 and 4 run,
                // while 2 and 5 are skipped.
                if (currentVersion > oldVersion && currentVersion <= newVersion) {
                    // Asset names are listed relative to fpiSQL, so the folder prefix has to be
                    // added back to open a file.
                    InputStream input = context.getAssets().open("fpiSQL/" + file);
                    BufferedReader read = new BufferedReader(new InputStreamReader(input));
                    String sqlOneLine;
                    db.beginTransaction();
                    while ((sqlOneLine = read.readLine()) != null) {
                        lineNum++;
                        sqlOneLine = sqlOneLine.trim();
                        // 跳过空行和以#开头的注释行
                        if (!"".equals(sqlOneLine) && sqlOneLine !=null && ('#' != sqlOneLine.charAt(0))) {
                            db.execSQL(sqlOneLine);
                        }
                    }
                    // The version is stamped before the commit, so it moves only together with
                    // that file's statements.
                    db.setVersion(currentVersion);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    input.close();
                    read.close();
                }
            }
        } catch (IOException e) {
            // A read failure ends the loop, so any later scripts in the sorted list are not run.
            DebugTool.error("rowNum:" + lineNum + " , " + e.getMessage() + "," + e.getCause(), e);
            e.printStackTrace();
        }
    }

    /**
     * 获取项目内置数据库更新需要用到的SQL文件
     */
    String[] getSQLFileList(){
        AssetManager assets = context.getAssets();
        String[] fileNameArray = null;
        try {
            fileNameArray = assets.list("fpiSQL");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileNameArray;
    }

    // 版本号取自文件名第二个字符到第一个"."之间的数字，解析失败返回-1
    private int getSQLVersion(String fileName){
        // Example: "V12.sql" gives substring(1, 3) = "12", which is 12; a non-numeric part yields
        // -1, which falls outside the run window whenever oldVersion is 0 or more.
        int version = -1;
        if (fileName != null && fileName != "") {
            String versionText = fileName.substring(1, fileName.indexOf("."));
            try {
                version = Integer.parseInt(versionText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return version;
    }


    /**
     * 升级与建立使用的是同一套SQL文件，这里进一步增加判断和效验，确保更新到指定的版本
     *
     */
    public void checkVersionCreate(SQLiteDatabase db, int newVersion) {
        // A version of 0 takes the onCreate path, which here only logs; the database is then
        // stamped with newVersion.
        int version = db.getVersion();
        if(version != newVersion) {
            // The per-file transactions opened by executeSQL nest inside this one, so the outer
            // commit happens only if every inner one was marked successful.
            db.beginTransaction();
            try {
                if (version == 0) {
                    onCreate(db);
                } else {
                    onUpgrade(db, version, newVersion);
                }
                // The version is set to newVersion even when no script carried that number.
                db.setVersion(newVersion);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }


}
