/*
 * Holds one entry for the all-photos list: a category name shown as row text, a thumbnail file
 * name appended to a base path, and a numeric id.
 */
package com.melvalia.whatsappimages.item;

public class ItemAllPhotos {

	private String CategoryName;
	private String CategoryImage;
	private int CategoryId;

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryImage(String categoryimage) {
		this.CategoryImage = categoryimage;
	}

	public String getCategoryImage() {
		return CategoryImage;
	}

	public void setCategoryName(String categoryname) {
		this.CategoryName = categoryname;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryid) {
		this.CategoryId = categoryid;
	}
}
