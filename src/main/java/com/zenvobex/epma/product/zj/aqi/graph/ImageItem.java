/*
 * Serializable record of one image's paths, id and selection flag, so a list of them can travel as
 * the "imagelist" intent extra.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import java.io.Serializable;

public class ImageItem implements Serializable {  
	private static final long serialVersionUID = 4537286470706134335L;
	public String imagePath;  
    public String thumbnailPath;  
    public String imageId;  
    public boolean isSelected = false;      
}
