/*
 * Single shared INSTANCE of a class that declares no members of its own.
 */
package transport.event.impl;

import h.c.a.a.j.s.a;

public final class DefaultTransformer implements a {

    public static final DefaultTransformer INSTANCE = new DefaultTransformer();
}
