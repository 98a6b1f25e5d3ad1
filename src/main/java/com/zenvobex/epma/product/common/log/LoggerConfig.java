package com.zenvobex.epma.product.common.log;

/**
 * Application logger config
 */
public class LoggerConfig {
    /**
     * Global switch read at runtime; when false, ComToastTools suppresses one specific message.
     */
    public static boolean DEBUG = false;
}
