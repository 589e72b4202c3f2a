// Stand-in for the ksoap2 library's SoapObject: a named element in a namespace with ordered
// child properties (name -> value); the value's toString() is the element's text.
package org.ksoap2.serialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public Object getProperty(String name) {
        if (!properties.containsKey(name)) {
            throw new RuntimeException("illegal property: " + name);
        }
        return properties.get(name);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }
}
