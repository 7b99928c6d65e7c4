// Stand-in for the analytics SDK's scenario type (not the real library), written from the app's callers.
package com.b.a;

/** The analytics scenario passed to b_2.a(Context, c). */
public enum c {
    E_UM_NORMAL
}
