/*
 * Pairs one attribute's name with its value; both fields are package-visible, so same-package code
 * can reassign them.
 */
package com.cj.xmlread;

// XML attribute: qualified name and value
public class Attribute {

    String name = null;
    String value = null;

    public Attribute(String _name, String _value) {
        name = _name;
        value = _value;
    }

    public String getName() {
    return name;
    }

    public String getValue() {
    return value;
    }
}
