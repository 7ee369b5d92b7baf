/*
 * Context element type whose T reads a state S from a context and whose M takes a context and an
 * earlier state.
 */
package e.a;

public interface g1<S> extends k.l.f_2.a {
	void M(k.l.f_2 context, S oldState);

	S T(k.l.f_2 context);
}
