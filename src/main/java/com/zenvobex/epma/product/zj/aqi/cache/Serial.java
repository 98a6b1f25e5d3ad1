/*
 * Saves lists of CityInfoDto, RankingDto and String, and a single CityDataBean, to app-private
 * files with Java object serialization, one save/read pair per type. Save methods overwrite the
 * named file and only print a stack trace on failure, so the caller gets no signal. Read methods
 * let exceptions propagate, such as a missing file or an incompatible class, and close the input
 * stream in finally. A read must use the same file name and type as the matching save.
 */
package com.zenvobex.epma.product.zj.aqi.cache;

import android.content.Context;

import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.RankingDto;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 序列化实体对象
 * 
 */
public class Serial implements Serializable {

	private static final long serialVersionUID = 1L;

	/************************CityInfoDto***********************************/
	/**序列化cityinfo list*/
	public static void saveCityInfoList(Context cxt,String fileName,
			ArrayList<CityInfoDto> mArrayList) {
		try {
			// MODE_PRIVATE replaces any existing file of that name and keeps it readable only by
			// this app.
			FileOutputStream fs = cxt.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fs);
			// Every element must be Serializable or writeObject throws. The catch below then
			// returns normally, with the file already truncated.
			os.writeObject(mArrayList);
			os.flush();
			os.close();
		} catch (Exception ex) {
			// Failures are only printed; nothing is returned or rethrown.
			ex.printStackTrace();
		}
	}

	/**反序列化cityinfo list*/
	@SuppressWarnings("unchecked")
	public static ArrayList<CityInfoDto> readCityInfoList(Context cxt,String fileName) throws Exception {
		// Opened before the try, so a missing file throws FileNotFoundException straight to the
		// caller with nothing to close.
		FileInputStream fs = cxt.openFileInput(fileName);
		try {
			ObjectInputStream ois = new ObjectInputStream(fs);
			// The generic cast is unchecked. A file holding other element types fails only later,
			// when an element is used.
			ArrayList<CityInfoDto> list = (ArrayList<CityInfoDto>) ois.readObject();
			// Closing the object stream also closes fs; the close in finally then has no effect.
			ois.close();
			return list;
		} finally {
			// also when the file is corrupt or of an older class version and reading throws
			fs.close();
		}
	}
	
	/************************CityDataBean***********************************/
	/**序列化CityDataBean*/
	public static void saveCityDataBean(Context cxt ,String fileName,CityDataBean cityDataBean){
		try{
			FileOutputStream fs=cxt.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os=new ObjectOutputStream(fs);
			// Same write pattern as saveCityInfoList, but the bean's whole object graph must be
			// serializable.
			os.writeObject(cityDataBean);
			os.flush();
			os.close();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**反序列化CityDataBean*/
	public static CityDataBean readCityDataBean(Context cxt,String fileName) throws Exception{
		FileInputStream fs = cxt.openFileInput(fileName);
		try {
			ObjectInputStream ois = new ObjectInputStream(fs);
			// This cast is checked at run time, so a file holding a list throws ClassCastException
			// here and fs is still closed.
			final CityDataBean cityDataBean = (CityDataBean) ois.readObject();
			ois.close();
			return cityDataBean;
		} finally {
			fs.close();
		}
	}
	
	/************************RankingDto***********************************/
	
	/**序列化ranking list*/
	public static void saveRankList(Context cxt,String fileName,
			ArrayList<RankingDto> mArrayList) {
		try {
			FileOutputStream fs = cxt.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fs);
			// A null list is written as a null reference and comes back as null from readRankList.
			os.writeObject(mArrayList);
			os.flush();
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**反序列化ranking list*/
	@SuppressWarnings("unchecked")
	public static ArrayList<RankingDto> readRankList(Context cxt,String fileName) throws Exception {
		FileInputStream fs = cxt.openFileInput(fileName);
		try {
			ObjectInputStream ois = new ObjectInputStream(fs);
			// Unchecked the same way as readCityInfoList.
			final ArrayList<RankingDto> list = (ArrayList<RankingDto>) ois.readObject();
			ois.close();
			return list;
		} finally {
			fs.close();
		}
	}
	
	/************************EnvResearchList***********************************/
	
	/**序列化envresearch list*/
	public static void saveEnvResearchList(Context cxt,String fileName,
			ArrayList<String> mArrayList) {
		try {
			FileOutputStream fs = cxt.openFileOutput(fileName, Context.MODE_PRIVATE);
			ObjectOutputStream os = new ObjectOutputStream(fs);
			// String elements are serializable, so here mainly I/O errors reach the catch.
			os.writeObject(mArrayList);
			os.flush();
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**反序列化envresearch list*/
	@SuppressWarnings("unchecked")
	public static ArrayList<String> readEnvResearchList(Context cxt,String fileName) throws Exception {
		FileInputStream fs = cxt.openFileInput(fileName);
		try {
			ObjectInputStream ois = new ObjectInputStream(fs);
			// A file saved from a null list yields null here, not an empty list.
			final ArrayList<String> list = (ArrayList<String>) ois.readObject();
			ois.close();
			return list;
		} finally {
			fs.close();
		}
	}
}
