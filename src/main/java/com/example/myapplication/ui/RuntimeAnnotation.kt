package com.example.myapplication.ui

/**
 * RetentionPolicy.SOURCE -> Chỉ có trong source code, sẽ bị loại bỏ khi compile
 * RetentionPolicy.RUNTIME -> Có trong mã nguồn, trong mã bytecode và có trong runtime (thường chúng ta có thể sử dụng qua Java reflection)
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeAnnotation
