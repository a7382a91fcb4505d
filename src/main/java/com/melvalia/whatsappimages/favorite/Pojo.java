package com.melvalia.whatsappimages.favorite;

import com.melvalia.whatsappimages.item.ItemLatest;

/**
 * One saved favorite: like a grid image, its category name and the image file name joined into its
 * URL path.
 */
public class Pojo extends ItemLatest {
}
