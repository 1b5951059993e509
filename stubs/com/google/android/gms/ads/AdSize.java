// Stand-in for the ad SDK's AdSize (plain name of f_2; AdSize.a is f_2.a).
package com.google.android.gms.ads;

public class AdSize extends f_2 {}
