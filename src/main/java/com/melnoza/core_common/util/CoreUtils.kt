/*
 * Two standalone helpers: one splits a second count into hours, minutes and seconds, and one reads
 * a classpath resource as text.
 */
package com.melnoza.core_common.util

import java.io.IOException
import java.io.InputStream

object CoreUtils {

    /**
     * The result is ordered (sec, min, hour), and null counts as 0. For example, 3725 gives hour
     * 1, then min (3725-3600)/60 = 2, then sec 5.
     */
    fun splitSeconds(total: Int?): Triple<Int, Int, Int> {
        val totalSeconds = total ?: 0
        val hour = totalSeconds / 3600
        val min = (totalSeconds - hour * 3600) / 60
        val sec = totalSeconds - hour * 3600 - min * 60
        return Triple(sec, min, hour)
    }

    fun readResourceText(fileName: String): String {
        val loader = CoreUtils::class.java.classLoader
        val stream: InputStream? = loader?.getResourceAsStream(fileName)
        // Throws IOException when either the class loader or the resource is absent. Common
        // leading indentation is stripped by trimIndent.
        return stream?.bufferedReader()?.use { it.readText() }?.trimIndent() ?: throw IOException("Error read resource file $fileName")
    }

}
