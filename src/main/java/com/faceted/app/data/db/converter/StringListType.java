/*
 * fastjson TypeReference subclass that keeps the generic type List<String> and holds a reference
 * to a StringListConverter.
 */
package com.faceted.app.data.db.converter;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * The type List&lt;String&gt; for fastjson.
 */
public class StringListType extends TypeReference<List<String>> {
    public final StringListConverter converter;

    public StringListType(StringListConverter converter) {
        this.converter = converter;
    }
}
