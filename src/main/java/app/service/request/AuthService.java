package app.service.request;

/**
 * The server-side API.
 */
public final class AuthService {
}
