/*
 * An XmlValue annotation instance made at run time around one boolean. equals, hashCode and
 * toString follow java.lang.annotation.Annotation's rules, so it is equal to any XmlValue,
 * reflective or not, with the same value.
 */
package com.valtator.render;

import java.lang.annotation.Annotation;

import nl.adaptivity.xmlutil.serialization.XmlValue;

public final class XmlValueImpl
        implements XmlValue {
    private final boolean value;

    public XmlValueImpl(boolean value) {
        this.value = value;
    }

    /** Uses the annotation's default value of {@code true}. */
    public XmlValueImpl() {
        this(true);
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return XmlValue.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Any XmlValue implementation matches; the single member value() is compared.
        if (!(other instanceof XmlValue)) {
            return false;
        }
        XmlValue otherValue = (XmlValue) other;
        return this.value() == otherValue.value();
    }

    @Override
    public final int hashCode() {
        // Annotation's formula: the member name's hash times 127, XOR the value's hash (1231 true,
        // 1237 false).
        return "value".hashCode() * 127 ^ Boolean.hashCode(value);
    }

    @Override
    public final String toString() {
        return "@nl.adaptivity.xmlutil.serialization.XmlValue(value=" + value + ")";
    }

    @Override
    public final boolean value() {
        return value;
    }
}
