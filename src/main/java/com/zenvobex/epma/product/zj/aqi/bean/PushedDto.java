/*
 * Message bean with id, title, date and content strings. SystemMessageDetail fills its views from
 * title, date and content but not from id.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

public class PushedDto  {
	String id;
	String title;
	String date;
	String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
