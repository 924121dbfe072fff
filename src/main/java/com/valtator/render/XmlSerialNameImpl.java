package com.valtator.render;

import java.lang.annotation.Annotation;
import java.util.Objects;

import nl.adaptivity.xmlutil.serialization.XmlSerialName;

public final class XmlSerialNameImpl
        implements XmlSerialName {
    private final String namespace;
    private final String prefix;
    private final String value;

    public XmlSerialNameImpl(
            String namespace, String prefix, String value) {
        this.namespace = namespace;
        this.prefix = prefix;
        this.value = value;
    }

    /** Uses the annotation's "unset" marker for every attribute. */
    public XmlSerialNameImpl() {
        this("ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ");
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return XmlSerialName.class;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof XmlSerialName)) {
            return false;
        }
        XmlSerialName name = (XmlSerialName) other;
        if (!Objects.equals(this.namespace(), name.namespace())) {
            return false;
        }
        if (!Objects.equals(this.prefix(), name.prefix())) {
            return false;
        }
        if (!Objects.equals(this.value(), name.value())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ("namespace".hashCode() * 127 ^ namespace.hashCode())
                + ("prefix".hashCode() * 127 ^ prefix.hashCode())
                + ("value".hashCode() * 127 ^ value.hashCode());
    }

    @Override
    public final String namespace() {
        return namespace;
    }

    @Override
    public final String prefix() {
        return prefix;
    }

    @Override
    public final String toString() {
        return "@nl.adaptivity.xmlutil.serialization.XmlSerialName(namespace=" + namespace + ", prefix="
                + prefix + ", value=" + value + ")";
    }

    @Override
    public final String value() {
        return value;
    }
}
