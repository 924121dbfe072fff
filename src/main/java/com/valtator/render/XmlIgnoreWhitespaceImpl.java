/*
 * An XmlIgnoreWhitespace annotation instance built at run time around one boolean. Its equals,
 * hashCode and toString are written to java.lang.annotation.Annotation's rules, so it matches a
 * reflected XmlIgnoreWhitespace with the same value.
 */
package com.valtator.render;

import java.lang.annotation.Annotation;

import nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace;

public final class XmlIgnoreWhitespaceImpl
        implements XmlIgnoreWhitespace {
    private final boolean value;

    public XmlIgnoreWhitespaceImpl(
            boolean value) {
        this.value = value;
    }

    /** Uses the annotation's default value of {@code true}. */
    public XmlIgnoreWhitespaceImpl() {
        this(true);
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return XmlIgnoreWhitespace.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Any XmlIgnoreWhitespace implementation can match; only value() decides.
        if (!(other instanceof XmlIgnoreWhitespace)) {
            return false;
        }
        XmlIgnoreWhitespace whitespace = (XmlIgnoreWhitespace) other;
        return this.value() == whitespace.value();
    }

    @Override
    public final int hashCode() {
        // As Annotation requires: 127 times "value".hashCode(), XOR Boolean.hashCode, which is
        // 1231 for true and 1237 for false.
        return "value".hashCode() * 127 ^ Boolean.hashCode(value);
    }

    @Override
    public final String toString() {
        return "@nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace(value=" + value + ")";
    }

    @Override
    public final boolean value() {
        return value;
    }
}
