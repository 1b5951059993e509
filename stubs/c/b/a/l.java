// Stand-in for the SOAP library's envelope: SOAP 1.1 only.
package c.b.a;

public class l {
    public boolean o; // .NET style: properties in the request's namespace
    public Object a; // parsed response body (a j), set by the call
    public Object out; // outgoing body (a j)

    public l(int version) {
        if (version != 110) throw new IllegalArgumentException("only SOAP 1.1 (110)");
    }

    public void a(Object request) { out = request; }
}
