package com.melnoza.core_common.di

/**
 * Runtime retention keeps this annotation visible through reflection while running.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ApplicationScope
