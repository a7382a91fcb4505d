/*
 * Holds shared settings for an image-browsing client: grid layout sizes, request addresses for a
 * paged latest list, a category list and a per-category item list, JSON keys for reading the
 * responses, and base addresses for category and thumbnail images. A second set of addresses, with
 * the ES suffix, points at another API path. The mutable CATEGORY_ID and CATEGORY_TITLE carry the
 * chosen category between callers, so readers depend on them being set first.
 */
package com.melvalia.whatsappimages.util;

import java.io.Serializable;

public class Constant implements Serializable {


    // Number of columns of Grid View
    public static final int NUM_OF_COLUMNS = 3;

    // Gridview image padding
    public static final int GRID_PADDING = 10;




    /**
     * Ends with "page=", so callers append the page number, e.g. page 2 gives "...&page=2".
     */
    public static final String LATEST_URL = "http://app-server.example/apps/imagesapp/api.php?latest&page=";
    public static final String CATEGORY_URL = "http://app-server.example/apps/imagesapp/api.php";
    /**
     * Ends with "cat_id=", so the category id is appended directly.
     */
    public static final String CATEGORY_ITEM_URL = "http://app-server.example/apps/imagesapp/api.php?cat_id=";

    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_IMAGE_URL = "category_image";
    /**
     * The latest, category and item arrays all use this same key.
     */
    public static final String CATEGORY_ARRAY_NAME = "HDwallpaper";

    public static final String LATEST_ARRAY_NAME = "HDwallpaper";
    public static final String LATEST_IMAGE_CATEGORY_NAME = "category_name";
    public static final String LATEST_IMAGE_URL = "image";

    // Images request Response param
    public static final String CATEGORY_ITEM_ARRAY = "HDwallpaper";
    public static final String CATEGORY_ITEM_CATNAME = "category_name";
    public static final String CATEGORY_CID = "cid";
    public static final String CATEGORY_ITEM_IMAGEURL = "image";

    // Category Image
    public static final String SERVER_IMAGE_UPFOLDER_CATEGORY = "http://app-server.example/apps/imagesapp/categories/";

    public static final String SERVER_IMAGE_UPFOLDER_THUMBES   = "http://app-server.example/apps/espanolimagenesapp/images/thumbs/";


    public static final String SERVER_IMAGE_UPFOLDER_THUMB = "http://app-server.example/apps/imagesapp/images/thumbs/";
    // Category ID
    public static int CATEGORY_ID = 0;

    // Category Title
    public static String CATEGORY_TITLE;

    /**
     * Static fields are not serialized, so the category id and title never travel with an
     * instance.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Mirrors the URLs above, with the same appended-value endings.
     */
    public static final String LATEST_URLES = "http://app-server.example/apps/espanolimagenesapp/api.php?latest&page=";
    public static final String CATEGORY_URLES = "http://app-server.example/apps/espanolimagenesapp/api.php";
    public static final String CATEGORY_ITEM_URLES = "http://app-server.example/apps/espanolimagenesapp/api.php?cat_id=";
    public static final String SERVER_IMAGE_UPFOLDER_CATEGORYES = "http://app-server.example/apps/espanolimagenesapp/categories/";


}
