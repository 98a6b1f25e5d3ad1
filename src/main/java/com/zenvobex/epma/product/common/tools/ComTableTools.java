/*
 * Table and column name strings, kept as constants so every user of them shares one spelling.
 */
package com.zenvobex.epma.product.common.tools;

public class ComTableTools {

	public static final String BEARD_EXPERT_LEGALTYPE = "beard_expert_legaltype";
	public static final String BEARD_EXPERT_LEGALTYPE_ID = "id";
	public static final String BEARD_EXPERT_LEGALTYPE_NAME = "name";

	
	public static final String BEARD_EXPERT_REGULATIONS = "beard_expert_regulations";
	public static final String BEARD_EXPERT_REGULATIONS_TYPEID = "typeid";
	public static final String BEARD_EXPERT_REGULATIONS_NAME = "name";
	
	
	
	
}
