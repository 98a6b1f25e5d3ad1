/*
 * Plain bean holding a file id and a url. PartnerAdapter builds each row's image address from
 * fileId.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

public class AdModel  {
	String fileId;
	String url;

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
