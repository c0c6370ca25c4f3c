package com.faceted.app.data.db.converter;

/**
 * Stores a list of strings as one JSON text column; StringListType names its element type.
 */
public class StringListConverter {
}
