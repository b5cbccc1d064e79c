/*
 * Supplies the fixed file name sound_list.json on every call.
 */
package com.melnoza.feature_alarm.data.source.file

class FileSourceImpl : FileSource {

	override fun getFileName(): String {
		return "sound_list.json"
	}
}
