package app.network.api;

import k.l.d;
import k.l.j.a.e_2;

@e_2(c = "com.obletix.smartlab_mobile3.api.ApiHandleRequestKt", f = "ApiHandleRequest.kt", l = {8}, m = "handleRequest")
public final class HandleRequestContinuation extends k.l.j.a.c {

    public Object result;

    public int label;

    public HandleRequestContinuation(d d) {
        super(d);
    }

    @Override
    public final Object h(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return g.r.a.z(null, this);
    }
}
