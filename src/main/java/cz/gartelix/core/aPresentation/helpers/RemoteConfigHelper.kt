package cz.gartelix.core.aPresentation.helpers

import android.content.Context
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

/**
 * The app's remote configuration. Firebase Remote Config is not part of this build, so there is no
 * remote source to fetch from: the defaults are the configuration.
 */
class RemoteConfigHelper(private val context: Context) {
    private val values = HashMap<String, String>()

    /**
     * Applies the defaults of the XML resource defaultsRes, a defaultsMap of key and value entries
     * as Remote Config reads them. With nothing to fetch, they stay the active values.
     */
    fun applyDefaultsAndFetch(@XmlRes defaultsRes: Int) {
        val parser = context.resources.getXml(defaultsRes)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { values[it] = parser.text }
                }
            }
        }
        parser.close()
    }
}
