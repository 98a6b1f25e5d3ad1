package com.zenvobex.epma.product.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功  能: 标识java中的字段,在序列化、反序列化时，表明其为透明的，不做序列化、反序列化操作
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FpiTransparent {
}
