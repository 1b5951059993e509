// Stand-in for the ad SDK's ad listener (scrambled name): never called back.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void a() {}
    public void a(int error) {} // failed to load
    public void c() {}
    public void d() {} // loaded
    public void e() {}
}
