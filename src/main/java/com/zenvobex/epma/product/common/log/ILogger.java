/*
 * Declares a logger to be opened, written to with a tag and text (optionally with a numeric
 * priority), then closed.
 */
package com.zenvobex.epma.product.common.log;

/**
 * Logger wrapper interface
 */
public interface ILogger {

    public void open();

    public void i(String tag, String text);

    public void d(String tag, String text);

    public void w(String tag, String text);

    public void v(String tag, String text);

    public void e(String tag, String text);

    public void println(int priority, String tag, String text);

    public void close();

}
