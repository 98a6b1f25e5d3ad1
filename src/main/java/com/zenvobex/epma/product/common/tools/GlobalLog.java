/*
 * Appends timestamped lines to one text file per day in the configured log folder. newInstance
 * lazily creates a single shared instance. addLog gets today's file from checkLogFileIsExist,
 * which creates the folder and file as needed, then writes the user name, the locale time, a tab
 * and the message in GBK, ending with CRLF. getExceptionStackTrace turns a throwable into text for
 * such a message.
 */
package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.app.CommonBaseApplication;
import com.zenvobex.epma.product.common.app.CommonConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把日志追加写入按日期命名的日志文件
 * 每行格式：用户名 + 时间 + "\t" + 日志内容
 */
public class GlobalLog {
	private static GlobalLog mLog;
	private static final boolean LOG_SWITCH = true;
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static GlobalLog newInstance()
	{
		if(mLog==null)
		{
			mLog = new GlobalLog();
		}
		return mLog;
	}
	
	public void addLog(String logStr)
	{
		File file = checkLogFileIsExist();
		if(file==null){
			return ;
		}
		FileOutputStream fos = null;
		try{
			// Opened in append mode, so each call adds to the end of today's file.
			fos = new FileOutputStream(file,true);
			// The user name and time are joined with no separator between them; the whole line is
			// encoded as GBK, not the platform default.
			fos.write((CommonBaseApplication.mCommonUser.getUserName()+new Date().toLocaleString()+"\t"+logStr).getBytes("gbk"));
			fos.write("\r\n".getBytes("gbk"));
		}catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}catch (IOException e)
		{
			e.printStackTrace();
		}finally {
			if (fos!=null)
			{
				try
				{
					fos.close();
				}catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
		}
	}
	
	private File checkLogFileIsExist()
	{
		File file = new File(CommonConfiguration.LOG_SAVE_PATH);
		
		if(!file.exists())
		{
			file.mkdirs();
		}
		// The file name is the current date as yyyy-MM-dd plus .txt, so logging moves to a new
		// file when the date changes.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(new Date());
		File logFile = new File(CommonConfiguration.LOG_SAVE_PATH+dateStr+".txt");
		if(!isLogExist(logFile))
		{
			try
			{
				// A failure here is only printed; the File is still returned, and opening it for
				// append in addLog creates it anyway.
				logFile.createNewFile();
			}catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return logFile;
	}
	
	/**
	 * Matches file names case-insensitively after trimming. A folder that cannot be listed holds
	 * no log.
	 */
	private boolean isLogExist(File file)
	{
		boolean flag = false;
		File localFile = new File(CommonConfiguration.LOG_SAVE_PATH);
		File[] files = localFile.listFiles();
		for(int i =0;files!=null&&i<files.length;i++)
		{
			if(files[i].getName().trim().equalsIgnoreCase(file.getName()))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	
    public static String getExceptionStackTrace(Throwable e) {
    	String stackTraceStr = "";
        // A null throwable yields an empty string.
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            stackTraceStr = sw.toString();
        }
        return stackTraceStr;
    }
}
