/*
 * Declares a javax.inject scope annotation that is kept at runtime and may be placed only on
 * classes.
 */
package com.melnoza.core_common.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ApplicationScope
