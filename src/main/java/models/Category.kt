package models

import cz.gartelix.core.cData.models.NumberType

/**
 * A number category to pick in a spinner; the type is null for the "nothing selected" entry. The
 * spinner shows the name.
 */
data class Category(val numberType: NumberType?, val name: String) {

    override fun toString(): String = name
}
