/*
 * Marker interface that extends RowItem and declares no members of its own.
 */
package app.markers

import app.rows.RowItem

interface ListItemMarker : RowItem
