package com.soltator.jsonModels

import app.filters.FilterType

/**
 * The kinds of Discover section; filterType is the filter page a tap on the section's headline
 * opens (null for none).
 */
enum class SectionType(val filterType: FilterType?) {
    OFFER(null)
}
