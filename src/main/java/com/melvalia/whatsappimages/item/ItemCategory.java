package com.melvalia.whatsappimages.item;

/**
 * Holds a category name and image file name, which adapters join with a slash into an image path.
 */
public class ItemCategory {
	private String CategoryName;
	private String ImageUrl;
	

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryname) {
		this.CategoryName = categoryname;
	}
	
	
	public String getImageurl() {
		return ImageUrl;
	}

	public void setImageurl(String imageurl) {
		this.ImageUrl = imageurl;
	}

}
