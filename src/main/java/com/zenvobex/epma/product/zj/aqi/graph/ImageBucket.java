/*
 * Holds a named group of image items plus a separate count field, with no behavior.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import java.util.List;

public class ImageBucket {  
    public int count = 0;  
    public String bucketName;  
    public List<ImageItem> imageList;  
}
