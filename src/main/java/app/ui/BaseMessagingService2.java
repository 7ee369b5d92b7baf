package app.ui;

/**
 * Abstract base that only combines the listed interfaces and declares no members.
 */
public abstract class BaseMessagingService2 implements MessagingServiceInjector, i.a.b.a {
}
