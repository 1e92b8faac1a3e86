/*
 * Lets Gson read and write any enum as the lowercased text of its toString. For each enum type,
 * create builds a map from that lowercase key to the enum constant. The returned adapter writes
 * the key and reads it back through that same map.
 */
package cz.gartelix.core.dFramework.network.adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        @Suppress("UNCHECKED_CAST")
        val rawType = type.rawType as Class<T>
        // Returning null tells Gson this factory does not handle non-enum types, so Gson picks
        // another adapter for them.
        if (!rawType.isEnum) return null
        // Keys come from toString, not name, so an enum that overrides toString is matched by its
        // override; if two constants lower to the same key, the later one wins.
        val constantsByKey = HashMap<String, T>()
        rawType.enumConstants?.forEach { constant ->
            constantsByKey[constant.lowercaseKeyOf()] = constant
        }
        return object : TypeAdapter<T>() {

            override fun write(writer: JsonWriter, value: T?) {
                if (value == null || writer.value(value.lowercaseKeyOf()) == null) {
                    writer.nullValue()
                }
            }

            override fun read(reader: JsonReader): T? {
                return if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    null
                } else {
                    // The lookup is case-sensitive, so an unmatched string such as "ACTIVE"
                    // against the key "active" yields null instead of throwing.
                    constantsByKey[reader.nextString()]
                }
            }
        }
    }

    // Converts a value into its lowercased string form.
    private fun <T> T.lowercaseKeyOf(): String {
        return this.toString().lowercase(Locale.US)
    }
}
