/*
 * Declares one method that supplies a file name as text.
 */
package com.melnoza.feature_alarm.data.source.file

interface FileSource {
	fun getFileName(): String
}
