/*
 * An XmlCData annotation instance made at run time around one boolean. Its equals, hashCode and
 * toString follow the rules of java.lang.annotation.Annotation, so it compares equal to a real
 * XmlCData with the same value.
 */
package com.valtator.render;

import java.lang.annotation.Annotation;

import nl.adaptivity.xmlutil.serialization.XmlCData;

public final class XmlCDataImpl
        implements XmlCData {
    private final boolean value;

    public XmlCDataImpl(boolean value) {
        this.value = value;
    }

    /** Uses the annotation's default value of {@code true}. */
    public XmlCDataImpl() {
        this(true);
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return XmlCData.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Any XmlCData implementation matches, including one read by reflection; only value() is
        // compared.
        if (!(other instanceof XmlCData)) {
            return false;
        }
        XmlCData data = (XmlCData) other;
        return this.value() == data.value();
    }

    @Override
    public final int hashCode() {
        // Annotation's rule: 127 times the member name's hash, XOR the value's hash.
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return "value".hashCode() * 127 ^ Boolean.hashCode(value);
    }

    @Override
    public final String toString() {
        return "@nl.adaptivity.xmlutil.serialization.XmlCData(value=" + value + ")";
    }

    @Override
    public final boolean value() {
        return value;
    }
}
