/*
 * Memberless interface that AlarmWidget implements; it declares no methods.
 */
package com.melnoza.core_ui.widget

interface IAlarmWidget
