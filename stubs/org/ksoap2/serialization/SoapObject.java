// Stand-in for the SOAP library's request/result object: a named element with ordered properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    public final String ns, name;
    public final List<Object[]> p = new ArrayList<>(); // {name, value}

    public SoapObject(String ns, String name) { this.ns = ns; this.name = name; }

    public SoapObject addProperty(String n, Object v) { p.add(new Object[] {n, v}); return this; }

    public Object getProperty(int i) { return p.get(i)[1]; }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name).append('{');
        for (Object[] e : p) s.append(e[0]).append('=').append(e[1]).append("; ");
        return s.append('}').toString();
    }
}
