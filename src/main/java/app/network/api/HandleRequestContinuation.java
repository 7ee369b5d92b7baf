/*
 * Holds the suspended state of the Kotlin handleRequest function: invokeSuspend stores the resumed
 * result, sets label's top bit while keeping its lower bits, and re-enters handleRequest with this
 * continuation.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.obletix.smartlab_mobile3.api.ApiHandleRequestKt", f = "ApiHandleRequest.kt", l = {8}, m = "handleRequest")
public final class HandleRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public HandleRequestContinuation(Continuation d) {
        super(d);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return com.obletix.smartlab_mobile3.api.ApiHandleRequestKt.handleRequest(null, this);
    }
}
