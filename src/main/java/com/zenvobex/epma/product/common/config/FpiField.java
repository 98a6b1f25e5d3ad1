/*
 * Runtime-visible marker for fields and methods that carries an optional name and a default value
 * as text, both empty unless set.
 */
package com.zenvobex.epma.product.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功  能: 标识java中的字段,用于反序列化为其他数据
 * */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.FIELD})
public @interface FpiField {
	String name() default "";
    String defaultValue() default "";
}
