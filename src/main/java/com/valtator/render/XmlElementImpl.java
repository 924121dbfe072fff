/*
 * An XmlElement annotation instance made at run time around one boolean. equals, hashCode and
 * toString follow java.lang.annotation.Annotation's rules, so it equals any XmlElement with the
 * same value.
 */
package com.valtator.render;

import java.lang.annotation.Annotation;

import nl.adaptivity.xmlutil.serialization.XmlElement;

public final class XmlElementImpl
        implements XmlElement {
    private final boolean value;

    public XmlElementImpl(boolean value) {
        this.value = value;
    }

    /** Uses the annotation's default value of {@code true}. */
    public XmlElementImpl() {
        this(true);
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return XmlElement.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Any XmlElement implementation matches, reflective ones included; value() is the only
        // member compared.
        if (!(other instanceof XmlElement)) {
            return false;
        }
        XmlElement element = (XmlElement) other;
        return this.value() == element.value();
    }

    @Override
    public final int hashCode() {
        // Annotation's formula: the name's hash times 127, XOR the value's hash (1231 for true,
        // 1237 for false).
        return "value".hashCode() * 127 ^ Boolean.hashCode(value);
    }

    @Override
    public final String toString() {
        return "@nl.adaptivity.xmlutil.serialization.XmlElement(value=" + value + ")";
    }

    @Override
    public final boolean value() {
        return value;
    }
}
