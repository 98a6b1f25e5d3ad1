/*
 * Empty class with no members or URL constants.
 */
package com.zenvobex.epma.product.common.app;

public class CommonUrlConstants {
}
