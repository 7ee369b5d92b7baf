package app.service.api;

import app.network.api.SmartlabApi;

/**
 * The one place the app gets its API clients from; each is built by SmartlabApi.FACTORY.
 */
public final class ApiFactory {

    /**
     * Private because the class only offers static methods.
     */
    private ApiFactory() {
    }

    /** A client for the REST API that sends the given access token with every request. */
    public static SmartlabApi create(String accessToken) {
        return SmartlabApi.FACTORY.createWithToken(accessToken);
    }

    /** Like create, but for another host, such as the storage host. */
    public static SmartlabApi createForHost(String url, String accessToken) {
        return SmartlabApi.FACTORY.buildService(url, accessToken);
    }

    /** A client for the token endpoint, authenticated as the app (Basic auth). */
    public static SmartlabApi createAuthClient() {
        // This client takes no access token, so it is the one to use before the user has one.
        return SmartlabApi.FACTORY.createBasicAuthService();
    }
}
