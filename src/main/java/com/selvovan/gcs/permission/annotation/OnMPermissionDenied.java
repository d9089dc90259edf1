/*
 * Marks a method and carries one required int; runtime retention lets reflection read that int.
 */
package com.selvovan.gcs.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限拒绝注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnMPermissionDenied {
    int value();
}
